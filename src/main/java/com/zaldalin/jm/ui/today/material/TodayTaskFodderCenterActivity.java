/*
 * Lists the material types for the signed-in user's shop and lets the user add a new type. Intent
 * extras are read in initData and again in onNewIntent. They set the user values passed to the
 * adapter and the lj_work_intent_from flag, which chooses between a back-text title and an
 * add-type button. Each onResume reloads the list through FodderPresenter.loadFodderCenter while
 * StatusLayout shows loading. The presenter answers through showFodderCenter, showError,
 * onFodderTypeAdded and showMessage. While alive, the activity is registered with CallbackRegistry
 * under its class name and finishes when onAttached is called.
 */
package com.zaldalin.jm.ui.today.material;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.lj.common.util.AndroidUtils;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.StatusLayout;
import com.lj.common.widget.dialog.BaseDialog;
import com.lj.common.widget.dialog.DialogViewHolder;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.FodderCenterInfo;
import com.zaldalin.jm.config2.CallbackRegistry;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.today.material.adapter.FodderCenterAdapter;
import com.zaldalin.jm.ui.today.material.contract.FodderCenterContract;
import com.zaldalin.jm.ui.today.material.presenter.FodderPresenter;

public class TodayTaskFodderCenterActivity extends BaseActivity<FodderPresenter, MerchantApi>
        implements CallbackRegistry.Callback, FodderCenterContract.View2 {

    @BindView(R.id.recycler_fodder_center)
    RecyclerView mRecyclerViewFodderCenter;
    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    /**
     * pageNo and pageSize are never reassigned, so every load asks for page 0 with up to 500
     * types.
     */
    private int pageNo = 0;
    private int pageSize = 500;
    FodderCenterAdapter adapter;
    private String noWx;
    private String memberNo;
    private String iFlag;
    /**
     * Starts at 0. readIntent passes the current value as the default, so a new intent without the
     * extra keeps the existing mode.
     */
    private int fromWorkIntent = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_task_fodder_center;
    }

    @Override
    protected void initData() {
        readIntent(getIntent());
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntent(intent);
        initView();
    }

    private void readIntent(Intent intent){
        // A null intent leaves all the previously read values in place.
        if (intent != null) {
            this.noWx = intent.getStringExtra("noWx");
            this.memberNo = intent.getStringExtra("memberNo");
            this.iFlag = intent.getStringExtra("i_flag");
            this.fromWorkIntent = intent.getIntExtra("lj_work_intent_from", fromWorkIntent);
        }
    }

    private void initView(){
        // Keyed by class name, and onDestroy unregisters the same key. initView runs again on each
        // onNewIntent, so registration is repeated then.
        CallbackRegistry.getInstance().register(getClass().getName(), this);

        StatusLayout.getInstance((Object) this).attach(this);

        mViewTitle.setTextCenter(R.string.fodder_center);
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Mode 1 shows back text and a back image and no add button. Any other value shows the
        // add-type text on the right.
        if (fromWorkIntent == 1) {
            mViewTitle.showLeftText();
            mViewTitle.setTextLeftColor(getResources().getColor(R.color.color_333333));
            mViewTitle.setLeftImageResource(R.mipmap.ic_header_back);
        }else{
            mViewTitle.setTextRight(R.string.add_fodder_type);
            mViewTitle.setTextRightColor(getResources().getColor(R.color.colorAccent));
            mViewTitle.setOnClickRightTextListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAddFodderDialog();
                }
            });
        }
        // The adapter is created only once. A later onNewIntent only updates its work-intent mode.
        if(adapter == null){
            adapter = new FodderCenterAdapter(this);
            mRecyclerViewFodderCenter.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerViewFodderCenter.setAdapter(adapter);
        }
        adapter.setWorkIntentFrom(fromWorkIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData means the list is fetched again every time the
        // screen returns to the foreground.
        loadFodderTypes();
    }

    protected void loadFodderTypes() {
        StatusLayout.getInstance((Object) this).showLoading();
        // Both paging values are sent as strings. With the fixed fields, that is "0" and "500".
        getPresenter().loadFodderCenter(UserSession.getUser().getMemberNoMerchant(), UserSession.getUser().getMemberNoGuid(), UserSession.getUser().getShopNo(),
                UserSession.getUser().getShopType(), String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CallbackRegistry.getInstance().unregister(getClass().getName());
    }

    @Override
    public void onAttached() {
        // When CallbackRegistry calls this screen's callback, the screen closes.
        finish();
    }

    /*添加素材分类*/
    private void showAddFodderDialog() {

        BaseDialog baseDialog = new BaseDialog(this, R.layout.dialog_add_fodder) {
            @Override
            public void bindContent(DialogViewHolder holder) {
                final EditText editText = (EditText) holder.getView().findViewById(R.id.edit_fodder);
                holder.setOnClickListener(R.id.txt_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String fodderName = editText.getText().toString().trim();
                        // The name is trimmed and must be 1 to 12 characters. A 13-character name
                        // shows the length toast and leaves the dialog open.
                        if (TextUtils.isEmpty(fodderName)) {
                            ToastUtil.showLongAppToastRes(R.string.error_input_empty);
                        } else if (fodderName.length() > 12) {
                            ToastUtil.showToast(TodayTaskFodderCenterActivity.this, getString(R.string.fodder_type_title_length));
                        } else {
                            // The dialog closes before the request, and the list shows loading
                            // until onFodderTypeAdded or showMessage answers.
                            dismiss();
                            StatusLayout.getInstance((Object) TodayTaskFodderCenterActivity.this).showLoading();
                            getPresenter().addFodderType(UserSession.getUser().getMemberNoMerchant(), UserSession.getUser().getMemberNameGuid(),
                                    UserSession.getUser().getMemberNoGuid(), fodderName);
                        }
                    }
                });
                holder.setOnClickListener(R.id.txt_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }
        };
        baseDialog.matchWidth().showAtBottom()
                .setCancelable(true).setCanceledOnTouchOutside(true).show();
        AndroidUtils.toggleSoftInputForDialog(this, BaseDialog.getDialog());
    }

    @Override
    public void onFodderTypeAdded() {
        if (!isFinishing()) {
            // hide() is followed at once by loadFodderTypes, which shows the loading view again
            // for the refreshed list.
            StatusLayout.getInstance((Object) TodayTaskFodderCenterActivity.this).hide();
            loadFodderTypes();
        }
    }

    @Override
    public void showFodderCenter(FodderCenterInfo data) {
        if (!isFinishing()) {
            // A null result, null rows or an empty row list all count as no types. They show the
            // add-type prompt rather than an error.
            if (data != null && data.getRows() != null && data.getRows().size() > 0) {
                StatusLayout.getInstance((Object) TodayTaskFodderCenterActivity.this).hide();
                adapter.setFodderTypes(data.getRows());
                // noWx, iFlag and memberNo are the values read from the latest intent.
                adapter.setUserInfo(noWx, iFlag, memberNo);
            } else {
                showEmptyState(true);
            }
        }
    }

    @Override
    public void showError(String message) {
        if (!isFinishing()) {
            // The message is not used. Any load error shows the load-failed state with a reload
            // button.
            showEmptyState(false);
        }
    }

    @Override
    public void showMessage(String message) {
        if (!isFinishing()) {
            StatusLayout.getInstance((Object) TodayTaskFodderCenterActivity.this).hide();
            // An empty message falls back to the add-type-failed text.
            ToastUtil.showLongAppToast(TextUtils.isEmpty(message) ? getString(R.string.add_fodder_type_fail) : message);
        }
    }

    /**
     * true shows the no-types prompt, whose button opens the add dialog. false shows load-failed,
     * whose button reloads the list. Both use the same image.
     */
    private void showEmptyState(boolean potNoFodder) {
        if (potNoFodder) {
            StatusLayout.getInstance((Object) this).setErrorImage(R.mipmap.icon_empty_data);
            StatusLayout.getInstance((Object) this).setErrorText(R.string.tip_fodder_center);
            StatusLayout.getInstance((Object) this).setRetryText(R.string.fodder_type_add);
            StatusLayout.getInstance((Object) this).setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAddFodderDialog();
                }
            });
        } else {
            StatusLayout.getInstance((Object) this).setErrorImage(R.mipmap.icon_empty_data);
            StatusLayout.getInstance((Object) this).setErrorText(R.string.load_failed);
            StatusLayout.getInstance((Object) this).setRetryText(R.string.llib_reload);
            StatusLayout.getInstance((Object) this).setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadFodderTypes();
                }
            });
        }
        StatusLayout.getInstance((Object) this).showError();
    }
}
