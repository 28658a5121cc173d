/*
 * Static helpers that turn the IM callbacks in ImBootstrap into Activity launches and session
 * actions. Most page openers return silently on a null context. The work and coupon pages get the
 * int extra lj_work_intent_from set to 1, client info gets four contact fields, and chat content
 * is routed to a plain or VR web view by its type. The class is package-private, so only the event
 * package can reach it.
 */
package com.zaldalin.jm.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.common.util.ToastUtil;
import com.lj.im.ui.entity.ChatContentType;
import com.zaldalin.jm.JApplication;
import com.zaldalin.jm.R;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.WebViewActivity;
import com.zaldalin.jm.ui.client.clientinfo.ClientInfoActivity;
import com.zaldalin.jm.ui.today.active.ActionCenterActivity;
import com.zaldalin.jm.ui.today.material.TodayTaskFodderCenterActivity;
import com.zaldalin.jm.ui.today.task.invite.CouponDetailActivity;
import com.zaldalin.jm.ui.today.vr.VRProActivity;
import com.zaldalin.jm.ui.today.vr.WebViewVrActivity;
import com.zaldalin.jm.ui.user.account.UserInfoActivity;
import com.zaldalin.jm.ui.user.other.MyCardNewActivity;
import com.zaldalin.jm.ui.zxing.activity.CaptureActivity;
import com.zaldalin.shoponline.ui.ShopOnlineWebActivityX5;

class Navigator {

    static void logout() {
        // Used for IM's onStart hook; it sends the app to the login screen without clearing the
        // session here.
        JApplication.getInstance().redirectToLogin();
    }

    /**
     * Copies the given extras into an explicit intent and launches it through the caller's
     * context, adding no intent flags.
     */
    static void startWithExtras(Context context, Class<?> clazz, Bundle extras) {
        Intent intent = new Intent(context, clazz);
        // Every caller in this class passes a freshly built Bundle.
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    static void startActivity(Context context, Class<?> clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    /**
     * Function: Opens the action center
     */
    static void openActionCenter(Context context) {
        if (context != null) {
            Bundle extras = new Bundle();
            // 1 is the only value this class ever puts under lj_work_intent_from, both here and in
            // the other work-page openers.
            extras.putInt("lj_work_intent_from", 1);
            startWithExtras(context, ActionCenterActivity.class, extras);
        }
    }

    /**
     * Function: Opens the QR code scanner
     */
    static void openScanner(Context context) {
        if (context != null) {
            startActivity(context, CaptureActivity.class);
        }
    }

    /**
     * Function: Opens the user information page
     */
    static void openUserInfo(Context context) {
        if (context != null) {
            startActivity(context, UserInfoActivity.class);
        }
    }

    /**
     * Function: Opens the material center
     */
    static void openMaterialCenter(Context context) {
        if (context != null) {
            Bundle extras = new Bundle();
            extras.putInt("lj_work_intent_from", 1);
            startWithExtras(context, TodayTaskFodderCenterActivity.class, extras);
        }
    }

    /**
     * Function: Opens the online shop page
     */
    static void openShopWeb(Context context) {
        if (context != null) {
            startActivity(context, ShopOnlineWebActivityX5.class);
        }
    }

    /**
     * Function: Opens the coupon detail page
     */
    static void openCouponDetail(Context context) {
        if (context != null) {
            Bundle extras = new Bundle();
            extras.putInt("lj_work_intent_from", 1);
            startWithExtras(context, CouponDetailActivity.class, extras);
        }
    }

    /**
     * Function: My business card
     */
    static void openMyCard(Context context) {
        if (context != null) {
            Bundle extras = new Bundle();
            extras.putInt("lj_work_intent_from", 1);
            startWithExtras(context, MyCardNewActivity.class, extras);
        }
    }

    /**
     * Function: Client information
     */
    static void openClientInfo(Context context, WxContactInfo contactInfo) {
        // Both the context and the contact are required. The four contact fields are copied as
        // strings, so the page receives identifiers, not the contact object.
        if (context != null && contactInfo != null) {
            Bundle extras = new Bundle();
            extras.putString("memberNo", contactInfo.getMemberNo());
            extras.putString("memberNoGm", contactInfo.getMemberNoGm());
            extras.putString("mobile", contactInfo.getMobile());
            extras.putString("noWx", contactInfo.getNoWx());
            startWithExtras(context, ClientInfoActivity.class, extras);
        }
    }

    /**
     * Function: Shows how many days the contact has been a friend, then opens the client information.
     */
    static void openClientInfoWithNotice(Context context, WxContactInfo contactInfo) {
        // Treats getCreateTime as epoch milliseconds, the same unit as currentTimeMillis.
        long millis = System.currentTimeMillis() - contactInfo.getCreateTime();

        //Whole days since the contact was created
        long seconds = millis / 1000;
        final long minutes = seconds / 60;
        final long hours = minutes / 60;
        // Integer division truncates at every step, so the toast shows whole days: 169,200,000 ms
        // gives 169,200 s, then 2,820 min, then 47 h, then 1 day.
        final long days = hours / 24;
        // The day_of_become_friend string is formatted with the day count as its argument.
        ToastUtil.showLongAppToast(context.getString(R.string.day_of_become_friend, days));
        // After the toast, the normal client-info opener runs with its own context and contact
        // checks.
        openClientInfo(context, contactInfo);
    }

    /**
     * Function: Opens the VR page
     */
    static void openVrPro(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, VRProActivity.class);
            // Sets the extra directly on the intent instead of through a Bundle, but with the same
            // key and value as the other work pages.
            intent.putExtra("lj_work_intent_from", 1);
            context.startActivity(intent);
        }
    }

    /**
     * Function: Opens the page matching the chat content type
     */
    static void openChatContent(Context context, String value, String type) {
        // A null context or empty value opens nothing.
        if (context != null && !TextUtils.isEmpty(value)) {
            // Coupon, activity and personal-card types open the plain web view with the value as
            // its URL; material and any type that matches none of these open the VR web view.
            if (ChatContentType.COUPON.isCurrentType(type)) {
                WebViewActivity.startWithUrl(context, value);
            } else if (ChatContentType.MATERIAL.isCurrentType(type)) {
                openVrWebView(context, value);
            } else if (ChatContentType.ACTIVITY.isCurrentType(type)) {
                WebViewActivity.startWithUrl(context, value);
            } else if (ChatContentType.PERSONAL_CARD.isCurrentType(type)) {
                WebViewActivity.startWithUrl(context, value);
            } else {
                openVrWebView(context, value);
            }
        }
    }

    /**
     * Function: WebView page
     */
    static void openVrWebView(Context context, String content) {
        // Called only from openChatContent, which has already rejected a null context and empty
        // content.
        Intent intent = new Intent(context, WebViewVrActivity.class);
        intent.putExtra("key_url", content);
        // key_share is set to false, so this web view is opened with sharing switched off.
        intent.putExtra("key_share", false);
        context.startActivity(intent);
    }

    static void refreshUserSession() {
        // getUser loads from preferences only if the field is empty; syncUser then pushes that
        // user to IM, or redirects to login when it is null.
        ImUserSync.syncUser(UserSession.getUser());
    }
}
