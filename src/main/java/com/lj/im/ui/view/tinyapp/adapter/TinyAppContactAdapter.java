/*
 * Binds each TinyAppEntity into an item_fragment_contact row through BaseQuickAdapter. It shows
 * the entity's name and loads its logo with Glide, using the default avatar before loading and
 * when loading fails. A click on the row container passes the bound entity to whichever
 * OnContactClickListener was set most recently.
 */
package com.lj.im.ui.view.tinyapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.lj.common.util.Logger;
import com.lj.im.R;
import com.lj.im.ui.entity.TinyAppEntity;

import java.util.List;

public class TinyAppContactAdapter extends BaseQuickAdapter<TinyAppEntity, BaseViewHolder> {
    /**
     * Set after construction and may stay null, in which case row clicks do nothing.
     */
    private OnContactClickListener listener;
    public TinyAppContactAdapter(List<TinyAppEntity> data) {
        super(R.layout.item_fragment_contact, data);
    }
    public interface OnContactClickListener {
        void onItemClick(TinyAppEntity data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final TinyAppEntity entity) {
        Logger.debug("PublicCardAdapter","convert  31---->"+entity);
        holder.setText(R.id.tv_contact_name,entity.getSpName());

        ImageView iv_head= ((ImageView)holder.getView(R.id.iv_contact_head));

        Glide.with(mContext).load(entity.getSpLogo())

                .error(R.drawable.default_avatar) //添加图片加载失败时显示
                .placeholder(R.drawable.default_avatar)//添加加载前显示的图片
                .into(iv_head);

        ((RelativeLayout)holder.getView(R.id.rl)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, not when the row is bound, so a
                // listener set after binding still gets clicks on rows already on screen.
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
