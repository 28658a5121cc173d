/*
 * Runs the client home screen's three requests through MemberApi2 and passes each result to the
 * HomeView. loadHomeData fetches grouped member data, saveGroup moves a member to another group
 * and loadGuides fetches the shop's guides. Each callback checks isSuccess before using its
 * response. A callback error, an unsuccessful response or an exception while starting a request
 * each ends in that request's own error method. saveGroup and loadGuides take merchant, guide and
 * shop numbers from the UserSession user.
 */
package com.zaldalin.jm.ui.client.main;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.CMHeadTypeInfo;
import com.zaldalin.jm.bean.CMHomeInfo;
import com.zaldalin.jm.bean.GuideInfo;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ManageHomePresenter extends HomeContract.HomePresenter {

    /**
     * On success the view gets the list together with one type per entry; every failure goes to
     * onHomeError.
     */
    public void loadHomeData(String memberCode) {
        try {
            MemberApi2.queryMemberRepeat("true", memberCode,
                new ResponseCallback<List<CMHomeInfo>>() {

                    @Override
                    public void onError(Call call, Exception ex) {
                        // ex.getMessage() may be null, and it is passed on unchanged here.
                        getView().onHomeError(ex.getMessage());
                }

                @Override
                public void onResponse(List<CMHomeInfo> data) {
                        handleHomeData(data);
                    }

                    public void handleHomeData(List<CMHomeInfo> data) {
                    // isSuccess and getErrorMessage belong to the callback itself, so the list is
                    // read only when the response was marked successful.
                    if (this.isSuccess()) {
                        List<CMHeadTypeInfo> pmTypes = new ArrayList<>();
                        // Collects the type of each entry in order, so pmTypes.get(i) belongs to
                        // data.get(i); three groups give three types.
                        for (int i = 0; i < data.size(); i++) {
                            pmTypes.add(data.get(i).getPmTye());
                        }
                            getView().showHomeData(pmTypes, data);
                    } else {
                            getView().onHomeError(this.getErrorMessage());
                    }

                }

            });
        } catch (Exception ex) {
            // An exception while building or sending the request is printed and reported the same
            // way as a callback error.
            ex.printStackTrace();
            getView().onHomeError(ex.getMessage());
        }
    }

    /**
     * Moves the member into group pmTypeCode; code is the member's current codePmTypePm. Sent with
     * the session user's guide and merchant numbers.
     */
    public void saveGroup(String memberNo,String pmTypeCode,String code) {
        try{
            // A null user throws inside the try block and ends in onUpdateError.
            UserInfo user = UserSession.getUser();
            MemberApi2.submitMemberPmCode(user.getMemberNoGuid(), user.getMemberNoMerchant(),
                memberNo, pmTypeCode, code, new ResponseCallback<String>() {
                    @Override
                    public void onError(Call call, Exception ex) {
                        // Prefixing an empty string turns a null message into the text null, so
                        // onUpdateError never gets a null.
                        getView().onUpdateError("" + ex.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        handleSaveResult(response);
                    }

                    public void handleSaveResult(String ret) {
                        if (this.isSuccess()) {
                            // The response body is not read, and success reports an empty message.
                            getView().onUpdateSuccess("");
                        } else {
                            getView().onUpdateError(this.getErrorMessage());
                        }
                    }
                });

        }catch (Exception ex) {
            // An exception thrown while starting the request is printed and reported through
            // onUpdateError.
            ex.printStackTrace();
            getView().onUpdateError("" + ex.getMessage());
        }
    }

    public void loadGuides(){
        try {
            // As in saveGroup, a null user throws here and the catch block reports it through
            // onGuideError.
            UserInfo user = UserSession.getUser();
            MemberApi2.queryShopGuideData(user.getMemberNoMerchant(), user.getShopNo(), user.getMemberNoGuid(),
                new ResponseCallback<List<GuideInfo>>() {
                    @Override
                    public void onError(Call call, Exception ex) {
                        ex.printStackTrace();
                        getView().onGuideError(ex.getMessage());
                    }

                    @Override
                    public void onResponse(List<GuideInfo> guides) {
                        handleGuides(guides);
                    }
                    public void handleGuides(List<GuideInfo> guides) {
                        if (this.isSuccess()) {
                            // The guide list goes to the view as received from the callback.
                            getView().showGuides(guides);
                    } else {
                            getView().onGuideError(this.getErrorMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            getView().onGuideError(e.getMessage());
        }
    }

}
