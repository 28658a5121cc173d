/*
 * Binds client search rows through BaseQuickAdapter, showing a name, behaviour text, an avatar and
 * an option view. The option view's look and tag depend on selectMode. In select mode, used for
 * history, it is a delete icon tagged 4. Otherwise it is a chat or call button tagged 1 or 2, or
 * is hidden behind the guide's name for a shop member's other clients. The option is registered as
 * a child click so the hosting activity can act on its tag.
 */
package com.zaldalin.jm.ui.client.search;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.SearchClientDetailInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.view.CircleImageView;

import java.util.List;

public class SearchClientAdapter extends BaseQuickAdapter<SearchClientDetailInfo, com.chad.library.adapter.base.BaseViewHolder> {
    /**
     * Read only when rows bind; setSelectMode does not redraw, so callers set it before replacing
     * the data.
     */
    private boolean selectMode;

    public SearchClientAdapter(List<SearchClientDetailInfo> data) {
        super(R.layout.item_chat_to_client, data);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, SearchClientDetailInfo item) {
        // Any exception while binding is printed, and the rest of that row keeps whatever it
        // showed before.
        try {
            // Same name fallback order as the client list: local remark, member name,
            // getNickNameRemarkWx, getNickNameWx, then getNoWx, else blank.
            if (!TextUtils.isEmpty(item.getNickNameRemarkLocal())) {
                helper.setText(R.id.txt_name, item
                        .getNickNameRemarkLocal());
            } else if (!TextUtils.isEmpty(item.getMemberName())) {
                helper.setText(R.id.txt_name, item
                        .getMemberName());
            } else if (!TextUtils.isEmpty(item.getNickNameRemarkWx())) {
                helper.setText(R.id.txt_name, item
                        .getNickNameRemarkWx());
            } else if (!TextUtils.isEmpty(item.getNickNameWx())) {
                helper.setText(R.id.txt_name, item.getNickNameWx());
            } else if (!TextUtils.isEmpty(item.getNoWx())) {
                helper.setText(R.id.txt_name, item.getNoWx());
            } else {
                helper.setText(R.id.txt_name, "");
            }

            TextView tvOption = (TextView) helper.getView(R.id.tv_client_manager_option);
            if (!selectMode) {
                // Leaving select mode removes the delete icon and restores the button background,
                // since a recycled row may still carry history styling.
                tvOption.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvOption.setBackgroundResource(R.drawable.bg_btn_accent_selector);
                if (UserSession.isShopMember()) {
                    //店员登录
                    if (UserSession.getUser().getMemberNoGuid()
                            .equals(item.getMemberNoGm())) {
                        // setGone with true makes the view visible and with false hides it, so
                        // this shows the button and hides the guide name.
                        helper.setGone(R.id.tv_client_manager_option, true);
                        helper.setGone(R.id.tv_client_manager_guide, false);

                        if (!TextUtils.isEmpty(item.getNoWx())) {
                            // 聊天
                            helper.setText(R.id.tv_client_manager_option, R.string.talking);
                            helper.setTag(R.id.tv_client_manager_option, Integer.valueOf(1));
                        } else {
                            // 电话
                            helper.setText(R.id.tv_client_manager_option, R.string.call);
                            helper.setTag(R.id.tv_client_manager_option, Integer.valueOf(2));
                        }
                    } else {
                        //显示导购员
                        helper.setText(R.id.tv_client_manager_guide, item.getMemberNameGm());
                        helper.setGone(R.id.tv_client_manager_option, false);
                        helper.setGone(R.id.tv_client_manager_guide, true);
                    }
                } else {
                    // 非店员登录
                    helper.setGone(R.id.tv_client_manager_option, true);
                    helper.setGone(R.id.tv_client_manager_guide, false);
                    if (!TextUtils.isEmpty(item.getNoWx())) {
                        // 聊天
                        helper.setText(R.id.tv_client_manager_option, R.string.talking);
                        helper.setTag(R.id.tv_client_manager_option, Integer.valueOf(1));
                    } else {
                        // 电话
                        helper.setText(R.id.tv_client_manager_option, R.string.call);
                        helper.setTag(R.id.tv_client_manager_option, Integer.valueOf(2));
                    }
                }
            } else {
                // 搜索历史：显示删除图标
                helper.setGone(R.id.tv_client_manager_option, true);
                helper.setGone(R.id.tv_client_manager_guide, false);
                // History rows drop the button background and draw the delete icon on the right
                // with empty text.
                tvOption.setBackgroundResource(0);
                tvOption.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_client_delete, 0);
                helper.setText(R.id.tv_client_manager_option, "");
                helper.setTag(R.id.tv_client_manager_option, Integer.valueOf(4));
            }

            helper.setText(R.id.txt_content, item.getBehaviorDesc());

            CircleImageView iconImg = (CircleImageView) helper.getView(R.id.img_client_manager_icon);
            Glide.with(mContext)
                    .load(UserSession.resolveUrl(item.getHeadAddress()))
                    .dontAnimate()
                    .error(R.mipmap.icon_photo_default_round)
                    .placeholder(R.mipmap.icon_photo_default_round)
                    .into(iconImg);

            // Registers the option view for the adapter's child-click listener; this is how the
            // activity receives option taps.
            helper.addOnClickListener(R.id.tv_client_manager_option);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
