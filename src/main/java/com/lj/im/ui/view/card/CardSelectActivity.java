/*
 * Lets the user pick a contact card from a letter-indexed contact list, or a public account card,
 * and passes the choice back to the activity that started it. onCreate binds views, sets up the
 * adapter and its listeners, then asks the presenter on a background thread to load contacts; the
 * presenter answers through showContacts or showError. A direct pick returns result 1001 with
 * "selected_card_nowx". Picks made in ContactSearchActivity (request 100) or PublicCardActivity
 * (request 101) come back through onActivityResult and are relayed with the same extras and result
 * codes before this screen finishes.
 */
package com.lj.im.ui.view.card;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.AndroidUtils;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.im.R;
import com.lj.im.R2;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.adapter.ContactAdapter2;
import com.lj.im.ui.contract.WxContactContract;
import com.lj.im.ui.entity.PublicCardEntity;
import com.lj.im.ui.presenter.ChatContactPresenter;
import com.lj.im.ui.utils.ThreadUtils;
import com.lj.im.ui.view.ContactSearchActivity;
import com.lj.im.ui.widget.IMTitleBar;
import com.lj.im.ui.widget.SideBarForLetter;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;
import com.lj.mvp.view.support.BaseAppCompatActivity;

import java.util.List;

public class CardSelectActivity extends BaseAppCompatActivity implements WxContactContract.View2{

    @BindView(R2.id.itb_card_select)
    IMTitleBar mTitleBar;

    @BindView(R2.id.rv_fragment_contact)
    RecyclerView mRecyclerView;

    @BindView(R2.id.sidebar_view)
    SideBarForLetter mSideBar;
    @BindView(R2.id.progress)
    ContentLoadingProgressBar progress;

