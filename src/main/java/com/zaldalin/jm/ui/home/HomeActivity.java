/*
 * Shows the current month as a calendar grid of client entries, with a header for the chosen day's
 * client and a line of rotating tips, all loaded through the presenter. afterBind asks the
 * presenter for clients and tips. onClientsLoaded or onError then feed buildCalendar, which fills
 * the adapter and shows today's entry. Tapping a non-empty day comes back through onClientClick to
 * showClientInfo, which may request a ranking that onRankingLoaded writes into the store line. The
 * adapter and tipThread are created in initListeners, so the presenter callbacks depend on it
 * having run first. A background thread posts message 13 to tipHandler every three seconds while
 * running is true.
 */
package com.zaldalin.jm.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lj.common.util.AndroidUtils;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.StatusLayout;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.ShopReportApi;
import com.zaldalin.jm.bean.HomeClientInfo;
import com.zaldalin.jm.bean.HomeRankingInfo;
import com.zaldalin.jm.bean.HomeTipInfo;
import com.zaldalin.jm.config.MonthBackgrounds;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.util.DateUtils;
import com.zaldalin.jm.util.TimeUtils;
import com.zaldalin.jm.view.CircleImageView;
import com.zaldalin.jm.view.scrolltextview.AutoVerticalScrollTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the presenter's view, receiving clients, tips and ranking results, and the
 * adapter's click listener, so taps on the grid come back here.
 */
public class HomeActivity extends BaseActivity<HomePresenter, ShopReportApi> implements HomeAdapter.ClientClickListener, HomeContract.HomeView {


    @BindView(R.id.txt_auto_scorll)
    AutoVerticalScrollTextView mTxtAutoScorll;
    @BindView(R.id.view_click)
    View viewClick;
    @BindView(R.id.reycler_home)
    RecyclerView mRecyclerHome;
    @BindView(R.id.txt_date)
    TextView mDate;
    @BindView(R.id.img_kinger)
    CircleImageView mImgKinger;
    @BindView(R.id.rl_img_kinger)
    RelativeLayout mImgRootRl;
    @BindView(R.id.txt_name)
    TextView mTxtName;
    @BindView(R.id.txt_store)
    TextView mTxtStore;
    @BindView(R.id.scroll_content)
    ScrollView mScrollContent;
    @BindView(R.id.frame_home)
    FrameLayout mFrameLayout;


    /**
     * Built once in initListeners with the computed cell size; the null check keeps an existing
     * adapter if initListeners runs again.
     */
    private HomeAdapter adapter;

