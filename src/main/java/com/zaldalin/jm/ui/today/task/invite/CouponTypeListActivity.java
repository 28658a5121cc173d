/*
 * Lists the merchant's coupon types, opens a type's detail screen, the consumption records and a
 * camera coupon scanner. afterBind reads the member number from UserSession and asks the presenter
 * to load the types. The presenter answers through showLoading, showCouponTypes, showEmpty or
 * showLoadFailed, which switch StatusLayout over the list. The incoming "lj_work_intent_from"
 * value is forwarded to each detail screen. The activity registers in CallbackRegistry under its
 * class name, unregisters in onDestroy, and finishes itself in onAttached.
 */
package com.zaldalin.jm.ui.today.task.invite;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.StatusLayout;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.CouponType;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.CallbackRegistry;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.base.BaseRecyclerAdapter;
import com.zaldalin.jm.ui.base.BaseViewHolder;
import com.zaldalin.jm.ui.scancoupons.ConsumerRecordActivity;
import com.zaldalin.jm.ui.scancoupons.ScanCouponsActivity;
import com.zaldalin.jm.ui.today.task.invite.contract.CouponTypeContract;
import com.zaldalin.jm.ui.today.task.invite.presenter.CouponTypePresenter;
import com.zaldalin.jm.util.PermissionCallbackAdapter;
import com.zaldalin.jm.util.PermissionHelper;
import com.zaldalin.jm.view.SpacingItemDecoration;

import java.util.List;

public class CouponTypeListActivity extends BaseActivity<CouponTypePresenter, MerchantApi> implements CallbackRegistry.Callback,CouponTypeContract.View2{


    @BindView(R.id.view_title)
    CustomTitleBar mTitleBar;

    @BindView(R.id.rv_coupon_list)
    RecyclerView mRvCouponTypeList;
    private BaseRecyclerAdapter adapter;
    /**
     * Stays 0 when the intent lacks "lj_work_intent_from".
     */
    private int fromSource = 0;
    /**
     * Created in afterBind for a logged-in user, or lazily on the first scan tap.
     */
    private PermissionHelper scanPermissionHelper;
    /**
     * Once the camera permission is granted, goes straight to the scanner.
     */
    private PermissionCallbackAdapter cameraPermissionListener = new PermissionCallbackAdapter(){
        @Override
        public void onPermissionsGranted(List<String> perms) {
            openScanCoupons();
        }
    };
    private StatusLayout statusLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_type_list;
    }

    @Override
    protected void initData() {
        fromSource = getIntent().getIntExtra("lj_work_intent_from", fromSource);
    }

    @Override
    protected void afterBind() {
        // Attached to this activity so loading, empty and error states can cover the list.
        statusLayout = StatusLayout.getInstance((Object) this);
        statusLayout.attach(this);
        UserInfo userInfo = UserSession.getUser();
        String memberNoMerchant = null;
        // A missing user or empty member number shows a toast and the failed state. Its retry
        // calls afterBind again, which repeats getInstance and attach and re-reads the session.
        if(userInfo != null && !TextUtils.isEmpty(userInfo.getMemberNoMerchant())){
            memberNoMerchant = userInfo.getMemberNoMerchant();
            scanPermissionHelper = new PermissionHelper(this);
            getPresenter().loadCouponTypes(memberNoMerchant);
        }else{
            showToast(R.string.login_died);
            showLoadFailed();
        }
    }

    @Override
    protected void initListeners() {
        CallbackRegistry.getInstance().register(this.getClass().getName(),this);
        // Each row gets a background and texts from one CouponType and opens that type's detail on
        // tap.
        adapter = new BaseRecyclerAdapter<CouponType>(this, R.layout.item_coupon_type) {
            @Override
            public void convert(BaseViewHolder holder, final CouponType item, int position) {
                if(item != null){
                    int drawableRes;
                    // Each of the two listed labels picks its own background; the third label and
                    // any unknown one fall to type_coupon_bg. A null type is not allowed, since a
                    // switch on a null String throws NullPointerException.
                    switch (item.getCouponType()){
                        case "现金券" :
                            drawableRes = R.mipmap.type_cash_bg;
                            break;
                        case "折扣券" :
                            drawableRes = R.mipmap.type_discount_bg;
                            break;
                        case "优惠券" :
                        default:
                            drawableRes = R.mipmap.type_coupon_bg;
                            break;
                    }
                    holder.itemView.setBackgroundResource(drawableRes);
                    TextView couponDesTV = (TextView) holder.findView(R.id.tv_coupon_des);
                    TextView couponTypeTV = (TextView) holder.findView(R.id.tv_coupon_type);
                    couponDesTV.setText(item.getCouponRemark());
                    couponTypeTV.setText(item.getCouponType());

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The detail screen receives the type's code, its type label and the
                            // forwarded source value.
                            Bundle bundle  =  new Bundle();
                            bundle.putString("code",item.getCode());
                            bundle.putString("type",item.getCouponType());
                            bundle.putInt("lj_work_intent_from", fromSource);
                            ActivityNavigator.startWithBundle(CouponTypeListActivity.this,CouponDetailActivity.class,bundle,false);
                        }
                    });
                }
            }
        };
        mRvCouponTypeList.addItemDecoration(new SpacingItemDecoration(this));
        mRvCouponTypeList.setLayoutManager(new LinearLayoutManager(CouponTypeListActivity.this));
        mRvCouponTypeList.setAdapter(adapter);
        mTitleBar.setTextCenter(R.string.coupon_title);
        mTitleBar.setOnClickRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.start(CouponTypeListActivity.this,ConsumerRecordActivity.class,false);
            }
        });
        mTitleBar.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CallbackRegistry.getInstance().unregister(this.getClass().getName());
    }

    @Override
    public void showCouponTypes(List<CouponType> couponTypes) {
        // Replaces the whole list with the new result rather than appending to it.
        statusLayout.hide();
        this.adapter.clearItems();
        this.adapter.addItems(couponTypes);
    }

    @Override
    public void showLoadFailed() {
        // Unlike showEmpty, this state offers a retry that reruns afterBind.
        statusLayout.hide();
        statusLayout.setErrorImage(R.mipmap.icon_empty_data);
        statusLayout.setErrorText(R.string.load_failed);
        statusLayout.setRetryText(R.string.llib_reload);
        statusLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                afterBind();
            }
        });
        statusLayout.showError();
    }

    @Override
    public void showEmpty() {
        // No retry is offered, because an empty result is not an error.
        statusLayout.hide();
        statusLayout.setErrorImage(R.mipmap.icon_empty_data);
        statusLayout.setErrorText(R.string.error_no_data);
        statusLayout.hideRetry();
        statusLayout.showError();
    }

    @Override
    public void showLoading() {
        statusLayout.showLoading();
    }

    public void showToast(int error) {
        String message = getString(error);

        ToastUtil.showToast(this,message);
    }

    @OnClick(R.id.scan_coupons)
    void scanCoupon() {
        // The helper is still null when afterBind found no logged-in member.
        if (scanPermissionHelper == null) {
            scanPermissionHelper = new PermissionHelper(this);
        }
        if (scanPermissionHelper.hasCameraPermission()) {
            this.openScanCoupons();
        } else {
            // On grant, cameraPermissionListener opens the scanner.
            scanPermissionHelper.requestCamera((PermissionHelper.PermissionCallback) cameraPermissionListener);
        }
    }

    private void openScanCoupons() {
        ActivityNavigator.start(this,ScanCouponsActivity.class,false);
    }

    @Override
    public void onAttached() {
        finish();
    }
}
