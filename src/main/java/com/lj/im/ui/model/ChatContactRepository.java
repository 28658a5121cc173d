/*
 * Keeps a member's contact list in the local greenDAO store in step with the server and reports
 * the result to one callback. loadContacts reports the stored friends at once, then pages through
 * server rows newer than the larger of the stored maximum version and mSkippedVersion. For each
 * page it stores the rows whose wxFriends is not "0", refreshes sessions, sets pinyin names and
 * requests the next page, and when the server reports no more rows or fails it reports the stored
 * friends again. preloadContacts runs the same loop on a worker with pages of 500 and reports only
 * if a callback is set. getContactsForShare makes one large request and reports only that
 * response's friends.
 */
package com.lj.im.ui.model;

import android.text.TextUtils;
import android.util.Log;

import com.lj.business.zhongkong.dto.clientBean.RequestResponseParent;
import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.Logger;
import com.lj.im.api.ChatApi;
import com.lj.im.greendao.gen.WxContactInfoDao;
import com.lj.im.greendao.manager.ChatContactDaoManager;
import com.lj.im.greendao.manager.ChatSessionDaoManager;
import com.lj.im.greendao.manager.ImGreenDaoManager;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.utils.ContactNameUtils;
import com.lj.im.ui.utils.PinyinUtils;
import com.lj.im.ui.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Des:加载联系人数据
 */

public class ChatContactRepository implements ChatContactModel {

    private final String TAG = getClass().getSimpleName();

    /**
     * May be null: getContactsForShare and preloadEnded check it, but getLocalWxContactInfos calls
     * it directly, so loadContacts needs a non-null callback.
     */
    private ChatContactModel.Callback mCallback;
    /**
     * Highest version of a page that held only non-friends; such rows are not stored, so the next
     * request starts after them rather than at the stored maximum.
     */
    private long mSkippedVersion;

    public ChatContactRepository(ChatContactModel.Callback callback) {
        mCallback = callback;
    }

    @Override
    public void loadContacts(String userId, String memberNoGm, String appkey, int pageSize) {
        // Stored contacts are reported before the network request, so the callback normally fires
        // twice: once now and once more when the server has nothing newer or the request fails.
        getLocalWxContactInfos(memberNoGm);
        checkVersions(userId, memberNoGm, "", pageSize);
    }

    @Override
    public void preloadContacts() {
        // Reads user info from ImUiManager on the calling thread; getUserInfo() must return
        // non-null here, before the work moves to the worker.
        final String userId = ImUiManager.getUserInfo().getMemberNoMerchant();
        final String memberNoGm = ImUiManager.getUserInfo().getMemberNoGuid();
        final String appkey = ImUiManager.getUserInfo().getNoWx();
        final int pageSize = 500;
        // The preload fills the database, then reports the stored contacts to mCallback, if any.
        ThreadUtils.execute(new Runnable() {

            @Override
            public void run() {
                // preloadContactFromNet is synchronized on this repository, so a preload request
                // is never built while another thread holds that lock.
                preloadContactFromNet(userId, memberNoGm, appkey, pageSize);
            }
        });
    }


