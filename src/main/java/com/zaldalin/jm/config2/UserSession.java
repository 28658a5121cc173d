/*
 * Holds the signed-in user in a static field loaded from preferences and keeps the IM module's
 * profile in step with it. getUser loads the stored user lazily, and login stores a new user both
 * in memory and as JSON in preferences. refreshUser reloads the user from preferences and pushes
 * it to the IM side. logout clears the field, the stored user, the password and the shop-entrance
 * flag, then logs out of IM. autoLogin replays the saved account and password and either completes
 * a login or falls into that same logout path.
 */
package com.zaldalin.jm.config2;

import android.text.TextUtils;

import com.lj.common.base.PreferenceUtils;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.ToastUtil;
import com.lj.im.caller.ImCaller;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.UserApi;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.event.ImUserSync;
import com.zaldalin.jm.ui.MainActivity;
import com.zaldalin.jm.util.JsonUtils;
import com.zaldalin.jm.util.PrefsUtil;

import okhttp3.Call;

public class UserSession {

    private static UserInfo user;

    public static UserInfo getUser() {
        if (user == null) {
            synchronized (UserSession.class) {
                if (user == null) {
                    user = PrefsUtil.getUserInfo();
                }
            }
        }
        return user;
    }

    public static String getMemberNo() {
        if (user == null) {
            getUser();
        }
        // A member type of exactly "SHOP" selects the shop member number; any other type,
        // including null, returns the guide number.
        if ("SHOP".equals(user.getMemberType())) {
            return user.getMemberNoShop();
        }
        return user.getMemberNoGuid();
    }

    public static boolean isShopMember() {
        UserInfo user = getUser();
        if (user != null) {
            return "SHOP".equals(user.getMemberType());
        }
        return false;
    }

    public static void refreshUser() {
        if (user == null) {
            getUser();
        }
        // Reloads from preferences even when getUser has just filled the field, then pushes the
        // result into the IM profile; if nothing is stored, syncUser receives null and redirects
        // to login.
        user = PrefsUtil.getUserInfo();
        // 设置IM资料
        ImUserSync.syncUser(user);
        ImCaller.preloadContacts();
    }

    private static void saveUserInfo(String userJson) {
        PrefsUtil.saveUserInfo(userJson);
    }

    public static void login(UserInfo userInfo) {
        // The field is set before the IM sync and the save, so later getUser calls return this
        // user without reading preferences.
        user = userInfo;
        // 设置IM资料
        ImUserSync.syncUser(userInfo);
        // 保存用户信息
        saveUserInfo(JsonUtils.toJson(userInfo));
    }

    public static void logout() {
        user = null;
        // Clears the second copy of the user as well: the JSON that login saved to preferences is
        // replaced with an empty string.
        saveUserInfo("");
        PrefsUtil.clearPassword();
        clearEshopEntrance();
        // Passing null makes syncUser redirect to the login screen instead of updating the IM
        // profile.
        ImUserSync.syncUser((UserInfo) null);
        ImCaller.logout();
    }

    public static String getUploadUrl() {
        return getUser().getUploadUrl();
    }

    public static String resolveUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Relative paths get the user's upload URL as a prefix: with upload base B,
            // "img/a.png" becomes B + "img/a.png". Anything starting with "http", including https,
            // is kept as is, and a null or empty value becomes "".
            if (!url.startsWith("http")) {
                url = getUploadUrl() + url;
            }
        } else {
            url = "";
        }
        return url;
    }

    public static void autoLogin(final MainActivity activity) {
        try {
            UserApi.login(
                    PrefsUtil.getString("s_account", ""),
                    PrefsUtil.getString("s_password", ""),
                    new ResponseCallback<UserInfo>() {

                        @Override
                        public void onError(Call call, Exception e) {
                            onLoginFailed(activity);
                        }

                        @Override
                        public void onResponse(UserInfo response) {
                            handleLogin(response);
                        }

                        public void handleLogin(UserInfo userInfo) {
                            // isSuccess is the response callback's own status check; only when it
                            // passes is the user stored, refreshed into IM and reported to the
                            // activity.
                            if (isSuccess()) {
                                PrefsUtil.setLoginByActivity(false);
                                UserSession.login(userInfo);
                                UserSession.refreshUser();
                                activity.onLogin();
                            } else {
                                onLoginFailed(activity);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            onLoginFailed(activity);
        }
    }

    private static void onLoginFailed(MainActivity activity) {
        ToastUtil.showShortAppToastRes(R.string.login_died);
        // logging out opens the login screen on a cleared task
        UserSession.logout();
    }

    /**
     * 设置工作台中shop entrance的入口显示
     */
    public static void setEshopEntrance(boolean isShow) {
        // Saves the flag and also mirrors it into the current IM profile, because syncUser copies
        // this flag from preferences only when a user is synced.
        PreferenceUtils.putBoolean("ESHOP_IS_SHOW_ENTRANCE", isShow);
        if (ImUserSync.getImUserInfo() != null) {
            ImUserSync.getImUserInfo().setShowShop(isShow);
        }
    }

    /**
     * 获取工作台中shop entrance的入口显示
     */
    public static boolean isEshopEntrance() {
        return PreferenceUtils.getBoolean("ESHOP_IS_SHOW_ENTRANCE", false);
    }

    /**
     * 工作台中shop entrance的入口显示信息清除
     */
    public static void clearEshopEntrance() {
        PreferenceUtils.remove("ESHOP_IS_SHOW_ENTRANCE");
    }
}
