/*
 * Shows one row per ClientRemainItemInfo: avatar, best available name, behavior text and an action
 * button. onCreateViewHolder and onBindViewHolder delegate to createHolder and bindHolder, and
 * ButterKnife fills OneHolder's fields. Tapping a row opens ClientInfoActivity for that member.
 * The action button dials the member's mobile or opens an IM chat, depending on whether a Wx id is
 * present.
 */
package com.zaldalin.jm.ui.today.remind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lj.common.util.AndroidUtils;
import com.lj.common.util.ToastUtil;
import com.lj.im.caller.ImCaller;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.ClientRemainItemInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.client.clientinfo.ClientInfoActivity;
import com.zaldalin.jm.view.CircleImageView;

import java.util.ArrayList;

public class ClientRemainDetailAdapter extends RecyclerView.Adapter {
  private Context context;
  private LayoutInflater inflater;
  /**
   * This is null until setItems is called. getItemCount reports 0 until then, so nothing is bound
   * from a null list.
   */
  private ArrayList<ClientRemainItemInfo> items;

  public ClientRemainDetailAdapter(Context context) {
    this.context = context;
    inflater = LayoutInflater.from(context);
  }

  /**
   * The list reference itself is kept, not copied. A caller that changes the list later must call
   * setItems again before the rows show the change.
   */
  public void setItems(ArrayList<ClientRemainItemInfo> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  public OneHolder createHolder(ViewGroup parent, int viewType) {
    return new OneHolder(inflater.inflate(R.layout.item_client_remain_detail, parent, false));
  }

  public void bindHolder(OneHolder holder, final int position) {
    final ClientRemainItemInfo info = items.get(position);
    Glide.with(context)
        .load(UserSession.resolveUrl(info.getImgAddr()))
        .dontAnimate()
        .placeholder(R.mipmap.icon_photo_default_round)
        .error(R.mipmap.icon_photo_default_round)
        .into(holder.mImgPhoto);
    holder.mTxtContent.setText(info.getBehaviorDesc());
    // The listener is replaced on every bind, so a recycled holder opens the member of its current
    // row. The extras carry member number, mobile and Wx id, with i_position fixed at 1.
    holder.item.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        Intent intent = new Intent(context, ClientInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("memberNo", info.getMemberNo());
        bundle.putString("mobile", info.getMobile());
        bundle.putString("noWx", info.getNoWx());
        bundle.putInt("i_position", 1);
        intent.putExtras(bundle);
        context.startActivity(intent);
      }
    });

    String clientRemarkName = info.getNickNameRemarkLocal();
    String gmRemarkName = info.getMemberName();
    String wxRemarkName = info.getNickNameRemarkWx();
    String wxName = info.getNickNameWx();
    String wxId = info.getNoWx();
    // Name priority: local remark, then member name, then Wx remark, Wx nickname and finally Wx
    // id. If all of them are empty, the name text is cleared.
    if (!TextUtils.isEmpty(clientRemarkName)) {
      holder.mTxtName.setText(clientRemarkName);
    } else if (!TextUtils.isEmpty(gmRemarkName)) {
      holder.mTxtName.setText(gmRemarkName);
    } else if (!TextUtils.isEmpty(wxRemarkName)) {
      holder.mTxtName.setText(wxRemarkName);
    } else if (!TextUtils.isEmpty(wxName)) {
      holder.mTxtName.setText(wxName);
    } else if (!TextUtils.isEmpty(wxId)) {
      holder.mTxtName.setText(wxId);
    } else {
      holder.mTxtName.setText("");
    }
    // The label and the tap action follow one rule: an empty Wx id means call, otherwise chat. The
    // listener below checks the same field again at tap time.
    if (TextUtils.isEmpty(info.getNoWx())) {
      holder.mTxtOption.setText(R.string.call);
    } else {
      holder.mTxtOption.setText(R.string.talking);
    }
    // The divider is hidden only on the last row. With 5 items, position 4 gives 4 + 1 == 5, so it
    // is hidden.
    if (position + 1 == items.size()) {
      holder.line.setVisibility(View.GONE);
    } else {
      holder.line.setVisibility(View.VISIBLE);
    }
    holder.mTxtOption.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (TextUtils.isEmpty(info.getNoWx())) {
          // call
          if (TextUtils.isEmpty(info.getMobile())) {
            ToastUtil.showShortAppToastRes(R.string.error_mobile_null);
          } else
            AndroidUtils.callPhone(context, info.getMobile());
        } else {
          ImCaller.openChat(context, info.getNoWx());
        }
      }
    });
  }

  @Override public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because createHolder is the only source of holders and builds a OneHolder for
    // every view type.
    bindHolder((OneHolder) holder, position);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  class OneHolder extends RecyclerView.ViewHolder {
    public OneHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @BindView(R.id.img_photo) CircleImageView mImgPhoto;
    @BindView(R.id.txt_option) TextView mTxtOption;
    @BindView(R.id.txt_name) TextView mTxtName;
    @BindView(R.id.txt_content) TextView mTxtContent;
    @BindView(R.id.line) View line;
    @BindView(R.id.rel_item_root) RelativeLayout item;
  }
}
