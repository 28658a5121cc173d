/*
 * Renders each activity as a list row with an image, title, and read and share counts, and passes
 * row taps to an ActionCenterItemListener. convert fills one row per item, and loadImage fetches
 * the image with Glide, then resizes the ImageView's height to the image's aspect ratio once the
 * image arrives. Taps on rows without a link URL show a toast instead of reaching the listener.
 */
package com.zaldalin.jm.ui.today.active;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lj.common.util.ToastUtil;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.ActionCenterInfo;
import com.zaldalin.jm.config.ActionCenterItemListener;
import com.zaldalin.jm.config2.UserSession;

import java.util.List;

public class ActionCenterAdapter extends BaseQuickAdapter<ActionCenterInfo, BaseViewHolder> {
    /**
     * Used both for Glide requests and for formatting the count strings.
     */
    private Context context;
    /**
     * Null until setItemListener is called; taps before that are ignored.
     */
    private ActionCenterItemListener listener;

    public ActionCenterAdapter(List<ActionCenterInfo> datas, Context context) {
        super(R.layout.item_action_center, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ActionCenterInfo item) {
        final ImageView imageIcon = (ImageView) helper.getView(R.id.iv_action_center_icon);
        // The image address is resolved through UserSession before loading, and 0 is passed as
        // both placeholder and error resource.
        loadImage(context, UserSession.resolveUrl(item.getShowImgAddr()), 0, imageIcon);

        // Captured at bind time, so a tap checks the link of the item this row was bound to.
        final String linkUrl = item.getLinkUrl();
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null link also counts as empty here, so such items show the error toast and
                // never reach the listener.
                if (TextUtils.isEmpty(linkUrl)) {
                    ToastUtil.showShortAppToastRes(R.string.error_link_url);
                } else {
                    if (listener != null) {
                        listener.onActionClicked(item);
                    }
                }
            }
        });

        helper.setText(R.id.tv_action_center_title, item.getTitle());

        TextView txtRead = (TextView) helper.getView(R.id.tv_action_center_read);
        // Each count fills the single argument of its format string resource.
        txtRead.setText(String.format(context.getString(R.string.read_count), item.getReadCount()));
        TextView txtShare = (TextView) helper.getView(R.id.tv_action_center_share);
        txtShare.setText(String.format(context.getString(R.string.share_count), item.getShareCount()));
    }

    private void loadImage(Context context, String url, int defImage, final ImageView imageView) {
        Glide.with(context).load(url).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {

                    // Returning false leaves the failure to Glide, which then applies the error
                    // resource.
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                               boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model,
                                                   Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (imageView != null) {
                            // FIT_XY makes the drawable fill the resized bounds exactly, which
                            // keeps the height computed below in proportion.
                            if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            }
                            // Fit the view's height to the image's aspect ratio at the current width
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            // Example: a 1080-pixel view with no padding and a 720x360 image gives
                            // a scale of 1.5 and a height of 540; if the view has not been laid
                            // out yet, its width is 0 and only the vertical padding remains as
                            // height.
                            int vw = imageView.getWidth() - imageView.getPaddingLeft()
                                    - imageView.getPaddingRight();
                            float scale = (float) vw / (float) resource.getIntrinsicWidth();
                            int vh = Math.round(resource.getIntrinsicHeight() * scale);
                            params.height = vh + imageView.getPaddingTop() + imageView.getPaddingBottom();
                            imageView.setLayoutParams(params);
                            imageView.requestLayout();
                        }
                        // Returning false lets Glide go on to set the drawable into the view after
                        // the resize.
                        return false;
                    }
                }).placeholder(defImage).error(defImage).into(imageView);
    }

    /**
     * Replaces any previous listener; rows read the field when tapped, so the new listener applies
     * to rows already shown.
     */
    public void setItemListener(ActionCenterItemListener itemListener) {
        listener = itemListener;
    }
}
