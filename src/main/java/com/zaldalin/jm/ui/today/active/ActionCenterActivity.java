/*
 * Screen that lists special activities for the signed-in merchant and lets the user open or share
 * one. initData reads the launch source, and initListeners sets up the title bar, list,
 * pull-to-refresh and status overlay. afterBind asks ActionCenterPresenter to load, and the result
 * comes back through onActionsLoaded or onLoadFailed, which update the list or show an empty or
 * error state. Item taps reach onActionClicked from ActionCenterAdapter: with source 1 they open a
 * confirm dialog that shares the activity and finishes; otherwise they open the activity's web
 * page. The screen registers itself in CallbackRegistry under its class name and finishes when
 * that callback fires.
 */
package com.zaldalin.jm.ui.today.active;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.StatusLayout;
import com.lj.im.caller.ImCaller;
import com.lj.im.ui.entity.ChatContentType;
import com.lj.im.ui.entity.ShareEntity;
import com.lj.im.ui.utils.ConfirmDialog;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.ActionCenterInfo;
import com.zaldalin.jm.bean.FodderTypeOneInfo;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config.ActionCenterItemListener;
import com.zaldalin.jm.config2.CallbackRegistry;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.AtionCenterWebViewActivity;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.base.PageModel;
import com.zaldalin.jm.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActionCenterActivity extends
        BaseActivity<ActionCenterPresenter, MerchantApi>
        implements ActionCenterItemListener, CallbackRegistry.Callback, ActionCenterContract.ActionCenterView {

    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    @BindView(R.id.recy_action_center)
    RecyclerView mRecyclerView;
    @BindView(R.id.xrefreshview)
    XRefreshView mXrefreshview;
    /**
     * Starts as the adapter's empty backing list; loaded results are handed to the adapter through
     * setNewData instead of being added here.
     */
    private List<ActionCenterInfo> actionList = new ArrayList<>();
    private ActionCenterAdapter adapter;
    private PageModel pageParams = new PageModel(0, 10);
    /**
     * Stays true until a non-empty list arrives, so empty or failed loads keep showing the loading
     * overlay on each retry.
     */
    private boolean firstLoad = true;
    /**
     * Set by pull-down so that the result handlers know to stop the refresh indicator.
     */
    private boolean refreshing = false;
    /**
     * Defaults to 0; value 1 changes the title bar styling and makes taps share through a confirm
     * dialog instead of opening a web page.
     */
    private int fromSource = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_action_center;
    }

    @Override
    protected void initData() {
        // Keeps the current 0 when the extra is absent; initListeners reads this value, so it must
        // be set before that runs.
        fromSource = getIntent().getIntExtra("lj_work_intent_from", fromSource);
    }

    @Override
    protected void initListeners() {
        // The key is the class name, the same key onDestroy unregisters, so only one instance of
        // this screen is held at a time.
        CallbackRegistry.getInstance().register(getClass().getName(), this);
        StatusLayout.getInstance((Object) this).attach(this);

        mViewTitle.setTextCenter(R.string.special_active);
        // Only the source-1 launch gets the dark left text and the back icon; other launches keep
        // the title bar defaults.
        if (fromSource == 1) {
            mViewTitle.setTextLeftColor(getResources().getColor(R.color.color_333333));
            mViewTitle.setLeftImageResource(R.mipmap.ic_header_back);
        }
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ActionCenterAdapter(actionList, this);
        mRecyclerView.setAdapter(adapter);
        //初始化XRefreshView
        mXrefreshview.setPullLoadEnable(false);
        mXrefreshview.setAutoLoadMore(false);
        mXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                refreshing = true;
                // Refresh reuses the normal load path rather than a separate request.
                afterBind();
            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }

        });
        adapter.setItemListener(this);
    }

    @Override
    protected void afterBind() {
        // The loading overlay appears only until the first non-empty list has loaded; later
        // refreshes rely on the pull indicator.
        if (firstLoad) {
            StatusLayout.getInstance((Object) this).showLoading();
        }
        getPresenter().loadActions(UserSession.getUser().getMemberNoMerchant());
    }

    @Override
    public void onActionsLoaded(ArrayList<ActionCenterInfo> list) {
        // The response may land after the screen has started finishing, so its views are left
        // alone in that case.
        if (!isFinishing()) {

            if (firstLoad) {
                StatusLayout.getInstance((Object) this).hide();
            }
            if (refreshing) {
                mXrefreshview.stopRefresh();
            }
            // A null list and an empty list are treated alike and lead to the empty state, which
            // has no retry button.
            if (list != null && list.size() > 0) {
                firstLoad = false;
                adapter.setNewData(list);
            } else { // 空数据列表
                showEmptyState(true);
            }
        }
    }

    @Override
    public void onLoadFailed(String errorMsg) {
        if (!isFinishing()) {
            if (refreshing) {
                mXrefreshview.stopRefresh();
            }
            // Any failure shows the failed state with a retry button; the message passed in is not
            // displayed.
            showEmptyState(false);
        }
    }


    /**
     * true shows the no-activity image and text and hides retry; false shows the load-failed image
     * and text and a retry that runs afterBind again; both branches then show the error overlay.
     */
    private void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            StatusLayout.getInstance((Object) this).setErrorImage(R.mipmap.icon_empty_order);
            StatusLayout.getInstance((Object) this).setErrorText(R.string.error_no_active);
            StatusLayout.getInstance((Object) this).hideRetry();
        } else {
            StatusLayout.getInstance((Object) this).setErrorImage(R.mipmap.icon_empty_data);
            StatusLayout.getInstance((Object) this).setErrorText(R.string.load_failed);

            StatusLayout.getInstance((Object) this).setRetryText(R.string.llib_reload);
            StatusLayout.getInstance((Object) this).setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    afterBind();
                }
            });
        }
        StatusLayout.getInstance((Object) this).showError();
    }

    @Override
    public void onActionClicked(ActionCenterInfo actionInfo) {
        // Source 1 means the user is picking an activity to share, so a confirmation comes first;
        // otherwise the share entity and code go to the web view screen.
        if (fromSource == 1) {
            showConfirmDialog(actionInfo);
        } else {
            AtionCenterWebViewActivity.launch(this, buildShareEntity(actionInfo), actionInfo.getCode());
        }
    }

    @Override
    public void onFodderItemClicked(FodderTypeOneInfo.Item fodder) {

    }

    private void showConfirmDialog(final ActionCenterInfo actionInfo) {
        ConfirmDialog.show(this, new ConfirmDialog.ConfirmListener() {

            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(int id, String name) {
                ImCaller.shareContent(buildShareEntity(actionInfo));
                UserInfo userInfo = UserSession.getUser();
                MerchantApi.submitCode(userInfo.getMemberNoMerchant(), actionInfo.getCode());
                MemberApi2.queryShopGuideData(userInfo.getMemberNoMerchant(), userInfo.getShopNo(),
                        userInfo.getMemberNoGuid(), new ResponseCallback() {
                            @Override
                            public void onResponse(Object o) {
                                onSuccess((String) o);
                            }

                            public void onSuccess(String result) {

                            }

                            @Override
                            public void onError(okhttp3.Call call, Exception e) {
                                finish();
                            }
                        });
                finish();
            }
        });

    }

    /**
     * Builds the chat share card from an activity; the start date must match yyyy-MM-dd HH:mm:ss
     * to be reformatted into the display pattern inserted into share_activity_content.
     */
    private ShareEntity buildShareEntity(ActionCenterInfo action) {
        Date date = DateUtils.parseDate(action.getStartDate(), "yyyy-MM-dd HH:mm:ss");
        String dateString = DateUtils.formatDate(date, "yyyy\u5e74MM\u6708dd\u65e5 HH\u70b9mm\u5206");
        String format = String.format(getString(R.string.share_activity_content), dateString);
        ShareEntity entity = new ShareEntity();
        entity.setShareTitle(action.getTitle());
        entity.setShareDes(format);
        entity.setShareUrl(action.getLinkUrl());
        // The image address goes through the same URL resolution the adapter uses for the list
        // thumbnail.
        entity.setIconUrl(UserSession.resolveUrl(action.getShowImgAddr()));
        entity.setType(ChatContentType.ACTIVITY.getServerType());//活动
        return entity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the registration made in initListeners so the registry stops holding this
        // finished screen.
        CallbackRegistry.getInstance().unregister(this.getClass().getName());
    }

    /**
     * Fired through CallbackRegistry by code that holds this screen's registration; the screen
     * simply closes.
     */
    @Override
    public void onAttached() {
        finish();
    }
}
