/*
 * Wraps a PopupWindow holding a header menu with scan and add-friend entries, a fixed dimension
 * wide and wrapping its content in height. The constructor inflates the view and configures the
 * window. The two click setters attach listeners to the entry containers and return this for
 * chaining. show places the popup against the anchor view, and dismiss closes it only while it is
 * showing.
 */
package com.lj.im.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class HeaderPopupWindow {
    private View popupView;
    private View anchorView;
    private PopupWindow popupWindow;
    private ViewGroup scanContainer;
    private ViewGroup addFriendContainer;

    public HeaderPopupWindow(Context context, View anchorView) {
        popupView = LayoutInflater.from(context).inflate(com.lj.im.R.layout.view_im_header_pop, null, false);
        scanContainer = (ViewGroup) popupView.findViewById(com.lj.im.R.id.llyt_vihp_scan_container);
        addFriendContainer = (ViewGroup) popupView.findViewById(com.lj.im.R.id.llyt_vihp_add_friend_container);
        this.anchorView = anchorView;
        int width = context.getResources().getDimensionPixelSize(com.lj.im.R.dimen.im_header_pop_width);

        popupWindow = new PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(com.lj.im.R.style.popupAnimation);

    }

    public void show() {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // Right-aligns the popup within the anchor's width, leaving a further gap of a fifth of
        // the popup width: an anchor 1080 px wide and a popup 300 px wide give 1080 - 300 - 60 =
        // 720.
        int x = (int) (anchorView.getWidth() - popupWindow.getWidth() - popupWindow.getWidth() * 0.2);
        int y = location[1];
        // Gravity 0 is no gravity, which PopupWindow treats as top-start, so x and y count from
        // the screen's top-left; y is the anchor's top edge on screen.
        popupWindow.showAtLocation(anchorView, 0, x, location[1]);
    }

    public HeaderPopupWindow setScanClickListener(View.OnClickListener listener) {
        if (scanContainer != null) {
            scanContainer.setOnClickListener(listener);
        }
        return this;
    }

    public HeaderPopupWindow setAddFriendClickListener(View.OnClickListener listener) {
        if (addFriendContainer != null) {
            addFriendContainer.setOnClickListener(listener);
        }
        return this;
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
