/*
 * Screen listing HuaShu entries grouped under WordsInfo headings in an expandable list. The
 * entries are loaded through a WordsPresenter for the current user's merchant member number and
 * reloaded by pull-to-refresh. Tapping an entry with non-empty content, or picking one in
 * HuaShuSearchActivity, ends the screen with result code 2001 and the text under "word". When a
 * non-empty list arrives, locally stored entries that no longer appear in it are deleted through
 * HuaShuDaoManager.
 */
package com.lj.im.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.im.R;
import com.lj.im.R2;
import com.lj.im.greendao.manager.HuaShuDaoManager;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.adapter.HuaShuAdapter;
import com.lj.im.ui.contract.WordsContract;
import com.lj.im.ui.entity.HuaShuInfo;
import com.lj.im.ui.entity.WordsInfo;
import com.lj.im.ui.presenter.WordsPresenter;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;
import com.lj.mvp.view.support.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class HuaShuManagementActivity extends BaseAppCompatActivity implements WordsContract.View2 {
    @BindView(R2.id.ctb_acc_header)
    CustomTitleBar mTitleBar;
    @BindView(R2.id.speech_refresh)
    SwipeRefreshLayout mRefreshLayout;
    private ExpandableListView listView;
    private HuaShuAdapter adapter;
    /**
     * Starts empty and is replaced by each list passed to showWords, so it may later be null;
     * child clicks index into it.
     */
    private List<WordsInfo> words = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huashu_management);
        ButterKnife.bind(this);
        initViews();
        // Loading starts after initViews so that the adapter and list exist before showWords can
        // run.
        loadData(ImUiManager.getUserInfo().getMemberNoMerchant());
        initRefresh();
    }
    private void initViews(){
        mTitleBar.setTextCenter(R.string.speechcraft_manager);
        mTitleBar.setLeftImageResource(R.drawable.ic_header_back);
        mTitleBar.setTextLeft(R.string.back);
        mTitleBar.setTextLeftColor(getResources().getColor(R.color.color_333333));
        mTitleBar.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The list and its search header are not bound by ButterKnife, so they are looked up here.
        listView = (ExpandableListView)findViewById(R.id.expandable_lv);
        // The header is added before setAdapter, which older Android versions require for list
        // headers.
        listView.addHeaderView(LayoutInflater.from(HuaShuManagementActivity.this).inflate(R.layout.include_layout_huashu_search,null));
        adapter = new HuaShuAdapter(this);
        listView.setAdapter(adapter);
        findViewById(R.id.rl_msg_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2002 is matched in onActivityResult, which expects result code 2003
                // from the search screen.
                ActivityNavigator.startActivityForResult(HuaShuManagementActivity.this,HuaShuSearchActivity.class,2002);
            }
        });

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
                // groupPosition and childPosition index into the words field, so they must match
                // the data last handed to the adapter.
                WordsInfo wordsInfo = words.get(groupPosition);
                HuaShuInfo info = wordsInfo.getWordsList().get(childPosition);
                String word = info.getContent();
                if(!TextUtils.isEmpty(word)){
                    Intent intent = new Intent();
                    intent.putExtra("word",word);
                    setResult(2001,intent);
                    finish();
                }

                // Returning false leaves the click unconsumed, including when the content is empty
                // and the screen stays open.
                return false;
            }
        });
    }
    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((WordsContract.Presenter) getPresenter()).loadWords(ImUiManager.getUserInfo().getMemberNoMerchant());
            }
        });

        mRefreshLayout.setColorSchemeResources(R.color.name_color, R.color.color_325fe6);
    }
    private void loadData(String userNo){
        ((WordsContract.Presenter) getPresenter()).loadWords(userNo);
    }

    public WordsContract.Presenter createPresenter() {
        return new WordsPresenter();
    }

    public WordsContract.View2 getContractView() {
        return this;
    }

    @Override
    public void showWords(List<WordsInfo> words) {
        // The field is replaced before the null check, so a null list also replaces the data that
        // child clicks read.
        this.words = words;
        if(words!=null){
            // A null list leaves the refresh spinner running; only a non-null list or showError
            // stops it.
            if(mRefreshLayout!=null){
                mRefreshLayout.setRefreshing(false);
            }
            if(adapter!=null){
                adapter.setData(words);
                listView.setAdapter(adapter);
            }
            /**
             * 用于删除本地话术中列表不存在的
             */
            if(words.size()>0){
                // Entries from all groups are flattened into one list to compare against local
                // storage.
                List<HuaShuInfo> dataList = new ArrayList<>();
                for(WordsInfo wordsInfo : words){
                    for(HuaShuInfo huaShuInfo : wordsInfo.getWordsList()){
                        dataList.add(huaShuInfo);
                    }
                }
                // Each locally stored entry whose code matches no server entry is deleted. misses
                // counts misses and resets to 0 on a match. For example, with 3 server entries and
                // no match, misses ends at 3 and the entry is deleted.
                List<HuaShuInfo> storedList = HuaShuDaoManager.selectAllHistory();
                for(HuaShuInfo stored : storedList){
                    int misses = 0;
                    for (HuaShuInfo fromServer : dataList){
                        if (stored.getCode().equals(fromServer.getCode())) {
                            misses = 0;
                            break;
                        }
                        misses++;
                    }
                    // If the server groups hold no entries at all, the inner loop never runs,
                    // misses stays 0 and nothing is deleted.
                    if (misses > 0) {
                        HuaShuDaoManager.deleteItemHuaShuHistory(stored);
                    }
                }
            }
        }
    }

    @Override
    public void showError(String error) {
        if(mRefreshLayout!=null){
            mRefreshLayout.setRefreshing(false);
        }
        // The presenter's message is shown as given.
        ToastUtil.showShortAppToast(error);
    }

    @Override
    public MvpView getMvpView() {
        return getContractView();
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        // Returns a new WordsPresenter on every call.
        return createPresenter();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 2003 result from the search screen started with request 2002 is forwarded. The
        // picked text is passed back to this screen's caller as result 2001, the same as a tap in
        // the list.
        if (requestCode == 2002 && resultCode == 2003) {
            Bundle extras = data.getExtras();
            if(extras!=null){
                String word = extras.getString("word");
                Intent intent = new Intent();
                intent.putExtra("word",word);
                setResult(2001,intent);
                finish();
            }
        }
    }
}
