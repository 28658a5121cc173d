/*
 * Loads the current user's chat sessions from the local greenDAO database off the calling thread
 * and hands them to the Callback. It also writes a session back when its unread count is reset.
 * Both load methods hand ThreadUtils a task that runs the same query.
 */
package com.lj.im.ui.model;

import android.text.TextUtils;

import com.lj.im.config.IMUserInfo;
import com.lj.im.greendao.gen.ChatSessionEntityDao;
import com.lj.im.greendao.manager.ChatSessionDaoManager;
import com.lj.im.greendao.manager.ImGreenDaoManager;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.ChatSessionEntity;
import com.lj.im.ui.utils.ThreadUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ChatMessageRepository implements ChatMessageModel {
    private static final String TAG = "ChatMessageRepository";
    private Callback mCallback;

    public ChatMessageRepository(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public void loadSessionListFirst() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                getLocalSessionList();
            }
        });
    }


    @Override
    public void reloadSessionList() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                getLocalSessionList();
            }
        });
    }

    /**
     * Synchronized, so overlapping loads run their queries one at a time. Sessions are filtered by
     * the user's MemberNoGuid and ordered by CreateTime, newest first. forCurrentThread binds the
     * query to the thread running it, and the Callback is called on that same thread. A missing
     * user or an empty member number yields onFailed with code -1.
     */
    private synchronized void getLocalSessionList() {
        IMUserInfo userInfo = ImUiManager.getUserInfo();

        if (userInfo != null) {
            String memberNoGm = userInfo.getMemberNoGuid();
            if (!TextUtils.isEmpty(memberNoGm)) {
                List<ChatSessionEntity> list = ImGreenDaoManager.getInstance().getReadableDaoSession().getChatSessionEntityDao().queryBuilder()
                        .where(ChatSessionEntityDao.Properties.MemberNoGm.eq(memberNoGm)).orderDesc(ChatSessionEntityDao.Properties.CreateTime).build().forCurrentThread().list();
                mCallback.onSuccess(list);
            } else {
                mCallback.onFailed(-1, "导购编号为空");
            }
        } else {
            mCallback.onFailed(-1, "导购编号为空");
        }
    }

    /**
     * Persists the entity exactly as given, on an io thread. No field is changed here, and any
     * failure is only printed.
     */
    @Override
    public void resetUnreadCount(ChatSessionEntity entity) {
        Observable.just(entity)
                .doOnNext(new Consumer<ChatSessionEntity>() {
                    @Override
                    public void accept(ChatSessionEntity chatSessionEntity) {
                        ChatSessionDaoManager.update(chatSessionEntity);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ChatSessionEntity>() {
                    @Override
                    public void accept(ChatSessionEntity chatSessionEntity) {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

    }
}
