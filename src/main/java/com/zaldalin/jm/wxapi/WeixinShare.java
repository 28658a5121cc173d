/*
 * Static helpers that build a share action aimed at WeChat through the social share SDK, one per
 * content kind: plain text, text with a result listener, a web page card and a mini program card.
 * Each call builds and fires the action at once on the given activity. Listeners, where given,
 * receive the SDK's result callbacks.
 */
package com.zaldalin.jm.wxapi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lj.common.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.zaldalin.jm.R;

/**
 * 微信分享帮助类
 */

public class WeixinShare {

    public static void shareText(Activity act, String text) {
        new ShareAction(act)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withText(text)
                .share();
    }

    public static void shareTextWithCallback(Activity act, String text, UMShareListener listener) {
        new ShareAction(act)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withText(text)
                .setCallback(listener)
                .share();
    }


    public static void shareWebPage(Activity act, String title, String desc,
                                    String icon, String url, UMShareListener listener) {
        // An empty or null url shows a toast and shares nothing; the title and description are
        // passed on unchecked.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showLongAppToast("分享链接不能为空");
        } else {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            web.setDescription(desc);
            // Without an icon address, the app's launcher icon becomes the card thumbnail.
            if (!TextUtils.isEmpty(icon)) {
                web.setThumb(new UMImage(act, icon));
            } else {
                web.setThumb(new UMImage(act, R.mipmap.ic_launcher));
            }
            new ShareAction(act)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .setCallback(listener)
                    .share();
        }
    }

    /**
     * 分享小程序
     * @param act 环境
     * @param path         小程序页面路径
     * @param title     小程序消息title
     * @param userName     小程序原始id
     * @param description  小程序消息描述
     * @param bitmap          小程序消息封面图片
     */
    public static void shareMiniProgram(Activity act, String path, String title, String userName,
                                        String description, Bitmap bitmap, UMShareListener listener) {
        UMMin umMin = new UMMin("http://mini.example");
        // The cover comes from the bitmap and the activity's base context; unlike shareWebPage, no
        // argument is checked here.
        umMin.setThumb(new UMImage(act.getBaseContext(), bitmap)); // 小程序消息封面图片
        umMin.setTitle(title); // 小程序消息title
        umMin.setDescription(description); // 小程序消息描述
        umMin.setPath(path); // 小程序页面路径

        umMin.setUserName(userName); // 小程序原始id
        new ShareAction(act)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(listener)
                .share();
    }
}
