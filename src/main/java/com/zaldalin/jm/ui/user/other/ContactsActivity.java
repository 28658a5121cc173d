/*
 * Loads the contacts of the current merchant and shop, groups them by the uppercase first letter
 * of the pinyin of each name's first character, and gives the map to ContactAdapter. initListeners
 * builds the list and the retry hook, afterBind shows loading and asks the presenter, and the
 * presenter answers through showContacts or showError. A null or empty list shows an empty state
 * with no retry button. A load error or any exception while grouping shows a load-failed state
 * whose reload button calls afterBind again.
 */
package com.zaldalin.jm.ui.user.other;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lj.common.util.PinyinUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.StatusLayout;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.UserApi;
import com.zaldalin.jm.bean.ContactInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.user.other.contract.ContactContract;
import com.zaldalin.jm.ui.user.other.adapter.ContactAdapter;
import com.zaldalin.jm.ui.user.other.presenter.ContactsPresenter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 联系人页面
 */
public class ContactsActivity extends BaseActivity<ContactsPresenter, UserApi> implements ContactContract.View2 {

    private ContactAdapter adapter;

    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    @BindView(R.id.recycler_contacts)
    RecyclerView mRecyclerContacts;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        StatusLayout.getInstance(this).attach(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                afterBind();
            }
        });

        mViewTitle.setTextCenter(R.string.contacts);
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter is created before any load, so showContacts can always hand it data.
        adapter = new ContactAdapter(this);
        mRecyclerContacts.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerContacts.setAdapter(adapter);
    }

    @Override
    protected void afterBind() {
        StatusLayout.getInstance(this).showLoading();
        // The contacts are scoped to both the merchant member number and the shop number of the
        // session user.
        this.getPresenter().loadContacts(UserSession.getUser().getMemberNoMerchant(), UserSession.getUser().getShopNo());
    }

    @Override
    public void showContacts(ArrayList<ContactInfo> contacts) {
        if (!isFinishing()) {
            try {
                if (contacts != null && contacts.size() > 0) {
                    HashMap<String, ArrayList<ContactInfo>> resultMap = new HashMap<>();
                    for (int i = 0; i < contacts.size(); i++) {
                        ContactInfo info = contacts.get(i);
                        // If getPinyin returns "zhang" for the first character, the key is "Z"; an
                        // empty name or an empty pinyin makes substring throw, and the catch below
                        // turns that into the load-failed state.
                        String pinyinStr = PinyinUtil.getPinyin(info.getMemberName().substring(0, 1)).substring(0, 1).toUpperCase();
                        // Contacts with the same key are appended in server order; HashMap keeps
                        // no order among the keys.
                        if (resultMap.get(pinyinStr) != null) {
                            resultMap.get(pinyinStr).add(info);
                        } else {
                            ArrayList<ContactInfo> temp = new ArrayList<>();
                            temp.add(info);
                            resultMap.put(pinyinStr, temp);
                        }
                    }
                    adapter.setContacts(resultMap);
                    StatusLayout.getInstance(this).hide();
                } else {
                    showEmptyState(true);
                }
            } catch (Exception e) {
                // Any failure while grouping, including a null member name, shows the same state
                // as a network error.
                showEmptyState(false);
            }
        }
    }

    @Override
    public void showError(String msg) {
        if (!isFinishing()) {
            showEmptyState(false);
        }
    }

    /**
     * True shows the empty-contacts image and text with retry hidden; false shows load failed with
     * a reload button that reruns afterBind.
     */
    private void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            StatusLayout.getInstance(this).setErrorImage(R.mipmap.icon_empty_client);
            StatusLayout.getInstance(this).setErrorText(R.string.tip_contact);
            StatusLayout.getInstance(this).hideRetry();
        } else {
            StatusLayout.getInstance(this).setErrorImage(R.mipmap.icon_empty_data);
            StatusLayout.getInstance(this).setErrorText(R.string.load_failed);
            StatusLayout.getInstance(this).setRetryText(R.string.llib_reload);
            StatusLayout.getInstance(this).setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    afterBind();
                }
            });
        }
        // Both branches end with the same error panel, configured differently before it is shown.
        StatusLayout.getInstance(this).showError();
    }
}
