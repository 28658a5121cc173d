/*
 * Loads each picture of a post into a grid cell. When both sides set by setItemSize are positive,
 * the cell is forced to that size and the size is written onto the entity. A tap reports the
 * picture's index among the data rows, with header rows subtracted, to the ImageStatusListener.
 */
package com.lj.im.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lj.im.R;
import com.lj.im.ui.entity.PreviewImageEntity;

import java.util.ArrayList;

/**
 * The pictures of one circle post, in a grid of spanCount columns. A size set by setItemSize
 * replaces the cell size of the layout; without one the layout's size stays.
 */
class CircleImageGridAdapter extends BaseQuickAdapter<PreviewImageEntity, BaseViewHolder> {

    private Activity activity;
    private int itemWidth;
    private int itemHeight;
    private int spanCount = 1;
    private ImageStatusListener imageStatusListener;

    CircleImageGridAdapter(Activity activity, int layoutResId, ArrayList<PreviewImageEntity> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    void setImageStatusListener(ImageStatusListener imageStatusListener) {
        this.imageStatusListener = imageStatusListener;
    }

    void setItemSize(int itemWidth, int itemHeight) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    protected void convert(final BaseViewHolder helper, PreviewImageEntity item) {
        ImageView imageView = helper.getView(R.id.iv_icgi_img);
        // Both sides must be positive. The unset fields stay 0, which keeps the layout's own size.
        if (itemWidth > 0 && itemHeight > 0) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            imageView.setLayoutParams(params);
            // The size the cell was given is stored on the entity next to its image URL.
            item.setGridImgWidth(itemWidth);
            item.setGridImgHeight(itemHeight);
        }
        String url = item.getBigImageUrl();
        // An empty or null URL skips Glide and shows the default picture straight away.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.bg_default_chat_img);
        } else {
            // With DiskCacheStrategy.SOURCE, Glide caches the downloaded original on disk.
            // Placeholder and error use the same default picture.
            Glide.with(activity)
                    .load(url)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.bg_default_chat_img)
                    .error(R.drawable.bg_default_chat_img)
                    .into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageStatusListener != null) {
                    // The adapter position counts header rows, so subtracting them gives the data
                    // index. For example, position 3 with one header is picture 2.
                    imageStatusListener.onImageClick(helper.getAdapterPosition() - getHeaderLayoutCount());
                }
            }
        });
    }

    interface ImageStatusListener {
        void onImageClick(int position);
    }
}
