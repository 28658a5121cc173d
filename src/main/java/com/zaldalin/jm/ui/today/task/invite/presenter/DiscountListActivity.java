/*
 * Shows the coupons of one coupon type for the logged-in merchant. Depending on how the screen was
 * opened, a tapped coupon is either shared into chat or opens its rule page. The intent supplies
 * the type code, the type name and the entry source, and afterBind combines these with the user
 * session to build request parameters for CouponInfoPresenter. The presenter answers through
 * showCoupons, showEmpty or showLoadFailed. The empty and failure states are drawn by a
 * StatusLayout attached in onCreate, and the failure state's retry button runs afterBind again.
 */
package com.zaldalin.jm.ui.today.task.invite.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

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
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.base.BaseRecyclerAdapter;
import com.zaldalin.jm.ui.base.BaseViewHolder;
import com.zaldalin.jm.ui.today.task.invite.CouponRuleActivity;
import com.zaldalin.jm.ui.today.task.invite.contract.CouponInfoContract;
import com.zaldalin.jm.util.DateUtils;
import com.zaldalin.jm.view.SpacingItemDecoration;

import java.util.List;

/**
 * @desc 优惠卷——卷列表
 */
public class DiscountListActivity extends BaseActivity<CouponInfoPresenter, MerchantApi> implements CouponInfoContract.View2 {

    @BindView(R.id.view_title)
    CustomTitleBar mTitleBar;
    @BindView(R.id.rv_coupon_list)
    RecyclerView mRvCouponTypeList;

    /**
     * couponCode and couponType come from the "code" and "type" intent extras and are sent as the
     * coupon type code and the coupon type, and couponType also becomes the title text.
     */
    private String couponCode;
    private String couponType;
    private BaseRecyclerAdapter adapter;
    // 进入的来源，1:从分享入口进入
    private int intentFrom = 0;

    /**
     * Set in onCreate after super.onCreate; the empty and failure states are drawn through it.
     */
    private StatusLayout statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusView = StatusLayout.getInstance(this);
        statusView.attach(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attract_customer_other;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        couponCode = intent.getStringExtra("code");
        couponType = intent.getStringExtra("type");
        // The field's current value 0 is the default, so any value other than 1, including a
        // missing extra, selects the rule-page behaviour on tap.
        intentFrom = getIntent().getIntExtra("lj_work_intent_from", intentFrom);
        if (intentFrom == 1) {
            // 分享入口的标题栏样式
            mTitleBar.setTextLeftColor(getResources().getColor(R.color.color_333333));
            mTitleBar.setLeftImageResource(R.mipmap.ic_header_back);
        }
        mTitleBar.setTextCenter(R.string.discount_title);
    }

    @Override
    protected void afterBind() {
        CouponInfo.Params params = new CouponInfo.Params();
        UserInfo user = UserSession.getUser();
        // A missing user and a user without a merchant number are handled alike: a session-expired
        // toast and then the failure state, whose retry runs this method again and so re-checks
        // the session.
        if (user != null) {
            String merchantNo = user.getMemberNoMerchant();
            if (!TextUtils.isEmpty(merchantNo)) {
                params.setCouponType(couponType);
                params.setCouponTypeCode(couponCode);
                params.setShopNo(user.getShopNo());
                params.setMerchantNo(merchantNo);
                getPresenter().loadCoupons(params);
            } else {
                showToast(R.string.login_died);
                showLoadFailed();
            }
        } else {
            showToast(R.string.login_died);
            showLoadFailed();
        }

    }

