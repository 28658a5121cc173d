/*
 * Runs a search over stored entries and hands the chosen one back to the screen that started it.
 * With an empty field the list shows history loaded through the presenter; typing any text sends
 * the trimmed keyword and the user's merchant member number to the presenter's searchHuaShu. The
 * presenter answers through showHuaShuList, showHistory and showError, which toggle the list
 * container, the empty tip and the "历史记录" header. Tapping an entry saves it through
 * HuaShuDaoManager and finishes with result code 2003, with the entry's content in the "word"
 * extra.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lj.common.util.AndroidUtils;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.LoadingDialog;
import com.lj.im.greendao.manager.HuaShuDaoManager;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.adapter.HistoryAdapter;
import com.lj.im.ui.contract.HuaShuContract;
import com.lj.im.ui.entity.HuaShuInfo;
import com.lj.im.ui.presenter.HuaShuSearchPresenter;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;
import com.lj.mvp.view.support.BaseAppCompatActivity;
import com.zaldalin.jm.R;

import java.util.List;

/**
 * Acts both as the presenter's View2 and as the adapter's delete listener, so both the presenter's
 * callbacks and the history row deletes land on this instance.
 */
public class HuaShuSearchActivity extends BaseAppCompatActivity implements HuaShuContract.View2,HistoryAdapter.OnHistoryDeleteListener {
    private HistoryAdapter adapter;
    @BindView(R.id.recycler_contact)
    RecyclerView mRecyclerContact;
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.rl_search)
    LinearLayout mRlSearch;
    @BindView(R.id.txt_empty_tip)
    TextView mTxtEmptyTip;
    @BindView(R.id.txt_contact)
    TextView mTxtContact;

    @Override
    public MvpView getMvpView() {
        return getSearchView();
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        // Returns a new HuaShuSearchPresenter on each call rather than a cached one.
        return createPresenter();
    }

    public HuaShuContract.Presenter createPresenter() {
        return new HuaShuSearchPresenter();
    }

    public HuaShuContract.View2 getSearchView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huashu_search);
        ButterKnife.bind(this);
        setupViews();
        // History is requested only after setupViews, because showHistory writes straight into the
        // adapter created there.
        loadHistory();
    }

    private void setupViews() {
        // The adapter is created once and reused if setupViews runs again, so rows already set are
        // not lost to a new instance.
        if (adapter == null) {
            adapter = new HistoryAdapter(this, this);
        }

        mRecyclerContact.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerContact.setAdapter(adapter);
        mTxtEmptyTip.setVisibility(View.GONE);
        mRlSearch.setVisibility(View.VISIBLE);
        // Search, Go and Next on the keyboard all start a search and report the action as
        // consumed; any other action returns false and keeps the keyboard's default handling.
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean isHandled = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                    case EditorInfo.IME_ACTION_GO:
                    case EditorInfo.IME_ACTION_NEXT:
                        searchKeyword();
                        isHandled = true;
                        break;


                }
                return isHandled;
            }
        });

        mEditSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // An empty field resets the list to the history; any other edit runs the search.
                if (s.length() == 0) {
                    adapter.clear();
                    mTxtContact.setVisibility(View.VISIBLE);
                    mTxtContact.setText("历史记录");
                    mTxtEmptyTip.setVisibility(View.GONE);
                    mRlSearch.setVisibility(View.VISIBLE);
                    loadHistory();
                } else {
                    searchKeyword();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after the edit is applied, so the keyword read by searchKeyword already
                // includes the new characters; an empty field is left to onTextChanged.
                if (s.length() > 0) {
                    searchKeyword();
                }
            }
        });

        mEditSearch.setFocusable(true);
        mEditSearch.setFocusableInTouchMode(true);
        mEditSearch.requestFocus();

        // Tapping a row, whether it came from history or from a search, stores it as history and
        // then closes the screen with it as the result.
        adapter.setOnItemClickListener(new HistoryAdapter.OnHistoryItemClickListener() {
            @Override
            public void onItemClick(View view, HuaShuInfo info) {
                ///入库
                HuaShuDaoManager.insertHuaShuInfo(info);
                Intent intent = new Intent();
                // The extra is set only for non-empty content, so a caller reading "word" must
                // allow for it being absent.
                if(!TextUtils.isEmpty(info.getContent())){
                    intent.putExtra("word", info.getContent());
                }

                // The caller tells this result apart by code 2003; the keyboard is hidden before
                // finish so it does not stay open over the previous screen.
                setResult(2003, intent);
                AndroidUtils.hideKeyboard(HuaShuSearchActivity.this);
                finish();
            }
        });
    }

    /**
     * Passes an empty string to the presenter's loadHistory; nothing here filters the history by
     * the current text.
     */
    private void loadHistory() {
        ((HuaShuContract.Presenter) getPresenter()).loadHistory("");
    }

    @Override
    public void showHuaShuList(List<HuaShuInfo> infos) {
        // A reply can arrive after the screen has started closing, so it is dropped then, before
        // the dialog or views are touched.
        if (isFinishing()) {
            return;
        }
        LoadingDialog.dismiss();

        // A null list and an empty list both end in showEmptyTip, which hides the whole list
        // container.
        if (infos != null && infos.size() > 0) {
            mTxtEmptyTip.setVisibility(View.GONE);
            mRlSearch.setVisibility(View.VISIBLE);
            mTxtContact.setVisibility(View.GONE);
            // The adapter gets false here and true from showHistory, which is how the two list
            // modes differ at this call.
            adapter.setData(infos, false);
        } else {
            showEmptyTip();
        }
    }

    @Override
    public void showHistory(List<HuaShuInfo> infos) {
        mRlSearch.setVisibility(View.VISIBLE);
        mTxtContact.setVisibility(View.VISIBLE);
        mTxtContact.setText("历史记录");
        adapter.setData(infos, true);
    }

    private void searchKeyword() {
        // The text is trimmed, so a field of only spaces counts as empty and shows the hint toast
        // instead of searching.
        String keyword = mEditSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showShortAppToastRes(R.string.hint_contact_search);
        } else {
            ((HuaShuContract.Presenter) getPresenter()).searchHuaShu(keyword, ImUiManager.getUserInfo().getMemberNoMerchant());
        }
    }

    private void showEmptyTip() {
        mTxtEmptyTip.setVisibility(View.VISIBLE);
        mRlSearch.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        if (!isFinishing()) {
            LoadingDialog.dismiss();
            ToastUtil.showShortAppToastRes(R.string.error_search);
        }
        // The header label is made visible even when the screen is finishing.
        mTxtContact.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.img_del)
    public void onDelClicked(View view) {
        // Clearing the text fires onTextChanged with length 0, which empties the adapter and
        // reloads history.
        mEditSearch.setText("");
    }

    @OnClick(R.id.txt_cancel)
    public void onCancelClick() {
        finish();
    }

    @Override
    public void onHistoryDelete(HuaShuInfo info) {
        // The row is deleted from storage first and then history is reloaded, so the list is
        // rebuilt from what remains.
        HuaShuDaoManager.deleteItemHuaShuHistory(info);
        loadHistory();
    }
}