    /**
     * 获取通讯录全部联系人，用于分享
     */
    @Override
    public void getContactsForShare() {
        // Passes version "0" and a page size of 100000 and never asks for a second page, so at
        // most one response's rows are read.
        ChatApi.findFriends(ImUiManager.getUserInfo().getMemberNoMerchant(), ImUiManager.getUserInfo().getMemberNoGuid(), ImUiManager.getUserInfo().getNoWx(), "0", 0,
                100000, new ResponseCallback<RequestResponseParent<WxContactInfo>>() {
                    @Override
                    public void onResponse(RequestResponseParent<WxContactInfo> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A null exception still yields a failure message, with an empty reason.
                        if (mCallback != null) {
                            mCallback.fail(String.format("获取联系人失败:%s",
                                    e == null ? "" : e.getMessage()));
                        }
                    }

                    public void handleResponse(RequestResponseParent<WxContactInfo> parent) {
                        // isSuccess() comes from ResponseCallback. A failed response, a total of 0
                        // or null rows ends here without calling success or fail, so the caller
                        // gets no answer at all.
                        if (isSuccess() && isSuccess() && parent != null && parent.getTotal() > 0) {// 获取成功
                            if (parent.getRows() != null) {// 返回的新增联系人不为空
                                final List<WxContactInfo> allRows = parent.getRows();
                                Log.e("contactsync", "rows0 80: " + allRows);
                                final List<WxContactInfo> rows = new ArrayList<>();
                                for (WxContactInfo info : allRows) {
                                    String wxFriends = info.getWxFriends();
                                    // Rows whose wxFriends is exactly "0" are dropped, while a
                                    // null wxFriends counts as a friend and is kept.
                                    if (wxFriends != null && wxFriends.equals("0")){
                                        continue;
                                    }
                                    rows.add(info);
                                }
                                Log.e("contactsync", "rows 91: " + rows);
                                if (rows.size() > 0) {
                                    // 更新联系人后，更新会话布局
                                    ChatSessionDaoManager.updateAllSessionsWhenContactChanged(rows);
                                    for (WxContactInfo contactInfo : rows) {
                                        // Both pinyin forms are taken from the display name chosen
                                        // by ContactNameUtils, which can differ from the raw
                                        // nickname field.
                                        String contactNameTmp = ContactNameUtils.getName(contactInfo);
                                        String namePinyin = PinyinUtils.getPinyin(contactNameTmp);
                                        String pingyinAll = PinyinUtils.getPinyinAll(contactNameTmp);
                                        contactInfo.setNamePinyin(namePinyin);
                                        contactInfo.setPingyinAll(pingyinAll);
                                        Logger.log(TAG, String.format("拼音昵称:%s", namePinyin));
                                    }
                                    // The first row's version is only logged and is not used to
                                    // drive any later request.
                                    long firstVersion = rows.get(0).getVersion();
                                    Logger.log(TAG, String.format("第一个版本号:%s", firstVersion));
                                    // 更新本地数据库,插入新增联系人
                                    ImGreenDaoManager.getInstance().getWritableDaoSession().getWxContactInfoDao().insertOrReplaceInTx(rows);
                                    if (mCallback != null) {
                                        // The callback receives only this response's friends, not
                                        // the whole stored list.
                                        mCallback.success(rows);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * An empty or null memberNoGm reports a failure and skips the query. Otherwise success is
     * always called with the stored friends of that member, possibly an empty list, and rows whose
     * wxFriends is "0" are left out as in the network paths.
     */
    private void getLocalWxContactInfos(String memberNoGm) {
        if (TextUtils.isEmpty(memberNoGm)) {
            mCallback.fail("导购编号为空.");
            return;
        }
        final List<WxContactInfo> queryList = ImGreenDaoManager.getInstance().getReadableDaoSession().getWxContactInfoDao().
                queryBuilder().where(WxContactInfoDao.Properties.MemberNoGm.eq(memberNoGm)).list();
        List<WxContactInfo> contactList = new ArrayList<>();
        if (queryList != null) {
            for (WxContactInfo contactInfo:queryList) {
                Logger.log(TAG, "联系人信息:" + contactInfo);
                String wxFriends = contactInfo.getWxFriends();
                if (wxFriends != null && wxFriends.equals("0")){
                    continue;
                }
                contactList.add(contactInfo);
            }
        }
        mCallback.success(contactList);
    }

    private void checkVersions(final String userId, final String memberNoGm, final String appkey, final int pageSize) {
        Log.e("contactsync", "getLocalMaxVersion  156: " + ChatContactDaoManager.getLocalMaxVersion());
        // 请求后台查询比本地最大版本号更新的联系人
        ChatApi.findFriends(userId, memberNoGm,
                appkey, "" + Math.max(ChatContactDaoManager.getLocalMaxVersion(), mSkippedVersion), 0,
                pageSize, new ResponseCallback<RequestResponseParent<WxContactInfo>>() {
                    @Override
                    public void onResponse(RequestResponseParent<WxContactInfo> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed request still ends the load by reporting the stored contacts,
                        // so the second callback fires even when offline.
                        getLocalWxContactInfos(memberNoGm);
                    }

                    public void handleResponse(RequestResponseParent<WxContactInfo> parent) {
                        Log.e("contactsync", "response 160: " + parent);
                        // Three outcomes: a failed query or a total of 0 reports stored contacts;
                        // a page with friends is stored and followed by the next request; a page
                        // of only non-friends moves the cursor and is followed by the next
                        // request.
                        if (isSuccess()) {// 查询成功
                            if (isSuccess() && parent != null && parent.getTotal() > 0) {// 获取成功
                                if (parent.getRows() != null) {// 返回的新增联系人不为空
                                    final List<WxContactInfo> allRows = parent.getRows();
                                    Log.e("contactsync", "rows0 151: " + allRows);
                                    final List<WxContactInfo> rows = new ArrayList<>();
                                    for (WxContactInfo info : allRows) {
                                        String wxFriends = info.getWxFriends();
                                        if (wxFriends != null && wxFriends.equals("0")){
                                            continue;
                                        }
                                        rows.add(info);
                                    }
                                    Log.e("contactsync", "rows 163: " + rows);
                                    // If every returned row has wxFriends "0", none is stored and
                                    // the next page starts after them. If rows is null while total
                                    // is above 0, nothing is stored, no further page is requested
                                    // and no callback fires.
                                    if (rows.size() > 0) {
                                        // 更新联系人后，更新会话布局
                                        ChatSessionDaoManager.updateAllSessionsWhenContactChanged(rows);
                                        for (WxContactInfo contactInfo : rows) {
                                            String contactNameTmp = ContactNameUtils.getName(contactInfo);
                                            String namePinyin = PinyinUtils.getPinyin(contactNameTmp);
                                            String pingyinAll = PinyinUtils.getPinyinAll(contactNameTmp);
                                            contactInfo.setNamePinyin(namePinyin);
                                            contactInfo.setPingyinAll(pingyinAll);
                                            Logger.log(TAG, String.format("拼音昵称:%s", namePinyin));
                                        }
                                        long firstVersion = rows.get(0).getVersion();
                                        Logger.log(TAG, String.format("第一个版本号:%s", firstVersion));
                                        // 更新本地数据库,插入新增联系人
                                        ImGreenDaoManager.getInstance().getWritableDaoSession().getWxContactInfoDao().insertOrReplaceInTx(rows);

                                        // 继续请求后续新增联系人
                                        checkVersions(userId, memberNoGm, appkey, pageSize);
                                    } else if (!allRows.isEmpty()) {
                                        // Without advancing mSkippedVersion, a page of only
                                        // non-friends would leave the cursor unchanged and the
                                        // same page would be requested forever.
                                        skipVersions(allRows);
                                        checkVersions(userId, memberNoGm, appkey, pageSize);
                                    }
                                }
                            } else {// 没有更新的联系人
                                getLocalWxContactInfos(memberNoGm);
                            }
                        } else {// 查询失败
                            getLocalWxContactInfos(memberNoGm);
                        }
                    }
                });
    }

    /**
     * Only ever raises the value and never resets it, so it lasts for the life of this repository
     * and is shared by loadContacts and the preload. Example: a page with versions 151, 152 and
     * 160 sets it to 160 if it was lower.
     */
    private void skipVersions(List<WxContactInfo> rows) {
        for (WxContactInfo info : rows) {
            mSkippedVersion = Math.max(mSkippedVersion, info.getVersion());
        }
    }

    /**
     * The lock covers building and issuing one request, and each later page re-enters through the
     * response callback.
     */
    private synchronized void preloadContactFromNet(final String userId, final String memberNoGm, final String appkey, final int pageSize) {
        Log.e("contactsync", "getLocalMaxVersion  224: " + ChatContactDaoManager.getLocalMaxVersion());

        ChatApi.findFriends(userId, memberNoGm,
                appkey, "" + Math.max(ChatContactDaoManager.getLocalMaxVersion(), mSkippedVersion), 0,
                pageSize, new ResponseCallback<RequestResponseParent<WxContactInfo>>() {
                    @Override
                    public void onResponse(RequestResponseParent<WxContactInfo> response) {
                        handleResponse(response);
                    }

                    // A network error ends the preload.
                    @Override
                    public void onError(Call call, Exception e) {
                        preloadEnded(memberNoGm);
                    }

                    public void handleResponse(RequestResponseParent<WxContactInfo> parent) {
                        Log.e("contactsync", "response 230: " + parent);
                        // A failed or empty response ends the loop.
                        if (isSuccess() && parent != null && parent.getTotal() > 0) {// 获取成功
                            if (parent.getRows() != null) {// 返回的新增联系人不为空
                                final List<WxContactInfo> allRows = parent.getRows();
                                Log.e("contactsync", "rows0 220: " + allRows);
                                final List<WxContactInfo> rows = new ArrayList<>();
                                for (WxContactInfo info : allRows) {
                                    String wxFriends = info.getWxFriends();
                                    if (wxFriends != null && wxFriends.equals("0")){
                                        continue;
                                    }
                                    rows.add(info);
                                }
                                Log.e("contactsync", "rows 230: " + rows);
                                if (rows.size() > 0) {
                                    // 更新联系人后，更新会话布局
                                    ChatSessionDaoManager.updateAllSessionsWhenContactChanged(rows);
                                    for (WxContactInfo contactInfo : rows) {
                                        String wxFriends = contactInfo.getWxFriends();
                                        Log.e("contactsync", "wxFriends 213: " + wxFriends);
                                        if (wxFriends != null && wxFriends.equals("0")){
                                            continue;
                                        }
                                        String contactNameTmp = ContactNameUtils.getName(contactInfo);
                                        String namePinyin = PinyinUtils.getPinyin(contactNameTmp);
                                        String pingyinAll = PinyinUtils.getPinyinAll(contactNameTmp);
                                        contactInfo.setNamePinyin(namePinyin);
                                        contactInfo.setPingyinAll(pingyinAll);
                                        Logger.log(TAG, String.format("拼音昵称:%s", namePinyin));
                                    }
                                    // Logged only; the next cursor comes from the store and
                                    // mSkippedVersion, not from this value.
                                    long firstVersion = rows.get(0).getVersion();
                                    Logger.log(TAG, String.format("第一个版本号:%s", firstVersion));
                                    // 更新本地数据库,插入新增联系人
                                    ImGreenDaoManager.getInstance().getWritableDaoSession().getWxContactInfoDao().insertOrReplaceInTx(rows);
                                    // 继续请求后续新增联系人
                                    preloadContactFromNet(userId, memberNoGm, appkey, pageSize);
                                    // Returning here keeps preloadEnded from running for a page
                                    // that leads to another request; only the last response of the
                                    // loop reports.
                                    return;
                                } else if (!allRows.isEmpty()) {
                                    skipVersions(allRows);
                                    preloadContactFromNet(userId, memberNoGm, appkey, pageSize);
                                    // Same as above for a page of only non-friends: the cursor
                                    // moves past them and the loop goes on without reporting.
                                    return;
                                }
                            }
                        }
                        // Reached on a failed response, a total of 0, null rows, or rows that are
                        // non-null but empty.
                        preloadEnded(memberNoGm);
                    }
                });
    }

    /**
     * With no callback set the preload ends silently; otherwise the stored friends, now including
     * everything the preload inserted, are reported.
     */
    private void preloadEnded(String memberNoGm) {
        if (mCallback != null) {
            getLocalWxContactInfos(memberNoGm);
        }
    }

}
