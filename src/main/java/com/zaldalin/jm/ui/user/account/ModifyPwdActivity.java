/*
 * Lets the user set a new password by proving control of a mobile number with an SMS verification
 * code. The number comes from the launching intent or, failing that, from the session user, and
 * three text watchers keep the get-code link and the submit button enabled only while the field
 * lengths fit the configured limits. Asking for a code shows a loading dialog, starts a 60-second
 * countdown that locks the link, and calls the presenter's verifyCode. Submitting checks the
 * password format and calls changePassword. The presenter reports back through showResult,
 * onPasswordChanged or showError, and each of these closes the dialog.
 */
package com.zaldalin.jm.ui.user.account;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lj.common.util.ValidationUtils;
import com.lj.common.util.AndroidUtils;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.LoadingDialog;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.UserApi;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.user.account.contract.PasswordContract;
import com.zaldalin.jm.ui.user.account.presenter.PasswordPresenterImpl;

/**
 * Describe:修改密码
 */
public class ModifyPwdActivity extends BaseActivity<PasswordPresenterImpl, UserApi> implements PasswordContract.PasswordView {
    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    @BindView(R.id.edit_mobile)
    EditText mEditMible;
    @BindView(R.id.edit_mobile_code)
    EditText mEditMobileCode;
    @BindView(R.id.txt_get_code)
    TextView mTxtGetCode;
    @BindView(R.id.edit_new_pwd)
    EditText mEditNewPwd;
    @BindView(R.id.btn_modify)
    Button mBtnModify;
    @BindView(R.id.img_eye)
    ImageView mImgEye;
    /**
     * Created once in initListeners and cancelled in onDestroy; the same instance is restarted for
     * every code request.
     */
    private CountDownTimer countDownTimer;
    /**
     * Null or empty when the intent carries no extra; initListeners then falls back to the session
     * user's number.
     */
    private String mobile;
    private boolean passwordVisible = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void initData() {
        // A missing extra yields null here, which the emptiness check in initListeners treats the
        // same as an empty string.
        mobile = getIntent().getStringExtra("extra_data_mobile");
    }

