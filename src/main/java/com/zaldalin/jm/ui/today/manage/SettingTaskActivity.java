/*
 * Shows the shop's task list and links to the add-task screen. initListeners attaches the status
 * layout to the activity, wires the title's back button and the add link, and creates the adapter
 * once. Each onResume calls requestTasks, which shows the loading view and asks the presenter for
 * tasks using the session user's shop and merchant member numbers and shop number. The presenter
 * answers through showTasks or showError, and each of them replaces the loading view. Because the
 * load runs on every resume, coming back from TaskAddActivity reloads the list.
 */
package com.zaldalin.jm.ui.today.manage;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.StatusLayout;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.TaskInfo;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.today.manage.adpter.SettingTaskAdapter;
import com.zaldalin.jm.ui.today.manage.contract.TaskSelectContract;
import com.zaldalin.jm.ui.today.manage.presenter.TaskListPresenter;

import java.util.ArrayList;

public class SettingTaskActivity extends BaseActivity<TaskListPresenter, MerchantApi>
        implements TaskSelectContract.TaskSelectView {

    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    @BindView(R.id.txt_add)
    TextView mTxtAdd;
    @BindView(R.id.recycler_task)
    RecyclerView mRecyclerTask;

    /**
     * Created once in initListeners. showTasks writes into it, so initListeners has to run before
     * any result arrives.
     */
    private SettingTaskAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_task;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        StatusLayout.getInstance((Object) this).attach(this);
        mViewTitle.setTextCenter(R.string.setting_task);
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTxtAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.start(SettingTaskActivity.this, TaskAddActivity.class, false);
            }
        });
        // The null check keeps a repeat call from replacing the adapter and its layout manager.
        if (adapter == null) {
            adapter = new SettingTaskAdapter(this);
            mRecyclerTask.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerTask.setAdapter(adapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData refreshes the list each time the screen comes back
        // to the front, including after a task is added.
        requestTasks();
    }

    private void requestTasks() {
        StatusLayout.getInstance((Object) this).showLoading();
        UserInfo userInfo = UserSession.getUser();
        // UserSession.getUser() is used without a null check, so a signed-in session is expected
        // here.
        getPresenter().loadTasks(userInfo.getMemberNoShop(), userInfo.getMemberNoMerchant(), userInfo.getShopNo());
    }

    @Override
    public void showTasks(ArrayList<TaskInfo> list) {
        // A reply can arrive after the user has left the screen. This check stops view updates on
        // an activity that is finishing.
        if (!isFinishing()) {
            StatusLayout.getInstance((Object) this).hide();
            // A null or empty list shows the no-data view. The adapter is not called in that case,
            // so it keeps whatever it held before.
            if (list != null && list.size() > 0) {
                adapter.setTasks(list);
            } else {
                showEmptyView(true);
            }
        }
    }
    @Override
    public void showError(String message) {
        if (!isFinishing()) {
            // A failure shows the retryable load-failed view. It then shows a toast with the
            // server message, or the generic request-failed text when the message is null or
            // empty.
            showEmptyView(false);
            ToastUtil.showToast(this, TextUtils.isEmpty(message) ? getString(R.string.error_req_fail) : message);
        }
    }

    /**
     * isSuccess true means the request worked but returned nothing, so no retry is offered. False
     * shows the load-failed text with a retry button that runs requestTasks again.
     */
    private void showEmptyView(boolean isSuccess) {
        if (isSuccess) {
            StatusLayout.getInstance((Object) this).setErrorImage(R.mipmap.icon_empty_data);
            StatusLayout.getInstance((Object) this).setErrorText(R.string.error_no_data);
            StatusLayout.getInstance((Object) this).hideRetry();
        } else {
            StatusLayout.getInstance((Object) this).setErrorImage(R.mipmap.icon_empty_data);
            StatusLayout.getInstance((Object) this).setErrorText(R.string.load_failed);
            StatusLayout.getInstance((Object) this).setRetryText(R.string.llib_reload);
            StatusLayout.getInstance((Object) this).setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestTasks();
                }
            });
        }
        // Both branches end here, so the chosen image, text and retry state become visible
        // together.
        StatusLayout.getInstance((Object) this).showError();
    }
}
