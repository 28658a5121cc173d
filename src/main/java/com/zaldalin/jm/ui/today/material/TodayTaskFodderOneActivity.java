/*
 * Shows the items of one material type, and either opens an item in a web view or shares it into
 * chat, depending on the lj_work_intent_from extra. loadIntentExtras copies intent extras into
 * fields, and setUpScreen then sets up the title bar, registers with CallbackRegistry and
 * ListenerHub, and creates the adapter. Each onResume, and each RESULT_OK result, asks the
 * presenter for start 0 and limit 100. The presenter answers through showFodderList or showError,
 * which switch StatusLayout between content, empty and error states. onDestroy removes the
 * registrations that setUpScreen made.
 */
package com.zaldalin.jm.ui.today.material;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.StatusLayout;
import com.lj.im.caller.ImCaller;
import com.lj.im.ui.entity.ChatContentType;
import com.lj.im.ui.entity.ShareEntity;
import com.lj.im.ui.utils.ChatUtils;
import com.lj.im.ui.utils.ConfirmDialog;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.ActionCenterInfo;
import com.zaldalin.jm.bean.FodderTypeOneInfo;
import com.zaldalin.jm.config.ActionCenterItemListener;
import com.zaldalin.jm.config2.CallbackRegistry;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.event.EmptyImListener;
import com.zaldalin.jm.event.ListenerHub;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.base.WebViewActivity;
import com.zaldalin.jm.ui.today.material.contract.FodderOneContract;
import com.zaldalin.jm.ui.today.material.adapter.FodderOneAdapter;
import com.zaldalin.jm.ui.today.material.presenter.FodderTypeOnePresenter;

/**
 * 转发素材
 */
public class TodayTaskFodderOneActivity extends BaseActivity<FodderTypeOnePresenter, MerchantApi> implements ActionCenterItemListener, CallbackRegistry.Callback, FodderOneContract.View2 {

    /**
     * The generated view binding assigns these fields directly, so they cannot be private.
     */
    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    @BindView(R.id.recycler_fodder_one)
    RecyclerView mRecyclerFodderOne;

    /**
     * Created only on the first setUpScreen call, so a later onNewIntent keeps the same adapter
     * and its click listener.
     */
    private FodderOneAdapter adapter;

    //列表参数
    private String title;
    /**
     * Sent as the type code both to the list query and, as materialTypeCode, to the add screen.
     */
    private String materialType;
    /**
     * These three values are not read here; they are passed on unchanged to the adapter and to the
     * web view intent.
     */
    private String noWxFlag;
    private String iFlagValue;
    private String memberNo;
    /**
     * No code here changes pageIndex or pageSize, so every load sends start "0" and limit "100".
     */
    private int pageIndex = 0;
    private int pageSize = 100;
    /**
     * A value of 1 selects share mode: a back arrow in the title, sharing on item tap, and no
     * prompt on an empty list. Any other value shows the add-material action and opens items in a
     * web view.
     */
    private int workIntentFrom = 0;

