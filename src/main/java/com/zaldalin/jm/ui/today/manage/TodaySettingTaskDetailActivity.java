/*
 * Lets the user edit a monthly task target and how it is split into daily counts across task
 * items, then saves it. initData reads the TaskInfo extra, converts fen to yuan for YUAN tasks and
 * derives a daily count from the month's day count. initListeners fills the header and installs a
 * watcher on the total field, and afterBind asks the presenter for the items, which arrive in
 * onTaskItemsLoaded. Changing the total spreads the new daily count evenly over the checked items,
 * while changing one item's daily number moves the total by the difference times the day count.
 * Saving checks the total and the checked items before submitTask sends a JSON body through the
 * presenter, whose callbacks enable the save text again.
 */
package com.zaldalin.jm.ui.today.manage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.StatusLayout;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.SettingTaskItemInfo;
import com.zaldalin.jm.bean.TaskInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.today.manage.adpter.SettingTaskDetailAdapter;
import com.zaldalin.jm.ui.today.manage.contract.SettingTaskContract;
import com.zaldalin.jm.ui.today.manage.presenter.SettingTaskPresenter;
import com.zaldalin.jm.util.DateUtils;
import com.zaldalin.jm.util.MoneyUtils;

import java.util.ArrayList;

public class TodaySettingTaskDetailActivity extends BaseActivity<SettingTaskPresenter, MerchantApi>
        implements SettingTaskContract.SettingTaskView, SettingTaskDetailAdapter.OnItemChangeListener {

    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    @BindView(R.id.txt_option)
    TextView mTxtOption;
    @BindView(R.id.edit_total_count)
    EditText mEditTotalCount;
    @BindView(R.id.txt_unit)
    TextView mTxtUnit;
    @BindView(R.id.txt_day_count)
    TextView mTxtDayCount;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.recycler_task_detail)
    RecyclerView mRecyclerTaskDetail;
    private TaskInfo taskInfo;
    private String taskName;
    private String taskType;
    private long totalCount;
    private long dayCount;
    /**
     * Replaced in initData by DateUtils.getMaxDayOfMonth(); used both to derive dayCount from the
     * total and to scale per-item edits back into the total.
     */
    private int dayDivisor = 30;    // 默认为每月的天数
    /**
     * Refreshed by every hasCheckedItem call, which redistributeDays relies on before dividing by
     * it.
     */
    private int checkedCount = 0;
    /**
     * True when the task unit is YUAN; then the total and the item daily numbers are shown in yuan
     * but sent in fen.
     */
    private boolean isYuanUnit = false;
    private String unitText;
    /**
     * Kept in a field so onNumberChanged can detach it while writing the total back.
     */
    private TextWatcher totalCountWatcher;
    private SettingTaskDetailAdapter adapter;
    private ArrayList<SettingTaskItemInfo> itemList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_task_detail;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // Without a task extra the screen has nothing to edit, so it closes just below.
            taskInfo = (TaskInfo) bundle.getSerializable("task");
        }

        if (taskInfo == null) {
            finish();
            return;
        }

        taskName = taskInfo.getTaskName();
        taskType = taskInfo.getTaskType();

        isYuanUnit = taskInfo.getTaskUnit().equals("YUAN");
        unitText = isYuanUnit ? getString(R.string.buy_record_unit_yuan) : getString(R.string.buy_record_unit_ge);
        // For YUAN tasks the monthly number is converted from fen for display; otherwise it is
        // used as it is.
        totalCount = isYuanUnit ? MoneyUtils.fenToYuan(taskInfo.getNumMonth()) : taskInfo.getNumMonth();

        dayDivisor = DateUtils.getMaxDayOfMonth();
        // Integer division drops any remainder; for example, a total of 100 over 30 days gives a
        // dayCount of 3.
        dayCount = totalCount / dayDivisor;
    }

    @Override
    protected void initListeners() {
        StatusLayout.getInstance((Object) this).attach(this);
        mViewTitle.setTextCenter(taskName);
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mViewTitle.setTextRight(R.string.save);
        mViewTitle.setTextRightColor(getResources().getColor(R.color.colorAccent));
        mViewTitle.setOnClickRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each check shows its own toast on failure. The save text is disabled so a second
                // tap cannot send a duplicate request before onSubmitSuccess or onSubmitFailed
                // enables it again.
                if (isTotalCountValid() && hasCheckedItem()) {
                    mViewTitle.getRightText().setEnabled(false);
                    submitTask();
                }
            }
        });

        mTxtOption.setText(String.format(getString(R.string.month_target), taskInfo.getCurrentMonth()));
        mEditTotalCount.setText(String.valueOf(totalCount));
        mTxtUnit.setText(unitText);
        mTxtDayCount.setText(String.valueOf(dayCount));
        // Puts the cursor after the prefilled total so typing appends to it.
        int lastSelection = mEditTotalCount.getText().length();
        mEditTotalCount.requestFocus();
        mEditTotalCount.setSelection(lastSelection);

        // Guarded so a repeated initListeners call keeps the existing adapter and its items.
        if (adapter == null) {
            adapter = new SettingTaskDetailAdapter(this, this);
            mRecyclerTaskDetail.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerTaskDetail.setAdapter(adapter);
        }

        totalCountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field sets totalCount to 0 but leaves dayCount, its label and the
                // item numbers as they were.
                if (s.length() == 0) {
                    totalCount = 0;
                } else {
                    // 根据总任务重新计算每日任务
                    totalCount = Long.parseLong(s.toString());
                    // A total of 0 is stored but starts no recalculation. For example, 3100 in a
                    // 31-day month gives a dayCount of 100, which redistributeDays then splits
                    // among the checked items.
                    if (totalCount > 0) {
                        dayCount = totalCount / dayDivisor;
                        mTxtDayCount.setText(String.valueOf(dayCount));
                        //  根据输入的总任务数重新分配日常任务
                        redistributeDays();
                    }
                }
            }
        };
        mEditTotalCount.addTextChangedListener(totalCountWatcher);
    }

    // 检查总任务数是否有设置
    private boolean isTotalCountValid() {
        boolean result = false;

        // Only emptiness is tested, so a value of 0 passes.
        if (TextUtils.isEmpty(mEditTotalCount.getText().toString())) {
            ToastUtil.showToast(this, String.format(getString(R.string.error_empty), getString(R.string.total_num)));
        } else {
            result = true;
        }

        return result;
    }

    // 检查任务主项目是否至少选择了一项
    private boolean hasCheckedItem() {
        boolean result = false;
        // Reset before counting so the result reflects the current check states, not a previous
        // call.
        checkedCount = 0;

        // The null test lets this run before the items have loaded, which gives a count of 0 and
        // the warning toast.
        for (int i = 0; itemList != null && i < itemList.size(); i++) {
            if (itemList.get(i).isCheck()) {
                checkedCount++;
            }
        }

        if (checkedCount == 0) {
            ToastUtil.showShortAppToastRes(R.string.error_setting_task_check);
        }

        result = checkedCount > 0;

        return result;
    }

    @Override
    protected void afterBind() {
        StatusLayout.getInstance((Object) this).showLoading();
        // Passes the same task identifiers and current-user shop numbers that submitTask later
        // sends, so the loaded items match the task being saved.
        getPresenter().loadSettingItems(taskInfo.getCode(), taskInfo.getTaskType(), taskInfo.getStartDate(),
                taskInfo.getEndDate(), UserSession.getUser().getMemberNoMerchant(), UserSession.getUser().getShopNo());
    }

    // 根据总计划数重新分配每天任务数
    private void redistributeDays() {
        // Goes on only with at least one checked item, which keeps the divisions below from
        // dividing by zero. Unchecking the last item therefore shows the warning toast and leaves
        // the numbers unchanged.
        if (hasCheckedItem()) {
            // The remainder is handed out one at a time to the first checked items. For example, a
            // dayCount of 10 over 3 checked items gives days 3 and remainder 1, so the items get
            // 4, 3 and 3, which add back to 10. Unchecked items keep their value.
            long remainder = dayCount % checkedCount;
            long days = dayCount / checkedCount;
            int remainderT = 0;

            for (int i = 0; i < itemList.size(); i++) {
                if (itemList.get(i).isCheck()) {
                    if (remainderT < remainder) {
                        itemList.get(i).setNumDay(days + 1);
                        remainderT++;
                    } else {
                        itemList.get(i).setNumDay(days);
                    }
                }
            }

            adapter.setItems(itemList);
        }
    }

    @Override
    public void onNumberChanged(int position, String num) {
        // 每日任务数改变，修改总数量
        long numberNew = Long.parseLong(num);
        // Detached so writing the new total does not fire afterTextChanged, which would
        // redistribute and overwrite the number the user just typed into this item.
        mEditTotalCount.removeTextChangedListener(totalCountWatcher);

        long numberOld = itemList.get(position).getNumDay();
        // For example, with dayDivisor 30, raising an item from 3 to 5 adds (5 - 3) * 30 = 60 to
        // the total; a result below zero is clamped to 0.
        totalCount = totalCount + (numberNew - numberOld) * dayDivisor;
        if (totalCount <= 0) {
            totalCount = 0;
        }
        mEditTotalCount.setText(String.valueOf(totalCount));
        // Stored only after the old value was read above, because the delta depends on it.
        itemList.get(position).setNumDay(numberNew);
        // The position is passed as the change payload, which the adapter receives in its partial
        // bind for that row.
        adapter.notifyItemChanged(position, Integer.valueOf(position));

        mEditTotalCount.addTextChangedListener(totalCountWatcher);
    }

    @Override
    public void onCheckChanged(int position, boolean checked) {
        itemList.get(position).setCheck(checked);
        // An unchecked item's daily number is zeroed before the remaining checked items share
        // dayCount.
        if (!checked) {
            itemList.get(position).setNumDay(0);
        }
        // 重新分配每天任务数
        redistributeDays();
    }

    @Override
    public void onTaskItemsLoaded(ArrayList<SettingTaskItemInfo> list) {
        // Skips UI updates when the response arrives after the screen has started closing.
        if (!isFinishing()) {
            StatusLayout.getInstance((Object) this).hide();
            if (list == null || list.size() <= 0) {
                // 服务器返回空数据
                showStateView(true);
            } else {
                itemList = list;
                for (int i = 0; i < list.size(); i++) {
                    // An item counts as checked when the server gave it a nonzero daily number;
                    // this is read before the fen-to-yuan conversion below.
                    itemList.get(i).setCheck(list.get(i).getNumDay() != 0);
                    if (isYuanUnit) {
                        itemList.get(i).setNumDay(MoneyUtils.fenToYuan(list.get(i).getNumDay()));
                    }
                }

                adapter.setItems(itemList);
            }
        }
    }

    @Override
    public void onSubmitSuccess() {
        // Enabled again before the finishing check, so the button state is restored either way.
        mViewTitle.getRightText().setEnabled(true);
        if (!isFinishing()) {
            ToastUtil.showShortAppToastRes(R.string.set_success);
            StatusLayout.getInstance((Object) this).hide();
            finish();
        }
    }

    @Override
    public void onLoadFailed(String msg) {
        ToastUtil.showToast(this, TextUtils.isEmpty(msg) ? getString(R.string.load_failed) : msg);
        // Shows the state view with its retry button.
        showStateView(false);
    }

    @Override
    public void onSubmitFailed(String msg) {
        mViewTitle.getRightText().setEnabled(true);
        ToastUtil.showToast(this, TextUtils.isEmpty(msg) ? getString(R.string.load_failed) : msg);
    }

    /**
     * isEmpty chooses the no-data view without retry; otherwise it shows a load-failed view whose
     * retry button runs afterBind again to reload the items.
     */
    private void showStateView(boolean isEmpty) {
        if (isEmpty) {
            StatusLayout.getInstance((Object) this).setErrorImage(R.mipmap.icon_empty_order);
            StatusLayout.getInstance((Object) this).setErrorText(R.string.no_data);
            StatusLayout.getInstance((Object) this).hideRetry();
        } else {
            StatusLayout.getInstance((Object) this).setErrorImage(R.mipmap.icon_empty_data);
            StatusLayout.getInstance((Object) this).setErrorText(R.string.load_failed);
            StatusLayout.getInstance((Object) this).setRetryText(R.string.llib_reload);
            StatusLayout.getInstance((Object) this).setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    afterBind();
                }
            });
        }
        StatusLayout.getInstance((Object) this).showError();
    }

    private void submitTask() {
        // 以元为单位时先转换每日任务数再提交
        if (isYuanUnit) {
            // The items are converted to fen in place for serialization, then back to yuan once
            // the JSON tree is built.
            for (int i = 0; i < itemList.size(); i++) {
                SettingTaskItemInfo itemInfo = itemList.get(i);
                itemInfo.setNumDay(MoneyUtils.yuanToFen(itemInfo.getNumDay()));
            }
        }
        Gson gson = new Gson();
        // The tree is taken while the items hold fen, so the JSON carries fen while the list in
        // memory goes back to yuan for display if the save fails.
        JsonElement jsonList = gson.toJsonTree(itemList);
        if (isYuanUnit) {
            for (int i = 0; i < itemList.size(); i++) {
                SettingTaskItemInfo itemInfo = itemList.get(i);
                itemInfo.setNumDay(MoneyUtils.fenToYuan(itemInfo.getNumDay()));
            }
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("code", taskInfo.getCode());
        jsonObject.addProperty("taskType", taskInfo.getTaskType());
        jsonObject.addProperty("startDate", taskInfo.getStartDate());
        jsonObject.addProperty("endDate", taskInfo.getEndDate());
        jsonObject.addProperty("taskUnit", taskInfo.getTaskUnit());
        jsonObject.addProperty("merchantNo", UserSession.getUser().getMemberNoMerchant());
        jsonObject.addProperty("shopNo", UserSession.getUser().getShopNo());
        jsonObject.addProperty("shopName", UserSession.getUser().getShopName());
        jsonObject.addProperty("memberNoSp", UserSession.getUser().getMemberNoShop());
        jsonObject.addProperty("memberNameSp", UserSession.getUser().getMemberNameShop());
        // Sent as a string, in fen for YUAN tasks to match the item numbers in the list.
        jsonObject.addProperty("numMonth", String.valueOf(
                isYuanUnit ? MoneyUtils.yuanToFen(totalCount) : totalCount));
        jsonObject.add("list", jsonList.getAsJsonArray());

        // The presenter reports back through onSubmitSuccess or onSubmitFailed, and both enable
        // the save text again.
        getPresenter().saveSettingItems(jsonObject);
    }
}
