/*
 * Screen for adding a material item, with a title, content and at least one image, under a
 * material type named in the launching intent. Picked images come back in onActivityResult and are
 * kept in imagePaths, the list handed to the adapter. Removals arrive through onDelete. Save
 * validates the inputs, disables the button, shows a loading dialog and starts a background
 * thread. That thread shrinks each image and passes the files and text to
 * MaterialPublishPresenter.publishMaterial. The presenter answers through onMaterialPublished or
 * showError, which both re-enable Save and close the dialog.
 */
package com.zaldalin.jm.ui.today.material;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lj.common.okhttp.builder.PostBuilder;
import com.lj.common.util.ImageCompressor;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.LoadingDialog;
import com.zaldalin.jm.CacheDirs;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.client.clientinfo.shop.ImageSelectListActivity;
import com.zaldalin.jm.ui.today.material.adapter.FodderAddImgAdapter;
import com.zaldalin.jm.ui.today.material.contract.FodderShareContract;
import com.zaldalin.jm.ui.today.material.presenter.MaterialPublishPresenter;
import com.zaldalin.jm.view.ScrollEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TodayTaskAddFodderActivity extends BaseActivity<MaterialPublishPresenter, MerchantApi> implements
        FodderShareContract.View2, FodderAddImgAdapter.ImageDeleteListener {

    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    @BindView(R.id.edit_title)
    EditText mEditTitle;
    @BindView(R.id.edit_content)
    ScrollEditText mEditContent;
    @BindView(R.id.txt_number)
    TextView mTxtNumber;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.recycler_fodders)
    RecyclerView mRecyclerFodders;
    @BindView(R.id.img_camera)
    ImageView mImgCamera;
    /**
     * Read from the intent extras in initData. If either this or materialTypeName is null or
     * empty, the screen finishes at once.
     */
    private String materialTypeCode;
    private String materialTypeName;
    private Bundle extras;
    private FodderAddImgAdapter fodderAdapter;
    /**
     * Paths of the picked images, in the order they were added. Created in initListeners, given to
     * the adapter, and then changed in place, with notifyDataSetChanged after each add or delete.
     */
    private ArrayList<String> imagePaths;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_task_add_fodder;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            extras = getIntent().getExtras();
            materialTypeCode = extras.getString("materialTypeCode");
            materialTypeName = extras.getString("materialTypeName");
        }

        // finish() only schedules the close. initListeners and the rest of setup still run
        // afterwards.
        if (TextUtils.isEmpty(materialTypeCode) || TextUtils.isEmpty(materialTypeName)) {
            finish();
        }

    }

    @Override
    protected void initListeners() {

        mViewTitle.setTextCenter(R.string.fooder_add);
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fodderAdapter = new FodderAddImgAdapter(this, this);
        imagePaths = new ArrayList<>();
        mRecyclerFodders.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerFodders.setAdapter(fodderAdapter);
        fodderAdapter.setImages(imagePaths);
    }

    @OnClick({R.id.img_camera, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_camera:
                openImageSelector();
                break;
            case R.id.btn_save:
                if (validateInput()) {
                    // Save stays disabled while the upload runs. onMaterialPublished and showError
                    // enable it again.
                    mBtnSave.setClickable(false);
                    LoadingDialog.show(this, R.string.wait_and_add, true);
                    uploadFodders();
                }

                break;
        }
    }

    private void openImageSelector() {
        ImageSelectListActivity.startForResult(this, imagePaths.size(), 4, 1001);
    }

    private void uploadFodders() {

        // Runs on its own thread because every image is decoded, scaled and written to disk before
        // publishMaterial is called from this thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                UserInfo info = UserSession.getUser();
                List<PostBuilder.FileInput> params = new ArrayList<>();
                for (int i = 0; i < imagePaths.size(); i++) {

                    // Each image is reloaded through ImageCompressor and written to the image
                    // cache directory, named after the current time in milliseconds with a .jpg
                    // suffix.
                    Bitmap bitmap = ImageCompressor.loadScaledBitmap(imagePaths.get(i), 1080);
                    String filename = CacheDirs.imageCacheDir + "/"
                            + System.currentTimeMillis() + ".jpg";
                    String pathname = ImageCompressor.saveBitmap(bitmap, filename);

                    // An image that could not be saved smaller is sent as it was picked.
                    final File file = new File(pathname != null ? pathname : imagePaths.get(i));

                    // Every file goes under the same field name, imgAddrs, with its own file name.
                    params.add(new PostBuilder.FileInput("imgAddrs", file.getName(), file));
                }
                // The merchant member number, guide member number and guide name come from
                // UserSession. They are sent with the type and the trimmed title and content.
                getPresenter().publishMaterial(info.getMemberNoMerchant(), info.getMemberNoGuid(), info.getMemberNameGuid(), materialTypeCode,
                        materialTypeName, mEditTitle.getText().toString().trim(), mEditContent.getText().toString().trim(), params);

            }
        }).start();
    }

    /**
     * Checks title, then content, then images, and shows a toast only for the first one that is
     * missing. For example, an empty title with no images shows only the title message.
     */
    private boolean validateInput() {
        boolean valid = false;
        if (TextUtils.isEmpty(mEditTitle.getText().toString().trim())) {
            ToastUtil.showLongAppToast(String.format(getString(R.string.error_empty), getString(R.string.title)));
        } else if (TextUtils.isEmpty(mEditContent.getText().toString().trim())) {
            ToastUtil.showLongAppToast(String.format(getString(R.string.error_empty), getString(R.string.content)));
        } else if (imagePaths.size() == 0) {
            ToastUtil.showLongAppToast(getString(R.string.error_empty_imgs));
        } else {
            valid = true;
        }

        return valid;
    }

    @Override
    public void onMaterialPublished() {
        // The button is re-enabled even while the activity is finishing. The dialog dismissal,
        // toast and result are skipped in that case.
        mBtnSave.setClickable(true);
        if (!isFinishing()) {
            LoadingDialog.dismiss();
            ToastUtil.showLongAppToastRes(R.string.add_success);
            // RESULT_OK tells the launching screen that a material item was added.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showError(String message) {

        mBtnSave.setClickable(true);
        if (!isFinishing()) {
            LoadingDialog.dismiss();
            // An empty message from the presenter becomes the generic request-failed text.
            ToastUtil.showLongAppToast(TextUtils.isEmpty(message) ? getString(R.string.error_req_fail) : message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so any result that carries data is read as an image
        // pick.
        if (data != null) {
            // Result code 3 carries a single path under filename. Any other result code is read as
            // a list under selected_image_path.
            if (resultCode == 3) {
                String imgUrl = data.getExtras().getString("filename");
                Logger.log("hate", "图片地址:" + imgUrl);
                if (!TextUtils.isEmpty(imgUrl)) {
                    imagePaths.add(imgUrl);
                    fodderAdapter.notifyDataSetChanged();
                    updateImageCount();
                } else {
                    ToastUtil.showToast(this, "选择图片失败");
                }
            } else {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    ArrayList<String> imgUrls = extras.getStringArrayList("selected_image_path");
                    // A missing or empty list leaves imagePaths unchanged.
                    if (imgUrls != null && imgUrls.size() > 0) {
                        Logger.log("hate", "图片地址:" + imgUrls);
                        imagePaths.addAll(imgUrls);
                        fodderAdapter.notifyDataSetChanged();
                        updateImageCount();
                    }
                }
            }
        }
    }

    private void updateImageCount() {
        // Shows the count out of four. For example, 3 images show 3/4 and keep the camera visible,
        // while 4 images hide the camera so no further picks can start.
        mTxtNumber.setText(imagePaths.size() + "/4");
        mImgCamera.setVisibility(imagePaths.size() > 3 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDelete(int position) {
        // position indexes imagePaths directly, so it must be the adapter's position in that same
        // list.
        imagePaths.remove(position);
        fodderAdapter.notifyDataSetChanged();
        updateImageCount();
    }
}
