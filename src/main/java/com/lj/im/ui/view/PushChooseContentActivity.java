/*
 * Lets the user pick contacts from a list or a search box, and keeps a horizontal strip of picked
 * contacts and the send button's count in step with the selection. Contacts for the signed-in
 * member come from the local greenDAO table. When that table has no rows, they come from
 * ChatContactRepository instead. Non-blank search text goes to the presenter, which answers
 * through showSearchResults or showError. ShareContactAdapter holds the selection: its selection
 * listener adds to or removes from HeadContactAdapter, and clicks in the head strip deselect back
 * in ShareContactAdapter.
 */
package com.lj.im.ui.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.LoadingDialog;
import com.lj.common.widget.dialog.BaseDialog;
import com.lj.common.widget.dialog.DialogViewHolder;
import com.lj.im.greendao.gen.WxContactInfoDao;
import com.lj.im.greendao.manager.ImGreenDaoManager;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.adapter.HeadContactAdapter;
import com.lj.im.ui.adapter.ShareContactAdapter;
import com.lj.im.ui.contract.WxContactSearchContract;
import com.lj.im.ui.entity.SearchContactWrapWxContactEntity;
import com.lj.im.ui.model.ChatContactModel;
import com.lj.im.ui.model.ChatContactRepository;
import com.lj.im.ui.presenter.ContactSearchPresenter;
import com.lj.im.ui.widget.FullyLinearLayoutManager;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;
import com.lj.mvp.view.support.BaseAppCompatActivity;
import com.zaldalin.jm.R;

import java.util.ArrayList;
import java.util.List;

