/*
 * Shows the contact list sorted by letter, with a letter side bar for jumping within it. The
 * presenter is a ContactSearchController that owns the list adapter and loads the contacts. The
 * view tree is inflated once and reused, rebound in each onCreateView, and after the activity is
 * created the list and side bar are wired before loading starts. The presenter then calls back
 * here to set the side-bar letters, hand a chosen contact to the host activity, open search or
 * show an error.
 */
package com.zaldalin.shoponline.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.ToastUtil;
import com.lj.im.ui.widget.SideBarForLetter;
import com.lj.im.ui.widget.lazyviewpager.LazyPageUtils;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;
import com.lj.mvp.view.support.BaseFragment;
import com.zaldalin.jm.R;
import com.zaldalin.shoponline.contract.ContactContract;
import com.zaldalin.shoponline.contact.ContactSearchController;
import com.zaldalin.shoponline.ui.SelectWxContactActivity;
import com.zaldalin.shoponline.ui.SelectWxContactSearchActivity;

public class WxContactOrderByCharFragment extends BaseFragment implements LazyPageUtils.LazyLoadable, ContactContract.ContactView
{
    /**
     * Filled by the generated binding from rootView and set to null again by unbind in
     * onDestroyView.
     */
    @BindView(R.id.rv_fragment_so_contact_char)
    RecyclerView mRecyclerView;
    @BindView(R.id.sidebar_so_view)
    SideBarForLetter mSidebar;

    /**
     * Replaced on every onCreateView, so it always belongs to the latest binding.
     */
    private Unbinder unbinder;

    /** 是由那里调过来的*/
    private int intentFrom = 0;

    /**
     * Kept after the view is destroyed, so a later onCreateView returns this same tree instead of
     * inflating a new one.
     */
    private View rootView;

    @Override
    public MvpView createMvpView() {
        // The fragment itself is the view the presenter talks to.
        return this.getContactView();
    }

    @Override
    public MvpPresenter createMvpPresenter() {
        return this.createPresenter();
    }

    /**
     * The value is stored under "INTENT_FROM" and read back in onCreate; newInstance(2) leaves
     * intentFrom at 2.
     */
    public static WxContactOrderByCharFragment newInstance(int from) {
        WxContactOrderByCharFragment fragment = new WxContactOrderByCharFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("INTENT_FROM", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    public ContactContract.ContactPresenter createPresenter(){
        // Every getPresenter() cast in this class relies on the presenter being this
        // ContactPresenter implementation.
        return new ContactSearchController();
    }

    public ContactContract.ContactView getContactView() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when built by the no-argument constructor, intentFrom stays 0.
        if (getArguments() != null) {
            intentFrom = getArguments().getInt("INTENT_FROM");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                // A reused rootView still attached to its old parent cannot be returned again,
                // because adding a view that already has a parent throws. Only rootView is
                // removed from that parent.
                parent.removeView(rootView);
            }
        } else {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            rootView = inflater.inflate(R.layout.fragment_so_wx_contact_orider_by_char, container, false);
        }

        // Runs for a reused rootView too, so the view fields point at its views again after
        // onDestroyView nulled them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter and side-bar listener must be in place before loadData, whose results are
        // shown through that adapter and through setIndexes.
        initView();
        loadData();
    }

    private void initView(){
        setupRecyclerView();
    }

    private void setupRecyclerView(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The presenter owns the adapter; this list only displays it.
        mRecyclerView.setAdapter(((ContactContract.ContactPresenter)getPresenter()).getAdapter());
        mSidebar.setOnTouchingLetterChangedListener(new SideBarForLetter.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                scrollToLetter(s);
            }
        });
    }

    /**
     * Empty or null input does nothing and "↑" jumps to the top; any other letter scrolls to the
     * adapter's row for it, e.g. "B" with its first row at 5 puts row 5 at the top (offset 0),
     * while -1 (no such letter) leaves the list where it is.
     */
    private void scrollToLetter(String s){
        if(!TextUtils.isEmpty(s)){
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if ("↑".equals(s)) {
                layoutManager.scrollToPositionWithOffset(0, 0);
            }else{
                int positon = ((ContactContract.ContactPresenter)getPresenter()).getAdapter().getPositionOfIndex(s);
                if (positon != -1) {
                    layoutManager.scrollToPositionWithOffset(positon, 0);
                }
            }
        }
    }

    private void loadData(){
        ((ContactContract.ContactPresenter)getPresenter()).loadContacts();
    }

    @Override
    public void onDestroyView() {
        // unbind clears the bound view fields, but rootView is kept for reuse.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void openContact(WxContactInfo contactInfo) {
        // The contact is passed on only when the host is SelectWxContactActivity; under any other
        // host it is dropped.
        if(getActivity()!=null&&getActivity() instanceof SelectWxContactActivity){
            ((SelectWxContactActivity)getActivity()).returnContact(contactInfo);
        }
    }

    @Override
    public void openSearch() {
        // Starts the search screen from the host activity with request code 110.
        ActivityNavigator.startActivityForResult(getActivity(), SelectWxContactSearchActivity.class, 110);
    }

    @Override
    public void showError(String message) {
        ToastUtil.showToast(getContext(), message);
    }

    @Override
    public void setIndexes(String[] indexs) {
        // A null array leaves the side bar's current letters in place.
        if(indexs != null){
            mSidebar.setLetter(indexs);
        }
    }
}
