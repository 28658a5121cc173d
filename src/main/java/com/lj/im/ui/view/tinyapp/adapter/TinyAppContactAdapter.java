package com.lj.im.ui.view.tinyapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.bumptech.glide.Glide;
import com.lj.common.util.Logger;
import com.lj.im.AppResources;
import com.lj.im.ui.entity.TinyAppEntity;

import java.util.List;

/**
 * Binds each row's name and logo, and forwards row clicks to the optional listener set by
 * setListener.
 */
public class TinyAppContactAdapter extends b_2<TinyAppEntity, c_2> {
    private OnContactClickListener listener;
    public TinyAppContactAdapter(List<TinyAppEntity> data) {
        super(AppResources.LayoutRes.item_fragment_contact, data);
    }
    public interface OnContactClickListener {
        void onItemClick(TinyAppEntity data);
    }

    @Override
    protected void a(c_2 holder, final TinyAppEntity entity) {
        Logger.debug("PublicCardAdapter","convert  31---->"+entity);
        holder.a(AppResources.IdRes.tv_contact_name,entity.getSpName());

        ImageView iv_head= ((ImageView)holder.d(AppResources.IdRes.iv_contact_head));

        // The default avatar is both placeholder and error image, so a failed logo load still
        // shows an avatar.
        Glide.with(b_4).load(entity.getSpLogo())

                .error(AppResources.DrawableRes.default_avatar) //添加图片加载失败时显示
                .placeholder(AppResources.DrawableRes.default_avatar)//添加加载前显示的图片
                .into(iv_head);

        ((RelativeLayout)holder.d(AppResources.IdRes.rl)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks are ignored; the entity captured here is the one
                // last bound to this holder.
                if (listener!=null){
                    listener.onItemClick(entity);
                }
            }
        });
    }
    public void setListener(OnContactClickListener listener) {
        this.listener = listener;
    }

}
