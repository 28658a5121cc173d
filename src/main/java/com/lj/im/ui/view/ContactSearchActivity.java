/*
 * Contact search screen. Text typed into the search box is trimmed and passed to a
 * ContactSearchPresenter. Its results come back through showSearchResults or showError, which
 * either fill a ContactAdapter3 list or show an empty-result tip. The launching intent's "flag"
 * extra decides what a tap on a result does: with 1, the contact's number is returned to the
 * caller and the screen closes; otherwise a chat with that contact opens. ButterKnife binds the
 * view fields in onCreate, and initView relies on them, so binding must come first.
 */
package com.lj.im.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.LoadingDialog;
import com.lj.im.R;
import com.lj.im.R2;
import com.lj.im.ui.adapter.ContactAdapter3;
import com.lj.im.ui.contract.WxContactSearchContract;
import com.lj.im.ui.presenter.ContactSearchPresenter;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;
import com.lj.mvp.view.support.BaseAppCompatActivity;

import java.util.List;

/**
 * @description： 好友搜索页面
 */
public class ContactSearchActivity extends BaseAppCompatActivity
        implements WxContactSearchContract.View2 {

    @BindView(R2.id.recycler_contact)
    RecyclerView mRecyclerContact;
    @BindView(R2.id.edit_search)
    EditText mEditSearch;
    @BindView(R2.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R2.id.txt_empty_tip)
    TextView mTxtEmptyTip;

    private ContactAdapter3 adapter;

    /**
     * Stays -1 when there is no intent or no "flag" extra; only the value 1 switches taps to
     * returning a result.
     */
    int flag = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_search);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            flag = intent.getIntExtra("flag", -1);
        }
        initView();
    }

    private void initView() {
        // The adapter is created once and reused if initView runs again.
        if (adapter == null) adapter = new ContactAdapter3(this);

        mRecyclerContact.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerContact.setAdapter(adapter);

        // The screen starts with the results area shown and the empty tip hidden; showEmptyTip
        // swaps the two.
        mTxtEmptyTip.setVisibility(View.GONE);
        mRlSearch.setVisibility(View.VISIBLE);

        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handle = false;
                // Search, next and go actions each run a search and return true to consume the
                // action; any other action returns false and keeps its default handling.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                    case EditorInfo.IME_ACTION_NEXT:
                    case EditorInfo.IME_ACTION_GO:
                        search();
                        handle = true;
                        break;
                }
                return handle;
            }
        });

        mEditSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters the edit inserted, so a pure deletion gives 0.
                // In that case the list is cleared and the tip reset, even if text remains, and no
                // search runs here.
                if (count == 0) {
                    adapter.clear();
                    mTxtEmptyTip.setVisibility(View.GONE);
                    mRlSearch.setVisibility(View.VISIBLE);
                } else {
                    search();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    search();
                }
            }
        });

        mEditSearch.setFocusable(true);
        mEditSearch.setFocusableInTouchMode(true);
        // Focus is requested so the search box is active when the screen opens.
        mEditSearch.requestFocus();

        adapter.setItemListener(new ContactAdapter3.ContactItemListener() {
            @Override
            public void onItemClick(View v, WxContactInfo contactInfo) {
                // With flag 1, the caller gets result code 1001 and the contact's number under
                // "selected_card_nowx".
                if (flag == 1) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.putExtra("selected_card_nowx", contactInfo.getNoWx());
                    intent.putExtras(bundle);
                    setResult(1001, intent);
                    finish();
                } else {
                    ChatContentActivity.start(ContactSearchActivity.this, contactInfo.getNoWx());
                }
            }
        });
    }

    @Override
    public void showSearchResults(List<WxContactInfo> users) {
        // Results that arrive after the screen has started finishing are ignored, so no views of a
        // closing activity are touched.
        if (!isFinishing()) {
            LoadingDialog.dismiss();
            // A null or empty list shows the empty tip and hides the results area; the adapter
            // keeps its previous data in that case.
            if (users == null || users.size() <= 0) {
                showEmptyTip();
            } else {
                mTxtEmptyTip.setVisibility(View.GONE);
                mRlSearch.setVisibility(View.VISIBLE);
                adapter.setData(users);
            }
        }
    }

    private void search() {
        // The query is trimmed, so input of only spaces counts as empty and shows the search hint
        // toast instead of reaching the presenter.
        String keywords = mEditSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keywords)) {
            ToastUtil.showShortAppToastRes(R.string.hint_contact_search);
        } else {
            ((WxContactSearchContract.Presenter) getPresenter()).searchContacts(keywords);
        }
    }

    private void showEmptyTip() {
        mTxtEmptyTip.setVisibility(View.VISIBLE);
        mRlSearch.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        if (!isFinishing()) {
            LoadingDialog.dismiss();
            // The presenter's message is not shown; a fixed error string is used instead.
            ToastUtil.showShortAppToastRes(R.string.error_search);
        }
    }

    @OnClick(R2.id.img_del)
    public void onDelClicked(View view) {
        // Clearing the text fires the text watcher with no inserted characters, which empties the
        // list and restores the default view.
        mEditSearch.setText("");
    }

    @OnClick(R2.id.txt_cancel)
    public void onCancelClick() {
        finish();
    }

    /************************************************************************************************************************************************************************************************************
     *                                        override
     ************************************************************************************************************************************************************************************************************/
    @Override
    public MvpView getMvpView() {
        return getContractView();
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        // Returns a new ContactSearchPresenter on every call.
        return createPresenter();
    }

    public WxContactSearchContract.Presenter createPresenter() {
        return new ContactSearchPresenter();
    }

    public WxContactSearchContract.View2 getContractView() {
        // The activity itself is the contract view the presenter reports to.
        return this;
    }

}
