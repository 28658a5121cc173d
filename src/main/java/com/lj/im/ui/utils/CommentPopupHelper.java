/*
 * Builds a two-item horizontal menu in code, without a layout file, and shows it as a popup to the
 * left of an anchor view. The items carry the ids R.id.rl_praise and R.id.rl_comment, so the
 * listener passed to show can tell them apart with v.getId(). show stores that listener, measures
 * the content and places the popup. A click closes the popup and then forwards the click. One
 * helper can be shown again, and the listener from the latest show receives the clicks.
 */
package com.lj.im.ui.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lj.im.R;

/**
 * 朋友圈动态的"赞 / 评论"弹出菜单，显示在按钮左侧。点击后关闭并交给 listener，按 id 区分
 */
public class CommentPopupHelper {

    private final PopupWindow popupWindow;
    private View.OnClickListener listener;

    public CommentPopupHelper(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBackgroundColor(Color.DKGRAY);
        layout.addView(createItem(activity, R.id.rl_praise, "赞"));
        layout.addView(createItem(activity, R.id.rl_comment, "评论"));
        // Focusable is true, so the popup takes key events and the back key closes it.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable together with outside-touchable lets a tap outside the popup close
        // it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    private TextView createItem(Activity activity, int id, String text) {
        TextView item = new TextView(activity);
        item.setId(id);
        item.setText(text);
        item.setTextColor(Color.WHITE);
        // The padding is in raw pixels, not dp, so item size varies with screen density.
        item.setPadding(40, 20, 40, 20);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the menu is already closed when the listener runs.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return item;
    }

    public void show(View anchor, View.OnClickListener listener) {
        this.listener = listener;
        View content = popupWindow.getContentView();
        // The popup is not laid out yet, so measuring with UNSPECIFIED gives its natural size
        // before it is placed.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // An x offset of minus the width puts the popup's right edge on the anchor's left edge.
        // The y offset lifts the popup from below the anchor to centre it on the anchor. For
        // example, with an anchor 60 px tall and a popup 100 px tall the offset is -80, the popup
        // top is 20 px above the anchor top, and both centres line up.
        popupWindow.showAsDropDown(anchor, -content.getMeasuredWidth(), -(anchor.getHeight() + content.getMeasuredHeight()) / 2, Gravity.START);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
