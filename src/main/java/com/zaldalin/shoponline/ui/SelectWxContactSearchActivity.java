/*
 * Searches contacts by keyword as the user types and returns the tapped one to the caller. Text
 * changes call search, which hands the trimmed keyword to the ContactSearchPresenter made through
 * providePresenter. The presenter answers through showResults or showMessage, which fill the
 * adapter or switch to the empty tip. A tap on a result hides the keyboard and finishes with
 * result code 110, with the contact as a Serializable extra under KEY_SELECT_WX_CONTACT.
 */
package com.zaldalin.shoponline.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.LoadingDialog;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;
import com.lj.mvp.view.support.BaseAppCompatActivity;
import com.zaldalin.jm.R;
import com.zaldalin.shoponline.adapter.WxContactSearchAdapter;
import com.zaldalin.shoponline.contract.SearchContract;
import com.zaldalin.shoponline.contact.ContactSearchPresenter;

import java.util.List;

/**
 * 选择联系人页面
 */
public class SelectWxContactSearchActivity extends BaseAppCompatActivity implements SearchContract.SearchView {

    private Unbinder unbinder;
    @BindView(R.id.recycler_contact)
    RecyclerView mRecyclerContact;
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.txt_empty_tip)
    TextView mTxtEmptyTip;

    /**
     * Created once in initViews and kept for the activity's life; the text watcher and both
     * presenter callbacks all work on this one adapter.
     */
    private WxContactSearchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_so_select_wx_contact_search);
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        if (adapter == null) {
            adapter = new WxContactSearchAdapter(this);
        }
        mRecyclerContact.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerContact.setAdapter(adapter);
        mTxtEmptyTip.setVisibility(View.GONE);
        mRlSearch.setVisibility(View.VISIBLE);
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted, so 0 means text was only
                // removed. The list and empty tip reset, but afterTextChanged still searches if
                // text remains: deleting one letter of ab clears the list and then searches for a.
                if (count == 0) {
                    adapter.clearContacts();
                    mTxtEmptyTip.setVisibility(View.GONE);
                    mRlSearch.setVisibility(View.VISIBLE);
                } else {
                    search();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // After any edit that leaves text in the field, a search follows. An empty field,
                // as after img_del, leads to none.
                if (editable.length() > 0) {
                    search();
                }
            }
        });

        mEditSearch.setFocusable(true);
        mEditSearch.setFocusableInTouchMode(true);
        mEditSearch.requestFocus();
        adapter.setOnItemClickListener(new WxContactSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, WxContactInfo item) {
                // The keyboard is hidden using the tapped view's window token before the activity
                // finishes.
                hideKeyboard(view);
                returnContact(item);
            }
        });
    }

    private void returnContact(WxContactInfo contact) {
        Intent intent = new Intent();
        intent.putExtra("KEY_SELECT_WX_CONTACT", contact);
        // 110 is the code that SelectWxContactActivity.onActivityResult checks for.
        setResult(110, intent);
        finish();
    }

    private void hideKeyboard(View view) {
        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow is called only while the input method is active.
        if(im.isActive()) {
            im.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void search() {
        // Trimmed, so a keyword of only spaces counts as empty and shows the hint toast instead of
        // starting a search.
        String keyword = mEditSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showShortAppToastRes(R.string.hint_contact_search);
        } else {
            ((SearchContract.SearchPresenter) getPresenter()).search(keyword);
        }
    }

    private void showEmptyTip() {
        mTxtEmptyTip.setVisibility(View.VISIBLE);
        mRlSearch.setVisibility(View.GONE);
    }

    @Override
    public void showResults(List<WxContactInfo> contacts) {
        // Nothing is done once the activity is finishing, not even dismissing the loading dialog.
        if (!isFinishing()) {
            LoadingDialog.dismiss();
            // A null or empty list is treated as no match and swaps the list area for the empty
            // tip.
            if (contacts != null && contacts.size() > 0) {
                mTxtEmptyTip.setVisibility(View.GONE);
                mRlSearch.setVisibility(View.VISIBLE);
                adapter.setContacts(contacts);
            } else {
                showEmptyTip();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        if (!isFinishing()) {
            LoadingDialog.dismiss();
            // The message text is not shown; every failure gives the same string resource.
            ToastUtil.showShortAppToastRes(R.string.error_search);
        }
    }

    @OnClick({R.id.img_del, R.id.txt_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_del:
                // Clearing the text fires onTextChanged with count 0, which empties the list and
                // shows the search area again.
                mEditSearch.setText("");
                break;
            case R.id.txt_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public MvpView provideView() {
        // getView returns this activity, so the presenter reports to showResults and showMessage
        // here.
        return getView();
    }

    public SearchContract.SearchPresenter createPresenter() {
        return new ContactSearchPresenter();
    }

    public SearchContract.SearchView getView() {
        return this;
    }

    @Override
    public MvpPresenter providePresenter() {
        // Returns a new ContactSearchPresenter on each call. search reaches the presenter through
        // getPresenter and casts it to SearchContract.SearchPresenter.
        return createPresenter();
    }
}
