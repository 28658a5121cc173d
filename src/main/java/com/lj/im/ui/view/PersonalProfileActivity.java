/*
 * Shows a profile read from a FindWxInfoReturn in the qr_scan_result extra and offers one button
 * that either opens a chat or starts friend verification. onCreate binds views, readExtras loads
 * the info (showing a toast and finishing if it is absent), then initTitleBar and bindProfile fill
 * the screen. When isGmMbrFlag is set, the button leads to chat and queryContactInfo fills the two
 * remark fields from the local contact store off the main thread. Otherwise the same extras
 * bundle, with a verification entity added, opens FriendVerificationActivity under request code
 * 11, and an OK result from it closes this screen.
 */
package com.lj.im.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.business.zhongkong.dto.friends.FindWxInfoReturn;
import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.im.greendao.manager.ChatContactDaoManager;
import com.lj.im.ui.entity.FriendVerificationEntity;
import com.zaldalin.jm.R;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

public class PersonalProfileActivity extends AppCompatActivity {

    @BindView(R.id.tv_personal_profile_name)
    TextView mTvPersonalProfileName;
    @BindView(R.id.iv_personal_profile_avatar)
    ImageView mIvPersonalProfileAvatar;
    @BindView(R.id.iv_personal_profile_gender)
    ImageView mIvPersonalProfileGender;
    @BindView(R.id.et_personal_profile_remarks_name)
    EditText mEtPersonalProfileRemarksName;
    @BindView(R.id.et_personal_profile_remarks_phone)
    EditText mEtPersonalProfileRemarksPhone;
    @BindView(R.id.btn_personal_profile_add)
    Button mBtnAddFriend;
    @BindView(R.id.ctb_personal_profile)
    CustomTitleBar mTitleBar;

    /**
     * Kept so the incoming extras can be reused as the bundle for the verification screen.
     */
    private Bundle extras;

