/*
 * Shows a web page passed in through the launching Intent inside a WebView. The screen also has a
 * title bar that follows the page title, a progress bar, an optional share button, and a retry
 * text view that replaces the WebView after a load error. onCreate builds everything through
 * initViews. initViews first reads the Intent extras, then configures the WebView settings, a
 * WebViewClient that sends special schemes to other apps and can open further links in a separate
 * activity, and a WebChromeClient for titles, geolocation prompts, file choosing and progress.
 * Fields carry state between callbacks: loadSucceeded and pageFinished decide the retry behaviour,
 * and shareSucceeded, set by the share listener, makes onRestart submit the material code, query
 * guide data and close the activity.
 */
package com.zaldalin.jm.ui.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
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

import com.lj.common.base.BaseActivity;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.util.GeolocationPrompt;
import com.zaldalin.jm.wxapi.WeixinShare;

import okhttp3.Call;

public class CourseWebViewActivity extends BaseActivity {


    /**
     * Title, share description, image and page address come from Intent extras; title is later
     * overwritten by page titles, so sharing uses whatever title is current at click time.
     */
    private String title, imageUrl, shareDesc, url;
    private String materialCode;
    private WebView webView;
    private TextView refreshText;
    private ProgressBar progressBar;
    private TextView shareView;
    /**
     * Read from the "key_share" extra and used only to choose the share view's visibility.
     */
    private boolean shareEnabled = false;
    /**
     * Starts true and is cleared by a load error; onPageFinished reads it to choose between the
     * WebView and the retry text, and a retry click resets it to true before reloading.
     */
    private boolean loadSucceeded = true;
    /**
     * Set when a page finishes; the retry click only acts while it is true, so taps during a
     * reload are ignored until the next onPageFinished.
     */
    private boolean pageFinished = false;
    /**
     * Lets the first overridden navigation load in place when new-window mode is on.
     */
    private boolean firstLoad = true;
    private boolean openInNewWindow = false;
    /**
     * Last URL seen by shouldOverrideUrlLoading in new-window mode; a later URL containing it
     * loads in place instead of opening a new activity.
     */
    private String lastUrl;
    private UMShareListener shareListener;
    public ValueCallback<Uri> uploadMessage;          //WebView中Js选择图片
    /**
     * Holds the callback from onShowFileChooser until onActivityResult answers it under request
     * code 2 and clears it.
     */
    public ValueCallback<Uri[]> uploadMessageArray;


    private WebJsInterface jsBridge;
    /**
     * Set true by the share listener's onStart and onResult, false on error or cancel; onRestart
     * reads it when the user returns from sharing.
     */
    private boolean shareSucceeded;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Starts with an empty title; initViews sets it from the extra afterwards.
        initTitleBar("");

