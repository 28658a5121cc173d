/*
 * Fragment where the user types a reason, with a live length counter and the keyboard raised on
 * show and dropped on hide. submitReason gathers ids from the host activity's intent extras and
 * the session user. It passes them with the reason, true and "N" to the presenter. A success
 * closes the host activity, and an error shows a failure toast.
 */
package com.zaldalin.jm.ui.client.clientinfo.shop;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lj.common.util.AndroidUtils;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.LoadingDialog;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.ShopExperienceInfo;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseMvpFragment;

public class NoInShopFragment extends BaseMvpFragment<ShopExperiencePresenter, MemberApi2>
        implements ShopExperienceContract.ShopExperienceView {
    /**
     * Bound in onCreateView and nulled by unbind in onDestroy.
     */
    @BindView(R.id.edit_reason)
    EditText mEditText;
    @BindView(R.id.txt_words_num)
    TextView mTxtWordsNum;
    private Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_no_in_shop, null);
        if (null != rootView) {
            // The unbinder is kept so onDestroy can clear the bound views.
            unbinder = ButterKnife.bind(this, rootView);
            initEditText();
        }
        return rootView;
    }

    /**
     * The view contract's progress and info callbacks have no use here, so they are left empty.
     */
    @Override
    public void setProgress(int progress) {

    }

    @Override
    public String getExperienceTime() {
        // This fragment has no experience time to supply.
        return null;
    }

    private void initEditText() {
        // The keyboard is toggled now, and the field takes focus 500 ms later.
        AndroidUtils.toggleSoftInput(getActivity());
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed run may land after onDestroy has unbound the fields, leaving them
                // null.
                if (mEditText == null) {
                    return;
                }
                mEditText.setFocusable(true);
                mEditText.setFocusableInTouchMode(true);
                mEditText.requestFocus();
            }
        }, 500);

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                // Shows the current length against 50, e.g. "12/50". No limit is enforced here.
                mTxtWordsNum.setText(str.length() + "/50");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Called from the host activity's save action. An empty reason shows a hint and returns before
     * the loading dialog opens.
     */
    public void submitReason() {
        // 验证输入信息
        String reason = mEditText.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.showShortAppToastRes(R.string.noin_shop_input_hint);
            return;
        }
        LoadingDialog.show(getActivity(), R.string.loading, true);

        // 保存情况
        UserInfo user = UserSession.getUser();
        Bundle extras = getActivity().getIntent().getExtras();
        // These stay empty strings when the intent has no extras. When extras exist, a missing key
        // yields null from getString instead.
        String memberNo = "";
        String clientName = "";
        String cfNo = "";
        String clientCode = "";
        if (extras != null) {
            memberNo = extras.getString("memberNo");
            clientName = extras.getString("i_clientName");
            cfNo = extras.getString("i_cfNo");
            clientCode = extras.getString("i_client_code");
        }
        // The loading dialog opened above is dismissed in showSuccess or showError.
        getPresenter().submitExperience(clientCode, true, "N", null, null, null,
                cfNo, user.getMemberNoMerchant(), memberNo, clientName,
                user.getMemberNoGuid(), user.getMemberNameGuid(), user.getShopNo(), user.getShopName(),
                null, "", null, reason);
    }

    /**
     * 系统提供onHiddenChanged方法监听Fragment状态的改变方法。
     * 比如在主页面中通过add和hide方法显示Fragment，在activity中不再通过onResume和onPause方法监听，改用onHiddenChanged方法监听，
     * false为显示，true为隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding drops focus and the keyboard. Showing again raises the keyboard and refocuses
        // after 500 ms, as on creation.
        if (hidden) {
            mEditText.clearFocus();
            AndroidUtils.hideSoftInput(getActivity(), mEditText);
        } else {
            AndroidUtils.toggleSoftInput(getActivity());
            mEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mEditText.setFocusable(true);
                    mEditText.setFocusableInTouchMode(true);
                    mEditText.requestFocus();
                }
            }, 500);
        }
    }

    @Override
    public void showInfo(ShopExperienceInfo info) {

    }

    /**
     * Success closes the whole host activity, not just this fragment.
     */
    @Override
    public void showSuccess() {
        LoadingDialog.dismiss();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showError(String msg) {
        // Shows a fixed failure text; msg is not displayed.
        ToastUtil.showAppToast(getString(R.string.no_in_shop_save_fail), 1000);
        LoadingDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        // Views are unbound here, when the fragment itself is destroyed.
        super.onDestroy();
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
