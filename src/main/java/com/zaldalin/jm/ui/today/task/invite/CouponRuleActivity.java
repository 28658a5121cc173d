/*
 * Shows a web page in a WebView: either a coupon's client page with member parameters appended, or
 * a plain URL from the intent. An optional share button sends the coupon into the chat share flow.
 * onCreate registers the activity in CallbackRegistry under its class name and adds a listener to
 * ListenerHub; onDestroy removes both. initViews parses the intent, sets up the WebView and loads
 * the URL. Page callbacks share the loadSuccess, pageFinished and title fields, which decide what
 * is shown and when a retry may reload.
 */
package com.zaldalin.jm.ui.today.task.invite;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.OnClick;

import com.lj.common.util.Logger;
import com.lj.common.base.BaseActivity;
import com.lj.common.widget.LoadingDialog;
import com.lj.im.caller.ImCaller;
import com.lj.im.ui.entity.ChatContentType;
import com.lj.im.ui.entity.ShareEntity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.CouponInfo;
import com.zaldalin.jm.config2.CallbackRegistry;
import com.zaldalin.jm.event.EmptyImListener;
import com.zaldalin.jm.event.ListenerHub;
import com.zaldalin.jm.ui.base.WebJsInterface;
import com.zaldalin.jm.util.CouponUrlUtils;
import com.zaldalin.jm.util.GeolocationPrompt;

public class CouponRuleActivity extends BaseActivity implements CallbackRegistry.Callback {

