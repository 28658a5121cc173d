/*
 * Shows one staff member's work for the day and lets the manager edit extra-task counts and send
 * on the unfinished tasks. initData takes the member's summary from the intent, and afterBind asks
 * the presenter for the detail. showDetail stores the detail and calls bindData, which fills the
 * header and the three lists. The extra-task list has a two-step edit cycle: the edit label turns
 * edit mode on, count changes from the adapter are written into otherTaskList, and a second click
 * posts the list. onSaveSuccess turns edit mode off. The send button posts the number of
 * unfinished tasks and waits behind a loading dialog.
 */
package com.zaldalin.jm.ui.today.manage;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomFitListView;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.LoadingDialog;
import com.lj.common.widget.StatusLayout;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.ManageWorkDetailInfo;
import com.zaldalin.jm.bean.ManagerItemWrokInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.today.manage.adpter.ComWorkAdapter;
import com.zaldalin.jm.ui.today.manage.adpter.ErrorWorkAdapter;
import com.zaldalin.jm.ui.today.manage.adpter.OtherTaskAdapter;
import com.zaldalin.jm.ui.today.manage.contract.ManageDetailContract;
import com.zaldalin.jm.ui.today.manage.presenter.ManageDetailPresenter;
import com.zaldalin.jm.view.CircleImageView;

import java.util.ArrayList;

