/*
 * Shows a form for creating a new client, or for viewing and editing an existing one when the
 * launching intent carries isAdd false and a memberNo. In edit mode afterBind asks the presenter
 * for the client's details, and showClientDetail copies them into the views through fillForm.
 * Tapping a field opens a picker. Groups, jobs and enum lists may first be fetched through the
 * presenter, which calls back into the show methods. The chosen codes are kept in fields that the
 * wheel dialogs share. Saving runs validateInput, then uploads a chosen photo if there is one,
 * then submitClient writes the form into clientDetail and hands it to the presenter as JSON.
 */
package com.zaldalin.jm.ui.user.newclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.AndroidUtils;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.common.util.ValidationUtils;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.LoadingDialog;
import com.lj.common.widget.dialog.BaseDialog;
import com.lj.common.widget.dialog.DialogViewHolder;
import com.lj.common.widget.wheel.BirthDialog;
import com.lj.common.widget.wheel.TimeDialog;
import com.lj.common.widget.wheel.views.CustomWheelView;
import com.lj.common.widget.wheel.views.OnWheelChangedListener;
import com.lj.im.caller.ImCaller;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.FileUploadApi;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.ClientDetailInfo;
import com.zaldalin.jm.bean.ClientGroupInfo;
import com.zaldalin.jm.bean.EnumInfo;
import com.zaldalin.jm.bean.JobInfo;
import com.zaldalin.jm.bean.LabelBean;
import com.zaldalin.jm.config2.EnumInfoHolder;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.db.CityDBHelper;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.client.clientinfo.shop.ImageSelectListActivity;
import com.zaldalin.jm.ui.user.LabelChangeActivity;
import com.zaldalin.jm.ui.user.other.adapter.WheelStringAdapter;
import com.zaldalin.jm.util.CityAreaSync;
import com.zaldalin.jm.util.DateUtils;
import com.zaldalin.jm.util.JsonUtils;
import com.zaldalin.jm.util.PrefsUtil;
import com.zaldalin.jm.view.CityAddressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ClientContract.ClientView, so the presenter returns its results through the
 * overridden show and success methods below rather than through return values.
 */
