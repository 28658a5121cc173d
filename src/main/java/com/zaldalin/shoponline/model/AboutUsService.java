/*
 * Fetches merchant information for a member number by passing it and the callback straight to
 * UserApi.getMerchantInfo.
 */
package com.zaldalin.shoponline.model;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.UserApi;
import com.zaldalin.jm.bean.AboutUsInfo;

public class AboutUsService {

    public void getAboutUs(String memberNo,ResponseCallback<AboutUsInfo> callback){
        UserApi.getMerchantInfo(memberNo,callback);
    }

}
