/*
 * Carries out the page's bridge calls and sends some link schemes out of the web view. Most calls
 * parse the JSON message into an entity, check it and pass the values to the JsBridgeCallback from
 * the base class, showing a toast when the message is empty or unusable. showToast and
 * clearHistory post their work to the main thread. shouldOverrideUrl keeps the web view it is
 * given, and clearHistory needs it, so clearHistory does nothing until a URL has passed through
 * shouldOverrideUrl.
 */
package com.zaldalin.shoponline.web.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.im.caller.ImCaller;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.util.JsonUtils;
import com.zaldalin.shoponline.callback.JsBridgeCallback;
import com.zaldalin.shoponline.entity.JsSendSMSEntity;
import com.zaldalin.shoponline.entity.JsShareDataEntity;
import com.zaldalin.shoponline.entity.JsShareWxSmall;
import com.zaldalin.shoponline.entity.JsUserInfo;
import com.zaldalin.shoponline.entity.JsVRShareEntity;
import com.zaldalin.shoponline.entity.JsWxContactEntity;

/**
 * js交互事件接口实现
 */
public class WebEventHandler extends TbsBaseWebHandler implements WebJsBridge {

    private static final String TAG = "WebEventHandler";
    /**
     * Set on each shouldOverrideUrl call and read only by clearHistory.
     */
    private WebView webView;

    public WebEventHandler(Context context, JsBridgeCallback callback) {
        super(context, callback);
    }

