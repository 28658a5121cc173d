/*
 * Shows the user's card, with avatar, name, role, merchant and shop, and QR image, and lets the
 * user replace the QR image. refreshCard reloads everything from the session on each onResume.
 * Tapping the QR image starts a chain: pick an image, then cropImage compresses it into the cache
 * and starts a crop into tempQrFile, then onActivityResult previews the crop and uploadQrFile
 * sends it to the server. The returned path goes to the presenter through saveQrCode, and
 * onQrSaved stores it. Request codes 202 and 203 tell the pick and crop results apart, and the
 * qrUrl, tempQrFile and uploadedQrPath fields carry state between these steps.
 */
package com.zaldalin.jm.ui.user.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lj.common.AppContextHolder;
import com.lj.common.util.AndroidUtils;
import com.lj.common.util.ImageCompressor;
import com.lj.common.util.ToastUtil;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.CacheDirs;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.FileUploadApi;
import com.zaldalin.jm.api.UserApi;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.user.other.contract.ProgressContract;
import com.zaldalin.jm.ui.user.other.presenter.MyCardPresenter;
import com.zaldalin.jm.view.CircleImageView;

import java.io.File;
import java.util.UUID;

import okhttp3.Call;

public class MyCardActivity extends BaseActivity<MyCardPresenter, UserApi> implements ProgressContract.View2 {

    @BindView(R.id.layout_left)
    LinearLayout mLayoutLeft;
    @BindView(R.id.txt_share)
    TextView mTxtShare;
    @BindView(R.id.img_photo)
    CircleImageView mImgPhoto;
    @BindView(R.id.txt_name)
    TextView mTxtName;
    @BindView(R.id.txt_status)
    TextView mTxtStatus;
    @BindView(R.id.txt_company)
    TextView mTxtCompany;
    @BindView(R.id.img_qr)
    ImageView mImgQr;

    @BindView(R.id.txt_qr_tip)
    TextView txtQrTip;

    /**
     * Refreshed from the session on each resume; onQrSaved and saveQrCode read it.
     */
    private UserInfo userInfo;
    /**
     * Non-empty means a QR image exists; the share check reads it.
     */
    private String qrUrl = "";
    /**
     * The crop output file, set in cropImage and read again when the crop result arrives and
     * during upload.
     */
    private File tempQrFile;
    private String pickedImagePath;
    /**
     * The server path returned by the upload, passed to the presenter and then adopted by
     * onQrSaved.
     */
    private String uploadedQrPath;