    /**
     * Created once in initContactList and never replaced, so showContacts always fills the same
     * instance the RecyclerView shows.
     */
    ContactAdapter2 adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_select);
        // Must run before initTitleBar and initContactList, because the @BindView fields stay null
        // until binding.
        ButterKnife.bind(this);
        initTitleBar();
        initContactList();
        // Runs after initContactList so the adapter already exists when showContacts posts the
        // loaded list to it.
        loadContacts();
    }

    private void initTitleBar(){
        mTitleBar.setTextLeft(getString(R.string.back));
        mTitleBar.setTextLeftColor(getResources().getColor(R.color.color_333333));
        mTitleBar.setLeftImageResource(R.drawable.ic_header_back);
        mTitleBar.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setTextCenter("选择联系人");
    }

    private void initContactList(){
        // The null check makes repeated calls harmless, so listeners and the header are registered
        // only once.
        if(adapter==null){
            adapter = new ContactAdapter2(this);
            mSideBar.setOnTouchingLetterChangedListener(new SideBarForLetter.OnTouchingLetterChangedListener() {
                @Override
                public void onTouchingLetterChanged(String s) {
                    scrollToLetter(s);
                }
            });
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new ContactAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(View view,WxContactInfo contactInfo) {
                    Logger.log("CardSelectActivity","contactInfo  75---->"+contactInfo);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Only the contact's getNoWx value is returned, under the same key that
                    // onActivityResult reads back from the search screen.
                    intent.putExtra("selected_card_nowx",contactInfo.getNoWx());
                    intent.putExtras(bundle);
                    // Result code 1001 marks a personal card; public cards use 1002, so the caller
                    // can tell the two kinds apart by code alone.
                    CardSelectActivity.this.setResult(1001,intent);
                    CardSelectActivity.this.finish();
                }
            });
            // The search and public-card listeners set next start screens with requests 100 and
            // 101, which are the codes onActivityResult matches.
            adapter.addHeaderLayout(R.layout.include_layout_card_search);
            adapter.setSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("flag",1);
                    ActivityNavigator.startActivityForResult(CardSelectActivity.this,ContactSearchActivity.class,bundle,100);
                }
            });
            adapter.setPublicCardClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.log("CardSelectActivity","公众号  come  86=======================");
                    ActivityNavigator.startActivityForResult(CardSelectActivity.this,PublicCardActivity.class, 101);
                }
            });
            adapter.setLettersListener(new ContactAdapter2.OnLettersListener() {
                @Override
                public void onLettersChanged(String[] letters) {
                    // A null letter array leaves the sidebar showing its previous letters.
                    if(letters!=null){
                        mSideBar.setLetter(letters);
                    }

                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the pairs (100, 1001) and (101, 1002) are relayed. Any other pair, such as a child
        // closed without a pick, keeps this screen open.
        super.onActivityResult(requestCode, resultCode, data);
        //个人
        if(requestCode==100&&resultCode==1001){
            Bundle extras = data.getExtras();
            if(extras!=null){
                String selected_card_nowx = extras.getString("selected_card_nowx");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.putExtra("selected_card_nowx",selected_card_nowx);
                intent.putExtras(bundle);
                CardSelectActivity.this.setResult(1001,intent);
                CardSelectActivity.this.finish();
            }
        }
        //公众号
        if(requestCode==101&&resultCode==1002){
            Bundle extras = data.getExtras();
            if(extras!=null){
                // The PublicCardEntity is read as Serializable and put back under the same key, so
                // the caller gets the same extra that PublicCardActivity set.
                PublicCardEntity entity = (PublicCardEntity)extras.getSerializable("selected_public_card_item");
                Logger.log("CardSelectActivity","entity 155---->"+entity);
                Intent intent = new Intent();
                intent.putExtra("selected_public_card_item",entity);
                CardSelectActivity.this.setResult(1002,intent);
                CardSelectActivity.this.finish();
            }
        }
    }

    /**
     * Exceptions from showing the progress bar or from scheduling the task are printed and
     * swallowed, so the screen still opens with an empty list.
     */
    private void loadContacts(){
        try {
            progress.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    // The user ids and version code are read on the background thread and passed
                    // to the presenter's loadContacts together with the fixed value 50.
                    String userId = ImUiManager.getUserInfo().getMemberNoMerchant();
                    String memberNoGm = ImUiManager.getUserInfo().getMemberNoGuid();
                    String appVersion = AndroidUtils.getVersionCode(CardSelectActivity.this) + "";
                    ((WxContactContract.Presenter) getAttachedPresenter()).loadContacts(userId,memberNoGm,appVersion,50);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 滚动到预定位置
     */
    public void scrollToLetter(String str){
        // An empty letter is ignored. "↑" jumps to position 0, which is the search header. Any
        // other letter scrolls to the adapter's first position for it, and -1 means there is no
        // such section, so the list stays where it is.
        if(!TextUtils.isEmpty(str)) {
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if("↑".equals(str)){
                mLayoutManager.scrollToPositionWithOffset(0, 0);
            }else{
                int position = adapter.getPositionForLetter(str);
                if(position!=-1){
                    //从position需要滚动显示的位置，将此项放到recycleView的顶部
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        }
    }
    @Override
    public void showContacts(final List<WxContactInfo> contacts) {
        // The presenter may call this from the background thread, so the update is posted to the
        // UI thread. It is skipped once the activity is finishing.
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.setContacts(contacts);
                    progress.hide();
                }
            });
        }
    }

    @Override
    public void showError(String message) {
        // This method touches views directly, unlike showContacts, so it expects to be called on
        // the main thread. An empty message only hides the spinner.
        progress.hide();
        if(!TextUtils.isEmpty(message)){
            ToastUtil.showShortAppToast(message);
        }
    }

    /**
     * Each call builds a new ChatContactPresenter, which must implement
     * WxContactContract.Presenter for the cast in loadContacts to succeed.
     */
    @Override
    public MvpPresenter getPresenter() {
        return this.createPresenter();
    }

    /**
     * Returns this activity as View2, so presenter callbacks reach showContacts and showError.
     */
    @Override
    public MvpView getMvpView() {
        return this.getMvpView2();
    }

    public WxContactContract.Presenter createPresenter() {
        return new ChatContactPresenter();

    }

    public WxContactContract.View2 getMvpView2() {
        return this;
    }
}
