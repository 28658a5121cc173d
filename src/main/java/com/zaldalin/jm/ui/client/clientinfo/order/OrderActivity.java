/*
 * Collects an order entry (an amount, a delivery time, a remark and a set of toggled product
 * categories) and submits it through OrderPresenter.submitOrder. initData reads the client keys
 * from the launching intent, and initListeners wires the title bar, the remark counter and the
 * product toggles. The save button runs save(), which checks the input before submitting. The
 * presenter answers through onSaveSuccess or onSaveError, and both dismiss the loading dialog that
 * save showed. deliveryTime is shared state: it stays null until the TimeDialog callback sets it,
 * and save will not submit while it is empty.
 */
package com.zaldalin.jm.ui.client.clientinfo.order;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.LoadingDialog;
import com.lj.common.widget.StatusLayout;
import com.lj.common.widget.wheel.TimeDialog;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.util.DateUtils;
import com.zaldalin.jm.util.MoneyUtils;

/**
 * 订单录入界面
 */

public class OrderActivity extends BaseActivity<OrderPresenter, MemberApi2> implements View.OnClickListener, OrderContract.OrderView {
    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    @BindView(R.id.edit_fodder)
    EditText mEditFodder;
    @BindView(R.id.txt_next_type)
    TextView mTvDeliverTime;
    @BindView(R.id.edit_client_remark)
    EditText mEditRemark;
    @BindView(R.id.txt_char_count)
    TextView mTxtCharCount;

    @BindView(R.id.tv_order_product_sofa)
    TextView mTvSofa;
    @BindView(R.id.tv_order_product_mattress)
    TextView mTvMattress;
    @BindView(R.id.tv_order_product_bedstead)
    TextView mTvBedstead;
    @BindView(R.id.tv_order_product_chair)
    TextView mTvChair;
    @BindView(R.id.tv_order_product_others)
    TextView mTvOthers;

    /**
     * cfNo, memberNo, memberNoGm and bomName are copied from the intent extras and passed
     * unchanged to submitOrder; they stay null when the intent has no extras. deliveryTime is
     * written only by the picker callback in showDeliverTimePicker.
     */
    private String cfNo, memberNo, memberNoGm, deliveryTime, bomName;

    @Override
    public void onSaveSuccess() {
        LoadingDialog.dismiss();
        // The launching screen receives 1020 as the activity result code.
        setResult(1020);
        finish();
    }

