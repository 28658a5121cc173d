/*
 * Shows a web page named by the launching intent in a Tencent X5 web view, under a title bar whose
 * left button goes back and whose right button shares the page through the IM module. onCreate
 * reads the intent extras, binds the views, configures the title bar and web view, loads the URL
 * and registers with ListenerHub, and onDestroy tears these down again. The chrome client keeps
 * the centre title and the share title in step with the page title and drives the progress bar.
 * The share fields are state shared by readIntentExtras, onReceivedTitle and shareContent.
 */
package com.zaldalin.shoponline.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lj.common.base.BaseActivity;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.im.caller.ImCaller;
import com.lj.im.ui.entity.ChatContentType;
import com.lj.im.ui.entity.ShareEntity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zaldalin.jm.R;
import com.zaldalin.jm.event.EmptyImListener;
import com.zaldalin.jm.event.ListenerHub;

import java.lang.reflect.Field;

public class VRPreviewWebActivity extends BaseActivity {

    @BindView(R.id.ctb_shop_online_vr_title_bar)
    CustomTitleBar mTitleBar;

    @BindView(R.id.wv_online_shop_web_vr_container)
    WebView mWebView;

    @BindView(R.id.tv_online_shop_vr_reload)
    TextView mTvReload;

    @BindView(R.id.pb_online_shop_vr_progressbar)
    ProgressBar mProgressBar;

    private Unbinder unbinder;
    private String url;

    /**
     * Filled from intent extras; shareTitle is later replaced by each page title the web view
     * reports.
     */
    private String shareTitle, shareDesc, shareImgUrl, shareUrl;

    /**
     * Registered in onCreate and removed in onDestroy. The hub closes this screen through onCloseRequested.
     */
    private EmptyImListener callback = new EmptyImListener(){
        @Override
        public void onCloseRequested() {
            VRPreviewWebActivity.this.finish();
        }

        @Override
        public void onCloseCancelled() {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vr_preview_web);
        // Extras must be read before loadUrl, which uses url, and ButterKnife must bind the fields
        // before initViews touches mTitleBar and mWebView.
        readIntentExtras();
        unbinder = ButterKnife.bind(this);
        initViews();
        loadUrl(url);
        ListenerHub.getInstance().addListener(callback);
    }

    private void readIntentExtras() {
        // Any missing extra leaves its field null; a null or empty url means nothing is loaded,
        // and a null or empty shareUrl blocks sharing.
        url = getIntent().getStringExtra("EXTRA_DATA_URL");
        shareTitle = getIntent().getStringExtra("EXTRA_DATA_SHARE_TITLE");
        shareDesc = getIntent().getStringExtra("EXTRA_DATA_SHARE_DESC");
        shareImgUrl = getIntent().getStringExtra("EXTRA_DATA_SHARE_IMG_URL");
        shareUrl = getIntent().getStringExtra("EXTRA_DATA_SHARE_URL");
    }

