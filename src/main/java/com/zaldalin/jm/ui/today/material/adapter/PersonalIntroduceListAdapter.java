/*
 * Fills each personal introduction row with the name, slogan, mobile number, formatted creation
 * time and a head image loaded by Glide. The quick-adapter base class calls convert once for each
 * row.
 */
package com.zaldalin.jm.ui.today.material.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.IntroduceInfo;
import com.zaldalin.jm.config2.UserSession;

import java.util.List;

public class PersonalIntroduceListAdapter extends BaseQuickAdapter<IntroduceInfo, BaseViewHolder> {
    public PersonalIntroduceListAdapter(List<IntroduceInfo> data) {
        super(R.layout.item_personal_introduce_list, data);
    }

    public void replaceData(List<IntroduceInfo> list) {
        // Because the data is cleared first, the list passed in must not be the adapter's own data
        // list, or both would end up empty.
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, IntroduceInfo item) {
        try {
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_title, item.getSlogan());
            helper.setText(R.id.tv_phone, item.getMobile());
            helper.setText(R.id.tv_time, String.format(mContext.getString(R.string.create_time), item.getCreateDate()));

            ImageView iv = (ImageView) helper.getView(R.id.iv_icon);
            Glide.with(mContext).load(UserSession.resolveUrl(item.getHeadAddress())).dontAnimate().error(R.drawable.bg_statistics_progress_drawable_round).placeholder(R.drawable.bg_statistics_progress_drawable_round).into(iv);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
