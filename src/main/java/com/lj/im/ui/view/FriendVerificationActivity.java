/*
 * Screen for sending a friend request with a verification message. onCreate binds the views, sets
 * up the title bar's back and confirm actions, reads a FriendVerificationEntity from the launching
 * intent, and registers the activity as a NettyManager message listener; onDestroy unbinds and
 * unregisters. Confirm trims the message, fills the entity with it and with the current user's
 * identifiers, and hands the entity to NettyManager.addFriend. The reply arrives in onMessage,
 * where a non-null response closes the screen with RESULT_OK.
 */
package com.lj.im.ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lj.business.zhongkong.dto.common.CommonResponse;
import com.lj.business.zhongkong.netty.NettyManager;
import com.lj.business.zhongkong.netty.message.MessageCode;
import com.lj.common.util.ToastUtil;
import com.lj.im.R;
import com.lj.im.R2;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.FriendVerificationEntity;
import com.lj.im.ui.utils.TitleBarHelper;

/**
 * @description： 好友验证
 */
public class FriendVerificationActivity extends AppCompatActivity implements NettyManager.MessageListener {

    @BindView(R2.id.et_friend_verification_info)
    EditText mEtFriendVerificationInfo;
    @BindView(R2.id.friend_verification_title_bar)
    View mTitleBar;
    private FriendVerificationEntity entity;

    /**
     * Held so that onDestroy can release the bindings made in onCreate.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_verification);
        unbinder = ButterKnife.bind(this);
        // The title bar is set up before the entity is loaded, so the message box is prefilled
        // even when loadEntity then closes the screen.
        initTitleBar();
        loadEntity();
        // The listener registered here is removed in onDestroy.
        NettyManager.getInstance().addListener(this);
    }
    private void sendVerification(String info) {
        // Fills the entity read in loadEntity; the sender fields are taken from the current user
        // info each time a request is sent.
        entity.setValidation(info);
        entity.setMemberNoGm(ImUiManager.getUserInfo().getMemberNoGuid());
        entity.setNoWxGm(ImUiManager.getUserInfo().getNoWx());
        NettyManager.getInstance().addFriend(entity);
    }

    private void loadEntity() {
        if (getIntent() == null || getIntent().getExtras() == null) return;
        entity = (FriendVerificationEntity) getIntent().getParcelableExtra("key_verification");
        // A missing entity, or one without a QR code value, shows a parameter error and closes the
        // screen.
        if (entity == null || TextUtils.isEmpty(entity.getWxQrCode())) {
            ToastUtil.showShortAppToastRes(R.string.error_params);
            finish();
        }
    }

    private void initTitleBar() {
        TitleBarHelper.setup(mTitleBar, getString(R.string.friend_verification),
                backClickListener,
                confirmClickListener);
        // Prefills the message with the current user's member name, which the user can edit before
        // confirming.
        mEtFriendVerificationInfo.setText(ImUiManager.getUserInfo().getMemberNameGuid());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
        NettyManager.getInstance().removeListener(this);
    }

    @Override
    public void onMessage(MessageCode code, Object response) {
        try {
            // Only replies with the ScanAddFriendRequest code are handled; replies with other
            // message codes are ignored.
            if (code == MessageCode.ScanAddFriendRequest) {
                //发送好友请求后的返回
                CommonResponse commonResponse = (CommonResponse) response;
                if (commonResponse != null) {
                    ToastUtil.showShortAppToastRes(R.string.sent_success);
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showShortAppToastRes(R.string.sent_fail);
                }
            }
        } catch (Exception e) {
            // A reply of an unexpected type fails the cast and lands here, where it is shown as a
            // send failure.
            e.printStackTrace();
            ToastUtil.showShortAppToastRes(R.string.sent_fail);
        }
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };
    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The message is trimmed, so one of only spaces counts as empty and is rejected with a
            // toast.
            String info = mEtFriendVerificationInfo.getText().toString().trim();
            if (TextUtils.isEmpty(info)) {
                ToastUtil.showShortAppToast(getString(R.string.error_validate_info_empty));
            } else {
                sendVerification(info);
            }
        }
    };
}
