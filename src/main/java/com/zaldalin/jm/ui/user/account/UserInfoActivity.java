/*
 * Profile screen that shows the session user's data read-only until the title's right text is
 * pressed. The first press unlocks the name, email, sex and avatar controls and turns the text
 * into Save. Each later press saves: it uploads a newly picked avatar file first when there is
 * one, then validates and sends the profile through the presenter's updateProfile. Picked images
 * come back through onActivityResult and are compressed into photoFile. When the presenter reports
 * success, onSaveSuccess copies the submitted values into the cached UserInfo, passes it to
 * UserSession.login and closes the screen.
 */
package com.zaldalin.jm.ui.user.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.ValidationUtils;
import com.lj.common.util.AndroidUtils;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.LoadingDialog;
import com.lj.common.widget.dialog.BaseDialog;
import com.lj.common.widget.dialog.DialogViewHolder;
import com.lj.common.widget.wheel.views.CustomWheelView;
import com.lj.common.widget.wheel.views.OnWheelChangedListener;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.FileUploadApi;
import com.zaldalin.jm.api.UserApi;
import com.zaldalin.jm.bean.AreaInfo;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.db.AreaDBHelper;
import com.zaldalin.jm.util.CityAreaSync;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.client.clientinfo.shop.ImageSelectListActivity;
import com.zaldalin.jm.ui.user.account.contract.EditInfoContract;
import com.zaldalin.jm.ui.user.account.presenter.EditInfoPresenterImpl;
import com.zaldalin.jm.ui.user.other.adapter.WheelStringAdapter;
import com.zaldalin.jm.view.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Describe:个人信息
 */
