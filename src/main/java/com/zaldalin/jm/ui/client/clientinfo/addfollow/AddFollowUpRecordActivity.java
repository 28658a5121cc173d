/*
 * Records one follow-up for a client. initData reads cfNo, memberNo, memberNoGm, the last follow
 * time and a task code type from the intent and asks the presenter for the latest follow time. The
 * user then picks a follow time, an optional next time and a next task, and types a result. Tasks
 * load on the first tap of the next-type row, are cached in taskItems and turned into taskNames
 * for a wheel dialog. Save checks the result text, builds a FollowRecordInfo and waits for
 * onSaveSuccess or showError; each presenter callback except setLastTime and onLastTimeError
 * returns early once the activity is finishing.
 */
package com.zaldalin.jm.ui.client.clientinfo.addfollow;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.LoadingDialog;
import com.lj.common.widget.dialog.BaseDialog;
import com.lj.common.widget.dialog.DialogViewHolder;
import com.lj.common.widget.wheel.TimeDialog;
import com.lj.common.widget.wheel.views.CustomWheelView;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.FollowRecordInfo;
import com.zaldalin.jm.bean.FollowUpTaskItemInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.user.other.adapter.WheelStringAdapter;
import com.zaldalin.jm.util.DateUtils;

import java.util.ArrayList;

/**
 * Its presenter type is FollowRecordPresenterImpl, whose answers arrive through the View2 methods
 * below.
 */