    private final int requestPick = 202;
    private final int requestCrop = 203;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_card;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the picker and crop screens.
        refreshCard();
    }

    /**
     * 刷新名片信息
     */
    private void refreshCard() {
        userInfo = UserSession.getUser();
        Glide.with(AppContextHolder.context)
                .load(UserSession.resolveUrl(userInfo.getHeadAddress()))
                .dontAnimate()
                .placeholder(R.mipmap.icon_photo_default_round)
                .error(R.mipmap.icon_photo_default_round)
                .into(mImgPhoto);
        mTxtName.setText(UserSession.isShopMember() ? userInfo.getMemberNameShop() : userInfo.getMemberNameGuid());
        mTxtStatus.setText(UserSession.isShopMember() ? getString(R.string.shopper) : getString(R.string.guide));
        // Java string concatenation prints a null merchant or shop name as "null".
        mTxtCompany.setText(userInfo.getMemberNameMerchant() + " " + userInfo.getShopName());
        qrUrl = UserSession.resolveUrl(userInfo.getQcord());
        if (!TextUtils.isEmpty(qrUrl)) { // 有二维码
            Glide.with(this)
                    .load(qrUrl)
                    .dontAnimate()
                    .into(mImgQr);
        }
        // Decides the tip from the raw qcord rather than the resolved qrUrl, showing the add
        // prompt when no QR is stored.
        txtQrTip.setText(TextUtils.isEmpty(userInfo.getQcord()) ? getString(R.string.add_qr_image) : getString(R.string.scale_qr));
    }

    @OnClick({R.id.layout_left, R.id.txt_share, R.id.img_qr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_left:
                finish();
                break;
            case R.id.txt_share:
                // With no QR, a toast is shown and the method returns; with a QR, the case ends
                // without further action.
                if (TextUtils.isEmpty(qrUrl)) { // 校验是否有二维码
                    ToastUtil.showLongAppToastRes(R.string.error_empty_qr);
                    return;
                }
                break;
            case R.id.img_qr:
                AndroidUtils.pickImage(this, requestPick);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled, so a cancelled pick or crop does nothing; super is
        // called only on this path.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case requestPick: // 选择了图片
                    pickedImagePath = AndroidUtils.getImagePath(this, data);
                    cropImage(pickedImagePath);
                    break;
                case requestCrop: // 剪裁完毕, 准备上传
                    // The crop is trusted only if its output file was actually written.
                    if (tempQrFile != null && tempQrFile.exists()) {
                        Glide.with(this)
                                .load(tempQrFile)
                                .dontAnimate()
                                .into(mImgQr);
                        uploadQrFile();
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 剪裁图像
     */
    private void cropImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            try {
                // 压缩到合适尺寸
                File compressFile = new File(CacheDirs.imageCacheDir, UUID.randomUUID() + ".jpg");
                ImageCompressor.compress(path, compressFile.getAbsolutePath(), 720, Bitmap.CompressFormat.JPEG);
                if (compressFile.exists()) {
                    // 选择剪裁
                    tempQrFile = new File(CacheDirs.imageCacheDir, UUID.randomUUID() + ".jpg");
                    // Passes the screen width for both size arguments, so on a 1080-pixel-wide
                    // screen the request is 1080 by 1080.
                    AndroidUtils.cropImage(
                            this,
                            compressFile,
                            tempQrFile,
                            AndroidUtils.getScreenWidth(this),
                            AndroidUtils.getScreenWidth(this),
                            requestCrop
                    );
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * 保存二维码到服务器
     */
    private void saveQrCode() {
        // Sends the uploaded path with the guide number; success arrives in onQrSaved and failure in
        // showError.
        getPresenter().updateCardQr(uploadedQrPath, userInfo.getMemberNoGuid());
    }

    /**
     * 上传二维码文件
     */
    private void uploadQrFile() {
        // Upload failures end in a toast; success continues the chain in onUploadReturned.
        FileUploadApi.uploadQrCodeImage(tempQrFile, new ResponseCallback() {
            @Override
            public void onResponse(Object response) {
                onUploadReturned((String) response);
            }

            @Override
            public void onError(Call call, Exception e) {
                if (!isFinishing()) {
                    ToastUtil.showLongAppToastRes(R.string.error_upload_qr);
                }
            }

            public void onUploadReturned(String response) {
                if (!isFinishing()) {
                    // The path comes from getReturnObject; an empty value stops the chain with an
                    // upload-failed toast, and saveQrCode is not called.
                    uploadedQrPath = getReturnObject();
                    if (TextUtils.isEmpty(uploadedQrPath)) {
                        ToastUtil.showLongAppToastRes(R.string.error_upload_photo);
                    } else {
                        saveQrCode();
                    }
                }
            }
        });
    }

    @Override
    public void onQrSaved() {
        // Stores the unresolved server path; the resolve happens only when loading the image, and
        // the share check only needs a non-empty value.
        qrUrl = uploadedQrPath;
        userInfo.setQcord(qrUrl);
        Glide.with(this)
                .load(UserSession.resolveUrl(qrUrl))
                .dontAnimate()
                .into(mImgQr);
        if (!isFinishing()) {
            ToastUtil.showLongAppToastRes(R.string.set_success);
        }
    }

    @Override
    public void showError(String msg) {
        if (!isFinishing()) {
            // Covers a failed save on the presenter side and falls back to the generic
            // modify-failed text when the message is empty.
            ToastUtil.showLongAppToast(TextUtils.isEmpty(msg) ? getString(R.string.error_modify_fail) : msg);
        }
    }
}
