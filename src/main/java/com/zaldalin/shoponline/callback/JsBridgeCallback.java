package com.zaldalin.shoponline.callback;

/**
 * 原生与JS交互
 */
public interface JsBridgeCallback {

    void onPageReady();

    void onBack();

    void onTitleChanged(String title);

    void onOpenTitledUrl(String url, String title, String value);

    void onOpenUrl(String url, String title);

    /**
     * Payment fields arrive as strings, price included; parsing is the implementer's job.
     */
    void onPay(String oid, String price, String product, String openid);

    void onShare(String shareUrl, String title, String desc, String img);

    void onSharePoster(String url, String iconUrl, String shareType, String shareParam, String extraData);

    void onLoadResult(String value);
}
