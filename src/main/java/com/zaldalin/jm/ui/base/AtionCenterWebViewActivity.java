package com.zaldalin.jm.ui.base;

import android.content.Context;
import android.content.Intent;

import com.lj.im.ui.entity.ShareEntity;

/**
 * An action's web page, shared to WeChat from its title bar; a share sent reports the action's
 * code as CourseWebViewActivity does for a material.
 */
public class AtionCenterWebViewActivity extends CourseWebViewActivity {

    public static void launch(Context context, ShareEntity entity, String code) {
        Intent intent = new Intent(context, AtionCenterWebViewActivity.class);
        intent.putExtra("key_title", entity.getShareTitle());
        intent.putExtra("key_url", entity.getShareUrl());
        intent.putExtra("key_share_dec", entity.getShareDes());
        intent.putExtra("key_image_url", entity.getIconUrl());
        intent.putExtra("key_share", true);
        intent.putExtra("i_material_code", code);
        context.startActivity(intent);
    }
}
