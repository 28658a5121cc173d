/*
 * Lets the user search tiny app entries by keyword and returns the tapped entry with result code
 * 1003 under "selected_tiny_app_item", the result TinyAppActivity's onActivityResult expects for
 * request 100. Typing, editor actions and the clear button all lead either to performSearch or to
 * the clearing branch of the text watcher. performSearch trims the text and hands it to the
 * SearchContract presenter. The presenter answers through showResults or showMessage, which switch
 * between the results container and the empty tip.
 */
package com.lj.im.ui.view.tinyapp;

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

import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.LoadingDialog;
import com.lj.im.ui.entity.TinyAppEntity;
import com.lj.im.ui.view.tinyapp.adapter.TinyAppListAdapter;
import com.lj.im.ui.view.tinyapp.contract.SearchContract;
import com.lj.im.ui.view.tinyapp.presenter.TinyAppSearchPresenterImpl;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;
import com.lj.mvp.view.support.BaseAppCompatActivity;
import com.zaldalin.jm.R;

import java.util.List;

public class TinyAppSearchActivity extends BaseAppCompatActivity implements
        SearchContract.SearchView {
    private TinyAppListAdapter searchAdapter;

    @BindView(R.id.recycler_contact)
    RecyclerView mRecyclerContact;
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.txt_empty_tip)
    TextView mTxtEmptyTip;
    @BindView(R.id.txt_contact)
    TextView txtContact;

    @Override
    public MvpView getMvpView() {
        return getSearchView();
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_search);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        txtContact.setText("小程序");

        // Built once; the item listener set below is what ends the screen with the picked entry.
        if (searchAdapter == null) {
            searchAdapter = new TinyAppListAdapter(this);
        }
        searchAdapter.setListener(new TinyAppListAdapter.OnTinyAppItemClickListener() {
            @Override
            public void onItemClick(TinyAppEntity item) {
                Logger.d("TinyAppSearchActivity", "come 69----->" + item);
                Intent i = new Intent();
                i.putExtra("selected_tiny_app_item", item);
                setResult(1003, i);
                finish();
            }
        });
        mRecyclerContact.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerContact.setAdapter(searchAdapter);
        // Starts with the results container shown and the empty tip hidden, the same state the
        // clearing branch restores.
        mTxtEmptyTip.setVisibility(View.GONE);
        mRlSearch.setVisibility(View.VISIBLE);

        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The GO, SEARCH and NEXT keys run a search and consume the event; any other
                // action returns false so the default handling goes ahead.
                if ((actionId == EditorInfo.IME_ACTION_GO)
                        || (actionId == EditorInfo.IME_ACTION_SEARCH)
                        || (actionId == EditorInfo.IME_ACTION_NEXT)) {
                    performSearch();
                    return true;
                } else {
                    return false;
                }
            }
        });

        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A count of zero means the change only removed characters, so the list is
                // cleared. afterTextChanged still runs next and searches again if text remains:
                // deleting one letter from "abc" clears the list and then searches "ab".
                if (count == 0) {//删除清空操作，不执行搜索，清空数据
                    searchAdapter.clear();
                    mTxtEmptyTip.setVisibility(View.GONE);
                    mRlSearch.setVisibility(View.VISIBLE);
                } else {
                    performSearch();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    performSearch();
                }
            }
        });
        mEditSearch.setFocusable(true);
        mEditSearch.setFocusableInTouchMode(true);
        mEditSearch.requestFocus();
    }


    @OnClick(R.id.img_del)
    public void onDelClicked(View view) {
        // Emptying the field goes through the text watcher with a count of 0, which clears the
        // results; afterTextChanged then sees length 0 and skips the search.
        mEditSearch.setText("");
    }

    private void performSearch() {
        String keyword = mEditSearch.getText().toString().trim();
        // Input of only whitespace trims to empty and just shows the hint toast, so the presenter
        // never receives a blank keyword.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showShortAppToastRes(R.string.hint_contact_search);
            return;
        }
        ((SearchContract.SearchPresenter) getPresenter()).search(keyword);
    }

    @Override
    public void showResults(List<TinyAppEntity> list) {
        // Results that arrive after the screen has started finishing are dropped, so no views or
        // dialog are touched.
        if (!isFinishing()) {
            LoadingDialog.dismiss();
            // A null list and an empty list both switch to the empty tip, which hides the results
            // container.
            if (list != null && list.size() > 0) {
                mTxtEmptyTip.setVisibility(View.GONE);
                mRlSearch.setVisibility(View.VISIBLE);
                searchAdapter.setItems(list);
            } else {
                showEmptyTip();
            }
        }
    }

    private void showEmptyTip() {
        mTxtEmptyTip.setVisibility(View.VISIBLE);
        mRlSearch.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String msg) {
        if (!isFinishing()) {
            LoadingDialog.dismiss();
            // The presenter's msg is not shown; every error produces the same fixed toast.
            ToastUtil.showShortAppToastRes(R.string.error_search);
        }
    }

    @OnClick(R.id.txt_cancel)
    public void onCancelClick() {
        finish();
    }

    public SearchContract.SearchPresenter createPresenter() {
        return new TinyAppSearchPresenterImpl();
    }

    public SearchContract.SearchView getSearchView() {
        return TinyAppSearchActivity.this;
    }
}