    @Override
    public boolean shouldOverrideUrl(WebView webView, WebViewClient webViewClient, String url) {
        Logger.log(TAG, "url:" + url);
        this.webView = webView;
        // URLs with the four schemes tested here are opened by other apps through a VIEW intent;
        // for example, tel:123 opens the dialer with that number.
        if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:") || url.startsWith("baidumap")) {
            try {
                if (getContext() != null) {
                    Context context = getContext();
                    if (context != null) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        context.startActivity(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns true even if starting the activity failed, so the web view never loads these
            // schemes itself. Any other URL returns false and loads in the web view.
            return true;
        }
        return false;
    }

    @Override
    public void showToast(final String msg) {
        final Context context = getContext();
        if (context != null) {
            // the page calls on a thread of the web view's, which can't make a toast
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(context, msg);
                }
            });
        }
    }

    @Override
    public void openChat(String message) {
        Logger.log(TAG, "js调用跳转到聊天页面:" + message);
        if (TextUtils.isEmpty(message)) {
            showToast("联系人不存在");
        } else {
            try {
                JsWxContactEntity result = JsonUtils.parseObject(message, JsWxContactEntity.class);
                if (result != null) {
                    // A message without memberNoGm does nothing, and no toast is shown.
                    if (result.getMemberNoGm() != null) {
                        // The contact must belong to the logged-in user, so memberNoGm has to
                        // equal the session user's memberNoGuid.
                        if (!result.getMemberNoGm().equals(UserSession.getUser().getMemberNoGuid())) {
                            showToast("联系人不存在");
                        } else {
                            // When ImCaller knows no contact for noWx, the page's mobile number is
                            // dialled instead. With no number either, the user sees the not-found
                            // toast.
                            if (ImCaller.getContactInfo(result.getNoWx()) == null) {
                                String mobile = result.getMobile();
                                if (TextUtils.isEmpty(mobile)) {
                                    showToast("联系人不存在");
                                } else {
                                    getCallback().onDial(mobile);
                                }
                            } else {
                                getCallback().onOpenChat(result.getMemberNoGm(), result.getMemberNo(), result.getNoWx());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception while parsing or comparing, such as malformed JSON, ends in the
                // same not-found toast.
                showToast("联系人不存在");
            }
        }
    }

    @Override
    public void share(String message) {
        Logger.log(TAG, "js调用分享,分享数据:" + message);
        // An empty message does nothing, and no toast is shown.
        if (!TextUtils.isEmpty(message)) {
            try {
                JsShareDataEntity result = JsonUtils.parseObject(message, JsShareDataEntity.class);
                if (result != null) {
                    if (result.getMemberNoGm() != null) {
                        // Uses the same account check as openChat, but here a null entity or a
                        // missing memberNoGm also fails with a toast.
                        if (!result.getMemberNoGm().equals(UserSession.getUser().getMemberNoGuid())) {
                            showToast("分享失败:帐号不一致");
                        } else {
                            getCallback().onSharePoster(result.getTitle(), result.getDetail(), result.getImg(), result.getUrl(), result.getNoWx());
                        }
                    } else {
                        showToast("分享失败");
                    }
                } else {
                    showToast("分享失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast("分享失败");
            }
        }
    }

    @Override
    public String getUserInfo(String message) {
        Logger.log(TAG, "js调用获取导购登录信息");
        // The message is not read. The result is the session user and the app key wrapped in
        // JsUserInfo as JSON, or {} when no user is logged in or serializing throws.
        String returnStr = "{}";
        try {
            UserInfo user = UserSession.getUser();
            if (user != null) {
                JsUserInfo entity = new JsUserInfo();
                entity.setAppKey("YOUR_APP_KEY");
                entity.setDatas(user);
                returnStr = JsonUtils.toJson(entity);
                Logger.log(TAG, returnStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
            returnStr = "{}";
        }
        return returnStr;
    }

    @Override
    public void pickContact() {
        Logger.log(TAG, "js调用获取联系人姓名和手机号");
        getCallback().onPickContact();
    }

    @Override
    public void backToHome(String message) {
        // The message argument is not used.
        Logger.log(TAG, "js调用回到熟客首页");
        getCallback().onBack();
    }

    @Override
    public void openVrPage(String message) {
        Logger.log(TAG, "js调用打开VR页面,分享数据:" + message);
        if (!TextUtils.isEmpty(message)) {
            try {
                JsVRShareEntity result = JsonUtils.parseObject(message, JsVRShareEntity.class);
                if (result != null) {
                    getCallback().onOpenVrPage(result.getTitle(), result.getDetail(), result.getUrl(), result.getImg());
                } else {
                    showToast("地址为空");
                }
            } catch (Exception e) {
                // A parse failure is only printed, with no toast; an empty message also does
                // nothing.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void sendSms(String message) {
        Logger.log(TAG, "js调用发送短信功能,短信数据:" + message);
        if (!TextUtils.isEmpty(message)) {
            try {
                JsSendSMSEntity result = JsonUtils.parseObject(message, JsSendSMSEntity.class);
                if (result != null) {
                    // The mobile number and text go to the callback unchecked. The empty-number
                    // toast appears only for an empty message or a null parse result.
                    getCallback().onSendSms(result.getMobile(), result.getMsg());
                } else {
                    showToast("手机号为空");
                }
            } catch (Exception e) {
                // A parse failure is only printed, with no toast.
                e.printStackTrace();
            }
        } else {
            showToast("手机号为空");
        }
    }

    @Override
    public void shareWxMini(String message) {
        Logger.log(TAG, "js调用分享微信小程序功能,数据:" + message);
        if (!TextUtils.isEmpty(message)) {
            try {
                JsShareWxSmall result = JsonUtils.parseObject(message, JsShareWxSmall.class);
                if (result != null) {
                    // Empty or null data gives the empty-data toast, while a parse failure gives a
                    // separate share-failed toast.
                    getCallback().onShareMiniProgram(result.getTitle(), result.getDetail(), result.getWxSmallId(), result.getUrl());
                } else {
                    showToast("分享数据为空");
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast("分享失败.");
            }
        } else {
            showToast("分享数据为空");
        }
    }

    @Override
    public void clearHistory() {
        // Copied to a final local for the posted runnable. The history is cleared from the main
        // looper, because the web view is driven on that thread, not on the bridge thread that
        // calls this method.
        final WebView view = webView;
        if(view != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    view.clearHistory();
                }
            });
        }
    }
}