    @Override
    protected void initListeners() {
        // Each row binds one CouponInfo, and the click behaviour is chosen at tap time from
        // intentFrom, so it follows the value read in initData.
        adapter = new BaseRecyclerAdapter<CouponInfo>(this, R.layout.item_coupon) {

            @Override
            public void convert(BaseViewHolder holder, final CouponInfo coupon, int position) {
                if (coupon != null) {
                    //优惠额度
                    TextView tvMoney = holder.findView(R.id.tv_money);
                    //优惠描述
                    TextView tvDes = holder.findView(R.id.tv_des);
                    //优惠标题
                    TextView tvTitle = holder.findView(R.id.tv_title);
                    //优惠期限
                    TextView tvDuration = holder.findView(R.id.tv_duration);
                    //使用区域
                    TextView tvArea = holder.findView(R.id.tv_area);

                    tvMoney.setText(String.valueOf(coupon.getCouponNotes()));
                    tvDes.setText(coupon.getCouponName());
                    tvTitle.setText(coupon.getCouponType());
                    //设置优惠期限，只保留日期部分
                    String startDate = DateUtils.convertDateFormat(coupon.getBeginDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                    String endDate = DateUtils.convertDateFormat(coupon.getEndDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                    tvDuration.setText(String.format(getString(R.string.send_time_between), startDate, endDate));
                    //设置使用区域
                    tvArea.setText(String.format(getString(R.string.use_area), coupon.getShopName()));

                    holder.view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (intentFrom == 1) {
                                // 确认后把优惠券分享出去
                                if (coupon != null) {
                                    // From the share entry, a tap first asks for confirmation.
                                    // Cancel does nothing. Confirm builds a share entity from the
                                    // coupon's name, shop, remark, logo and share link, hands it
                                    // to ImCaller, and then leaves this screen.
                                    ConfirmDialog.show(DiscountListActivity.this, new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void onCancel() {
                                        }

                                        @Override
                                        public void onConfirm(int event, String event2) {
                                            ShareEntity shareEntity = new ShareEntity();
                                            shareEntity.setShareTitle(coupon.getCouponName());
                                            shareEntity.setShareDes(String.format(getString(R.string.coupon_send_des), coupon.getShopName(), coupon.getCouponRemark()));
                                            shareEntity.setIconUrl(coupon.getMerchantLogoUrl());
                                            shareEntity.setShareUrl(coupon.getShareUrl());
                                            // Marks the shared content as a coupon, using the
                                            // server code of the chat content type.
                                            shareEntity.setType(ChatContentType.COUPON.getServerType());
                                            ImCaller.shareContent(shareEntity);
                                            // Runs right after the share call, so the list closes
                                            // as soon as the coupon has been handed over.
                                            onBackPressed();
                                        }

                                    });
                                }

                            } else {
                                //点击进入优惠券简介页
                                CouponRuleActivity.startWithCoupon(DiscountListActivity.this, coupon, true);
                            }

                        }
                    });


                }
            }
        };
        mRvCouponTypeList.addItemDecoration(new SpacingItemDecoration(this));
        mRvCouponTypeList.setLayoutManager(new LinearLayoutManager(this));
        mRvCouponTypeList.setAdapter(adapter);
        // Replaces the centre title with the type name from the intent; initData also sets the
        // centre text, so the title shown is whichever of the two calls runs last.
        mTitleBar.setTextCenter(couponType);
        mTitleBar.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showCoupons(List<CouponInfo> coupons) {
        // Clearing before adding makes a retry or a repeated load replace the rows instead of
        // appending to them.
        adapter.clearItems();
        adapter.addItems(coupons);
    }

    @Override
    public void showLoadFailed() {
        statusView.setErrorImage(R.mipmap.icon_empty_data);
        statusView.setErrorText(R.string.load_failed);
        statusView.setRetryText(R.string.llib_reload);
        statusView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the whole afterBind step, re-reading the session and rebuilding
                // the parameters rather than reusing the last request.
                afterBind();
            }
        });

        statusView.showError();
    }

    @Override
    public void showEmpty() {
        statusView.setErrorImage(R.mipmap.icon_empty_data);
        statusView.setErrorText(R.string.error_no_data);
        // Unlike the failure state, the empty state offers no retry button.
        statusView.hideRetry();
        statusView.showError();
    }

    public void showToast(int resourceId) {
        ToastUtil.showToast(this, getString(resourceId));
    }

}
