/*
 * Collects one maintenance record for a client and sends it through MaintenancePresenterImpl. A
 * yes/no radio group picks one of two modes, tracked by clientLinked. The 'no' mode asks for a
 * maintenance time, result text and a next time. The 'yes' mode asks only for the pro text.
 * initData reads the client, contract and member keys from the intent and requests the last record
 * time, which arrives through setLastTime and limits the maintenance-time picker. Saving runs
 * validateInput, then submitRecord, and the presenter answers with onSaveSuccess or onSaveFailed,
 * which close the loading dialog.
 */
package com.zaldalin.jm.ui.client.clientinfo.addfollow;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.LoadingDialog;
import com.lj.common.widget.wheel.TimeDialog;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.MaintainRecordInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.util.DateUtils;
import com.zaldalin.jm.util.PrefsUtil;

public class AddMaintenanceRecordActivity extends BaseActivity<MaintenancePresenterImpl,MemberApi2> implements MaintenanceContract.View2 {

    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    @BindView(R.id.txt_time)
    TextView mTxtTime;
    @BindView(R.id.txt_type)
    TextView mTxtType;
    @BindView(R.id.edit_result)
    EditText mEditResult;
    @BindView(R.id.txt_result_char_count)
    TextView mTxtResultCharCount;
    @BindView(R.id.txt_next_time)
    TextView mTxtNextTime;
    @BindView(R.id.img_must)
    ImageView mImgMust;
    @BindView(R.id.edit_pro)
    EditText mEditPro;
    @BindView(R.id.radio_left)
    RadioButton mRadioLeft;
    @BindView(R.id.radio_right)
    RadioButton mRadioRight;
    @BindView(R.id.group_client_link)
    RadioGroup mGroupClientLink;
    @BindView(R.id.ll_no)
    LinearLayout mLlNo;
    @BindView(R.id.ll_yes)
    LinearLayout mLlYes;
    /**
     * Filled by validateInput from the form on save, and for the two times also by the picker when
     * a choice is accepted.
     */
    private String maintainTime;
    private String nextTime;
    private String resultText;
    private String proText;
    private MaintainRecordInfo recordInfo;
    private String contractNo;
    private String memberNo;
    private String clientName;
    /**
     * False means the 'no' mode; it decides which inputs validateInput checks and which record
     * fields submitRecord sends blank.
     */
    private boolean clientLinked = false;
    /**
     * Passed through unchanged as the record's comTaskCode.
     */
    private String taskCodeType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_maintrnance_record;
    }

    @Override
    protected void initData() {
        // Missing extras leave these fields null, and TextUtils.isEmpty treats null as empty, so a
        // null intent or any missing name, contract or member key ends the screen below.
        if (getIntent() != null) {
            // The intent value is only a starting point; a successful loadLastTime replaces it
            // through setLastTime.
            lastTime = getIntent().getStringExtra("i_lastTime");
            contractNo = getIntent().getStringExtra("i_cfNo");
            memberNo = getIntent().getStringExtra("memberNo");
            clientName = getIntent().getStringExtra("i_clientName");
            taskCodeType = getIntent().getStringExtra("task_code_type");
            // The lookup is asynchronous with keep type "KEEP"; until it answers, the picker
            // checks against the intent value.
            getPresenter().loadLastTime(contractNo, "KEEP");
        }
        if (TextUtils.isEmpty(clientName) || TextUtils.isEmpty(contractNo)||TextUtils.isEmpty(memberNo)) {
            ToastUtil.showShortAppToastRes(R.string.error_data);
            finish();
        }


    }

    @Override
    protected void initListeners() {

        mViewTitle.setTextCenter(R.string.add_maintain_record);
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEditResult.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit, so typed, pasted and deleted text all refresh the counter,
            // shown as current length over 30.
            @Override
            public void afterTextChanged(Editable s) {
                // 30 is the character limit of the maintenance result
                mTxtResultCharCount.setText(String.format(getString(R.string.char_count), s.length(), 30));
            }
        });
        // The maintenance time starts at now, so in the 'no' mode validateInput's empty check
        // fails only if this text is emptied.
        mTxtTime.setText(DateUtils.currentDateTime());
        mRadioLeft.setText(getString(R.string.no));
        mRadioRight.setText(getString(R.string.yes));
        // Switching mode flips clientLinked and swaps the visible block; text typed in the hidden
        // block stays in its views.
        mGroupClientLink.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_left) {
                    clientLinked = false;
                    mLlYes.setVisibility(View.GONE);
                    mLlNo.setVisibility(View.VISIBLE);
                } else {
                    clientLinked = true;
                    mLlNo.setVisibility(View.GONE);
                    mLlYes.setVisibility(View.VISIBLE);
                }
            }
        });
        // Starts in the 'no' mode, matching clientLinked's initial false.
        mGroupClientLink.check(R.id.radio_left);

    }

    @OnClick({R.id.ll_time, R.id.ll_next_time, R.id.ll_pay_again, R.id.btn_save})
    public void onViewClicked(View view) {
        // Both time rows open the same picker, and the flag chooses which field it fills; save
        // submits only after validateInput passes.
        switch (view.getId()) {
            case R.id.ll_time:
                showTimePicker(false);
                break;
            case R.id.ll_next_time:
                showTimePicker(true);
                break;
            case R.id.btn_save:
                if (validateInput()) {
                    submitRecord();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads only the active mode's inputs and returns false after a toast naming the first empty
     * required one. In the 'yes' mode only the trimmed pro text is required; in the 'no' mode the
     * time and trimmed result are required, and the next time is copied even when empty.
     */
    private boolean validateInput() {
        if (clientLinked) {
            proText = mEditPro.getText().toString().trim();
            if (clientLinked && TextUtils.isEmpty(proText)) {
                ToastUtil.showToast(this, String.format(getString(R.string.error_empty), getString(R.string.need_pro)));
                return false;
            }
        } else {
            maintainTime = mTxtTime.getText().toString();
            if (TextUtils.isEmpty(maintainTime)) {
                ToastUtil.showToast(this, String.format(getString(R.string.error_empty), getString(R.string.maintain_time)));
                return false;
            }
            resultText = mEditResult.getText().toString().trim();
            if (TextUtils.isEmpty(resultText)) {
                ToastUtil.showToast(this, String.format(getString(R.string.error_empty), getString(R.string.maintain_result)));
                return false;
            }
            nextTime = mTxtNextTime.getText().toString();

        }
        return true;

    }

    /**
     * The loading dialog shown here is closed only by onSaveSuccess or onSaveFailed. Fields of the
     * inactive mode are sent as empty strings, and buy is "Y" or "N" to match the mode.
     */
    private void submitRecord() {
        LoadingDialog.show(this, R.string.wait_and_loading, false);
        recordInfo = new MaintainRecordInfo();
        recordInfo.setBuy(clientLinked ? "Y" : "N");
        recordInfo.setCkNo(contractNo);
        recordInfo.setMemberNo(memberNo);
        recordInfo.setKeepType("WECHAT");
        // The user's ids come from UserSession, and the keep type is always WECHAT for records
        // saved here.
        recordInfo.setMemberNoGm(UserSession.getUser().getMemberNoGuid());
        recordInfo.setMerchantNo(UserSession.getUser().getMemberNoMerchant());
        recordInfo.setMemberName(clientName);
        recordInfo.setComTaskCode(taskCodeType);
        recordInfo.setKeepTime(clientLinked ? "" : maintainTime);
        recordInfo.setNextDate(clientLinked ? "" : nextTime);
        recordInfo.setKeepContent(clientLinked ? "" : resultText);
        recordInfo.setBomName(clientLinked ? mEditPro.getText().toString() : "");
        getPresenter().saveMaintainRecord(recordInfo);
    }


    @Override
    public void onSaveSuccess() {
        // A callback that arrives while the screen is finishing does nothing.
        if (!isFinishing()) {
            LoadingDialog.dismiss();
            ToastUtil.showShortAppToastRes(R.string.add_success);
            if (clientLinked) {
                // Only 'yes'-mode saves write s_record_type as 1; a 'no'-mode save leaves the
                // stored value as it was.
                PrefsUtil.saveInt("s_record_type", 1);
            }
            finish();

        }
    }

    @Override
    public void onSaveFailed() {
        // The screen stays open with its inputs intact, so the user can press save again.
        if (!isFinishing()) {
            LoadingDialog.dismiss();
            ToastUtil.showShortAppToastRes(R.string.error_req_fail);
        }
    }

    /**
     * Last record date for this contract, first from the intent, then from the server; when it is
     * null or empty, showTimePicker skips its last-time check.
     */
    private String lastTime;

    @Override
    public void setLastTime(String time) {
        this.lastTime = time;
    }

    /**
     * A failed lookup leaves lastTime at the intent value.
     */
    @Override
    public void onLastTimeError(String errorMsg) {

    }

    /**
     * A rejected choice shows a toast and keeps the previous value; an accepted one sets both the
     * field and its text view. The chosen parts are formatted with R.string.time_format, with "01"
     * as the last argument.
     */
    private void showTimePicker(final boolean isNextTime) {
        new TimeDialog(this, new TimeDialog.TimeChosenListener() {
            @Override
            public void onTimeChosen(String year, String month, String day, String hour, String minute) {
                String chosenTime = String.format(getString(R.string.time_format), year, month, day, hour, minute, "01");
                // 15552000000L ms = 180 days
                if (isNextTime) {
                    // For the next time, with now as the first argument and the chosen time
                    // second, the difference must lie between 0 and 15552000000 inclusive.
                    if (DateUtils.getTimeDifference(DateUtils.currentDateTime(), chosenTime) < 0L) {
                        ToastUtil.showShortAppToastRes(R.string.error_next_maintain_time);
                    } else if (DateUtils.getTimeDifference(DateUtils.currentDateTime(), chosenTime) > 15552000000L) {
                        ToastUtil.showShortAppToastRes(R.string.R_string_error_next_maintain_time_must);
                    } else {
                        nextTime = chosenTime;
                        mTxtNextTime.setText(chosenTime);
                    }

                } else {
                    // The maintenance time swaps the arguments, putting the chosen time first,
                    // under the same 0 to 15552000000 window.
                    if (DateUtils.getTimeDifference(chosenTime, DateUtils.currentDateTime()) < 0L) {
                        ToastUtil.showShortAppToastRes(R.string.R_string_error_maintain_time);
                    } else if (DateUtils.getTimeDifference(chosenTime, DateUtils.currentDateTime()) > 15552000000L) {
                        ToastUtil.showShortAppToastRes(R.string.R_string_error_maintain_time_must);
                    } else {
                        // Once the window check passes, a known last time also rejects any choice
                        // whose difference to lastTime is positive.
                        if (!TextUtils.isEmpty(lastTime) && DateUtils.getTimeDifference(chosenTime, lastTime) > 0L) {
                            ToastUtil.showShortAppToastRes(R.string.error_maintenance_time_early);
                        } else {
                            maintainTime = chosenTime;
                            mTxtTime.setText(chosenTime);
                        }

                    }
                }

            }
        }).showAtBottom().matchWidth().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }
}
