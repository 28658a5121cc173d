/*
 * Shows one category of messages, grouped under date headings. The opening intent supplies the
 * category and title. initListeners either closes the screen when the title is empty or sets up
 * the status overlay, title bar and list. afterBind shows the loading overlay and asks the
 * presenter for up to 500 rows. The answer arrives in showMsgOneList, which buckets rows by date
 * into a map sorted newest key first and hands it to MsgListAdapter, or in showLoadError, which
 * shows an error overlay whose retry repeats afterBind.
 */
package com.zaldalin.jm.ui.user.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.StatusLayout;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MemberRecordApi;
import com.zaldalin.jm.bean.MsgInfo;
import com.zaldalin.jm.bean.MsgOneInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.user.message.contract.MsgCheckContract;
import com.zaldalin.jm.ui.user.message.adpter.MsgListAdapter;
import com.zaldalin.jm.ui.user.message.presenter.MsgInfoPresenter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * des:消息列表页面
 */
public class MsgOneListActivity extends BaseActivity<MsgInfoPresenter, MemberRecordApi> implements MsgCheckContract.MsgCheckView {

    @BindView(R.id.view_title)
    CustomTitleBar viewTitle;
    @BindView(R.id.recycler_msg_type_list)
    RecyclerView recyclerMsgType;

    /**
     * Page number sent with each request; nothing in this class changes it, so every load and
     * retry asks for the same page.
     */
    private int pageIndex = 0;
    private MsgListAdapter adapter;
    private String msgType;
    private String msgTitle;
    /**
     * Maps each date prefix to that day's messages. It is replaced by a new sorted map on each
     * successful load, and the adapter keeps a reference to whichever map it was last given.
     */
    private Map<String, ArrayList<MsgInfo>> groupedMsgs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_type;
    }

    @Override
    protected void initData() {
        // Both extras come from the launching screen and stay null when absent; a null or empty
        // title makes initListeners close the screen.
        if (getIntent() != null) {
            msgType = getIntent().getStringExtra("msgType");
            msgTitle = getIntent().getStringExtra("msgTitle");
        }

    }

    @Override
    protected void initListeners() {
        // Relies on initData having already read msgTitle; without a title the screen finishes and
        // shows an error toast instead of building its views.
        if (TextUtils.isEmpty(msgTitle)) {
            finish();
            ToastUtil.showShortAppToastRes(R.string.error_load_msg_list);
        } else {
            //设置状态布局
            StatusLayout.getInstance(this).attach(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the status overlay repeats the load from afterBind.
                    afterBind();
                }
            });

            viewTitle.setTextCenter(msgTitle);
            viewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            recyclerMsgType.setLayoutManager(new LinearLayoutManager(this));
            // msgType decides inside MsgListAdapter whether each day group is drawn with check
            // rows or work rows.
            adapter = new MsgListAdapter(this, msgType, null);
            recyclerMsgType.setAdapter(adapter);
            // Gives the field a non-null value before the first response; groupByDate later swaps
            // in a sorted map.
            groupedMsgs = new HashMap<>();
        }
    }

    @Override
    protected void afterBind() {
        //显示加载状态
        StatusLayout.getInstance(this).showLoading();
        // Arguments in order are the current member number, the category, an empty string, a page
        // size of 500 and the page index as text; the reply arrives in showMsgOneList or
        // showLoadError.
        getPresenter().loadMsgInfo(UserSession.getMemberNo(), msgType, "", "500", String.valueOf(pageIndex));
    }

    //获取消息列表
    @Override
    public void showMsgOneList(MsgOneInfo data) {
        // A result can arrive after the user has left, so views of a finishing activity are not
        // touched.
        if (isFinishing()) {
            return;
        }
        StatusLayout.getInstance(this).hide();
        if (data.getRows() != null && data.getRows().size() > 0) {
            ArrayList<MsgInfo> rows = data.getRows();
            groupByDate(rows);
            // Adapter data is replaced only when at least one date group exists, and a non-empty
            // row list always yields at least one key.
            if (groupedMsgs.size() > 0) {
                adapter.setGroupedData(groupedMsgs);
            }
        } else {
            // An empty reply shows the empty-data overlay without a retry button.
            setEmptyState(true);
        }
    }

    //对数据进行分组
    private Map<String, ArrayList<MsgInfo>> groupByDate(ArrayList<MsgInfo> msgInfos) {
        // Reverses natural string order so later prefixes come first. For example, comparing "02"
        // with "01" returns "01".compareTo("02"), which is negative, so "02" sorts ahead. This
        // matches date order only while the prefix text sorts like the date it holds.
        groupedMsgs = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return compareDates(o1, o2);
            }

            public int compareDates(String date1, String date2) {
                return date2.compareTo(date1);
            }
        });
        for (int i = 0; i < msgInfos.size(); i++) {
            MsgInfo info = msgInfos.get(i);
            // The first 11 characters of the creation time form the group key, so a timestamp
            // shorter than 11 characters throws; rows with the same prefix share one list in
            // response order.
            String dateStr = info.getCreateDate().substring(0, 11);
            // The first row for a key creates its list, and later rows append to it.
            if (groupedMsgs.get(dateStr) != null) {
                groupedMsgs.get(dateStr).add(info);
            } else {
                ArrayList<MsgInfo> msg = new ArrayList<MsgInfo>();
                msg.add(info);
                groupedMsgs.put(dateStr, msg);
            }
        }
        return groupedMsgs;
    }

    //显示加载错误
    @Override
    public void showLoadError(String msg) {
        if (isFinishing()) {
            return;
        }
        // Falls back to the generic load-failed text when the message is null or empty.
        ToastUtil.showToast(this, TextUtils.isEmpty(msg) ? getString(R.string.load_failed) : msg);
        setEmptyState(false);
    }

    /**
     * Both branches use the same image and end in showError; isEmpty only switches the text and
     * whether a retry button leads back to afterBind.
     */
    private void setEmptyState(boolean isEmpty) {
        if (isEmpty) {
            StatusLayout.getInstance(this).setErrorImage(R.mipmap.icon_empty_data);
            StatusLayout.getInstance(this).setErrorText(R.string.msg_empty);
            StatusLayout.getInstance(this).hideRetry();
        } else {
            StatusLayout.getInstance(this).setErrorImage(R.mipmap.icon_empty_data);
            StatusLayout.getInstance(this).setErrorText(R.string.load_failed);
            StatusLayout.getInstance(this).setRetryText(R.string.llib_reload);
            StatusLayout.getInstance(this).setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    afterBind();
                }
            });
        }
        StatusLayout.getInstance(this).showError();
    }
}
