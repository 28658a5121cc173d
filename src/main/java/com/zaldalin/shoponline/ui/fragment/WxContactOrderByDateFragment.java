/*
 * Shows the contact list grouped by date, with a month side bar for jumping within it. The
 * presenter is a ContactSelectController that owns the adapter, loads the contacts and finds the
 * row for a side-bar entry. The view tree is inflated once, rebound in each onCreateView, and
 * after the activity is created the list and side bar are wired before loading starts. The
 * presenter reaches back through this fragment for the RecyclerView, the side-bar entries, the
 * chosen contact, search and errors.
 */
package com.zaldalin.shoponline.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.ToastUtil;
import com.lj.im.ui.widget.SideBarForMonth;
import com.lj.im.ui.widget.lazyviewpager.LazyPageUtils;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;
import com.lj.mvp.view.support.BaseFragment;
import com.zaldalin.jm.R;
import com.zaldalin.shoponline.contract.ContactIndexContract;
import com.zaldalin.shoponline.contact.ContactSelectController;
import com.zaldalin.shoponline.ui.SelectWxContactActivity;
import com.zaldalin.shoponline.ui.SelectWxContactSearchActivity;

public class WxContactOrderByDateFragment extends BaseFragment implements LazyPageUtils.LazyLoadable, ContactIndexContract.ContactIndexView
{
    /**
     * These three fields are filled by the generated binding and set to null by unbind in
     * onDestroyView.
     */
    @BindView(R.id.rv_fragment_so_contacts_order_date)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_item_so_contact_order_date_side_search)
    ImageView mIvSideBarSearch;
    @BindView(R.id.sb_so_contact_order_by_date_sidebar)
    SideBarForMonth mSideBar;

    private Unbinder unbinder;

    /** 是由那里调过来的*/
    private int intentFrom = 0;

    /**
     * Survives onDestroyView, so a recreated view reuses this tree instead of inflating again.
     */
    private View rootView;

    @Override
    public MvpView createMvpView() {
        // The fragment itself serves as the presenter's view.
        return this.getContactIndexView();
    }

    @Override
    public MvpPresenter createMvpPresenter() {
        return this.createPresenter();
    }

    /**
     * Stores from under "INTENT_FROM"; onCreate copies it into intentFrom, which otherwise stays
     * 0.
     */
    public static WxContactOrderByDateFragment newInstance(int from) {
        WxContactOrderByDateFragment fragment = new WxContactOrderByDateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("INTENT_FROM", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    public ContactIndexContract.ContactIndexPresenter createPresenter(){
        // Every getPresenter() cast here relies on the presenter being a ContactIndexPresenter.
        return new ContactSelectController();
    }

    public ContactIndexContract.ContactIndexView getContactIndexView() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            intentFrom = getArguments().getInt("INTENT_FROM");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                // A reused rootView must leave its old parent before it is returned, or adding it
                // again throws. Only rootView is removed; its siblings stay.
                parent.removeView(rootView);
            }
        } else {
            // attachToRoot is false; the fragment manager adds the returned view to the container.
            rootView = inflater.inflate(R.layout.fragment_so_wx_contact_order_by_date, container, false);
        }

        // Binding runs for reused views as well, restoring the fields that the previous unbind
        // cleared.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list needs its layout manager and adapter before loadData starts filling them.
        setupRecyclerView();
        loadData();
    }

    private void setupRecyclerView(){
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // The adapter belongs to the presenter; this fragment only attaches it.
        mRecyclerView.setAdapter(((ContactIndexContract.ContactIndexPresenter)getPresenter()).getAdapter());
        mSideBar.setOnTouchingLetterChangedListener(new SideBarForMonth.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                scrollToLetter(s);
            }
        });
    }

    /**
     * Unlike the letter list, the row comes from the presenter's findIndexPosition rather than the
     * adapter; "↑" goes to row 0, -1 means no match and the list stays, and empty input is
     * ignored.
     */
    private void scrollToLetter(String s){
        if(!TextUtils.isEmpty(s)){
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if ("↑".equals(s)) {
                layoutManager.scrollToPositionWithOffset(0, 0);
            }else{
                int position = ((ContactIndexContract.ContactIndexPresenter)getPresenter()).findIndexPosition(s);
                if (position != -1) {
                    // Offset 0 puts the matched row at the very top, e.g. position 12 becomes the
                    // first visible row.
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        }
    }

    private void loadData(){
        ((ContactIndexContract.ContactIndexPresenter)getPresenter()).loadContacts();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three bound fields; rootView itself is kept for the next onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void setIndexes(String[] indexs) {
        // A null array keeps the side bar's previous entries.
        if(indexs != null){
            mSideBar.setLetter(indexs);
        }
    }

    @Override
    public void openContact(WxContactInfo contactInfo) {
        // Only a SelectWxContactActivity host receives the contact; any other host ignores the
        // selection.
        if(getActivity()!=null&&getActivity() instanceof SelectWxContactActivity){
            ((SelectWxContactActivity)getActivity()).returnContact(contactInfo);
        }
    }

    @Override
    public void openSearch() {
        // Opens the search screen for a result with request code 110, started from the host
        // activity.
        ActivityNavigator.startActivityForResult(getActivity(), SelectWxContactSearchActivity.class, 110);
    }

    @Override
    public void showError(String message) {
        // Errors are shown as a toast in the fragment's context.
        ToastUtil.showToast(getContext(), message);
    }
}