    @Override
    protected void initListeners() {
        mViewTitle.setTextCenter(R.string.modify_pwd);
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyPwdActivity.this.finish();
            }
        });
        // Fallback order is intent extra, then session user's mobile, then an empty string, so the
        // value is non-null before the validity check below decides whether to prefill the field.
        if (TextUtils.isEmpty(mobile)) {
            UserInfo userInfo = UserSession.getUser();
            if (userInfo != null) {
                mobile = userInfo.getMobile();
            } else {
                mobile = "";
            }
        }
        if (ValidationUtils.isMobileNo(mobile)) {
            mEditMible.setText(mobile);
        }
        // 60000 ms total with a 1000 ms tick, so the link stays locked for about a minute and its
        // label is refreshed once a second.
        countDownTimer = new CodeCountDownTimer(60000L, 1000);
        // The watchers are attached only after setText above, so the prefilled number does not
        // trigger them; the next line computes the link's initial enabled state by hand for that
        // reason.
        addTextWatchers();
        mTxtGetCode.setEnabled(mEditMible.getText().toString().trim().length() == getResources().getInteger(R.integer.phone_length));
        if (mEditMible.getText().toString().trim().length() > 0) {
            // Puts the caret after the prefilled number so typing continues at its end.
            mEditMible.setSelection(mEditMible.getText().toString().trim().length());
        }
    }

    private void addTextWatchers() {
        // 手机号
        mEditMible.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The submit condition is repeated in all three watchers: each uses its own
                // Editable plus the other two fields' trimmed text, so an edit to any field
                // re-evaluates the whole rule. A change to the rule must be made in all three.
                mTxtGetCode.setEnabled(s.length() == getResources().getInteger(R.integer.phone_length));
                mBtnModify.setEnabled(s.length() == getResources().getInteger(R.integer.phone_length) &&
                        mEditMobileCode.getText().toString().trim().length() == getResources().getInteger(R.integer.code_length) &&
                        mEditNewPwd.getText().toString().trim().length() >= getResources().getInteger(R.integer.pwd_min_length));
            }
        });
        // 验证码
        mEditMobileCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled only when the code is exactly code_length long, the mobile exactly
                // phone_length long and the password at least pwd_min_length long.
                mBtnModify.setEnabled(s.length() == getResources().getInteger(R.integer.code_length) &&
                        mEditMible.getText().toString().trim().length() == getResources().getInteger(R.integer.phone_length) &&
                        mEditNewPwd.getText().toString().trim().length() >= getResources().getInteger(R.integer.pwd_min_length));
            }
        });
        // 密码
        mEditNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same three-part rule, seen from the password field; a password shorter than
                // pwd_min_length keeps the button disabled whatever the other fields hold.
                mBtnModify.setEnabled(s.length() >= getResources().getInteger(R.integer.pwd_min_length) &&
                        mEditMible.getText().toString().trim().length() == getResources().getInteger(R.integer.phone_length) &&
                        mEditMobileCode.getText().toString().trim().length() == getResources().getInteger(R.integer.code_length));
            }
        });
    }

    @OnClick({R.id.txt_get_code, R.id.btn_modify, R.id.img_eye})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_get_code:
                // Tests the raw text, so a number padded with spaces reaches isMobileNo untrimmed.
                if (TextUtils.isEmpty(mEditMible.getText().toString())) {
                    ToastUtil.showShortAppToastRes(R.string.error_mobile_null);
                } else if (ValidationUtils.isMobileNo(mEditMible.getText().toString())) {
                    requestVerificationCode();
                } else {
                    ToastUtil.showShortAppToastRes(R.string.error_mobile);
                }
                break;
            case R.id.img_eye:
                // Each tap flips the flag, and the icon, key listener and visibility are all
                // re-applied from it.
                passwordVisible = !passwordVisible;
                mImgEye.setImageResource(passwordVisible ? R.mipmap.icon_open_eyes : R.mipmap.icon_close_eyes);
                // setKeyListener replaces the field's input type with the listener's, so the
                // visibility call must come after it or the chosen mode would be lost. The
                // listener also limits input to the characters in R.string.digits.
                mEditNewPwd.setKeyListener(DigitsKeyListener.getInstance(getString(R.string.digits)));
                AndroidUtils.setPasswordVisible(mEditNewPwd, passwordVisible);
                break;
            case R.id.btn_modify:
                // Validation uses the trimmed password, while the request below sends the three
                // fields' text exactly as typed.
                if (ValidationUtils.isPassword(mEditNewPwd.getText().toString().trim())) {
                    // Dismissed again in showResult, onPasswordChanged or showError.
                    LoadingDialog.show(ModifyPwdActivity.this, R.string.llib_loading, true);
                    getPresenter().changePassword(mEditMible.getText().toString(), mEditMobileCode.getText().toString(), mEditNewPwd.getText().toString());
                } else {
                    ToastUtil.showShortAppToastRes(R.string.error_pwd);
                }
                break;
        }
    }

    /**
     * 请求验证码
     */
    private void requestVerificationCode() {
        // The countdown starts before the request's outcome is known; showError does not cancel
        // it, so a failed request still locks the link for the full minute.
        LoadingDialog.show(ModifyPwdActivity.this, R.string.llib_loading, true);
        countDownTimer.start();
        getPresenter().verifyCode(mEditMible.getText().toString());
    }

    @Override
    public void showResult(String str) {
        // The dialog is touched only while the activity is not finishing.
        if (!isFinishing()) {
            LoadingDialog.dismiss();
        }
    }

    @Override
    public void onPasswordChanged() {
        if (!isFinishing()) {
            LoadingDialog.dismiss();
            // Logout happens only inside the not-finishing guard, so a result that arrives while
            // the screen is closing leaves the session as it was.
            UserSession.logout();
        }
    }

    @Override
    public void showError(String error) {
        if (!isFinishing()) {
            LoadingDialog.dismiss();
            // An empty or null message is replaced by the generic request-failure text.
            ToastUtil.showToast(this, TextUtils.isEmpty(error) ? getString(R.string.error_req_fail) : error);
        }
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Stops further ticks so onTick and onFinish do not update views after the activity is
            // destroyed.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 验证码计时
     */
    private class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enables the link whatever the mobile field holds at that moment, overriding the
            // length rule until the next edit.
            mTxtGetCode.setText(getResources().getString(R.string.regetting));
            mTxtGetCode.setClickable(true);
            mTxtGetCode.setEnabled(true);
            mTxtGetCode.setAlpha(1.0f);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The mobile watcher can re-enable the link during the countdown, so every tick
            // disables it again, leaving a gap of at most one second.
            mTxtGetCode.setClickable(false);
            mTxtGetCode.setEnabled(false);
            mTxtGetCode.setAlpha(0.7f);
            // Whole seconds by integer division, for example 42700 ms left gives 42 in the
            // count_down format.
            mTxtGetCode.setText(String.format(getString(R.string.count_down), millisUntilFinished / 1000));
        }
    }
}
