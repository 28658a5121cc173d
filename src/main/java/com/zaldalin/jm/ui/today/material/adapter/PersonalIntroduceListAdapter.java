package com.zaldalin.jm.ui.today.material.adapter;

import android.widget.ImageView;

import com.a.a.a.a.b_2;
import com.bumptech.glide.Glide;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.IntroduceInfo;
import com.zaldalin.jm.config2.UserSession;

import java.util.List;

public class PersonalIntroduceListAdapter extends b_2<IntroduceInfo, com.a.a.a.a.c_2> {
    public PersonalIntroduceListAdapter(List<IntroduceInfo> data) {
        super(R.layout.item_personal_introduce_list, data);
    }

    public void replaceData(List<IntroduceInfo> list) {
        e_3.clear();
        e_3.addAll(list);
        e();
    }

    @Override
    protected void a(com.a.a.a.a.c_2 helper, IntroduceInfo item) {
        // Any exception while filling a row is printed, not thrown. Fields after the failing one
        // then keep what the recycled view showed before.
        try {
            helper.a(R.id.tv_name, item.getName());
            helper.a(R.id.tv_title, item.getSlogan());
            helper.a(R.id.tv_phone, item.getMobile());
            helper.a(R.id.tv_time, String.format(b_4.getString(R.string.create_time), item.getCreateDate()));

            ImageView iv = (ImageView) helper.d(R.id.iv_icon);
            Glide.with(b_4).load(UserSession.resolveUrl(item.getHeadAddress())).dontAnimate().error(R.drawable.bg_statistics_progress_drawable_round).placeholder(R.drawable.bg_statistics_progress_drawable_round).into(iv);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
