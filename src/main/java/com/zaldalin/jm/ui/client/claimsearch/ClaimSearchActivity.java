/*
 * Lets the user search for members to claim. A trimmed, non-empty keyword, sent by the keyboard's
 * search action or by tapping the search bar, goes to ClaimSearchPresenter.searchClaims together
 * with the flag string read from the intent. The presenter answers through showSearchResult or
 * showErrorMessage. Results are copied into one of two lists depending on whether the flag equals
 * "false", and a Handler message posted 50 ms later hands that list to the MemberClaimAdapter.
 * From initListeners until onDestroy the activity also listens on the NettyManager singleton, and
 * it reruns the current search after a MemberClaimResponse message.
 */
package com.zaldalin.jm.ui.client.claimsearch;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lj.business.zhongkong.netty.NettyManager;
import com.lj.business.zhongkong.netty.message.MessageCode;
import com.lj.common.util.AndroidUtils;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MemberApi;
import com.zaldalin.jm.bean.GuideMemberClaimInfo;
import com.zaldalin.jm.bean.PageInfo;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.claim.MemberClaimAdapter;

import java.util.ArrayList;

public class ClaimSearchActivity extends BaseActivity<ClaimSearchPresenter, MemberApi> implements NettyManager.MessageListener
        , MemberClaimAdapter.SelectionListener, ClaimSearchContract.ClaimSearchView {
  @BindView(R.id.et_group_head_search)
  EditText mSearchEt;
  @BindView(R.id.tv_search_back)
  TextView mBackTv;
  @BindView(R.id.ll_search)
  LinearLayout mSearchTv;
  @BindView(R.id.recy_search_result)
  RecyclerView mRecyclerClientClaim;
  private MemberClaimAdapter mAdapter;
  private String mTag = "ClaimSearchActivity";
  /**
   * Passed unchanged to every search; only the exact string "false" routes results into mResults,
   * any other value into mFlaggedResults.
   */
  private String mFlag = "false";
  /**
   * Both lists belong to this activity and are handed to the adapter by reference from mHandler;
   * showSearchResult clears and refills them on each response.
   */
  private ArrayList<GuideMemberClaimInfo> mFlaggedResults = new ArrayList<>();
  private ArrayList<GuideMemberClaimInfo> mResults = new ArrayList<>();

  @Override
  protected int getLayoutId() {
    return R.layout.activity_claim_search;
  }

  @Override
  protected void initData() {
    // Without extras or an "is_flag" string, mFlag keeps its "false" default. Otherwise it takes
    // whatever string "is_flag" holds.
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      mFlag = extras.getString("is_flag", "false");
      Logger.log(mTag, "flag 42--->" + mFlag);

    }
  }

  @Override
  protected void initListeners() {
    // Registration here is paired with removeListener in onDestroy; without that, the singleton
    // would keep calling a destroyed activity.
    NettyManager.getInstance().addListener((NettyManager.MessageListener) this);

    mAdapter = new MemberClaimAdapter(this, this);
    mRecyclerClientClaim.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerClientClaim.setAdapter(mAdapter);

    mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          Logger.log(mTag, "flag 54--->" + mFlag);
          String keyword = mSearchEt.getText().toString().trim();
          // An empty or whitespace-only keyword only shows a toast, so the presenter never sees a
          // blank search.
          if (!TextUtils.isEmpty(keyword)) {
            getPresenter().searchClaims(mFlag, keyword);
          } else {
            ToastUtil.showToast(ClaimSearchActivity.this, getResources().getString(R.string.search_msg));
          }
          // The search action is consumed even when the keyword was empty; any other action
          // returns false and keeps its default handling.
          return true;
        }
        return false;
      }
    });
  }

  /**
   * Created without an explicit Looper, so it runs on the thread that builds the activity;
   * showSearchResult posts code 101 for mResults and 103 for mFlaggedResults.
   */
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 101:
          mAdapter.setData(mResults, false);
          break;
        case 102:
          mAdapter.setData(mResults, false);
          break;
        case 103:
          mAdapter.setData(mFlaggedResults, false);
          break;
        default:
          break;
      }

      super.handleMessage(msg);
    }
  };


  @OnClick({R.id.ll_search, R.id.tv_search_back})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_search_back:
        finish();
        break;
      case R.id.ll_search:
        // Same check as the keyboard search action, so both entry points behave alike.
        String keyword = mSearchEt.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
          getPresenter().searchClaims(mFlag, keyword);
        } else {
          ToastUtil.showToast(this, getResources().getString(R.string.search_msg));
        }
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    NettyManager.getInstance().removeListener(this);
  }

  @Override
  public void onMemberSelected() {

  }


  @Override
  public void showSearchResult(PageInfo<GuideMemberClaimInfo> response) {
    Logger.log(mTag, "response 75--->" + response);
    // Drops responses that arrive after the screen started closing, so no toast or list update
    // hits a finishing activity.
    if (isFinishing()) return;

    if (response != null) {
      response.getTotal();
      ArrayList<GuideMemberClaimInfo> data = response.getRows();
      Logger.log(mTag, "data 130--->" + data);
      if (data.size() == 0) {
        ToastUtil.showLongAppToastRes(R.string.error_search_empty);
      }
      // Both lists are emptied before the matching one is refilled, so neither keeps rows from an
      // earlier search.
      mFlaggedResults.clear();
      mResults.clear();
      AndroidUtils.hideKeyboard(this);
      // For example, a flag of "true" or "1" takes the else branch and fills mFlaggedResults.
      if (mFlag.equals("false")) {
        mResults.addAll(data);
        // The 50 ms delay moves the adapter update onto a later message after the keyboard is
        // hidden.
        mHandler.sendEmptyMessageDelayed(101, 50);
      } else {
        mFlaggedResults.addAll(data);
        mHandler.sendEmptyMessageDelayed(103, 50);
      }
    }

  }

  @Override
  public void showErrorMessage(String errorMsg) {
    Logger.log(mTag, "errorMsg 80--->" + errorMsg);
    if (isFinishing()) return;
  }

  @Override
  public void onSelectionEmptied() {

  }

  /** 回调 */
  @Override
  public void onMessage(MessageCode msgCode, Object obj) {
    Logger.log(mTag, "code 221--->" + msgCode);
    // Other codes are only logged. After a successful claim the same keyword is searched again so
    // the list reflects it, and an empty field skips the refresh without a message.
    if (msgCode == MessageCode.MemberClaimResponse) {
      ToastUtil.showToast(this, "认领成功！");
      String keyword = mSearchEt.getText().toString().trim();
      if (!TextUtils.isEmpty(keyword)) {
        getPresenter().searchClaims(mFlag, keyword);
      }
    }
  }
}
