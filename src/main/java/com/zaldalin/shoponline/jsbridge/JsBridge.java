/*
 * Exposes native actions to the page in the web view. Each method marked as a JavaScript interface
 * first asks pageHandler whether the page URL last passed to setPageUrl is on the shop's own https
 * host, and only then forwards the call to the WebJsBridge handler. Calls from any other page, or
 * before setPageUrl has run, are dropped, and the two userInfo methods answer them with an empty
 * JSON object.
 */
package com.zaldalin.shoponline.jsbridge;

import com.zaldalin.jm.config.ApiBase;
import com.zaldalin.shoponline.web.handler.WebJsBridge;

/**
 * js交互接口
 */
public class JsBridge {

    private WebJsBridge handler;
    /**
     * Written on the UI thread and read on the bridge thread; volatile makes each read see the
     * latest write.
     */
    private volatile String pageUrl;

    public JsBridge(WebJsBridge handler) {
        this.handler = handler;
    }

    /**
     * The page that the web view loads, told on the UI thread: the methods below run on the web
     * view's own thread, which may not ask the web view for it.
     */
    public void setPageUrl(String url) {
        this.pageUrl = url;
    }

    /**
     * The handler for a page of the shop's own origin (https, the host of ApiBase), else null:
     * a call of any other page does nothing.
     */
    private WebJsBridge pageHandler() {
        String url = pageUrl;
        return url != null && url.startsWith("https://" + ApiBase.host + "/") ? handler : null;
    }

    @android.webkit.JavascriptInterface
    public String userInfo(String message) {
        // The handler is read once into a local, so the null check and the call below rest on the
        // same pageHandler result even if pageUrl changes in between.
        WebJsBridge handler = pageHandler();
        return handler != null ? handler.getUserInfo(message) : "{}";
    }

    @android.webkit.JavascriptInterface
    public String userInfo() {
        WebJsBridge handler = pageHandler();
        // Behaves as userInfo(String) with an empty message, for pages that call it with no
        // argument.
        return handler != null ? handler.getUserInfo("") : "{}";
    }

    @android.webkit.JavascriptInterface
    public void nativePage(String message) {
        WebJsBridge handler = pageHandler();
        if (handler != null) {
            handler.backToHome(message);
        }
    }

    @android.webkit.JavascriptInterface
    public void share(String message) {
        WebJsBridge handler = pageHandler();
        if (handler != null) {
            handler.share(message);
        }
    }

    @android.webkit.JavascriptInterface
    public void mobileInfo() {
        WebJsBridge handler = pageHandler();
        if (handler != null) {
            handler.pickContact();
        }
    }

    @android.webkit.JavascriptInterface
    public void wxChat(String message) {
        WebJsBridge handler = pageHandler();
        if (handler != null) {
            handler.openChat(message);
        }
    }

    @android.webkit.JavascriptInterface
    public void showToast(String message) {
        WebJsBridge handler = pageHandler();
        if (handler != null) {
            handler.showToast(message);
        }
    }

    @android.webkit.JavascriptInterface
    public void searchVR(String message) {
        WebJsBridge handler = pageHandler();
        if (handler != null) {
            handler.openVrPage(message);
        }
    }

    @android.webkit.JavascriptInterface
    public void shortMsg(String message) {
        WebJsBridge handler = pageHandler();
        if (handler != null) {
            handler.sendSms(message);
        }
    }

    @android.webkit.JavascriptInterface
    public void wxSmallShare(String message) {
        WebJsBridge handler = pageHandler();
        if (handler != null) {
            handler.shareWxMini(message);
        }
    }

    @android.webkit.JavascriptInterface
    public void clearHistory() {
        WebJsBridge handler = pageHandler();
        if (handler != null) {
            handler.clearHistory();
        }
    }
}
