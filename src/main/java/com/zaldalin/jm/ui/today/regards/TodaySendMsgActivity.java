/*
 * Lets the user write a title and content, share the content as text through WeixinShare, and then
 * submit the message through SubmitReplyPresenter on returning. Tapping send validates both
 * fields, checks that the target app is installed, and shares with shareListener, which sets the
 * shared flag. onResume sees the flag, clears it and calls sendMessage. A successful submit ends
 * in onReplySent, which records today's date under the key TodayRegardsActivity checks and closes
 * the screen; an error clears the flag and shows a toast.
 */
package com.zaldalin.jm.ui.today.regards;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lj.common.util.AndroidUtils;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.WeekDateInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.today.regards.adapter.WeekDayAdapter;
import com.zaldalin.jm.ui.today.regards.contract.ReplyContract;
import com.zaldalin.jm.ui.today.regards.presenter.SubmitReplyPresenter;
import com.zaldalin.jm.util.DateUtils;
import com.zaldalin.jm.util.PrefsUtil;
import com.zaldalin.jm.util.TimeUtils;
import com.zaldalin.jm.wxapi.WeixinShare;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 发送消息
 */
public class TodaySendMsgActivity extends BaseActivity<SubmitReplyPresenter,MerchantApi> implements ReplyContract.ReplyView {
    @BindView(R.id.reycler_home)
    RecyclerView mRecyclerHome;
    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    @BindView(R.id.rl_cleader)
    RelativeLayout mRlCleader;
    @BindView(R.id.btn_sent)
    Button mBtnSent;
    @BindView(R.id.txt_msg_title)
    EditText mMsgTitle;
    @BindView(R.id.txt_msg_content)
    EditText mMsgContent;
    @BindView(R.id.tv_fodder_year_month)
    TextView mDate;

    private WeekDayAdapter weekAdapter;

    /**
     * Set by the share callbacks and read in onResume. It is true from onStart onward until
     * onError or onCancel clears it. onResume resets it before submitting, so one share leads to
     * one submit.
     */
    private boolean shared = false;
    /**
     * Filled in afterBind with one entry per date from DateUtils.getWeekDates, in the same order.
     */
    private List<WeekDateInfo> weekDates = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        /*发送消息*/
        if(shared){
            shared = false;
            sendMessage();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_send_msg;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void afterBind() {
        List<Date> dates = DateUtils.getWeekDates();
        Date curDate = new Date();
        // Each entry holds the day of the month and whether that date falls on the same day as
        // now, which marks today in the grid.
        for (int i = 0; i < dates.size(); i++) {
            WeekDateInfo info = new WeekDateInfo();
            info.setDate(TimeUtils.getDayOfMonth(dates.get(i)));
            info.setCur(TimeUtils.isSameDay(dates.get(i),curDate));
            weekDates.add(info);
        }
        int spanWeek = 7;
        // Cell width is the screen width minus four space_20px dimensions, split over seven
        // columns with integer division. Example: a 1080 px screen and a 20 px dimension give
        // (1080 - 80) / 7 = 142.
        int width = (AndroidUtils.getScreenWidth(this) - getResources().getDimensionPixelSize(
                R.dimen.space_20px) * 4) / spanWeek;
        if (weekAdapter == null) {
            weekAdapter = new WeekDayAdapter(weekDates,width);
        }
        mRecyclerHome.setLayoutManager(new GridLayoutManager(this, spanWeek));
        mRecyclerHome.setAdapter(weekAdapter);
    }

    @Override
    protected void initListeners() {
        mViewTitle.setTextCenter(R.string.sent_msg);
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The header date is set once, during listener setup, and is not refreshed afterward.
        setCurrentDate();
    }

    @Override
    public void onReplySent() {
        // Storing today's date here is what makes TodayRegardsActivity refuse a second send until
        // DateUtils.currentDate returns a different value.
        PrefsUtil.saveString("lj_s_dend_regard", DateUtils.currentDate());
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void showError(String msg) {
        if (!isFinishing()) {
            shared=false;
            // Falls back to the sent_fail string when the presenter gives an empty or null
            // message.
            ToastUtil.showToast(this, TextUtils.isEmpty(msg) ? getString(R.string.sent_fail) : msg);
        }
    }

    /**
     * The click arrives through the binding's debounced listener.
     */
    @OnClick(R.id.btn_sent)
    public void onViewClicked(View view) {
        shareToWechat();
    }

    private UMShareListener shareListener=new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA placeholder) {//分享开始的回调
            shared = true;
        }

        @Override
        public void onResult(SHARE_MEDIA placeholder) {//分享成功的回调
            shared = true;
        }

        @Override
        public void onError(SHARE_MEDIA placeholder, Throwable t) {//分享失败的回调
            shared = false;
        }

        @Override
        public void onCancel(SHARE_MEDIA placeholder) {//分享取消的回调
            shared = false;
        }
    };

    private void sendMessage() {
        // Sends the merchant and member ids and the member name from the session user, with the
        // title and content untrimmed, although validateInput checked the trimmed values.
        getPresenter().submitReply(UserSession.getUser().getMemberNoMerchant(),
                UserSession.getUser().getMemberNoGuid(),
                UserSession.getUser().getMemberNameGuid(),
                mMsgTitle.getText().toString(),
                mMsgContent.getText().toString());
    }

    private boolean validateInput(){
        // Whitespace-only input counts as empty. The title is checked first, so at most one toast
        // appears.
        if(TextUtils.isEmpty(mMsgTitle.getText().toString().trim())){
            ToastUtil.showShortAppToastRes(R.string.error_title_empty);
            return false;
        }else if(TextUtils.isEmpty(mMsgContent.getText().toString().trim())){
            ToastUtil.showShortAppToastRes(R.string.error_content_empty);
            return false;
        }
        return true;
    }

    private void shareToWechat() {
        if(validateInput()){
            // Without the package installed no share starts, so shared stays false and nothing is
            // submitted.
            if(AndroidUtils.isAppInstalled(this,"com.tencent.mm")) {
                WeixinShare.shareTextWithCallback(this,mMsgContent.getText().toString(),shareListener);
            }else {
                ToastUtil.showShortAppToastRes(R.string.wechat_un_install);
            }
        }
    }

    private void setCurrentDate(){
        Date now = new Date();
        String monthDay = DateUtils.formatChineseDate(now);
        mDate.setText(monthDay);
    }


}
