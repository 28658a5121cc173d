/*
 * Form screen for creating or editing a merchant's self-introduction. initData reads the intent
 * extras, initListeners prefills the form from the session user and any existing introduce, and
 * the title bar's right text runs checkInput and hands a new IntroduceInfo to the presenter, which
 * answers through close or showError. The head photo and three product photos share one pipeline
 * across two activity results: pick, compress off the main thread, crop, then preview and upload.
 * Uploaded server addresses land in headAddress and the produce photo fields, which submit reads.
 * The product section is shown, checked and sent only when sortNo is 2.
 */
package com.zaldalin.jm.ui.today.material.first;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.AndroidUtils;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.common.util.ValidationUtils;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.LoadingDialog;
import com.lj.im.ui.utils.FileUriUtils;
import com.lj.im.ui.utils.FileUtils;
import com.lj.im.ui.utils.compressor.CompressorNameUtils;
import com.lj.im.ui.utils.compressor.ImageCompressor;
import com.lj.im.ui.utils.compressor.strategy.Strategy;
import com.lj.mvp.util.ActivityUtils;
import com.zaldalin.jm.CacheDirs;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.FileUploadApi;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.IntroduceInfo;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.client.clientinfo.shop.ImageSelectListActivity;
import com.zaldalin.jm.ui.today.material.contract.FodderActionContract;
import com.zaldalin.jm.ui.today.material.presenter.IntroduceSubmitPresenter;
import com.zaldalin.jm.view.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

/**
 *  第一次自我介绍
 */
