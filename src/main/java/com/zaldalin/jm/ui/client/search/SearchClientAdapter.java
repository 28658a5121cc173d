package com.zaldalin.jm.ui.client.search;

import android.text.TextUtils;
import android.widget.TextView;

import com.a.a.a.a.b_2;
import com.bumptech.glide.Glide;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.SearchClientDetailInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.view.CircleImageView;

import java.util.List;

/**
 * Rows for the search screen. With selectMode true, history rows show a delete icon; with it
 * false, result rows offer chat or call.
 */
public class SearchClientAdapter extends b_2<SearchClientDetailInfo, com.a.a.a.a.c_2> {
    private boolean selectMode;

    public SearchClientAdapter(List<SearchClientDetailInfo> data) {
        super(R.layout.item_chat_to_client, data);
    }

    /**
     * Only stored here; the change shows on the next bind.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    protected void a(com.a.a.a.a.c_2 helper, SearchClientDetailInfo item) {
        try {
            if (!TextUtils.isEmpty(item.getNickNameRemarkLocal())) {
                helper.a(R.id.txt_name, item
                        .getNickNameRemarkLocal());
            } else if (!TextUtils.isEmpty(item.getMemberName())) {
                helper.a(R.id.txt_name, item
                        .getMemberName());
            } else if (!TextUtils.isEmpty(item.getNickNameRemarkWx())) {
                helper.a(R.id.txt_name, item
                        .getNickNameRemarkWx());
            } else if (!TextUtils.isEmpty(item.getNickNameWx())) {
                helper.a(R.id.txt_name, item.getNickNameWx());
            } else if (!TextUtils.isEmpty(item.getNoWx())) {
                helper.a(R.id.txt_name, item.getNoWx());
            }

            TextView tvOption = (TextView) helper.d(R.id.tv_client_manager_option);
            if (!selectMode) {
                // Clears any delete icon left on a recycled history row before restyling it as a
                // button.
                tvOption.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvOption.setBackgroundResource(R.drawable.bg_btn_accent_selector);
                // Same ownership rule as the client list: shop members get chat (tag 1) or call
                // (tag 2) only for their own clients.
                if (UserSession.isShopMember()) {
                    //店员登录
                    if (UserSession.getUser().getMemberNoGuid()
                            .equals(item.getMemberNoGm())) {
                        helper.b(R.id.tv_client_manager_option, true);
                        helper.b(R.id.tv_client_manager_guide, false);

                        if (!TextUtils.isEmpty(item.getNoWx())) {
                            // 聊天
                            helper.b(R.id.tv_client_manager_option, R.string.talking);
                            helper.a(R.id.tv_client_manager_option, Integer.valueOf(1));
                        } else {
                            // 电话
                            helper.b(R.id.tv_client_manager_option, R.string.call);
                            helper.a(R.id.tv_client_manager_option, Integer.valueOf(2));
                        }
                    } else {
                        //显示导购员
                        helper.a(R.id.tv_client_manager_guide, item.getMemberNameGm());
                        helper.b(R.id.tv_client_manager_option, false);
                        helper.b(R.id.tv_client_manager_guide, true);
                    }
                } else {
                    // 非店员登录
                    helper.b(R.id.tv_client_manager_option, true);
                    helper.b(R.id.tv_client_manager_guide, false);
                    if (!TextUtils.isEmpty(item.getNoWx())) {
                        // 聊天
                        helper.b(R.id.tv_client_manager_option, R.string.talking);
                        helper.a(R.id.tv_client_manager_option, Integer.valueOf(1));
                    } else {
                        // 电话
                        helper.b(R.id.tv_client_manager_option, R.string.call);
                        helper.a(R.id.tv_client_manager_option, Integer.valueOf(2));
                    }
                }
            } else {
                // 搜索历史：显示删除图标
                tvOption.setBackgroundResource(0);
                tvOption.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_client_delete, 0);
                helper.a(R.id.tv_client_manager_option, "");
                helper.a(R.id.tv_client_manager_option, Integer.valueOf(4));
            }

            helper.a(R.id.txt_content, item.getBehaviorDesc());

            CircleImageView iconImg = (CircleImageView) helper.d(R.id.img_client_manager_icon);
            Glide.with(b_4)
                    .load(UserSession.resolveUrl(item.getHeadAddress()))
                    .dontAnimate()
                    .error(R.mipmap.icon_photo_default_round)
                    .placeholder(R.mipmap.icon_photo_default_round)
                    .into(iconImg);

            helper.c(R.id.tv_client_manager_option);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
