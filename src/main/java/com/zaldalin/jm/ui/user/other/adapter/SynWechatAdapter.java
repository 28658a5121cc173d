/*
 * Binds WeChat contact rows for the sync screen: the display name, a nickname line, the avatar and
 * a selection checkbox. The checkbox writes its state back to the row's SynWechatInfo item, so the
 * selection lives in the data list rather than in the views. Taps on the row root go through the
 * base adapter's child-click handling. Any exception during binding is printed, and the row is
 * left partly bound.
 */
package com.zaldalin.jm.ui.user.other.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.SynWechatInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.view.CircleImageView;

import java.util.List;

public class SynWechatAdapter extends BaseQuickAdapter<SynWechatInfo, BaseViewHolder> {

    public SynWechatAdapter(List<SynWechatInfo> data) {
        super(R.layout.item_syn_wechat_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SynWechatInfo item) {
        try {
            // Prefer the local remark, then the WeChat remark, then the WeChat nickname
            if (!TextUtils.isEmpty(item.getNickNameRemarkLocal())) {
                helper.setText(R.id.txt_contact_name, item.getNickNameRemarkLocal());
            } else if (!TextUtils.isEmpty(item.getNickNameRemarkWx())) {
                helper.setText(R.id.txt_contact_name, item.getNickNameRemarkWx());
            } else {
                helper.setText(R.id.txt_contact_name, item.getNickNameWx());
            }
            // The second line always shows the WeChat nickname, even when a remark was chosen as
            // the name above.
            helper.setText(R.id.txt_contact_remark, mContext.getString(R.string.syn_wechat_nickname, item.getNickNameWx()));
            CircleImageView circleImageView = helper.getView(R.id.img_contact);
            Glide.with(mContext).load(UserSession.resolveUrl(item.getHeadAddress())).dontAnimate().error(R.mipmap.icon_photo_default_round).placeholder(R.mipmap.icon_photo_default_round).into(circleImageView);

            final SynWechatInfo synWechatInfo = item;
            // The listener is replaced on every bind before setChecked runs. This way a recycled
            // checkbox never writes into the item it showed before. When setChecked fires the new
            // listener, it only stores back the item's own value.
            CheckBox checkBox = helper.getView(R.id.cb_select);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    synWechatInfo.setSelect(isChecked);
                }
            });
            // Registers the row root so that its taps reach the adapter's item-child click
            // listener instead of being handled here.
            helper.addOnClickListener(R.id.rl_syn_wechat_root);
            if (item.isSelect()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