public class AddFollowUpRecordActivity extends BaseActivity<FollowRecordPresenterImpl, MemberApi2> implements FollowRecordContract.View2 {

    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.txt_time)
    TextView mTxtTime;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;
    @BindView(R.id.edit_result)
    EditText mEditResult;
    @BindView(R.id.txt_result_char_count)
    TextView mTxtResultCharCount;
    @BindView(R.id.txt_next_time)
    TextView mTxtNextTime;
    @BindView(R.id.ll_next_time)
    LinearLayout mLlNextTime;
    @BindView(R.id.txt_next_type)
    TextView mTxtNextType;
    @BindView(R.id.ll_next_type)
    LinearLayout mLlNextType;
    @BindView(R.id.ll_follow_result)
    LinearLayout mLlFollowResult;

    /**
     * cfNo and memberNo must be non-empty, or initData ends the screen.
     */
    private String cfNo;
    private String memberNo;
    private String memberNoGm;
    private FollowRecordInfo followRecord;

    private String lastTime;// 最后跟进时间

    /**
     * taskName, taskCode and nextDate stay null until the user picks them, and are saved as they
     * stand.
     */
    private String taskName;
    private String taskCode;
    private String nextDate;
    /**
     * Set to the current time in initListeners, so a save without a pick uses that time;
     * followInfo is filled by checkInput.
     */
    private String followTime;
    private String followInfo;
    private String comTaskCode;

    /**
     * Null until the first successful task load, then reused by every later tap on the next-type
     * row.
     */
    private ArrayList<FollowUpTaskItemInfo> taskItems;
    private String[] taskNames;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_follow_up_record;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            cfNo = getIntent().getStringExtra("i_cfNo");
            memberNo = getIntent().getStringExtra("memberNo");
            memberNoGm = getIntent().getStringExtra("memberNoGm");
            lastTime = getIntent().getStringExtra("i_lastTime");
            comTaskCode = getIntent().getStringExtra("task_code_type");
            // The request goes out before the check below, and its answer, through setLastTime,
            // replaces the intent's i_lastTime.
            getPresenter().loadLastTime(cfNo, "FOLLOW");
        }

        if (TextUtils.isEmpty(cfNo) || TextUtils.isEmpty(memberNo)) {
            ToastUtil.showShortAppToastRes(R.string.error_data);
            finish();
        }
    }

    @Override
    protected void initListeners() {
        mViewTitle.setTextCenter(R.string.add_follow_record);
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTxtTime.setText(followTime = DateUtils.currentDateTime());

        mEditResult.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length next to 30 after each edit.
                mTxtResultCharCount.setText(String.format(getString(R.string.char_count), s.length(), 30));
            }
        });
    }

    @OnClick({R.id.ll_time, R.id.ll_next_time, R.id.ll_next_type, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_time:
                showTimePicker(false);
                break;
            case R.id.ll_next_time:
                showTimePicker(true);
                break;
            case R.id.ll_next_type:
                // Cached tasks open the picker at once; otherwise the loading dialog stays up
                // until showFollowUpTasks or showError.
                if (taskItems != null && taskItems.size() > 0) {
                    bindTaskNames();
                } else {
                    LoadingDialog.show(this, R.string.llib_loading, true);
                    // This query uses the memberNoGm from the intent.
                    getPresenter().loadFollowUpTasks(UserSession.getUser().getMemberNoMerchant(), memberNo, memberNoGm);
                }
                break;
            case R.id.btn_save:
                if (checkInput())
                    submitRecord();
                break;
        }
    }

    private boolean checkInput() {
        // Trimmed first, so a result of only spaces counts as empty and is rejected with a toast.
        followInfo = mEditResult.getText().toString().trim();
        boolean result = false;
        if (TextUtils.isEmpty(followInfo))
            ToastUtil.showToast(this, String.format(getString(R.string.error_empty), getString(R.string.follow_result)));
        else
            result = true;

        return result;
    }

    private void submitRecord() {
        // Dismissed by onSaveSuccess or showError.
        LoadingDialog.show(this, R.string.llib_loading, true);
        followRecord = new FollowRecordInfo();
        followRecord.setMemberNo(memberNo);
        // The guide number saved here is the session user's getMemberNoGuid, not the memberNoGm
        // from the intent.
        followRecord.setMemberNoGm(UserSession.getUser().getMemberNoGuid());
        followRecord.setMerchantNo(UserSession.getUser().getMemberNoMerchant());
        followRecord.setCfNo(cfNo);
        followRecord.setFollowTime(followTime);
        followRecord.setFollowInfo(followInfo);
        followRecord.setNextDate(nextDate);
        followRecord.setTaskCode(taskCode);
        followRecord.setTaskName(taskName);
        followRecord.setComTaskCode(comTaskCode);
        getPresenter().saveFollowRecord(followRecord);
    }

    /**
     * txt_complete takes taskName and taskCode from the wheel's item and shows the name. txt_think
     * keeps the earlier values.
     */
    private void showTaskPicker() {
        new BaseDialog(this, R.layout.view_wheel_default) {
            @Override
            public void bindContent(DialogViewHolder holder) {
                final CustomWheelView wheelView = (CustomWheelView) holder.getView().findViewById(R.id.wv_items);
                wheelView.setVisibleItems(5);
                wheelView.setViewAdapter(new WheelStringAdapter(AddFollowUpRecordActivity.this, taskNames));
                holder.setOnClickListener(R.id.txt_complete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item indexes both arrays. They line up because bindTaskNames builds
                        // taskNames in taskItems order.
                        taskName = taskNames[wheelView.getCurrentItem()];
                        taskCode = taskItems.get(wheelView.getCurrentItem()).getCodeList();
                        mTxtNextType.setText(taskName);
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
        }.showAtBottom().matchWidth().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    private void showTimePicker(final boolean isNextTime) {
        new TimeDialog(this, new TimeDialog.TimeChosenListener() {
            @Override
            public void onTimeChosen(String year, String month, String day, String hour, String minute) {
                // Five picked parts plus a fixed "01" fill the time_format string.
                String time = String.format(getString(R.string.time_format), year, month, day, hour, minute, "01");
                Logger.debug(getClass(), "sheng time -- " + time + "  mLastTime" + lastTime);

                if (isNextTime) {
                    // For a next time, getTimeDifference(now, time) must lie between 0 and
                    // 15552000000 ms, which is 180 days of 86400000 ms; a pick outside that range
                    // only shows a toast and leaves nextDate as it was.
                    if (DateUtils.getTimeDifference(DateUtils.currentDateTime(), time) < 0) {
                        ToastUtil.showShortAppToastRes(R.string.error_next_follow_time);
                    } else if (DateUtils.getTimeDifference(DateUtils.currentDateTime(), time) > 15552000000L) {
                        ToastUtil.showShortAppToastRes(R.string.error_next_follow_time_must);
                    } else {
                        nextDate = time;
                        mTxtNextTime.setText(time);
                    }
                } else {
                    // For the follow time the arguments are swapped and the same 180-day bound
                    // applies; when lastTime is known, getTimeDifference(time, lastTime) must not
                    // be positive, and a rejected pick keeps the earlier followTime.
                    if (DateUtils.getTimeDifference(time, DateUtils.currentDateTime()) < 0) {
                        ToastUtil.showShortAppToastRes(R.string.error_follow_time);
                    } else if (DateUtils.getTimeDifference(time, DateUtils.currentDateTime()) > 15552000000L) {
                        ToastUtil.showShortAppToastRes(R.string.error_follow_time_must);
                    } else if (!TextUtils.isEmpty(lastTime) && DateUtils.getTimeDifference(time, lastTime) > 0) {
                        ToastUtil.showShortAppToastRes(R.string.error_follow_time_early);
                    } else {
                        followTime = time;
                        mTxtTime.setText(time);
                    }
                }
            }
        }).showAtBottom().matchWidth().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    @Override
    public void showFollowUpTasks(ArrayList<FollowUpTaskItemInfo> taskItems) {
        if (isFinishing())
            return;

        LoadingDialog.dismiss();
        // The loading dialog is closed either way; a null or empty list opens no picker and leaves
        // taskItems unchanged, so the next tap asks again.
        if (taskItems != null && taskItems.size() > 0) {
            this.taskItems = taskItems;
            bindTaskNames();
        }
    }

    @Override
    public void onSaveSuccess() {
        if (isFinishing())
            return;

        LoadingDialog.dismiss();
        ToastUtil.showShortAppToastRes(R.string.add_success);
        finish();
    }

    @Override
    public void setLastTime(String lastTime) {
        // Arrives from loadLastTime and overrides the intent value used by the follow-time check.
        this.lastTime = lastTime;
    }

    /**
     * On failure lastTime keeps the intent value; when that is empty, the last-time rule is
     * skipped.
     */
    @Override
    public void onLastTimeError(String message) {

    }

    /**
     * Needs a non-empty taskItems, which both callers check first.
     */
    private void bindTaskNames() {
        // Rebuilt on every tap, even when taskItems is cached.
        taskNames = new String[taskItems.size()];
        for (int i = 0; i < taskItems.size(); i++) {
            taskNames[i] = taskItems.get(i).getNameList();
        }
        showTaskPicker();
    }

    @Override
    public void showError(String message) {
        if (isFinishing())
            return;

        LoadingDialog.dismiss();
        // An empty message falls back to the add_fail text.
        ToastUtil.showToast(this, TextUtils.isEmpty(message) ? getString(R.string.add_fail) : message);
    }
}
