package com.zaldalin.jm.ui.client.urgency;

import android.text.TextUtils;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.bumptech.glide.Glide;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.CMHeadTypeDetailInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.view.CircleImageView;

import java.util.List;

/**
 * <p>Description: 客户适配器</p>
 */
public class ClientListAdapter extends b_2<CMHeadTypeDetailInfo, c_2> {
  public ClientListAdapter(List<CMHeadTypeDetailInfo> list) {
    super(R.layout.item_chat_to_client, list);
  }

  @Override
  protected void a(c_2 helper, CMHeadTypeDetailInfo item) {
    try {
      // The display name falls back in order: member name, remark nickname, nickname, then
      // getNoWx. If all are empty, the name text is not set.
      if (!TextUtils.isEmpty(item.getMemberName())) {
        helper.a(R.id.tv_client_manager_name, item.getMemberName());
      } else if (!TextUtils.isEmpty(item.getNickNameRemarkWx())) {
        helper.a(R.id.tv_client_manager_name, item.getNickNameRemarkWx());
      } else if (!TextUtils.isEmpty(item.getNickNameWx())) {
        helper.a(R.id.tv_client_manager_name, item.getNickNameWx());
      } else if (!TextUtils.isEmpty(item.getNoWx())) {
        helper.a(R.id.tv_client_manager_name, item.getNoWx());
      }
      // ChatToClientActivity's child click handler switches on this tag: 1 opens a chat, 2 places
      // a call.
      if (!TextUtils.isEmpty(item.getNoWx())) {
        helper.b(R.id.tv_client_manager_option, R.string.talking);
        helper.a(R.id.tv_client_manager_option, Integer.valueOf(1));
      } else {
        helper.b(R.id.tv_client_manager_option, R.string.call);
        helper.a(R.id.tv_client_manager_option, Integer.valueOf(2));
      }
      helper.a(R.id.tv_client_manager_text, item.getBehaviorDesc());
      CircleImageView view = (CircleImageView) helper.d(R.id.img_client_manager_icon);
      // The same round default image is used while loading and when loading fails.
      Glide.with(b_4).load(UserSession.resolveUrl(item.getHeadAddress())).dontAnimate().error(R.mipmap.icon_photo_default_round).placeholder(R.mipmap.icon_photo_default_round).into(view);
      helper.c(R.id.tv_client_manager_option);
    } catch (Exception e1) {
      e1.printStackTrace();
    }
  }
}
