/*
 * Screen for scheduling an SMS to chosen clients at one full date and time. Commit first checks
 * the SMS permission through PermissionHelper. With the permission, the presenter's
 * sendPushMessage runs at once; without it, the permission is requested and resubmitCallback sends
 * once it succeeds. showAddResult schedules a single local notification at the picked time,
 * carrying the recipients' mobile numbers, then closes the screen. Recipients come from the
 * launching intent's client or from the client picker under request 109. The time picker refuses a
 * time before the current one.
 */
package com.zaldalin.jm.ui.today.task.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.LoadingDialog;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.CMHeadTypeDetailInfo;
import com.zaldalin.jm.bean.ClientDetailInfo;
import com.zaldalin.jm.bean.PushMessage;
import com.zaldalin.jm.lib.jpush.JPushUtils;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.today.task.chat.contract.PushMessageContract;
import com.zaldalin.jm.ui.today.task.chat.push.PushMessagePresenter;
import com.zaldalin.jm.util.DateUtils;
import com.zaldalin.jm.util.PermissionCallbackAdapter;
import com.zaldalin.jm.util.PermissionHelper;
import com.zaldalin.jm.view.TimePickerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 短信的发送界面
 */
public class AddPushTxtActivity extends BaseActivity<PushMessagePresenter, MerchantApi>
        implements PushMessageContract.View2 {
    /**
     * Built on the first tap and reused afterwards.
     */
    private TimePickerView timePicker;
    @BindView(R.id.view_title)
    CustomTitleBar mTitleBar;
    @BindView(R.id.et_msg_content)
    EditText mEtContent;
    @BindView(R.id.et_msg_title)
    EditText mEtTitle;
    @BindView(R.id.tv_msg_send_time)
    TextView mTvSendTime;
    @BindView(R.id.et_msg_send_to)
    TextView mEtSendTo;

    /**
     * Recipients. getSelectedDetails returns this same list, and its entries must carry mobile
     * numbers for the SMS extra.
     */
    private ArrayList<CMHeadTypeDetailInfo> selectedClients;
    private ClientDetailInfo client;

    /**
     * Created in initListeners and used by the commit branch to check and request the SMS
     * permission.
     */
    private PermissionHelper validator;
    /**
     * 权限通过，继续执行剩余的任务
     */
    private PermissionCallbackAdapter resubmitCallback = new PermissionCallbackAdapter() {
        // Only the SMS success path is overridden. Any other outcome of the request leaves the
        // message unsent.
        @Override
        public void onSmsSucceed(List<String> pms) {
            getPresenter().sendPushMessage();
        }
    };

    /**
     * Returns the full date-time text as a String, empty until a time is accepted.
     */
    @Override
    public CharSequence getSendTime() {
        return getSendTimeText();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_push_txt;
    }

    /**
     * The intent's client becomes a one-entry recipient list, here with its mobile number copied
     * as well.
     */
    @Override
    protected void initData() {
        client = (ClientDetailInfo) getIntent().getSerializableExtra("mClientDetailInfo");
        if (client != null) {
            selectedClients = new ArrayList<>();
            CMHeadTypeDetailInfo info = new CMHeadTypeDetailInfo();
            info.setMemberName(client.getMemberName());
            info.setMemberNo(client.getMemberNo());
            info.setNoWx(client.getNoWx());
            info.setMobile(client.getMobile());
            selectedClients.add(info);
        }
    }

    @Override
    protected void initListeners() {
        validator = new PermissionHelper(this);
        mTitleBar.setTextCenter(R.string.add_push_message);
        mTitleBar.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitleBar.setTextRightColor(getResources().getColor(R.color.colorAccent));

        // With a preset client, the label uses the first non-empty of: local remark, member name,
        // WeChat remark, WeChat nickname, WeChat number. The field then stops responding to
        // clicks.
        if (client != null) {
            String nickNameRemarkLocal = client.getNickNameRemarkLocal();
            String memberName = client.getMemberName();
            String nickNameRemarkWx = client.getNickNameRemarkWx();
            String nickNameWx = client.getNickNameWx();
            String noWx = client.getNoWx();
            if (!TextUtils.isEmpty(nickNameRemarkLocal)) {
                mEtSendTo.setText(nickNameRemarkLocal);
            } else if (!TextUtils.isEmpty(memberName)) {
                mEtSendTo.setText(memberName);
            } else if (!TextUtils.isEmpty(nickNameRemarkWx)) {
                mEtSendTo.setText(nickNameRemarkWx);
            } else if (!TextUtils.isEmpty(nickNameWx)) {
                mEtSendTo.setText(nickNameWx);
            } else if (!TextUtils.isEmpty(noWx)) {
                mEtSendTo.setText(noWx);
            }
            mEtSendTo.setClickable(false);
            mEtSendTo.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Schedules one local notification at the picked time, with the recipients' phone numbers,
     * title, content and the server's result code in a JSON extra.
     */
    private void pushLocalNotification(PushMessage.AddPushMessageResult addResult) {
        if (selectedClients != null && selectedClients.size() > 0) {
            // Nothing is scheduled without a time, without content, or when the time text does not
            // parse with "yyyy-MM-dd HH:mm:ss".
            String timeStr = mTvSendTime.getText().toString();
            if (!TextUtils.isEmpty(timeStr)) {
                CharSequence content = mEtContent.getText();
                CharSequence title = mEtTitle.getText();
                if (!TextUtils.isEmpty(content)) {
                    Date timeDate = DateUtils.parseDate(timeStr, "yyyy-MM-dd HH:mm:ss");
                    if (timeDate != null) {
                        long miliseconds = timeDate.getTime();

                        // Clients with no mobile number are skipped, so the phone list can be
                        // shorter than selectedClients.
                        ArrayList<String> phoneList = new ArrayList<>(selectedClients.size());
                        for (CMHeadTypeDetailInfo client : selectedClients) {
                            String mobile = client.getMobile();
                            if (mobile != null) {
                                phoneList.add(mobile);
                            }

                        }
                        JsonObject extra = new JsonObject();
                        extra.add("phone", new Gson().toJsonTree(phoneList));
                        extra.addProperty("TYPE_PUSH_MSG_SMS", "TYPE_PUSH_MSG_SMS");
                        extra.addProperty("push_title", title.toString());
                        extra.addProperty("push_content", content.toString());
                        extra.addProperty("send_message", addResult.getCode());
                        // A single notification is made, with the current time in milliseconds as
                        // its id.
                        JPushUtils.pushLocalNotification(this, getString(R.string.send_to_client),
                                content.toString(), extra.toString(), new Date().getTime(), miliseconds, new Date().getTime());
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Closes any loading dialog, then toasts the message unless the screen is finishing.
     */
    @Override
    public void showMessage(int messageRes) {
        if (LoadingDialog.isShowing()) {
            LoadingDialog.dismiss();
        }

        if (!isFinishing()) {
            ToastUtil.showToast(this, getString(messageRes));
        }
    }

    @Override
    public CharSequence getMessageContent() {
        Editable content = mEtContent.getText();
        return content;
    }

    @Override
    public ArrayList<CMHeadTypeDetailInfo> getSelectedDetails() {
        return selectedClients;
    }

    public String getSendTimeText() {
        return mTvSendTime.getText().toString();
    }

    @Override
    public void setUploading(int textRes, boolean loading) {
        if (loading) {
            LoadingDialog.show(this, textRes, true);
        } else {
            LoadingDialog.dismiss();
        }
    }

    /**
     * Always null. This screen keeps no separate date list; the send time text holds the whole
     * date.
     */
    @Override
    public List<String> getSendDates() {
        return null;
    }

    @Override
    public CharSequence getMessageTitle() {
        CharSequence content = mEtTitle.getText();
        return content;
    }

    /**
     * Only client picker results are handled, and the result code is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 109:
                if (data != null) {
                    selectedClients = (ArrayList<CMHeadTypeDetailInfo>) data.getSerializableExtra("selected_clients");

                    StringBuilder nameBuilder = new StringBuilder();
                    // A non-empty selection fills text_selected_clients with the comma-joined
                    // names and the count. Otherwise the list is cleared and the label blanked.
                    if (selectedClients != null && selectedClients.size() > 0) {
                        for (CMHeadTypeDetailInfo detailInfo : selectedClients) {
                            nameBuilder.append(detailInfo.getMemberName()).append(",");
                        }

                        if (nameBuilder.length() > 0) {
                            String name = nameBuilder.subSequence(0, nameBuilder.length() - 1).toString();

                            mEtSendTo.setText(String.format(getString(R.string.text_selected_clients), name, selectedClients.size()));
                            break;
                        }
                    }

                    if (selectedClients != null) {
                        selectedClients.clear();
                    }
                    mEtSendTo.setText("");
                }
                break;
        }
    }

    /**
     * Handles the time, recipient and commit views.
     */
    @OnClick({R.id.et_msg_send_to, R.id.tv_msg_send_time, R.id.btn_commit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_msg_send_time:
                showTimePicker();
                break;
            case R.id.et_msg_send_to:
                Intent intent = new Intent();
                // Opens the client picker with count 50 and an empty noWx, unlike the push
                // screen's 5 and "WECHAT".
                intent.putExtra("count", 50);
                intent.putExtra("noWx", "");
                intent.setClass(this, ClientSelectActivity.class);
                startActivityForResult(intent, 109);

                break;
            case R.id.btn_commit:
                // Without the permission, the send waits for the request's success callback
                // instead of running now.
                if (validator.hasSmsPermission()) {
                    getPresenter().sendPushMessage();
                } else {
                    validator.requestSms(resubmitCallback);
                }
                break;
        }
    }

    private void showTimePicker() {
        if (timePicker == null) {
            // Year, month and day wheels are shown too, because the accepted text must be a full
            // date and time.
            timePicker = new TimePickerView.Builder().withContext(this).showYear(true).showMonth(true)
                    .showDay(true).setOnTimeSelectListener(
                            new TimePickerView.OnTimeSelectListener() {
                                @Override
                                public void onTimeSelected(int year, int month, int day, int hour, int minute) {
                                    // time_format takes texts: two digits each, as the send time is read
                                    String selectedTime = String.format(getString(R.string.time_format), year + "",
                                            String.format("%02d", month), String.format("%02d", day),
                                            String.format("%02d", hour), String.format("%02d", minute), "10");
                                    // The picked text is compared with the current date-time. A
                                    // negative difference shows error_send_txt_time and keeps the
                                    // earlier label; any other result becomes the label.
                                    String currentTime = DateUtils.currentDateTime();
                                    long timeDifference = DateUtils.getTimeDifference(currentTime, selectedTime);
                                    if (timeDifference < 0) {
                                        ToastUtil.showShortAppToastRes(R.string.error_send_txt_time);
                                    } else {
                                        mTvSendTime.setText(selectedTime);
                                    }
                                }
                            }).build();
        }
        timePicker.reset().refreshWheels().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    /**
     * Schedules the notification from the still-filled form, closes the loading dialog and
     * finishes the screen.
     */
    @Override
    public void showAddResult(PushMessage.AddPushMessageResult result) {
        pushLocalNotification(result);
        setUploading(0, false);
        if (LoadingDialog.isShowing()) {
            LoadingDialog.dismiss();
        }
        finish();
    }

}