    @Override
    public void onSaveError(String errorMessage) {
        LoadingDialog.dismiss();
        // Once the activity is finishing, the late response is only acknowledged by dismissing the
        // dialog; no toast is shown and the status layout is left alone.
        if (!isFinishing()) {
            StatusLayout.getInstance(this).hide();
            ToastUtil.showShortAppToast(errorMessage);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_deal;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // If there are no extras, all four keys remain null and are still sent when saving.
        if (intent != null && intent.getExtras() != null) {
            cfNo = intent.getExtras().getString("i_cfNo");
            memberNo = intent.getExtras().getString("memberNo");
            memberNoGm = intent.getExtras().getString("memberNoGm");
            bomName = intent.getExtras().getString("bom_name");
        }
    }

    @Override
    protected void initListeners() {
        StatusLayout.getInstance(this).showLoading();
        mViewTitle.setTextCenter(R.string.deal_order);
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEditRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against the max_len_500 integer resource.
                // For example, typing 12 characters formats char_count with 12 and that limit. The
                // length itself is not capped here.
                mTxtCharCount.setText(String.format(getString(R.string.char_count),
                        s.length(), getResources().getInteger(R.integer.max_len_500)));
            }
        });
        // Sofa starts selected, so a form whose toggles are never touched still submits one
        // category.
        mTvSofa.setSelected(true);
        mTvSofa.setOnClickListener(this);
        mTvBedstead.setOnClickListener(this);
        mTvMattress.setOnClickListener(this);
        mTvChair.setOnClickListener(this);
        mTvOthers.setOnClickListener(this);

    }

    /**
     * The generated binding routes both views here through debouncing listeners, so quick repeated
     * taps are collapsed.
     */
    @OnClick({R.id.txt_next_type, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_next_type:
                showDeliverTimePicker();
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    private void save() {
        // The trimmed text must parse as a double. Empty or unparsable input shows the same money
        // prompt and stops before anything is sent.
        String fodder = mEditFodder.getText().toString().trim();
        if (TextUtils.isEmpty(fodder)) {
            ToastUtil.showShortAppToastRes(R.string.place_input_money);
            return;
        }
        double amount;
        try {
            amount = Double.parseDouble(fodder);
        } catch (NumberFormatException e) {
            ToastUtil.showShortAppToastRes(R.string.place_input_money);
            return;
        }
        // deliveryTime is still null until a time has been picked in the dialog.
        if (TextUtils.isEmpty(deliveryTime)) {
            ToastUtil.showShortAppToastRes(R.string.place_chack_deliver_time);
            return;
        }
        // Each selected toggle adds its visible label followed by a comma. For example, with sofa
        // and chair selected the builder holds "<sofa>,<chair>,", and the trailing comma is
        // removed at submission.
        StringBuilder productStr = new StringBuilder();
        if (mTvSofa.isSelected())
            productStr.append(mTvSofa.getText().toString()).append(",");
        if (mTvMattress.isSelected())
            productStr.append(mTvMattress.getText().toString()).append(",");
        if (mTvBedstead.isSelected())
            productStr.append(mTvBedstead.getText().toString()).append(",");
        if (mTvChair.isSelected())
            productStr.append(mTvChair.getText().toString()).append(",");
        if (mTvOthers.isSelected())
            productStr.append(mTvOthers.getText().toString()).append(",");
        // An empty builder means no product toggle is selected.
        if (productStr.length() == 0) {
            ToastUtil.showToast(this, "请选择购买商品");
            return;
        }

        // The dialog cannot be cancelled by the user. It is dismissed only in onSaveSuccess or
        // onSaveError.
        LoadingDialog.show(this, R.string.saving_tip, false);
        // The amount is converted by yuanToFen and then turned into a string. The merchant number
        // comes from the session user, and the order date is the current date-time. deleteCharAt
        // cannot go out of range here, because the empty case returned above.
        getPresenter().submitOrder(MoneyUtils.yuanToFen(amount) + "",
                cfNo, memberNo, memberNoGm, UserSession.getUser().getMemberNoMerchant(),
                DateUtils.currentDateTime(),
                deliveryTime,
                mEditRemark.getText().toString(),
                productStr.deleteCharAt(productStr.length() - 1).toString(), bomName);
    }

    private void showDeliverTimePicker() {
        new TimeDialog(this, new TimeDialog.TimeChosenListener() {
            @Override
            public void onTimeChosen(String year, String month, String day, String hour, String minute) {
                // The picked parts fill time_format, with the literal "01" as the sixth argument.
                // The same string is shown in the text view and later sent as the delivery time.
                deliveryTime = String.format(getString(R.string.time_format),
                        year, month, day, hour, minute, "01");
                mTvDeliverTime.setText(deliveryTime);
            }
        }).showAtBottom()
                .matchWidth()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }

    /**
     * Handles the five product toggles registered in initListeners. Each click flips that view's
     * selected state, and save reads that state to build the product list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_product_sofa:
                mTvSofa.setSelected(!mTvSofa.isSelected());
                break;
            case R.id.tv_order_product_mattress:
                mTvMattress.setSelected(!mTvMattress.isSelected());
                break;
            case R.id.tv_order_product_bedstead:
                mTvBedstead.setSelected(!mTvBedstead.isSelected());
                break;
            case R.id.tv_order_product_chair:
                mTvChair.setSelected(!mTvChair.isSelected());
                break;
            case R.id.tv_order_product_others:
                mTvOthers.setSelected(!mTvOthers.isSelected());
                break;

        }
    }
}
