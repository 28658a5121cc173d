/*
 * Binds each contact to an item_chat_to_client row with a display name, an option button set to
 * chat or call, a behavior description and a round avatar. The option button's tag carries that
 * choice to the activity's child-click handler.
 */
package com.zaldalin.jm.ui.client.urgency;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.CMHeadTypeDetailInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.view.CircleImageView;

import java.util.List;

/**
 * <p>Description: 客户适配器</p>
 */
public class ClientListAdapter extends BaseQuickAdapter<CMHeadTypeDetailInfo, BaseViewHolder> {
  public ClientListAdapter(List<CMHeadTypeDetailInfo> list) {
    super(R.layout.item_chat_to_client, list);
  }

  @Override
  protected void convert(BaseViewHolder helper, CMHeadTypeDetailInfo item) {
    try {
      // The display name falls back in order: member name, remark nickname, nickname, then
      // getNoWx. If all are empty, the name text is cleared.
      if (!TextUtils.isEmpty(item.getMemberName())) {
        helper.setText(R.id.tv_client_manager_name, item.getMemberName());
      } else if (!TextUtils.isEmpty(item.getNickNameRemarkWx())) {
        helper.setText(R.id.tv_client_manager_name, item.getNickNameRemarkWx());
      } else if (!TextUtils.isEmpty(item.getNickNameWx())) {
        helper.setText(R.id.tv_client_manager_name, item.getNickNameWx());
      } else if (!TextUtils.isEmpty(item.getNoWx())) {
        helper.setText(R.id.tv_client_manager_name, item.getNoWx());
      } else {
        helper.setText(R.id.tv_client_manager_name, "");
      }
      // A non-empty getNoWx makes the button a chat action with tag 1; otherwise it becomes a call
      // action with tag 2, which the activity reads back.
      if (!TextUtils.isEmpty(item.getNoWx())) {
        helper.setText(R.id.tv_client_manager_option, R.string.talking);
        helper.setTag(R.id.tv_client_manager_option, Integer.valueOf(1));
      } else {
        helper.setText(R.id.tv_client_manager_option, R.string.call);
        helper.setTag(R.id.tv_client_manager_option, Integer.valueOf(2));
      }
      helper.setText(R.id.tv_client_manager_text, item.getBehaviorDesc());
      CircleImageView view = (CircleImageView) helper.getView(R.id.img_client_manager_icon);
      // The avatar URL goes through UserSession.resolveUrl. The default round icon shows while
      // loading and on failure, with no fade.
      Glide.with(mContext).load(UserSession.resolveUrl(item.getHeadAddress())).dontAnimate().error(R.mipmap.icon_photo_default_round).placeholder(R.mipmap.icon_photo_default_round).into(view);
      // Registers the button with the adapter's child-click mechanism, so the activity's
      // OnItemChildClickListener receives its taps.
      helper.addOnClickListener(R.id.tv_client_manager_option);
    } catch (Exception e1) {
      // Any failure while binding is printed, and the row keeps whatever was already set on it.
      e1.printStackTrace();
    }
  }
}