    private WebView webView;
    private TextView refreshView;
    private ProgressBar progressBar;
    private String url;
    /**
     * Set from the "key_share" extra; decides whether the share button is visible.
     */
    private boolean shareEnabled = false;
    /**
     * Starts true and is cleared by load errors. showContent reads it once the page finishes, and
     * a retry sets it back to true before reloading.
     */
    private boolean loadSuccess = true;
    /**
     * Set when a page finishes and cleared when a retry starts a reload, so repeated taps on the
     * refresh view before that reload ends do nothing.
     */
    private boolean pageFinished = false;
    /**
     * Latest page title, kept so it can be reapplied after errors and when the content becomes
     * visible again.
     */
    private String title;
    private String shareUrl;
    private String merchantLogoUrl;
    private String shareDescription;
    private WebJsInterface jsInterface;
    private TextView shareView;
    private CouponInfo couponInfo;
    /**
     * With openInNewWindow, the first intercepted navigation always loads in place and clears this
     * flag.
     */
    private boolean firstLoad = true;
    /**
     * The previously intercepted URL; a new URL that contains it as a substring stays in this
     * window.
     */
    private String lastUrl;
    /**
     * Read from "key_new_window"; neither start helper below puts this extra, so they leave it
     * false.
     */
    private boolean openInNewWindow = false;
    private UMShareListener shareListener;
    private boolean shareSuccess;
    /**
     * Static, so the 3-second share guard is shared by every instance of this activity in the
     * process.
     */
    private static long lastClickTime;
    /**
     * Pending file callbacks from the WebView: the single-Uri form is answered under request code
     * 1 and the array form under request code 2, both in onActivityResult.
     */
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Dismisses the global LoadingDialog when the message posted by a share tap arrives 3000 ms
     * later; onDestroy removes any message still pending.
     */
    private Handler dismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoadingDialog.dismiss();
        }
    };
    private EmptyImListener couponEventListener = new EmptyImListener() {
        @Override
        public void onCloseRequested() {
            // Runs every callback registered in CallbackRegistry, which includes the one this
            // activity registers in onCreate.
            CallbackRegistry.getInstance().invokeAll();
        }

        @Override
        public void onCloseCancelled() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Keyed by class name; onDestroy unregisters with the same key.
        CallbackRegistry.getInstance().register(this.getClass().getName(),this);
        ListenerHub.getInstance().addListener(couponEventListener);
        // Starts with an empty title; the page supplies the real one through updateTitle.
        initTitleBar("");
        initViews();
    }

    /**
     * A coupon extra takes precedence: when it is present, the URL comes from the coupon's client
     * URL and "key_url" is ignored.
     */
    private void parseIntent() {
        if (getIntent() != null) {
            couponInfo = getIntent().getParcelableExtra("key_share_coupon");
            shareEnabled = getIntent().getBooleanExtra("key_share", false);
            if(couponInfo != null){
                url = couponInfo.getClientUrl();
                merchantLogoUrl = couponInfo.getMerchantLogoUrl();
                shareUrl = couponInfo.getShareUrl();
                // The format string receives the shop name and then the coupon remark, the same
                // two arguments the share click uses.
                shareDescription = String.format(getString(R.string.coupon_send_des),couponInfo.getShopName(),couponInfo.getCouponRemark());
            } else {
                url = getIntent().getStringExtra("key_url");
            }
            openInNewWindow = getIntent().getBooleanExtra("key_new_window",false);

            // Records the share outcome: onStart already counts as success, while an error or a
            // cancel resets it to false.
            shareListener = new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    shareSuccess = true;
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    shareSuccess = true;
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    shareSuccess = false;
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    shareSuccess = false ;
                }
            };
        }
    }


    /**
     * parseIntent must run first because url, couponInfo and shareEnabled drive the rest. Any
     * exception is printed, and the screen keeps whatever was set up before the failure.
     */
    private void initViews() {
        try {
            parseIntent();
            webView = (WebView) findViewById(R.id.webview);
            refreshView = (TextView) findViewById(R.id.tv_refress);
            progressBar = (ProgressBar) findViewById(R.id.progressbar);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // title is still null at this point; page callbacks fill it in later.
            setTitleText(title);
            shareView = (TextView) findViewById(R.id.share_tv);
            shareView.setVisibility(shareEnabled ? View.VISIBLE : View.GONE);
            shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //防止3秒内重复点击
                    if (System.currentTimeMillis() - lastClickTime >= 3000) {
                        lastClickTime = System.currentTimeMillis();
                        dismissHandler.sendEmptyMessageDelayed(0,3000);
                        // Without a coupon, the tap still stamps lastClickTime and schedules the
                        // dismiss, but shares nothing.
                        if(couponInfo != null){
                            ShareEntity shareEntity = new ShareEntity();
                            shareEntity.setShareTitle(couponInfo.getCouponName());
                            shareEntity.setShareDes(String.format(getString(R.string.coupon_send_des),couponInfo.getShopName(),couponInfo.getCouponRemark()));
                            shareEntity.setIconUrl(couponInfo.getMerchantLogoUrl());
                            // The link is built from the coupon code plus its share URL, not from
                            // the share URL alone.
                            shareEntity.setShareUrl(CouponUrlUtils.buildShareUrl(couponInfo.getCode(),couponInfo.getShareUrl()));
                            shareEntity.setType(ChatContentType.COUPON.getServerType());
                            ImCaller.launchShare(CouponRuleActivity.this,shareEntity);
                        }
                    }
                }
            });
            WebSettings settings = webView.getSettings();
            //可以和js交互
            settings.setJavaScriptEnabled(true);
            //启动H5离线缓存
            settings.setAppCacheMaxSize(8 * 1024 * 1024);
            settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
            settings.setAllowFileAccess(true);
            settings.setAppCacheEnabled(true);
            //隐藏webview滚动条
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);

            //将图片调整到合适的大小
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            //缩放满足屏幕大小
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            //开启数据缓存
            settings.setDatabaseEnabled(true);
            //开启地理位置
            String app_cache_dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
            settings.setGeolocationEnabled(true);
            settings.setGeolocationDatabasePath(app_cache_dir);
            settings.setDomStorageEnabled(true);

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(final WebView view, String url, Bitmap favicon) {

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Order matters: the title is set first, then showContent chooses the page or
                    // the refresh view from loadSuccess, and only then does pageFinished allow a
                    // retry.
                    updateTitle(view.getTitle());
                    showContent();
                    pageFinished = true;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // mailto, geo, tel and any "baidumap" URL go to an external ACTION_VIEW
                    // intent. Returning true keeps them out of the WebView even when no app can
                    // open them; that exception is only printed.
                    if (url.startsWith("mailto:") || url.startsWith("geo:")
                            || url.startsWith("tel:")
                            || url.startsWith("baidumap")) {
                        try {
                            view.stopLoading();
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }

                    if (openInNewWindow) {
                        if(!firstLoad && (TextUtils.isEmpty(url) || !url.contains(lastUrl))){
                            CouponRuleActivity.startWithUrl(CouponRuleActivity.this,url);
                        }else{
                            firstLoad = false;
                            view.loadUrl(url);
                        }
                        lastUrl = url;
                        return true;
                    }
                    // Without new-window mode, the default handling lets the WebView load the URL
                    // itself.
                    return super.shouldOverrideUrlLoading(view, url);

                }


                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // This older callback marks any error as a failure.
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    loadSuccess = false;
                    updateTitle(title);
                }

                @TargetApi(23)
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Only main-frame errors with a code other than ERROR_UNKNOWN count as
                    // failures, so a failed image or script does not switch to the refresh view.
                    if (error != null && request != null && request.isForMainFrame()) {
                        if (error.getErrorCode() != WebViewClient.ERROR_UNKNOWN) {
                            loadSuccess = false;
                        }
                    }
                    updateTitle(title);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any SSL certificate error cancels the request, so such a page does not load.
                    handler.cancel();
                }
            });

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    updateTitle(title);
                }

                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                    //注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                    GeolocationPrompt.ask(CouponRuleActivity.this, origin, callback);
                    super.onGeolocationPermissionsShowPrompt(origin, callback);
                }

                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                    // Returning true tells the WebView the chooser is handled; the callback is
                    // answered later in onActivityResult.
                    CouponRuleActivity.this.openFileChooser(filePathCallback);
                    return true;
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // 判断页面加载过程
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        if (progressBar.getVisibility() == View.GONE)
                            progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                    super.onProgressChanged(view, newProgress);
                }
            });
            // Page JavaScript reaches WebJsInterface under the name "JWorkInterface".
            jsInterface = new WebJsInterface(this);
            webView.addJavascriptInterface(jsInterface, "JWorkInterface");
            // Member parameters are appended only for coupon pages; a plain "key_url" loads
            // unchanged.
            if (couponInfo != null) {
                url = CouponUrlUtils.appendMemberParams(couponInfo.getCode(),url);
            }
            webView.loadUrl(url);
            Logger.log("CouponRuleActivity", "url: " + url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新标题
     */
    private void updateTitle(String title) {
        // The title is always stored but shown only while the WebView is visible, so a failed load
        // keeps it off the refresh screen. showContent reapplies it once content shows.
        CouponRuleActivity.this.title = title;
        if (webView.getVisibility() == View.VISIBLE) {
            setTitleText(title);
            Logger.log("WebViewActivity", "title: " + title);
        }
    }

    /**
     * 打开图片选择器
     */
    private void openFileChooser(ValueCallback<Uri[]> filePathCallback) {
        // Held until onActivityResult answers and clears it under request code 2, the code used
        // below.
        uploadMessageAboveL = filePathCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, intent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "图片选择器");
        startActivityForResult(chooserIntent, 2);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Each branch answers its pending callback at most once and then clears it, so a later
        // result for the same code returns early. A cancel gives null for code 1 and an empty
        // array for code 2.
        if (requestCode == 1) {
            if (null == uploadMessage) return;
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        } else if (requestCode == 2) {
            if (null == uploadMessageAboveL) {
                return;
            }
            Uri uri = null;
            if(intent != null && resultCode == Activity.RESULT_OK){
                uri = intent.getData();
            }
            if (uri != null)
            {
                uploadMessageAboveL.onReceiveValue(new Uri[]{ uri });
            }
            else
            {
                uploadMessageAboveL.onReceiveValue(new Uri[]{});
            }
            uploadMessageAboveL = null;
        }

    }


    /**
     * 根据加载结果更新UI
     */
    private void showContent() {
        // Called from onPageFinished; the refresh view and the WebView are always shown one at a
        // time.
        if (loadSuccess) {
            this.refreshView.setVisibility(View.GONE);
            this.webView.setVisibility(View.VISIBLE);
            updateTitle(title);
        } else {
            this.refreshView.setVisibility(View.VISIBLE);
            this.webView.setVisibility(View.GONE);
        }
    }

    /**
     * Passes only "key_url", so the page opens without the share button or new-window mode.
     */
    public static void startWithUrl(Context context, String url) {
        Intent intent = new Intent(context, CouponRuleActivity.class);
        intent.putExtra("key_url", url);
        context.startActivity(intent);
    }

    /**
     * The coupon supplies the URL and share data; shareEnalbed controls whether the share button
     * shows.
     */
    public static void startWithCoupon(Context context, CouponInfo couponInfo, boolean shareEnalbed) {
        Intent intent = new Intent(context, CouponRuleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_share_coupon", couponInfo);
        bundle.putBoolean("key_share", shareEnalbed);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // webView can be null if initViews threw before finding it. The cache and history are
        // cleared before the view is destroyed.
        if (webView != null) {
            webView.clearCache(true);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
        // Drops a pending dismiss so it does not run after the activity is gone.
        dismissHandler.removeCallbacksAndMessages(null);
        CallbackRegistry.getInstance().unregister(this.getClass().getName());
        ListenerHub.getInstance().removeListener(couponEventListener);
    }

    @OnClick(R.id.tv_refress)
    public void onClick() {
        //webView 不能重复刷新2次
        if (pageFinished) {
            pageFinished = false;
            loadSuccess = true;
            webView.reload();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * CallbackRegistry callback: closes this screen.
     */
    @Override
    public void onAttached() {
        finish();
    }
}
