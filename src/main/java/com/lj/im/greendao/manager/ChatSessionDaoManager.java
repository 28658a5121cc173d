package com.lj.im.greendao.manager;

import android.text.TextUtils;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.common.util.Logger;
import com.lj.im.greendao.gen.ChatSessionEntityDao;
import com.lj.im.greendao.gen.WxContactInfoDao;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.ChatContentEntity;
import com.lj.im.ui.entity.ChatSessionEntity;
import com.lj.im.ui.manager.ChatMessageManager;
import com.lj.im.ui.utils.ChatUtils;
import com.lj.im.ui.utils.ContactNameUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 会话Manager
 */
public class ChatSessionDaoManager {
    private static final String TAG = "ChatSessionDaoManager";

    public static ChatSessionEntityDao getWriteDao() {
        return ImGreenDaoManager.getInstance().getWritableDaoSession().getChatSessionEntityDao();
    }

    public static ChatSessionEntityDao getReadDao() {
        return ImGreenDaoManager.getInstance().getReadableDaoSession().getChatSessionEntityDao();
    }

    //插入数据
    public synchronized static long insertOrReplaceForCount(ChatContentEntity mChatContentEntity, String msg_id) {
        // Upserts the session for one incoming message and bumps its unread count. Returns 0 when
        // the entity, msgID, noWx or noWxGm is null, or when the update throws. Returns 1 after an
        // update and the new row id after an insert. msg_id must be non-null, and "1" leaves the
        // count untouched.
        long id = 0;
        if (mChatContentEntity == null || mChatContentEntity.getMsgID() == null || mChatContentEntity.getNoWx() == null || mChatContentEntity.getNoWxGm() == null) {
            return id;
        }

        // Sessions are matched on MemberNo alone. unique() throws if two rows share a MemberNo, so
        // at most one session per MemberNo may exist.
        ChatSessionEntity mChatSessionEntity = getReadDao().queryBuilder()
                .where(ChatSessionEntityDao.Properties.MemberNo.eq(mChatContentEntity.getMemberNo()))
                .build()
                .forCurrentThread()
                .unique();

        if (mChatSessionEntity != null) { //更新操作
            // Contact details are looked up only while the stored avatar is empty. Once an avatar
            // is set, later messages no longer refresh the name or avatar.
            if (TextUtils.isEmpty(mChatSessionEntity.getNoWxAvatar())) {
                //如果头像Url为空
                WxContactInfo info = ImGreenDaoManager.getInstance()
                        .getReadableDaoSession()
                        .getWxContactInfoDao()
                        .queryBuilder()
                        .where(
                                WxContactInfoDao.Properties.MemberNo.eq(mChatContentEntity.getMemberNo()),
                                WxContactInfoDao.Properties.MemberNoGm.eq(mChatContentEntity.getMemberNoGm())
                        )
                        .build()
                        .forCurrentThread()
                        .unique();
                if (null != info) {
                    //附件联系人的头像
                    mChatSessionEntity.setNoWxName(ContactNameUtils.getDisplayName(info));
                    String headAddress = info.getHeadAddress();
                    if (!TextUtils.isEmpty(headAddress)) mChatSessionEntity.setNoWxAvatar(headAddress);
                }
            }
            mChatSessionEntity.setMemberNo(mChatContentEntity.getMemberNo());
            // Example: a stored count of 3 becomes 4 for any msg_id other than "1". With "1" it
            // stays 3.
            if (!msg_id.equals("1")) {
                mChatSessionEntity.setCount(mChatSessionEntity.getCount() + 1);
            }
            mChatSessionEntity.setMsgId(mChatContentEntity.getMsgID());
            mChatSessionEntity.setType(mChatContentEntity.getType());
            mChatSessionEntity.setCreateTime(mChatContentEntity.getCreateTime());
            mChatSessionEntity.setContent(mChatContentEntity.getContent());
            mChatSessionEntity.setResources(mChatContentEntity.getResources());
            mChatSessionEntity.setShareTitle(mChatContentEntity.getShareTitle());
            mChatSessionEntity.setShareDes(mChatContentEntity.getShareDes());
            mChatSessionEntity.setShareUrl(mChatContentEntity.getShareUrl());
            mChatSessionEntity.setMemberNoGm(mChatContentEntity.getMemberNoGm());
            mChatSessionEntity.setNoWx(mChatContentEntity.getNoWx());
            mChatSessionEntity.setNoWxGm(mChatContentEntity.getNoWxGm());

            // An update failure is only printed and reported as 0, so the caller never sees the
            // exception.
            try {
                ImGreenDaoManager.getInstance().getWritableDaoSession().getChatSessionEntityDao().update(mChatSessionEntity);
                id = 1;  //更新数据库,
                Logger.info(TAG,"更新会话表成功：" + mChatSessionEntity);
            } catch (Exception e) {
                e.printStackTrace();
                id = 0;
            }
        } else { //插入数据

            // New session: the avatar and name come from the contact matching both MemberNo and
            // MemberNoGm. Without such a contact they stay unset, but the row is still inserted.
            WxContactInfo info = ImGreenDaoManager.getInstance()
                    .getReadableDaoSession()
                    .getWxContactInfoDao()
                    .queryBuilder()
                    .where(
                            WxContactInfoDao.Properties.MemberNo.eq(mChatContentEntity.getMemberNo()),
                            WxContactInfoDao.Properties.MemberNoGm.eq(mChatContentEntity.getMemberNoGm())
                    )
                    .build()
                    .forCurrentThread()
                    .unique();
            ChatSessionEntity mSessionEntity = new ChatSessionEntity();
            if (null != info) {
                mSessionEntity.setNoWxAvatar(info.getHeadAddress());
                mSessionEntity.setNoWxName(ContactNameUtils.getDisplayName(info));
                String headAddress = info.getHeadAddress();
                if (!TextUtils.isEmpty(headAddress)) mSessionEntity.setNoWxAvatar(headAddress);
            }
            mSessionEntity.setMemberNo(mChatContentEntity.getMemberNo());
            // With msg_id "1" the count keeps the entity's default instead of starting at 1.
            if (!msg_id.equals("1")) {
                mSessionEntity.setCount(1);
            }
            mSessionEntity.setMsgId(mChatContentEntity.getMsgID());
            mSessionEntity.setType(mChatContentEntity.getType());
            mSessionEntity.setCreateTime(mChatContentEntity.getCreateTime());
            mSessionEntity.setContent(mChatContentEntity.getContent());
            mSessionEntity.setResources(mChatContentEntity.getResources());
            mSessionEntity.setShareTitle(mChatContentEntity.getShareTitle());
            mSessionEntity.setShareDes(mChatContentEntity.getShareDes());
            mSessionEntity.setShareUrl(mChatContentEntity.getShareUrl());
            mSessionEntity.setMemberNoGm(mChatContentEntity.getMemberNoGm());
            mSessionEntity.setNoWx(mChatContentEntity.getNoWx());
            mSessionEntity.setNoWxGm(mChatContentEntity.getNoWxGm());

            Logger.info(TAG,"插入会话表成功");
            // Unlike the update branch, insert exceptions are not caught and reach the caller. On
            // success the returned value is the new row id.
            id = ImGreenDaoManager.getInstance().getWritableDaoSession().getChatSessionEntityDao().insert(mSessionEntity);
        }

        return id;
    }

