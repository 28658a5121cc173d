/*
 * Screen for composing a push message to chosen clients, to go out on one or more dates at one
 * time, with an optional image. The date, client and image pickers are started with request codes
 * 103, 109 and 1001, and their answers come back through onActivityResult into selectedDates,
 * selectedClients and pushImagePath. The View2 getters hand that state and the form text out.
 * Commit only calls the presenter's sendPushMessage. showAddResult schedules one local
 * notification per date through JPushUtils, then closes the screen. A client passed in the
 * launching intent becomes the only recipient and locks the recipient field.
 */
package com.zaldalin.jm.ui.today.task.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.zaldalin.jm.bean.ClientDetailInfo;
import com.zaldalin.jm.bean.PushMessage;
import com.zaldalin.jm.lib.jpush.JPushUtils;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.client.clientinfo.shop.ImageSelectListActivity;
import com.zaldalin.jm.ui.today.task.chat.contract.PushMessageContract;
import com.zaldalin.jm.ui.today.task.chat.push.ScheduledPushPresenter;
import com.zaldalin.jm.util.DateUtils;
import com.zaldalin.jm.view.TimePickerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 推送消息的发送界面
 */
public class AddPushMessageActivity extends BaseActivity<ScheduledPushPresenter, MerchantApi>
        implements PushMessageContract.View2 {
    /**
     * Built on the first time tap and reused for every later one.
     */
    private TimePickerView timePicker;

    @BindView(R.id.view_title)
    CustomTitleBar mTitleBar;

    /**
     * Dates returned by the date picker under request 103. Each is later joined to the time text
     * and parsed. Null until the picker first returns, and emptied when it returns none.
     */
    private ArrayList<String> selectedDates;
    @BindView(R.id.et_msg_content)
    EditText mEtContent;
    @BindView(R.id.et_msg_title)
    EditText mEtTitle;

    @BindView(R.id.tv_msg_send_date)
    TextView mTvSendDate;
    @BindView(R.id.tv_msg_send_time)
    TextView mTvSendTime;

    @BindView(R.id.et_msg_send_to)
    TextView mEtSendTo;

    /**
     * Recipients: the one client from the launching intent, or the list from the client picker.
     * getSelectedDetails returns this same list object.
     */
    private ArrayList<CMHeadTypeDetailInfo> selectedClients;

    /**
     * Client passed in the launching intent under "mClientDetailInfo". When it is set, the
     * recipient field cannot be used to pick others.
     */
    private ClientDetailInfo client;

    /**
     * Local path of the picked image. It is added to each notification's extra as "path" and
     * cleared once scheduling ends.
     */
    private String pushImagePath;

    @BindView(R.id.img_add_photo)
    ImageView mImgAddPhoto;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_push_message;
    }

    /**
     * Copies the intent client's member name, member number and WeChat number into a one-entry
     * selectedClients, so sending works without opening the client picker.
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
            selectedClients.add(info);
        }
    }

    @Override
    protected void initListeners() {
        mTitleBar.setTextCenter(R.string.add_push_message);
        mTitleBar.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitleBar.setTextRightColor(getResources().getColor(R.color.colorAccent));

        // The label shows the first non-empty of: local remark, member name, WeChat remark, WeChat
        // nickname, WeChat number. The field is then made non-clickable and its icons removed.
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
     * Schedules one local notification per non-empty selected date, at that date joined to the
     * chosen time. Each carries the recipients' WeChat numbers, the title, the content and the
     * server's result code in a JSON extra. No notification is made for a date whose text does not
     * parse, and none at all when the content is empty.
     */
    private void pushLocalNotifications(PushMessage.AddPushMessageResult addResult) {
        if (selectedClients != null && selectedClients.size() > 0) {
            Logger.log("ymc", "message activity pushLocalJPushMessage " + pushImagePath);
            for (int i = 0; i < selectedDates.size(); i++) {
                String time = selectedDates.get(i);
                if (!TextUtils.isEmpty(time)) {
                    CharSequence content = mEtContent.getText();
                    CharSequence title = mEtTitle.getText();
                    if (!TextUtils.isEmpty(content)) {
                        String timeStr = mTvSendTime.getText().toString();
                        // An unset time falls back to "00:00" before it is joined to the date.
                        if (TextUtils.isEmpty(timeStr)) {
                            timeStr = "00:00";
                        }
                        String dateTimeStr = time + " " + timeStr;
                        // The date and time texts are joined with one space and parsed against a
                        // fixed pattern. A null result skips this date.
                        Date timeDate = DateUtils.parseDate(dateTimeStr, "yyyy\u5e74MM\u6708dd\u65e5 HH\u70b9mm\u5206");
                        if (timeDate != null) {
                            long miliseconds = timeDate.getTime();

                            // Clients without a WeChat number are left out, so this list can be
                            // shorter than selectedClients.
                            ArrayList<String> noWxList = new ArrayList<>(selectedClients.size());
                            for (CMHeadTypeDetailInfo client : selectedClients) {
                                String noWx = client.getNoWx();
                                if (noWx != null) {
                                    noWxList.add(noWx);
                                }

                            }
                            Logger.log("test", "time:" + time + " " + timeStr + ",content:" + content + ",title:" + title + ",miliseconds:" + miliseconds);
                            JsonObject extra = new JsonObject();
                            extra.add("wxnos", new Gson().toJsonTree(noWxList));
                            extra.addProperty("TYPE_PUSH_MSG", "TYPE_PUSH_MSG");
                            extra.addProperty("push_title", title.toString());
                            extra.addProperty("push_content", content.toString());
                            // The code from the server's add result travels with the notification
                            // under "send_message".
                            extra.addProperty("send_message", addResult.getCode());
                            if (!TextUtils.isEmpty(pushImagePath)) {
                                Logger.log("ymc", "message activity adding " + pushImagePath);
                                extra.addProperty("path", pushImagePath);
                            }
                            // one notification a date: a date's id is its own, or it replaces the one before
                            JPushUtils.pushLocalNotification(this, getString(R.string.send_to_client),
                                    content.toString(), extra.toString(), new Date().getTime(), miliseconds, new Date().getTime() + i);
                        }
                    }
                }
            }
            // Reset so a later scheduling pass does not attach the same image.
            pushImagePath = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Closes any loading dialog, then shows the message as a toast unless the screen is already
     * finishing.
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

    /**
     * Returns the live list, not a copy. It is null when no client was preset or picked.
     */
    @Override
    public ArrayList<CMHeadTypeDetailInfo> getSelectedDetails() {
        return selectedClients;
    }

    /**
     * Displayed time text, empty until a time is picked.
     */
    @Override
    public CharSequence getSendTime() {
        return mTvSendTime.getText();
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
     * The same list the date picker filled, or null before it has returned.
     */
    @Override
    public List<String> getSendDates() {
        return selectedDates;
    }

    @Override
    public CharSequence getMessageTitle() {
        CharSequence content = mEtTitle.getText();
        return content;
    }

    /**
     * The result code is used only for the image request. For dates and clients, any returned
     * intent is read.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 103:
                if (data != null) {
                    selectedDates = data.getStringArrayListExtra("selected_date");
                    // A non-empty list is shown as a comma-separated label, with the first five
                    // characters of each date dropped and the trailing comma cut. For example, two
                    // dates "aaaaabc" and "aaaaade" show as "bc,de". A single date is
                    // right-aligned. The break skips the clearing below.
                    if (selectedDates != null && selectedDates.size() > 0) {
                        StringBuilder dateStrBuilder = new StringBuilder();
                        for (String date : selectedDates) {
                            dateStrBuilder.append(date.substring(5, date.length())).append(",");
                        }
                        if (dateStrBuilder.length() > 0) {
                            if (selectedDates.size() == 1) {
                                mTvSendDate.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                            } else {
                                mTvSendDate.setGravity(Gravity.CENTER_VERTICAL);
                            }
                            mTvSendDate.setText(dateStrBuilder.subSequence(0, dateStrBuilder.length() - 1));
                            break;
                        }
                    }

                    // A missing or empty list empties the dates and blanks the label.
                    if (selectedDates != null) {
                        selectedDates.clear();
                    }
                    mTvSendDate.setText("");
                }
                break;

            case 109:
                if (data != null) {
                    selectedClients = (ArrayList<CMHeadTypeDetailInfo>) data.getSerializableExtra("selected_clients");

                    StringBuilder nameBuilder = new StringBuilder();
                    // A non-empty selection fills text_selected_clients with the comma-joined
                    // member names and the count. For example, three clients give their three
                    // names and 3. Otherwise the list is cleared and the label blanked.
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
            case 1001:
                if (data != null) {
                    handleImageResult(resultCode, data);
                }
                break;
        }
    }

    /**
     * One handler for the five clickable views. Commit calls the presenter with no checks here.
     */
    @OnClick({R.id.et_msg_send_to, R.id.tv_msg_send_time, R.id.tv_msg_send_date, R.id.btn_commit, R.id.img_add_photo})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_msg_send_date:
                showDatePicker();
                break;
            case R.id.tv_msg_send_time:
                showTimePicker();
                break;
            case R.id.et_msg_send_to:
                // Opens the client picker with count 5 and noWx "WECHAT". Its answer arrives under
                // request 109.
                Intent intent = new Intent();
                intent.putExtra("count", 5);
                intent.putExtra("noWx", "WECHAT");
                intent.setClass(this, ClientSelectActivity.class);
                startActivityForResult(intent, 109);

                break;
            case R.id.btn_commit:
                getPresenter().sendPushMessage();
                break;
            case R.id.img_add_photo:
                pickImage();
                break;
        }
    }

    private void showTimePicker() {
        if (timePicker == null) {
            // Only the hour and minute wheels are shown; year, month and day are ignored.
            timePicker = new TimePickerView.Builder().withContext(this).showYear(false).showMonth(false)
                    .showDay(false).setOnTimeSelectListener(
                            new TimePickerView.OnTimeSelectListener() {
                                @Override
                                public void onTimeSelected(int year, int month, int day, int hour, int minute) {
                                    // hh_mm_format receives the hour and minute as integers.
                                    mTvSendTime.setText(String.format(getString(R.string.hh_mm_format), hour, minute));
                                }
                            }).build();
        }
        // The wheels are reset on every show, so the picker does not keep the last pick; only the
        // label holds it.
        timePicker.reset().refreshWheels().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    private void showDatePicker() {
        Bundle args = new Bundle();
        // The current dates go out as "pre_selected". This is null before the first pick, and the
        // answer returns under request 103.
        args.putStringArrayList("pre_selected", selectedDates);

        ActivityNavigator.startForResult(this, DateSelectActivity.class, args,
                103);
    }

    /**
     * Schedules the notifications while the form still holds its values, closes any loading dialog
     * and finishes the screen.
     */
    @Override
    public void showAddResult(PushMessage.AddPushMessageResult result) {
        pushLocalNotifications(result);
        setUploading(0, false);
        if (LoadingDialog.isShowing()) {
            LoadingDialog.dismiss();
        }
        finish();
    }

    /**
     * The picked image comes back under request 1001 and goes to handleImageResult.
     */
    private void pickImage() {
        ImageSelectListActivity.startForResult(this, 0, 1,
                1001);
    }

    /**
     * Result code 3 carries one path under "filename". Any other code takes the first entry of
     * "selected_image_path", and the path stays empty if that list is absent or empty. The path is
     * loaded into the photo view, with the camera image as placeholder and error image, and kept
     * for the notification extra.
     */
    private String handleImageResult(int resultCode, Intent data) {
        String path = "";
        if (resultCode == 3) {
            path = data.getExtras().getString("filename");
        } else {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                ArrayList<String> pathList = bundle.getStringArrayList("selected_image_path");
                if (pathList != null && pathList.size() > 0) {
                    //拿到本地图片的地址
                    path = pathList.get(0);
                }
            }
        }

        Glide.with(this).load(path).error(R.mipmap.camera)
                .placeholder(R.mipmap.camera).into(mImgAddPhoto);

        pushImagePath = path;
        return path;
    }

}
