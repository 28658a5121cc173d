/*
 * Shows a calendar and the message detail for one date. Resume loads the current day, and tapping
 * a date requests that date through ChatDetailPresenter, which answers through showDetail or
 * showError. The title bar's right button opens TodaySendMsgActivity unless the stored last-send
 * date equals today, in which case it shows a hint instead. TodaySendMsgActivity writes that date
 * after a successful send. Month navigation only updates the year-month label.
 */
package com.zaldalin.jm.ui.today.regards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.OnDateChangeListener;
import com.haibin.calendarview.OnDateSelectedListener;
import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.ChatDetailInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.today.regards.contract.ChatDetailContract;
import com.zaldalin.jm.ui.today.regards.presenter.ChatDetailPresenter;
import com.zaldalin.jm.util.DateUtils;
import com.zaldalin.jm.util.PrefsUtil;

/**
 * 给客户的话 客户消息
 */
public class TodayRegardsActivity extends BaseActivity<ChatDetailPresenter,MerchantApi> implements OnDateChangeListener,
                                                                                                   OnDateSelectedListener, ChatDetailContract.ChatDetailView {
  @BindView(R.id.view_title) CustomTitleBar mViewTitle;
  @BindView(R.id.calendar_fodder_view) CalendarView mCalendar;
  @BindView(R.id.tv_fodder_type_title) TextView mFodderTitle;
  /**
   * Container for the detail. showDetail makes it visible when a detail arrives, and showError
   * hides it.
   */
  @BindView(R.id.ll_fodder_type_root) LinearLayout mRootLl;
  @BindView(R.id.tv_fodder_year_month) TextView mDate;
  @BindView(R.id.txt_fodder_send_content) TextView mSendContent;
  @BindView(R.id.txt_fodder_send_status) TextView mSendStatus;
  @BindView(R.id.txt_fodder_type_send_way) TextView mSendWay;

  @Override protected int getLayoutId() {
    return R.layout.activity_today_regards;
  }
  @Override
  protected void initData() {}

  @Override protected void initListeners() {
    mViewTitle.setTextCenter(getString(R.string.today_chat_to_client_title));
    mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    mViewTitle.setTextRight(R.string.add);
    mViewTitle.setTextRightColor(getResources().getColor(R.color.colorAccent));
    mViewTitle.setOnClickRightTextListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // This key must match the one TodaySendMsgActivity.onReplySent() writes. An empty default
        // never equals today's date.
        String sendTime = PrefsUtil.getString("lj_s_dend_regard", "");
        // Both sides produce the date with DateUtils.currentDate, so an exact string comparison is
        // enough.
        String currentTime = DateUtils.currentDate();

        if(currentTime.equals(sendTime)){
          ToastUtil.showLongAppToastRes(R.string.hint_send_regards);
        }else {
          ActivityNavigator.start(TodayRegardsActivity.this, TodaySendMsgActivity.class, false);
        }

      }
    });
    // The month label starts at the calendar's current month. Later month changes update it
    // through onDateChange.
    mDate.setText(formatYearMonth(mCalendar.getCurYear(), mCalendar.getCurMonth()));
    mCalendar.setOnDateSelectedListener(this);
    mCalendar.setOnDateChangeListener(this);
  }

  @Override protected void onResume() {
    super.onResume();
    // Every resume requests the calendar's current day rather than any date tapped earlier, so
    // returning from TodaySendMsgActivity shows the current day again.
    loadTodayRegards();
  }

  protected void loadTodayRegards() {
    String date = formatDate(mCalendar.getCurYear(), mCalendar.getCurMonth(), mCalendar.getCurDay());
    requestRegards(date);
  }

  private void requestRegards(String date){
    // The member id comes from the session user, and the presenter answers through showDetail or
    // showError.
    getPresenter().requestDetail(UserSession.getUser().getMemberNoGuid(), date);
  }

  /**
   * Only the month is zero-padded. Month 3 with day 5 yields year-03-5, month 11 with day 5 yields
   * year-11-5, and the day is never padded.
   */
  private String formatDate(int year,int month,int day){
    if (month < 10) {
      return year + "-0" + month + "-" + day;
    }

    return year + "-" + month + "-" + day;
  }

  /**
   * Fills the yy_mm_format string resource with year, then month. onDateChange formats the label
   * the same way.
   */
  private String formatYearMonth(int year,int month){
    return String.format(getString(R.string.yy_mm_format),year,month);
  }

  private void showDetail2(ChatDetailInfo detail) {
    // A null detail leaves the container and its texts as they were, including any earlier date's
    // content.
    if (detail != null) {
      mRootLl.setVisibility(View.VISIBLE);
      mFodderTitle.setText(detail.getTitle());
      mSendContent.setText(detail.getContent());
    }
  }

  /**
   * The message is not shown to the user; an error only hides the detail container.
   */
  @Override public void showError(String msg) {
    if (!isFinishing()) {
    }
    if (mRootLl != null) {
      mRootLl.setVisibility(View.GONE);
    }
  }

  @Override public void showDetail(ChatDetailInfo detail) {
    showDetail2(detail);
  }

  /**
   * Only the tapped date's detail is requested. The month label is left to onDateChange.
   */
  @Override public void onDateSelected(int year, int month, int day, String lunar, String scheme) {
    requestRegards(formatDate(year, month, day));
  }

  @Override public void onDateChange(int year, int month, int day, String lunar, String scheme) {
    mDate.setText(String.format(getString(R.string.yy_mm_format), year, month));
  }

  @Override public void onYearChange(int year) {
  }
}
