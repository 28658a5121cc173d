/*
 * Lists consumption records for the session user's merchant, shop and member. initListeners sets
 * up the title bar and then loadRecords, which installs a new adapter and asks the presenter for
 * one page. The presenter answers through showRecords, which either fills the list or shows the
 * empty hint.
 */
package com.zaldalin.jm.ui.scancoupons;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lj.common.widget.CustomTitleBar;
import com.umeng.socialize.utils.ContextUtil;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.ConsumRecordItem;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;

import java.util.List;

public class ConsumerRecordActivity extends BaseActivity<ConsumerRecordPresenter,MerchantApi>
		implements ConsumerRecordContract.View2 {
	@BindView(R.id.im_view_title)
	CustomTitleBar mCustomTitleBar;
	@BindView(R.id.rv_conusmer_list)
	RecyclerView mRecyclerView;
	@BindView(R.id.rl_hint_view)
	RelativeLayout mHintView;
	@BindView(R.id.loaddata_view)
	LinearLayout loadDataView;

	/**
	 * Created in loadRecords before the request goes out, so it exists by the time showRecords
	 * runs.
	 */
	private ConsumerRecordAdapter adapter;

	/**
	 * Nothing in this class changes it, so each load asks for page 0.
	 */
	private int pageIndex = 0;
	/**
	 * Static, so the value is shared by every instance of this screen.
	 */
	public static int pageSize = 10;//每页数量

	@Override
	protected int getLayoutId() {
		return R.layout.activity_consumer_record;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListeners() {
		initTitleBar();
		loadRecords();
	}

	private void loadRecords() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(ContextUtil.getContext()));
		adapter = new ConsumerRecordAdapter(ConsumerRecordActivity.this);
		mRecyclerView.setAdapter(adapter);

		// The merchant number, shop number and member GUID all come from the current session user.
		getPresenter().loadRecords(UserSession.getUser().getMemberNoMerchant(),
				UserSession.getUser().getShopNo(),
				UserSession.getUser().getMemberNoGuid(),
				pageIndex, pageSize);
	}

	private void initTitleBar() {
		mCustomTitleBar.setTextLeft(R.string.back);
		mCustomTitleBar.setTextCenter(getString(R.string.consumer_record_title));
		mCustomTitleBar.setLeftImageResource(R.mipmap.icon_back);
		mCustomTitleBar.setOnClickLeftViewListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void showRecords(List<ConsumRecordItem> records) {
		// The records list must be non-null. An empty list shows the hint and hides the list
		// container, leaving the adapter with its previous list.
		if (records.size() > 0) {
			adapter.setRecords(records);
			loadDataView.setVisibility(View.VISIBLE);
			mHintView.setVisibility(View.GONE);
		} else {
			mHintView.setVisibility(View.VISIBLE);
			loadDataView.setVisibility(View.GONE);
		}
	}

	@Override
	public void detach() {
	}
}
