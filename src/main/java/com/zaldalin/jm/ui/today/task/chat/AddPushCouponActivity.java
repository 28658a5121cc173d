/*
 * Form for scheduling a coupon push. The coupon, send dates and target clients are each chosen on
 * another screen, started for a result, and onActivityResult stores the reply in a field and shows
 * it as text; the time comes from a wheel picker. Commit hands the work to the presenter, and the
 * form state is exposed through the View2 getters. showAddPushResult records the returned code as
 * couponId and asks the presenter to save the coupon. showPushCoupons then schedules one local
 * notification for each chosen date, carrying that code and the coupon list, and closes the
 * screen.
 */
package com.zaldalin.jm.ui.today.task.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.LoadingDialog;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.CMHeadTypeDetailInfo;
import com.zaldalin.jm.bean.CouponInfo;
import com.zaldalin.jm.bean.PushCouponInfo;
import com.zaldalin.jm.bean.PushMessage;
import com.zaldalin.jm.lib.jpush.JPushUtils;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.today.task.chat.contract.PushCouponContract;
import com.zaldalin.jm.ui.today.task.chat.push.CouponPresenter;
import com.zaldalin.jm.util.DateUtils;
import com.zaldalin.jm.view.TimePickerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 添加信息推送（优惠券推送）
 */
