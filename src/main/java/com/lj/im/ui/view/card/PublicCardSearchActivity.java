/*
 * Searches public account cards by keyword and returns the one the user taps. Text changes and the
 * keyboard's search, next and go actions all go through doSearch, which trims the text, rejects an
 * empty keyword with a toast and hands the rest to the presenter. The presenter answers with
 * showSearchList or showTip. A tapped result is returned as "selected_public_card_item" with
 * result 1002, which PublicCardActivity relays to its own caller.
 */
package com.lj.im.ui.view.card;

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
import com.lj.im.R;
import com.lj.im.R2;
import com.lj.im.ui.entity.PublicCardEntity;
import com.lj.im.ui.view.card.adapter.PublicCardListAdapter;
import com.lj.im.ui.view.card.contract.PublicCardSearchContract;
import com.lj.im.ui.view.card.presenter.PublicCardSearchPresenter;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;
import com.lj.mvp.view.support.BaseAppCompatActivity;

import java.util.List;

public class PublicCardSearchActivity extends BaseAppCompatActivity implements PublicCardSearchContract.View {

    @BindView(R2.id.txt_contact)
    TextView txtContact;

    @BindView(R2.id.et_search)
    EditText mEditSearch;

    @BindView(R2.id.rl_search)
    RelativeLayout mRlSearch;

    @BindView(R2.id.txt_empty_tip)
    TextView mTxtEmptyTip;

    @BindView(R2.id.rv_contact)
    RecyclerView mRecyclerContact;

    private PublicCardListAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the contact search layout; initViews relabels it for public accounts.
        setContentView(R.layout.activity_contact_search);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews(){
        txtContact.setText("公众号");
        if(searchAdapter==null){
            searchAdapter = new PublicCardListAdapter(this);
        }
        searchAdapter.setOnContactClickListener(new PublicCardListAdapter.OnContactClickListener() {
            @Override
            public void onContactClick(PublicCardEntity entity) {
                Logger.log("PublicCardSearchActivity","come 82----->"+entity);
                Intent intent = new Intent();
                intent.putExtra("selected_public_card_item",entity);
                PublicCardSearchActivity.this.setResult(1002,intent);
                PublicCardSearchActivity.this.finish();
            }
        });
        mRecyclerContact.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerContact.setAdapter(searchAdapter);
        mTxtEmptyTip.setVisibility(View.GONE);
        mRlSearch.setVisibility(View.VISIBLE);

        // The three listed actions are consumed by returning true. Any other action returns false
        // and gets default handling.
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId){
                    case EditorInfo.IME_ACTION_SEARCH:
                    case EditorInfo.IME_ACTION_NEXT:
                    case EditorInfo.IME_ACTION_GO:
                        doSearch();
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });

        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A count of 0 means the edit inserted nothing, as with a deletion or the del_img
                // clear, so the results are cleared and the list restored. afterTextChanged still
                // searches if text remains.
                if(count==0){
                    searchAdapter.clearCards();
                    mTxtEmptyTip.setVisibility(View.GONE);
                    mRlSearch.setVisibility(View.VISIBLE);
                }else{
                    doSearch();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0){
                    doSearch();
                }
            }
        });

        mEditSearch.setFocusable(true);
        mEditSearch.setFocusableInTouchMode(true);
        // Focus lands in the search box as soon as the screen opens.
        mEditSearch.requestFocus();
    }

    @OnClick(R2.id.del_img)
    public void onDelClicked(View view){
        // Setting empty text goes through the watcher's count == 0 branch, which clears the
        // results.
        mEditSearch.setText("");
    }

    @OnClick(R2.id.txt_cancel)
    public void onCancelClick(){
        finish();
    }

    @Override
    public void showSearchList(List<PublicCardEntity> publicList) {
        if(!isFinishing()){
            LoadingDialog.dismiss();
            // A null or empty result hides the list and shows the empty tip in its place.
            if(publicList!=null&&publicList.size()>0){
                mTxtEmptyTip.setVisibility(View.GONE);
                mRlSearch.setVisibility(View.VISIBLE);
                searchAdapter.setCards(publicList);
            }else{
                showEmptyTip();
            }
        }
    }

    @Override
    public void showTip(String message) {
        if(!isFinishing()){
            LoadingDialog.dismiss();
            // The presenter's message is not shown; a fixed error string is displayed instead.
            ToastUtil.showShortAppToastRes(R.string.error_search);
        }

    }

    private void doSearch(){
        String keyword = mEditSearch.getText().toString().trim();
        // Whitespace-only input trims to empty, so it also gets the hint toast and no search is
        // sent.
        if(TextUtils.isEmpty(keyword)){
            ToastUtil.showShortAppToastRes(R.string.hint_contact_search);
            return;
        }
        ((PublicCardSearchContract.Presenter) getAttachedPresenter()).search(keyword);
    }
    private void showEmptyTip(){
        mTxtEmptyTip.setVisibility(View.VISIBLE);
        mRlSearch.setVisibility(View.GONE);
    }
    @Override
    public MvpPresenter getPresenter() {
        return this.createPresenter();
    }

    @Override
    public MvpView getMvpView() {
        return this.getMvpView2();
    }

    /**
     * Each call builds a new PublicCardSearchPresenter, which must implement the search contract
     * for the cast in doSearch to succeed.
     */
    public PublicCardSearchContract.Presenter createPresenter() {
        return new PublicCardSearchPresenter();
    }

    public PublicCardSearchContract.View getMvpView2() {
        return this;
    }
}