    //插入或者替换数据
    public synchronized static long insertOrReplace(ChatSessionEntity mSessionEntity) {
        // Writes nothing and returns 0 when any of msgId, noWxGm or noWx is null. Otherwise it
        // returns the row id from insertOrReplace.
        return mSessionEntity != null && mSessionEntity.getMsgId() != null && mSessionEntity.getNoWxGm() != null && mSessionEntity.getNoWx() != null
                ? getWriteDao().insertOrReplace(mSessionEntity)
                : 0;
    }

    //插入数据
    public synchronized static long insertOrReplace(ChatContentEntity mChatContentEntity) {
        // Same lookup as insertOrReplaceForCount, but the unread count is always set to 0. An
        // existing session keeps its stored avatar and name.
        long id = 0;
        if (mChatContentEntity == null ||
                mChatContentEntity.getMsgID() == null ||
                mChatContentEntity.getNoWx() == null ||
                mChatContentEntity.getNoWxGm() == null) {
            return id;
        }
        Logger.info(TAG,mChatContentEntity.toString());
        ChatSessionEntity mChatSessionEntity = ImGreenDaoManager.getInstance()
                .getReadableDaoSession()
                .getChatSessionEntityDao()
                .queryBuilder()
                .where(
                        ChatSessionEntityDao.Properties.MemberNo.eq(mChatContentEntity.getMemberNo())
                )
                .build()
                .forCurrentThread()
                .unique();

        if (mChatSessionEntity != null) {
            //更新操作
            mChatSessionEntity.setMemberNo(mChatContentEntity.getMemberNo());
            mChatSessionEntity.setCount(0);
            mChatSessionEntity.setMsgId(mChatContentEntity.getMsgID());
            mChatSessionEntity.setType(mChatContentEntity.getType());
            mChatSessionEntity.setCreateTime(mChatContentEntity.getCreateTime());
            mChatSessionEntity.setContent(mChatContentEntity.getContent());
            mChatSessionEntity.setResources(mChatContentEntity.getResources());
            mChatSessionEntity.setShareTitle(mChatContentEntity.getShareTitle());
            mChatSessionEntity.setShareDes(mChatContentEntity.getShareDes());
            mChatSessionEntity.setShareUrl(mChatContentEntity.getShareUrl());
            mChatSessionEntity.setMemberNoGm(mChatContentEntity.getMemberNoGm());
            mChatSessionEntity.setNoWx(mChatContentEntity.getNoWx());
            mChatSessionEntity.setNoWxGm(mChatContentEntity.getNoWxGm());
            try {
                ImGreenDaoManager.getInstance().getWritableDaoSession().getChatSessionEntityDao().update(mChatSessionEntity);
                id = 1;  //更新数据库,
                Logger.info(TAG,"更新会话表成功：" + mChatSessionEntity);
            } catch (Exception e) {
                e.printStackTrace();
                id = 0;
            }
        } else {
            //插入数据
            WxContactInfo info = ImGreenDaoManager.getInstance()
                    .getReadableDaoSession()
                    .getWxContactInfoDao()
                    .queryBuilder()
                    .where(
                            WxContactInfoDao.Properties.MemberNo.eq(mChatContentEntity.getMemberNo()),
                            WxContactInfoDao.Properties.MemberNoGm.eq(mChatContentEntity.getMemberNoGm())
                    )
                    .build()
                    .forCurrentThread()
                    .unique();
            ChatSessionEntity mSessionEntity = new ChatSessionEntity();
            // A session is created only when a matching contact exists. Otherwise nothing is
            // written and 0 is returned.
            if (null != info) {
                mSessionEntity.setNoWxAvatar(info.getHeadAddress());
                mSessionEntity.setNoWxName(ContactNameUtils.getDisplayName(info));
                mSessionEntity.setMemberNo(mChatContentEntity.getMemberNo());
                mSessionEntity.setCount(0);
                mSessionEntity.setMsgId(mChatContentEntity.getMsgID());
                mSessionEntity.setType(mChatContentEntity.getType());
                mSessionEntity.setCreateTime(mChatContentEntity.getCreateTime());
                mSessionEntity.setContent(mChatContentEntity.getContent());
                mSessionEntity.setResources(mChatContentEntity.getResources());
                mSessionEntity.setShareTitle(mChatContentEntity.getShareTitle());
                mSessionEntity.setShareDes(mChatContentEntity.getShareDes());
                mSessionEntity.setShareUrl(mChatContentEntity.getShareUrl());
                mSessionEntity.setMemberNoGm(mChatContentEntity.getMemberNoGm());
                mSessionEntity.setNoWx(mChatContentEntity.getNoWx());
                mSessionEntity.setNoWxGm(mChatContentEntity.getNoWxGm());

                Logger.info(TAG,"插入会话表成功：" + mSessionEntity);

                id = ImGreenDaoManager.getInstance().getWritableDaoSession().getChatSessionEntityDao().insert(mSessionEntity);
            }

        }
        return id;
    }