public class AddPushCouponActivity extends BaseActivity<CouponPresenter, MerchantApi> implements PushCouponContract.View2 {
    @BindView(R.id.view_title)
    CustomTitleBar mTitleBar;
    @BindView(R.id.et_msg_title)
    TextView mEtTitle;
    @BindView(R.id.tv_msg_send_date)
    TextView mTvSendDate;
    @BindView(R.id.tv_msg_send_time)
    TextView mTvSendTime;
    @BindView(R.id.et_msg_send_to)
    TextView mEtSendTo;
    //选择优惠券
    private CouponInfo selectedCoupon;
    //推送消息结果编号
    private String couponId;
    /**
     * 推送日期
     */
    private ArrayList<String> selectedDates;
    /**
     * Built on first use in showTimePicker and reused after that.
     */
    private TimePickerView timePicker;
    /**
     * Clients from the client picker (request 109); it is emptied rather than set to null when the
     * picker returns an empty list.
     */
    private ArrayList<CMHeadTypeDetailInfo> selectedClients;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_push_coupon;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        mTitleBar.setTextCenter(R.string.add_push_coupon);
        mTitleBar.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddPushCouponActivity.this.finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any return that carries an Intent updates the form, and a
        // null Intent leaves the current choice as it was.
        switch (requestCode) {
            case 12:
                if (data != null) {
                    // A missing extra clears the title, so the text always matches selectedCoupon.
                    selectedCoupon = data.getParcelableExtra("result");
                    if (selectedCoupon == null) {
                        mEtTitle.setText("");
                    } else {
                        mEtTitle.setText(selectedCoupon.getCouponName());
                    }
                }
                break;
            case 103://推送日期选择
                if (data != null) {
                    selectedDates = data.getStringArrayListExtra("selected_date");
                    // An empty selection clears the label and returns from the whole method; no
                    // later case would run anyway.
                    if (selectedDates == null || selectedDates.size() <= 0) {
                        if (selectedDates != null) selectedDates.clear();
                        mTvSendDate.setText("");
                        return;
                    }
                    StringBuilder builder = new StringBuilder();
                    for (String date : selectedDates) {
                        // substring(5) drops the four-digit year and its 年, so a date in the
                        // yyyy年MM月dd日 form that the scheduler parses shows as MM月dd日, followed by
                        // a comma.
                        builder.append(date.substring(5, date.length())).append(",");
                    }
                    if (builder.length() > 0) {
                        // A single date is aligned to the end of the label and several dates to
                        // the start.
                        if (selectedDates.size() == 1)
                            mTvSendDate.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        else mTvSendDate.setGravity(Gravity.CENTER_VERTICAL);
                        // The last character, the trailing comma, is cut off, so two dates show as
                        // MM月dd日,MM月dd日.
                        mTvSendDate.setText(builder.subSequence(0, builder.length() - 1));
                    }
                }
                break;
            case 109://待推送客户选择
                if (data != null) {
                    selectedClients = (ArrayList<CMHeadTypeDetailInfo>) data.getSerializableExtra("selected_clients");
                    StringBuilder stringBuilder = new StringBuilder();
                    if (selectedClients == null || selectedClients.size() <= 0) {
                        if (selectedClients != null) selectedClients.clear();
                        mEtSendTo.setText("");
                        return;
                    }
                    for (CMHeadTypeDetailInfo client : selectedClients) {
                        // Names are joined with commas, the last comma is dropped, and the
                        // resource format gets the names and the list size, so three clients give
                        // three names and 3.
                        stringBuilder.append(client.getMemberName()).append(",");
                    }
                    if (stringBuilder.length() > 0) {
                        String names = stringBuilder.subSequence(0, stringBuilder.length() - 1).toString();
                        mEtSendTo.setText(String.format(getString(R.string.text_selected_clients), names, selectedClients.size()));
                    }
                }
                break;

        }
    }

    /**
     * Dismisses the upload dialog, schedules the notifications and closes the screen; finish runs
     * even when the list is empty and nothing is scheduled.
     */
    @Override
    public void showPushCoupons(ArrayList<PushCouponInfo> couponInfoList) {
        //定时推送本地通知
        setUploading(R.string.uploading, false);
        scheduleNotifications(couponInfoList);
        if (LoadingDialog.isShowing())
            LoadingDialog.dismiss();
        finish();
    }

    private void scheduleNotifications(ArrayList<PushCouponInfo> couponInfoList) {
        // Nothing is scheduled for a null or empty list.
        if (couponInfoList == null || couponInfoList.size() <= 0) return;
        Logger.log("jujing", "couponInfoList 285---->" + couponInfoList + "---->" + couponInfoList.size());
        StringBuilder stringBuilder = new StringBuilder("");
        String title = "";
        String content = "";
        // title and content are overwritten on every pass, so each notification shows the last
        // coupon's title and shop name, while the payload carries the whole list.
        for (PushCouponInfo couponInfo : couponInfoList) {
            stringBuilder.append(couponInfo.getNoWx()).append(",");
            title = getString(R.string.coupon_title) + ": " + couponInfo.getTitle();
            content = "使用范围: " + couponInfo.getShopName();
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        //按所选日期逐个设置本地推送
        for (int i = 0; i < selectedDates.size(); i++) {
            String selectedDate = selectedDates.get(i);
            // Blank entries in the date list are skipped.
            if (!TextUtils.isEmpty(selectedDate)) {
                CharSequence timeStr = mTvSendTime.getText();
                if (TextUtils.isEmpty(timeStr)) timeStr = "00:00";
                // The date string and the time label are joined and parsed as one value, so the
                // label must match the HH点mm分 part; a failed parse skips that date.
                Date date = DateUtils.parseDate(selectedDate + " " + timeStr, "yyyy年MM月dd日 HH点mm分");
                if (date == null) continue;
                long miliseconds = date.getTime();
                Logger.log("ymc", "coupon_type" + ",time:" + selectedDate + " " + timeStr + ",miliseconds:" + miliseconds + ",couponInfoList:" + couponInfoList);

                Map<String, Object> data = new HashMap<>();
                data.put("coupon_type", "coupon_type");
                data.put("coupons", couponInfoList);
                // The payload holds a fixed type marker, couponId from the last add-push result
                // (null if none came), and the full coupon list turned into JSON by Gson.
                JsonObject obj = new JsonObject();
                obj.addProperty("coupon_type", "coupon_type");
                obj.addProperty("coupon_id", couponId);
                obj.add("coupons", new Gson().toJsonTree(couponInfoList));
                // one notification a date: a date's id is its own, or it replaces the one before
                JPushUtils.pushLocalNotification(this, title, content, obj.toString(),
                        new Date().getTime(), miliseconds, new Date().getTime() + i);
            }
        }
    }

    @OnClick({R.id.et_msg_title, R.id.tv_msg_send_date, R.id.tv_msg_send_time, R.id.et_msg_send_to, R.id.btn_commit})
    public void onViewClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.et_msg_title:
                Intent intent = new Intent();
                intent.setClass(AddPushCouponActivity.this, CouponChoiceActivity.class);
                // Request 12 is handled by the coupon branch of onActivityResult.
                startActivityForResult(intent, 12);
                break;
            case R.id.et_msg_send_to://客户选择
                Intent intent1 = new Intent();
                // The client picker gets a count of 5 and a noWx of WECHAT as extras; its reply
                // comes back under request 109.
                intent1.putExtra("count", 5);
                intent1.putExtra("noWx", "WECHAT");
                intent1.setClass(AddPushCouponActivity.this, ClientSelectActivity.class);
                startActivityForResult(intent1, 109);
                break;
            case R.id.tv_msg_send_date:
                showDatePicker();
                break;
            case R.id.tv_msg_send_time:
                showTimePicker();
                break;
            case R.id.btn_commit:
                // Commit only calls the presenter; no checks or uploads happen here.
                getPresenter().sendCouponPush();
                break;
        }
    }

    private void showTimePicker() {
        // Created once with the year, month and day wheels hidden; later calls reuse it.
        if (timePicker == null)
            timePicker = new TimePickerView.Builder()
                    .withContext(this)
                    .showYear(false)
                    .showMonth(false)
                    .showDay(false)
                    .setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelected(int year, int month, int day, int hourOfDay, int minute) {
                            mTvSendTime.setText(String.format(getString(R.string.hh_mm_format), hourOfDay, minute));
                        }
                    }).build();
        // Each time it opens, the reused picker is reset and its wheels refreshed before hour and
        // minute are shown, so it starts fresh.
        timePicker.reset().refreshWheels().showHour(true).showMinute(true).show();
    }

    private void showDatePicker() {
        Bundle bundle = new Bundle();
        // The current selection, possibly null, goes in as pre_selected; the reply comes back
        // under request 103.
        bundle.putStringArrayList("pre_selected", selectedDates);
        ActivityNavigator.startForResult(this, DateSelectActivity.class, bundle, 103);
    }

    @Override
    public void showMessage(int messageRes) {
        // Any message ends a pending upload dialog, and the toast is skipped while the activity is
        // finishing.
        if (LoadingDialog.isShowing())
            LoadingDialog.dismiss();
        if (!isFinishing()) {
            ToastUtil.showToast(this, getString(messageRes));
        }
    }

    /**
     * Returns the live list, not a copy; it is null until the client picker has returned data.
     */
    @Override
    public ArrayList<CMHeadTypeDetailInfo> getSelectedDetails() {
        return selectedClients;
    }

    @Override
    public CharSequence getSendTime() {
        // Raw label text, empty until a time has been picked.
        return mTvSendTime.getText();
    }

    @Override
    public CouponInfo getCoupon() {
        return selectedCoupon;
    }

    @Override
    public void setUploading(int res, boolean isStart) {
        // With isStart a dialog with the given text is shown; otherwise the dialog is dismissed
        // and res is ignored.
        if (isStart) {
            LoadingDialog.show(AddPushCouponActivity.this, res, true);
        } else {
            LoadingDialog.dismiss();
        }
    }

    @Override
    public List<String> getSendDates() {
        return selectedDates;
    }

    @Override
    public void showAddPushResult(PushMessage.AddPushMessageResult resultList) {
        // A null result keeps the previous couponId, and saveCoupon is requested either way.
        if (resultList != null) {
            couponId = resultList.getCode();
        }
        getPresenter().saveCoupon();
    }

    @Override
    public String getStringText(int resId) {
        return getString(resId);
    }
}
