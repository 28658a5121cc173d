/*
 * Shows the merchant's coupons of one type and code, lets the user mark one of them, and returns
 * that coupon with a share link to the caller. afterBind builds the request from the intent extras
 * and the logged-in user and hands it to CouponInfoPresenter, which answers through showCoupons,
 * showEmpty or showLoadFailed. Each row's select button toggles the item's choice flag and passes
 * its position and view to updateSelection. That method keeps selectedPosition and
 * lastSelectedView on the single chosen row. The title bar's right text reads that position
 * through getSelectedCoupon and finishes with result code 12.
 */
package com.zaldalin.jm.ui.today.task.chat;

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
import com.zaldalin.jm.ui.today.task.invite.presenter.CouponInfoPresenter;
import com.zaldalin.jm.util.CouponUrlUtils;
import com.zaldalin.jm.util.DateUtils;
import com.zaldalin.jm.view.SpacingItemDecoration;

import java.util.List;

/**
 * 优惠券列表
 */
public class CouponChoiceActivity extends BaseActivity<CouponInfoPresenter, MerchantApi> implements CouponInfoContract.View2 {
    @BindView(R.id.view_title)
    CustomTitleBar mTitleBar;

    @BindView(R.id.rv_coupon_list)
    RecyclerView mRvCouponTypeList;

    private StatusLayout statusViewHelper;

    private BaseRecyclerAdapter couponAdapter; //优惠券列表适配器

    /**
     * Read from the intent in initData and copied into the request params. couponType also becomes
     * the title text.
     */
    private String couponType; //优惠券类型

    private String couponCode; //优惠券编码

    // 上次选中的Position
    private int selectedPosition = -1;
    /**
     * The view of the row recorded in selectedPosition. updateSelection changes its selected state
     * when the choice moves, and it is null until the first tap.
     */
    private TextView lastSelectedView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The overlay is attached once here; showLoadFailed and showEmpty reuse it.
        statusViewHelper = StatusLayout.getInstance(this);
        statusViewHelper.attach(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_list;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        couponCode = intent.getStringExtra("code");
        couponType = intent.getStringExtra("type");
    }

    @Override
    protected void afterBind() {
        CouponInfo.Params params = new CouponInfo.Params();
        UserInfo user = UserSession.getUser();
        // A request is sent only for a logged-in user with a non-empty merchant member number.
        // Otherwise the code falls through to the login toast and the failure overlay, whose retry
        // runs afterBind again.
        if (null != user) {
            String memberNo = user.getMemberNoMerchant();
            if (!TextUtils.isEmpty(memberNo)) {
                params.setCouponType(couponType);
                params.setCouponTypeCode(couponCode);
                params.setShopNo(user.getShopNo());
                params.setMerchantNo(memberNo);
                getPresenter().loadCouponsByMerchant(params);
                return;
            }
        }
        showToast(R.string.login_died);
        showLoadFailed();
    }