    //更新数据库
    public synchronized static void update(ChatSessionEntity mChatSessionEntity) {
        if (mChatSessionEntity != null) {
            // Uses insertOrReplace, so an entity not yet in the table is inserted instead of being
            // skipped.
            getWriteDao().insertOrReplace(mChatSessionEntity);
            Logger.info(TAG,"更改记录:" + mChatSessionEntity.getMemberNo());
        }
    }

    //删除数据
    public synchronized static void delete(ChatSessionEntity mChatSessionEntity) {
        if (mChatSessionEntity != null) {
            ImGreenDaoManager.getInstance().getWritableDaoSession().getChatSessionEntityDao().delete(mChatSessionEntity);
        }
    }

    //删除数据
    public synchronized static void delete(String memberNoGm) {
        // An empty memberNoGm does nothing. Otherwise every session under that MemberNoGm is
        // removed in one transaction.
        if (!TextUtils.isEmpty(memberNoGm)) {
            List<ChatSessionEntity> list = getReadDao()
                    .queryBuilder().where(
                            ChatSessionEntityDao.Properties.MemberNoGm.eq(memberNoGm)
                    ).list();
            if (list != null && list.size() > 0) {
                getWriteDao().deleteInTx(list);
            }
        }
    }

    //删除数据
    public synchronized static void delete(String memberNoGm, String memberNo) {
        if (!TextUtils.isEmpty(memberNoGm) && !TextUtils.isEmpty(memberNo)) {
            // Both keys must be non-empty. unique() throws if more than one row matches the pair.
            ChatSessionEntity chatSessionEntity = getReadDao()
                    .queryBuilder()
                    .where(ChatSessionEntityDao.Properties.MemberNoGm.eq(memberNoGm),
                            ChatSessionEntityDao.Properties.MemberNo.eq(memberNo))
                    .unique();
            if (chatSessionEntity != null) {
                ImGreenDaoManager.getInstance().getWritableDaoSession().getChatSessionEntityDao().delete(chatSessionEntity);
            }
        }
    }