public class UserInfoActivity extends BaseActivity<EditInfoPresenterImpl, UserApi> implements EditInfoContract.EditInfoView {
    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    @BindView(R.id.img_photo)
    CircleImageView mImgPhoto;
    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(R.id.edit_mobile)
    TextView mEditMobile;
    @BindView(R.id.edit_email)
    EditText mEditEmail;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.edit_from_store)
    TextView mEditFromStore;
    @BindView(R.id.txt_sex)
    TextView mTxtSex;
    @BindView(R.id.txt_account_permisson)
    TextView mTxtAccountPermisson;
    @BindView(R.id.edit_company)
    TextView mEditCompany;

    /**
     * Set once on the first press and never reset, so every later press of the right title text
     * saves.
     */
    private boolean editing = false;
    /**
     * Together with name, email and area, filled by submitUserInfo and read back by
     * saveUserInfoLocally, so local saving relies on a prior submit.
     */
    private String gender = "";
    //参数
    private String name = "";
    private String email = "";
    private String areaCode = "";
    private String area = "";
    /**
     * Assigned asynchronously by the compress callbacks; while it is null, saving skips the upload
     * and keeps the current avatar address.
     */
    private File photoFile;    //头像文件
    /**
     * Session snapshot taken in bindUserInfo; saveUserInfoLocally mutates this object, not a fresh
     * copy.
     */
    private UserInfo userInfo;
    private String[] sexOptions;
    /**
     * Value under the sex wheel; copied into mTxtSex only when the dialog's complete button is
     * pressed.
     */
    private String selectedSex;
    /**
     * Starts as the current avatar path and is replaced by a non-empty upload result.
     */
    private String headAddress = "";
    /**
     * Filled by loadAreaList from the local area table.
     */
    private List<AreaInfo> areaList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // The boolean result is not used here; an empty local area table only triggers
        // CityAreaSync.syncAreas.
        loadAreaList();//初始化地区
        AndroidUtils.hideKeyboard(UserInfoActivity.this);
        mViewTitle.setTextCenter(R.string.userinfo);
        mViewTitle.setTextRight(R.string.edit);
        mViewTitle.setTextRightColor(getResources().getColor(R.color.colorAccent));
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoActivity.this.finish();
            }
        });

        mViewTitle.setOnClickRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only name, email, sex and avatar become editable; mobile, store, company and
                // account type stay display-only TextViews.
                if (!editing) {
                    mImgPhoto.setEnabled(true);
                    mEditName.setEnabled(true);
                    mEditName.setHint(R.string.hint_input_name);
                    mEditEmail.setEnabled(true);
                    mEditEmail.setHint(R.string.hint_input_email);
                    mTxtSex.setEnabled(true);
                    AndroidUtils.showSoftInput(UserInfoActivity.this, mEditName);
                    // Puts the caret after the existing name so editing appends rather than
                    // inserts.
                    mEditName.setSelection(mEditName.getText().length());
                    mEditName.requestFocus();
                    mViewTitle.setTextRight(R.string.save);
                    editing = true;
                } else {
                    // A picked avatar is uploaded first and its address is used in the profile
                    // request; otherwise the profile is sent with the current headAddress.
                    if (photoFile != null) {
                        uploadPhotoThenSave();
                    } else {
                        submitUserInfo();
                    }
                }
            }
        });
        // Must be loaded before showSexPicker runs, since the picker indexes this array.
        sexOptions = getResources().getStringArray(R.array.sex);
        // A disabled view does not fire clicks, so the avatar picker opens only after edit mode is
        // entered.
        mImgPhoto.setEnabled(false);
        bindUserInfo();
    }


    /***
     * 绑定个人信息
     */
    private void bindUserInfo() {
        // Requires a logged-in user; a null result would throw on the next line.
        userInfo = UserSession.getUser();
        headAddress = userInfo.getHeadAddress();
        // Glide shows the default round icon while loading and again if the resolved address
        // cannot be loaded.
        Glide.with(this)
                .load(UserSession.resolveUrl(userInfo.getHeadAddress()))
                .dontAnimate()
                .error(R.mipmap.icon_photo_default_round)
                .placeholder(R.mipmap.icon_photo_default_round)
                .into(mImgPhoto);
        // The name field shows the guide name; saving writes the entered name to both the shop and
        // guide names.
        mEditName.setText(userInfo.getMemberNameGuid());
        mEditMobile.setText(userInfo.getMobile());
        mEditEmail.setText(userInfo.getEmail());
        mEditFromStore.setText(userInfo.getShopName());
        mTxtSex.setText(AndroidUtils.convertGender(userInfo.getGender()));
        // Not changed anywhere on this screen, so submitUserInfo sends the stored code back
        // together with the displayed area name.
        areaCode = userInfo.getAreaCode();
        mTvArea.setText(AreaDBHelper.queryAreaNameByCode(areaCode));
        mTxtAccountPermisson.setText(UserSession.isShopMember() ?getString(R.string.shopper): getString(R.string.guide));
        mEditCompany.setText(userInfo.getMemberNameMerchant());
    }

    @OnClick({R.id.img_photo,R.id.txt_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_photo:
                // 1001 is the request code matched in onActivityResult to read the selected image
                // paths.
                ImageSelectListActivity.startForResult(UserInfoActivity.this, 0,1,1001);
                break;
            case R.id.txt_sex:
                showSexPicker();
                break;
        }
    }

    /***
     * 上传成功后保存
     */
    private void uploadPhotoThenSave() {
        // Opened non-cancelable; if it is already showing it is reused, and submitUserInfo checks
        // the same way before showing it.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.show(UserInfoActivity.this, R.string.loading, false);
        }
        try {
            FileUploadApi.uploadImage(photoFile, new ResponseCallback<String>() {
                @Override
                public void onResponse(String response) {
                    if (!isFinishing()) {
                        // An empty result still submits the profile, keeping the previous avatar
                        // path.
                        String uploadedAddress = getReturnObject();
                        if (TextUtils.isEmpty(uploadedAddress)) {
                            ToastUtil.showShortAppToastRes(R.string.error_upload_photo);
                        } else {
                            // From here on the new address goes into the profile request and,
                            // after success, into the cached user.
                            headAddress = uploadedAddress;
                        }
                        submitUserInfo();
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    e.printStackTrace();
                    // onUploadPhotoFailed calls submitUserInfo, so that request is built with
                    // the previous headAddress.
                    onUploadPhotoFailed();
                }
            });
        } catch (Exception e) {
            // A synchronous failure in uploadImage takes the same fallback as an asynchronous
            // error.
            e.printStackTrace();
            onUploadPhotoFailed();
        }
    }

    private void onUploadPhotoFailed() {
        // Shows the upload error and then submits the profile anyway.
        if (!isFinishing()) {
            ToastUtil.showShortAppToastRes(R.string.error_upload_photo);
            submitUserInfo();
        }
    }

    /**
     * 提交用户信息修改
     */
    private void submitUserInfo() {
        // Read fresh on every submit; these fields are what saveUserInfoLocally later stores.
        name = mEditName.getText().toString().trim();
        email = mEditEmail.getText().toString().trim();
        area = mTvArea.getText().toString().trim();
        // The same helper that turned the stored gender into display text in bindUserInfo is
        // applied to the label here before sending.
        gender = AndroidUtils.convertGender(mTxtSex.getText().toString().trim());

        // A failed check closes the dialog opened for an upload, but photoFile stays set, so the
        // next Save uploads the same file again.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortAppToastRes(R.string.error_name_empty);
            LoadingDialog.dismiss();
        } else if (!TextUtils.isEmpty(email) && !ValidationUtils.isEmail(email)) {
            ToastUtil.showShortAppToastRes(R.string.error_email);
            LoadingDialog.dismiss();
        } else {
            if (!LoadingDialog.isShowing()) {
                LoadingDialog.show(UserInfoActivity.this, R.string.loading, false);
            }
            // Province code, city code and member type come from the current session user, not
            // from the form.
            UserInfo userInfo = UserSession.getUser();
            getPresenter().updateProfile(UserSession.getMemberNo(), name, UserSession.getUser().getMemberType(), email, areaCode, userInfo.getProvinceCode(), userInfo.getCityCode(), "", area,gender,headAddress);//头像地址

        }
    }

    /**
     * 保存修改后信息
     */
    private void saveUserInfoLocally() {
        if (!TextUtils.isEmpty(name)) {
            // Both name fields receive the same value, matching the single name field on the form.
            userInfo.setMemberNameShop(name);
            userInfo.setMemberNameGuid(name);
        }
        userInfo.setEmail(email);
        // The displayed area name is stored as the address, while the area code is left as it was.
        userInfo.setAddress(area);
        userInfo.setGender(gender);
        userInfo.setHeadAddress(headAddress);
        // Hands the edited object back to the session so later getUser calls see the new values.
        UserSession.login(userInfo);
    }

    /**
     * 显示性别选择对话框
     */
    private void showSexPicker() {
        // Reset to the first option each time the picker opens, so confirming without scrolling
        // sets the first option whatever was shown before.
        selectedSex = sexOptions[0];
        BaseDialog dialog = new BaseDialog(UserInfoActivity.this, R.layout.view_wheel_default) {
            @Override
            public void bindContent(DialogViewHolder holder) {
                CustomWheelView customWheelView = (CustomWheelView) holder.getView().findViewById(R.id.wv_items);
                customWheelView.setVisibleItems(5);
                customWheelView.setViewAdapter(new WheelStringAdapter(UserInfoActivity.this, sexOptions));
                customWheelView.addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(CustomWheelView wheel, int oldValue, int newValue) {
                        // newValue is the wheel index and indexes sexOptions directly.
                        selectedSex = sexOptions[newValue];
                    }
                });
                holder.setOnClickListener(R.id.txt_complete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTxtSex.setText(selectedSex);
                        dismiss();
                    }
                });
                holder.setOnClickListener(R.id.txt_think, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        };
        // Shown as a bottom sheet across the full width; back or an outside tap closes it without
        // changing mTxtSex.
        dialog.showAtBottom().matchWidth().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    /**
     * 加载本地地区事件
     */
    private boolean loadAreaList() {
        areaList = AreaDBHelper.queryAllAreas();
        // Returns true when local areas exist, and false after starting a sync when the table is
        // null or empty.
        if (areaList == null || areaList.size() <= 0)
            CityAreaSync.syncAreas();
        else {
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All branches, including the call to super, run only when data is non-null.
        if (data != null) {
            // This branch checks only the result code, not the request code, and reads the path
            // from the "filename" extra.
            if (resultCode == 3) {
                Bundle extras = data.getExtras();
                String filename = extras.getString("filename");
                // photoFile is set only when compression calls back; a Save pressed before then
                // goes through the no-upload path.
                ImageSelectListActivity.compressPicture(UserInfoActivity.this, filename, new ImageSelectListActivity.FileCallback() {
                    @Override
                    public void onResult(File file) {
                        photoFile = file;
                    }
                });
            }

            // Only the first selected path is used, even if several are returned.
            if (requestCode == 1001 && resultCode == 1000) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    ArrayList<String> images = bundle.getStringArrayList("selected_image_path"); //获取选中的图片路径
                    if (images != null && images.size() > 0) {
                        ImageSelectListActivity.compressPicture(UserInfoActivity.this, images.get(0), new ImageSelectListActivity.FileCallback() {
                            @Override
                            public void onResult(File file) {
                                photoFile = file;
                            }
                        });
                    }
                }
            }

            // The avatar preview is refreshed only here, and only when photoFile has already been
            // set and the file exists.
            if (requestCode == 203 && resultCode == RESULT_OK) {
                if (photoFile != null && photoFile.exists()) {
                    Glide.with(this)
                            .load(photoFile)
                            .dontAnimate()
                            .error(R.mipmap.icon_photo_default_round)
                            .placeholder(R.mipmap.icon_photo_default_round)
                            .into(mImgPhoto);
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 提交更新信息成功后并处理刷新本地数据
     */
    @Override
    public void onSaveSuccess() {
        // Runs before the finishing check, so the cached user is updated even if the screen is
        // already closing.
        saveUserInfoLocally();
        if (!isFinishing()) {
            LoadingDialog.dismiss();
            finish();
        }
    }

    /**
     * 错误信息处理
     */
    @Override
    public void showError(String error) {
        if (!isFinishing()) {
            LoadingDialog.dismiss();
            // An empty or null message is replaced by the generic modify-failure text.
            ToastUtil.showToast(this, TextUtils.isEmpty(error) ? getString(R.string.error_modify_fail) : error);
        }
    }
}
