/*
 * Lists contacts ordered by date, with a SideBarForMonth whose labels come from showYears and
 * whose touches scroll the list. The presenter owns the adapter and the data. initViews attaches
 * the presenter's adapter and asks it to load, and label touches ask the presenter for a row
 * position. The presenter answers through showYears, showContact and openContactSearch.
 * ChatContactManger triggers reloads through onUpdate while the fragment is registered, from
 * onActivityCreated to onDestroyView.
 */
package com.lj.im.ui.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.common.util.ActivityNavigator;
import com.lj.im.dispatch.ChatMainDispatcher;
import com.lj.im.dispatch.ContactDispatcher;
import com.lj.im.ui.contract.ContactListContract;
import com.lj.im.ui.manager.ChatContactManger;
import com.lj.im.ui.presenter.ChatContactOrderByDatePresenter;
import com.lj.im.ui.view.ContactSearchActivity;
import com.lj.im.ui.widget.SideBarForMonth;
import com.lj.im.ui.widget.lazyviewpager.LazyPageUtils;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;
import com.lj.mvp.view.support.BaseFragment;
import com.zaldalin.jm.R;

/**
 * 按日期排序的通讯录列表
 */
public class ChatContactOrderByDateFragment extends BaseFragment implements ContactListContract.View2, ChatContactManger.ChatContactListener, LazyPageUtils.LazyLoadable {


    @BindView(R.id.rv_fragment_contacts_order_date)
    RecyclerView mRvContacts;

    @BindView(R.id.sb_contact_order_by_date_sidebar)
    SideBarForMonth mSidebar;
    private Unbinder unbinder;
    /**
     * Inflated once and handed back on later onCreateView calls.
     */
    private View contentView;

    public ContactListContract.Presenter createPresenter() {
        return new ChatContactOrderByDatePresenter();
    }

    public ContactListContract.View2 getOrderView() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view is taken off its old parent before it is returned, because a view can have
        // only one parent.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        } else {
            contentView = inflater.inflate(R.layout.fragment_chat_contact_order_by_date, container, false);
        }
        // Binding runs on every call because onDestroyView unbinds each time.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pairs with unregister in onDestroyView.
        ChatContactManger.getInstance().register(this);
        initViews();
    }

    private void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRvContacts.setLayoutManager(manager);
        // The list shows the presenter's own adapter, so loadData fills the rows without going
        // through this fragment.
        mRvContacts.setAdapter(((ContactListContract.Presenter) getCurrentPresenter()).getAdapter());
        ((ContactListContract.Presenter) getCurrentPresenter()).loadData();

        mSidebar.setOnTouchingLetterChangedListener(new SideBarForMonth.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String label) {
                scrollToLetter(label);
            }
        });
    }

    /**
     * Labels other than "↑" are turned into rows by the presenter's findPosition. A result of -1
     * leaves the list where it is.
     */
    private void scrollToLetter(String label) {
        if (!TextUtils.isEmpty(label)) {
            LinearLayoutManager layoutManager = ((LinearLayoutManager) mRvContacts.getLayoutManager());
            // "↑" jumps back to the top of the list
            if ("↑".equals(label)) {
                layoutManager.scrollToPositionWithOffset(0, 0);

            } else {
                int pos = ((ContactListContract.Presenter) getCurrentPresenter()).findPosition(label);
                if (pos != -1) {
                    layoutManager.scrollToPositionWithOffset(pos, 0);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check skips unbinding when no binding was made.
        if (unbinder != null) unbinder.unbind();
        ChatContactManger.getInstance().unregister(this);
    }

    /**
     * The side search icon only scrolls back to the top. The search screen is opened from
     * openContactSearch().
     */
    @OnClick(R.id.iv_item_contact_order_date_side_search)
    public void onViewClicked() {
        LinearLayoutManager manager = ((LinearLayoutManager) mRvContacts.getLayoutManager());
        manager.scrollToPositionWithOffset(0, 0);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRvContacts;
    }

    @Override
    public void openContactSearch() {
        ActivityNavigator.startActivity(getActivity(), ContactSearchActivity.class, false);
    }

    @Override
    public void showContact(WxContactInfo contact) {
        // A null contact is ignored; any other contact goes to ChatMainDispatcher with the hosting
        // activity.
        if (contact != null) {
            ChatMainDispatcher.handleContactClick(getActivity(),contact);
        }
    }

    @Override
    public void showYears(String[] years) {
        // Null years leave the sidebar unchanged.
        if (years != null) {
            mSidebar.setLetter(years);
        }
    }

    @Override
    public MvpView getMvpView() {
        return getOrderView();
    }

    @Override
    public MvpPresenter getPresenter() {
        // createPresenter makes a new ChatContactOrderByDatePresenter on each call.
        return createPresenter();
    }


    @Override
    public void onUpdate() {
        ((ContactListContract.Presenter) getCurrentPresenter()).loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands this fragment to ContactDispatcher after the base teardown.
        ContactDispatcher.postEvent(this);
    }
}