    private FindWxInfoReturn wxInfo;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_profile);

        unbinder = ButterKnife.bind(this);

        readExtras();
        if (wxInfo == null) {
            // finish() does not stop onCreate, so this return keeps the steps below from reading a
            // null profile.
            return;
        }

        initTitleBar();

        bindProfile();
    }

    private void readExtras() {
        if (getIntent() != null) {
            extras = getIntent().getExtras();
            if (extras != null) {
                wxInfo = (FindWxInfoReturn) extras.getSerializable("qr_scan_result");
            }
        }

        if (wxInfo == null) {
            ToastUtil.showShortAppToastRes(R.string.error_client_info);
            finish();
        }
    }

    private void initTitleBar() {
        mTitleBar.setTextLeft("");
        mTitleBar.setLeftImageResource(R.drawable.ic_header_back);
        mTitleBar.setTextCenter(getString(R.string.profile_detail));
        mTitleBar.setOnClickLeftViewListener(backClickListener);

        // The button is disabled until bindProfile has set its label, which happens straight after
        // in the same onCreate.
        mBtnAddFriend.setEnabled(false);
    }

    private void bindProfile() {
        if (wxInfo.isGmMbrFlag()) {
            mBtnAddFriend.setText(R.string.add_friend_go_chat);
            queryContactInfo(wxInfo.getNoWx());
        } else {
            mBtnAddFriend.setText(getString(R.string.add_to_contacts));
        }
        mBtnAddFriend.setEnabled(true);

        // The member name is used only when both flags are true. Example: isShopMbrFlag true and
        // isGmMbrFlag false gives getNickNameWx.
        String name = wxInfo.isShopMbrFlag() && wxInfo.isGmMbrFlag()
                ? wxInfo.getMemberName() : wxInfo.getNickNameWx();
        mTvPersonalProfileName.setText(name);

        String avatar = wxInfo.getHeadAddress();
        // Glide.with(this) ties the load to this activity's lifecycle; dontAnimate shows the image
        // without a fade.
        Glide.with(this).load(avatar).dontAnimate().into(mIvPersonalProfileAvatar);

        String sex = wxInfo.getSex();
        // Checked without regard to case: empty or UNKNOWN hides the icon, MALE shows the man
        // icon, and any other value shows the woman icon, so female or other both show it.
        if(TextUtils.isEmpty(sex) || "UNKNOWN".equalsIgnoreCase(sex)){
            mIvPersonalProfileGender.setVisibility(View.GONE);
        }else{
            if("MALE".equalsIgnoreCase(sex)){
                mIvPersonalProfileGender.setImageResource(R.drawable.man);
            }else{
                mIvPersonalProfileGender.setImageResource(R.drawable.woman);
            }
            mIvPersonalProfileGender.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加好友或者聊天
     */
    @OnClick(R.id.btn_personal_profile_add)
    public void onViewClicked() {
        if (null != wxInfo) {
            if (wxInfo.isGmMbrFlag()) {
                //已经是好友，直接跳到聊天页面
                ChatContentActivity.start(this, wxInfo.getNoWx());
                finish();
            } else {
                //不是好友，要添加好友，跳到验证页面
                if (wxInfo.isShopMbrFlag()) {
                    //是他人好友
                    ToastUtil.showShortAppToast(getString(R.string.error_other_friend_already));
                    return;
                }

                // The remark name and phone are read from the fields at click time. With no extras
                // the entity is not built, and the navigator receives a null bundle.
                if (extras != null) {
                    FriendVerificationEntity entity = new FriendVerificationEntity();
                    entity.setMobile(mEtPersonalProfileRemarksPhone.getText().toString());
                    entity.setNickRemark(mEtPersonalProfileRemarksName.getText().toString());
                    entity.setNoWx(wxInfo.getNoWx());
                    entity.setAlias(wxInfo.getAlias());
                    entity.setScanId(wxInfo.getScanId());
                    entity.setWxQrCode(wxInfo.getWxQrCode());
                    entity.setNickNameWx(wxInfo.getNickNameWx());
                    entity.setHeadAddress(wxInfo.getHeadAddress());
                    entity.setSex(wxInfo.getSex());
                    extras.putParcelable("key_verification", entity);
                }

                // Request code 11 is the one onActivityResult checks for.
                ActivityNavigator.startActivityForResult(this, FriendVerificationActivity.class, extras, 11);
            }
        } else {
            ToastUtil.showShortAppToastRes(R.string.load_data_failed);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code or result leaves this screen open.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    /**
     * Routed through onBackPressed so the title bar's back button behaves like the system back
     * key.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PersonalProfileActivity.this.onBackPressed();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(unbinder != null){
            unbinder.unbind();
        }
    }

    /**
     * The lookup runs on the io scheduler and the result is handled on the main thread, since it
     * touches views. Errors are only printed, leaving the fields as they were.
     */
    private void queryContactInfo(String noWx) {
        Observable.just(noWx)
                .map(new Function<String, WxContactInfo>() {
                    @Override
                    public WxContactInfo apply(String s) {
                        return ChatContactDaoManager.queryWxContactInfo(s);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WxContactInfo>() {
                    @Override
                    public void accept(WxContactInfo contactInfo) {
                        if (contactInfo != null) {
                            // A non-empty local remark wins over getNickNameRemarkWx; the phone is
                            // set only when it is non-empty.
                            if (!TextUtils.isEmpty(contactInfo.getNickNameRemarkLocal())) {
                                mEtPersonalProfileRemarksName.setText(contactInfo.getNickNameRemarkLocal());
                            } else {
                                mEtPersonalProfileRemarksName.setText(contactInfo.getNickNameRemarkWx());
                            }

                            if (!TextUtils.isEmpty(contactInfo.getMobile())) {
                                mEtPersonalProfileRemarksPhone.setText(contactInfo.getMobile());
                            }
                            // Once an existing contact's data is shown, both fields stop taking
                            // focus, so the filled-in remarks cannot be edited here.
                            mEtPersonalProfileRemarksName.setFocusable(false);
                            mEtPersonalProfileRemarksPhone.setFocusable(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
