/*
 * A feedback form: the commit button is enabled only while the text box has content, and a tap
 * submits the text together with the user's identity. The submit hides the keyboard, shows a
 * loading dialog that cannot be cancelled, and calls the presenter with the merchant identity, the
 * shop or guide identity, the member type and the trimmed text. The presenter answers through
 * onSubmitSuccess, which toasts and closes the screen, or showError, which dismisses the dialog
 * and keeps the text so the user can try again.
 */
package com.zaldalin.jm.ui.user.other;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lj.common.util.AndroidUtils;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.LoadingDialog;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.UserApi;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.user.other.contract.WechatStatusContract;
import com.zaldalin.jm.ui.user.other.presenter.FeedbackPresenter;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity<FeedbackPresenter, UserApi> implements WechatStatusContract.View2 {

    @BindView(R.id.view_title)
    CustomTitleBar viewTitle;
    @BindView(R.id.edit_feedback)
    EditText editFeedback;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        viewTitle.setTextCenter(R.string.feedback);
        viewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        editFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the raw length, before the trim that is applied at submit time.
                btnCommit.setEnabled(s.length() > 0);
            }
        });
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        AndroidUtils.hideKeyboard(this);
        // The dialog stays up until onSubmitSuccess or showError dismisses it.
        LoadingDialog.show(this, R.string.wait_and_loading, false);
        UserInfo info = UserSession.getUser();
        // Shop members send their shop number and name; everyone else sends their guide number and
        // name.
        boolean isShopMember = UserSession.isShopMember();
        this.getPresenter().submitFeedback(
                info.getMemberNoMerchant(),
                info.getMemberNameMerchant(),
                isShopMember ? info.getMemberNoShop() : info.getMemberNoGuid(),
                isShopMember ? info.getMemberNameShop() : info.getMemberNameGuid(),
                info.getMemberType(),
                editFeedback.getText().toString().trim()
        );
    }

    @Override
    public void onSubmitSuccess() {
        if (!isFinishing()) {
            LoadingDialog.dismiss();
            ToastUtil.showShortAppToastRes(R.string.commit_success);
            finish();
        }
    }

    @Override
    public void showError(String msg) {
        if (!isFinishing()) {
            LoadingDialog.dismiss();
            // Prefers the server's message and falls back to the generic failure text when it is
            // empty.
            ToastUtil.showToast(this, TextUtils.isEmpty(msg) ? getString(R.string.commit_fail) : msg);
        }
    }
}
