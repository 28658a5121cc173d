package com.zaldalin.jm.api;

import com.lj.common.mvpbase.model.MvpModel;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.config.ApiBase;

/**
 * The user's own account: login, password, profile, card, and the city and area data.
 * Login and the password reset carry no token, for no user is logged in yet.
 */
public class UserApi extends ApiBase implements MvpModel {

    public static void login(String mobile, String password, ResponseCallback callback) {
        RequestHelper.newAppRequest()
                .addParam("mobile", mobile)
                .addParam("password", password)
                .url(appLogin)
                .build().execute(callback);
    }

    public static void sendVerifyCode(String mobile, ResponseCallback callback) {
        RequestHelper.newAppRequest().addParam("mobile", mobile).url(getValideCode).build().execute(callback);
    }

    /**
     * Sets a new password with the code sent by sendVerifyCode.
     */
    public static void updatePassword(String mobile, String code, String password, ResponseCallback callback) {
        RequestHelper.newAppRequest()
                .addParam("mobile", mobile)
                .addParam("code", code)
                .addParam("password", password)
                .url(updatePwd)
                .build().execute(callback);
    }

    /**
     * Saves the guide's or shop manager's own profile, in the order UserInfoActivity passes it.
     */
    public static void updateMemberInfo(String memberNo, String memberName, String memberType, String email, String areaCode,
                                        String provinceCode, String cityCode, String fromStore, String address,
                                        String gender, String headAddress, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("memberNo", memberNo)
                .addParam("memberName", memberName)
                .addParam("memberType", memberType)
                .addParam("email", email)
                .addParam("areaCode", areaCode)
                .addParam("provinceCode", provinceCode)
                .addParam("cityCode", cityCode)
                .addParam("fromStore", fromStore)
                .addParam("address", address)
                .addParam("gender", gender)
                .addParam("headAddress", headAddress)
                .url(updateGuidOrManager)
                .build().execute(callback);
    }

    /**
     * The return object is the version of the server's city and area data.
     */
    public static void getAreaVersion(ResponseCallback callback) {
        RequestHelper.newTokenRequest().url(getAreaVersion).build().execute(callback);
    }

    /**
     * All provinces, cities and counties.
     */
    public static void getAllAreas(ResponseCallback callback) {
        RequestHelper.newTokenRequest().url(findAllList).build().execute(callback);
    }

    /**
     * The area codes with their names.
     */
    public static void getAreaCodeList(ResponseCallback callback) {
        RequestHelper.newTokenRequest().url(findAreaCodeList).build().execute(callback);
    }

    public static void getMerchantInfo(String merchantNo, ResponseCallback callback) {
        RequestHelper.newTokenRequest().addParam("merchantNo", merchantNo).url(findAgreementMerchant).build().execute(callback);
    }

    /**
     * The guide's business card.
     */
    public static void getGuideCard(String memberNoGuid, ResponseCallback callback) {
        RequestHelper.newTokenRequest().addParam("memberNoGm", memberNoGuid).url(findGuidCard).build().execute(callback);
    }

    /**
     * The shop's guides and managers.
     */
    public static void findGuidsAndManagers(String merchantNo, String shopNo, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("merchantNo", merchantNo)
                .addParam("shopNo", shopNo)
                .url(findGuidsAndManagers)
                .build().execute(callback);
    }

    public static void addSuggest(String merchantNo, String merchantName, String memberNo, String memberName,
                                  String memberType, String content, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("merchantNo", merchantNo)
                .addParam("merchantName", merchantName)
                .addParam("memberNo", memberNo)
                .addParam("memberName", memberName)
                .addParam("memberType", memberType)
                .addParam("content", content)
                .url(addSuggest)
                .build().execute(callback);
    }

    /**
     * Sets the address of the guide's uploaded QR code.
     */
    public static void updateGuidQcord(String qcord, String memberNoGuid, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("qcord", qcord)
                .addParam("memberNoGm", memberNoGuid)
                .url(updateGuidQcord)
                .build().execute(callback);
    }
}
