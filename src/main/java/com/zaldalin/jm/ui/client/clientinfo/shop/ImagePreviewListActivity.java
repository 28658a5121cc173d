/*
 * Shows a swipeable full-screen gallery of the image paths passed in the launching Intent, opening
 * at a chosen index. initData must run before initListeners, because it fills picturePaths and
 * selectedIndex. initListeners then builds one inflated page per path, sets up the pager adapter
 * over that fixed page list and jumps to the start page. The title bar shows a "position/total"
 * counter, which PageChangeListener keeps current as the user swipes. Tapping an image or the back
 * control closes the screen, and paths containing "land" are loaded rotated 90 degrees through
 * RotateTransformation.
 */
package com.zaldalin.jm.ui.client.clientinfo.shop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.view.AgainstSlidingViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 预览图片列表
 */
public class ImagePreviewListActivity extends BaseActivity {

    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    /**
     * Looked up in initListeners rather than bound; horizontal swiping can be turned off through
     * the iscanscroll extra.
     */
    private AgainstSlidingViewPager previewPager;
    private int selectedIndex;
    /**
     * Prebuilt page views, one per picture path and in the same order; the adapter hands these out
     * by position instead of inflating them on demand.
     */
    private List<View> pageViews = new ArrayList<View>();
    /**
     * Replaced by the list from the Intent in initData; it is null if that extra is absent, which
     * the later null checks allow for.
     */
    private List<String> picturePaths = new ArrayList<String>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void initData() {
        Bundle bundle = this.getIntent().getExtras();
        // A missing key yields 0, so the first picture is shown by default.
        selectedIndex = bundle.getInt("page.selected.index");
        picturePaths = bundle.getStringArrayList("pictures.path");
    }

    @Override
    protected void initListeners() {
        mViewTitle.setTextCenter("");
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        previewPager = (AgainstSlidingViewPager) findViewById(R.id.image_preview_pages);
        Bundle bundle = getIntent().getExtras();
        // Defaults to true, so swiping stays enabled unless the caller passes false.
        boolean iscanscroll = bundle.getBoolean("iscanscroll", true);
        previewPager.setCanScroll(iscanscroll);
        if (picturePaths != null && picturePaths.size() > 0) {
            loadPreviewPages(picturePaths);
        }
        // Reapplies the start page only when it is in range; loadPreviewPages has already clamped
        // an index past the end.
        if (pageViews != null && selectedIndex >= 0 && selectedIndex < pageViews.size()) {
            previewPager.setCurrentItem(selectedIndex);
        }
    }

    /**
     * Inflates one page per path, wires the adapter and page listener, then selects the start
     * page. Example: with 3 paths and an index of 5, the index is clamped to 2 and the pager opens
     * on the last picture.
     */
    private void loadPreviewPages(List<String> filePath) {

        if (filePath != null && filePath.size() > 0) {
            int pageCount = filePath.size();
            String path;
            View view = null;
            for (int i = 0; i < pageCount; i++) {
                path = filePath.get(i);
                view = getLayoutInflater().inflate(R.layout.image_preview_item, null);
                ImageView imagePreview = (ImageView) view.findViewById(R.id.img_preview);
                ImageView imageTemp = (ImageView) view.findViewById(R.id.img_temp);
                imagePreview.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                //路径中含有"land"的图片旋转90度显示
                if (!TextUtils.isEmpty(path)) {
                    // lastIndexOf serves only as a contains test: "land" anywhere in the path, for
                    // example in ".../landscape_1.jpg", selects the rotated load.
                    if (path.lastIndexOf("land") < 0) {
                        Glide.with(this).load(path).dontAnimate().into(imagePreview);
                    } else {
                        Glide.with(this).load(path).dontAnimate().transform(new RotateTransformation(this, 90)).into(imagePreview);
                    }
                }
                if (pageViews != null) {
                    pageViews.add(view);
                }
            }
        }
        PreviewPagerAdapter pagerAdapter = new PreviewPagerAdapter();
        previewPager.setAdapter(pagerAdapter);
        PageChangeListener pageChangeListener = new PageChangeListener();
        previewPager.setOnPageChangeListener(pageChangeListener);
        if (selectedIndex >= pageViews.size()) {
            selectedIndex = pageViews.size() - 1;
        }
        previewPager.setCurrentItem(selectedIndex);
        // Selecting page 0 on a fresh pager is not a change of page, so onPageSelected does not
        // set the counter, and it is set here instead, for example "1/4".
        if (selectedIndex == 0) {
            String str_num = (selectedIndex + 1) + "/" + (filePath == null ? 0 : filePath.size());
            mViewTitle.setTextCenter(str_num);

        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int index) {
            // The index is zero-based, so the third of five pages shows "3/5"; the total comes
            // from picturePaths, which has one entry per page.
            String str_num = (index + 1) + "/" + (picturePaths == null ? 0 : picturePaths.size());
            mViewTitle.setTextCenter(str_num);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Serves the prebuilt views in pageViews. instantiateItem attaches the stored view and returns
     * it as its key, and isViewFromObject matches that key by identity. destroyItem detaches the
     * view again so the same view can be re-added later.
     */
    private class PreviewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // Skips positions outside the page list before detaching.
            if (position >= 0 && position < pageViews.size()) {
                ViewPager pViewPager = (ViewPager) container;
                pViewPager.removeView(pageViews.get(position));
            }
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ViewPager pViewPager = ((ViewPager) container);
            pViewPager.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No pager state is kept across recreation; the pages are rebuilt from the Intent.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

    //图片旋转
    public class RotateTransformation extends BitmapTransformation {

        /**
         * Clockwise angle applied to each loaded bitmap; 90 for "land" paths.
         */
        private float rotateDegrees = 0f;

        public RotateTransformation(Context context, float rotateDegrees) {
            super(context);
            this.rotateDegrees = rotateDegrees;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Rotates the whole source bitmap with filtering and ignores outWidth and outHeight,
            // so a 400x300 source becomes 300x400 at 90 degrees.
            Matrix matrix = new Matrix();
            matrix.postRotate(rotateDegrees);
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
        }

        @Override
        public String getId() {
            // Glide uses this id as the transformation's cache key, so each angle gets its own
            // entry, for example "rotate90.0".
            return "rotate" + rotateDegrees;
        }
    }
}