        initViews();
    }

    /**
     * Copies the Intent extras into fields; missing strings stay null and missing flags default to
     * false. The share listener built here only records the outcome in shareSucceeded.
     */
    private void initData() {
        if (getIntent() != null) {
            title = getIntent().getStringExtra("key_title");
            imageUrl =  getIntent().getStringExtra("key_image_url");
            shareDesc =  getIntent().getStringExtra("key_share_dec");
            url =  getIntent().getStringExtra("key_url");
            materialCode = getIntent().getStringExtra("i_material_code");
            shareEnabled = getIntent().getBooleanExtra("key_share",false);
            openInNewWindow =  getIntent().getBooleanExtra("key_new_window", false);
            shareListener = new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    // Marking success already at start means onRestart acts even when no result
                    // callback follows.
                    shareSucceeded = true;
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    shareSucceeded = true;
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    shareSucceeded = false;
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    shareSucceeded = false;
                }
            };
        }
    }

    /**
     * All setup sits in one try block, so an exception at any step skips the remaining setup and
     * the initial load, printing only a stack trace.
     */
    private void initViews() {
        try {
            // initData must run first because the title, share flag and url it sets are used
            // below.
            initData();
            webView = (WebView) findViewById(R.id.webview);
            refreshText = (TextView) findViewById(R.id.tv_refress);
            progressBar = (ProgressBar) findViewById(R.id.progressbar);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CourseWebViewActivity.this.finish();
                }
            });
            setTitleText(title);
            shareView = (TextView) findViewById(R.id.share_tv);
            if (shareEnabled) {
                shareView.setVisibility(View.VISIBLE);
            } else {
                shareView.setVisibility(View.INVISIBLE);
            }
            shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shares the current title, which page titles may have replaced, together with
                    // the url from the Intent rather than the page currently shown.
                    WeixinShare.shareWebPage(CourseWebViewActivity.this, title, shareDesc, imageUrl, url, shareListener);
                }
            });
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            // App cache is capped at 8 MB (1024*1024*8 bytes) and stored under the application
            // cache directory.
            settings.setAppCacheMaxSize(1024*1024*8);
            String appCacheDir = this.getApplicationContext().getCacheDir().getAbsolutePath();
            settings.setAppCachePath(appCacheDir);
            settings.setAllowFileAccess(true);
            settings.setAppCacheEnabled(true);

            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);

            //设置webview推荐使用的窗口，使html界面自适应屏幕
            settings.setUseWideViewPort(true);
            //设置加载进来的页面自适应手机屏幕，可缩放
            settings.setLoadWithOverviewMode(true);
            //支持缩放
            // 设置支持缩放
            settings.setSupportZoom(true);
            // 设置出现缩放工具
            settings.setBuiltInZoomControls(true);
            // 隐藏缩放控件
            settings.setDisplayZoomControls(false);
            //开启数据库存储
            settings.setDatabaseEnabled(true);
            //2.获取定位（H5定位，h5向原生请求定位权限）
            String dir = this.getApplicationContext().getDir("database",Context.MODE_PRIVATE).getPath();
            //启用地理定位
            settings.setGeolocationEnabled(true);
            //设置定位的数据库路径
            settings.setGeolocationDatabasePath(dir);
            //开启缓存
            settings.setDomStorageEnabled(true);

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                }

                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                    // The page title is applied before updateViewState may hide the WebView; once
                    // it is hidden, updateTitle ignores titles until a successful load shows it
                    // again.
                    updateTitle(webView.getTitle());
                    updateViewState();
                    pageFinished = true;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true tells the WebView this method handled the URL; only the
                    // non-new-window branch defers to the default.
                    boolean result = true;
                    // 处理特殊的scheme
                    String mailTo = "mailto:";
                    String geo = "geo:";
                    String tel = "tel:";
                    String baiduMapScheme = "baidumap";
                    // mailto, geo, tel and baidumap-prefixed URLs go to whatever app handles
                    // ACTION_VIEW; if starting it throws, the exception is printed and the URL
                    // still counts as handled.
                    if (url.startsWith(mailTo) || url.startsWith(geo) || url.startsWith(tel) || url.startsWith(baiduMapScheme)) {
                        try {
                            view.stopLoading();
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (openInNewWindow) {
                            // The first overridden request loads in place. Example: with lastUrl
                            // "page/a", a request for "page/a?p=1" contains it and loads here,
                            // while "page/b" starts a WebViewActivity.
                            if (firstLoad || (!TextUtils.isEmpty(url) && url.contains(lastUrl))) {
                                firstLoad = false;
                                view.loadUrl(url);
                            } else {
                                WebViewActivity.startWithUrl(CourseWebViewActivity.this, url);
                            }
                            // Recorded in both branches, so the next comparison is against the
                            // most recently requested URL even if that one opened elsewhere.
                            lastUrl = url;
                        } else {
                            result = super.shouldOverrideUrlLoading(view, url);
                        }
                    }
                    return result;
                }

                @Override
                public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(webView, errorCode, description, failingUrl);
                    // This older callback marks the load failed on any error.
                    loadSucceeded = false;
                    updateTitle(title);
                }

                @TargetApi(23)
                @Override
                public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(webView, request, error);
                    // Only main-frame errors with a known code mark the load failed, so a broken
                    // image or script inside the page does not bring up the retry view.
                    if (request != null && request.isForMainFrame() && error != null && error.getErrorCode() != WebViewClient.ERROR_UNKNOWN) {
                        loadSucceeded = false;
                    }
                    updateTitle(title);
                }

                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    sslErrorHandler.cancel();
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String theTitle) {
                    super.onReceivedTitle(view, theTitle);
                    // Page titles replace the bar title, but updateTitle drops them while the
                    // WebView is hidden.
                    updateTitle(theTitle);
                }

                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                    //接受中止定位的回调
                    // origin为http协议的url
                    GeolocationPrompt.ask(CourseWebViewActivity.this, origin, callback);
                    super.onGeolocationPermissionsShowPrompt(origin, callback);
                }

                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                    // Returning true means this activity will answer the callback, which
                    // onActivityResult does under request code 2.
                    CourseWebViewActivity.this.openFileChooser(valueCallback);
                    return true;
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    //强制当进度为100%时进度条消失
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    }else {
                        //开始加载
                        if(progressBar.getVisibility() == View.GONE){
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        //设置进度
                        progressBar.setProgress(newProgress);
                    }
                    super.onProgressChanged(view, newProgress);
                }
            });

            jsBridge = new WebJsInterface(this);
            // Exposes jsBridge to page scripts as the object JWorkInterface; it is registered
            // before loadUrl so the first page already has it.
            webView.addJavascriptInterface(jsBridge,"JWorkInterface");

            webView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores and shows a title only while the WebView is visible, so titles arriving while the
     * retry view is shown are dropped.
     */
    private void updateTitle(String theTitle) {
        if (webView.getVisibility() == View.VISIBLE) {
            title = theTitle;
            setTitleText(title);
        }

    }


    /**
     * 图片选择具体实现过程
     */
    private void openFileChooser(ValueCallback<Uri[]> valueCallback){
        uploadMessageArray = valueCallback;
        Intent intent = new Intent( Intent.ACTION_GET_CONTENT );
        intent.addCategory( Intent.CATEGORY_OPENABLE );
        intent.setType( "image/*" );
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INTENT, intent);
        chooser.putExtra(Intent.EXTRA_TITLE, "图片选择器");
        // Request code 2 sends the pick to the Uri[] branch of onActivityResult.
        startActivityForResult( chooser, 2);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 1 answers the single-Uri callback uploadMessage, and 2 the array callback;
        // each callback is nulled after one answer, so a later result with no pending callback
        // returns early.
        if (requestCode == 1) {
            if (null == uploadMessage)
                return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;

        } else if (requestCode == 2) {
            if (null == uploadMessageArray)
                return;
            Uri uri = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (uri != null) {
                uploadMessageArray.onReceiveValue(new Uri[]{uri});
            } else {
                // A cancelled or failed pick, or one without data, is answered with an empty
                // array.
                uploadMessageArray.onReceiveValue(new Uri[]{});
            }
            uploadMessageArray = null;

        }
    }

    /**
     * Shows exactly one of the retry text and the WebView, depending on loadSucceeded.
     */
    private void updateViewState() {
        if (loadSucceeded) {
            refreshText.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        } else {
            refreshText.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // webView is null only if initViews failed before finding it; otherwise it is cleared and
        // destroyed after the base teardown.
        if (webView != null) {
            webView.clearCache(true);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }

    }

    @OnClick(R.id.tv_refress)
    public void onClick() {
        // Ignored until the previous load has finished; loadSucceeded is reset beforehand so the
        // next onPageFinished shows the WebView unless a new error clears it again.
        if (pageFinished) {
            pageFinished = false;
            loadSucceeded = true;
            webView.reload();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs on return from another activity, such as the share target. Only after a share
        // counted as successful does it submit the material code and query guide data, finishing
        // the activity whether the query succeeds or fails.
        if (shareSucceeded) {
            UserInfo user = UserSession.getUser();
            // submitCode is fired without waiting for a result; only the guide data query decides
            // when the activity closes.
            MerchantApi.submitCode(user.getMemberNoMerchant(), materialCode);
            MemberApi2.queryShopGuideData(user.getMemberNoMerchant(), user.getShopNo(), user.getMemberNoGuid(), new ResponseCallback<String>() {
                @Override
                public void onResponse(String s) {
                    finish();
                }

                @Override
                public void onError(Call call, Exception e) {
                    finish();
                }
            });
        }
    }
}
