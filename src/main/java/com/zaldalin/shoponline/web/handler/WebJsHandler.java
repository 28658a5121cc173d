/*
 * Implements the script bridge over the platform WebView. Payloads from the page are parsed from
 * JSON into entity classes and forwarded to the JsBridgeCallback, with toasts for empty or bad
 * input. Chat and poster-share requests go through only when the payload's memberNoGm equals the
 * logged-in user's member GUID. shouldOverrideUrl hands mail, map and phone style links to the
 * system and also remembers the WebView it was given, which clearHistory needs later. Until a URL
 * has passed through shouldOverrideUrl, clearHistory does nothing.
 */
package com.zaldalin.shoponline.web.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.im.caller.ImCaller;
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

public class WebJsHandler  extends BaseWebHandler implements WebJsBridge {
    /**
     * Set only by shouldOverrideUrl, so it refers to the last WebView that routed a URL here.
     */
    private WebView webView;
    public WebJsHandler(Context context, JsBridgeCallback callback) {
        super(context, callback);
    }

    @Override
    public boolean shouldOverrideUrl(WebView webView, WebViewClient webViewClient, String url) {
        this.webView =webView;
        // Mail, map and phone links are handed to the system
        if (!url.startsWith("mailto:") && !url.startsWith("geo:") && !url.startsWith("tel:")&&!url.startsWith("baidumap")) {
            // False lets the WebView load the URL itself, as with an ordinary web page; a "tel:"
            // link takes the other branch instead.
            return false;
        } else {
            try {
                Context context;
                // The weak context may already be gone, in which case the link is dropped without
                // notice.
                if (this.getContext() != null && (context = this.getContext()) != null) {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // True even when no activity was started, so the WebView never tries to load these
            // schemes itself.
            return true;
        }
    }

    @Override
    public void showToast(String data) {
        // No toast is shown once the context has been collected.
        if (this.getContext() != null) {
            ToastUtil.showToast(this.getContext(), data);
        }

    }

    @Override
    public void openChat(String data) {
        Logger.log("WebEventHandler", "js调用跳转到聊天页面:" + data);
        if (TextUtils.isEmpty(data)) {
            this.showToast("联系人不存在");
        } else {
            try {
                JsWxContactEntity contact = JsonUtils.toObject(data, JsWxContactEntity.class);
                // A payload without memberNoGm, or JSON that parses to null, ends here with no
                // toast.
                if (contact != null && contact.getMemberNoGm() != null) {
                    if (!contact.getMemberNoGm().equals(UserSession.getUser().getMemberNoGuid())) {
                        this.showToast("联系人不存在");
                    } else if (ImCaller.getContactInfo(contact.getNoWx()) == null) {
                        String mobile = contact.getMobile();
                        if (TextUtils.isEmpty(mobile)) {
                            this.showToast("联系人不存在");
                        } else {
                            this.getCallback().onDial(mobile);
                        }
                    } else {
                        this.getCallback().onOpenChat(contact.getMemberNoGm(), contact.getMemberNo(), contact.getNoWx());
                    }
                }
            } catch (Exception e) {
                // Bad JSON or a missing user session both land here and show the same not-found
                // toast.
                e.printStackTrace();
                this.showToast("联系人不存在");
            }

        }
    }

    @Override
    public void share(String data) {
        Logger.log("WebEventHandler", "js调用分享,分享数据:" + data);
        // Empty or null data is ignored without any message.
        if (!TextUtils.isEmpty(data)) {
            try {
                JsShareDataEntity entity = JsonUtils.toObject(data, JsShareDataEntity.class);
                if (entity == null) {
                    this.showToast("分享失败");
                } else if (entity.getMemberNoGm() != null) {
                    // Shares only for the logged-in account; a payload for another member gets a
                    // separate mismatch toast.
                    if (!entity.getMemberNoGm().equals(UserSession.getUser().getMemberNoGuid())) {
                        this.showToast("分享失败:帐号不一致");
                    } else {
                        this.getCallback().onSharePoster(entity.getTitle(), entity.getDetail(), entity.getImg(), entity.getUrl(), entity.getNoWx());
                    }
                } else {
                    this.showToast("分享失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.showToast("分享失败");
            }
        }

    }

    @Override
    public String getUserInfo(String data) {
        Logger.log("WebEventHandler", "js调用获取导购登录信息");
        // Default reply when no user is logged in; the catch below also falls back to it.
        String result = "{}";

        try {
            UserInfo user = UserSession.getUser();
            if (user != null) {
                JsUserInfo userInfo = new JsUserInfo();
                // The user is wrapped with a fixed app key before serialisation, so the page sees
                // both in one object.
                userInfo.setAppKey("jukeim");
                userInfo.setDatas(user);
                result = JsonUtils.toJson(userInfo);
                Logger.log("WebEventHandler", result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = "{}";
        }

        return result;
    }

    @Override
    public void pickContact() {
        Logger.log("WebEventHandler", "js调用获取联系人姓名和手机号");
        // Takes no payload and forwards straight to the callback.
        this.getCallback().onPickContact();
    }

    @Override
    public void backToHome(String data) {
        Logger.log("WebEventHandler", "js调用回到熟客首页");
        this.getCallback().onBack();
    }

    @Override
    public void openVrPage(String data) {
        Logger.log("WebEventHandler", "js调用打开VR页面,分享数据:" + data);
        // Empty data is ignored, and parse failures are only printed, with no toast, unlike share.
        if (!TextUtils.isEmpty(data)) {
            try {
                JsVRShareEntity entity = JsonUtils.toObject(data, JsVRShareEntity.class);
                if (entity != null) {
                    this.getCallback().onOpenVrPage(entity.getTitle(), entity.getDetail(), entity.getUrl(), entity.getImg());
                } else {
                    this.showToast("地址为空");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void sendSms(String data) {
        Logger.log("WebEventHandler", "js调用发送短信功能,短信数据:" + data);
        // Empty or null data and a payload that parses to null both show the same empty-mobile
        // toast; parse exceptions show nothing.
        if (!TextUtils.isEmpty(data)) {
            try {
                JsSendSMSEntity entity = JsonUtils.toObject(data, JsSendSMSEntity.class);
                if (entity != null) {
                    this.getCallback().onSendSms(entity.getMobile(), entity.getMsg());
                } else {
                    this.showToast("手机号为空");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.showToast("手机号为空");
        }

    }

    @Override
    public void shareWxMini(String data) {
        Logger.log("WebEventHandler", "js调用分享微信小程序功能,数据:" + data);
        // Empty data and a null parse share one toast, while an exception shows a separate failure
        // toast.
        if (!TextUtils.isEmpty(data)) {
            try {
                JsShareWxSmall shareWxSmall = JsonUtils.toObject(data, JsShareWxSmall.class);
                if (shareWxSmall == null) {
                    this.showToast("分享数据为空");
                } else {
                    this.getCallback().onShareMiniProgram(shareWxSmall.getTitle(), shareWxSmall.getDetail(), shareWxSmall.getWxSmallId(), shareWxSmall.getUrl());
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.showToast("分享失败.");
            }
        } else {
            this.showToast("分享数据为空");
        }

    }

    @Override
    public void clearHistory() {
        // Copied into a final local so the posted task uses the view present at call time.
        final WebView view = this.webView;
        if (view != null) {
            // Posted to the main looper because WebView methods must run on the UI thread,
            // whichever thread invokes the bridge.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    view.clearHistory();
                }
            });
        }

    }
}
