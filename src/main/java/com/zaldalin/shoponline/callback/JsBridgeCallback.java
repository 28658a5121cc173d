package com.zaldalin.shoponline.callback;

/**
 * 原生与JS交互
 */
public interface JsBridgeCallback {

    void onPickContact();

    void onBack();

    void onTitleChanged(String title);

    void onOpenChat(String memberNoGm, String memberNo, String noWx);

    void onSendSms(String mobile, String message);

    /**
     * Shares a WeChat mini program: the card's title and description, the mini program's original id, and the page path in it.
     */
    void onShareMiniProgram(String title, String desc, String wxSmallId, String path);

    void onOpenVrPage(String title, String desc, String url, String imgUrl);

    void onSharePoster(String title, String desc, String imgUrl, String url, String noWx);

    void onDial(String mobile);
}
