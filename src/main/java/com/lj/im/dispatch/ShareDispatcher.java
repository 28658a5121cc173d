/*
 * Passes selection and confirmation of a share entity from ShareChooseContentActivity to the
 * configured ShareCallback; the Context is checked but not forwarded.
 */
package com.lj.im.dispatch;

import android.content.Context;

import com.lj.im.callback.ShareCallback;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.ShareEntity;
import com.lj.im.ui.view.ShareChooseContentActivity;

public class ShareDispatcher {

    /**
     * Any Context other than a ShareChooseContentActivity, null included, throws
     * NullPointerException before the callback is read.
     */
    private static ShareCallback resolveCallback(Context context) {
        if (!(context instanceof ShareChooseContentActivity)) {
            throw new NullPointerException("不是" + ShareChooseContentActivity.class.getSimpleName() + "无法调用方法");
        }
        return ImUiManager.getConfig().getCallback();
    }

    public static void selectShareEntity(Context context, ShareEntity shareEntity) {
        resolveCallback(context).onShareEntitySelected(shareEntity);
    }

    public static void confirmShareEntity(Context context, ShareEntity shareEntity) {
        resolveCallback(context).onShareEntityConfirmed(shareEntity);
    }
}
