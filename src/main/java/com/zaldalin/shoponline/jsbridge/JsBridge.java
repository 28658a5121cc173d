package com.zaldalin.shoponline.jsbridge;

import com.zaldalin.shoponline.web.handler.WebJsBridge;

/**
 * js交互接口
 */
public class JsBridge {

    private WebJsBridge handler;

    public JsBridge(WebJsBridge handler) {
        this.handler = handler;
    }

    @android.webkit.JavascriptInterface
    public String userInfo(String message) {
        return handler != null ? handler.getUserInfo(message) : "{}";
    }

    @android.webkit.JavascriptInterface
    public String userInfo() {
        return handler != null ? handler.getUserInfo("") : "{}";
    }

    @android.webkit.JavascriptInterface
    public void nativePage(String message) {
        if (handler != null) {
            handler.backToHome(message);
        }
    }

    @android.webkit.JavascriptInterface
    public void share(String message) {
        if (handler != null) {
            handler.share(message);
        }
    }

    @android.webkit.JavascriptInterface
    public void mobileInfo() {
        if (handler != null) {
            handler.pickContact();
        }
    }

    @android.webkit.JavascriptInterface
    public void wxChat(String message) {
        if (handler != null) {
            handler.openChat(message);
        }
    }

    @android.webkit.JavascriptInterface
    public void showToast(String message) {
        if (handler != null) {
            handler.showToast(message);
        }
    }

    @android.webkit.JavascriptInterface
    public void searchVR(String message) {
        if (handler != null) {
            handler.openVrPage(message);
        }
    }

    @android.webkit.JavascriptInterface
    public void shortMsg(String message) {
        if (handler != null) {
            handler.sendSms(message);
        }
    }

    @android.webkit.JavascriptInterface
    public void wxSmallShare(String message) {
        if (handler != null) {
            handler.shareWxMini(message);
        }
    }

    @android.webkit.JavascriptInterface
    public void clearHistory() {
        if (handler != null) {
            handler.clearHistory();
        }
    }
}
