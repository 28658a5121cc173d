/*
 * Lets the user pick contacts to share a ShareEntity with, then performs the share and opens the
 * chat screen. The entity arrives in the intent. Contacts come from the local database for the
 * current member, or from the server when none are stored. Typing in the search box hands the
 * keyword to the presenter, whose results return through showSearchResults. The selection lives in
 * the contact adapter and is mirrored in a horizontal strip of chosen contacts, and the send
 * button label follows the count. If the activity is destroyed without a finished share, the
 * entity goes to ShareDispatcher.confirmShareEntity.
 */
package com.lj.im.ui.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.LoadingDialog;
import com.lj.common.widget.dialog.BaseDialog;
import com.lj.common.widget.dialog.DialogViewHolder;
import com.lj.im.R;
import com.lj.im.dispatch.ShareDispatcher;
import com.lj.im.greendao.gen.WxContactInfoDao;
import com.lj.im.greendao.manager.ImGreenDaoManager;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.adapter.HeadContactAdapter;
import com.lj.im.ui.adapter.ShareContactAdapter;
import com.lj.im.ui.contract.WxContactSearchContract;
import com.lj.im.ui.entity.SearchContactWrapWxContactEntity;
import com.lj.im.ui.entity.ShareEntity;
import com.lj.im.ui.model.ChatContactModel;
import com.lj.im.ui.model.ChatContactRepository;
import com.lj.im.ui.presenter.ContactSearchPresenter;
import com.lj.im.ui.utils.ChatUtils;
import com.lj.im.ui.widget.FullyLinearLayoutManager;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.util.ActivityUtils;
import com.lj.mvp.view.MvpView;
import com.lj.mvp.view.support.BaseAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 选择要分享到的联系人
 */

public class ShareChooseContentActivity extends BaseAppCompatActivity implements WxContactSearchContract.View2, ShareContactAdapter.ShareAdapterCallback {
    private final String TAG = "ShareChooseContentActivity";
    @BindView(R.id.btn_share_send)
    Button btnShare;//发送按钮

    @BindView(R.id.edit_search_contact)
    EditText mEditText;//搜索文本框

    @BindView(R.id.recy_local_contact)
    RecyclerView mRecyLocal;

    @BindView(R.id.txt_empty_tip)
    TextView mEmptyText;//空结果提示

    @BindView(R.id.rcy_choose_horizontal)
    RecyclerView mRecyHead;

    /**
     * Member id of the logged-in user, used to filter the stored contacts.
     */
    private String memberNo = "";
    private List<WxContactInfo> contacts = new ArrayList<>();
    /**
     * Taken from the adapter on each send click; the strip's click listener also empties it when
     * the last chosen contact is removed.
     */
    List<WxContactInfo> selectedContacts = new ArrayList<>();
    private ShareContactAdapter contactAdapter;
    HeadContactAdapter headAdapter;

    /**
     * Set to true only after the background share finishes; onDestroy uses it to decide whether
     * the entity still needs confirming.
     */
    private boolean shared;
    private ShareEntity shareEntity;//需要分享到的实体信息

    @Override
    public MvpView provideView() {
        return getView();
    }

