/*
 * Lists the coupons of one coupon type for the logged-in merchant and shop. It loads them through
 * the presenter after the views are bound and shows loading, failure or empty states in a
 * StatusLayout overlay. A tap on a coupon either shares it into a chat after confirmation, when
 * the lj_work_intent_from extra is 1, or otherwise opens the coupon rule screen. While alive, the
 * activity is registered in CallbackRegistry under its class name, and it closes when the registry
 * calls onAttached.
 */
package com.zaldalin.jm.ui.today.task.invite;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.StatusLayout;
import com.lj.im.caller.ImCaller;
import com.lj.im.ui.entity.ChatContentType;
import com.lj.im.ui.entity.ShareEntity;
import com.lj.im.ui.utils.ConfirmDialog;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.CouponInfo;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.CallbackRegistry;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.base.BaseRecyclerAdapter;
import com.zaldalin.jm.ui.base.BaseViewHolder;
import com.zaldalin.jm.ui.today.task.invite.contract.CouponInfoContract;
import com.zaldalin.jm.ui.today.task.invite.presenter.CouponInfoPresenter;
import com.zaldalin.jm.util.CouponUrlUtils;
import com.zaldalin.jm.util.DateUtils;
import com.zaldalin.jm.view.SpacingItemDecoration;

import java.util.List;

/**
 * 描述：优惠劵详情
 *
 */