    @Override
    protected void initListeners() {
        mTitleBar.setTextRight(R.string.ok);
        mTitleBar.setTextRightColor(getResources().getColor(R.color.colorAccent));
        mTitleBar.setOnClickRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // getSelectedCoupon returns null when nothing is chosen, so the caller may receive
                // a null "result" extra.
                intent.putExtra("result", getSelectedCoupon());
                setResult(12, intent);
                finish();
            }
        });
        couponAdapter = new BaseRecyclerAdapter<CouponInfo>(this, R.layout.item_coupon_choice) {


            @Override
            public void convert(BaseViewHolder holder, final CouponInfo couponInfo, final int position) {
                if (couponInfo != null) {
                    final TextView moneyTv = (TextView) holder.findView(R.id.tv_money);
                    final TextView selectButton = (TextView) holder.findView(R.id.rbt_choice);
                    final TextView desTv = (TextView) holder.findView(R.id.tv_des);
                    final TextView titleTv = (TextView) holder.findView(R.id.tv_title);
                    final TextView durationTv = (TextView) holder.findView(R.id.tv_duration);
                    final TextView useAreaTv = (TextView) holder.findView(R.id.tv_area);

                    selectButton.setSelected(couponInfo.isChoice());
                    // The position is stored on the button because the click listener reads it
                    // back from the tapped view.
                    selectButton.setTag(position);
                    moneyTv.setText(String.valueOf(couponInfo.getCouponNotes()));
                    desTv.setText(couponInfo.getCouponName());
                    titleTv.setText(couponInfo.getCouponType());

                    // Dates arrive as "yyyy-MM-dd HH:mm:ss" and are shown as "yyyy-MM-dd", so only
                    // the day part of each bound is displayed.
                    String startTime = DateUtils.convertDateFormat(couponInfo.getBeginDate(),
                            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                    String endTime = DateUtils.convertDateFormat(couponInfo.getEndDate(),
                            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                    durationTv.setText(String.format(getString(R.string.send_time_between), startTime, endTime));
                    useAreaTv.setText(String.format(getString(R.string.use_area),
                            couponInfo.getShopName()));

                    // Tapping the row body opens the coupon's rule page; only the select button
                    // changes the selection.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CouponRuleActivity.startWithCoupon(CouponChoiceActivity.this,
                                    couponInfo, true);
                        }
                    });

                    selectButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is flipped and drawn first, then updateSelection reconciles
                            // it with the previous choice.
                            couponInfo.setChoice(!couponInfo.isChoice());
                            selectButton.setSelected(couponInfo.isChoice());
                            updateSelection((Integer) v.getTag(), couponInfo.isChoice(), (TextView) v);
                        }
                    });
                }
            }
        };

        mRvCouponTypeList.addItemDecoration(new SpacingItemDecoration(this));
        mRvCouponTypeList.setLayoutManager(new LinearLayoutManager(this));
        mRvCouponTypeList.setAdapter(couponAdapter);

        mTitleBar.setTextCenter(couponType);
        mTitleBar.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Keeps one coupon chosen at a time. Selecting a new row clears the previous item's flag and
     * its recorded view, unless that view is the one just tapped, then records the new position.
     * Turning off the row already at selectedPosition sets its flag and view back to selected, so
     * once a coupon is chosen the choice can move but not be cleared. Example: tap 0, then 2, and
     * item 0 is cleared with selectedPosition 2; tap 2 again and item 2 stays chosen.
     */
    private void updateSelection(int position, boolean isNowSelected, TextView view) {
        List<CouponInfo> couponInfos = couponAdapter.getItems();
        int itemCount = couponInfos.size();
        if (isNowSelected) {
            // The bounds check guards against a position left over from a longer list after
            // showCoupons replaced the items.
            if (selectedPosition != -1 && selectedPosition < itemCount) {
                // 将上一个选中项置为非选中状态
                couponInfos.get(selectedPosition).setChoice(false);
                // 为上一个被选中View设置状态
                lastSelectedView.setSelected(lastSelectedView == view);
            }
        } else {
                if (position == selectedPosition) {
                    // 将当前选中项置为选中状态
                    couponInfos.get(position).setChoice(true);
                    // 为本次被选中View设置状态
                    lastSelectedView.setSelected(true);
                }
        }

        selectedPosition = position;
        lastSelectedView = view;
    }

    private CouponInfo getSelectedCoupon() {
        CouponInfo couponInfo = null;

        List<CouponInfo> couponInfos = couponAdapter.getItems();
        int itemCount = couponInfos.size();
        // Returns null when no row has been chosen, or when the recorded position is past the end
        // of the current list.
        if (selectedPosition != -1 && selectedPosition < itemCount) {
            couponInfo = appendShareUrl(couponInfos.get(selectedPosition));
        }
        return couponInfo;
    }

    /**
     * 为优惠券生成分享链接
     *
     * @param data 优惠券信息
     * @return 设置了分享链接的优惠券对象
     */
    private CouponInfo appendShareUrl(CouponInfo data) {
        // The link is built from the coupon's code and its current share URL. The result is
        // written back into the same object the adapter holds.
        String url = CouponUrlUtils.buildShareUrl(
                data.getCode(),
                data.getShareUrl());
        data.setShareUrl(url);
        return data;
    }

    @Override
    public void showCoupons(List<CouponInfo> couponInfos) {
        // Clears the old items before adding, so each load replaces the list instead of growing
        // it.
        couponAdapter.clearItems();
        couponAdapter.addItems(couponInfos);
    }

    @Override
    public void showLoadFailed() {
        statusViewHelper.setErrorImage(R.mipmap.icon_empty_data);
        statusViewHelper.setErrorText(R.string.load_failed);
        statusViewHelper.setRetryText(R.string.llib_reload);
        statusViewHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns afterBind, repeating the login check and the request.
                afterBind();
            }
        });
        statusViewHelper.showError();
    }

    @Override
    public void showEmpty() {
        statusViewHelper.setErrorImage(R.mipmap.icon_empty_data);
        statusViewHelper.setErrorText(R.string.error_no_data);
        statusViewHelper.hideRetry();
        statusViewHelper.showError();
    }

    public void showToast(int resId) {
        ToastUtil.showToast(this, getString(resId));
    }
}
