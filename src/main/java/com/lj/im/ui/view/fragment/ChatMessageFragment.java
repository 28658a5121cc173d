/*
 * Shows the chat session list under a title bar whose right icon opens a popup for adding a friend
 * or scanning. The presenter owns the adapter. initViews attaches that adapter, loads sessions and
 * registers with ChatMessageManager. The manager's callbacks each post a runnable through runOnUi,
 * and the presenter applies the change. Sessions load again on every onResume, with an extra full
 * reload when ChatContentActivity.contactDeleted is set. onDestroy clears and nulls the handler,
 * so later callbacks are dropped, then unregisters.
 */
package com.lj.im.ui.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.Logger;
import com.lj.common.widget.CustomTitleBar;
import com.lj.im.dispatch.ChatMainDispatcher;
import com.lj.im.dispatch.ContactDispatcher;
import com.lj.im.ui.contract.ChatSessionContract;
import com.lj.im.ui.entity.ChatContentEntity;
import com.lj.im.ui.entity.ChatSessionEntity;
import com.lj.im.ui.manager.ChatMessageManager;
import com.lj.im.ui.presenter.ChatMessagePresenter;
import com.lj.im.ui.utils.ConfirmDialog;
import com.lj.im.ui.utils.LoginCallback;
import com.lj.im.ui.utils.LoginHelper;
import com.lj.im.ui.view.ChatContentActivity;
import com.lj.im.ui.view.ContactSearchActivity;
import com.lj.im.ui.view.IMAddFriendActivity;
import com.lj.im.ui.widget.HeaderPopupWindow;
import com.lj.im.ui.widget.lazyviewpager.LazyPageUtils;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;
import com.lj.mvp.view.support.BaseFragment;
import com.zaldalin.jm.R;

import java.lang.ref.WeakReference;

