/*
 * Looks up a contact by the typed keyword and shows the single match. searchFriend sends the
 * keyword and the user's member GUID through NettyManager.findWxInfo; the answer comes back
 * asynchronously to onMessage, which this activity receives only between the listener registration
 * in onCreate and its removal in onDestroy. A successful reply becomes a one-row list; a failure
 * shows its message as a toast or in the tip line. Tapping the row looks the contact up in the
 * local database off the main thread, then either dispatches the add-friend flow or opens the
 * profile screen.
 */
package com.lj.im.ui.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.business.zhongkong.dto.friends.FindWxInfoReturn;
import com.lj.business.zhongkong.netty.NettyManager;
import com.lj.business.zhongkong.netty.message.MessageCode;
import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.StatusLayout;
import com.lj.im.R;
import com.lj.im.dispatch.ContactDispatcher;
import com.lj.im.greendao.manager.ChatContactDaoManager;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.adapter.IMAddFriendAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements NettyManager.MessageListener so search replies from the socket layer are delivered to
 * this screen.
 */
public class IMAddFriendActivity extends AppCompatActivity implements NettyManager.MessageListener {
    @BindView(R.id.ctb_add_friend)
    CustomTitleBar mMustomTitleBar;
    @BindView(R.id.recycler_contact)
    RecyclerView mRecyclerContact;
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.txt_friend_tip)
    TextView txtFriendTip;

    private IMAddFriendAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_search);
        ButterKnife.bind(this);
        setupViews();
        // Registration here must stay paired with the removal in onDestroy, or the manager keeps
        // calling a destroyed screen.
        NettyManager.getInstance().addListener((NettyManager.MessageListener) this);
    }

    @Override
    protected void onDestroy() {
        NettyManager.getInstance().removeListener((NettyManager.MessageListener) this);
        super.onDestroy();
    }

    private void setupViews() {
        // The title bar's left view is a back arrow that just finishes the screen.
        mMustomTitleBar.setTextCenter(R.string.add_friends);
        mMustomTitleBar.setLeftImageResource(R.drawable.ic_header_back);
        mMustomTitleBar.setTextLeft("");
        mMustomTitleBar.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the inserted character count, so any deletion hides the tip and the
                // result list.
                if (count == 0) {
                    txtFriendTip.setVisibility(View.GONE);
                    mRecyclerContact.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        if (adapter == null) {
            adapter = new IMAddFriendAdapter(this);
        }

        mRecyclerContact.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerContact.setAdapter(adapter);

        // Tip and list start hidden and appear only once a search is sent or answered.
        txtFriendTip.setVisibility(View.GONE);
        mRecyclerContact.setVisibility(View.GONE);

        mEditSearch.setHint(getString(R.string.qr_or_mobile));
        // Search, Go and Next on the keyboard all send the query and mark the action handled;
        // other actions fall through to the default handling.
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean isHandled = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                    case EditorInfo.IME_ACTION_GO:
                    case EditorInfo.IME_ACTION_NEXT:
                        searchFriend();
                        isHandled = true;
                        break;


                }
                return isHandled;
            }
        });

        mEditSearch.setFocusable(true);
        mEditSearch.setFocusableInTouchMode(true);
        mEditSearch.requestFocus();
        // Tapping the result checks local contacts before deciding where to navigate.
        adapter.setOnItemClickListener(new IMAddFriendAdapter.IMAddFriendItemClickListener() {
            @Override
            public void onItemClick(View view, FindWxInfoReturn result) {
                ///点击详情
                lookupLocalContact(result);
            }
        });

    }

    private void searchFriend() {
        String keyword = mEditSearch.getText().toString().trim();

        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showShortAppToastRes(R.string.hint_contact_search);
        } else {
            // The tip shows a loading text and the list is hidden until onMessage receives the
            // reply.
            txtFriendTip.setText(getString(R.string.im_search_loading));
            txtFriendTip.setVisibility(View.VISIBLE);
            mRecyclerContact.setVisibility(View.GONE);
            // Nothing is returned here; the reply arrives later as a FindWxInfoReturn message in
            // onMessage.
            NettyManager.getInstance().findWxInfo(ImUiManager.getUserInfo().getMemberNoGuid(), keyword);
        }
    }

    @OnClick(R.id.img_del)
    public void onDelClicked(View view) {
        mEditSearch.setText("");
    }

    @Override
    public void onMessage(MessageCode messageCode, Object message) {
        // These run for every message the manager delivers, whatever its code, so any incoming
        // message clears the loading tip and the status layout.
        txtFriendTip.setVisibility(View.GONE);
        StatusLayout.getInstance((Object) this).hide();
        try {
            // Only FindWxInfoReturn replies change the list; other codes stop after the hiding
            // above.
            if (messageCode == MessageCode.FindWxInfoReturn) {
                FindWxInfoReturn result = (FindWxInfoReturn) message;

                if (result.isResult()) {
                    txtFriendTip.setVisibility(View.GONE);
                    mRecyclerContact.setVisibility(View.VISIBLE);
                    // The reply holds one contact, so it is wrapped in a one-element list for the
                    // adapter.
                    List<FindWxInfoReturn> list = new ArrayList<>();
                    list.add(result);
                    adapter.setData(list);
                } else {
                    // Comparing from the literal keeps a null code from throwing; that code is
                    // shown only as a long toast, leaving the tip and list as they were.
                    if ("102001".equals(result.getCode())) {

                        ToastUtil.showLongAppToast(result.getMessage());
                    } else {
                        // For any other failure the server message replaces the tip text and the
                        // list is hidden.
                        txtFriendTip.setVisibility(View.VISIBLE);
                        txtFriendTip.setText(result.getMessage());
                        mRecyclerContact.setVisibility(View.GONE);
                    }


                }
            }
        } catch (Exception e) {
            // A failed cast or a null reply field lands here and shows a generic error toast
            // instead of crashing the listener.
            e.printStackTrace();
            ToastUtil.showLongAppToastRes(R.string.error_client_info);
        }
    }

    private void openProfile(FindWxInfoReturn wxInfo) {
        // A null contact opens nothing.
        if (wxInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("qr_scan_result", wxInfo);
            ActivityNavigator.startActivity(this, PersonalProfileActivity.class, bundle, true);
        }
    }

    ///查询本地数据
    private void lookupLocalContact(final FindWxInfoReturn result) {
        // The local lookup runs on the io scheduler and the result is handled on the main thread,
        // since it leads to starting activities.
        Observable.just(result.getNoWx())
                .map(new Function<String, WxContactInfo>() {
                    @Override
                    public WxContactInfo apply(String s) {
                        // In RxJava 2 a null returned from map is turned into a
                        // NullPointerException error, so a contact missing locally reaches the
                        // error consumer rather than accept.
                        return ChatContactDaoManager.queryWxContactInfo(s);
                    }
                }).subscribeOn((Schedulers.io()))
                .observeOn((AndroidSchedulers.mainThread()))
                .subscribe(new Consumer<WxContactInfo>() {
                    @Override
                    public void accept(WxContactInfo info) {
                        // A stored contact goes to the add-friend dispatcher; otherwise the server
                        // result is shown on the profile screen.
                        if (info == null) {
                            openProfile(result);
                        } else {
                            ContactDispatcher.addFriend(IMAddFriendActivity.this, info);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any lookup failure, including the null-result case, still opens the
                        // profile from the server result.
                        throwable.printStackTrace();
                        openProfile(result);
                    }
                });

    }
}
