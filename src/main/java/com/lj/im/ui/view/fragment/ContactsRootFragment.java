/*
 * Inflates the layout, sets up the title bar and fills a LazyViewPager with two pages: the A-Z
 * contact list at index 0 and the list by date at index 1. byDate is the only state. The right
 * title text and the shown page are both derived from it, and each tap on that text flips it and
 * updates both.
 */
package com.lj.im.ui.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lj.im.R;
import com.lj.im.ui.widget.IMTitleBar;
import com.lj.im.ui.widget.lazyviewpager.LazyPageUtils;
import com.lj.im.ui.widget.lazyviewpager.LazyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts tab of the chat home: the contacts A-Z, or by the date they were added. The right
 * text of the title switches between the two and names the other one.
 */
public class ContactsRootFragment extends Fragment {

    private IMTitleBar mTitleBar;
    private LazyViewPager mPager;
    /**
     * Starts false, so the A-Z page shows first. The flag lives on the fragment, so a rebuilt view
     * comes back in the last chosen order.
     */
    private boolean byDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_contacts_root, container, false);
        mTitleBar = (IMTitleBar) view.findViewById(R.id.itb_contacts_root);
        mPager = (LazyViewPager) view.findViewById(R.id.lvp_contacts_root);
        initTitleBar();
        initPager();
        return view;
    }

    private void initTitleBar() {
        mTitleBar.setTextLeft(getString(R.string.back));
        mTitleBar.setTextLeftColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        mTitleBar.setLeftImageResource(R.drawable.ic_header_back);
        mTitleBar.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment may no longer be attached when the tap arrives, and then there is
                // no activity to close.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        mTitleBar.setTextCenter(getString(R.string.contacts));
        // While the list is by date, the text offers the A-Z order, and the other way round.
        mTitleBar.setTextRight(getString(byDate ? R.string.order_by_chart_search : R.string.order_by_date_search));
        mTitleBar.setOnClickRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byDate = !byDate;
                mTitleBar.setTextRight(getString(byDate ? R.string.order_by_chart_search : R.string.order_by_date_search));
                // false switches pages without the scroll animation.
                mPager.setCurrentItem(byDate ? 1 : 0, false);
            }
        });
    }

    private void initPager() {
        // Each build of the view creates new page fragments, and the adapter hands them out by
        // position.
        final List<Fragment> pages = new ArrayList<>();
        pages.add(new ChatContactFragment());
        pages.add(new ChatContactOrderByDateFragment());
        mPager.setAdapter(new LazyPageUtils(getChildFragmentManager()) {
            @Override
            protected Fragment fragmentAt(ViewGroup container, int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // Restores the page that matches byDate when the view is rebuilt.
        mPager.setCurrentItem(byDate ? 1 : 0, false);
    }
}