    private void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http")) {
                url = "http://" + url;
            }
            mWebView.loadUrl(url);
        }
    }

    private void initViews() {
        setupTitleBar();
        setupWebView();

    }


    private void setupTitleBar() {
        // The centre title starts empty and is replaced once the page reports its title through
        // onReceivedTitle.
        setTitleText("");
        mTitleBar.setTextLeft("");
        mTitleBar.setTextLeftColor(getResources().getColor(R.color.color_333333));
        mTitleBar.setLeftImageResource(R.mipmap.ic_header_back);
        mTitleBar.applyStyle();
        mTitleBar.setTextRight(getString(R.string.share));
        mTitleBar.setTextRightColor(getResources().getColor(R.color.black));

        mTitleBar.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();//直接回退
            }
        });

        mTitleBar.setOnClickRightViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareContent();
            }
        });

    }

    /**
     * Requires a non-empty shareUrl, otherwise only a toast is shown. The entity carries the
     * current shareTitle, which may be the latest page title rather than the intent extra, and is
     * typed as SHARE chat content before being handed to ImCaller.
     */
    private void shareContent() {
        if(TextUtils.isEmpty(shareUrl)){
            showToast(getString(R.string.share_url_is_empty));
        }else{
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.setShareTitle(shareTitle);
            shareEntity.setShareDes(shareDesc);
            shareEntity.setIconUrl(shareImgUrl);
            shareEntity.setShareUrl(shareUrl);
            shareEntity.setType(ChatContentType.SHARE.getServerType());
            ImCaller.launchShare(this, shareEntity);
        }
    }

    private void setupWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheMaxSize(1024 * 1024 * 8);   //设置缓冲大小，我们设8M
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());//设置缓冲的路径
        settings.setAllowFileAccess(true);   //支持文件流操作
        settings.setAppCacheEnabled(true); //支持缓冲操作
        mWebView.setHorizontalScrollBarEnabled(false);//不显示水平滚动条
        mWebView.setVerticalScrollBarEnabled(false); //不显示垂直滚动条

        //使用宽视口
        settings.setUseWideViewPort(true);
        //缩小内容以适应屏幕
        settings.setLoadWithOverviewMode(true);
        //是否支持缩放
        settings.setSupportZoom(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setBuiltInZoomControls(true);
        //允许JS自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置是否出现缩放工具
        settings.setDisplayZoomControls(false);

        settings.setDatabaseEnabled(true);   //开启 Database storage API 功能
        // Private app directory named "database", created if absent, and reused below as the
        // geolocation database path.
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setGeolocationEnabled(true);//启用地理定位

        //设置定位的数据库路径
        settings.setGeolocationDatabasePath(dir);
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                shareTitle = title;
                setTitleText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // At 100 the bar either animates up or hides at once. Example: a bar at 60 gives a
                // gap of 40, above 5, so it animates from 60 to 100 over 200 ms and then hides; a
                // bar at 97 gives a gap of 3, so it hides immediately.
                if (newProgress == 100) {
                    if ((newProgress - mProgressBar.getProgress()) > 5) {
                        ValueAnimator valueAnimator = ValueAnimator.ofInt(mProgressBar.getProgress(), 100);
                        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                // The null checks cover unbind having nulled the field while the
                                // 200 ms animation is still running after onDestroy.
                                if (mProgressBar != null) {
                                    int progress = (int) animation.getAnimatedValue();
                                    mProgressBar.setProgress(progress);
                                }
                            }
                        });

                        valueAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (mProgressBar != null) {
                                    mProgressBar.setVisibility(View.GONE);
                                }
                                animation.cancel();
                            }
                        });

                        valueAnimator.setDuration(200);
                        valueAnimator.setInterpolator(new DecelerateInterpolator());
                        valueAnimator.start();

                    } else {
                        mProgressBar.setVisibility(View.GONE);
                    }
                } else {
                    // Below 100 the bar is made visible again, so a new load after a hidden finish
                    // shows progress from its new value.
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient());

    }

    /**
     * Ignores null titles so the title bar keeps its previous text.
     */
    protected void setTitleText(String title) {
        if (title != null) {
            mTitleBar.setTextCenter(title);
        }
    }


    private void showToast(String content){
        ToastUtil.showToast(this, content);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy and before the web view is destroyed. Any reflection failure
        // is swallowed, so on a web view without these fields nothing changes.
        injectWindowManager(null);//清除 WebView 内部静态回调持有的 WindowManager
        super.onDestroy();
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        if (unbinder != null) {
            // Unbinding comes after destroy because it nulls mWebView, which the block above still
            // needs.
            unbinder.unbind();
        }
        ListenerHub.getInstance().removeListener(callback);
    }

    public void injectWindowManager(WindowManager windowManager) {
        // Walks field types by reflection from the web view's mWebViewCore to mBrowserFrame to its
        // static sConfigCallback, and if that callback object exists, writes the given
        // WindowManager into its mWindowManager field.
        try {
            Field configCallback = WebView.class.getDeclaredField("mWebViewCore").getType()
                    .getDeclaredField("mBrowserFrame").getType().getDeclaredField("sConfigCallback");
            configCallback.setAccessible(true);
            // Reading with a null receiver works only because sConfigCallback is static; a null
            // value means there is nothing to clear.
            Object config = configCallback.get(null);
            if (null != config) {
                Field wm = configCallback.getType().getDeclaredField("mWindowManager");
                wm.setAccessible(true);
                wm.set(config, windowManager);
            }
        } catch (Exception e) {

        }
    }
}