    /**
     * The MVP base class uses this presenter. searchContacts casts getPresenter() to
     * WxContactSearchContract.Presenter, so this must keep returning an implementation of that
     * contract.
     */
    @Override
    public MvpPresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores the parcelable extra "im_share_entity", which may be null; shareToContacts checks
        // for null before showing its dialog.
        readShareEntity();//读取需要分享的数据
        setContentView(R.layout.activity_share_choose);
        ButterKnife.bind(this);
        initViews();
    }


    private void readShareEntity() {
        shareEntity = getIntent().getParcelableExtra("im_share_entity");
    }

    private void initViews() {
        memberNo = ImUiManager.getUserInfo().getMemberNoGuid();
        if (contactAdapter==null)
            contactAdapter = new ShareContactAdapter(this);
        if (headAdapter == null)
            headAdapter = new HeadContactAdapter(this);
        mRecyLocal.setLayoutManager(new LinearLayoutManager(this));
        mRecyLocal.setAdapter(contactAdapter);
        FullyLinearLayoutManager headLayoutManager = new FullyLinearLayoutManager(this);
        headLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        mRecyHead.setHasFixedSize(true);
        mRecyHead.setLayoutManager(headLayoutManager);
        mRecyHead.setAdapter(headAdapter);
        // Tapping a chosen contact in the strip removes it there and deselects it in the main
        // list. The button label is then rebuilt from the adapter's remaining count: with 3
        // selected, removing one gives "发送(2)".
        headAdapter.setOnItemClickListener(new HeadContactAdapter.HeadItemClickListener() {
            @Override
            public void onItemClick(View v, WxContactInfo wxContactInfo, int position) {
                headAdapter.removeAt(position);
                contactAdapter.deselectContact(wxContactInfo);
                int count = contactAdapter.getSelectedContacts().size();
                if (count == 0) {
                    btnShare.setText(R.string.send_election);
                    selectedContacts.clear();
                } else {
                    String content1 = "发送(" + count + ")";
                    btnShare.setText(content1);
                }
            }
        });

        contactAdapter.setOnItemClickListener(new ShareContactAdapter.ShareItemClickListener() {
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box restores the full contact list without a reset (isClear false). Any
                // other text starts a presenter search, whose results arrive in showSearchResults.
                String wxContactId = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(wxContactId)) {
                    loadContacts(memberNo,false);
                    mEmptyText.setVisibility(View.GONE);
                    mRecyLocal.setVisibility(View.VISIBLE);
                } else {
                    searchContacts();
                }
            }
        });
        // Focus goes to the search box as soon as the screen opens.
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        contactAdapter.setCallback(this);
        // Keeps the strip in step with the main list: a selected entity is added to the head
        // adapter and a deselected one is removed. The strip is made visible once count is above
        // zero; when count drops to zero, only the button label resets.
        contactAdapter.setOnSelectionListener(new ShareContactAdapter.ShareSelectionListener() {
            @Override
            public void onSelectionChanged(int count, SearchContactWrapWxContactEntity selectedContacts) {
                if (count > 0) {
                    String content = "发送(" + count + ")";
                    btnShare.setText(content);
                    mRecyHead.setVisibility(View.VISIBLE);
                } else {
                    btnShare.setText(R.string.send_election);
                }
                if (selectedContacts != null) {
                    if (selectedContacts.ismIsSelect()){
                        headAdapter.addContact(selectedContacts.getmWxContactInfo());
                    } else {
                        headAdapter.removeContact(selectedContacts.getmWxContactInfo());
                    }
                }
                Logger.d(TAG,"已选择的数量:" + count);
            }
        });

        // The first load passes isClear true, so the adapter is reset rather than merged.
        loadContacts(memberNo,true);
    }


    @OnClick(R.id.btn_share_send)
    public void onChooseClick(View view) {
        // The adapter's current selection becomes the list to share; with nothing selected, only a
        // toast is shown.
        selectedContacts.clear();
        selectedContacts = contactAdapter.getSelectedContacts();
        if (!selectedContacts.isEmpty()) {
            shareToContacts(selectedContacts);
        } else {
            ToastUtil.showShortAppToast("请选择需要分享的联系人");
        }
    }

    @OnClick(R.id.tv_share_back)
    public void onShareBackClick() {
        finish();
    }

    /**
     * 显示是否确定发送的框
     */
    private void shareToContacts(final List<WxContactInfo> selectedContacts) {
        // With no entity there is nothing to send, so no dialog appears.
        if (shareEntity == null) {
            Logger.d(TAG,"分享的实体为空");
            return;
        }
        new BaseDialog(this, R.layout.dialog_default_sure) {
            @Override
            public void bindContent(DialogViewHolder holder) {
                holder.setOnClickListener(R.id.tv_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        //异步分享
                        Observable.just(shareEntity).map(new Function<ShareEntity, Object>() {
                            @Override
                            public Object apply(ShareEntity shareEntity) {
                                ChatUtils.shareToContacts(shareEntity, selectedContacts);
                                return shareEntity;
                            }
                        }).delay(200L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) {
                                // Set before the destroyed check, so a later onDestroy skips
                                // confirmShareEntity. The dispatch and the ChatMainActivity launch
                                // happen only while the activity is still alive.
                                shared = true;
                                if (!ActivityUtils.isActivityDestroyed(ShareChooseContentActivity.this)) {
                                    Logger.d("devuser","shareEntity 252----->"+shareEntity);
                                    ShareDispatcher.selectShareEntity(ShareChooseContentActivity.this, shareEntity);
                                    ActivityNavigator.startActivity(ShareChooseContentActivity.this, ChatMainActivity.class);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
                    }
                });
                holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }.setCanceledOnTouchOutside(true).setCancelable(true).showDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exit without a finished share, back or cancel included, passes the entity to
        // confirmShareEntity, and shareEntity may be null here.
        if (!shared) {
            ShareDispatcher.confirmShareEntity(this, shareEntity);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 加载所有联系人信息
     */
    private void loadContacts(String memNo,boolean isClear) {
        contacts = ImGreenDaoManager.getInstance().getReadableDaoSession().getWxContactInfoDao().queryBuilder()
                .where(WxContactInfoDao.Properties.MemberNoGm.eq(memNo))
                .list();
        if (contacts == null || contacts.size() == 0) {
            ChatContactRepository remote = new ChatContactRepository(new ChatContactModel.Callback() {
                @Override
                public void success(List<WxContactInfo> contacts) {
                    // 服务器获取所有联系人信息
                    if (contactAdapter!= null){
                        if (isClear) {
                            contactAdapter.resetContacts(contacts);
                        } else {
                            contactAdapter.updateContacts(contacts);
                        }
                    }
                }

                @Override
                public void fail(String text) {
                    // The callback can arrive after the user leaves; a finishing activity skips
                    // the UI changes.
                    if (isFinishing()) return;
                    showEmptyTip();
                    if (!TextUtils.isEmpty(text)) {
                        ToastUtil.showShortAppToast(text);
                    }
                }
            });
            remote.getContactsForShare();

        } else {
            if (isClear){
                contactAdapter.resetContacts(contacts);
            }else {
                contactAdapter.updateContacts(contacts);
            }
        }
    }

    /**
     * 展示搜索结果
     *
     * @param searchContacts 搜索例表联系人
     */
    @Override
    public void showSearchResults(List<WxContactInfo> searchContacts) {
        // Null or empty results show the empty tip instead of the list.
        if (isFinishing()) return;

        if (searchContacts != null && searchContacts.size() > 0) {
            mEmptyText.setVisibility(View.GONE);
            mRecyLocal.setVisibility(View.VISIBLE);
            contactAdapter.updateContacts(searchContacts);
        } else {
            showEmptyTip();
        }
    }

    @Override
    public void showError(String message) {
        // The passed message is not shown: any LoadingDialog is dismissed and a fixed search error
        // string is shown instead.
        if (isFinishing()) return;
        LoadingDialog.dismiss();
        ToastUtil.showShortAppToast(R.string.error_search);
    }

    @Override
    public boolean isHeadEmpty() {
        return headAdapter.isEmpty();
    }

    public WxContactSearchContract.Presenter createPresenter() {
        return new ContactSearchPresenter();
    }

    public WxContactSearchContract.View2 getView() {
        return this;
    }

    /**
     * 搜索联系列表
     */
    private void searchContacts() {
        // Sends the trimmed text to the presenter as the keyword; blank text shows a hint toast
        // instead.
        String keyword = mEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            ((WxContactSearchContract.Presenter) getPresenter())
                    .searchContacts(keyword);
        } else {
            ToastUtil.showShortAppToast(R.string.hint_contact_search);
        }
    }

    /**
     * Replaces the list with the empty-result message; showSearchResults and the text watcher
     * switch back.
     */
    private void showEmptyTip() {
        mEmptyText.setVisibility(View.VISIBLE);
        mRecyLocal.setVisibility(View.GONE);
    }
}