public class ChatMessageFragment extends
        BaseFragment implements ChatSessionContract.View2, ChatMessageManager.ChatMessageListener, LazyPageUtils.LazyLoadable {

    /**
     * Log tag taken from the runtime class's simple name.
     */
    private final String tag = this.getClass().getSimpleName();

    @BindView(R.id.mTitleBar)
    CustomTitleBar mTitleBar;
    private Unbinder unbinder;
    /**
     * Uses the looper of the thread that constructs the fragment; runOnUi posts here until
     * onDestroy sets it to null.
     */
    private Handler handler = new WeakFragmentHandler(this);

    @BindView(R.id.rv_fragment_chat_message)
    RecyclerView mRecyclerView;


    /**
     * Built in initViews and anchored to the RecyclerView; the more icon in the title bar shows
     * it.
     */
    private HeaderPopupWindow popupMenu;

    /**
     * Assigned in initViews just after the popup listeners that use it; those listeners read it
     * only when tapped.
     */
    private LoginHelper loginHelper;

    public ChatSessionContract.Presenter createPresenter() {
        return new ChatMessagePresenter();
    }

    public ChatSessionContract.View2 getChatMessageView() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        } else {
            contentView = inflater.inflate(R.layout.fragment_chat_message, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    private void initViews() {
        popupMenu = new HeaderPopupWindow(getActivity(), mRecyclerView);
        popupMenu.setAddFriendClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupMenu.dismiss();
                ActivityNavigator.startActivity(getActivity(), IMAddFriendActivity.class, false);
            }
        }).setScanClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupMenu.dismiss();
                // If already logged in, the list refreshes at once; otherwise loginCallback
                // refreshes it once the login succeeds.
                if (loginHelper.isLoggedIn()){
                    openLoginPage();
                }else{
                    loginHelper.login((LoginHelper.LoginListener) loginCallback);
                }

            }
        });
        loginHelper = new LoginHelper(getContext());
        initTitleBar();

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(manager);
        // The presenter's adapter backs the list, so loadSessions fills it directly.
        mRecyclerView.setAdapter(((ChatSessionContract.Presenter) getCurrentPresenter()).getAdapter());
        ((ChatSessionContract.Presenter) getCurrentPresenter()).loadSessions();
        ChatMessageManager.getInstance().register(this);
    }

    private void initTitleBar() {
        mTitleBar.setTextLeft(getString(R.string.back));
        mTitleBar.setTextLeftColor(getResources().getColor(R.color.color_333333));
        mTitleBar.setTextCenter(getString(R.string.chat));
        mTitleBar.setLeftImageResource(R.drawable.ic_header_back);
        mTitleBar.setOnClickLeftViewListener(onBackClickListener);
        mTitleBar.showRightImage();

        mTitleBar.setImageRight(R.drawable.ic_chat_header_more);
        mTitleBar.setOnClickRightViewListener(onMoreClickListener);
    }

    /**
     * Finishes the hosting activity, but only while the fragment is attached.
     */
    private View.OnClickListener onBackClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (getActivity() != null)
                getActivity().finish();
        }
    };
    private View.OnClickListener onMoreClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            popupMenu.show();
        }
    };
    private LoginCallback loginCallback = new LoginCallback() {
        @Override
        public void onLoginSuccess() {
            openLoginPage();
        }
    };

    /**
     * Despite its name, this only asks ChatMainDispatcher to refresh the list for the hosting
     * activity.
     */
    private void openLoginPage(){
        ChatMainDispatcher.refreshList(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ChatSessionContract.Presenter) getCurrentPresenter()).loadSessions();
        // contactDeleted is a static flag written by ChatContentActivity. It is reset before the
        // full reload so that each time it is set triggers one reload.
        if (ChatContentActivity.contactDeleted) {
            Logger.log(tag,"come 189=========================");
            ChatContentActivity.contactDeleted = false;
            ((ChatSessionContract.Presenter) getCurrentPresenter()).reloadSessions();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guard skips unbinding when no view was ever bound.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void openContactSearch() {
        ActivityNavigator.startActivity(getActivity(), ContactSearchActivity.class, false);
    }

    @Override
    public void confirmDeleteSession(final int position) {
        // deleteSessionAt runs only after the user confirms; cancel does nothing.
        ConfirmDialog.show(getContext(), new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(int type, String message) {
                ((ChatSessionContract.Presenter) getCurrentPresenter()).deleteSessionAt(position);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void openChat(String noWx) {
        Logger.log(tag, "跳转到聊天页面,微信号为:" + noWx);
        // The string is the chat target passed to ChatContentActivity.start. Empty means no
        // contact was found, and a toast is shown instead.
        if (TextUtils.isEmpty(noWx)) {
            showMessage(getString(R.string.error_contact_not_find));
        } else{
            ChatContentActivity.start(getActivity(), noWx);
        }
    }





    @Override
    public void runOnUi(Runnable runnable) {
        // The field is copied to a local, so a null stored by onDestroy between the check and the
        // post cannot be dereferenced.
        Handler h = handler;
        if (h != null) h.post(runnable);
    }

    @Override
    public void onLoadEnd() {
        // Once loading ends, every item animation duration is set to zero and change animations
        // are turned off, so later session updates redraw rows without fading or sliding.
        mRecyclerView.getItemAnimator().setChangeDuration(0L);
        mRecyclerView.getItemAnimator().setRemoveDuration(0L);
        mRecyclerView.getItemAnimator().setAddDuration(0L);
        mRecyclerView.getItemAnimator().setMoveDuration(0L);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void onUpdate(final ChatSessionEntity session) {
        // Posted so the presenter's setTop runs on the handler's thread, with false as its second
        // argument.
        runOnUi(new Runnable() {
            @Override
            public void run() {
                Logger.log(tag, "收到进行局部更新." + String.valueOf(session));
                ((ChatSessionContract.Presenter) getCurrentPresenter()).setTop(session, false);
            }
        });
    }

    @Override
    public void onForceUpdate(final ChatSessionEntity session) {
        // Updates the listed session in place through the presenter.
        runOnUi(new Runnable() {
            @Override
            public void run() {
                Logger.log(tag, "收到进行局部强制更新." + String.valueOf(session));
                ((ChatSessionContract.Presenter) getCurrentPresenter()).updateSession(session);
            }
        });
    }

    @Override
    public void onUpdate(final ChatContentEntity content) {
        Logger.log(tag, "收到更新消息." + content);
        // Updates the message's session through the presenter.
        runOnUi(new Runnable() {
            @Override
            public void run() {
                ((ChatSessionContract.Presenter) getCurrentPresenter()).updateSessionOf(content);
            }
        });
    }

    @Override
    public void onUpdateFromChat(final ChatContentEntity content, final String customerNo) {
        Logger.log(tag, "收到聊天页面返回的消息." + content + "客户编号：" + customerNo);
        // The message and the customer number both go to updateFromChat on the handler's thread.
        runOnUi(new Runnable() {
            @Override
            public void run() {
                ((ChatSessionContract.Presenter) getCurrentPresenter()).updateFromChat(content, customerNo);
            }
        });
    }

    @Override
    public void onUpdateAll() {
        Logger.log(tag, "更新所有会话");
        // Replaces the whole list through reloadSessions; after onDestroy the request is dropped.
        runOnUi(new Runnable() {
            @Override
            public void run() {
                ((ChatSessionContract.Presenter) getCurrentPresenter()).reloadSessions();
            }
        });
    }

    @Override
    public MvpView getMvpView() {
        return getChatMessageView();
    }

    @Override
    public MvpPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued runnables so none run after destroy. handler is then null, so runOnUi
        // drops anything posted after this point.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        ChatMessageManager.getInstance().unregister(this);
        ContactDispatcher.postEvent(this);
    }

    /**
     * Static, with a weak reference, so queued work does not keep a destroyed fragment alive.
     * handleMessage returns after its null check, so only posted runnables do any work.
     */
    private static class WeakFragmentHandler extends Handler {

        private WeakReference<Fragment> fragmentRef;

        public WeakFragmentHandler(Fragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            Fragment fragment = fragmentRef.get();
            if (fragment == null) return;
        }
    }

    private void showToast(final String message) {
        // Shows the toast at once on the main thread; any other thread goes through runOnUi, which
        // drops it after onDestroy.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        } else {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