public class FirstRecommendEditActivity extends BaseActivity<IntroduceSubmitPresenter, MerchantApi>
    implements FodderActionContract.View2 { ;
    /**
     * Extra keys written by start and read back by initData; both sides must use the same
     * constants.
     */
    private static final String INTRODUCE = "introduce";
    private static final String TEMPLATE_NO = "templateNo";
    private static final String SORT_NO = "sortNo";

    // 打开图片选择时的请求码
    private static final int REQUEST_OPEN_IMAGE_PICKER_PHOTO = 2001;
    /**
     * Each open code is paired with a crop code exactly 1000 higher (2001 with 3001, 2100 with
     * 3100 and so on); onActivityResult maps open to crop and refreshAfterPick maps crop back to
     * open, so all eight values must stay distinct.
     */
    private static final int REQUEST_OPEN_IMAGE_PICKER_PRODUCE1_PHOTO = 2100;
    private static final int REQUEST_OPEN_IMAGE_PICKER_PRODUCE2_PHOTO = 2200;
    private static final int REQUEST_OPEN_IMAGE_PICKER_PRODUCE3_PHOTO = 2300;

    // 选图后裁剪时的请求码
    private static final int REQUEST_ON_IMAGE_PICKED_PHOTO = 3001;
    /**
     * Crop codes are handed to FileUriUtils.cropImage and come back to onActivityResult as the
     * request code of the crop result.
     */
    private static final int REQUEST_ON_IMAGE_PICKED_PRODUCE1_PHOTO = 3100;
    private static final int REQUEST_ON_IMAGE_PICKED_PRODUCE2_PHOTO = 3200;
    private static final int REQUEST_ON_IMAGE_PICKED_PRODUCE3_PHOTO = 3300;

    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    @BindView(R.id.img_photo)
    CircleImageView mImgPhoto;
    @BindView(R.id.edit_name)
    EditText mEtName;
    @BindView(R.id.edit_mobile)
    TextView mEtMobile;
    @BindView(R.id.edit_position)
    TextView mEtPosition;
    @BindView(R.id.edit_company)
    TextView mTvCompany;
    @BindView(R.id.tv_from_store)
    TextView mTvStore;
    @BindView(R.id.et_address)
    TextView mTvAddress;
    @BindView(R.id.et_work_declaration)
    EditText mEtDeclaration;
    @BindView(R.id.edit_produce1)
    EditText mEtProduce1;
    @BindView(R.id.edit_produce2)
    EditText mEtProduce2;
    @BindView(R.id.edit_produce3)
    EditText mEtProduce3;
    @BindView(R.id.img_produce1)
    ImageView mImgProduce1;
    @BindView(R.id.img_produce2)
    ImageView mImgProduce2;
    @BindView(R.id.img_produce3)
    ImageView mImgProduce3;
    @BindView(R.id.lin_produce_root)
    LinearLayout mProduceRoot;

    /**
     * Output file of the latest crop, given a new UUID name in compressImage and read by
     * showPhotoPreview; a later pick replaces it, so only the newest crop is previewed and
     * uploaded.
     */
    private File tempPhotoFile;

    /**
     * Server-side image addresses, filled from an existing introduce or by a successful upload,
     * checked by checkInput and sent by submit; each keeps its old value while its upload is still
     * running or after an upload fails.
     */
    private String headAddress;
    private String produce1Photo;
    private String produce2Photo;
    private String produce3Photo;

    /**
     * Introduce being edited, or null in add mode; isAddMode is derived from it once in initData
     * and passed to the presenter on every submit.
     */
    private IntroduceInfo introduce;
    private boolean isAddMode;
    /**
     * Taken from the intent, but fillIntroduce replaces it with the introduce's own template
     * number in edit mode.
     */
    private String templateNo;
    /**
     * A value of 2 switches on the three-product section; a missing extra leaves it 0, which hides
     * that section.
     */
    private int sortNo;
    /**
     * Code of the record being edited; it stays null in add mode and is sent unchanged by submit.
     */
    private String introduceCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_first_recommend_edit;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            introduce = intent.getParcelableExtra(INTRODUCE);
            templateNo = intent.getStringExtra(TEMPLATE_NO);
            sortNo = intent.getIntExtra(SORT_NO, 0);
        }
        // Add mode depends only on whether an introduce extra is present, whatever templateNo and
        // sortNo hold.
        isAddMode = introduce == null;
    }

    /**
     * Launches this screen; pass a null introduce to create a new record, otherwise that record is
     * edited and its code is sent back on save.
     */
    public static void start(Context context, IntroduceInfo introduce, String templateNo, int sortNo) {
        Intent intent = new Intent(context, FirstRecommendEditActivity.class);
        intent.putExtra(INTRODUCE, introduce);
        intent.putExtra(TEMPLATE_NO, templateNo);
        intent.putExtra(SORT_NO, sortNo);
        context.startActivity(intent);
    }

    /**
     * Prefills company, store, address and name from the session user and puts the cursor at the
     * end of the name.
     */
    private void fillForm() {
        mEtName.setFocusable(true);
        mEtName.setFocusableInTouchMode(true);
        mEtName.requestFocus();
        mTvCompany.setText(UserSession.getUser().getMemberNameMerchant());
        mTvStore.setText(UserSession.getUser().getShopName());
        mTvAddress.setText(UserSession.getUser().getCompanyAddress());
        mEtName.setText(UserSession.getUser().getMemberNameGuid());
        mEtName.setSelection(mEtName.getText().length());

        // Runs after the session values, so an existing introduce's name replaces the session
        // member name.
        if(introduce != null) {
            fillIntroduce(introduce);
        }

        // The product section is hidden for every sortNo other than 2, matching the checks in
        // checkInput and the payload in submit.
        if(sortNo == 2) { // 介绍产品
            mProduceRoot.setVisibility(View.VISIBLE);

        } else {
            mProduceRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Copies an existing introduce into the form and loads its images. Product photos and names
     * are stored as comma-joined lists, the same format submit builds.
     */
    private void fillIntroduce(IntroduceInfo introduce) {
        templateNo = introduce.getTemplateNo();
        introduceCode = introduce.getCode();

        mEtName.setText(introduce.getName());
        mEtPosition.setText(introduce.getPosition());
        mEtMobile.setText(introduce.getMobile());
        mEtDeclaration.setText(introduce.getSlogan());
        headAddress = introduce.getHeadAddress();
        if(sortNo == 2) { // 介绍产品
            mProduceRoot.setVisibility(View.VISIBLE);
            String bomAddress = introduce.getBomAddress();
            String bomName = introduce.getBomName();
            if(!TextUtils.isEmpty(bomAddress) && !TextUtils.isEmpty(bomName)){

                // Both lists need at least three parts. For example, bomAddress "a.jpg,b.jpg" sets
                // produce1Photo and produce2Photo, then index 2 throws; the catch swallows it, and
                // no product names are filled because bomName is split afterwards.
                try {
                    String[] photoPaths = bomAddress.split(",");
                    produce1Photo = photoPaths[0];
                    produce2Photo = photoPaths[1];
                    produce3Photo = photoPaths[2];

                    String[] productNames = bomName.split(",");
                    mEtProduce1.setText(productNames[0]);
                    mEtProduce2.setText(productNames[1]);
                    mEtProduce3.setText(productNames[2]);

                } catch (Exception e){
                    e.printStackTrace();
                }

            }
        } else {
            mProduceRoot.setVisibility(View.GONE);
        }


        // Every image uses its default icon as placeholder and error image, so a slot without an
        // address shows the default head or add-photo icon.
        Glide.with(this).load(UserSession.resolveUrl(headAddress))
                .dontAnimate()
                .error(R.mipmap.icon_photo_default_round)
                .placeholder(R.mipmap.icon_photo_default_round)
                .into(mImgPhoto);

        Glide.with(this).load(UserSession.resolveUrl(produce1Photo))
                .error(R.mipmap.icon_add_photo)
                .placeholder(R.mipmap.icon_add_photo)
                .into(mImgProduce1);
        Glide.with(this).load(UserSession.resolveUrl(produce2Photo))
                .error(R.mipmap.icon_add_photo)
                .placeholder(R.mipmap.icon_add_photo)
                .into(mImgProduce2);
        Glide.with(this).load(UserSession.resolveUrl(produce3Photo))
                .error(R.mipmap.icon_add_photo)
                .placeholder(R.mipmap.icon_add_photo)
                .into(mImgProduce3);
    }

    /**
     * fillForm must run before the header load below, because in edit mode it is what sets
     * headAddress.
     */
    @Override
    protected void initListeners() {
        fillForm();
        mViewTitle.setTextCenter(R.string.introduce);
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mViewTitle.setTextRightColor(getResources().getColor(R.color.colorAccent));

        Glide.with(this).load(UserSession.resolveUrl(headAddress))
                .dontAnimate()
                .placeholder(R.mipmap.icon_photo_default_round)
                .error(R.mipmap.icon_photo_default_round)
                .into(mImgPhoto);

        // The right-hand title text only labels the mode; the same click handler serves both
        // modes.
        if (isAddMode) {
            // 新增
            mViewTitle.setTextRight("新增");
        } else {
            mEtName.setSelection(mEtName.getText().length());
            mViewTitle.setTextRight("保存");
        }

        mViewTitle.setOnClickRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 校验
                if (checkInput()) {
                    // The loading dialog opened here is dismissed only in close or showError.
                    LoadingDialog.show(FirstRecommendEditActivity.this, R.string.loading, true);
                    submit();
                }
            }
        });
    }

    /**
     * Builds a fresh IntroduceInfo from the session and the form instead of changing introduce;
     * the code field ties it to the edited record and is null when adding.
     */
    private void submit() {
        IntroduceInfo data = new IntroduceInfo();
        UserInfo user = UserSession.getUser();
        data.setMerchantNo(user.getMemberNoMerchant());
        data.setShopNo(user.getShopNo());
        data.setShopName(user.getShopName());
        data.setMemberNoGm(user.getMemberNoGuid());
        data.setMemberNameGm(user.getMemberNameGuid());

        data.setTemplateNo(templateNo);
        data.setName(mEtName.getText().toString().trim());
        data.setPosition(mEtPosition.getText().toString().trim());
        data.setMobile(mEtMobile.getText().toString().trim());
        data.setCompanyName(mTvCompany.getText().toString().trim());
        // Overrides the session shop name set a few lines above with the displayed store text.
        data.setShopName(mTvStore.getText().toString().trim());

        data.setCompanyAddress(mTvAddress.getText().toString().trim());
        data.setSlogan(mEtDeclaration.getText().toString().trim());

        data.setHeadAddress(headAddress);
        data.setCode(introduceCode);

        // 介绍产品
        if(sortNo == 2) {
            String produce1Name = mEtProduce1.getText().toString().trim();
            String produce2Name = mEtProduce2.getText().toString().trim();
            String produce3Name = mEtProduce3.getText().toString().trim();
            // Names and photos are joined with commas in slot order, so names A, B and C become
            // "A,B,C", the format fillIntroduce splits; other sort numbers send two empty strings.
            getPresenter().submitIntroduce(data,
                    produce1Name + "," + produce2Name + "," + produce3Name,
                    produce1Photo + "," + produce2Photo + "," + produce3Photo,
                    isAddMode);

        } else {
            getPresenter().submitIntroduce(data, "","", isAddMode);
        }
    }

    /**
     * Checks the fields in a fixed order and toasts only the first failure: name, position, mobile
     * present, mobile format, declaration, store, then the uploaded head address. A photo whose
     * upload has not answered yet counts as missing.
     */
    private boolean checkInput() {
        boolean flag = false;
        if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
            ToastUtil.showShortAppToastRes(R.string.hint_name);
        } else if (TextUtils.isEmpty(mEtPosition.getText().toString().trim())) {
            ToastUtil.showShortAppToastRes(R.string.hint_postion);
        } else if (TextUtils.isEmpty(mEtMobile.getText().toString().trim())) {
            ToastUtil.showShortAppToastRes(R.string.hint_phone);
        } else if (!ValidationUtils.isMobile(mEtMobile.getText().toString().trim())) {
            ToastUtil.showShortAppToastRes(R.string.error_mobile);
        } else if (TextUtils.isEmpty(mEtDeclaration.getText().toString().trim())) {
            ToastUtil.showShortAppToastRes(R.string.hint_declaration);
        } else if (TextUtils.isEmpty(mTvStore.getText().toString().trim())) {
            ToastUtil.showShortAppToastRes(R.string.hint_shop);
        } else if (TextUtils.isEmpty(headAddress)) {
            ToastUtil.showShortAppToastRes(R.string.introduce_photo);
        }
        else {
            // flag is set true first, and only the product checks can turn it back off: all three
            // names must be present, then all three uploaded photos.
            flag = true;
            // sortNo==2表示介绍产品，这时候需要校验
            if(sortNo == 2) {
                if(TextUtils.isEmpty(mEtProduce1.getText().toString().trim())
                        || TextUtils.isEmpty(mEtProduce2.getText().toString().trim())
                        || TextUtils.isEmpty(mEtProduce3.getText().toString().trim())){
                    ToastUtil.showShortAppToastRes(R.string.hint_produce_name);
                    flag = false;
                } else if(TextUtils.isEmpty(produce1Photo)
                        || TextUtils.isEmpty(produce2Photo)
                        || TextUtils.isEmpty(produce3Photo)) {
                    ToastUtil.showShortAppToastRes(R.string.hint_produce_photo);
                    flag = false;
                }
            }
        }
        return flag;
    }

    /**
     * Success callback from the presenter: it dismisses the loading dialog, opens the introduce
     * list with three empty strings, and finishes so this form leaves the back stack.
     */
    @Override
    public void close() {
        LoadingDialog.dismiss();
        // 新增成功后，跳转到第一次自我介绍列表页
        PersonalIntroduceListActivity.start(this,"","","");
        finish();
    }

    /**
     * Failure callback: it dismisses the dialog and toasts the message, leaving the form filled
     * for another try.
     */
    @Override
    public void showError(String error) {
        LoadingDialog.dismiss();
        ToastUtil.showShortAppToast(error);
    }

    /**
     * lin_from_store is bound here but has no case, so its clicks fall into default and do
     * nothing.
     */
    @OnClick({R.id.rel_photo, R.id.img_produce1, R.id.img_produce2, R.id.img_produce3, R.id.lin_from_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_photo:
                // 选择头像照片
                openImagePicker(REQUEST_OPEN_IMAGE_PICKER_PHOTO);
                break;
            case R.id.img_produce1:
                // 选择产品1照片
                openImagePicker(REQUEST_OPEN_IMAGE_PICKER_PRODUCE1_PHOTO);
                break;
            case R.id.img_produce2:
                // 选择产品2照片
                openImagePicker(REQUEST_OPEN_IMAGE_PICKER_PRODUCE2_PHOTO);
                break;
            case R.id.img_produce3:
                // 选择产品3照片
                openImagePicker(REQUEST_OPEN_IMAGE_PICKER_PRODUCE3_PHOTO);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the picker for a result under the given open code; its answer comes back to
     * onActivityResult.
     */
    private void openImagePicker(int request) {
        ImageSelectListActivity.startForResult(this, 0, 1, request);
    }

    /**
     * Handles both legs of the photo flow. A picker result arrives with an open code and goes to
     * onImagePicked with the matching crop code. A crop result arrives with that crop code and, on
     * RESULT_OK, refreshAfterPick previews and uploads it; refreshAfterPick ignores open codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without an intent are dropped entirely, including the super call below.
        if (data == null) {
            return;
        }

        // 选图返回后压缩并裁剪
        if(requestCode == REQUEST_OPEN_IMAGE_PICKER_PHOTO) {
            onImagePicked(REQUEST_ON_IMAGE_PICKED_PHOTO, resultCode, data);

        } else if(requestCode == REQUEST_OPEN_IMAGE_PICKER_PRODUCE1_PHOTO) {
            onImagePicked(REQUEST_ON_IMAGE_PICKED_PRODUCE1_PHOTO, resultCode, data);

        } else if(requestCode == REQUEST_OPEN_IMAGE_PICKER_PRODUCE2_PHOTO) {
            onImagePicked(REQUEST_ON_IMAGE_PICKED_PRODUCE2_PHOTO, resultCode, data);

        } else if(requestCode == REQUEST_OPEN_IMAGE_PICKER_PRODUCE3_PHOTO) {
            onImagePicked(REQUEST_ON_IMAGE_PICKED_PRODUCE3_PHOTO, resultCode, data);

        }

        // 裁剪返回后预览
        if (resultCode == Activity.RESULT_OK) {
            // 显示
            refreshAfterPick(requestCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showPhotoPreview(int pickerCode) {
        // Nothing is shown or uploaded when no crop file exists on disk.
        if (tempPhotoFile == null || !tempPhotoFile.exists()) return;
        switch (pickerCode) {
            case REQUEST_OPEN_IMAGE_PICKER_PHOTO:
                // 显示图片
                Glide.with(this).load(tempPhotoFile).animate(R.anim.dialog_scale_in)
                        .error(R.mipmap.icon_photo_default_round)
                        .placeholder(R.mipmap.icon_photo_default_round)
                        .into(mImgPhoto);

                // The head image shows the local file at once, but headAddress changes only when
                // the upload answers.
                uploadImage(tempPhotoFile, REQUEST_OPEN_IMAGE_PICKER_PHOTO);
                break;
            case REQUEST_OPEN_IMAGE_PICKER_PRODUCE1_PHOTO:
                Glide.with(this).load(tempPhotoFile)
                        .error(R.mipmap.icon_add_photo)
                        .placeholder(R.mipmap.icon_add_photo)
                        .into(mImgProduce1);
                uploadImage(tempPhotoFile, REQUEST_OPEN_IMAGE_PICKER_PRODUCE1_PHOTO);
                break;
            case REQUEST_OPEN_IMAGE_PICKER_PRODUCE2_PHOTO:
                Glide.with(this).load(tempPhotoFile)
                        .error(R.mipmap.icon_add_photo)
                        .placeholder(R.mipmap.icon_add_photo)
                        .into(mImgProduce2);
                uploadImage(tempPhotoFile, REQUEST_OPEN_IMAGE_PICKER_PRODUCE2_PHOTO);
                break;
            case REQUEST_OPEN_IMAGE_PICKER_PRODUCE3_PHOTO:
                Glide.with(this).load(tempPhotoFile)
                        .error(R.mipmap.icon_add_photo)
                        .placeholder(R.mipmap.icon_add_photo)
                        .into(mImgProduce3);
                uploadImage(tempPhotoFile, REQUEST_OPEN_IMAGE_PICKER_PRODUCE3_PHOTO);
                break;
            default:
                break;
        }
    }

    /**
     * Uploads one file. Responses can arrive after the user has picked again, and each response is
     * applied only to the slot its upload was started for.
     */
    private void uploadImage(File tempPhotoFile, final int pickerCode) {
        FileUploadApi.uploadImage(tempPhotoFile, new ResponseCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                // Skips the toast once the activity is finishing.
                if (isFinishing()) return;
                ToastUtil.showShortAppToastRes(R.string.error_upload_photo);
            }

            @Override
            public void onResponse(Object o) {
                onUploadResult(((String) o));
            }

            // On success the returned string becomes the slot's address; otherwise the address
            // keeps its previous value and a toast is shown.
            public void onUploadResult(String response) {
                if (isFinishing()) return;
                if (isSuccess() && !TextUtils.isEmpty(getReturnObject())) {
                    // pickerCode is captured when the upload started, so uploads
                    // for different slots each write their own field.
                    switch(pickerCode) {
                        case REQUEST_OPEN_IMAGE_PICKER_PHOTO:
                            headAddress = getReturnObject();
                            break;
                        case REQUEST_OPEN_IMAGE_PICKER_PRODUCE1_PHOTO:
                            produce1Photo = getReturnObject();
                            break;
                        case REQUEST_OPEN_IMAGE_PICKER_PRODUCE2_PHOTO:
                            produce2Photo = getReturnObject();
                            break;
                        case REQUEST_OPEN_IMAGE_PICKER_PRODUCE3_PHOTO:
                            produce3Photo = getReturnObject();
                            break;
                        default:
                            break;
                    }
                } else {
                    ToastUtil.showShortAppToastRes(R.string.error_upload_photo);
                }
            }
        });
    }

    // 焦点切换到每个商品的输入框上
    private void focusProduceEdit(int index) {

        // Called before the preview, so the user can type the product's name right after choosing
        // its photo; the cursor goes to the end of any existing text.
        switch(index) {
            case REQUEST_OPEN_IMAGE_PICKER_PRODUCE1_PHOTO:
                mEtProduce1.requestFocus();
                mEtProduce1.setFocusable(true);
                mEtProduce1.setFocusableInTouchMode(true);
                mEtProduce1.setSelection(mEtProduce1.getText().toString().length());
                break;

            case REQUEST_OPEN_IMAGE_PICKER_PRODUCE2_PHOTO:
                mEtProduce2.requestFocus();
                mEtProduce2.setFocusable(true);
                mEtProduce2.setFocusableInTouchMode(true);
                mEtProduce2.setSelection(mEtProduce2.getText().toString().length());
                break;

            case REQUEST_OPEN_IMAGE_PICKER_PRODUCE3_PHOTO:
                mEtProduce3.requestFocus();
                mEtProduce3.setFocusable(true);
                mEtProduce3.setFocusableInTouchMode(true);
                mEtProduce3.setSelection(mEtProduce3.getText().toString().length());
                break;
        }
    }

    // 通用回调
    private void onImagePicked(int index, int resultCode, Intent data) {
        // Result code 3 carries a single path under the filename extra, which is compressed and
        // cropped with the given crop code.
        if (resultCode == 3) {
            Bundle extras = data.getExtras();
            String filename = extras.getString("filename");
            compressImage(filename, index);
        }

        // Result code 1000 carries a list under selected_image_path; any other result code, such
        // as a cancelled pick, does nothing.
        if (resultCode == 1000) {
            // 选择照片返回
            Bundle extras = data.getExtras();
            if (extras == null) return;
            ArrayList<String> paths = extras.getStringArrayList("selected_image_path");
            // Only the first path is used, and an empty or absent list does nothing.
            if (paths != null && paths.size() > 0) {
                String filename = paths.get(0);
                Logger.log("UserInfo", "headAddress:" + headAddress);
                compressImage(filename, index);
            }
        }
    }

    // 各个活动返回后，根据index处理
    private void refreshAfterPick(int index) {
        // Maps a crop code back to its open code, and product slots also get focus on their name
        // field; any other code, including the open codes themselves, is ignored.
        if(index == REQUEST_ON_IMAGE_PICKED_PHOTO) {
            showPhotoPreview(REQUEST_OPEN_IMAGE_PICKER_PHOTO);

        } else if(index == REQUEST_ON_IMAGE_PICKED_PRODUCE1_PHOTO) {
            // 给产品输入框焦点
            focusProduceEdit(REQUEST_OPEN_IMAGE_PICKER_PRODUCE1_PHOTO);
            showPhotoPreview(REQUEST_OPEN_IMAGE_PICKER_PRODUCE1_PHOTO);

        } else if(index == REQUEST_ON_IMAGE_PICKED_PRODUCE2_PHOTO) {
            focusProduceEdit(REQUEST_OPEN_IMAGE_PICKER_PRODUCE2_PHOTO);
            showPhotoPreview(REQUEST_OPEN_IMAGE_PICKER_PRODUCE2_PHOTO);

        } else if(index == REQUEST_ON_IMAGE_PICKED_PRODUCE3_PHOTO) {
            focusProduceEdit(REQUEST_OPEN_IMAGE_PICKER_PRODUCE3_PHOTO);
            showPhotoPreview(REQUEST_OPEN_IMAGE_PICKER_PRODUCE3_PHOTO);

        }
    }

    // 压缩图片后打开裁剪，裁剪结果以cropRequestCode返回
    private void compressImage(String filename, final int cropRequestCode) {
        // With an empty path nothing is compressed and no crop starts.
        if (TextUtils.isEmpty(filename)) {
            return;
        }
        // Compression runs on the io scheduler and the crop is launched on the main thread in the
        // subscriber.
        Observable.just(filename)
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String s) throws IOException {
                        // The compressed copy's name is derived from the source path, so picking
                        // the same image again reuses the existing file instead of compressing it
                        // twice.
                        String path = CacheDirs.compressDir + File.separator + CompressorNameUtils.getCompressName(s);
                        ImageCompressor.CompressorBuilder builder = ImageCompressor.with(FirstRecommendEditActivity.this);
                        return FileUtils.isFileExists(path) ? new File(path) : builder
                                .load(s)
                                .setTargetDir(CacheDirs.compressDir)
                                .setStrategy(Strategy.LUBAN);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        // The result can arrive after the screen is gone, and no crop is started
                        // from a destroyed activity.
                        if (ActivityUtils.isDestroyed(FirstRecommendEditActivity.this)) {
                            return;
                        }
                        if (file.exists()) {
                            // Each crop gets a new UUID file, so earlier crops are not
                            // overwritten. The crop is square, screen width on both sides, and
                            // returns with cropRequestCode.
                            tempPhotoFile = new File(CacheDirs.imageCacheDir, UUID.randomUUID() + ".jpg");
                            FileUriUtils.cropImage(FirstRecommendEditActivity.this,
                                    file, tempPhotoFile, AndroidUtils.getScreenWidth(FirstRecommendEditActivity.this),
                                    AndroidUtils.getScreenWidth(FirstRecommendEditActivity.this), cropRequestCode);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Compression errors are only printed, so the user sees no crop and no
                        // message.
                        throwable.printStackTrace();
                    }
                });
    }



}
