/*
 * Shows the user's contacts in a list indexed by a letter sidebar and keeps that list current.
 * Each time the view is created, init registers the listeners, sets up the adapter once and starts
 * a load. The load shows the progress bar, then asks the presenter on a ThreadUtils worker for
 * contacts using the two member numbers, the app version code and 50. The presenter answers
 * through showContacts, which posts the list to the adapter, or through showError. Reloads also
 * come from ChatContactManger through onUpdate and from SyncWxInfoResponse messages on
 * NettyManager, which are written to ChatContactDaoManager first; both listeners are removed in
 * onDestroyView.
 */
package com.lj.im.ui.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.ContentLoadingProgressBar;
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
import com.lj.business.zhongkong.dto.friends.SyncWxInfoResponse;
import com.lj.business.zhongkong.netty.NettyManager;
import com.lj.business.zhongkong.netty.message.MessageCode;
import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.AndroidUtils;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.im.caller.ImCaller;
import com.lj.im.dispatch.ChatMainDispatcher;
import com.lj.im.dispatch.ContactDispatcher;
import com.lj.im.greendao.manager.ChatContactDaoManager;
import com.lj.im.ui.adapter.ContactListAdapter;
import com.lj.im.ui.contract.WxContactContract;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.manager.ChatContactManger;
import com.lj.im.ui.presenter.ChatContactPresenter;
import com.lj.im.ui.utils.ThreadUtils;
import com.lj.im.ui.view.ContactSearchActivity;
import com.lj.im.ui.widget.SideBarForLetter;
import com.lj.im.ui.widget.lazyviewpager.LazyPageUtils;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;
import com.lj.mvp.view.support.BaseFragment;
import com.zaldalin.jm.R;

import java.util.List;

/**
 * Serves as its own WxContactContract view, as a NettyManager message listener, as a
 * ChatContactManger listener and as a lazily loaded page.
 */
public class ChatContactFragment extends BaseFragment implements NettyManager.MessageListener, WxContactContract.View2, ChatContactManger.ChatContactListener, LazyPageUtils.LazyLoadable {

    @BindView(R.id.rv_fragment_contact)
    RecyclerView mRecyclerView;
    @BindView(R.id.sidebar_view)
    SideBarForLetter mSideBar;

    @BindView(R.id.progress)
    ContentLoadingProgressBar progress;

    /**
     * Set by every onCreateView; onDestroyView unbinds it, which nulls mRecyclerView, mSideBar and
     * progress.
     */
    Unbinder binder;

    /**
     * Created only on the first initAdapter call and then reused, so its listeners and its loaded
     * list survive view re-creation.
     */
    ContactListAdapter adapter;

    /**
     * Inflated on the first onCreateView and kept after that; showContacts posts through it and
     * treats null as "no view yet".
     */
    View contentView;

    /**
     * getPresenter calls this, so every call returns a new ChatContactPresenter.
     */
    public WxContactContract.Presenter createPresenter() {
        return new ChatContactPresenter();
    }

    public WxContactContract.View2 getContactView() {
        return this;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands this fragment to ContactDispatcher after the base class has run its own onDestroy.
        ContactDispatcher.postEvent(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation. A view can have only one parent, so
        // it is detached from the old one before being returned, or adding it again would throw.
        // Only this view is removed from that parent; its other children stay.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        } else {
            contentView = inflater.inflate(R.layout.fragment_chat_contact, container, false);
        }
        // Binding runs on every call, for a reused view too, because onDestroyView unbinds and
        // nulls the bound fields each time.
        binder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on each view creation, so listeners are added again and contacts reload whenever
        // the view comes back.
        init();
    }

    private void init() {
        // Paired with removeListener in onDestroyView.
        NettyManager.getInstance().addListener(this);
        initAdapter();
        loadContacts();
    }

