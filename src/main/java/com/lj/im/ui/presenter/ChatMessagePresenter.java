/*
 * Keeps the on-screen list of chat sessions in step with the local database, incoming Netty
 * messages and the network state, acting as presenter for a session-list view. getAdapter builds
 * the list adapter once around sessionList, registers for Netty messages and wires item clicks
 * (open the chat, send a read receipt, clear the unread count) and long clicks (ask the view to
 * confirm deletion). The model loads sessions and reports back through onSuccess, which rebuilds
 * sessionList on the UI thread. setTop, updateSession, updateSessionOf and updateFromChat patch or
 * reorder single entries, matched by noWx. deleteSessionAt, setTop, updateSession, onSuccess and
 * the network callbacks use adapter without a null check, so getAdapter must have run before any
 * of them.
 */
package com.lj.im.ui.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.fastjson.JSON;
import com.lj.business.zhongkong.DateTimeUtils;
import com.lj.business.zhongkong.dto.chat.ChatReadRequest;
import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.business.zhongkong.dto.friends.SyncWxInfoResponse;
import com.lj.business.zhongkong.netty.NettyManager;
import com.lj.business.zhongkong.netty.message.MessageCode;
import com.lj.business.zhongkong.netty.message.NettyMessage;
import com.lj.business.zhongkong.netty.util.MessageIdGenerator;
import com.lj.common.util.Logger;
import com.lj.im.R;
import com.lj.im.caller.ImCaller;
import com.lj.im.greendao.gen.WxContactInfoDao;
import com.lj.im.greendao.manager.ChatContactDaoManager;
import com.lj.im.greendao.manager.ChatContentDaoManager;
import com.lj.im.greendao.manager.ChatSessionDaoManager;
import com.lj.im.greendao.manager.ImGreenDaoManager;
import com.lj.im.ui.adapter.ChatSessionListAdapter;
import com.lj.im.ui.contract.ChatSessionContract;
import com.lj.im.ui.entity.ChatContentEntity;
import com.lj.im.ui.entity.ChatSessionEntity;
import com.lj.im.ui.manager.ChatMessageManager;
import com.lj.im.ui.manager.NetworkListenerManager;
import com.lj.im.ui.model.ChatMessageModel;
import com.lj.im.ui.model.ChatMessageRepository;
import com.lj.im.ui.service.NetworkBroadcast;
import com.lj.im.ui.utils.ContactNameUtils;
import com.lj.im.ui.utils.ThreadUtils;
import com.lj.mvp.model.MvpModel;
import com.lj.mvp.base.BaseMvpFragment;
import com.lj.mvp.util.ActivityUtils;
import com.lj.mvp.view.MvpView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ChatMessagePresenter extends BaseMvpFragment<ChatSessionContract.View2,ChatSessionContract.Presenter,ChatMessageModel> implements NettyManager.MessageListener, ChatSessionContract.Presenter, NetworkListenerManager.NetworkStateListener, ChatMessageModel.Callback {

    private final String TAG = "ChatMessagePresenter";
    /**
     * 显示的会话数据
     */
    private volatile List<ChatSessionEntity> sessionList;
    /**
     * 将聊天信息添加到adapter中
     */
    private BaseQuickAdapter adapter;
    /**
     * The footer most recently added by a network callback. Each callback removes it before
     * inflating a replacement, so these callbacks leave at most one such footer on the adapter.
     */
    private View footerView;

    /**
     * Routes through attachChatView, so the network-state listener is registered as part of every
     * attach. The view must be a ChatSessionContract.View2 or the cast fails.
     */
    @Override
    public void attachView(MvpView view) {
        attachChatView((ChatSessionContract.View2) view);
    }

    /**
     * Routes through detachChatView, which also drops the network and Netty listeners.
     */
    @Override
    public void detachView(MvpView view) {
        detachChatView((ChatSessionContract.View2) view);
    }

    @Override
    public MvpModel createModel() {
        return createChatMessageModel();
    }

    /**
     * The repository receives this presenter as its Callback, so its load results come back
     * through onSuccess and onFailed here.
     */
    public ChatMessageModel createChatMessageModel() {
        return new ChatMessageRepository(this);
    }

    /**
     * Builds the adapter only on the first call and returns the same instance afterwards. The
     * Netty listener is added here rather than in attachChatView, so onMessage only fires once the
     * adapter exists; detachChatView removes it.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        if (adapter == null) {
            if (sessionList == null) {
                sessionList = new ArrayList<>();
            }
            NettyManager.getInstance().addListener(this);
            // The adapter is given sessionList itself, so every later change to sessionList
            // followed by a notify call is what the list shows.
            adapter = new ChatSessionListAdapter(R.layout.item_fragment_chat_list, sessionList);
            //会话消息查看时清除未读消息个数
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                    // position is used directly as an index into sessionList.
                    final ChatSessionEntity entity = sessionList.get(position);
                    // The chat is opened before any unread handling, whether or not the session
                    // has unread messages.
                    fillWxContactInfo(entity);
                    if (entity != null && entity.getCount() > 0) {
                        // Loads the session's unchecked messages by noWx; their createTime values
                        // set the time range of the read receipt.
                        final List<ChatContentEntity> list = ChatContentDaoManager.queryUnCheckChatContentList(entity.getNoWx());
                        Log.e("jdoe","list 89--->"+list);

                        List<Long> longList = new ArrayList<>();
                        for (ChatContentEntity chatContentEntity : list) {
                            longList.add(chatContentEntity.getCreateTime());
                        }
                        // The earliest and latest createTime bound the receipt; for example times
                        // 1000, 3000 and 2000 give a begin of 1000 and an end of 3000, each
                        // formatted by DateTimeUtils.
                        long max = Collections.max(longList);
                        long min = Collections.min(longList);

                        try {
                            // The receipt is sent only when the network is up. Any exception while
                            // building or sending it is caught and printed, and the local read
                            // marking below runs either way.
                            if (NetworkBroadcast.isNetworkAvailable()) {
                                ChatReadRequest chatReadRequest = new ChatReadRequest();
                                chatReadRequest.setMemberNoGm(entity.getMemberNoGm());
                                chatReadRequest.setMemberNo(entity.getMemberNo());
                                chatReadRequest.setChatTimeBegin(DateTimeUtils.format(new Date(min)));
                                chatReadRequest.setChatTimeEnd(DateTimeUtils.format(new Date(max)));
                                Log.e("jdoe", "chatReadRequest 120---->" + chatReadRequest);
                                // The request travels as JSON text inside a NettyMessage tagged
                                // ChatReadRequest, with a fresh id from MessageIdGenerator.
                                NettyMessage nettyMessage = new NettyMessage(MessageCode.ChatReadRequest, MessageIdGenerator.nextId(), JSON.toJSONString(chatReadRequest));
                                NettyManager.getInstance().sendMessage(nettyMessage);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // Zeroes the count in memory and persists that through the model.
                        markSessionRead(entity);
                        // The badge is hidden on the clicked row's view directly rather than
                        // through an adapter notify.
                        View viewById = view.findViewById(R.id.tv_item_chat_list_count_tip);
                        if (viewById.getVisibility() == View.VISIBLE) {
                            viewById.setVisibility(View.GONE);
                        }
                    }

                }
            });
            adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // Returning true consumes the long press; the deletion itself happens only if
                    // the view later calls deleteSessionAt.
                    if(getView()!=null) {
                        getView().confirmDeleteSession(position);
                    }
                    return true;
                }
            });
            // The view is told loading has ended once, when the adapter is first created.
            if (getView() != null) {
                getView().onLoadEnd();
            }
        }
        return adapter;
    }

    @Override
    public boolean deleteSessionAt(int position) {
        // deleteSessionAt takes the session out of the adapter's data and deletes it from the database.
        // Its messages, matched by noWx, are deleted on a background thread. It returns false when
        // the removed item is null.
        final ChatSessionEntity entity = (ChatSessionEntity) adapter.getData().remove(position);
        // The index passed is position plus adapter.getHeaderLayoutCount(), the same offset setTop and updateSession
        // add.
        adapter.notifyItemRemoved(adapter.getHeaderLayoutCount() + position);
        ChatSessionDaoManager.delete(entity);
        if (entity != null) {
            // Only the message deletion runs through ThreadUtils; the list and session-table
            // changes above happen on the calling thread.
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    ChatContentDaoManager.deleteByNoWx(entity.getNoWx());
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Results arrive asynchronously through onSuccess or onFailed.
     */
    @Override
    public void loadSessions() {
        getModel().loadSessionListFirst();
    }


    @Override
    public void reloadSessions() {
        getModel().reloadSessionList();
    }


    /**
     * Sets the count on the object passed in, which may not be the listed copy; setTop follows
     * this with updateSession to copy the 0 into the list.
     */
    public void markSessionRead(ChatSessionEntity entity) {
        entity.setCount(0);
        getModel().resetUnreadCount(entity);
    }


    //将固定的消息显示到最顶部，如果已经在显示则直接修改，如果没有显示则添加到最前
    @Override
    public synchronized void setTop(ChatSessionEntity entity, boolean isRemoveRed) {
        if (entity != null) {
            boolean isHave = false;
            String noWx = entity.getNoWx();
            int index = 0;
            for (; index < sessionList.size(); index++) {
                ChatSessionEntity sessionEntity = sessionList.get(index);
                if (sessionEntity.getNoWx().equals(noWx)) {
                    isHave = true;
                    // The same msgId means no new message. The count is cleared only when the
                    // caller asks for it and there is something to clear.
                    if (sessionEntity.getMsgId().equals(entity.getMsgId())) {
                        if (sessionEntity.getCount() > 0 && isRemoveRed) {
                            markSessionRead(entity);
                            // markSessionRead has just set the count to 0, so updateSession copies
                            // that 0 into the listed session.
                            updateSession(entity);
                        }
                        return;
                    }
                    sessionEntity.setNoWxName(entity.getNoWxName());
                    sessionEntity.setMsgId(entity.getMsgId());
                    sessionEntity.setNoWxAvatar(entity.getNoWxAvatar());
                    sessionEntity.setCount(entity.getCount());
                    sessionEntity.setType(entity.getType());
                    sessionEntity.setContent(entity.getContent());
                    sessionEntity.setCreateTime(entity.getCreateTime());
                    sessionEntity.setMemberNo(entity.getMemberNo());
                    sessionEntity.setMemberNoGm(entity.getMemberNoGm());
                    // A row already at the top only needs a partial rebind with the
                    // "UPDATE_MESSAGE" payload. Moving a lower row shifts every position above it,
                    // so the whole list is refreshed; for example [A, B, C] with a new message for
                    // C becomes [C, A, B].
                    if (index == 0) {
                        adapter.notifyItemChanged(index + adapter.getHeaderLayoutCount(), "UPDATE_MESSAGE");
                    } else {
                        sessionList.remove(index);
                        sessionList.add(0, sessionEntity);
                        adapter.notifyDataSetChanged();
                    }

                    break;
                }
            }
            if (!isHave) {
                // A clone() is listed rather than the caller's object.
                sessionList.add(0, entity.clone());
                adapter.notifyItemInserted(0);
            }
        }
    }


    //更新已显示会话的内容
    @Override
    public void updateSession(ChatSessionEntity entity) {
        if (entity != null) {
            String noWx = entity.getNoWx();
            int index = 0;
            for (; index < sessionList.size(); index++) {
                ChatSessionEntity sessionEntity = sessionList.get(index);
                if (sessionEntity.getNoWx().equals(noWx)) {
                    sessionEntity.setNoWxName(entity.getNoWxName());
                    sessionEntity.setMsgId(entity.getMsgId());
                    sessionEntity.setNoWxAvatar(entity.getNoWxAvatar());
                    sessionEntity.setCount(entity.getCount());
                    sessionEntity.setType(entity.getType());
                    sessionEntity.setContent(entity.getContent());
                    sessionEntity.setCreateTime(entity.getCreateTime());
                    sessionEntity.setMemberNo(entity.getMemberNo());
                    sessionEntity.setMemberNoGm(entity.getMemberNoGm());
                    adapter.notifyItemChanged(index + adapter.getHeaderLayoutCount(), "UPDATE_MESSAGE");
                    break;
                }
            }
        }
    }

    //根据消息内容更新对应会话
    @Override
    public void updateSessionOf(ChatContentEntity entity) {
        if (entity != null) {
            final ChatSessionEntity searchChatSession = ChatSessionDaoManager.searchChatSession(entity.getMemberNoGm(), entity.getMemberNo());
            if (searchChatSession != null) {
                Logger.info(TAG, "更新消息，未读消息数：" + searchChatSession.getCount() + "       客户id:" + searchChatSession.getMemberNo());
                setTop(searchChatSession, false);
            }
        }
    }

    //置顶消息
    @Override
    public void updateFromChat(ChatContentEntity entity, String customerNo) {
        if (entity != null) {
            boolean isTop = false;
            if (sessionList.size() > 0) {
                for (ChatSessionEntity sessionEntity : sessionList) {
                    if (entity.getNoWx().equals(sessionEntity.getNoWx())
                            && !entity.getMsgID().equals(sessionEntity.getMsgId())
                            && entity.getCreateTime() < sessionEntity.getCreateTime()) {
                        isTop = true;
                        break;
                    }
                }
            }
            if (isTop) {
                ChatSessionDaoManager.insertOrReplace(entity);
                reloadSessions();
            } else {
                ChatSessionEntity sessionEntity = ChatSessionDaoManager.searchChatSession(entity.getMemberNoGm(), customerNo);
                setTop(sessionEntity, true);
            }
        }
    }


    //填充微信昵称和微信头像
    public void fillWxContactInfo(ChatSessionEntity entity) {
        if (entity != null) {
            String noWx = entity.getNoWx();
            if (TextUtils.isEmpty(noWx)) {
                WxContactInfo unique = ImGreenDaoManager.getInstance().getReadableDaoSession()
                        .getWxContactInfoDao().queryBuilder().
                        where(WxContactInfoDao.Properties.MemberNoGm.eq(entity.getMemberNoGm())).
                        where(WxContactInfoDao.Properties.MemberNo.eq(entity.getMemberNo())).unique();
                if (unique != null) {
                    entity.setNoWx(unique.getNoWx());
                    entity.setNoWxAvatar(unique.getHeadAddress());
                    entity.setNoWxName(ContactNameUtils.getDisplayName(unique));
                    if (getView() != null) {
                        getView().openChat(entity.getNoWx());
                        ChatMessageManager.getInstance().forceUpdateMessge(entity);
                    }
                }
            } else {
                if (getView() != null) {
                    getView().openChat(noWx);
                }
            }
        }
    }

    /**
     * 消息体初始化
     *
     */
    @Override
    public void onSuccess(List<ChatSessionEntity> data) {
        Logger.debug(TAG, String.format("加载会话表成功:个数%s",data==null?"0":(""+data.size())));
        Logger.debug(TAG,"onSuccess data 382---->"+data);
        if(!ActivityUtils.isViewInvalid(getView())){
            if (data != null && data.size() > 0) {
                getView().runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        sessionList.clear();
                        for (ChatSessionEntity entity : data) {
                            WxContactInfo wxContactInfo = ChatContactDaoManager.queryWxContactInfo(entity.getNoWx());
                            Logger.debug(TAG,"wxContactInfo 392---->"+wxContactInfo);
                            if(wxContactInfo!=null){
                                sessionList.add(entity.clone());
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }

    }


    @Override
    public void onFailed(int errorCode,String message) {
        if(!ActivityUtils.isViewInvalid(getView())) {
            getView().showMessage(message);
        }
    }

    @Override
    public Context getContext() {
        if (getView() != null) {
            return getView().getContext();
        }
        return null;
    }

    /**
     * The base attach runs first, so the view is in place before any network-state callback can
     * reach it.
     */
    public void attachChatView(ChatSessionContract.View2 view) {
        super.attachView(view);
        NetworkListenerManager.getInstance().register(this);
    }

    /**
     * Both listeners are removed before the base detach.
     */
    public void detachChatView(ChatSessionContract.View2 view) {
        NetworkListenerManager.getInstance().unregister(this);
        NettyManager.getInstance().removeListener(this);
        super.detachView(view);
    }

    @Override
    public void onWiFiNetwork() {
        if (getView() != null) {
            // Each network-state change replaces the footer with a new one. Wi-Fi and mobile use the
            // same layout; the no-network state uses include_layout_search_netwrok.
            if (footerView != null) {
                adapter.removeFooterView(footerView);
            }
            footerView = LayoutInflater.from(getView().getContext()).inflate(R.layout.include_layout_search, null, false);
            adapter.addFooterView(footerView);
            // The view is checked again at click time because the footer can outlive the
            // attachment.
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getView() != null) {
                        getView().openContactSearch();
                    }
                }
            });
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMobileNetwork() {
            if(getView()!=null) {
                if (footerView != null) {
                    adapter.removeFooterView(footerView);
                }
                footerView = LayoutInflater.from(getView().getContext()).inflate(R.layout.include_layout_search, null, false);
                adapter.addFooterView(footerView);
                footerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getView().openContactSearch();
                    }
                });
                adapter.notifyDataSetChanged();
            }
    }

    @Override
    public void onNonNetwork() {
        if(getView()!=null) {
            if (footerView != null) {
                adapter.removeFooterView(footerView);
            }
            footerView = LayoutInflater.from(getView().getContext()).inflate(R.layout.include_layout_search_netwrok, null, false);
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getView().openContactSearch();
                }
            });
            adapter.addFooterView(footerView);
            adapter.notifyDataSetChanged();
        }

    }


        @Override
    public void onMessage(MessageCode code, Object data) {
        Logger.debug(TAG,"onReceiveData code 544 = "+code+",data = "+data);
        if (code == MessageCode.SyncWxInfoResponse) {
            SyncWxInfoResponse syncWxInfoResponse = (SyncWxInfoResponse) data;
            ChatContactDaoManager.updateWxContactInfo(syncWxInfoResponse);
            Logger.debug(TAG, "come 581====================================");
            //重新获取消息列表数据
            reloadSessions();
            ImCaller.preloadContacts();
        }
    }

}
