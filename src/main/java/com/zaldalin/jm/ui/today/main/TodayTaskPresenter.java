/*
 * Fetches the data for the today-task screen and passes each result to the matching TodayTaskView
 * method. Each public method starts one asynchronous request, and its callback checks isSuccess.
 * On success the payload goes to a show method. A failure or a transport error goes to that
 * method's error channel: showError, showManageWorkError or showCountError. checkEshopStatus also
 * writes the eshop entrance flag into UserSession. The presenter keeps no fields, so the methods
 * can be called in any order.
 */
package com.zaldalin.jm.ui.today.main;

import android.text.TextUtils;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.Logger;
import com.zaldalin.jm.api.MemberApi;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.AboutUsInfo;
import com.zaldalin.jm.bean.ManagerItemWrokInfo;
import com.zaldalin.jm.bean.TodayTaskInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.shoponline.model.AboutUsService;

import java.util.ArrayList;

public class TodayTaskPresenter extends TodayTaskContract.TodayTaskBasePresenter {

    /**
     * 加载任务信息
     */
    public void loadTaskInfo(String memberNoGm, String merchantNo) {
        // The try/catch catches exceptions thrown while the request starts, and sends them to
        // showError in the same way as a failed response.
        try {
            MerchantApi.queryMemberInfo(memberNoGm, merchantNo, new ResponseCallback<TodayTaskInfo>() {

                @Override
                public void onResponse(TodayTaskInfo taskInfo) {
                    // isSuccess and getErrorMessage come from the callback, so they describe this
                    // response only.
                    if (isSuccess()) {
                        getView().showTaskInfo(taskInfo);
                    } else {
                        getView().showError(getErrorMessage());
                    }
                }

                @Override
                public void onError(okhttp3.Call call, Exception e) {
                    getView().showError(e.getMessage());
                }
            });
        } catch (Exception e) {
            getView().showError(e.getMessage());
        }
    }

    /**
     * 获取任务信息,结果交给 showUpdatedTaskInfo
     */
    public void updateTaskInfo(String memberNoGm, String memberNoShop, String merchantNo, String shopNo) {
        // Unlike loadTaskInfo, this sends both member numbers and the shop number. Success goes to
        // showUpdatedTaskInfo, while failures still share showError.
        try {
            MerchantApi.loadShopWorkInfo(memberNoGm, memberNoShop, merchantNo, shopNo, new ResponseCallback<TodayTaskInfo>() {

                @Override
                public void onResponse(TodayTaskInfo todayTaskInfo) {
                    if (isSuccess()) {
                        getView().showUpdatedTaskInfo(todayTaskInfo);
                    } else {
                        getView().showError(getErrorMessage());
                    }
                }

                @Override
                public void onError(okhttp3.Call call, Exception e) {
                    getView().showError(e.getMessage());
                }
            });
        } catch (Exception e) {
            getView().showError(e.getMessage());
        }
    }

    /**
     * Loads the shop's management work list. Its errors go to showManageWorkError, which keeps
     * them apart from the task-info errors sent to showError.
     */
    public void loadManageWork(String shopNo, String merchantNo) {
        try {
            MerchantApi.queryShopInfo(shopNo, merchantNo, new ResponseCallback<ArrayList<ManagerItemWrokInfo>>() {

                @Override
                public void onResponse(ArrayList<ManagerItemWrokInfo> managerItemWrokInfos) {
                    if (isSuccess()) {
                        getView().showManageWorkList(managerItemWrokInfos);
                    } else {
                        getView().showManageWorkError(getErrorMessage());
                    }
                }

                @Override
                public void onError(okhttp3.Call call, Exception e) {
                    getView().showManageWorkError(e.getMessage());
                }
            });
        } catch (Exception e) {
            getView().showManageWorkError(e.getMessage());
        }
    }

    /**
     * 加载界面显示数量
     */
    public void loadWorkCount(String shopNo) {
        try {
            // Uses the untyped ResponseCallback, so the value comes from getReturnObject as a
            // string and the parameter o is ignored.
            MemberApi.getNotices(new ResponseCallback() {
                @Override
                public void onResponse(Object o) {
                    try {
                        if (isSuccess()) {
                            String returnObject = getReturnObject();
                            Logger.info("TodayPresenter","returnObject 124--->" + returnObject);
                            // The return object must be a decimal integer string: "12" shows 12. A
                            // non-numeric value throws NumberFormatException, which the inner
                            // catch turns into showCountError.
                            getView().showCount(Integer.parseInt(returnObject));
                        }else {
                            getView().showCountError(getErrorMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getView().showCountError(getErrorMessage());
                    }
                }

                @Override
                public void onError(okhttp3.Call call, Exception e) {
                    getView().showCountError(getErrorMessage());
                }
            });
        }catch (Exception e) {
            // Exceptions thrown while the request starts are only printed, so in that case the
            // view receives no count error.
            e.printStackTrace();
        }
    }

    /**
     * 获取电商状态
     */
    public void checkEshopStatus(String merchantNo) {
        // A null or empty merchantNo skips the request and leaves both the view and the
        // UserSession flag unchanged.
        if (!TextUtils.isEmpty(merchantNo)) {
            Logger.info("TodayPresenter", "获取商户电商状态,商户号:" + merchantNo);
            AboutUsService service = new AboutUsService();
            service.getAboutUs(merchantNo, new ResponseCallback<AboutUsInfo>() {
                @Override
                public void onResponse(AboutUsInfo aboutUsInfo) {
                    // When isSuccess is false, or the response succeeds but aboutUsInfo is null,
                    // neither show method runs and the session flag keeps its previous value.
                    if (isSuccess()) {
                        if (aboutUsInfo != null) {
                            // A null status also counts as closed, as does a missing nested DTO.
                            if (aboutUsInfo.getFindMerchantReturnDto() != null
                                    && aboutUsInfo.getFindMerchantReturnDto().eshopStatus != null) {
                                // eshopStatus 为 "use" 时开启,其他值视为关闭
                                if ("use".equals(aboutUsInfo.getFindMerchantReturnDto().eshopStatus)) {
                                    getView().showEshopOpen();
                                    // The view state and the session flag are always set together,
                                    // so later screens see the same open or closed state.
                                    UserSession.setEshopEntrance(true);
                                }else {
                                    getView().showEshopClosed();
                                    UserSession.setEshopEntrance(false);
                                }
                            }else {
                                getView().showEshopClosed();
                                UserSession.setEshopEntrance(false);
                            }
                        }
                    }else {
                        Logger.info("TodayPresenter", "获取电商状态失败");
                    }
                }

                @Override
                public void onError(okhttp3.Call call, Exception e) {
                    // A transport error counts as closed and also clears the session flag.
                    getView().showEshopClosed();
                    UserSession.setEshopEntrance(false);
                }
            });
        }
    }

}