public class CouponDetailActivity extends BaseActivity<CouponInfoPresenter, MerchantApi> implements
        CallbackRegistry.Callback,
        CouponInfoContract.View2{

    @BindView(R.id.rv_coupon_list)
    RecyclerView                     mRvCouponTypeList;

    @BindView(R.id.view_title)
    CustomTitleBar                   mTitleBar;

    private StatusLayout             statusLayout;

    private String                   couponType;
    private String                   couponCode;
    private String                   couponTitle;

    private BaseRecyclerAdapter<CouponInfo> couponAdapter;
    // 1: opened from a chat, clicking a coupon shares it
    private int fromSource=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_list;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        couponCode = intent.getStringExtra("code");
        couponType = intent.getStringExtra("type");
        // fromSource keeps its default of 0 when the extra is absent.
        fromSource=getIntent().getIntExtra("lj_work_intent_from",fromSource);
        couponTitle=getIntent().getStringExtra("title");
        // Only the chat entry changes the title bar's left text colour and back icon.
        if(fromSource==1){
            mTitleBar.setTextLeftColor(getResources().getColor(R.color.color_333333));
            mTitleBar.setLeftImageResource(R.mipmap.ic_header_back);
        }
        mTitleBar.setTextCenter(R.string.coupon_title);
    }

    @Override
    protected void afterBind() {
        CouponInfo.Params params = new CouponInfo.Params();
        UserInfo userInfo = UserSession.getUser();
        // Login counts as valid only for a user whose merchant member number is non-empty. Any
        // other case ends in the failure state below.
        boolean loginSuccess = false;
        if (userInfo != null){
            String memberNo = userInfo.getMemberNoMerchant();
            if(!TextUtils.isEmpty(memberNo)){
                loginSuccess = true;
            }
            if (loginSuccess){
                // The overlay covers the list until showCoupons, showEmpty or showLoadFailed
                // replaces it.
                showLoading();
                //加载优惠券列表
                params.setCouponType(couponType);
                params.setCouponTypeCode(couponCode);
                params.setShopNo(userInfo.getShopNo());
                params.setMerchantNo(memberNo);
                getPresenter().loadCoupons(params);
            }
        }
        // The retry button set in showLoadFailed calls afterBind again, so this branch runs again
        // on every retry while the login check keeps failing.
        if (!loginSuccess){
            showToast(R.string.login_died);
            showLoadFailed();
        }
    }

    @Override
    protected void initListeners() {
        // statusLayout is created here. showLoading, showLoadFailed and showEmpty all use it, so this
        // must run before any of them.
        statusLayout = StatusLayout.getInstance((Object) this);
        statusLayout.attach(this);
        // The key is the class name, the same key that onDestroy unregisters.
        CallbackRegistry.getInstance().register(getClass().getName(), this);
        couponAdapter = new BaseRecyclerAdapter<CouponInfo>(this, R.layout.item_coupon) {
            @Override
            public void convert(BaseViewHolder holder, final CouponInfo item, int position) {
                if (item != null){
                    TextView tvMoney = (TextView) holder.findView(R.id.tv_money);
                    TextView tvDes = (TextView) holder.findView(R.id.tv_des);
                    TextView tvTitle = (TextView) holder.findView(R.id.tv_title);
                    TextView tvDuration = (TextView) holder.findView(R.id.tv_duration);
                    TextView tvArea = (TextView) holder.findView(R.id.tv_area);
                    tvMoney.setText(String.valueOf(item.getCouponNotes()));
                    tvDes.setText(item.getCouponName());
                    tvTitle.setText(item.getCouponType());
                    // Both dates are parsed with the full timestamp pattern and shown as date
                    // only, so only the day part reaches the duration text.
                    String beginTime=DateUtils.convertDateFormat(item.getBeginDate(), "yyyy-MM-dd HH:mm:ss","yyyy-MM-dd");
                    String endTime=DateUtils.convertDateFormat(item.getEndDate(), "yyyy-MM-dd HH:mm:ss","yyyy-MM-dd");
                    tvDuration.setText(String.format(getString(R.string.send_time_between), beginTime, endTime));
                    tvArea.setText(String.format(getString(R.string.use_area), item.getShopName()));
                    holder.view.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View view){
                            // From a chat, a tap asks for confirmation, then builds a coupon share
                            // entity, hands it to ImCaller and leaves this screen with
                            // onBackPressed. Cancel does nothing.
                            if(fromSource==1){
                                if(item!=null){
                                    ConfirmDialog.show(CouponDetailActivity.this, new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm(final int id, final String input) {
                                            ShareEntity shareEntity = new ShareEntity();
                                            shareEntity.setShareTitle(item.getCouponName());
                                            shareEntity.setShareDes(String.format(getString(R.string.coupon_send_des), item.getShopName(), item.getCouponRemark()));
                                            shareEntity.setIconUrl(item.getMerchantLogoUrl());
                                            shareEntity.setShareUrl(CouponUrlUtils.buildShareUrl(item.getCode(), item.getShareUrl()));
                                            shareEntity.setType(ChatContentType.COUPON.getServerType());
                                            Logger.log("devuser","shareEntity 153----->" + shareEntity);
                                            ImCaller.shareContent(shareEntity);
                                            CouponDetailActivity.this.onBackPressed();
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                                }


                            }else{
                                //带状态跳转优惠券规则界面
                                CouponRuleActivity.startWithCoupon(CouponDetailActivity.this,item,true);
                            }
                        }
                    });
                }
            }
        };
        mRvCouponTypeList.addItemDecoration(new SpacingItemDecoration(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvCouponTypeList.setLayoutManager(linearLayoutManager);
        mRvCouponTypeList.setAdapter(couponAdapter);
        // Sets the centre title to the coupon type passed in. initData also sets a fixed title,
        // and whichever call runs later decides what is shown.
        mTitleBar.setTextCenter(couponType);
        mTitleBar.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void showCoupons(List<CouponInfo> couponInfos) {
        // Hiding the overlay reveals the list. Clearing before adding replaces the items instead
        // of appending them, so a successful retry does not duplicate coupons.
        statusLayout.hide();
        couponAdapter.clearItems();
        couponAdapter.addItems(couponInfos);
    }

    @Override
    public void showLoadFailed() {
        // Uses the same image as showEmpty; the retry button is what sets a failure apart from an
        // empty result.
        statusLayout.setErrorImage(R.mipmap.icon_empty_data);
        statusLayout.setErrorText(R.string.load_failed);
        statusLayout.setRetryText(R.string.llib_reload);
        statusLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry runs the whole login check and request again.
                afterBind();
            }
        });
        statusLayout.showError();
    }

    @Override
    public void showEmpty() {
        statusLayout.setErrorImage(R.mipmap.icon_empty_data);
        statusLayout.setErrorText(R.string.error_no_data);
        // An empty list offers no retry, unlike showLoadFailed.
        statusLayout.hideRetry();
        statusLayout.showError();
    }

    public void showLoading(){
        statusLayout.showLoading();
    }

    public void showToast(int resId){
        ToastUtil.showToast(this, getString(resId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the class-name key registered in initListeners, so the registry no longer
        // holds this destroyed activity.
        CallbackRegistry.getInstance().unregister(this.getClass().getName());
    }

    @Override
    public void onAttached() {
        // When the registry calls this, the screen closes.
        finish();
    }
}
