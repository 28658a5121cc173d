/*
 * Lets the user search their clients, switching between a search-history list stored through
 * SearchDBHelper and server results. Setup shows history in select mode and calls
 * searchClients(true), which asks the presenter to refresh those history clients by member number.
 * Typed searches go through searchClients(false). The presenter replies through onSearchSuccess or
 * onSearchError, and the firstLoad flag decides whether a successful reply keeps history mode or
 * switches to result mode. Tapping a row opens client details and records the client in history.
 * The option button chats, calls or deletes a history entry according to its tag.
 */
package com.zaldalin.jm.ui.client.search;

import android.content.Intent;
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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lj.common.util.AndroidUtils;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.im.caller.ImCaller;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.SearchClientDetailInfo;
import com.zaldalin.jm.bean.SearchClientInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.db.SearchDBHelper;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.client.clientinfo.ClientInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchClientActivity extends BaseActivity<SearchClientPresenter, MemberApi2> implements SearchClientContract.SearchClientView {
    private String logTag = "SearchClientActivity";
    private List<SearchClientDetailInfo> clients = new ArrayList<>();
    /**
     * Stays true until the first server reply, or until setup finds the history empty; while true,
     * a successful reply keeps history mode showing.
     */
    private boolean firstLoad = true;
    private SearchClientAdapter adapter;
    @BindView(R.id.et_group_head_search)
    EditText mSearchEt;
    @BindView(R.id.tv_search_back)
    TextView mBackTv;
    @BindView(R.id.ll_search)
    LinearLayout mSearchTv;
    @BindView(R.id.ll_search_root)
    LinearLayout mSearchRootLl;
    @BindView(R.id.recy_search_result)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_client;
    }

    /**
     * Nothing to prepare here; all setup happens in initListeners.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // History is loaded before the adapter is built, so stored clients show while the refresh
        // request runs.
        clients = SearchDBHelper.queryAllSearchClients();
        adapter = new SearchClientAdapter(clients);
        adapter.setSelectMode(true);
        mSearchRootLl.setVisibility(View.VISIBLE);
        mRecyclerView.setAdapter(adapter);

        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box drops back to history; non-empty text waits for the search key
                // or the search button.
                if (TextUtils.isEmpty(s)) {
                    showHistory();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                SearchClientDetailInfo client = (SearchClientDetailInfo) baseQuickAdapter
                        .getData().get(position);
                Intent intent = new Intent(SearchClientActivity.this, ClientInfoActivity.class);
                intent.putExtra("memberNo", client.getMemberNo());
                intent.putExtra("mobile", client.getMobile());
                intent.putExtra("noWx", client.getNoWx());
                // Opening a client also adds it to the search history.
                SearchDBHelper.addClients(client);

                // An empty memberNoGm extra marks the client as the current user's own; otherwise
                // the owning guide's number is passed on.
                if (UserSession.getUser().getMemberNoGuid()
                        .equals(client.getMemberNoGm())) {
                    intent.putExtra("memberNoGm", "");
                } else {
                    intent.putExtra("memberNoGm", client.getMemberNoGm());
                }

                SearchClientActivity.this.startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                SearchClientDetailInfo client = (SearchClientDetailInfo) baseQuickAdapter
                        .getData().get(position);
                if (view.getId() == R.id.tv_client_manager_option) {
                    // Tag 1, set when getNoWx is non-empty, opens chat and records the client in
                    // history. Tag 2 places a call. Any other tag, which is 4 in history mode,
                    // deletes the entry from the database and from the list.
                    if ((Integer) view.getTag() == 1) {
                        SearchDBHelper.addClients(client);
                        ImCaller.openChat(SearchClientActivity.this, client.getNoWx());

                    } else if ((Integer) view.getTag() == 2) {
                        AndroidUtils.callPhone(SearchClientActivity.this, client.getMobile());

                    } else {
                        SearchDBHelper.deleteClient(client);
                        baseQuickAdapter.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action key starts a typed search, and returning true consumes
                // it; other keys fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchClients(false);

                    return true;
                }
                return false;
            }
        });

        // firstLoad is true at this point, so the initial call refreshes history instead of
        // reading the text box.
        searchClients(firstLoad);
    }

    private void searchClients(boolean isReload) {
        // IDs are built by prepending, so history A, B gives "B,A,". Null entries are skipped, and
        // an empty history sends no request and leaves history mode to the first search.
        if (isReload) {
            String memberNos = "";
            int dataSize = clients.size();
            Logger.d(logTag, "=dataSize=" + dataSize);
            for (int i = 0; i < dataSize; i++) {
                SearchClientDetailInfo bean = clients.get(i);
                if (bean != null) {
                    memberNos = bean.getMemberNo() + "," + memberNos;
                }
            }
            Logger.d(logTag, "=memberNoList=" + memberNos);
            if (dataSize < 1) {
                firstLoad = false;
                return;
            }
            // The keyword argument is empty here, so the comma-joined IDs alone choose which
            // clients come back.
            getPresenter().searchClient(UserSession.getUser()
                    .getMemberNoGuid(), UserSession.getUser()
                    .getMemberNoMerchant(), UserSession.getUser().getShopNo(), "", memberNos, "0", "500");
        } else {
            // Input that is only whitespace counts as empty: it shows history and a prompt toast
            // instead of sending a request.
            String listContent = mSearchEt.getText().toString().trim();
            if (!TextUtils.isEmpty(listContent)) {
                getPresenter().searchClient(UserSession.getUser()
                        .getMemberNoGuid(), UserSession.getUser()
                        .getMemberNoMerchant(), UserSession.getUser().getShopNo(), listContent, "", "0", "500");
            } else {
                showHistory();
                ToastUtil.showToast(this, getResources().getString(R.string.search_msg));
            }
        }
    }

    /**
     * Rereads history from the database each time, so deletions and new entries appear. Select
     * mode is set before setNewData so the redraw uses it.
     */
    private void showHistory() {
        adapter.setSelectMode(true);
        mSearchRootLl.setVisibility(View.VISIBLE);
        clients = SearchDBHelper.queryAllSearchClients();
        adapter.setNewData(clients);
    }

    @Override
    public void onSearchSuccess(SearchClientInfo info) {
        // A null or empty result shows a toast and falls back to history.
        if (info.getRows() == null || info.getRows().size() <= 0) {
            ToastUtil.showLongAppToastRes(R.string.error_search_empty);
            showHistory();
        } else {
            // After the first load, results take the adapter out of select mode, hide the history
            // root and close the keyboard. The first load keeps history mode and only swaps in the
            // refreshed rows.
            if (!firstLoad) {
                AndroidUtils.hideKeyboard(this);
                adapter.setSelectMode(false);
                mSearchRootLl.setVisibility(View.GONE);
            }

            clients = info.getRows();
            adapter.setNewData(clients);
        }

        // Cleared on every successful reply, so only the initial refresh is treated as a first
        // load.
        firstLoad = false;
    }

    @Override
    public void onSearchError(String error) {
        // The error message is shown and the screen returns to history.
        ToastUtil.showToast(this, error);
        showHistory();
    }

    @OnClick({R.id.ll_search, R.id.tv_search_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                searchClients(false);
                break;
            case R.id.tv_search_back:
                finish();
                break;
        }
    }
}
