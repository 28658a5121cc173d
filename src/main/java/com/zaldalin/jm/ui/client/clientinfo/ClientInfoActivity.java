/*
 * Shows one client's profile screen: a collapsing header with name, avatar and latest behaviour,
 * five swipeable tabs (info, follow or maintenance records, purchases, abandon, push records), and
 * a bottom action bar whose buttons are re-tagged for each tab. initData reads the client keys
 * from the intent, and initListeners then builds the pager through setupPages. Each onResume asks
 * the presenter for the client detail. showClientDetail caches the returned detail, redraws the
 * header and hands it to the info tab. Bottom-bar clicks are told apart by the Integer tag on the
 * clicked view and open the add-record, order, shop-experience, edit or push screens, or the pause
 * dialog that submits through the presenter.
 */
package com.zaldalin.jm.ui.client.clientinfo;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.haibin.calendarview.WrapViewPager;
import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.AndroidUtils;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.LoadingDialog;
import com.lj.common.widget.StatusLayout;
import com.lj.common.widget.dialog.BaseDialog;
import com.lj.common.widget.dialog.DialogViewHolder;
import com.lj.im.caller.ImCaller;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.ClientDetailInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.base.BaseMvpFragment;
import com.zaldalin.jm.ui.client.clientinfo.abandon.AbandonFragment;
import com.zaldalin.jm.ui.client.clientinfo.addfollow.AddFollowUpRecordActivity;
import com.zaldalin.jm.ui.client.clientinfo.addfollow.AddMaintenanceRecordActivity;
import com.zaldalin.jm.ui.client.clientinfo.buy.BuyRecordFragment;
import com.zaldalin.jm.ui.client.clientinfo.follow.FollowRecordFragment;
import com.zaldalin.jm.ui.client.clientinfo.info.ClientInfoContract;
import com.zaldalin.jm.ui.client.clientinfo.info.ClientInfoFragment;
import com.zaldalin.jm.ui.client.clientinfo.info.ClientInfoPresenter;
import com.zaldalin.jm.ui.client.clientinfo.order.OrderActivity;
import com.zaldalin.jm.ui.client.clientinfo.push.PushRecordFragment;
import com.zaldalin.jm.ui.client.clientinfo.shop.ShopExperienceActivity;
import com.zaldalin.jm.ui.today.task.chat.AddPushMessageActivity;
import com.zaldalin.jm.ui.today.task.chat.AddPushTxtActivity;
import com.zaldalin.jm.ui.user.newclient.TodayClientAddActivity;
import com.zaldalin.jm.util.DateUtils;
import com.zaldalin.jm.util.PrefsUtil;
import com.zaldalin.jm.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户信息
 */
