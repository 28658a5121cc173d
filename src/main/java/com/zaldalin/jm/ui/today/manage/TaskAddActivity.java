/*
 * Lets the user create a task with a start date, an end date, a name and a unit, then submits it
 * for the session user's shop. The date and unit labels are filled only through pickers.
 * showDateTimePicker checks each picked date against today and against the other date already
 * accepted before it writes the date to its field and label. showUnitPicker writes the wheel
 * choice into the unit label. On save, checkInput copies all four labels into fields and stops at
 * the first empty one. submit then passes the values to the presenter, which answers through
 * showSuccess (this closes the screen) or showError.
 */
package com.zaldalin.jm.ui.today.manage;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lj.common.util.StringUtil;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.dialog.BaseDialog;
import com.lj.common.widget.dialog.DialogViewHolder;
import com.lj.common.widget.wheel.DateDialog;
import com.lj.common.widget.wheel.views.CustomWheelView;
import com.lj.common.widget.wheel.views.OnWheelChangedListener;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.today.manage.contract.ManageContract;
import com.zaldalin.jm.ui.today.manage.presenter.ManageSubmitPresenter;
import com.zaldalin.jm.ui.user.other.adapter.WheelStringAdapter;
import com.zaldalin.jm.util.DateUtils;

public class TaskAddActivity extends BaseActivity<ManageSubmitPresenter, MerchantApi>
        implements ManageContract.ManageView {

    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    @BindView(R.id.txt_time_start)
    TextView mTxtTimeStart;
    @BindView(R.id.txt_time_end)
    TextView mTxtTimeEnd;
    @BindView(R.id.edit_task_name)
    EditText mEditTaskName;
    @BindView(R.id.txt_unit)
    TextView mTxtUnit;
    @BindView(R.id.btn_save)
    Button mBtnSave;

    /**
     * startTime and endTime hold the last accepted picks, and the date pickers compare against
     * them. checkInput overwrites both from the labels before submit runs.
     */
    private String startTime;
    private String endTime;
    private String taskName;
    private String unit;
    /**
     * Current wheel value while the unit dialog is open. It is reset to the first item each time
     * the dialog opens.
     */
    private String selectedUnit;
    /**
     * Loaded from the unit string array in initListeners. If it is null or empty, the unit picker
     * shows a no-data toast instead of opening.
     */
    private String[] units;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_add;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        mViewTitle.setTextCenter(R.string.add_task);
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        units = getResources().getStringArray(R.array.unit);
    }

    @OnClick({R.id.btn_save, R.id.txt_unit, R.id.txt_time_start, R.id.txt_time_end})
    public void onViewClicked(View view) {
        // The start label passes false and the end label passes true. Save submits only when every
        // field passes checkInput.
        switch (view.getId()) {
            case R.id.btn_save:
                if (checkInput()){
                    submit();
                }
                break;
            case R.id.txt_unit:
                showUnitPicker(mTxtUnit, units);
                break;
            case R.id.txt_time_start:
                showDateTimePicker(false);
                break;
            case R.id.txt_time_end:
                showDateTimePicker(true);
                break;
            default:
                break;
        }
    }

    private boolean checkInput() {
        boolean res = false;
        // The values are read again from the views here, so the fields hold what is on screen at
        // the moment of saving.
        startTime = mTxtTimeStart.getText().toString();
        endTime = mTxtTimeEnd.getText().toString();
        taskName = mEditTaskName.getText().toString();
        unit = mTxtUnit.getText().toString();

        // The checks run in on-screen order and only the first empty field is reported. For
        // example, with both dates and the name blank, the toast names only the start time. Each
        // toast puts the field's label into the error_empty format.
        if (TextUtils.isEmpty(startTime)) {
            ToastUtil.showToast(this, String.format(getString(R.string.error_empty), getString(R.string.start_time)));
        } else if (TextUtils.isEmpty(endTime)) {
            ToastUtil.showToast(this, String.format(getString(R.string.error_empty), getString(R.string.end_time)));
        } else if (TextUtils.isEmpty(taskName)) {
            ToastUtil.showToast(this, String.format(getString(R.string.error_empty), getString(R.string.task_name)));
        } else if (TextUtils.isEmpty(unit)) {
            ToastUtil.showToast(this, String.format(getString(R.string.error_empty), getString(R.string.task_unit)));
        } else {
            res = true;
        }
        return res;
    }

    private void submit() {
        UserInfo userInfo = UserSession.getUser();
        // The unit goes through StringUtil.convert and is then upper-cased before sending. The
        // other values are sent as they are.
        getPresenter().submit(userInfo.getShopNo(), userInfo.getShopName(), userInfo.getMemberNoShop(),
                userInfo.getMemberNoMerchant(), userInfo.getMemberNameShop(),
                startTime, endTime, taskName, StringUtil.convert(unit).toUpperCase());
    }

    /**
     * 加载时间选择框
     */
    private void showDateTimePicker(final boolean isEndTime) {
        new DateDialog(TaskAddActivity.this, new DateDialog.DateChosenListener() {
            @Override
            public void onDateChosen(String year, String month, String date) {
                // The date is built from the date_format string. The same text is compared with
                // DateUtils below and later sent on save.
                String choosedDate = String.format(getString(R.string.date_format), year, month, date);
                if (isEndTime) {
                    // An end date is rejected when a start is set and isBefore(start, end) fails.
                    // It is then rejected again unless isBefore(today, end) holds. An empty or
                    // null start skips the first check.
                    if (!TextUtils.isEmpty(startTime) && !DateUtils.isBefore(startTime, choosedDate)) {
                        ToastUtil.showShortAppToastRes(R.string.error_end_time_after);
                    } else if (!DateUtils.isBefore(DateUtils.currentDate(), choosedDate)) {
                        ToastUtil.showShortAppToastRes(R.string.error_end_time);
                    } else {
                        endTime = choosedDate;
                        mTxtTimeEnd.setText(choosedDate);
                    }
                } else {
                    // A start date is rejected when it is before today. It is then rejected unless
                    // isBefore(start, end) holds, when an end is set. The today checks differ:
                    // start tests isBefore(chosen, today), while end needs isBefore(today,
                    // chosen). So the two rules are not mirror images for a date equal to today.
                    if (DateUtils.isBefore(choosedDate, DateUtils.currentDate())) {
                        ToastUtil.showShortAppToastRes(R.string.error_start_time);
                    } else if (!TextUtils.isEmpty(endTime) && !DateUtils.isBefore(choosedDate, endTime)) {
                        ToastUtil.showShortAppToastRes(R.string.error_start_time_bofore);
                    } else {
                        startTime = choosedDate;
                        // Only an accepted date reaches the field and the label. A rejected pick
                        // leaves the previous value untouched.
                        mTxtTimeStart.setText(choosedDate);
                    }
                }
            }
        }).showAtBottom().matchWidth().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    /**
     * 加载单位选择框
     */
    private void showUnitPicker(final View view, final String[] wheelItems) {
        if (wheelItems == null || wheelItems.length == 0) {
            ToastUtil.showShortAppToastRes(R.string.llib_no_data_found);
            return;
        }
        // Seeding with the first item means Complete without scrolling picks wheelItems[0],
        // because onChanged has not run yet.
        selectedUnit = wheelItems[0];
        new BaseDialog(TaskAddActivity.this, R.layout.view_wheel_default) {
            @Override
            public void bindContent(DialogViewHolder holder) {
                CustomWheelView wheelView = (CustomWheelView) (holder.getView().findViewById(R.id.wv_items));
                wheelView.setVisibleItems(5);
                WheelStringAdapter adapter = new WheelStringAdapter(TaskAddActivity.this, wheelItems);
                wheelView.setViewAdapter(adapter);
                wheelView.addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(CustomWheelView wheel, int oldValue, int newValue) {
                        selectedUnit = wheelItems[newValue];
                    }
                });
                holder.setOnClickListener(R.id.txt_complete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the unit label is handled. This dialog is opened only with
                        // mTxtUnit, and any other view would just close it.
                        switch (view.getId()) {
                            case R.id.txt_unit:
                                mTxtUnit.setText(selectedUnit);
                                break;

                        }
                        dismiss();
                    }
                });

                // This button closes the dialog without writing the choice.
                holder.setOnClickListener(R.id.txt_think, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }.showAtBottom().matchWidth().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    @Override
    public void showSuccess() {
        ToastUtil.showShortAppToastRes(R.string.add_success);
        // If the screen was opened from SettingTaskActivity, finishing brings that screen back to
        // the front, and its onResume reloads the list.
        finish();
    }

    @Override
    public void showError(String message) {
        // A null or empty message falls back to the generic add-failed text. The screen stays open
        // so the user can save again.
        ToastUtil.showToast(this, TextUtils.isEmpty(message) ? getString(R.string.add_fail) : message);
    }
}
