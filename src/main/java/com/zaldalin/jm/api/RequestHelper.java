/*
 * Creates POST builders preset with extra params: newTokenRequest adds the session user's token
 * and a fixed appKey, and newAppRequest adds only the appKey.
 */
package com.zaldalin.jm.api;

import com.lj.common.okhttp.OkHttpManager;
import com.lj.common.okhttp.builder.PostBuilder;
import com.zaldalin.jm.config2.UserSession;

class RequestHelper {

    static PostBuilder newTokenRequest() {
        return OkHttpManager.post()
                .addExtraParam("token", UserSession.getUser().getToken())
                .addExtraParam("appKey", "YOUR_APP_KEY");
    }

    static PostBuilder newAppRequest() {
        return OkHttpManager.post()
                .addExtraParam("appKey", "YOUR_APP_KEY");
    }
}
