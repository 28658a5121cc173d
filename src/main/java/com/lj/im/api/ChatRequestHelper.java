/*
 * Starts each chat POST with two extra parameters. The token comes from the user info and the
 * appKey from the config's shop number, and both are read afresh on every call.
 */
package com.lj.im.api;

import com.lj.common.okhttp.OkHttpManager;
import com.lj.common.okhttp.builder.PostBuilder;
import com.lj.im.ui.ImUiManager;

public class ChatRequestHelper {

    public static PostBuilder createBaseRequest() {
        return OkHttpManager.post()
                .addExtraParam("token", ImUiManager.getUserInfo().getToken())
                .addExtraParam("appKey", ImUiManager.getConfig().getShopNo());
    }
}