    private void initAdapter() {
        // The setup inside runs once; it is not repeated later because contentView is reused, so
        // the same RecyclerView and sidebar keep their adapter and listeners.
        if (adapter == null) {
            adapter = new ContactListAdapter(getActivity());

            mSideBar.setOnTouchingLetterChangedListener(new SideBarForLetter.OnTouchingLetterChangedListener() {
                @Override
                public void onTouchingLetterChanged(String s) {
                    scrollToLetter(s);
                }
            });
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setAdapter(adapter);
            adapter.setItemClickListener(new ContactListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, WxContactInfo info) {
                    ChatMainDispatcher.handleContactClick(getActivity(),info);
                }
            });

            adapter.setItemLayoutId(R.layout.include_layout_contact_search);
            adapter.setHeaderClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.startActivity(getActivity(), ContactSearchActivity.class, false);
                }
            });
            adapter.setSectionListener(new ContactListAdapter.SectionListener() {

                @Override
                public void onSectionsChanged(String[] letters) {
                    if (letters != null) {
                        mSideBar.setLetter(letters);
                    }
                }
            });
        }
        // Kept outside the guard because onDestroyView unregisters on every teardown.
        ChatContactManger.getInstance().register(this);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadContacts() {
        try {
            Logger.log("ChatContactFragment.class", "progress------160");
            // The progress bar is updated in its own try block so that a failure there still lets
            // the load go ahead.
            try {
                progress.setVisibility(View.VISIBLE);
                progress.show();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log("ChatContactFragment.class", "progress------163");
            }

            // The presenter call runs off the main thread; its result comes back through
            // showContacts or showError.
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    String userId = ImUiManager.getUserInfo().getMemberNoMerchant();
                    final String memberNoGm= ImUiManager.getUserInfo().getMemberNoGuid();

                    ((WxContactContract.Presenter) getCurrentPresenter()).loadContacts(userId,memberNoGm,""+AndroidUtils.getVersionCode(getActivity()),50);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Letters other than "↑" are looked up with the adapter's getPositionForSection. A result of
     * -1 leaves the list where it is, and offset 0 puts the matched row at the top.
     */
    public void scrollToLetter(String letter) {
        if (!TextUtils.isEmpty(letter)) {
            LinearLayoutManager manager = ((LinearLayoutManager) mRecyclerView.getLayoutManager());
            // "↑" jumps back to the top of the list
            if ("↑".equals(letter)) {
                manager.scrollToPositionWithOffset(0, 0);
            } else {
                int pos = adapter.getPositionForSection(letter);
                if (pos != -1) {
                    manager.scrollToPositionWithOffset(pos, 0);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the bind made in onCreateView.
        binder.unbind();
        ChatContactManger.getInstance().unregister(this);
        NettyManager.getInstance().removeListener(this);
    }

    @Override
    public void showContacts(final List<WxContactInfo> contacts) {
        // Nothing is updated if the fragment is detached, the activity is finishing or no view was ever inflated.
        if (getActivity() == null || getActivity().isFinishing() || contentView == null) return;
        // Posting through contentView applies the list and hides the progress bar on the UI
        // thread, since the load was started from a worker.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                adapter.updateContacts(contacts);
                progress.hide();
            }
        });
    }

    @Override
    public void showError(String error) {
        // The progress bar is hidden directly here. A null or empty error shows no toast.
        progress.hide();
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.showShortAppToast(error);
        }
    }


    @Override
    public MvpView getMvpView() {
        return getContactView();
    }

    @Override
    public MvpPresenter getPresenter() {
        // Returns a fresh presenter on each call, through createPresenter.
        return createPresenter();
    }

    @Override
    public void onUpdate() {
        // The reload is posted to the main thread rather than run inline, since it touches the progress bar.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                com.lj.common.util.Logger.log("ChatContactFragment","需要更新联系人");
                loadContacts();
            }
        });
    }

    @Override
    public void onMessage(MessageCode code, Object data) {
        Logger.log("jujing", "onReceiveData code 245 = " + code + ",data = " + data);
        // Only SyncWxInfoResponse is handled. Its data is stored before onUpdate queues the
        // reload, and preloadContacts runs after that.
        if (code == MessageCode.SyncWxInfoResponse) {
            SyncWxInfoResponse response = (SyncWxInfoResponse) data;

            ChatContactDaoManager.updateWxContactInfo(response);

            onUpdate();

            ImCaller.preloadContacts();
        }
    }
}