    /**
     * When ListenerHub reports a sent share, all callbacks registered in CallbackRegistry are invoked.
     */
    private EmptyImListener stateListener = new EmptyImListener() {
        @Override
        public void onShareCancelled() {

        }

        @Override
        public void onShareSent() {
            CallbackRegistry.getInstance().invokeAll();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fodder_one;
    }

    @Override
    protected void initData() {
        // Extras must be read first, because setUpScreen() uses title and workIntentFrom to set up
        // the title bar.
        loadIntentExtras(getIntent());
        setUpScreen();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadIntentExtras(intent);
        setUpScreen();
    }

    /**
     * A null intent leaves the fields as they were, but a missing string extra sets its field to
     * null. An empty title only shows a load-failed toast and does not stop setup.
     */
    private void loadIntentExtras(Intent intent) {
        if (intent != null) {
            title = intent.getStringExtra("title");
            materialType = intent.getStringExtra("type");
            noWxFlag = intent.getStringExtra("noWx");
            iFlagValue = intent.getStringExtra("i_flag");
            memberNo = intent.getStringExtra("memberNo");
            // The default is the current value, so an intent without this extra keeps the previous
            // mode.
            workIntentFrom = intent.getIntExtra("lj_work_intent_from", workIntentFrom);
        }

        if (TextUtils.isEmpty(title)) {
            ToastUtil.showLongAppToastRes(R.string.load_failed);
        }
    }

    private void setUpScreen() {
        CallbackRegistry.getInstance().register(getClass().getName(), this);
        ListenerHub.getInstance().addListener(stateListener);

        // Attaches the status overlay that loadFodderList, showFodderList and showPlaceholder
        // later switch between states.
        StatusLayout.getInstance((Object) this).attach(this);
        mViewTitle.setTextCenter(title);
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Share mode gives only a back arrow; the other mode adds a right-hand text action that
        // opens the add screen.
        if (workIntentFrom == 1) {
            mViewTitle.showLeftView();
            mViewTitle.setTextLeftColor(getResources().getColor(R.color.color_333333));
            mViewTitle.setLeftImageResource(R.mipmap.ic_header_back);
        } else {
            mViewTitle.setTextRight(R.string.add_fodder);
            mViewTitle.setTextRightColor(getResources().getColor(R.color.colorAccent));
            mViewTitle.setOnClickRightTextListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAddFodder();
                }
            });
        }

        if (adapter == null) {
            adapter = new FodderOneAdapter(this);
            adapter.setOnItemClickListener(this);
            mRecyclerFodderOne.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerFodderOne.setAdapter(adapter);
        }
    }

    @Override
    protected void initListeners() {

    }

    private void openAddFodder() {
        Bundle bundle = new Bundle();
        bundle.putString("materialTypeCode", materialType);
        bundle.putString("materialTypeName", title);
        ActivityNavigator.startActivityForResult(this, TodayTaskAddFodderActivity.class, bundle, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after initData, so returning from the web
        // view or another screen shows the list again from the server.
        loadFodderList();
    }

    /**
     * The merchant, member and shop identifiers come from the current UserSession user, and
     * pageIndex and pageSize go as strings, for example "0" and "100".
     */
    private void loadFodderList() {
        StatusLayout.getInstance((Object) this).showLoading();
        getPresenter().loadFodderTypeOne(UserSession.getUser().getMemberNoMerchant(), UserSession.getUser().getMemberNoGuid(), materialType,
                UserSession.getUser().getShopNo(), UserSession.getUser().getShopType(), String.valueOf(pageIndex), String.valueOf(pageSize));
    }

    @Override
    public void showFodderList(FodderTypeOneInfo info) {
        // A null result or one with no rows counts as empty. Otherwise the rows replace the
        // adapter's items, and the pass-through flags and title go to the adapter with them.
        if (info != null && info.getRows().size() > 0) {
            StatusLayout.getInstance((Object) this).hide();
            adapter.setItems(info.getRows());
            adapter.setUserInfo(noWxFlag, iFlagValue, memberNo, title);
        } else {
            showPlaceholder(true);
        }
    }

    @Override
    public void showError(String msg) {
        showPlaceholder(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is accepted. In this class only openAddFodder starts an activity for a
        // result, with request code 0.
        if (resultCode == RESULT_OK) {
            loadFodderList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(FodderTypeOneInfo.Item item) {
        // workIntentFrom == 1 时直接分享素材，否则打开网页详情
        if (workIntentFrom == 1) {
            shareItem(item);
        } else {
            Intent webViewIntent = new Intent(this, WebViewActivity.class);
            webViewIntent.putExtra("key_title", item.getTitle());
            // Both the page URL and the chosen image go through UserSession.resolveUrl before they
            // are passed on.
            webViewIntent.putExtra("key_url", UserSession.resolveUrl(item.getUrlH5()));
            webViewIntent.putExtra("key_share", true);
            webViewIntent.putExtra("key_share_dec", item.getBrief());
            if (!TextUtils.isEmpty(item.getBriefImg())) {
                // Only the first comma-separated image is used; "a.jpg,b.jpg" gives "a.jpg". A
                // first entry of one character or less falls back to the chat share logo. An empty
                // briefImg adds no image extra at all.
                String tempUrl = item.getBriefImg().split(",")[0];
                Logger.debug("url", "=imageUrl=" + tempUrl);
                webViewIntent.putExtra("key_image_url", tempUrl != null && tempUrl.length() > 1 ? UserSession.resolveUrl(tempUrl) : ChatUtils.getShareLogoUrl());
            }
            webViewIntent.putExtra("noWx", noWxFlag);
            webViewIntent.putExtra("i_flag", iFlagValue);
            webViewIntent.putExtra("memberNo", memberNo);
            webViewIntent.putExtra("i_material_code", item.getCode());
            webViewIntent.putExtra("i_material_name", item.getTitle());
            webViewIntent.putExtra("i_material_type", item.getCommenMaterial());
            startActivity(webViewIntent);
        }
    }

    /**
     * Nothing is shared until the user confirms; cancelling leaves the screen open and sends
     * nothing.
     */
    private void shareItem(final FodderTypeOneInfo.Item item){
        ConfirmDialog.show(this, new ConfirmDialog.ConfirmListener(){
            public void onConfirm(int pos, String msg){
                // Stays empty when there is no brief image. A first entry of one character or less
                // is kept as it is, without resolveUrl.
                String logoUrl = "";
                if (!TextUtils.isEmpty(item.getBriefImg())) {
                    logoUrl = item.getBriefImg().split(",")[0];
                    if (logoUrl != null && logoUrl.length() > 1) {
                        logoUrl = UserSession.resolveUrl(logoUrl);
                    }
                }

                String url = UserSession.resolveUrl(item.getUrlH5());
                ShareEntity shareEntity = new ShareEntity();
                shareEntity.setShareTitle(item.getTitle());
                shareEntity.setShareDes(item.getBrief());
                shareEntity.setShareUrl(url);
                shareEntity.setIconUrl(logoUrl);
                // The share is tagged with the server type of ChatContentType.MATERIAL.
                shareEntity.setType(ChatContentType.MATERIAL.getServerType());
                ImCaller.shareContent(shareEntity);
                finishAfterShare();
            }

            public void onCancel(){
            }
        });
    }


    /**
     * Invokes the callback registered under TodayTaskFodderCenterActivity's class name, then
     * finishes this screen, so both list screens are notified after a share.
     */
    private void finishAfterShare(){
        CallbackRegistry.getInstance().invoke(TodayTaskFodderCenterActivity.class.getName());
        finish();
    }

    /**
     * true means the list came back empty and offers the add screen; false means the request
     * failed and offers loadFodderList again.
     */
    private void showPlaceholder(boolean isAdd) {
        if (isAdd) {
            // In share mode an empty list shows no prompt; the loading state from loadFodderList
            // is hidden.
            if (workIntentFrom == 1) {
                StatusLayout.getInstance((Object) this).hide();
                return;
            }
            StatusLayout.getInstance((Object) this).setErrorImage(R.mipmap.icon_empty_data);
            StatusLayout.getInstance((Object) this).setErrorText(R.string.tip_fodder_center);
            StatusLayout.getInstance((Object) this).setRetryText(R.string.goto_add_fodder);
            StatusLayout.getInstance((Object) this).setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAddFodder();
                }
            });
        } else {
            StatusLayout.getInstance((Object) this).setErrorImage(R.mipmap.icon_empty_data);
            StatusLayout.getInstance((Object) this).setErrorText(R.string.load_failed);
            StatusLayout.getInstance((Object) this).setRetryText(R.string.llib_reload);
            StatusLayout.getInstance((Object) this).setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadFodderList();
                }
            });
        }
        // Both branches end here. The only exception is an empty list in share mode, which
        // returned earlier with the overlay hidden.
        StatusLayout.getInstance((Object) this).showError();
    }

    @Override
    public void onAttached() {
        // Whenever this callback is invoked, this screen closes.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations from setUpScreen(), so the registry and hub no longer hold this
        // activity.
        CallbackRegistry.getInstance().unregister(getClass().getName());
        ListenerHub.getInstance().removeListener(stateListener);
    }

    /**
     * This screen shows no action center, so the callback is left empty.
     */
    @Override
    public void showActionCenter(ActionCenterInfo info) {
    }

}
