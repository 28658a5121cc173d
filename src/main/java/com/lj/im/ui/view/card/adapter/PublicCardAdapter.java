package com.lj.im.ui.view.card.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.a.a.a.a.b_2;
import com.bumptech.glide.Glide;
import com.lj.common.util.Logger;
import com.lj.im.AppResources;
import com.lj.im.ui.entity.PublicCardEntity;

import java.util.List;

/**
 * Binds each card's name, logo and row click into the shared contact item layout.
 */
public class PublicCardAdapter extends b_2<PublicCardEntity, com.a.a.a.a.c_2> {

    private OnCardClickListener listener;

    public PublicCardAdapter(List<PublicCardEntity> list) {
        super(AppResources.LayoutRes.item_fragment_contact, list);
    }

    @Override
    protected void a(final com.a.a.a.a.c_2 helper, final PublicCardEntity entity) {
        Logger.debug("PublicCardAdapter", "convert  25---->" + entity);
        helper.a(AppResources.IdRes.tv_contact_name, entity.getPaName());
        ImageView imageView = (ImageView) helper.d(AppResources.IdRes.iv_contact_head);
        // The default avatar shows while the logo loads and also replaces it on error.
        Glide.with(b_4).load(entity.getPaLogo()).error(AppResources.DrawableRes.default_avatar).placeholder(AppResources.DrawableRes.default_avatar).into(imageView);
        ((RelativeLayout) helper.d(AppResources.IdRes.rl)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after binding still receives
                // clicks.
                if (listener != null) {
                    listener.onItemClick(entity);
                }
            }
        });
    }

    public interface OnCardClickListener {
        void onItemClick(PublicCardEntity card);
    }

    public void setOnItemClickListener(OnCardClickListener listener) {
        this.listener = listener;
    }

}