    //删除数据
    public synchronized static void deleteByMemberNo(String memeberNo) {
        if (!TextUtils.isEmpty(memeberNo)) {
            // Matches on MemberNo alone, the same key the upsert methods use.
            ChatSessionEntity chatSessionEntity = getReadDao().queryBuilder().where(
                    ChatSessionEntityDao.Properties.MemberNo.eq(memeberNo)).unique();
            if (chatSessionEntity != null) {
                ImGreenDaoManager.getInstance().getWritableDaoSession().getChatSessionEntityDao().delete(chatSessionEntity);
            }
        }
    }

    //删除所有
    public synchronized static void deleteAll() {
        // Removes every session, whatever its MemberNoGm.
        getWriteDao().deleteAll();
    }

    //按条件查询会话记录
    public static ChatSessionEntity searchChatSession(String memberNoGm, String memberNo) {
        if (!TextUtils.isEmpty(memberNoGm) && !TextUtils.isEmpty(memberNo)) {
            // detachAll clears the DAO's identity scope, so the query reloads the row from the
            // table rather than returning an in-memory instance changed elsewhere.
            getReadDao().detachAll();
            return getReadDao()
                    .queryBuilder()
                    .where(ChatSessionEntityDao.Properties.MemberNoGm.eq(memberNoGm),
                            ChatSessionEntityDao.Properties.MemberNo.eq(memberNo))
                    .build()
                    .forCurrentThread()
                    .unique();
        } else {
            // Returns null when either key is empty, the same result as when no row matches.
            return null;
        }
    }


    /**
     * 查询会话列表
     */
    public static List<ChatSessionEntity> queryAllChatSessionList(String memberNoGm) {
        // There is no empty check and no ordering clause, so rows come back in table order.
        getReadDao().detachAll();
        return getReadDao()
                .queryBuilder()
                .where(ChatSessionEntityDao.Properties.MemberNoGm.eq(memberNoGm))
                .build().list();
    }

    /**
     * 重置会话未读数量
     */
    public synchronized static void resetSessionCount(String noWxGm,String memberNo){
        // The first argument is matched against MemberNoGm. update() takes the same class lock,
        // and Java monitors are reentrant, so the nested call does not block.
        ChatSessionEntity session = searchChatSession(noWxGm, memberNo);
        if (session != null) {
            session.setCount(0);
            ChatSessionDaoManager.update(session);
        }
    }

    /**
     * 更新当微信联系人发生变化时
     */
    public static void updateAllSessionsWhenContactChanged(List<WxContactInfo> list) {
        Observable.<List<WxContactInfo>>just(list).flatMap(new Function<List<WxContactInfo>, ObservableSource<WxContactInfo>>() {
            @Override
            public ObservableSource<WxContactInfo> apply(List<WxContactInfo> wxContactInfos) throws Exception {
                return Observable.fromIterable(wxContactInfos);
            }
        }).flatMap(new Function<WxContactInfo, ObservableSource<ChatSessionEntity>>() {
            @Override
            public ObservableSource<ChatSessionEntity> apply(WxContactInfo wxContactInfo) throws Exception {
                // A contact with no session emits nothing (RxJava 2 allows no null item).
                // Existing sessions get their avatar and name rewritten and saved.
                ChatSessionEntity session = searchChatSession(wxContactInfo.getMemberNoGm(), wxContactInfo.getMemberNo());
                if (null != session) {
                    // Here the avatar goes through ImUiManager.resolveUrl, while the insert paths
                    // store getHeadAddress() as is.
                    session.setNoWxAvatar(ImUiManager.resolveUrl(wxContactInfo.getHeadAddress()));
                    session.setNoWxName(ContactNameUtils.getDisplayName(wxContactInfo));
                    update(session);
                } else {
                    session = null;
                }
                return session == null ? Observable.<ChatSessionEntity>empty() : Observable.just(session);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ChatSessionEntity>() {
            @Override
            public void accept(ChatSessionEntity chatSessionEntity) throws Exception {
                if (chatSessionEntity != null) {
                    // The chat screen is refreshed only while ChatUtils reports it showing.
                    // Otherwise the change is only saved and logged.
                    if (ChatUtils.isChatMainActivityShowing()) {
                        ChatMessageManager.getInstance().forceUpdateMessge(chatSessionEntity);
                    }
                    Logger.debug(TAG, chatSessionEntity.toString());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors are only printed and are not passed back to the caller.
                throwable.printStackTrace();
            }
        });
    }



}