public class TodayClientAddActivity extends BaseActivity<ClientPresenter, MemberApi2> implements
        ClientContract.ClientView {
    private static final String TAG = "TodayClientAddActivity";
    @BindView(R.id.view_title) CustomTitleBar mViewTitle;
    @BindView(R.id.nsv_content_root) NestedScrollView mNestedScrollView;
    @BindView(R.id.img_photo) ImageView mImgPhoto;
    @BindView(R.id.edit_name) EditText mEditName;
    @BindView(R.id.edit_mobile) EditText mEditMobile;
    @BindView(R.id.txt_sex) TextView mTxtSex;
    @BindView(R.id.txt_birthday) TextView mTxtBirthday;
    @BindView(R.id.txt_job) TextView mTxtJob;
    @BindView(R.id.txt_urgent) TextView mTxtUrgent;
    @BindView(R.id.edit_need_pro) EditText mEditNeedPro;
    @BindView(R.id.edit_addr) EditText mEditAddr;
    @BindView(R.id.txt_houses) TextView mTxtHouses;
    @BindView(R.id.txt_fitment_progress) TextView mTxtFitmentProgress;
    @BindView(R.id.txt_from) TextView mTxtFrom;
    @BindView(R.id.edit_comparison_brand) EditText mEditComparisonBrand;
    @BindView(R.id.edit_client_feature) EditText mEditClientFeature;
    @BindView(R.id.txt_buy_time) TextView mTxtBuyTime;
    @BindView(R.id.ll_buy_time) LinearLayout mLlBuyTime;
    @BindView(R.id.txt_shop_time) TextView mTxtShopTime;
    @BindView(R.id.ll_shop_time) LinearLayout mLlShopTime;
    @BindView(R.id.txt_invite) TextView mTxtInvite;
    @BindView(R.id.edit_remak) EditText mEditRemak;
    @BindView(R.id.txt_grouping) TextView mTxtGrouping;
    @BindView(R.id.txt_top_tip) TextView mTxtTopTip;
    @BindView(R.id.wx_nickname) TextView mWxNickname;
    @BindView(R.id.tv_mobile) TextView mTvMobile;

    /**
     * Both arrays are loaded from string resources in initListeners. submitClient turns urgency
     * text into Y or N by comparing it with R.string.yes.
     */
    private String[] yesNoItems;
    private String[] sexItems;

    /**
     * Shared by every dialog that showWheel opens. They hold the last wheel position, and on
     * completion that index is looked up in whichever list belongs to the tapped field.
     */
    private String selectedValue;
    private int selectedIndex;
    /**
     * Each list is kept in the same order as the name array built from it, so an index from the
     * wheel picks the matching code.
     */
    private ArrayList<ClientGroupInfo> groups;
    private ArrayList<JobInfo> jobs;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String groupingName;
    private String spruceUpCode;
    private String memberSrcCode;
    private String memberSrcName;
    private String jobCode;
    private String urgentText;
    private String buyTime;
    private String shopTime;
    private String inviteText;
    /**
     * inviteCycle is the numeric period that gets saved, and inviteText is its display label.
     * showInvitePicker keeps both in step from two parallel resource arrays.
     */
    private int inviteCycle;
    /**
     * The shared length budget for the region text plus the free address text, read from resources
     * in initListeners.
     */
    private int maxLength;
    /**
     * Code of the chosen client group. It is set from loaded details, from the first group in add
     * mode, or from the group wheel.
     */
    private String pmTypeCode;
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    /**
     * Records which enum list a tap asked for (11 or 12) so that showEnumOptions can open the
     * right picker once an async load finishes.
     */
    private int pendingEnumType;

    private String memberName;
    private String mobile;

    /**
     * Only the showWheel dialog is kept, so opening another wheel first dismisses the one still
     * showing.
     */
    private BaseDialog wheelDialog;

    private ArrayList<EnumInfo.Item> mstItems;
    private ArrayList<EnumInfo.Item> stItems;

    /**
     * Stored photo address, taken from the loaded details or from the upload result. submitClient
     * saves it and onUpdateSuccess passes it to ImCaller.
     */
    private String headAddress;
    /**
     * Compressed image picked in onActivityResult. A non-null value makes the save button upload
     * it before submitting.
     */
    private File photoFile;
    /**
     * Chooses between add and edit behaviour throughout: title, tip visibility, detail loading,
     * default codes and which presenter save is used.
     */
    private boolean isAdd = true;

    private String memberNo;

    /**
     * Stays null in edit mode until showClientDetail sets it; in add mode initListeners creates an
     * empty one. validateInput refuses to save while it is null.
     */
    private ClientDetailInfo clientDetail;
    private String[] jobNames;
    private String[] groupNames;
    /**
     * Request code whose RESULT_OK result shows the current photoFile as the avatar preview.
     */
    private final int cropRequestCode = 203;
    /**
     * Current client labels. They come from the loaded details or from the label screen result,
     * and are written back in submitClient.
     */
    List<LabelBean> labels = new ArrayList<>();
    @BindView(R.id.txt_label)
    TextView txtLabel;
    @Override protected int getLayoutId() {
        return R.layout.activity_client_add;
    }

    /**
     * A bundle that lacks the isAdd key gives false from getBoolean, so any extras without that
     * key open in edit mode.
     */
    @Override protected void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            isAdd = getIntent().getExtras().getBoolean("isAdd");
            memberNo = getIntent().getExtras().getString("memberNo");
        } else {
            isAdd = true;
        }


        // Edit mode cannot load anything without a member number, so the screen shows an error and
        // closes.
        if (!isAdd) {
            if (TextUtils.isEmpty(memberNo)) {
                ToastUtil.showShortAppToastRes(R.string.error_get_userinfo);
                finish();
            }
        }
    }

    @Override protected void afterBind() {

        // The loading dialog opened here is dismissed in showClientDetail or showError, whichever
        // the presenter calls.
        if (!isAdd) {
            LoadingDialog.show(this, "", getString(R.string.wait_and_loading), true);
            getPresenter().loadClientDetail(memberNo, UserSession.getUser().getMemberNoGuid());
        }
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override protected void initListeners() {
        // Starts the city sync early. A txt_houses tap checks CityAreaSync.hasCities and syncs
        // again if the data is still missing.
        CityAreaSync.syncCities();
        mViewTitle.setTextCenter(isAdd ? R.string.client_add : R.string.client_info);
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });

        mViewTitle.setTextRightColor(getResources().getColor(R.color.colorAccent));

        mViewTitle.setTextRight(R.string.save);
        mViewTitle.setOnClickRightTextListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // On a failed validation only a toast appears and no loading dialog is shown.
                // Otherwise a photo upload, when present, runs first and itself calls submitClient
                // on success or failure.
                if (validateInput()) {
                    LoadingDialog.show(TodayClientAddActivity.this, "",
                            getString(R.string.saving_tip), false);
                    if (photoFile != null) {
                        uploadPhoto();
                    } else {
                        submitClient();
                    }
                }
            }
        });

        yesNoItems = getResources().getStringArray(R.array.yes_no);
        sexItems = getResources().getStringArray(R.array.sex);

        mTxtTopTip.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        // In add mode clientDetail is created here, so validateInput's null check passes before
        // anything is filled in.
        if (isAdd) {
            if (clientDetail == null) {
                clientDetail = new ClientDetailInfo();
            }
        }

        maxLength = getResources().getInteger(R.integer.max_len_2000);
        mTxtHouses.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count,
                                                    int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Recomputes the address limit each time the region text changes, from fillForm or
            // showAddressPicker. For example, with maxLength 2000 and a region text of 12
            // characters once dashes are removed, the address is limited to 1988 characters.
            @Override public void afterTextChanged(Editable s) {
                int length = mTxtHouses.getText().toString().trim().replaceAll("-", "").length();
                String addr = mEditAddr.getText().toString().trim();
                mEditAddr.setFilters(new InputFilter[] {
                        new InputFilter.LengthFilter(maxLength - length)
                });
                // TextView.setText runs the new filters, so re-setting the text cuts an existing
                // address down to the new limit. The cursor is then moved to its end.
                mEditAddr.setText(addr);
                mEditAddr.setSelection(mEditAddr.getText().toString().trim().length());
            }
        });
    }

    /**
     * Copies clientDetail into the views and into the code fields that submitClient later writes
     * back. It runs only from showClientDetail, after the details arrive.
     */
    private void fillForm() {
        headAddress = clientDetail.getHeadAddress();
        Glide.with(this)
                .load(UserSession.resolveUrl(headAddress))
                .dontAnimate()
                .error(R.mipmap.icon_camera)
                .into(mImgPhoto);

        mEditName.setText(clientDetail.getMemberName());
        // In edit mode, a client with a non-empty NoWx value loses the drawable beside the mobile
        // label. The same value makes the mobile optional in validateInput and blocks photo
        // selection.
        if (!isAdd) {
            if (!TextUtils.isEmpty(clientDetail.getNoWx())) {
                mTvMobile.setCompoundDrawables(null, null, null, null);
            }
        }
        mEditMobile.setText(clientDetail.getMobile());
        mWxNickname.setText(clientDetail.getNickNameWx());
        mTxtSex.setText(AndroidUtils.convertGender(clientDetail.getSex()));
        mTxtBirthday.setText(clientDetail.getBirthdayName());
        mTxtJob.setText(clientDetail.getJobName());
        mTxtGrouping.setText(groupingName = clientDetail.getTypeName());
        pmTypeCode = clientDetail.getPmTypeCode();
        // Only the exact value Y shows as yes; any other value shows as no.
        mTxtUrgent.setText(
                clientDetail.getUrgencyPm().equals("Y") ? getString(R.string.yes)
                        : getString(R.string.no));
        mEditNeedPro.setText(clientDetail.getBomName());
        mEditAddr.setText(clientDetail.getHouses());
        mTxtFitmentProgress.setText(clientDetail.getSpruceUpName());
        mTxtFrom.setText(clientDetail.getMemberSrcName());
        mEditComparisonBrand.setText(clientDetail.getBrandCompare());
        mEditClientFeature.setText(clientDetail.getClientSpecial());
        mTxtBuyTime.setText(clientDetail.getExpectPurchaseTime());
        mEditRemak.setText(clientDetail.getRemark());
        mTxtShopTime.setText(clientDetail.getExpTime());
        // A zero cycle leaves the invite field and inviteCycle untouched. Otherwise the label is
        // the day count followed by the suffix, and it is stored as inviteText too.
        if (clientDetail.getInviteCycle() != 0) {
            mTxtInvite.setText(clientDetail.getInviteCycle() + "天");
            inviteCycle = clientDetail.getInviteCycle();
            inviteText = mTxtInvite.getText().toString().trim();
        }

        provinceCode = clientDetail.getProvinceCode();
        cityCode = clientDetail.getCityCode();
        areaCode = clientDetail.getCityAreaCode();
        // Region names are not stored in the details, so each one is looked up in the local city
        // database by its code.
        provinceName = CityDBHelper.queryAreaNameByCode(provinceCode);
        cityName = CityDBHelper.queryAreaNameByCode(cityCode);
        areaName = CityDBHelper.queryAreaNameByCode(areaCode);

        // Joins the names that are present with dashes. A province P and city C with no area give
        // P-C.
        StringBuilder houseBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(provinceName)) {
            houseBuilder.append(provinceName);
        }

        if (!TextUtils.isEmpty(cityName)) {
            houseBuilder.append("-");
            houseBuilder.append(cityName);
        }

        if (!TextUtils.isEmpty(areaName)) {
            houseBuilder.append("-");
            houseBuilder.append(areaName);
        }
        mTxtHouses.setText(houseBuilder.toString());

        // Builds a comma-separated label line by adding a comma after each name and then cutting
        // the last one.
        labels = clientDetail.getLabels();
        String labelStr = "";
        for (LabelBean labelBean : labels) {
            labelStr += labelBean.getLabelName() + ",";
        }
        // With no labels the string is empty and substring(0, -1) throws, so the catch is what
        // leaves the label text blank.
        try {
            labelStr = labelStr.substring(0, labelStr.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
            labelStr = "";
        }

        txtLabel.setText(labelStr);
    }


    /**
     * Checks the fields in order and shows a toast only for the first one that fails. It also
     * refreshes memberName, mobile, groupingName and memberSrcName, which submitClient reads
     * afterwards, so it must run first.
     */
    private boolean validateInput() {
        boolean valid = false;
        memberName = mEditName.getText().toString().trim();
        mobile = mEditMobile.getText().toString().trim();
        groupingName = mTxtGrouping.getText().toString().trim();
        memberSrcName = mTxtFrom.getText().toString().trim();

        if (clientDetail == null) {
            ToastUtil.showShortAppToastRes(R.string.error_get_userinfo);
        } else if (TextUtils.isEmpty(memberName)) {
            ToastUtil.showToast(this,
                    String.format(getString(R.string.error_empty), getString(R.string.name)));
        } else if (TextUtils.isEmpty(clientDetail.getNoWx())&&TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast(this,
                    String.format(getString(R.string.error_empty), getString(R.string.mobile)));
        } else if (TextUtils.isEmpty(clientDetail.getNoWx()) &&!ValidationUtils.isMobile(mobile)) {
            ToastUtil.showShortAppToastRes(R.string.error_mobile);
        } else if (TextUtils.isEmpty(groupingName) || groupingName.equals(
                getString(R.string.client_no_group)) || groupingName.equals(pmTypeCode)) {
            ToastUtil.showToast(this,
                    String.format(getString(R.string.error_empty), getString(R.string.client_grouping)));
        } else {
            valid = true;
        }

        return valid;
    }

    /**
     * Whatever the upload outcome, the callbacks go on to submitClient, so a failed photo upload
     * never stops the client from being saved. Nothing is done once the activity is finishing.
     */
    private void uploadPhoto() {
        FileUploadApi.uploadImage(photoFile, new ResponseCallback() {
            @Override public void onResponse(Object response) {
                handleResponse((String) response);
            }

            public void handleResponse(String dataJson) {
                if (!isFinishing()) {
                    // headAddress is overwritten before the emptiness check. An empty result
                    // therefore replaces the previous address with an empty one before
                    // submitClient runs.
                    headAddress = getReturnObject();
                    if (TextUtils.isEmpty(headAddress)) {
                        ToastUtil.showShortAppToastRes(R.string.error_upload_photo);
                    } else {
                        Glide.with(TodayClientAddActivity.this)
                                .load(UserSession.resolveUrl(headAddress))
                                .dontAnimate()
                                .into(mImgPhoto);
                    }
                    submitClient();
                }
            }

            // A network failure keeps the earlier headAddress and still saves the rest of the
            // form.
            @Override public void onError(okhttp3.Call call, Exception e) {
                if (!isFinishing()) {
                    ToastUtil.showShortAppToastRes(R.string.error_upload_photo);
                    submitClient();
                }
            }
        });
    }

    /**
     * 提交用户信息
     */
    protected void submitClient() {
        // Writes the form into clientDetail field by field. A length check that fails returns
        // early, and fields set before it stay written into clientDetail.
        clientDetail.setHeadAddress(headAddress);
        clientDetail.setMemberName(memberName);
        clientDetail.setMobile(mobile);

        clientDetail.setPmTypeCode(pmTypeCode);
        clientDetail.setBirthday(mTxtBirthday.getText().toString());
        // An empty sex field keeps whatever value clientDetail already had. Otherwise the shown
        // text goes through AndroidUtils.convertGender, as the stored value does in fillForm.
        if (!TextUtils.isEmpty(mTxtSex.getText().toString().trim())) {
            clientDetail.setSex(AndroidUtils.convertGender(mTxtSex.getText().toString()));
        }
        urgentText = mTxtUrgent.getText().toString();
        // Anything other than the yes text, including an empty field, is saved as N.
        if (getResources().getString(R.string.yes).equals(urgentText)) {
            clientDetail.setUrgencyPm("Y");
        } else {
            clientDetail.setUrgencyPm("N");
        }

        // Progress and job are overwritten only when a code was chosen, or defaulted in add mode,
        // during this session. Otherwise the loaded values stay.
        if (!TextUtils.isEmpty(spruceUpCode)) {
            clientDetail.setSpruceUp(spruceUpCode);
            clientDetail.setSpruceUpName(mTxtFitmentProgress.getText().toString());
        }

        if (!TextUtils.isEmpty(jobCode)) {
            clientDetail.setJob(jobCode);
            clientDetail.setJobName(mTxtJob.getText().toString());
        }
        // The area code comes from the signed-in user, not from the region picker, whose codes are
        // written separately below.
        clientDetail.setAreaCode(UserSession.getUser().getAreaCode());
        String addr = mEditAddr.getText().toString().trim();
        String houses = mTxtHouses.getText().toString().trim();
        houses = houses.replaceAll("-", "");
        // The combined check applies only when both parts are non-empty. A 1990-character address
        // with a 12-character region gives 2002, which is over 2000, so a toast appears and
        // nothing is sent.
        if (!TextUtils.isEmpty(addr) && !TextUtils.isEmpty(houses) && ((addr + houses).length()
                > 2000)) {
            ToastUtil.showToast(this, getString(R.string.address_len));
            return;
        } else {
            clientDetail.setHouses(addr);
        }

        // The need-product text is limited to 2000 characters. Empty text is saved as is.
        String editNeedPro = mEditNeedPro.getText().toString().trim();

        if (!TextUtils.isEmpty(editNeedPro)) {
            if (editNeedPro.length() > 2000) {
                ToastUtil.showToast(this, getString(R.string.need_pro_len));
                return;
            }
        }

        clientDetail.setBomName(editNeedPro);

        // The source name is always taken from the field, but its code only when one has been
        // picked or defaulted.
        if (!TextUtils.isEmpty(memberSrcCode)) {
            clientDetail.setMemberSrc(memberSrcCode);
        }
        clientDetail.setMemberSrcName(memberSrcName);
        clientDetail.setBrandCompare(mEditComparisonBrand.getText().toString().trim());

        String clientFeature = mEditClientFeature.getText().toString().trim();
        if (!TextUtils.isEmpty(clientFeature)) {
            if (clientFeature.length() > 2000) {
                ToastUtil.showToast(this, getString(R.string.client_feature_len));
                return;
            }
        }
        clientDetail.setClientSpecial(clientFeature);

        // Region codes are sent only while the region text is non-empty. A client whose region was
        // never set keeps the codes it already had.
        if (!TextUtils.isEmpty(mTxtHouses.getText())) {
            clientDetail.setProvinceCode(provinceCode);
            clientDetail.setCityCode(cityCode);
            clientDetail.setCityAreaCode(areaCode);
        }

        clientDetail.setExpectPurchaseTime(mTxtBuyTime.getText().toString());
        clientDetail.setExpTime(mTxtShopTime.getText().toString());

        clientDetail.setRemark(mEditRemak.getText().toString());
        // inviteCycle is written only when the invite field shows text. That happens after
        // fillForm with a non-zero cycle or after the invite picker completes.
        if (!TextUtils.isEmpty(mTxtInvite.getText().toString().trim())) {
            clientDetail.setInviteCycle(inviteCycle);
        }
        clientDetail.setTypeName(groupingName);
        Logger.debug(TAG, "labelBeans 462--->" + labels);

        clientDetail.setLabels(labels);


        // Gson serializes the whole detail object. The shop and user identifiers from the session
        // are then added, and code carries the detail's CodePmBase value.
        JsonObject clientObject = new Gson().toJsonTree(clientDetail).getAsJsonObject();
        clientObject.addProperty("merchantNo", UserSession.getUser().getMemberNoMerchant());
        clientObject.addProperty("memberNoGm", UserSession.getUser().getMemberNoGuid());
        clientObject.addProperty("shopName", UserSession.getUser().getShopName());
        clientObject.addProperty("shopNo", UserSession.getUser().getShopNo());
        clientObject.addProperty("code", clientDetail.getCodePmBase());
        // The presenter gets isAdd to choose between creating and updating. It replies through
        // onSaveSuccess, onUpdateSuccess or showError.
        getPresenter().saveClient(clientObject, isAdd);
    }

    /**
     * Butter Knife sends taps on all the listed views here, and the switch picks a picker or a
     * screen to open by view id.
     */
    @OnClick({ R.id.ll_buy_time, R.id.ll_shop_time, R.id.txt_birthday, R.id.txt_houses, R.id.txt_sex,
            R.id.txt_fitment_progress, R.id.txt_from, R.id.txt_grouping,
            R.id.txt_invite, R.id.txt_job, R.id.txt_urgent, R.id.img_photo,R.id.txt_label})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.txt_label:
                // The current labels go to the label screen as fastjson JSON. A 9998 result for
                // request 9999 is handled in onActivityResult.
                Intent intent = new Intent();
                intent.putExtra("info", com.alibaba.fastjson.JSON.toJSONString(labels));
                intent.setClass(this, LabelChangeActivity.class);
                startActivityForResult(intent, 9999);
                break;
            case R.id.img_photo:
                // The photo can be changed only after clientDetail exists and while its NoWx value
                // is empty. The picked image comes back under request 1001.
                if (clientDetail != null && TextUtils.isEmpty(clientDetail.getNoWx())) {
                    ImageSelectListActivity.startForResult(this, 0, 1, 1001);
                }
                break;
            // Groups are fetched again on every tap, and the member number is sent only in edit
            // mode. The reply arrives in showClientGroups.
            case R.id.txt_grouping:
                String memberNo2 = "";
                if (!isAdd) {
                    if (clientDetail != null) {
                        memberNo2 = clientDetail.getMemberNo();
                    }
                }
                getPresenter().loadClientGroups(UserSession.getUser().getMemberNoMerchant(),
                        isAdd ? "" : memberNo2, UserSession.getUser().getMemberNoGuid(), isAdd);
                break;
            case R.id.ll_buy_time:
                showTimePicker(false);
                break;
            case R.id.txt_houses:
                // Without city data the picker is not opened; another sync is started instead, so
                // a later tap can succeed.
                if (CityAreaSync.hasCities()) {
                    showAddressPicker();
                } else {
                    ToastUtil.showShortAppToastRes(R.string.error_no_data);
                    CityAreaSync.syncCities();
                }
                break;
            case R.id.txt_fitment_progress:
                // Uses the cached EnumInfo when it has the progress list. Otherwise it loads the
                // options and relies on pendingEnumType to show this list when they arrive.
                pendingEnumType = 12;// 装修进度
                EnumInfo enumInfo = EnumInfoHolder.getInfo();
                if (enumInfo == null || enumInfo.getSt() == null) {
                    getPresenter().loadEnumOptions();
                } else {
                    showStItems(enumInfo);
                }
                break;
            case R.id.txt_invite:
                showInvitePicker();
                break;
            case R.id.txt_sex:
                showWheel(mTxtSex, sexItems, false);
                break;
            case R.id.txt_birthday:
                // Pads single-digit parts so that, for example, month 3 and day 7 become 03 and 07
                // in the shown year-month-day text.
                new BirthDialog(this, new BirthDialog.BirthChosenListener() {
                    @Override public void onBirthChosen(String year, String month, String day) {
                        if (month.length() == 1) month = "0" + month;
                        if (day.length() == 1) day = "0" + day;
                        mTxtBirthday.setText(year + "-" + month + "-" + day);
                    }
                }).showAtBottom().matchWidth().show();
                break;
            case R.id.txt_job:
                // The job list saved by showJobOptions is reused while present. An empty or
                // missing cache triggers a presenter load instead.
                jobs = PrefsUtil.getJobs();
                if (jobs == null || jobs.size() == 0) {
                    getPresenter().loadJobOptions();
                } else {
                    showJobs(jobs);
                }
                break;
            case R.id.txt_urgent:
                showWheel(mTxtUrgent, yesNoItems, false);
                break;
            case R.id.ll_shop_time:
                showTimePicker(true);
                break;
            case R.id.txt_from:
                // Same flow as the progress field, but it checks and shows the source list.
                pendingEnumType = 11;// 会员来源
                EnumInfo enumInfo2 = EnumInfoHolder.getInfo();
                if (enumInfo2 == null || enumInfo2.getMst() == null) {
                    getPresenter().loadEnumOptions();
                } else {
                    showMstItems(enumInfo2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the names and codes as soon as an address is picked. The text shown is built from
     * whichever parts are present.
     */
    private void showAddressPicker() {
        CityAddressDialog dialog =
                new CityAddressDialog(this, new CityAddressDialog.OnAddressSelectedListener() {
                    @Override
                    public void onAddressSelected(String province, String city, String area,
                                                  String province_code, String city_code,
                                                  String area_code) {
                        provinceName = province;
                        cityName = city;
                        areaName = area;
                        provinceCode = province_code;
                        cityCode = city_code;
                        areaCode = area_code;
                        // An empty city shows just the province, and an empty area shows province
                        // and city. Setting the text also fires the address-length watcher.
                        if (TextUtils.isEmpty(city)) {
                            mTxtHouses.setText(province);
                        } else if (TextUtils.isEmpty(area)) {
                            mTxtHouses.setText(province + "-" + city);
                        } else {
                            mTxtHouses.setText(province + "-" + city + "-" + area);
                        }
                    }
                });
        // Opens the dialog on the region already shown, taken from fillForm or an earlier pick.
        dialog.setSelectedAddress(provinceName, cityName, areaName);
        dialog.showAtBottom().matchWidth().show();
    }

    /**
     * Shows a bottom wheel over items and, on completion, sets the text and code for the field
     * identified by anchor. The items array must be in the same order as the code list that field
     * uses.
     */
    private void showWheel(final View anchor, final String[] items, boolean setFirst) {
        if (items == null || items.length == 0) {
            ToastUtil.showShortAppToastRes(R.string.llib_no_data_found);
            return;

        }

        // The change listener only fires when the wheel moves. Preselecting entry 0 makes
        // "complete" without scrolling pick the first item.
        selectedValue = items[0];
        selectedIndex = 0;

        // Closing the earlier dialog first means two wheels never write to the shared selection at
        // the same time.
        if (wheelDialog != null) {
            wheelDialog.dismiss();
        }
        wheelDialog = new BaseDialog(this, R.layout.view_wheel_default) {
            @Override public void bindContent(DialogViewHolder holder) {
                final CustomWheelView wheelView =
                        (CustomWheelView) holder.getView().findViewById(R.id.wv_items);
                wheelView.setVisibleItems(5);
                wheelView.setViewAdapter(new WheelStringAdapter(TodayClientAddActivity.this, items));
                wheelView.addChangingListener(new OnWheelChangedListener() {
                    @Override public void onWheelChanged(final CustomWheelView wheel, int oldValue,
                                               int newValue) {
                        // The position follows the wheel while it scrolls. Codes and the visible
                        // text change only when "complete" is pressed.
                        selectedValue = items[newValue];
                        selectedIndex = newValue;
                    }
                });
                holder.setOnClickListener(R.id.txt_complete, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Group, progress, job and source also take a code from the list at
                        // selectedIndex. Sex and urgency only change their text.
                        switch (anchor.getId()) {
                            case R.id.txt_grouping:
                                groupingName = selectedValue;
                                mTxtGrouping.setText(selectedValue);
                                // groups must still be the list that built the shown names.
                                // showGroups guarantees this by setting both together just before
                                // opening the wheel.
                                pmTypeCode = groups.get(selectedIndex).getCode();
                                break;
                            case R.id.txt_fitment_progress:
                                mTxtFitmentProgress.setText(selectedValue);
                                spruceUpCode = stItems.get(selectedIndex).key;
                                break;
                            case R.id.txt_sex:
                                mTxtSex.setText(selectedValue);
                                break;
                            case R.id.txt_job:
                                mTxtJob.setText(selectedValue);
                                jobCode = jobs.get(selectedIndex).getCode();

                                break;
                            case R.id.txt_urgent:
                                mTxtUrgent.setText(selectedValue);

                                break;
                            case R.id.txt_from:
                                mTxtFrom.setText(selectedValue);
                                memberSrcCode = mstItems.get(selectedIndex).key;

                                break;
                            default:
                                break;
                        }
                        dismiss();
                    }
                });
                holder.setOnClickListener(R.id.txt_think, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }.showAtBottom().matchWidth().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    /**
     * Period labels and values come from two resource arrays read by the same index. Completing
     * the dialog shows the label; the value waits in inviteCycle for submitClient.
     */
    private void showInvitePicker() {
        final String[] periods = getResources().getStringArray(R.array.invite_period);
        final int[] periodValues = getResources().getIntArray(R.array.invite_period_value);
        // Preselects the first period because the listener fires only when the wheel moves.
        // Pressing complete without scrolling then saves entry 0.
        inviteText = periods[0];
        inviteCycle = periodValues[0];
        new BaseDialog(this, R.layout.view_wheel_default) {
            @Override public void bindContent(DialogViewHolder holder) {
                final CustomWheelView wheelView =
                        (CustomWheelView) holder.getView().findViewById(R.id.wv_items);
                wheelView.setVisibleItems(5);
                wheelView.setViewAdapter(new WheelStringAdapter(TodayClientAddActivity.this, periods));
                wheelView.addChangingListener(new OnWheelChangedListener() {
                    @Override public void onWheelChanged(final CustomWheelView wheel, int oldValue,
                                               int newValue) {
                        inviteText = periods[newValue];
                        inviteCycle = periodValues[newValue];
                    }
                });
                // Only the label is shown here; inviteCycle was already updated by the wheel
                // listener.
                holder.setOnClickListener(R.id.txt_complete, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        mTxtInvite.setText(inviteText);
                        dismiss();
                    }
                });
                holder.setOnClickListener(R.id.txt_think, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }.showAtBottom().matchWidth().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    /**
     * Called after a successful add. It closes the saving dialog, confirms and leaves the screen.
     */
    @Override public void onSaveSuccess() {
        if (LoadingDialog.isShowing()) {
            LoadingDialog.dismiss();
        }
        ToastUtil.showShortAppToastRes(R.string.add_success);
        finish();
    }

    /**
     * Called after a successful edit. The IM contact is refreshed before the screen closes.
     */
    @Override
    public void onUpdateSuccess() {
        // These locals hide the fields of the same names and re-read the current text for the
        // contact update.
        String memberName = mEditName.getText().toString().trim();
        String mobile = mEditMobile.getText().toString().trim();
        ImCaller.updateContact(memberNo, memberName, mobile, headAddress);
        if (LoadingDialog.isShowing()) {
            LoadingDialog.dismiss();
        }
        ToastUtil.showShortAppToastRes(R.string.modify_success);
        finish();
    }

    /**
     * Caches the raw JSON so the next job tap reads it from PrefsUtil, then opens the wheel with
     * the parsed list.
     */
    @Override public void showJobOptions(ArrayList<JobInfo> jobs, String jobsJson) {
        PrefsUtil.saveJobs(jobsJson);
        showJobs(jobs);
    }

    /**
     * Stores the fetched options in EnumInfoHolder so later taps skip the request. pendingEnumType
     * then decides which list to show.
     */
    @Override public void showEnumOptions(EnumInfo enumInfo) {
        EnumInfoHolder.getInfo();
        EnumInfoHolder.setInfo(enumInfo);

        if (pendingEnumType == 11) {// 会员来源
            showMstItems(enumInfo);
        } else if (pendingEnumType == 12) {// 装修进度
            showStItems(enumInfo);
        }
    }

    /**
     * Builds names in list order, so a wheel index maps straight back to an item key. An empty or
     * missing list shows a no-data toast instead of a wheel.
     */
    private void showMstItems(EnumInfo enumInfo) {
        mstItems = enumInfo.getMst();
        if (mstItems != null && mstItems.size() > 0) {
            mstNames = new String[mstItems.size()];

            for (int i = 0; i < mstItems.size(); i++) {
                mstNames[i] = mstItems.get(i).value;
            }

            // In add mode with no code yet, the first source is assumed, so its key is saved even
            // if the wheel is closed without completing.
            if (isAdd && TextUtils.isEmpty(memberSrcCode)) {
                memberSrcCode = mstItems.get(0).key;
            }

            showWheel(mTxtFrom, mstNames, false);
        } else {
            ToastUtil.showShortAppToastRes(R.string.error_no_data);
        }
    }

    /**
     * Same as showMstItems for the progress list. The first key becomes the default spruceUpCode
     * in add mode.
     */
    private void showStItems(EnumInfo enumInfo) {
        stItems = enumInfo.getSt();
        if (stItems != null && stItems.size() > 0) {
            stNames = new String[stItems.size()];
            for (int i = 0; i < stItems.size(); i++) {
                stNames[i] = stItems.get(i).value;
            }
            if (isAdd && TextUtils.isEmpty(spruceUpCode)) {
                spruceUpCode = stItems.get(0).key;
            }
            showWheel(mTxtFitmentProgress, stNames, false);
        } else {
            ToastUtil.showShortAppToastRes(R.string.error_no_data);
        }
    }

    /**
     * Presenter callback for the group load started by a txt_grouping tap.
     */
    @Override public void showClientGroups(ArrayList<ClientGroupInfo> groups) {
        showGroups(groups);
    }

    /**
     * A blank error message falls back to a generic request-failure text. The toast is skipped
     * when the activity is finishing.
     */
    @Override public void showError(String error) {
        if (LoadingDialog.isShowing()) {
            LoadingDialog.dismiss();
        }
        if (!isFinishing()) {
            ToastUtil.showToast(this, TextUtils.isEmpty(error) ? getString(R.string.error_req_fail) : error);
        }
    }

    /**
     * The loading dialog is closed whether or not the screen is still alive.
     */
    @Override public void showClientDetail(ClientDetailInfo clientDetailInfo) {
        if (LoadingDialog.isShowing()) {
            LoadingDialog.dismiss();
        }

        // A null result leaves clientDetail null, which blocks saving through validateInput.
        if (!isFinishing()) {
            if (clientDetailInfo != null) {
                clientDetail = clientDetailInfo;
                fillForm();
            } else {
                ToastUtil.showShortAppToastRes(R.string.error_get_userinfo);
            }
        }
    }

    /**
     * Replaces the stored groups only when the new list has entries, keeping them in step with
     * groupNames for the wheel's index lookup.
     */
    private void showGroups(ArrayList<ClientGroupInfo> groups) {
        if (groups != null && groups.size() > 0) {
            this.groups = groups;
            groupNames = new String[this.groups.size()];
            for (int i = 0; i < this.groups.size(); i++) {
                groupNames[i] = this.groups.get(i).getTypeName();
            }

            // In add mode the first group's code becomes pmTypeCode if none is set yet.
            if (isAdd && TextUtils.isEmpty(pmTypeCode)) {
                pmTypeCode = this.groups.get(0).getCode();
            }

            showWheel(mTxtGrouping, groupNames, true);
        } else {
            ToastUtil.showShortAppToastRes(R.string.error_no_data);
        }
    }

    /**
     * Same pattern for jobs: the names follow list order, and the first code is the default in add
     * mode.
     */
    private void showJobs(ArrayList<JobInfo> jobs) {
        if (jobs != null && jobs.size() > 0) {
            this.jobs = jobs;
            jobNames = new String[jobs.size()];
            for (int i = 0; i < jobs.size(); i++) {
                jobNames[i] = jobs.get(i).getName();
            }

            if (isAdd && TextUtils.isEmpty(jobCode)) {
                jobCode = this.jobs.get(0).getCode();
            }

            showWheel(mTxtJob, jobNames, false);
        } else {
            ToastUtil.showShortAppToastRes(R.string.error_no_data);
        }
    }

    /**
     * Name arrays built from mstItems and stItems in the same order, kept in fields for the last
     * wheel opened.
     */
    private String[] mstNames;
    private String[] stNames;

    /**
     * Handles several result paths one after another, each matched by its own request and result
     * codes.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (data != null) {
            // Result code 3 is handled whatever the request code. The compressed file lands in
            // photoFile through the callback.
            if (resultCode == 3) {
                ImageSelectListActivity.compressPicture(this,
                        data.getExtras().getString("filename"),
                        new ImageSelectListActivity.FileCallback() {
                            @Override public void onResult(File file) {
                                photoFile = file;
                            }
                        });
            }

            // Only the first selected path is compressed into photoFile.
            if (requestCode == 1001 && resultCode == 1000) {
                Bundle returnedData = data.getExtras();
                if (returnedData != null) {
                    ArrayList<String> images =
                            returnedData.getStringArrayList("selected_image_path");
                    if (images != null && images.size() > 0) {
                        ImageSelectListActivity.compressPicture(this, images.get(0),
                                new ImageSelectListActivity.FileCallback() {
                                    @Override public void onResult(File file) {
                                        photoFile = file;
                                    }
                                });
                    }
                }
            }

            // The preview is loaded only when a compressed photoFile already exists on disk.
            if (requestCode == cropRequestCode && resultCode == Activity.RESULT_OK) {
                if (photoFile != null && photoFile.exists()) {
                    Glide.with(this)
                            .load(photoFile)
                            .dontAnimate()
                            .error(R.mipmap.icon_photo_default_round)
                            .placeholder(R.mipmap.icon_photo_default_round)
                            .into(mImgPhoto);
                }
            }
            // Parses the returned labels and rebuilds the comma-separated text the same way
            // fillForm does, including the catch for an empty list.
            if (requestCode == 9999 && resultCode == 9998) {
                Bundle returnedData = data.getExtras();
                if (returnedData != null) {
                    String select = returnedData.getString("select");
                    Logger.debug(TAG, "select 917---->" + select);
                    labels = JsonUtils.parseArray(select, LabelBean.class);
                    String labelStr = "";
                    for (LabelBean labelBean : labels) {
                        labelStr += labelBean.getLabelName() + ",";
                    }
                    try {
                        labelStr = labelStr.substring(0, labelStr.length() - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        labelStr = "";
                    }

                    txtLabel.setText(labelStr);
                }
            }

            // super is reached only when data is non-null, so a result without data is handled
            // neither here nor by the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Closes any loading dialog still open when the screen goes away.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (LoadingDialog.isShowing()) {
            LoadingDialog.dismiss();
        }
        // Overwrites the job JSON saved in showJobOptions, which txt_job taps read back through
        // PrefsUtil.getJobs.
        PrefsUtil.saveJobs("");
    }

    /**
     * Fills the shop time or the purchase time from one dialog, chosen by isShop.
     */
    private void showTimePicker(final boolean isShop) {
        new TimeDialog(this, new TimeDialog.TimeChosenListener() {
            @Override public void onTimeChosen(String year, String month, String day, String hour,
                                               String minute) {
                // The picked parts fill the time_format resource, with the fixed string 58 passed
                // as the sixth argument.
                String time =
                        String.format(getString(R.string.time_format), year, month, day, hour,
                                minute, "58");
                if (isShop) {
                    mTxtShopTime.setText(time);
                    shopTime = time;
                } else {
                    // Only the purchase time is checked. A negative difference from
                    // DateUtils.getTimeDifference(now, chosen) shows an error and keeps the
                    // previous value; shop times are accepted as picked.
                    long diff = DateUtils.getTimeDifference(DateUtils.currentDateTime(), time);
                    if (diff < 0) {
                        ToastUtil.showShortAppToastRes(R.string.error_select_time);
                    } else {
                        buyTime = time;
                        mTxtBuyTime.setText(buyTime);
                    }
                }
            }
        }).showAtBottom().matchWidth().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }
}
