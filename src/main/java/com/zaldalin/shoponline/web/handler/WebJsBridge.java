/*
 * Operations a page's script may call on the native side; most take the page's raw string payload,
 * and getUserInfo returns a JSON string.
 */
package com.zaldalin.shoponline.web.handler;

public interface WebJsBridge {
    void showToast(String message);

    void openChat(String data);

    void share(String data);

    String getUserInfo(String data);

    void pickContact();

    void backToHome(String data);

    void openVrPage(String data);

    void sendSms(String data);

    void shareWxMini(String data);

    void clearHistory();
}