public class TodayManageWorkDetailActivity extends BaseActivity<ManageDetailPresenter, MerchantApi>
        implements ManageDetailContract.ManageDetailView, OtherTaskAdapter.OnCountChangeListener {

    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    @BindView(R.id.img_photo)
    CircleImageView imgPhoto;
    @BindView(R.id.txt_name)
    TextView mTxtName;
    @BindView(R.id.txt_score_normal)
    TextView mTxtScoreNormal;
    @BindView(R.id.list_com_normal)
    CustomFitListView mListComNormal;
    @BindView(R.id.txt_com_other_edit)
    TextView mTxtComOtherEdit;
    @BindView(R.id.list_com_other)
    CustomFitListView mListComOther;
    @BindView(R.id.tv_follow_error_num)
    TextView mTxtFollowErrorNum;
    @BindView(R.id.list_com_error)
    CustomFitListView mListComError;
    @BindView(R.id.btn_send)
    Button mBtnSend;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.rl_main_work)
    RelativeLayout mRlMain;
    @BindView(R.id.rl_other_work)
    RelativeLayout mRlOther;
    @BindView(R.id.rl_error_work)
    RelativeLayout mRlError;

    private ComWorkAdapter workAdapter;
    private OtherTaskAdapter otherAdapter;
    private ErrorWorkAdapter errorAdapter;

    /**
     * Summary passed in by the caller. It supplies the shop, merchant and member numbers for each
     * request, and the name and photo for the header.
     */
    private ManagerItemWrokInfo workInfo;
    /**
     * Set only when showDetail receives a non-null detail. The send button checks it for null
     * before use.
     */
    private ManageWorkDetailInfo detailInfo;
    private ArrayList<ManageWorkDetailInfo.OtherTaskList> otherTaskList;
    /**
     * True from the first click on the edit label until a successful save. It is passed to the
     * adapter each time its tasks are set.
     */
    private boolean editing = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_manage_work_detail;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // The summary is read from the extras under the managerItemWrokInfo key. Without it
            // the screen closes.
            workInfo = (ManagerItemWrokInfo) getIntent().getExtras().getSerializable("managerItemWrokInfo");
        }
        if (workInfo == null) {
            finish();
        }
    }

    @Override
    protected void initListeners() {
        // The click listener passed to attach runs afterBind again, so the status layout's retry
        // reloads the detail.
        StatusLayout.getInstance((Object) this).attach(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                afterBind();
            }
        });
        mViewTitle.setTextCenter(R.string.work_manage);
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // One null check guards all three adapters, because they are created together.
        if (workAdapter == null) {
            workAdapter = new ComWorkAdapter(this);
            mListComNormal.setAdapter(workAdapter);

            // The activity is passed twice: once as the context, and once as the
            // OnCountChangeListener that receives count edits.
            otherAdapter = new OtherTaskAdapter(this,this);
            mListComOther.setAdapter(otherAdapter);

            errorAdapter = new ErrorWorkAdapter(this);
            mListComError.setAdapter(errorAdapter);
        }
    }

    @Override
    protected void afterBind() {
        StatusLayout.getInstance((Object) this).showLoading();
        getPresenter().loadDetail(workInfo.getShopNo(), workInfo.getMerchantNo(), workInfo.getMemberNoGm(), workInfo.getMemberNameGm());
    }

    private void bindData() {
        mTxtName.setText(workInfo.getMemberNameGm());
        Glide.with(this)
                .load(UserSession.resolveUrl(workInfo.getHeadAddress()))
                .dontAnimate()
                .placeholder(R.mipmap.icon_photo_default_round)
                .error(R.mipmap.icon_photo_default_round)
                .into(imgPhoto);
        // The average score is turned into text before formatting. The error count goes into
        // follow_exception_num as it is.
        mTxtScoreNormal.setText(String.format(getString(R.string.com_progress), String.valueOf(detailInfo.getAvgWorkScore())));
        mTxtFollowErrorNum.setText(String.format(getString(R.string.follow_exception_num), detailInfo.getErrorNum()));

        showWorkTasks(detailInfo);
        // the extra tasks that edit mode, the count change and saving read
        otherTaskList = detailInfo.getOtherWorkTaskList();
        otherAdapter.setTasks(otherTaskList, editing);

        showErrorTasks(detailInfo);
    }

    private void showWorkTasks(ManageWorkDetailInfo detailInfo) {
        // When the main task list is null or empty, the adapter is left untouched.
        if (detailInfo.getWorkTaskList() != null && detailInfo.getWorkTaskList().size() > 0) {
            workAdapter.setTasks(detailInfo.getWorkTaskList());
        }
    }

    private void showErrorTasks(ManageWorkDetailInfo detailInfo) {
        // The unfinished-task section and the send button are shown or hidden together, so sending
        // is offered only when there is something to send.
        if (detailInfo.getOnfinishTaskList() != null && detailInfo.getOnfinishTaskList().size() > 0) {
            errorAdapter.setErrorTasks(detailInfo.getOnfinishTaskList());
            mRlError.setVisibility(View.VISIBLE);
            mBtnSend.setVisibility(View.VISIBLE);
        } else {
            mRlError.setVisibility(View.GONE);
            mBtnSend.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDetail(ManageWorkDetailInfo detailInfo) {
        // A null detail switches the status layout to its error view through showLoadError.
        if (!isFinishing()) {
            StatusLayout.getInstance((Object) this).hide();
            if (detailInfo != null) {
                this.detailInfo = detailInfo;
                bindData();
            } else {
                showLoadError();
            }
        }
    }

    @Override
    public void showLoadFailed() {
        showLoadError();
    }

    @Override
    public void onSaveSuccess() {
        // Hides the loading view that saveOtherTasks showed, then puts the label and the adapter
        // back in read-only mode.
        StatusLayout.getInstance((Object) this).hide();
        ToastUtil.showShortAppToastRes(R.string.set_success);
        editing = false;
        mTxtComOtherEdit.setText(R.string.edit);
        otherAdapter.setTasks(detailInfo.getOtherWorkTaskList(), editing);
    }

    @Override
    public void onSendSuccess() {
        if (!isFinishing()){
            LoadingDialog.dismiss();
            ToastUtil.showShortAppToastRes(R.string.sent_success);
        }
    }

    @Override
    public void showCompleteFailed() {
        if (!isFinishing()) {
            LoadingDialog.dismiss();
            ToastUtil.showShortAppToastRes(R.string.sent_fail);
        }
    }

    @Override
    public void showError(String error) {
        // This only hides the loading view. No message is shown and editing stays on, so a failed
        // save can be retried with the same label.
        StatusLayout.getInstance((Object) this).hide();
    }

    private void showLoadError() {
        StatusLayout.getInstance((Object) this).showError();
    }

    @OnClick({R.id.txt_com_other_edit, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_com_other_edit:
                if (!editing) {
                    editing = true;
                    mTxtComOtherEdit.setText(R.string.save);
                    otherAdapter.setTasks(otherTaskList, editing);
                } else {
                    // While editing, the same label acts as the save button.
                    saveOtherTasks();
                }
                break;
            case R.id.btn_send:
                // The count is sent as text. For example, three unfinished tasks send "3",
                // together with the member, shop member and merchant numbers.
                if (detailInfo != null && detailInfo.getOnfinishTaskList() != null
                        && detailInfo.getOnfinishTaskList().size() > 0) {
                    // The dialog cannot be cancelled. It is dismissed in onSendSuccess or
                    // showCompleteFailed.
                    LoadingDialog.show(this, R.string.wait_and_loading, false);
                    getPresenter().completeTask(
                            detailInfo.getOnfinishTaskList().size() + "",
                            workInfo.getMemberNoGm(),
                            UserSession.getUser().getMemberNoShop(),
                            workInfo.getMerchantNo());
                }
                break;
            default:
                break;
        }
    }

    private void saveOtherTasks() {
        StatusLayout.getInstance((Object) this).showLoading();
        /**save other work*/
        JsonObject object = new JsonObject();
        // Counts entered in edit mode are already in otherTaskList through onCountChanged, so
        // serializing the list sends them. A null list is sent as an empty array under
        // doOtherFinishWorkList.
        object.add("doOtherFinishWorkList", new Gson().toJsonTree(otherTaskList != null ? otherTaskList
                : new ArrayList<ManageWorkDetailInfo.OtherTaskList>()).getAsJsonArray());
        getPresenter().saveWork(object);
    }

    @Override
    public void onCountChanged(int position, String count) {
        // position indexes otherTaskList. count has to be a decimal integer, because
        // Integer.parseInt throws NumberFormatException otherwise.
        otherTaskList.get(position).numFinish = Integer.parseInt(count);
    }
}
