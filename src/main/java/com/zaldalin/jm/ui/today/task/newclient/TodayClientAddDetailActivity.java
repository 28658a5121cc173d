/*
 * Shows the daily new-client screen: a summary line and a client list with pull to refresh and
 * paging. The first load runs in afterBind through loadGangInfo. Its result fills the summary,
 * sets the total used for paging and supplies the first rows. Later refreshes and pages go through
 * refreshClients and loadNextPage, which answer with showClients. StatusLayout covers the list
 * with loading, empty or network-error states, and coming back to the screen starts a refresh.
 */
package com.zaldalin.jm.ui.today.task.newclient;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.StatusLayout;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.ClientGangInfo;
import com.zaldalin.jm.bean.ClientGangItemInfo;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.base.BaseRecyclerAdapter;
import com.zaldalin.jm.ui.base.PageModel;
import com.zaldalin.jm.ui.user.other.MyCardActivity;

import java.util.ArrayList;

public class TodayClientAddDetailActivity extends BaseActivity<ClientPresenter,MemberApi2> implements ClientContract.ClientView{

    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    @BindView(R.id.txt_dec)
    TextView mTxtDec;
    @BindView(R.id.xrefreshview)
    XRefreshView mXRefreshView;
    @BindView(R.id.reycler_client)
    RecyclerView mReyclerClient;

    private UserInfo user;
    ProgressBar footerProgress;
    private PageModel pageParams;
    private BaseRecyclerAdapter adapter;

    /**
     * Pages hold 10 rows starting at 0, and the user is read once when the activity is created.
     */
    public TodayClientAddDetailActivity() {
        this.pageParams = new PageModel(0, 10);
        this.user = UserSession.getUser();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_add_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        // The attach listener does nothing; the empty state's retry button is wired separately
        // below to open MyCardActivity.
        StatusLayout.getInstance((Object) this).attach(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        StatusLayout.getInstance((Object) this).setErrorImage(R.mipmap.icon_empty_client);
        StatusLayout.getInstance((Object) this).setErrorText(R.string.add_customer_no_data);
        StatusLayout.getInstance((Object) this).setRetryText(R.string.goto_get_client);
        StatusLayout.getInstance((Object) this).setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startActivity(TodayClientAddDetailActivity.this, MyCardActivity.class, false);
            }
        });
        mViewTitle.setTextCenter(R.string.add_client_list);
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            public void onClick(View view) {
                TodayClientAddDetailActivity.this.finish();
            }
        });
        // Looks up the refresh footer's progress bar on every layout pass and only stores it.
        TodayClientAddDetailActivity.this.mXRefreshView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                footerProgress = (ProgressBar) mXRefreshView.findViewById(R.id.xrefreshview_footer_progressbar);
                if (footerProgress != null) {
                }
            }
        });

        // Adapter and refresh listener are set up only once; load more stays off until showDetail
        // finds more rows than one page.
        if (adapter == null) {
            adapter = new ClientGangAdapter(this,R.layout.item_client_link_list_one);
            mReyclerClient.setLayoutManager(new LinearLayoutManager(this));
            mReyclerClient.setAdapter(this.adapter);
            mXRefreshView.setPullLoadEnable(false);
            mXRefreshView.setAutoLoadMore(false);
            mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

                public void onRefresh(boolean pullDown) {
                    getPresenter().refreshClients(user.getMemberNoGuid(),user.getMemberNoMerchant(), TodayClientAddDetailActivity.this.pageParams);
                }

                public void onLoadMore(boolean silent) {
                    getPresenter().loadNextPage(user.getMemberNoGuid(),user.getMemberNoMerchant(),TodayClientAddDetailActivity.this.pageParams);
                }
            });
        }
    }

    @Override
    public void showClients(ArrayList<ClientGangItemInfo> list) {
        this.mXRefreshView.stopRefresh();
        this.mXRefreshView.stopLoadMore();
        // After a refresh the model is back at its start, so old rows are cleared before the new
        // page is added; later pages only append.
        if (this.pageParams.isStart()) {
            this.adapter.resetItems(false);
        }
        if ((list != null) && (!list.isEmpty())) {
            this.adapter.addItems(list);
        }
    }

    @Override
    public void showDetail(ClientGangInfo info) {
        StatusLayout.getInstance((Object) this).hide();
        if (info == null) {
            return;
        }
        String desc = getResources().getString(R.string.new_add_client_desc);
        // Math.abs keeps the third count positive, so -3 is shown as 3.
        this.mTxtDec.setText(String.format(desc, info.getNumNeedAdd(), info.getNumFinish(), Integer.valueOf(Math.abs(info.getNumDis()))));
        this.pageParams.setTotal(info.getTotal());
        ArrayList<ClientGangItemInfo> list = info.getDetail();
        if (list != null){
            if(!list.isEmpty()){
                // Load more is enabled only when the total exceeds one page: a total of 25 with a
                // limit of 10 enables it, a total of 8 does not.
                if (this.pageParams.getTotal() > this.pageParams.getLimit())
                {
                    this.mXRefreshView.setPullLoadEnable(true);
                }
                this.adapter.addItems(list);
            }
            else {
                // An empty list shows the empty state set up in initListeners, whose button opens
                // MyCardActivity; a null list leaves the screen blank.
                StatusLayout.getInstance((Object) this).showError();
            }
        }
    }
    @Override
    public void showNoMore() {
        ToastUtil.showShortAppToastRes(R.string.llib_no_more);
        this.mXRefreshView.stopLoadMore();
    }

    @Override
    public void showError(String message) {
        this.mXRefreshView.stopRefresh();
        this.mXRefreshView.stopLoadMore();
        // Failures on the first page replace the screen with the network error state; failures on
        // later pages keep the rows and show a toast. The message argument is not displayed.
        if (this.pageParams.isStart()) {
            StatusLayout.getInstance((Object) this).showNetworkError();
            return;
        }
        ToastUtil.showShortAppToastRes(R.string.error_req_fail);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning here, for example from the edit or detail screens the rows open, reloads the
        // first page so completion ratios and groups are current.
        this.mXRefreshView.startRefresh();
    }

    @Override
    protected void afterBind() {
        // The loading state stays until showDetail hides it or showError replaces it.
        StatusLayout.getInstance((Object) this).showLoading();
        getPresenter().loadGangInfo(this.user.getMemberNoGuid(),this.user.getMemberNoMerchant());
    }
}
