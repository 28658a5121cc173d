/*
 * Loads the shop's member groups and narrows them into two client lists for the view: members with
 * a WeChat number, and members with a mobile number but no WeChat number. Both loaders call
 * showLoading and then MemberApi2.queryMemberRepeat with "false" and the session user's
 * getMemberNoGuid value. The reply is handled in an anonymous ResponseCallback that drops the
 * first two groups and filters each remaining group's detail list in place. loadWxClients passes
 * the result to showHomeList, and loadMobileClients passes it to appendHomeList.
 */
package com.zaldalin.jm.ui.today.task.chat.push;

import android.text.TextUtils;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.Logger;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.CMHeadTypeDetailInfo;
import com.zaldalin.jm.bean.CMHomeInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.today.task.chat.contract.HomeContract;

import java.util.List;

public class ClientSelectPresenter extends HomeContract.Presenter
{
    @Override
    public void loadWxClients()
    {
        getView().showLoading();
        // Requires a logged-in user, because getUser() is dereferenced before the try block and so
        // the catch below does not cover it.
        String shopNo = UserSession.getUser().getMemberNoGuid();
        try
        {
            MemberApi2.queryMemberRepeat("false", shopNo, new ResponseCallback<List<CMHomeInfo>>()
            {
                @Override
                public void onResponse(List<CMHomeInfo> obj)
                {

                    // isSuccess() is inherited from ResponseCallback and is checked before obj is
                    // read, so a failed reply never reaches the size check.
                    if (isSuccess())
                    {
                        Logger.log(ClientSelectPresenter.class.getSimpleName(), obj + "");
                        // With two or fewer groups nothing is left after skipping the first two,
                        // so showNoData is called instead of passing a list.
                        if (obj.size() > 2)
                        {
                            // the first two groups are skipped; members without a WeChat number are dropped
                            obj = obj.subList(2, obj.size());
                            // length stays fixed because only the inner detail lists shrink, never
                            // obj. subList keeps the groups from the reply, so the filtered detail
                            // lists are the ones the view receives.
                            int length = obj.size();
                            for (int index = 0; index < length; index++)
                            {
                                // Assumes getDetail() is never null and returns a list that
                                // supports remove.
                                List<CMHeadTypeDetailInfo> detailInfos = obj.get(index).getDetail();
                                int detailSize = detailInfos.size();
                                // Example: details [A(wx), B(empty), C(wx)]. B is removed at index
                                // 1, detailIndex steps back to 0 and then forward to 1, and
                                // detailSize drops to 2. C, now at index 1, is still checked, so
                                // the result is [A, C].
                                for (int detailIndex = 0; detailIndex < detailSize; detailIndex++)
                                {
                                    if (TextUtils.isEmpty(detailInfos.get(detailIndex).getNoWx()))
                                    {
                                        // Removing an item shifts the later items left.
                                        // Decrementing both the index and the size keeps the next
                                        // item from being skipped and keeps the loop inside the
                                        // shortened list.
                                        detailInfos.remove(detailIndex);
                                        detailIndex--;
                                        detailSize--;
                                    }
                                }
                            }
                            getView().showHomeList(obj);
                        }
                        else
                        {
                            getView().showNoData();
                        }
                    }
                    else
                    {
                        // A non-success reply and a transport error both show the load failure.
                        getView().showLoadFailed();
                    }
                }

                @Override
                public void onError(okhttp3.Call call, Exception error)
                {
                    error.printStackTrace();
                    getView().showLoadFailed();
                }
            });
        }
        catch (Exception e)
        {
            // This path only prints the trace and calls no view method.
            e.printStackTrace();
        }
    }

    @Override
    public void loadMobileClients()
    {
        getView().showLoading();
        String shopNo = UserSession.getUser().getMemberNoGuid();
        try
        {
            MemberApi2.queryMemberRepeat("false", shopNo, new ResponseCallback<List<CMHomeInfo>>()
            {
                @Override
                public void onResponse(List<CMHomeInfo> obj)
                {
                    if (isSuccess())
                    {
                        Logger.log(ClientSelectPresenter.class.getSimpleName(), obj + "");
                        // The reply shape, the skipping of the first two groups and the showNoData
                        // case are the same as in loadWxClients.
                        if (obj.size() > 2)
                        {
                            // keep only members that have a mobile number but no WeChat number
                            obj = obj.subList(2, obj.size());
                            int length = obj.size();
                            for (int index = 0; index < length; index++)
                            {
                                List<CMHeadTypeDetailInfo> detailInfos = obj.get(index).getDetail();
                                int detailSize = detailInfos.size();
                                for (int detailIndex = 0; detailIndex < detailSize; detailIndex++)
                                {
                                    // Example: a member with noWx "w1" is removed, a member with
                                    // empty noWx and mobile "m1" is kept, and a member with both
                                    // empty is removed.
                                    if (!TextUtils.isEmpty(detailInfos.get(detailIndex).getNoWx()) || TextUtils.isEmpty(detailInfos.get(detailIndex).getMobile()))
                                    {
                                        detailInfos.remove(detailIndex);
                                        detailIndex--;
                                        detailSize--;
                                    }
                                }
                            }
                            // This is the only difference from loadWxClients in how the filtered
                            // list is handed over.
                            getView().appendHomeList(obj);
                        }
                        else
                        {
                            getView().showNoData();
                        }
                    }
                    else
                    {
                        getView().showLoadFailed();
                    }
                }

                @Override
                public void onError(okhttp3.Call call, Exception error)
                {
                    error.printStackTrace();
                    getView().showLoadFailed();
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
