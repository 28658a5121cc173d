/*
 * Lists one group's uncontacted clients page by page, calling MerchantApi.listUncontactedPage
 * directly instead of going through the presenter. initListeners sets up the list and a
 * SmartRefreshLayout load-more listener, then loads the first page. loadPage picks the start
 * offset from refreshing and loadedOffset. Its callback appends rows to the shared items list
 * through appendRemains and decides whether load-more stays enabled. On failure it hides the
 * overlay, ends any load-more as failed and shows a toast.
 */
package com.zaldalin.jm.ui.today.remind;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.Logger;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.StatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.ClientRemainInfo;
import com.zaldalin.jm.bean.ClientRemainItemInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.base.PageModel;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 客户留存
 */
public class ClientRemindNewActivity extends BaseActivity<ClientRemindPresenter, MerchantApi>
    implements ClientRemindContract.ClientRemindView {
  @BindView(R.id.view_title) CustomTitleBar mViewTitle;
  @BindView(R.id.txt_remind) TextView mTxtRemind;
  @BindView(R.id.reycler_client_remind) RecyclerView mReyclerClientRemind;
  @BindView(R.id.refreshLayout) SmartRefreshLayout mRefreshLayout;
  private String contactName, contactCode;
  private int contactNum;
  private ClientRemainDetailAdapter adapter;
  /**
   * Start offset of the last page that loaded successfully: 0 after the first page, 20 after the
   * second, and so on.
   */
  private int loadedOffset = 0;
  /**
   * This is true only for the initial load. The load-more listener sets it false, and nothing in
   * this class sets it back.
   */
  private boolean refreshing = true;
  private PageModel pager = new PageModel(0, 20);

  private boolean initialLoad = true;
  /**
   * All rows loaded so far. The adapter holds this same list, so each append is followed by
   * setItems to redraw.
   */
  ArrayList<ClientRemainItemInfo> items = new ArrayList<>();

  /**
   * Start offset of the request in flight. It is copied into loadedOffset only when that request
   * succeeds, so a failed load-more is retried at the same offset.
   */
  private int nextStart;

  @Override protected int getLayoutId() {
    return R.layout.activity_client_remind_new;
  }

  @Override protected void initData() {
    if (getIntent() != null && getIntent().getExtras() != null) {
      contactName = getIntent().getExtras().getString("nameUnContact");
      contactCode = getIntent().getExtras().getString("codeUnContact");
      contactNum = getIntent().getExtras().getInt("num");
    }
    if (TextUtils.isEmpty(contactName)) {
      finish();
    }
  }

  @Override protected void initListeners() {
    StatusLayout.getInstance((Object) this).attach(this);

    mViewTitle.setTextCenter(R.string.client_remind);
    mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });

    if (adapter == null) {
      adapter = new ClientRemainDetailAdapter(this);
      mReyclerClientRemind.setLayoutManager(new LinearLayoutManager(this));
      mReyclerClientRemind.setAdapter(adapter);
    }

    mTxtRemind.setText(String.format(getString(R.string.client_remind_top_hint), contactName, contactNum));

    mRefreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
      @Override public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        refreshing = false;
        loadPage();
      }
    });

    // initial load
    loadPage();
  }

  /**
   * Requests one page of 20. A refresh uses start 0, and load-more uses loadedOffset + 20. For
   * example, after the pages at 0 and 20, the next start is 40.
   */
  private void loadPage() {
    nextStart = 0;
    if (refreshing) {
      loadedOffset = 0;
      // The overlay is shown only when it is not already loading, so it is not shown twice.
      if (!StatusLayout.getInstance((Object) this).isLoading()) {
        StatusLayout.getInstance((Object) this).showLoading();
      }
    } else {
      nextStart = loadedOffset + 20;
    }

    String merchantNo = UserSession.getUser().getMemberNoMerchant();
    String memberNoGm = UserSession.getUser().getMemberNoGuid();
    Logger.log("ClientRemindNewActivity", "codeUnContact 33--->" + contactCode);
    Logger.log("ClientRemindNewActivity", "merchantNo 34--->" + merchantNo);
    Logger.log("ClientRemindNewActivity", "memberNoGm 35--->" + memberNoGm);
    Logger.log("ClientRemindNewActivity", "start 36--->" + loadedOffset);
    Logger.log("ClientRemindNewActivity", "limit 37--->20");
    MerchantApi.listUncontactedPage(contactCode, merchantNo, memberNoGm, String.valueOf(nextStart),
        "20", new ResponseCallback<ClientRemainInfo>() {
          @Override public void onResponse(ClientRemainInfo object) {
            handleResponse(object);
          }

          public void handleResponse(ClientRemainInfo info) {
            Logger.log("ClientRemindNewActivity", "response 44--->" + info);
            if (isSuccess()) {
              if (isFinishing() || info == null) {
                return;
              }
              Logger.log("ClientRemindNewActivity", "response 123---->" + info);
              int total = info.getTotal();
              appendRemains(info.getRows(), refreshing);
              // loadedOffset advances to the start that was just fetched.
              loadedOffset = nextStart;
              // Load-more stays enabled only when the page was full and another page fits under
              // total. With total 45, start 20 returns 20 rows and 40 < 45 keeps it on. Start 40
              // then returns 5 rows and turns it off.
              mRefreshLayout.setEnableLoadmore(loadedOffset < total && info.getRows() != null
                  && info.getRows().size() >= 20
                  && (loadedOffset + 20) < total);
            } else {
              // An unsuccessful status is handled like a transport error. onError gets nulls,
              // which it does not read.
              onError(null, null);
            }
          }

          @Override public void onError(Call call, Exception exception) {
            if (isFinishing()) {
              return;
            }
            StatusLayout.getInstance((Object) ClientRemindNewActivity.this).hide();
            if (mRefreshLayout.isLoading()) {
              mRefreshLayout.finishLoadmore(false);
            }
            Toast.makeText(ClientRemindNewActivity.this, R.string.load_failed, Toast.LENGTH_SHORT).show();
          }
        });
  }

  /**
   * A refresh clears items before adding rows. A load-more first ends the loading indicator as
   * successful, then appends. In both cases the adapter is handed the list only when the page has
   * rows.
   */
  private void appendRemains(ArrayList<ClientRemainItemInfo> list, boolean refresh) {
    StatusLayout.getInstance((Object) this).hide();
    if (refresh) {
      items.clear();
      if (list != null && list.size() > 0) {
        items.addAll(list);
        adapter.setItems(items);
      }
    } else {
      if (mRefreshLayout.isLoading()) {
        mRefreshLayout.finishLoadmore(true);
      }
      if (list != null && list.size() > 0) {
        items.addAll(list);
        adapter.setItems(items);
      }
    }
  }

  /**
   * Required by ClientRemindView but left empty, because results are handled inside loadPage's
   * callback.
   */
  @Override public void showRemainInfo(ClientRemainInfo info) {

  }

  @Override public void showError(String s) {

  }
}
