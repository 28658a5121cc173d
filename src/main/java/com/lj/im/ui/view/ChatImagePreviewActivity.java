package com.lj.im.ui.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.adapter.ChatImagePreviewAdapter;
import com.lj.im.ui.contract.ImagePreviewContract;
import com.lj.im.ui.entity.ChatContentType;
import com.lj.im.ui.entity.ChatDirect;
import com.lj.im.ui.entity.ChatImagePreviewEntity;
import com.lj.im.ui.presenter.ChatImagePreviewPresenter;
import com.lj.im.ui.utils.ChatUtils;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;
import com.lj.mvp.view.support.BaseAppCompatActivity;
import com.zaldalin.jm.R;

import java.io.File;
import java.util.List;

/**
 * Pages through chat images passed in the intent extras. Saving and removal go through the
 * presenter, which reports back via showSaveImageSuccess, showSaveImageFailure,
 * showBigImageFailure and updateImage.
 */
public class ChatImagePreviewActivity extends BaseAppCompatActivity implements ImagePreviewContract.View2 {

    @BindView(R.id.tv_acip_check_img)
    TextView mCheckImgTv;

    @BindView(R.id.ctb_acip_title)
    CustomTitleBar mTitleTv;

    @BindView(R.id.vp_acip_content)
    ViewPager mContentVp;

    private ChatImagePreviewAdapter previewAdapter;

    @Override
    public MvpView getMvpView() {
        return getView();
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        return createPresenter();
    }

    public ImagePreviewContract.Presenter createPresenter() {
        return new ChatImagePreviewPresenter();
    }

    public ImagePreviewContract.View2 getView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_image_preview);
        ButterKnife.bind(this);
        loadImagesFromIntent();
    }

    /**
     * Returns silently when extras or the image list are missing, leaving the pager without an
     * adapter. The start index defaults to 0.
     */
    protected void loadImagesFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        int index = bundle.getInt("image_preview_index", 0);
        List<ChatImagePreviewEntity> images = bundle.getParcelableArrayList("image_preview_object");
        if (images == null)
            return;
        ((ImagePreviewContract.Presenter) getPresenter()).setImages(images);
        previewAdapter = new ChatImagePreviewAdapter(this, images);
        // setupPager clears the centre title, so the indicator must be written after it or
        // "n/count" would be wiped.
        setupPager(index);
        this.updatePageIndicator(index,images.size());
        // When the start page is 0 the pager's current item does not change, so onPageSelected
        // does not fire. The presenter call it would make is done here instead.
        if(index == 0){
            ((ImagePreviewContract.Presenter) getPresenter()).selectPage(index);
        }
    }

    @Override
    public void showSaveImageSuccess(String path) {

        // It toasts the save folder and hands the file at path to the media scanner.
        ToastUtil.showShortAppToast(String.format(getString(R.string.menu_save_image_success),ImUiManager.picPath));

        Uri uri = Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        sendBroadcast(intent);
        // 刷新一下，要不然直接保存的话，相册里不会立即显示
    }

    @Override
    public void showSaveImageFailure() {
        // This only shows the save-failure toast and leaves the activity open.
        ToastUtil.showShortAppToast(getString(R.string.menu_save_image_fail));
    }

    @Override
    public Context getContext() {
        return this;
    }

    protected void setupPager(final int index) {


        int textColor = getResources().getColor(R.color.color_333333);


        mTitleTv.setTextCenter("");
        mTitleTv.setLeftImageResource(R.mipmap.ic_header_back);
        mTitleTv.setTextRight(R.string.action_save);
        mTitleTv.setTextRightColor(textColor);
        mTitleTv.setOnClickRightTextListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // Shadows the start index, so Save acts on the page visible when tapped.
                final int index = mContentVp.getCurrentItem();
                ((ImagePreviewContract.Presenter) getPresenter()).saveImage(index);
            }
        });

        mTitleTv.setTextLeftColor(textColor);
        // Watches for a tap on the left button
        mTitleTv.setOnClickLeftViewListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ChatImagePreviewActivity.this.finish();
            }
        });

        if (previewAdapter != null) {
            mContentVp.setAdapter(previewAdapter);
            // Posted so the jump runs after the pager has taken the new adapter. false skips the
            // scroll animation.
            mContentVp.post(new Runnable() {
                @Override
                public void run() {
                   mContentVp.setCurrentItem(index,false);
                }
            });
        }
    }

    @OnClick(R.id.tv_acip_check_img)
    void onCheckBigImageClick() {
        final int index = mContentVp.getCurrentItem();
        if (previewAdapter != null) {
            previewAdapter.removeImage(index);
        }
        // Stays disabled until showBigImageFailure or updateImage re-enables it, which blocks
        // repeated taps while the presenter works.
        mCheckImgTv.setEnabled(false);
        ((ImagePreviewContract.Presenter) getPresenter()).checkBigImage(index);
    }

    @OnPageChange(R.id.vp_acip_content)
    void onPageSelected(int position) {

        this.updatePageIndicator(position,previewAdapter.getCount());

        ((ImagePreviewContract.Presenter) getPresenter()).selectPage(position);
    }

    @Override
    public void showImage(ChatImagePreviewEntity entity) {
        // Shown only for received images whose content is not an http URL, that are not image
        // expressions, and whose suffix is not "gif" in any case. An empty suffix counts as not
        // gif.
        boolean showCheckImageBtn = (entity.getChatDirect() == ChatDirect.RECEIVE &&
                !ChatUtils.isHttpUrl(entity.getContent()) &&
                !ChatContentType.IMAGE_EXPRESSION.isCurrentType(entity.getType())) &&
                !(!TextUtils.isEmpty(entity.getSuffix()) &&entity.getSuffix().equalsIgnoreCase("gif"));
        mCheckImgTv.setVisibility(!showCheckImageBtn ? View.GONE : View.VISIBLE);
    }

    public void updatePageIndicator(int position,int count) {

        // position is zero-based and the title one-based, e.g. position 2 of 7 shows "3/7".
        String title = (position+1 ) +"/"+count;

        mTitleTv.setTextCenter(title);

    }

    @Override
    public void showBigImageFailure(int position, String message) {
        mCheckImgTv.setEnabled(true);
        if (previewAdapter != null) {
            previewAdapter.refreshPage(position);
        }

        ToastUtil.showShortAppToast(message);

    }

    @Override
    public void updateImage(int position, ChatImagePreviewEntity entity) {
        previewAdapter.updateImage(position, entity);
        mCheckImgTv.setEnabled(true);

        // Only the page on screen loses the button at once. Other pages keep their state until
        // showImage runs for them.
        if (position == mContentVp.getCurrentItem()) {
            mCheckImgTv.setVisibility(View.GONE);
        }
        if (previewAdapter != null) {
            previewAdapter.refreshPage(position);
        }

    }
}
