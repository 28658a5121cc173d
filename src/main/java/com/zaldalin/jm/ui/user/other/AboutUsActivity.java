/*
 * An about screen that shows the app name with a version label and a default website, then fills
 * in the merchant's logo, telephone, website and agreement link from the presenter. initListeners
 * sets up the title and the retry hook, afterBind shows the loading overlay and asks the
 * presenter, and the presenter answers through showInfo or showError, both of which clear the
 * overlay. bindAboutUs and the click handler share the homeUrl and agreementUrl fields, so what a
 * tap opens depends on what the last load stored. Telephone taps dial, website taps open
 * WebViewActivity, and agreement taps do so only once an agreement URL is known.
 */
package com.zaldalin.jm.ui.user.other;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lj.common.util.AndroidUtils;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.StatusLayout;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.UserApi;
import com.zaldalin.jm.bean.AboutUsInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.base.WebViewActivity;
import com.zaldalin.jm.ui.user.other.contract.AboutUsContract;
import com.zaldalin.jm.ui.user.other.presenter.AboutUsPresenter;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity<AboutUsPresenter, UserApi> implements AboutUsContract.View2 {

    @BindView(R.id.view_title)
    CustomTitleBar viewTitle;
    @BindView(R.id.txt_app_name)
    TextView txtAppName;
    @BindView(R.id.txt_technology_call)
    TextView txtTechnologyCall;
    @BindView(R.id.txt_company)
    TextView txtCompany;
    @BindView(R.id.txt_home_url)
    TextView txtHomeUrl;
    @BindView(R.id.txt_protocal)
    TextView txtProtocalUrl;
    @BindView(R.id.img_logo)
    ImageView mImgLogo;

    /**
     * Starts empty so the agreement link stays hidden and its tap does nothing until a load
     * supplies a value.
     */
    private String agreementUrl = "";
    /**
     * Shown before any load and kept whenever the merchant data has no websiteUrl.
     */
    private String homeUrl = "www.company.example";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // Tapping the status overlay reruns afterBind, which gives a manual retry of the load.
        StatusLayout.getInstance(this).attach(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                afterBind();
            }
        });

        viewTitle.setTextCenter(R.string.about_us);
        // Hidden until bindAboutUs finds a non-empty agreement URL.
        txtProtocalUrl.setVisibility(View.GONE);
        viewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txtAppName.setText(String.format(getString(R.string.app_name_has_version_code), AndroidUtils.getAppName(this), getVersionLabel()));
        txtHomeUrl.setText(homeUrl);
    }

    /**
     * Builds the version label; for version name 2.1 and code 12, case 1 would give 2.1_beta12,
     * while case 3 gives just 2.1.
     */
    private String getVersionLabel() {
        String versionLabel;
        // environment flag fixed at build time; 3 shows the bare version name
        switch (3) {
            case 1:
                versionLabel = AndroidUtils.getVersionName(this) + "_beta" + AndroidUtils.getVersionCode(this);
                break;
            case 2:
                versionLabel = AndroidUtils.getVersionName(this) + "_release" + AndroidUtils.getVersionCode(this);
                break;
            case 3:
                versionLabel = AndroidUtils.getVersionName(this);
                break;
            default:
                versionLabel = AndroidUtils.getVersionName(this) + "_debug" + AndroidUtils.getVersionCode(this);
                break;
        }
        return versionLabel;
    }

    @Override
    protected void afterBind() {
        StatusLayout.getInstance(this).showLoading();
        // The merchant member number selects which merchant's about data the presenter fetches.
        this.getPresenter().loadAboutUs(UserSession.getUser().getMemberNoMerchant());
    }

    @Override
    public void showInfo(AboutUsInfo info) {
        // A null result skips binding but still hides the overlay, leaving the defaults on screen.
        if (info != null) {
            bindAboutUs(info);
        }
        StatusLayout.getInstance(this).hide();
    }

    private void bindAboutUs(AboutUsInfo info) {
        if (!isFinishing()) {
            if (info != null) {
                // Each merchant field replaces its default only when non-empty, so missing values
                // keep the existing text, as does a missing merchant.
                if (info.getFindMerchantReturnDto() != null) {
                    if (!TextUtils.isEmpty(info.getFindMerchantReturnDto().logoAddr)) {
                        Glide.with(this).load(UserSession.resolveUrl(info.getFindMerchantReturnDto().logoAddr)).dontAnimate().into(mImgLogo);
                    }
                    if (!TextUtils.isEmpty(info.getFindMerchantReturnDto().telephone)) {
                        txtTechnologyCall.setText(info.getFindMerchantReturnDto().telephone);
                    }
                    if (!TextUtils.isEmpty(info.getFindMerchantReturnDto().websiteUrl)) {
                        homeUrl = info.getFindMerchantReturnDto().websiteUrl;
                        txtHomeUrl.setText(homeUrl);
                    }
                }
                // If the agreement object is missing, reading its field throws, and the catch
                // keeps the previous agreementUrl.
                try {
                    agreementUrl = info.getFindAgreementMerchantReturnDto().agreement;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                txtProtocalUrl.setVisibility(TextUtils.isEmpty(agreementUrl) ? View.GONE : View.VISIBLE);
            } else {
                txtProtocalUrl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showError(String msg) {
        // Only hides the overlay; the default texts stay and no error state is shown.
        if (!isFinishing()) {
            StatusLayout.getInstance(this).hide();
        }
    }

    @OnClick({R.id.txt_protocal, R.id.txt_technology_call, R.id.txt_home_url})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_technology_call:
                // Dials whatever the field shows, which is the layout text if the server sent no
                // telephone.
                AndroidUtils.callPhone(this, txtTechnologyCall.getText().toString().trim());
                break;
            case R.id.txt_protocal:
                if (!TextUtils.isEmpty(agreementUrl)) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("key_title", getString(R.string.service_protocal));
                    intent.putExtra("key_url", agreementUrl);
                    startActivity(intent);
                }
                break;
            case R.id.txt_home_url:
                Intent home = new Intent(this, WebViewActivity.class);
                home.putExtra("key_title", getString(R.string.about_us));
                // Opens the merchant website if one was loaded, otherwise the default homeUrl.
                home.putExtra("key_url", homeUrl);
                startActivity(home);
                break;
            default:
                break;
        }
    }
}
