/*
 * Asks the server about the Android client's version, sending versionNo as a string with fixed
 * clientOS and appName values, and passes the reply to the caller's callback.
 */
package com.zaldalin.jm.api;

import com.lj.common.mvpbase.model.MvpModel;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.config.ApiBase;

/**
 * 应用客户端版本相关接口
 */
public class ClientApi extends ApiBase implements MvpModel
{

    /**
     * 检查应用客户端版本
     */
    public static void checkAppVersion(int versionNo, ResponseCallback callback)
    {
        RequestHelper.newTokenRequest().addParam("clientOS", "ANDROID")
                .addParam("clientVersion", String.valueOf(versionNo))
                .addParam("appName", "jukeim")
                .url(checkVersion)
                .build()
                .execute(callback);

    }
}
