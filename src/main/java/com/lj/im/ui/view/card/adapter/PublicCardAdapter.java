/*
 * Renders each PublicCardEntity into the item_fragment_contact layout on top of BaseQuickAdapter.
 * Each row shows the entity's name and loads its logo with Glide, using the default avatar both as
 * placeholder and on error. Taps on a row's root layout go to the OnCardClickListener given to
 * setOnItemClickListener, and do nothing while none is set.
 */
package com.lj.im.ui.view.card.adapter;

import android.view.View;
import com.chad.library.adapter.base.BaseViewHolder;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;
import com.lj.common.util.Logger;
import com.lj.im.R;
import com.lj.im.ui.entity.PublicCardEntity;

import java.util.List;

public class PublicCardAdapter extends BaseQuickAdapter<PublicCardEntity, BaseViewHolder> {

    private OnCardClickListener listener;

    public PublicCardAdapter(List<PublicCardEntity> list) {
        super(R.layout.item_fragment_contact, list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PublicCardEntity entity) {
        Logger.debug("PublicCardAdapter", "convert  25---->" + entity);
        helper.setText(R.id.tv_contact_name, entity.getPaName());
        ImageView imageView = (ImageView) helper.getView(R.id.iv_contact_head);
        Glide.with(mContext).load(entity.getPaLogo()).error(R.drawable.default_avatar).placeholder(R.drawable.default_avatar).into(imageView);
        ((RelativeLayout) helper.getView(R.id.rl)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
