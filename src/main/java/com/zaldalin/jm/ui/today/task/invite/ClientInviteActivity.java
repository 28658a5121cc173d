/*
 * Records the outcome of inviting a client. The user picks success or failure in a radio group,
 * then either chooses an invite time in a bottom time picker or types a failure reason, and commit
 * sends everything through the presenter. Client numbers come from the launching intent, and the
 * screen closes if memberNo or cfNo is missing. isSuccessMode, set by the radio listener, decides
 * which input commit checks and which Y/N flag is sent. The presenter answers through onInviteSent
 * or onInviteFailed, and both dismiss the loading dialog shown at commit.
 */
package com.zaldalin.jm.ui.today.task.invite;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.LoadingDialog;
import com.lj.common.widget.wheel.TimeDialog;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.util.DateUtils;

/**
 * <p>
 * Description: 客携邀约
 * </p>
 */
public class ClientInviteActivity extends BaseActivity<InviteRequestPresenter,MerchantApi> implements InviteContract
        .InviteView{

    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    @BindView(R.id.radio_left)
    RadioButton mRadioLeft;
    @BindView(R.id.radio_right)
    RadioButton mRadioRight;
    @BindView(R.id.group_client_link)
    RadioGroup mGroupClientLink;
    @BindView(R.id.ll_success)
    LinearLayout mLlSuccess;
    @BindView(R.id.rl_fail)
    RelativeLayout mRlFail;
    @BindView(R.id.txt_date)
    TextView       mTxtDate;
    @BindView(R.id.btn_commit)
    Button         mBtnCommit;
    @BindView(R.id.edit_fail_reason)
    EditText mEditFailReason;
    @BindView(R.id.txt_char_count)
    TextView mTxtCharCount;
    @BindView(R.id.txt_title_fail)
    TextView mTxtTitleFail;
    /**
     * true while the success option is checked
     */
    private boolean isSuccessMode = true;

    /**
     * Read from the session at the end of initListeners; submitInvite takes the merchant, guide
     * and shop fields from it.
     */
    private UserInfo userInfo;
    /**
     * 客户信息
     */
    private String  memberNo;
    private String memberName;
    private String cfNo;
    private String taskCodeType;
    /**
     * Holds the string "true" or "false" made from the boolean DIS extra, which counts as false
     * when absent; it is the last argument passed to the presenter.
     */
    private String disFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_invite;
    }

    @Override
    protected void initData() {
        final Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            memberNo = bundle.getString("memberNo");
            memberName = bundle.getString("memberNo_name");
            cfNo = bundle.getString("i_cfNo");
            taskCodeType = bundle.getString("task_code_type");
            disFlag = bundle.getBoolean("DIS",false) ? "true" : "false";
        }
        // 检查参数
        if (TextUtils.isEmpty(memberNo) || TextUtils.isEmpty(cfNo)) {
            // finish only asks the activity to close, so the log line after it still runs. The
            // check also covers an intent with no extras, because both values then stay null.
            finish();
            Logger.log(this, " error  ---> client no or cfNo is null");
        }
    }

    @Override
    protected void initListeners() {
        mViewTitle.setTextCenter(R.string.client_invite);
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRadioLeft.setText(R.string.client_invite_success);
        mRadioRight.setText(R.string.client_invite_fail);
        mGroupClientLink.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than radio_left, including -1 when the group is cleared, shows the
                // failure panel and switches to failure mode.
                switch (checkedId) {
                    case R.id.radio_left:
                        mRlFail.setVisibility(View.GONE);
                        mLlSuccess.setVisibility(View.VISIBLE);
                        isSuccessMode = true;
                        break;
                    default:
                        mLlSuccess.setVisibility(View.GONE);
                        mRlFail.setVisibility(View.VISIBLE);
                        isSuccessMode = false;
                        break;
                }
            }
        });
        // Checking only after the listener is set makes it fire once, so the success panel is
        // visible and isSuccessMode is true from the start.
        mGroupClientLink.check(R.id.radio_left);

        mEditFailReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the counter text changes here: it shows the current length against a fixed
                // 50, so 12 typed characters fill the format with 12 and 50.
                mTxtCharCount.setText(String.format(getString(R.string.char_count), s.length(), 50));
            }
        });
        userInfo = UserSession.getUser();
    }

    @Override
    public void onInviteSent() {
        // Skips the dialog and finish calls when the activity is already closing, for example
        // after back was pressed while the request ran.
        if (!isFinishing()) {
            LoadingDialog.dismiss();
            finish();
        }
    }

    @Override
    public void onInviteFailed(String errorInfo) {
        if (!isFinishing()) {
            LoadingDialog.dismiss();
            // An empty server message falls back to the generic request-failed text. The screen
            // stays open, so commit can be pressed again.
            ToastUtil.showToast(this, TextUtils.isEmpty(errorInfo) ? getString(R.string.error_req_fail) : errorInfo);
        }
    }

    private void showTimePicker() {
        TimeDialog dialog = new TimeDialog(this, new TimeDialog.TimeChosenListener() {
            @Override
            public void onTimeChosen(String year, String month, String day, String hour, String minute) {
                // Builds the time text from the picked parts plus the fixed sixth argument, in the
                // shape that the time_format string defines.
                final String inviteTime = String.format(getString(R.string.time_format), year, month,
                        day, hour, minute, "01");
                long time = DateUtils.getTimeDifference(DateUtils.currentDateTime(), inviteTime);
                // A negative difference from now is rejected with a toast and keeps the earlier
                // date text. Otherwise the new text becomes the value that commit submits.
                if (time < 0) {
                    ToastUtil.showShortAppToastRes(R.string.error_time_after_current);
                } else {
                    mTxtDate.setText(inviteTime);
                }
            }
        });
        dialog.showAtBottom().matchWidth().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    @OnClick({R.id.btn_commit, R.id.ll_success})
    public void onViewClicked(View view) {
        String inviteTime;
        switch (view.getId()) {
            case R.id.ll_success:
                showTimePicker();
                break;
            case R.id.btn_commit:
                // Each mode checks only its own input and sends the other field as an empty
                // string.
                if (isSuccessMode) {
                    inviteTime = mTxtDate.getText().toString().trim();
                    if (TextUtils.isEmpty(inviteTime)) {
                        ToastUtil.showShortAppToastRes(R.string.error_in_time_empty);
                        return;
                    }
                    // This non-cancelable loading dialog stays up until onInviteSent or
                    // onInviteFailed dismisses it.
                    LoadingDialog.show(this, R.string.wait_and_loading, false);
                    submitInvite(inviteTime, "");
                } else {
                    String failReason = mEditFailReason.getText().toString().trim();
                    if (TextUtils.isEmpty(failReason)) {
                        ToastUtil.showShortAppToastRes(R.string.error_input_empty);
                        return;
                    }
                    LoadingDialog.show(this, R.string.wait_and_loading, false);
                    submitInvite("", failReason);
                }
                break;
        }
    }

    /**
     * @param inviteTime -- 邀约时间
     * @param desc       -- 失败原因
     */
    private void submitInvite(String inviteTime, String desc) {
        // The result flag is Y in success mode and N otherwise; the client number, name, cfNo,
        // task type and DIS flag come from the extras read in initData.
        getPresenter().submitInvite(userInfo.getMemberNoMerchant(), memberNo, memberName,
                userInfo.getMemberNoGuid(), userInfo.getMemberNameGuid(), userInfo.getShopNo(), userInfo
                .getShopName(), inviteTime, desc, isSuccessMode ? "Y" : "N", cfNo, taskCodeType,disFlag);
    }
}