    /**
     * Stored as 1 to 12, because one is added to DateUtils.getMonth(); month, year and today are
     * set in initListeners and read by setDateText, formatTime and buildCalendar.
     */
    private int month;
    private int year;
    private int today;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

    }

    @Override
    protected void initData() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initListeners() {
        StatusLayout.getInstance((Object) this).attach(this);
        // Picks the frame background by weekday: DateUtils.getWeekday() minus one is the array
        // index, so a weekday of 1 selects backgrounds[0].
        mFrameLayout.setBackgroundResource(MonthBackgrounds.backgrounds[DateUtils.getWeekday() - 1]);
        // The thread only posts messages, and the text changes in tipHandler on the main thread,
        // where views may be touched; it is created here but started by onTipsLoaded.
        tipThread = new Thread() {
            @Override
            public void run() {
                // The loop ends once running is false. onDestroy, onTipsFailed or an empty tip list
                // set it false.
                while (running) {
                    SystemClock.sleep(3000);
                    tipHandler.sendEmptyMessage(13);
                }
            }

        };
        viewClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        int width = AndroidUtils.getScreenWidth(this);
        // Cell size is the screen width minus four space_20px gaps, split over seven columns; for
        // example, width 1080 with a 20-pixel dimension gives (1080 - 80) / 7 = 142, and integer
        // division drops the remainder.
        int offset = getResources().getDimensionPixelSize(R.dimen.space_20px) * 4;
        int cell = (width - offset) / 7;
        if (adapter == null) {
            adapter = new HomeAdapter(this, cell, this);
        }
        // Seven columns, one per weekday, which matches the previous-month padding cells that
        // buildCalendar puts before day 1.
        mRecyclerHome.setLayoutManager(new GridLayoutManager(this, 7));
        mRecyclerHome.setAdapter(adapter);
        month = DateUtils.getMonth() + 1;
        year = DateUtils.getYear();
        today = DateUtils.getDayOfMonth();
        mScrollContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = motionEvent.getY();//获取按下位置
                        // Resetting moveY on press makes a tap with no movement give an offset of
                        // zero instead of reusing the last gesture's position.
                        moveY = downY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = motionEvent.getY();//获取移动位置
                        break;
                    case MotionEvent.ACTION_UP:
                        float offy = downY - moveY;//记录移动
                        if (offy > 100) {//向上滑动 关闭页面
                            finish();
                        }
                        break;
                }
                // Returning false leaves the touch to the ScrollView, so normal scrolling still
                // works while the drag is measured.
                return false;
            }
        });

    }

    @Override
    protected void afterBind() {
        // Both requests start here; their results arrive through onClientsLoaded or onError and
        // through onTipsLoaded or onTipsFailed.
        loadClients();
        loadTips();
    }


    private void loadClients() {
        getPresenter().loadClients();
    }


    private void setDateText(String day) {
        mDate.setText(String.format(getString(R.string.home_date_format), String.valueOf(year), String.valueOf(month), day));
    }

    private void showRanking(HomeRankingInfo info) {
        Logger.info("HomeActivity", "info:" + info.toString());
        mTxtStore.setVisibility(View.VISIBLE);
        String complete = String.format(getString(R.string.home_complete_format_zero), 0);
        if (info.getCompleteRate() >= 0) {
            // The zero text is the default; any rate of 0 or more replaces it with the rate times
            // 100, so 0.85 is formatted as 85.0, while a negative rate keeps the zero text.
            complete = String.format(getString(R.string.home_complete_format), info.getCompleteRate() * 100);
        }
        mTxtStore.setText(complete);
    }

    private String formatTime(int day) {
        // Builds the ranking query time from year, month and the given day, with the remaining
        // three parts fixed at 11, 10 and 01.
        return String.format(getString(R.string.time_format), "" + year, "" + month, "" + day, "11", "10", "01");
    }

    @Override
    protected void onDestroy() {
        // Clearing running ends the tip loop at its next check, and removing all callbacks and
        // messages drops any tip update already queued.
        running = false;
        tipHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClientClick(HomeClientInfo info) {
        showClientInfo(info);
    }

    private void showClientInfo(HomeClientInfo info) {
        setDateText(info.getDaySt());
        Glide.with(this).load(UserSession.resolveUrl(info.getHeadAddress())).dontAnimate().dontTransform().
                diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.mipmap.icon_photo_default_round).placeholder(R.mipmap.icon_photo_default_round).into(mImgKinger);

        if (TextUtils.isEmpty(info.getMemberNameGm())) {
            // INVISIBLE rather than GONE keeps the header layout from shifting when a name or shop
            // is missing.
            mTxtName.setVisibility(View.INVISIBLE);
        } else {
            mTxtName.setText(info.getMemberNameGm());
            mTxtName.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(info.getShopName())) {
            mTxtStore.setVisibility(View.INVISIBLE);
        } else {
            mTxtStore.setText(info.getShopName());
            mTxtStore.setVisibility(View.VISIBLE);
        }
        // A ranking is requested only for a non-empty day with a member number. parseInt needs a
        // bare number, which every cell built by buildCalendar holds.
        if (!info.isEmpty() && !TextUtils.isEmpty(info.getMemberNoGm())) {
            getPresenter().loadRanking(UserSession.getUser().getMemberNoMerchant(), info.getMemberNoGm(), info.getShopNo(), UserSession.getUser().getAreaCode(), formatTime(Integer.parseInt(info.getDaySt())));
        }
    }

    @Override
    public void onTipsLoaded(ArrayList<HomeTipInfo> list) {
        // Results that arrive after the activity starts finishing are ignored, so views are not
        // updated on a closing screen.
        if (!isFinishing()) {
            if (list == null || list.size() <= 0) {
                running = false;
                mTxtAutoScorll.setVisibility(View.INVISIBLE);
            } else {
                running = true;
                mTxtAutoScorll.setVisibility(View.VISIBLE);
                // Each tip text is the relative time from DateUtils.timeAgo followed by the action
                // detail.
                tips = new String[list.size()];
                for (int x = 0; x < list.size(); x++) {
                    HomeTipInfo tip = list.get(x);
                    tips[x] = DateUtils.timeAgo(tip.getActionTime()) + tip.getActionDetail();
                }
                // The first tip appears only after the thread's first three-second sleep.
                tipThread.start();
            }
        }
    }

    @Override
    public void onClientsLoaded(List<HomeClientInfo> list) {
        if (!isFinishing()) {
            // An empty list is passed on as null, so the calendar is still drawn without client
            // data.
            if (list == null || list.size() <= 0) {
                buildCalendar(null);
            } else {
                buildCalendar(list);
            }
        }
    }

    @Override
    public void onRankingLoaded(HomeRankingInfo info) {
        if (!isFinishing()) {
            if (info != null) {
                showRanking(info);
            }
        }
    }

    private void loadTips() {
        getPresenter().loadTips();
    }


    private void buildCalendar(List<HomeClientInfo> list) {
        // A count of 0 skips the matching loop, which leaves every day up to today as a plain,
        // non-empty cell.
        int count = (list == null ? 0 : list.size());
        // 记录本月第一天是周几
        int pos = DateUtils.getFirstWeekdayOfMonth();
        // 当月最大天数
        int daysInMonth = DateUtils.getMaxDayOfMonth();
        //记录上月天数
        int lastMonthDay = DateUtils.getLastMonthMaxDay();
        ArrayList<HomeClientInfo> items = new ArrayList<>();
        // Adds pos - 1 padding cells taken from the end of the previous month; for example, pos 4
        // and a 31-day month give days 29, 30 and 31.
        for (int x = lastMonthDay - pos + 2; x <= lastMonthDay; x++) {
            HomeClientInfo client = new HomeClientInfo();
            client.setDaySt(String.valueOf(x));
            client.setEmpty(true);
            items.add(client);
        }

        // A placeholder only; the pass where x equals today always replaces it.
        HomeClientInfo showInfo = new HomeClientInfo();
        // Days 1 to today are clickable cells, and the first client whose date yields that day
        // number takes the place of the plain cell.
        for (int x = 1; x <= today; x++) {
            boolean exits = false;
            HomeClientInfo client = new HomeClientInfo();
            client.setDaySt(String.valueOf(x));
            client.setEmpty(false);
            for (int y = 0; y < count; y++) {
                if (list.get(y).getDaySt().length() > 2) {// 空数据不比较
                    // The day is parsed to an int and back to text, which drops leading zeros so
                    // that "05" becomes "5" and matches the cell text.
                    String d = TimeUtils.getDatePart(list.get(y).getDaySt());
                    String result = TimeUtils.extractDay(d);
                    int day = Integer.parseInt(result);
                    d = day + "";
                    if (client.getDaySt().equals(d)) {
                        exits = true;
                        // Overwrites the client's daySt with the bare day number, which the
                        // adapter's comparisons and formatTime rely on later.
                        list.get(y).setDaySt(d);
                        items.add(list.get(y));
                        if (x == today) {
                            showInfo = list.get(y);
                        }
                        break;
                    } else if (y == count - 1 && !exits) {
                        exits = true;
                        items.add(client);
                        if (x == today) {
                            showInfo = client;
                        }
                        break;
                    }
                }
            }
            if (!exits) {
                items.add(client);
            }
            if (x == today && !exits) {
                showInfo = client;
            }
        }
        // Days after today are marked empty, so the adapter disables them and ignores taps on
        // them.
        for (int x = today + 1; x <= daysInMonth; x++) {
            HomeClientInfo client = new HomeClientInfo();
            client.setDaySt(String.valueOf(x));
            client.setEmpty(true);
            items.add(client);
        }
        setDateText(String.valueOf(today));
        adapter.setItems(items);
        // Puts today's entry in the header, which can also start a ranking request.
        showClientInfo(showInfo);
    }

    @Override
    public void onError(String message) {
        if (!isFinishing()) {
            // A failed client load still draws the calendar, just without client data.
            buildCalendar(null);
        }
    }

    @Override
    public void onRankingError(String message) {
        if (!isFinishing()) {
            ToastUtil.showShortAppToast(message);
        }
    }

    @Override
    public void onTipsFailed() {
        if (!isFinishing()) {
            running = false;
            mTxtAutoScorll.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every way of closing the screen, including the tap area and the upward swipe, gets the
        // activity_top_out exit animation and no enter animation.
        overridePendingTransition(0, R.anim.activity_top_out);
    }


    private String[] tips;
    /**
     * Increases by one for each tip shown; taking it modulo tips.length gives the index, so with 3
     * tips the order is 0, 1, 2, 0 and so on.
     */
    private int tipIndex = 0;
    private boolean running = true;

    /**
     * Touch positions from the scroll listener; downY minus moveY is the upward drag distance that
     * is checked against 100.
     */
    private float moveY = 0;
    private float downY = 0;

    /**
     * 轮播显示通知文本
     */
    private Handler tipHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 13 is the only code tipThread posts; any other message is ignored.
            if (msg.what == 13) {
                mTxtAutoScorll.resetAnimations();
                mTxtAutoScorll.setText(tips[tipIndex % tips.length]);
                tipIndex++;
            }
        }
    };

    /**
     * Created in initListeners and started in onTipsLoaded once tips have arrived.
     */
    private Thread tipThread;


}
