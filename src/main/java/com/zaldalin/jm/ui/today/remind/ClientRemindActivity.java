/*
 * Lists the uncontacted clients of one group, named by the nameUnContact extra, with
 * pull-to-refresh. afterBind shows a loading overlay on the first load and asks
 * ClientRemindPresenter for rows. The presenter answers through showRemainInfo or showError. These
 * stop the refresh view and then either fill ClientRemainDetailAdapter or show the StatusLayout
 * empty or failure state.
 */
package com.zaldalin.jm.ui.today.remind;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.lj.common.util.Logger;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.StatusLayout;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.ClientRemainInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.base.PageModel;

/**
 *  客户留存
 */
public class ClientRemindActivity extends BaseActivity<ClientRemindPresenter, MerchantApi>
    implements ClientRemindContract.ClientRemindView {
  @BindView(R.id.view_title) CustomTitleBar mViewTitle;
  @BindView(R.id.txt_remind) TextView mTxtRemind;
  @BindView(R.id.reycler_client_remind) RecyclerView mReyclerClientRemind;
  @BindView(R.id.xrefreshview) XRefreshView mXrefreshview;
  /**
   * These are read from the launching intent in initData: the group name for the header, the group
   * code for the request, and the count shown in the header.
   */
  private String contactName, contactCode;
  private int contactNum;
  private ClientRemainDetailAdapter adapter;
  /**
   * Start 0, limit 20. The request always takes its limit from here, and takes its start from here
   * unless isRefresh is set.
   */
  private PageModel paging = new PageModel(0, 20);
  /**
   * isRefresh becomes true on the first pull-down and is not cleared in this class. isFirstLoad
   * stays true until a non-empty page arrives, so retries after failures also show the full-screen
   * loading overlay.
   */
  private boolean isRefresh = false, isFirstLoad = true;

  @Override protected int getLayoutId() {
    return R.layout.activity_client_remind;
  }

  @Override protected void initData() {
    if (getIntent() != null && getIntent().getExtras() != null) {
      contactName = getIntent().getExtras().getString("nameUnContact");
      contactCode = getIntent().getExtras().getString("codeUnContact");
      contactNum = getIntent().getExtras().getInt("num");
    }
    // Without a group name the screen closes, because both the header and the request depend on
    // these extras.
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

    // The format string receives contactName first, then contactNum.
    mTxtRemind.setText(String.format(getString(R.string.client_remind_top_hint), contactName, contactNum));

    mXrefreshview.setPullLoadEnable(true); // 加载功能
    mXrefreshview.setHideFooterWhenComplete(true); // 加载完毕隐藏doot
    mXrefreshview.setAutoLoadMore(false); // 自动加载
    mXrefreshview.setSilenceLoadMore(false); // 静默加载
    mXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
      @Override public void onRefresh(boolean isPullDown) {
        isRefresh = true;
        Logger.log("ClientRemindActivity", "isPullDown  104----->" + isPullDown);
        afterBind();
      }

      // Load-more sends no request. It only calls setLoadComplete(true) on the refresh view after
      // one second.
      @Override public void onLoadMore(boolean isSilence) {
        Logger.log("ClientRemindActivity", "isSilence  112----->" + isSilence);
        new Handler().postDelayed(new Runnable() {
          @Override public void run() {
            mXrefreshview.setLoadComplete(true);
          }
        }, 1000);
      }
    });
  }

  @Override protected void afterBind() {
    if (isFirstLoad) {
      StatusLayout.getInstance((Object) this).showLoading();
    }
    // Merchant and guide member numbers are read from UserSession on each call. The start is 0 on
    // a refresh, else paging's start.
    getPresenter().fetchRemainInfo(contactCode, UserSession.getUser().getMemberNoMerchant(),
        UserSession.getUser().getMemberNoGuid(),
        String.valueOf(isRefresh ? 0 : paging.getStart()), String.valueOf(paging.getLimit()));
  }

  @Override public void showRemainInfo(ClientRemainInfo info) {
    // A reply that arrives after the screen has started closing is dropped.
    if (isFinishing()) {
      return;
    }
    if (isFirstLoad) {
      StatusLayout.getInstance((Object) this).hide();
    }
    Logger.log("ClientRemindActivity", "isRefresh  138---->" + isRefresh);
    if (isRefresh) {
      mXrefreshview.stopRefresh();
    }
    mXrefreshview.stopLoadMore();
    // A non-empty page replaces the whole list rather than appending. Null or empty rows show the
    // empty state instead.
    if (info != null && info.getRows() != null && info.getRows().size() > 0) {
      adapter.setItems(info.getRows());
      isFirstLoad = false;
    } else {
      showEmptyState(true);
    }
  }

  /**
   * The message is not used. Any failure shows the load-failed state, and its reload button calls
   * afterBind again.
   */
  @Override public void showError(String s) {
    if (isFinishing()) {
      return;
    }
    if (isRefresh) {
      mXrefreshview.stopRefresh();
    }
    showEmptyState(false);
  }

  /**
   * true shows the no-data image and text with retry hidden. false shows the load-failed image and
   * text with a reload button. Both then make the overlay visible through showError.
   */
  private void showEmptyState(boolean emptyData) {
    if (emptyData) {
      StatusLayout.getInstance((Object) this).setErrorImage(R.mipmap.icon_empty_praise);
      StatusLayout.getInstance((Object) this).setErrorText(R.string.tip_666);
      // 取消重新加载
      StatusLayout.getInstance((Object) this).hideRetry();
    } else {
      StatusLayout.getInstance((Object) this).setErrorImage(R.mipmap.icon_empty_data);
      StatusLayout.getInstance((Object) this).setErrorText(R.string.load_failed);
      StatusLayout.getInstance((Object) this).setRetryText(R.string.llib_reload);
      StatusLayout.getInstance((Object) this).setRetryListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          afterBind();
        }
      });
    }

    StatusLayout.getInstance((Object) this).showError();
  }

}
