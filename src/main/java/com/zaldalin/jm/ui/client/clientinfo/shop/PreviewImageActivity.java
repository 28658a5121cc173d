/*
 * Shows one image, loaded by Glide from the "filename" extra, with back and finish controls that
 * both close the screen.
 */
package com.zaldalin.jm.ui.client.clientinfo.shop;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldalin.jm.R;
import com.zaldalin.jm.ui.base.BaseActivity;

public class PreviewImageActivity extends BaseActivity{
    private String fileName;
    private RelativeLayout backLayout;
    private TextView finishText;
    private ImageView previewImageView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_image;
    }

    @Override
    protected void initData() {
        // A missing extra gives an empty name, which skips loading.
        fileName = getIntent().getExtras().getString("filename","");
    }

    @Override
    protected void initListeners() {
        // Views are looked up here, in initListeners, so fileName is already read by initData.
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        finishText = (TextView)findViewById(R.id.txt_finish);
        previewImageView = (ImageView) findViewById(R.id.preview_img_preview);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        finishText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The default icon shows while loading and on failure, without a fade.
        if(!TextUtils.isEmpty(fileName)){
            Glide.with(this)
                    .load(fileName)
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_photo_default_round)
                    .error(R.mipmap.icon_photo_default_round)
                    .into(previewImageView);
        }

    }
}