public class ClientInfoActivity extends BaseActivity<ClientInfoPresenter, MemberApi2> implements
        ClientInfoContract.ClientInfoView {
    @BindView(R.id.img_client_manager_icon)
    CircleImageView mUserIcon;
    @BindView(R.id.tv_client_manager_name)
    TextView mNameTv;
    @BindView(R.id.tv_client_manager_text)
    TextView mContentTv;
    @BindView(R.id.appbar_client_info)
    AppBarLayout mAppBar;

    @BindView(R.id.tab_tv_client_info_title)
    TabLayout mTabLayout;
    @BindView(R.id.vp_client_info_content)
    WrapViewPager mViewPager;
    @BindView(R.id.rl_client_info_root)
    RelativeLayout mRootRl;
    @BindView(R.id.tv_client_info_back)
    TextView mBackTv;
    @BindView(R.id.tv_client_info_center_name)
    TextView mCenterNameTv;
    @BindView(R.id.tv_client_info_chat)
    ImageView mChatTv;

    /**
     * Static, so every instance of this screen shares one value and the last one initialised wins;
     * if the intent is null, whatever an earlier instance stored stays in place.
     */
    public static String memberNo;

    /**
     * Guide key of the client's owner: the intent value, or the current user's GUID when that
     * value is absent or equal to it; it decides isOwnClient.
     */
    private String memberNoGm;
    private String merchantNo;

    private FragmentPagerAdapter pagerAdapter;
    private ClientInfoFragment infoFragment;
    private List<BaseMvpFragment> fragments = new ArrayList<>();
    /**
     * One row per tab as {unselected, selected} icon ids, indexed by the tab custom view's id; row
     * 1 is rewritten by updateRecordTab to switch between the follow and maintenance icons.
     */
    private int[][] tabIcons = {
            {R.mipmap.icon_client_data, R.mipmap.icon_client_data},//data
            {R.mipmap.icon_client_maintenance_record, R.mipmap.icon_client_maintenance_record},//maintenance
            {R.mipmap.icon_client_buy_record, R.mipmap.icon_client_buy_record},//buy
            {R.mipmap.icon_client_abandon, R.mipmap.icon_client_abandon},//abandon
            {R.mipmap.icon_client_push_record, R.mipmap.icon_client_push_record}};//push
    @BindView(R.id.ll_client_info_bottom_root)
    LinearLayout mBottomRootLl;
    @BindView(R.id.ll_option_0)
    LinearLayout mLlOption0;
    @BindView(R.id.ll_option_1)
    LinearLayout mLlOption1;
    @BindView(R.id.ll_option_2)
    LinearLayout mLlOption2;
    @BindView(R.id.ll_option_3)
    LinearLayout mLlOption3;
    @BindView(R.id.ll_option_4)
    LinearLayout mLlOption4;

    /**
     * Intent copies of the client's WeChat number and mobile, used only by the chat button, which
     * prefers noWx and falls back to mobile.
     */
    private String noWx = "";
    private String mobile = "";
    private String behaviorDesc = "";
    /**
     * Current pager page; starts from the "i_position" extra (default 0) and is updated on every
     * page change.
     */
    private int position;
    /**
     * False when the client belongs to another guide; the chat button and the whole bottom bar are
     * then hidden.
     */
    private boolean isOwnClient = true;
    private String pauseReason;
    private ClientDetailInfo clientDetail;
    /**
     * Set only by showCount, so until a count arrives every visit to page 1 asks the presenter
     * again; hasTaskCount never returns to false once a positive count is seen.
     */
    private boolean taskCountLoaded = false;
    private boolean hasTaskCount = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.client_info_bg_start));
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            memberNo = intent.getStringExtra("memberNo");
            behaviorDesc = intent.getStringExtra("i_behaviorDesc");
            mobile = intent.getStringExtra("mobile");
            noWx = intent.getStringExtra("noWx");
            position = intent.getIntExtra("i_position", 0);
            memberNoGm = intent.getStringExtra("memberNoGm");
            // An empty owner key, or the user's own GUID, counts as the user's own client and is
            // normalised to the user's GUID before the record fragments receive it.
            if (TextUtils.isEmpty(memberNoGm) || memberNoGm.equals(UserSession.getUser().getMemberNoGuid())) {
                isOwnClient = true;
                mChatTv.setVisibility(View.VISIBLE);
                memberNoGm = UserSession.getUser().getMemberNoGuid();
            } else {
                isOwnClient = false;
                mChatTv.setVisibility(View.GONE);
            }
        }
        // Without a client number nothing can be loaded, so the screen closes with an error toast;
        // this runs even when the intent is null.
        if (TextUtils.isEmpty(memberNo)) {
            ToastUtil.showShortAppToastRes(R.string.error_data);
            finish();
        }
    }

    @Override
    protected void initListeners() {
        // Tags are the keys that onViewClicked switches on: 88 is experience, 55 buy, 66 pause and
        // 11 complete client info; updateBottomOptions later re-tags option 1 as 33 follow, 77
        // maintain or 67 push.
        mLlOption0.setTag(88);
        mLlOption1.setTag(44);
        mLlOption2.setTag(55);
        mLlOption3.setTag(66);

        // Default bar layout matches page 0, where only the "complete info" button shows.
        mLlOption1.setVisibility(View.GONE);
        mLlOption2.setVisibility(View.GONE);
        mLlOption3.setVisibility(View.GONE);
        mLlOption4.setVisibility(View.VISIBLE);
        mLlOption4.setTag(11);

        // The header is filled here only when a detail is already cached; otherwise refreshHeader
        // fills it once showClientDetail runs. The local noWx below shadows the field, so the
        // intent's noWx used by the chat button is untouched.
        if (clientDetail != null) {
            String nickNameRemarkLocal = clientDetail.getNickNameRemarkLocal();
            String memberName = clientDetail.getMemberName();
            String nickNameRemarkWx = clientDetail.getNickNameRemarkWx();
            String nickNameWx = clientDetail.getNickNameWx();
            String noWx = clientDetail.getNoWx();
            // Name fallback order: local remark, member name, WeChat remark, WeChat nickname,
            // WeChat number; if all are empty the text stays as it was.
            if (!TextUtils.isEmpty(nickNameRemarkLocal)) {
                mNameTv.setText(nickNameRemarkLocal);
            } else if (!TextUtils.isEmpty(memberName)) {
                mNameTv.setText(memberName);
            } else if (!TextUtils.isEmpty(nickNameRemarkWx)) {
                mNameTv.setText(nickNameRemarkWx);
            } else if (!TextUtils.isEmpty(nickNameWx)) {
                mNameTv.setText(nickNameWx);
            } else if (!TextUtils.isEmpty(noWx)) {
                mNameTv.setText(noWx);
            }
            mContentTv.setText(clientDetail.getBehaviorDesc());
            // 客户头像
            Glide.with(this).load(UserSession.resolveUrl(clientDetail.getHeadAddress()))
                    .dontAnimate().placeholder(R.mipmap.icon_photo_default_round).error(R.mipmap.icon_photo_default_round)
                    .into(mUserIcon);
        }

        // Switches the title between the large header and a centred toolbar name; states other
        // than expanded and collapsed leave the views unchanged.
        mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Clearing the centre text on expand keeps a stale name from showing if the view
                // is made visible again before the next collapse.
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    mCenterNameTv.setText("");
                    mRootRl.setVisibility(View.VISIBLE);
                    mCenterNameTv.setVisibility(View.GONE);
                } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    mCenterNameTv.setVisibility(View.VISIBLE);
                    // Unlike the big header, this fallback starts at the member name and never
                    // shows the local remark.
                    if (clientDetail != null) {
                        if (!TextUtils.isEmpty(clientDetail.getMemberName())) {
                            mCenterNameTv.setText(clientDetail.getMemberName());
                        } else if (!TextUtils.isEmpty(clientDetail.getNickNameRemarkWx())) {
                            mCenterNameTv.setText(clientDetail.getNickNameRemarkWx());
                        } else if (!TextUtils.isEmpty(clientDetail.getNickNameWx())) {
                            mCenterNameTv.setText(clientDetail.getNickNameWx());
                        } else if (!TextUtils.isEmpty(clientDetail.getNoWx())) {
                            mCenterNameTv.setText(clientDetail.getNoWx());
                        }
                    }
                    mRootRl.setVisibility(View.GONE);
                }
            }
        });
        // Must be set before setupPages, which calls updateBottomOptions; page 1 passes merchantNo
        // to loadInviteCount.
        merchantNo = UserSession.getUser().getMemberNoMerchant();
        setupPages();
    }

    /**
     * 获取客户详情
     */
    private void loadClientInfo() {
        // Run on every onResume, so returning from an edit, add-record or order screen reloads the
        // latest data into the header and the info tab.
        getPresenter().loadClientDetail(memberNo, memberNoGm);
    }

    /**
     * 刷新头部
     */
    private void refreshHeader() {
        // Redraws the header from the cached detail, using the same name fallback order as
        // initListeners.
        if (clientDetail != null) {
            String nickNameRemarkLocal = clientDetail.getNickNameRemarkLocal();
            String memberName = clientDetail.getMemberName();
            String nickNameRemarkWx = clientDetail.getNickNameRemarkWx();
            String nickNameWx = clientDetail.getNickNameWx();
            String noWx = clientDetail.getNoWx();
            if (!TextUtils.isEmpty(nickNameRemarkLocal)) {
                mNameTv.setText(nickNameRemarkLocal);
            } else if (!TextUtils.isEmpty(memberName)) {
                mNameTv.setText(memberName);
            } else if (!TextUtils.isEmpty(nickNameRemarkWx)) {
                mNameTv.setText(nickNameRemarkWx);
            } else if (!TextUtils.isEmpty(nickNameWx)) {
                mNameTv.setText(nickNameWx);
            } else if (!TextUtils.isEmpty(noWx)) {
                mNameTv.setText(noWx);
            }
            // Descriptions containing "动态" are shown as they are; any other gets a relative time
            // prefix, e.g. timeAgo(behaviorDate) + "visited the shop".
            if (clientDetail.getBehaviorDesc().contains("动态")) {
                mContentTv.setText(clientDetail.getBehaviorDesc());
            } else {
                mContentTv.setText(DateUtils.timeAgo(clientDetail.getBehaviorDate()) + clientDetail.getBehaviorDesc());
            }
            // 客户头像
            Glide.with(this).load(UserSession.resolveUrl(clientDetail.getHeadAddress()))
                    .dontAnimate().placeholder(R.mipmap.icon_photo_default_round).error(R.mipmap.icon_photo_default_round)
                    .into(mUserIcon);
        }
    }

    /**
     * Relabels tab 1 as follow records for type 0 or 1 and as maintenance records for any other
     * type. It needs the custom tab views created in setupPages, because it reads the tab's custom
     * view. fromfollow lets the record fragment refresh the bottom bar while page 1 is showing.
     */
    public void updateRecordTab(int recordType, boolean fromfollow) {
        TabLayout.Tab tab = mTabLayout.getTabAt(1);
        switch (recordType) {
            case 0://follow
            case 1:// 跟进模式不变
                // Rewriting the icon row, and not just the ImageView, keeps the tab select and
                // unselect listeners from restoring the old icon.
                tabIcons[1][0] = R.mipmap.icon_client_follow_record;
                tabIcons[1][1] = R.mipmap.icon_client_follow_record;
                ((ImageView) tab.getCustomView().findViewById(R.id.home_tab_item_iv)).setImageResource(tabIcons[1][1]);
                ((TextView) tab.getCustomView().findViewById(R.id.home_tab_item_tv))
                        .setText(R.string.follow_record);
                break;
            default:
                tabIcons[1][0] = R.mipmap.icon_client_maintenance_record;
                tabIcons[1][1] = R.mipmap.icon_client_maintenance_record;
                ((ImageView) tab.getCustomView().findViewById(R.id.home_tab_item_iv)).setImageResource(tabIcons[1][1]);
                ((TextView) tab.getCustomView().findViewById(R.id.home_tab_item_tv))
                        .setText(R.string.maintain_record);
                break;
        }
        // Only a change that comes from the follow tab while it is showing rebuilds the bar;
        // pager-driven calls pass false because onPageSelected updates the bar itself.
        if (fromfollow && position == 1) { // 如果是从跟进界面切换过来 更新bottom options
            updateBottomOptions(1);
        }
    }

    //设置页面
    private void setupPages() {
        // Index order is fixed: 0 info, 1 follow, 2 buy, 3 abandon, 4 push; getFollowRecordNo,
        // showClientDetail, updateBottomOptions and createTabView all depend on these positions.
        fragments.add(ClientInfoFragment.newInstance());
        fragments.add(FollowRecordFragment.newInstance(memberNoGm));
        fragments.add(BuyRecordFragment.newInstance(memberNoGm));
        fragments.add(AbandonFragment.newInstance(memberNoGm));
        fragments.add(PushRecordFragment.newInstance(memberNoGm));
        // getItem returns the prebuilt instances from the list, so the activity can call methods
        // on them directly.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return getPageFragment(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            public BaseMvpFragment getPageFragment(int pos) {
                return fragments.get(pos);
            }

        };
        mViewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps the views of all five pages alive, so far pages
        // are not rebuilt on each swipe.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                               @Override
                                               public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                               }

                                               @Override
                                               public void onPageSelected(int position) {
                                                   // The bar is rebuilt for the new page before
                                                   // this.position changes; the tab label is refreshed
                                                   // from the saved record type.
                                                   updateBottomOptions(position);
                                                   updateRecordTab(PrefsUtil.getInt("s_record_type", 0), false);
                                                   ClientInfoActivity.this.position = position;
                                               }

                                               @Override
                                               public void onPageScrollStateChanged(int state) {

                                               }
                                           }
        );
        // setupWithViewPager creates one tab per adapter page, and each tab then gets a custom
        // view whose id equals its index.
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(i));
            }
        }

        // The custom view id (0-4) is the tabIcons row, and column 1 or 0 is the selected or
        // unselected icon.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((ImageView) tab.getCustomView().findViewById(R.id.home_tab_item_iv))
                        .setImageResource(tabIcons[tab.getCustomView().getId()][1]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((ImageView) tab.getCustomView().findViewById(R.id.home_tab_item_iv))
                        .setImageResource(tabIcons[tab.getCustomView().getId()][0]);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Jumps to the page requested by the intent, then draws the bar and tab 1's label for that
        // page, because a programmatic jump to page 0 may not fire onPageSelected.
        mViewPager.setCurrentItem(position);
        selectPage(position);
        updateBottomOptions(position);
        updateRecordTab(PrefsUtil.getInt("s_record_type", 0), false);
    }

    public void selectPage(int pageIndex) {
        mViewPager.setCurrentItem(pageIndex);
    }


    @OnClick({R.id.tv_client_info_chat, R.id.tv_client_info_back, R.id.ll_option_0,
            R.id.ll_option_1, R.id.ll_option_2, R.id.ll_option_3, R.id.ll_option_4})
    public void onViewClicked(View view) {
        // The chat and back views are matched by id; every other bound view is a bottom option
        // told apart by its tag.
        int id = view.getId();
        if (id == R.id.tv_client_info_chat) {//聊天或打电话
            // Opens an IM chat when a WeChat number was passed; otherwise it dials the mobile;
            // with neither, the tap does nothing.
            if (!TextUtils.isEmpty(noWx)) {
                ImCaller.openChat(this, noWx);
            } else if (!TextUtils.isEmpty(mobile)) {
                AndroidUtils.callPhone(this, mobile);
            }
        } else if (id == R.id.tv_client_info_back) {
            finish();
        } else {
            // 底部选项按 tag 区分
            switch ((Integer) view.getTag()) {
                // Maintenance record: needs the loaded detail and passes the follow tab's current
                // record number plus the client's name ("" when empty).
                case 77://maintain
                    if (clientDetail != null) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("i_cfNo", getFollowRecordNo());
                        bundle1.putString("memberNo", memberNo);
                        bundle1.putString("i_clientName", TextUtils.isEmpty(clientDetail.getMemberName()) ? "" : clientDetail.getMemberName());
                        ActivityNavigator.navigate(this, AddMaintenanceRecordActivity.class, bundle1, false);
                    }
                    break;

                // Shop experience: needs both a current follow record number and the loaded
                // detail, otherwise it shows an error toast and returns.
                case 88://experience
                    if (TextUtils.isEmpty(getFollowRecordNo()) || clientDetail == null) {
                        ToastUtil.showShortAppToastRes(R.string.error_data);
                        return;
                    }
                    Bundle bundle8 = null;
                    if (clientDetail != null) {
                        bundle8 = new Bundle();
                        bundle8.putString("memberNo", memberNo);
                        bundle8.putString("i_cfNo", getFollowRecordNo());
                        bundle8.putString("i_clientName", clientDetail.getMemberName());
                        bundle8.putBoolean("isAdd", true);
                        bundle8.putBoolean("has_task_count", hasTaskCount);

                        // sAVE SOME INFOS
                        PrefsUtil.saveString("i_clientName", clientDetail.getMemberName());
                        // These values are also written to preferences under the keys shown,
                        // alongside the bundle, before the experience screen opens.
                        PrefsUtil.saveString("i_guide_name", clientDetail.getMemberNameGm());
                        PrefsUtil.saveString("i_clientdetail_mobile", clientDetail.getMobile());
                        PrefsUtil.saveString("i_clientSex", clientDetail.getSex());

                        ActivityNavigator.navigate(this, ShopExperienceActivity.class, bundle8, false);
                    }
                    break;

                // Complete client info: the edit screen opens only when all seven codes of the
                // loaded detail are non-empty; otherwise every value, plus the member source, is
                // logged and a missing-parameter toast is shown.
                case 11://complete client detail info
                    if (clientDetail != null) {
                        if (!TextUtils.isEmpty(clientDetail.getCodePmBase())
                                && !TextUtils.isEmpty(clientDetail.getCodePm())
                                && !TextUtils.isEmpty(clientDetail.getMerchantNo())
                                && !TextUtils.isEmpty(clientDetail.getMemberNo())
                                && !TextUtils.isEmpty(clientDetail.getMemberNoGm())
                                && !TextUtils.isEmpty(clientDetail.getPmTypeCode())
                                && !TextUtils.isEmpty(clientDetail.getPmTypePmCode())) {
                            Bundle bundle09 = new Bundle();
                            bundle09.putBoolean("isAdd", false);
                            bundle09.putString("memberNo", memberNo);
                            ActivityNavigator.navigate(this, TodayClientAddActivity.class, bundle09, false);
                        } else {
                            //serious error occurrd
                            Logger.log(this.getClass(), " getCodePmBase -" + clientDetail.getCodePmBase() +
                                    "\n getCodePm -" + clientDetail.getCodePm() + "\n getMerchantNo -" + clientDetail.getMerchantNo() +
                                    "\n getMemberNo -" + clientDetail.getMemberNo() + "\n getMemberNoGm -" + clientDetail.getMemberNoGm() +
                                    "\n getPmTypeCode -" + clientDetail.getPmTypeCode() + "\n getPmTypePmCode -" + clientDetail.getPmTypePmCode() +
                                    "\n getMemberSrc -" + clientDetail.getMemberSrc()
                            );
                            ToastUtil.showShortAppToastRes(R.string.parms_lost);
                        }
                    } else {
                        ToastUtil.showShortAppToastRes(R.string.error_client_info);
                    }
                    break;

                // Follow record: unlike the other options it has no detail check, so it can open
                // before the client detail has loaded.
                case 33://follow
                    // add follow record
                    Bundle bundle = new Bundle();
                    bundle.putString("i_cfNo", getFollowRecordNo());
                    bundle.putString("memberNo", memberNo);
                    bundle.putString("memberNoGm", memberNoGm);
                    ActivityNavigator.navigate(this, AddFollowUpRecordActivity.class, bundle, false);
                    break;

                // Pause: collects a reason in a dialog, then submitPause sends it.
                case 66://pause
                    showPauseDialog();
                    break;

                // Purchase: OrderActivity starts with request code 1020, and onActivityResult
                // reacts to result code 1020.
                case 55:
                    if (clientDetail != null) {
                        // buy
                        Bundle buyB = new Bundle();
                        buyB.putString("i_cfNo", getFollowRecordNo());
                        buyB.putString("memberNo", memberNo);
                        buyB.putString("memberNoGm", memberNoGm);
                        buyB.putString("bom_name", clientDetail.getBomName());
                        ActivityNavigator.startForResult(this, OrderActivity.class, buyB, 1020);
                    }
                    break;

                // Push: opens the WeChat message composer when the client has a WeChat number,
                // else the text composer when there is a mobile; with neither, nothing opens.
                case 67://push
                    if (clientDetail != null) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("mClientDetailInfo", clientDetail);
                        if (!TextUtils.isEmpty(clientDetail.getNoWx())) {//微信
                            ActivityNavigator.navigate(this, AddPushMessageActivity.class, bundle1, false);//添加推送消息
                        } else if (!TextUtils.isEmpty(clientDetail.getMobile())) {//短信
                            ActivityNavigator.navigate(this, AddPushTxtActivity.class, bundle1, false);//推送文本
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Reads the current record number from the follow tab at index 1, so setupPages must have
     * filled the list first; returns "" only when that slot is null.
     */
    private String getFollowRecordNo() {
        String recordNo = "";
        if (fragments.get(1) != null) {
            recordNo = ((FollowRecordFragment) fragments.get(1)).getCurrentRecordNo();
        } else {
            ToastUtil.showShortAppToastRes(R.string.error_data);
        }
        return recordNo;
    }

    public ClientDetailInfo getClientDetail() {
        return clientDetail;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the bar first, because isOwnClient and the saved record type may have changed
        // while the screen was hidden.
        updateBottomOptions(position);
        loadClientInfo(); // 获取数据
    }

    /**
     * Shows the bar only for the user's own clients and picks the visible buttons and option 1's
     * tag from the page index. Example: page 1 with saved record type 2 gives only option 1,
     * tagged 77 (maintain); type 0 or 1 gives options 0 (88) and 1 (33).
     */
    private void updateBottomOptions(int position) {
        if (isOwnClient) {//editable
            mBottomRootLl.setVisibility(View.VISIBLE);
            switch (position) {
                case 0:
                    mBottomRootLl.setVisibility(View.VISIBLE);
                    //完善用户资料时
                    mLlOption4.setVisibility(View.VISIBLE);
                    mLlOption4.setTag(11);
                    mLlOption0.setVisibility(View.GONE);
                    mLlOption1.setVisibility(View.GONE);
                    mLlOption2.setVisibility(View.GONE);
                    mLlOption3.setVisibility(View.GONE);
                    break;
                case 1://follow
                    // The invite count is fetched lazily the first time page 1 is shown;
                    // showCountError leaves the flag false, so a failed request is retried on the
                    // next visit.
                    if (!taskCountLoaded) {
                        getPresenter().loadInviteCount(merchantNo, memberNoGm, UserSession.getUser().getShopNo(), memberNo);
                    }
                    mBottomRootLl.setVisibility(View.VISIBLE);
                    if (PrefsUtil.getInt("s_record_type", 0) <= 1) {
                        mLlOption1.setTag(33);
                        mLlOption0.setVisibility(View.VISIBLE);
                        mLlOption1.setVisibility(View.VISIBLE);
                        mLlOption2.setVisibility(View.GONE);
                        mLlOption3.setVisibility(View.GONE);
                        mLlOption4.setVisibility(View.GONE);
                    } else { //按照当前的打开记录状态
                        mLlOption1.setTag(77);
                        mLlOption1.setVisibility(View.VISIBLE);
                        mLlOption0.setVisibility(View.GONE);
                        mLlOption2.setVisibility(View.GONE);
                        mLlOption3.setVisibility(View.GONE);
                        mLlOption4.setVisibility(View.GONE);
                    }
                    break;
                case 2://buy
                    mBottomRootLl.setVisibility(View.GONE);
                    break;
                case 3://abandon
                    mBottomRootLl.setVisibility(View.GONE); // 没有下面的选项
                    break;
                // Page 4 reuses option 1 as the push button by re-tagging it 67.
                case 4://push
                    mBottomRootLl.setVisibility(View.VISIBLE);
                    mLlOption1.setTag(67);
                    mLlOption1.setVisibility(View.VISIBLE);
                    mLlOption0.setVisibility(View.GONE);
                    mLlOption2.setVisibility(View.GONE);
                    mLlOption3.setVisibility(View.GONE);
                    mLlOption4.setVisibility(View.GONE);
                    break;
            }
        } else {
            mBottomRootLl.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the shared tab item layout and labels it for the page. The view id is set to the
     * page index because the tab listeners use it as the tabIcons row; page 0 starts with its
     * selected icon, being the initial tab.
     */
    private View createTabView(int position) {
        View v = LayoutInflater.from(this).inflate(R.layout.item_common_tab, null);
        TextView tabTv = (TextView) v.findViewById(R.id.home_tab_item_tv);
        ImageView tabIv = (ImageView) v.findViewById(R.id.home_tab_item_iv);
        tabIv.setImageResource(tabIcons[position][0]);
        v.setId(position);
        switch (position) {
            case 0:
                tabIv.setImageResource(tabIcons[position][1]);
                tabTv.setText(R.string.tab_title_info);
                break;
            case 1:
                tabTv.setText(R.string.tab_title_follow);
                break;
            case 2:
                tabTv.setText(R.string.tab_title_buy);
                break;
            case 3:
                tabTv.setText(R.string.tab_title_abandon);
                break;
            case 4:
                tabTv.setText(R.string.tab_title_push);
                break;
        }
        return v;
    }

    /**
     * 程序必要数据意外丢失
     */
    private boolean isMissingArgs(String reason) {
        // True when any of the reason, the current follow record number, memberNo or memberNoGm is
        // empty; submitPause then sends nothing.
        return TextUtils.isEmpty(reason) || TextUtils.isEmpty(getFollowRecordNo()) ||
                TextUtils.isEmpty(memberNo) || TextUtils.isEmpty(memberNoGm);
    }

    // 解决软键盘挡住输入框的问题
    private void toggleSoftInputForDialog() {
        // Called right after dialog.show(), so the dialog returned by BaseDialog.getDialog() has a
        // window for the keyboard helper to work on.
        android.app.Dialog dialog = BaseDialog.getDialog();
        AndroidUtils.toggleSoftInputForDialog(this, dialog);
    }

    @Override
    public void showClientDetail(ClientDetailInfo clientDetail) {
        // A presenter reply can arrive after the activity is destroyed, so nothing touches views
        // then; a null detail closes the screen with an error toast.
        if (!isDestroyed()) {
            if (clientDetail != null) {
                this.clientDetail = clientDetail;
                refreshHeader();
                // The info tab is always index 0 in fragments, so its cast is fixed by setupPages'
                // order.
                infoFragment = (ClientInfoFragment) fragments.get(0);
                if (null != infoFragment) infoFragment.showClientInfo(clientDetail);
            } else {
                ToastUtil.showShortAppToastRes(R.string.error_get_userinfo);
                finish();
            }
        }
    }

    @Override
    public void showCount(int count) {
        if (!isDestroyed()) {
            // Any reply, even 0, marks the count as loaded; only a positive count sets
            // hasTaskCount, which is passed on as "has_task_count".
            taskCountLoaded = true;
            if (count > 0) hasTaskCount = true;
        }
    }

    /**
     * Failures are ignored here; taskCountLoaded stays false, so updateBottomOptions asks again on
     * the next visit to page 1.
     */
    @Override
    public void showCountError(String message) {

    }

    /**
     * 显示暂停view
     */
    private void showPauseDialog() {
        // Bottom-anchored full-width dialog; confirm requires a non-blank trimmed reason, stored
        // in pauseReason for submitPause.
        BaseDialog dialog = new BaseDialog(this, R.layout.dialog_fail_client_reason) {
            @Override
            public void bindContent(DialogViewHolder holder) {
                final EditText reasonEdit = (EditText) holder.getView().findViewById(R.id.edit_reason);
                holder.setText(R.id.txt_title, R.string.pause_reason);
                reasonEdit.setHint(R.string.hint_pause_reason);
                holder.setOnClickListener(R.id.txt_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty reason keeps the dialog open with a toast; only a non-empty one
                        // dismisses it and submits.
                        pauseReason = reasonEdit.getText().toString().trim();
                        if (TextUtils.isEmpty(pauseReason)) {
                            ToastUtil.showShortAppToastRes(R.string.error_input_empty);
                        } else {
                            dismiss();
                            submitPause();
                        }
                    }
                });

                holder.setOnClickListener(R.id.txt_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }.showAtBottom().matchWidth().setCancelable(true).setCanceledOnTouchOutside(true);
        dialog.show();
        toggleSoftInputForDialog();
    }

    /**
     * 提交暂停请求
     */
    private void submitPause() {
        if (!isMissingArgs(pauseReason)) {
            // The loading dialog stays up until one of showNoRemark, showDetailError or
            // showRemarkMessage dismisses it.
            LoadingDialog.show(this, R.string.loading, true);
            getPresenter().abandonClient(pauseReason, getFollowRecordNo(), memberNo, memberNoGm, merchantNo);
        } else {
            ToastUtil.showShortAppToastRes(R.string.error_data);
        }
    }

    @Override
    public void showNoRemark() {
        // On success the pager jumps to the abandon tab (index 3) so the new pause entry is in
        // view.
        if (!isFinishing()) {
            LoadingDialog.dismiss();
            selectPage(3);
        }
    }

    @Override
    public void showDetailError(String message) {
        if (LoadingDialog.isShowing()) {
            LoadingDialog.dismiss();
        }
        // A null or empty server message falls back to the generic request-failed text.
        ToastUtil.showToast(this, TextUtils.isEmpty(message) ? getString(R.string.error_req_fail) : message);
    }

    @Override
    public void showRemarkMessage(String message) {
        if (!isDestroyed()) {
            if (LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }
            ToastUtil.showShortAppToast(message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StatusLayout.remove(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only result code 1020 from the order screen counts: it shows the buy tab, saves record
        // type 2, and relabels tab 1 as maintenance, since any type above 1 means maintenance.
        if (resultCode == 1020 && !isFinishing()) {//从购买界面返回 to buyrecord fragment  （1020 buy）
            selectPage(2);
            PrefsUtil.saveInt("s_record_type", 2);
            updateRecordTab(2, false);
        }
    }
}
