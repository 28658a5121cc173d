/*
 * Builds one pager page per image entity: a frame with a fit-centre image view as child 0 and a
 * hidden, centred progress wheel as child 1, into which Glide loads the picture. Pages attached to
 * the pager are kept in a sparse array keyed by position, so removeImage, refreshPage and
 * showImage can reach a live page by index. updateImage only swaps the entity in the list, and a
 * following refreshPage shows the new one. The other methods depend on the child order set in
 * instantiateItem.
 */
package com.lj.im.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.lj.im.R;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.ChatImagePreviewEntity;

import java.io.File;
import java.util.List;

/**
 * One page per chat image. A page shows the local file when it exists, else the image's URL.
 * removeImage takes a page's picture away and shows a progress wheel while the big image is
 * fetched; refreshPage shows the page's picture again.
 */
public class ChatImagePreviewAdapter extends PagerAdapter {

    private Activity activity;
    private List<ChatImagePreviewEntity> images;
    /**
     * Live pages by position: filled in instantiateItem and emptied in destroyItem. For a page the
     * pager has already destroyed, findPage returns null and removeImage and refreshPage do
     * nothing.
     */
    private SparseArray<View> pages = new SparseArray<>();

    public ChatImagePreviewAdapter(Activity activity, List<ChatImagePreviewEntity> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(activity);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Added first so it is child 0, the index removeImage and showImage use to find it.
        page.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar progressBar = new ProgressBar(activity);
        progressBar.setVisibility(View.GONE);
        // Child 1. It stays gone until removeImage shows it, and showImage hides it again.
        page.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        pages.put(position, page);
        showImage(page, images.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        pages.remove(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so
        // each page is rebuilt from the current list.
        return POSITION_NONE;
    }

    public void removeImage(int position) {
        View page = findPage(position);
        if (page != null) {
            ((ImageView) ((ViewGroup) page).getChildAt(0)).setImageDrawable(null);
            ((ViewGroup) page).getChildAt(1).setVisibility(View.VISIBLE);
        }
    }

    public void refreshPage(int position) {
        View page = findPage(position);
        // The count check matters when the list has shrunk while a page for a higher position is
        // still kept.
        if (page != null && position < getCount()) {
            showImage(page, images.get(position));
        }
    }

    public void updateImage(int position, ChatImagePreviewEntity entity) {
        if (position >= 0 && position < getCount()) {
            images.set(position, entity);
        }
    }

    private View findPage(int position) {
        return pages.get(position);
    }

    private void showImage(View page, ChatImagePreviewEntity entity) {
        ImageView imageView = (ImageView) ((ViewGroup) page).getChildAt(0);
        ((ViewGroup) page).getChildAt(1).setVisibility(View.GONE);
        String localPath = entity.getResourceLocalPath();
        Object source;
        // An empty path, or a path whose file does not exist, falls back to the resolved URL of
        // the content. Glide takes either a File or a String.
        if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
            source = new File(localPath);
        } else {
            source = ImUiManager.resolveUrl(entity.getContent());
        }
        Glide.with(activity)
                .load(source)
                .placeholder(R.drawable.bg_default_chat_img)
                .error(R.drawable.bg_default_chat_img)
                .into(imageView);
    }
}
