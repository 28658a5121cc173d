/*
 * Shows one client's follow-up history: a header with the client's name, last behaviour and needed
 * product taken from the launching intent, and a list of records fetched through the presenter.
 * initData reads the extras, then initListeners fills the header, starts the request and sets up
 * the list. The presenter later answers with showRecords or showError. showRecords hands the same
 * list to the adapter and to the date decoration so their positions agree.
 */
package com.zaldalin.jm.ui.client.clientinfo.history;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.ClientDetailInfo;
import com.zaldalin.jm.bean.HistoryRecordDetailInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryRecordActivity extends BaseActivity<HistoryRecordPresenter, MemberApi2> implements HistoryRecordContract.View2 {

    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    @BindView(R.id.recy_history_record)
    RecyclerView mRecyclerView;
    @BindView(R.id.img_client_manager_icon)
    ImageView mUserIcon;
    @BindView(R.id.tv_client_manager_name)
    TextView mNameTv;
    @BindView(R.id.tv_client_manager_text)
    TextView mContentTv;
    @BindView(R.id.tv_history_need_product)
    TextView mNeedProductTv;
    private HistoryRecordAdapter adapter;
    /**
     * Empty list given to the adapter before any response arrives.
     */
    private List<HistoryRecordDetailInfo> records = new ArrayList<>();
    private String followNo = "";
    private String productName = "";
    private String memberNoGm;
    private HistoryDateDecoration dateDecoration;
    private ClientDetailInfo clientInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_record;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            followNo = getIntent().getStringExtra("i_followNo");
            productName = getIntent().getStringExtra("i_follow_product_name");
            memberNoGm = getIntent().getStringExtra("memberNoGm");
            // The client bean comes as a Serializable extra; if it is absent the header fields are
            // left as the layout defines them.
            clientInfo = (ClientDetailInfo) getIntent().getExtras().getSerializable("i_clientInfo");
        }

    }

    @Override
    protected void initListeners() {
        if (clientInfo != null) {
            mNameTv.setText(clientInfo.getMemberName());
            mContentTv.setText(DateUtils.timeAgo(clientInfo.getBehaviorDate()) + clientInfo.getBehaviorDesc());
            Glide.with(this).load(UserSession.resolveUrl(clientInfo.getHeadAddress())).dontAnimate().error(R.mipmap.icon_photo_default_round).placeholder(R.mipmap.icon_photo_default_round).into(mUserIcon);
            // The product line keeps its layout text when no product name was passed.
            if (!TextUtils.isEmpty(productName)) {
                mNeedProductTv.setText(productName);
            }
        }
        mViewTitle.setTextCenter(getString(R.string.history_follow_record));
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Only starts the request; the result comes back later through the presenter's callback
        // into showRecords.
        loadRecords();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter = new HistoryRecordAdapter(records));
    }

    private void loadRecords() {
        getPresenter().loadRecords(memberNoGm, followNo);
    }

    @Override
    public void showRecords(List<HistoryRecordDetailInfo> records) {
        adapter.setNewData(records);
        // Created once and reused on every later load.
        if (dateDecoration == null) {
            dateDecoration = new HistoryDateDecoration(this, records);
        }
        dateDecoration.setRecords(records);
        // Removing before adding keeps exactly one instance attached, so repeated loads neither
        // stack offsets nor draw each header twice.
        mRecyclerView.removeItemDecoration(dateDecoration);
        mRecyclerView.addItemDecoration(dateDecoration);
    }

    @Override
    public void showError(String message) {
        ToastUtil.showShortAppToast(message);
    }
}