public class PushChooseContentActivity extends BaseAppCompatActivity<WxContactSearchContract.View2, WxContactSearchContract.Presenter> implements
		WxContactSearchContract.View2, ShareContactAdapter.ShareAdapterCallback {

	private final String logTag = "ShareChooseContentActivity";
	private boolean pending;
	/**
	 * Member id taken from ImUiManager's user info in initViews; both loadContacts calls use it to
	 * filter the local contact query.
	 */
	private String memberNoGm = "";

	/**
	 * Result of the latest local query, replaced on every loadContacts call.
	 */
	private List<WxContactInfo> cachedContacts = new ArrayList<>();

	@BindView(R.id.btn_share_send)
	Button btnShare;
	@BindView(R.id.edit_search_contact)
	EditText mEditText;
	@BindView(R.id.recy_local_contact)
	RecyclerView mRecyLocal;
	@BindView(R.id.txt_empty_tip)
	TextView mEmptyText;
	@BindView(R.id.rcy_choose_horizontal)
	RecyclerView mRecyHead;
	HeadContactAdapter headAdapter;
	private ShareContactAdapter contactAdapter;
	/**
	 * After a send click this points at the list returned by contactAdapter.getSelectedContacts(),
	 * not at a separate copy.
	 */
	List<WxContactInfo> selectedContacts = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prepareWindow();
		setContentView(R.layout.activity_share_choose);
		ButterKnife.bind(this);
		initViews();
	}

	private void prepareWindow() {
	}

	/**
	 * Adapters and listeners are wired before the loadContacts call at the end, so the first data
	 * pushed into contactAdapter already reaches the selection listener and the head strip. The
	 * null checks reuse adapters that already exist.
	 */
	private void initViews() {
		memberNoGm = ImUiManager.getUserInfo().getMemberNoGuid();
		if (contactAdapter == null) {
			contactAdapter = new ShareContactAdapter(this);
		}
		if (headAdapter == null) {
			headAdapter = new HeadContactAdapter(this);
		}
		LinearLayoutManager layout = new LinearLayoutManager(this);
		mRecyLocal.setLayoutManager(layout);
		mRecyLocal.setAdapter(contactAdapter);

		FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mRecyHead.setHasFixedSize(true);
		mRecyHead.setLayoutManager(manager);
		mRecyHead.setAdapter(headAdapter);
		// A head click removes the chip, deselects the same contact in the list, then recounts
		// from contactAdapter. A count of 0 restores the default send label; 2 left gives "发送(2)".
		headAdapter.setItemClickListener(new HeadContactAdapter.HeadItemClickListener() {
			@Override
			public void onItemClick(View view, WxContactInfo info, int position) {
				headAdapter.removeItem(position);
				contactAdapter.deselectContact(info);
				int size = contactAdapter.getSelectedContacts().size();
				if (size == 0) {
					btnShare.setText(R.string.send_election);
					selectedContacts.clear();
				} else {
					btnShare.setText("发送(" + size + ")");
				}
			}
		});

		contactAdapter.setItemClickListener(new ShareContactAdapter.ShareItemClickListener() {
		});
		mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			// Only this callback acts. Text that is blank after trimming reloads the full member
			// list with updateContacts and re-shows the list that showEmptyState may have hidden.
			// Any other text starts a presenter search.
			@Override
			public void afterTextChanged(Editable s) {
				if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
					loadContacts(memberNoGm, false);
					mEmptyText.setVisibility(View.GONE);
					mRecyLocal.setVisibility(View.VISIBLE);
				} else {
					searchContacts();
				}
			}
		});
		mEditText.setFocusable(true);
		mEditText.setFocusableInTouchMode(true);
		mEditText.requestFocus();
		contactAdapter.setAdapterCallback(this);
		// Receives the adapter's running count and the toggled entry. A positive count updates the
		// label and makes the head strip visible.
		contactAdapter.setSelectionListener(new ShareContactAdapter.ShareSelectionListener() {
			@Override
			public void onSelectionChanged(int selectedCount, SearchContactWrapWxContactEntity contactEntity) {
				if (selectedCount > 0) {
					btnShare.setText("发送(" + selectedCount + ")");
					mRecyHead.setVisibility(View.VISIBLE);
				} else {
					btnShare.setText(R.string.send_election);
				}
				// A null entry changes only the label; otherwise the entry's selected flag decides
				// whether its contact is added to or removed from the head strip.
				if (contactEntity != null) {
					if (contactEntity.ismIsSelect()) {
						headAdapter.addContact(contactEntity.getmWxContactInfo());
					} else {
						headAdapter.removeContact(contactEntity.getmWxContactInfo());
					}
				}
				Logger.log(logTag, "已选择的数量:" + selectedCount);
			}
		});
		// The first load passes true so the adapter gets setContacts; later loads from the search
		// box pass false and use updateContacts.
		loadContacts(memberNoGm, true);
	}

	@OnClick(R.id.btn_share_send)
	public void onChooseClick(View view) {
		selectedContacts.clear();
		selectedContacts = contactAdapter.getSelectedContacts();
		if (!selectedContacts.isEmpty()) {
			//弹出确认框
			showShareConfirmDialog(selectedContacts);
		} else {
			ToastUtil.showShortAppToast("请选择需要分享的联系人");
		}
	}

	@OnClick(R.id.tv_share_back)
	public void onShareBackClick() {
		finish();
	}

	/**
	 * Builds a dialog from dialog_default_sure in which both the sure and the cancel view just
	 * dismiss it; touching outside or pressing back also closes it.
	 */
	private void showShareConfirmDialog(List<WxContactInfo> contacts) {
		BaseDialog baseDialog = new BaseDialog(this, R.layout.dialog_default_sure) {
			@Override
			public void bindContent(DialogViewHolder holder) {
				holder.setOnClickListener(R.id.tv_sure, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
				holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
			}
		};
		baseDialog.setCanceledOnTouchOutside(true).setCancelable(true).show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (!pending) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Queries WxContactInfo rows whose MemberNoGm equals the given id. A non-empty result goes
	 * straight to the adapter. A null or empty result asks ChatContactRepository for contacts, and
	 * its callback applies the same setContacts or updateContacts choice. In both paths isFrist
	 * picks the method.
	 */
	private void loadContacts(String memberNoGm, boolean isFrist) {
		cachedContacts = ImGreenDaoManager.getInstance().getReadableDaoSession().getWxContactInfoDao().queryBuilder()
				.where(WxContactInfoDao.Properties.MemberNoGm.eq(memberNoGm)).list();
		if (cachedContacts != null && cachedContacts.size() != 0) {
			if (isFrist) {
				contactAdapter.setContacts(cachedContacts);
			} else {
				contactAdapter.updateContacts(cachedContacts);
			}
		} else {
			ChatContactModel.Callback callback = new ChatContactModel.Callback() {
				@Override
				public void success(List<WxContactInfo> contacts) {
					// The remote answer arrives later through the callback, so the adapter is
					// checked before use; failures are ignored and the list stays as it was.
					if (contactAdapter != null) {
						if (isFrist) {
							contactAdapter.setContacts(contacts);
						} else {
							contactAdapter.updateContacts(contacts);
						}
					}
				}

				@Override
				public void fail(String status) {

				}
			};
			new ChatContactRepository(callback).getContactsForShare();
		}
	}

	@Override
	public void showSearchResults(List<WxContactInfo> wxContactInfos) {
		if (isFinishing()) {
			return;
		}
		//显示有搜索结果
		if (wxContactInfos != null && wxContactInfos.size() > 0) {
			mEmptyText.setVisibility(View.GONE);
			mRecyLocal.setVisibility(View.VISIBLE);
			contactAdapter.updateContacts(wxContactInfos);
		} else {
			//显示无搜索结果
			showEmptyState();
		}
	}

	@Override
	public void showError(String errorMessage) {
		if (isFinishing()) {
			return;
		}
		LoadingDialog.dismiss();
		ToastUtil.showShortAppToastRes(R.string.error_search);
	}

	/**
	 * Supplies the presenter; the MVP base gets it through createMvpPresenter, and gets this
	 * activity as the view through getMvpView.
	 */
	public WxContactSearchContract.Presenter createPresenter() {
		return new ContactSearchPresenter();
	}

	public WxContactSearchContract.View2 getContactView() {
		return this;
	}


	/**
	 * Trims the text again before sending it to the presenter.
	 */
	private void searchContacts() {
		String contactText = mEditText.getText().toString().trim();
		if (TextUtils.isEmpty(contactText)) {
			ToastUtil.showShortAppToastRes(R.string.hint_contact_search);
		} else {
			//调用presenter接口
			getPresenter().searchContacts(contactText);
		}
	}

	private void showEmptyState() {
		mEmptyText.setVisibility(View.VISIBLE);
		mRecyLocal.setVisibility(View.GONE);
	}

	@Override
	public MvpView getMvpView() {
		return getContactView();
	}

	@Override
	public MvpPresenter createMvpPresenter() {
		return createPresenter();
	}

	@Override
	public boolean hasHeadSelection() {
		return headAdapter.hasSelection();
	}
}
