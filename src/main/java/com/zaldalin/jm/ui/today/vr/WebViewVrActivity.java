/*
 * Shows a VR material page in an X5 web view with a title bar, progress bar, refresh button and
 * share button, and reports share outcomes to member endpoints. onCreate registers the activity
 * with CallbackRegistry and adds an IM listener. initViews then reads the intent extras through
 * loadIntentData, configures the web view and loads the URL, and onDestroy unregisters both. A
 * share goes either through a contact dialog or straight to the IM share screen. shareCompleted
 * marks that a share began, so onRestart can run the matching report once the user returns. A sent
 * IM share triggers the registry's invokeAll, and onAttached finishes this page.
 */
package com.zaldalin.jm.ui.today.vr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lj.common.base.BaseActivity;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.Logger;
import com.lj.common.widget.dialog.BaseDialog;
import com.lj.common.widget.dialog.DialogViewHolder;
import com.lj.common.widget.LoadingDialog;
import com.lj.im.caller.ImCaller;
import com.lj.im.ui.entity.ChatContentType;
import com.lj.im.ui.entity.ShareEntity;
import com.lj.im.ui.utils.ChatUtils;
import com.lj.im.ui.view.ChatContentActivity;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.CallbackRegistry;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.event.EmptyImListener;
import com.zaldalin.jm.event.ListenerHub;
import com.zaldalin.jm.ui.base.WebJsInterface;
import com.zaldalin.jm.ui.base.WebViewActivity;
import com.zaldalin.jm.ui.today.task.link.TodayClientFragment;
import com.zaldalin.jm.ui.today.task.link.TodayClientLinkActivity;
import com.zaldalin.jm.ui.today.task.newclient.TodayClientAddDetailActivity;
import com.zaldalin.jm.ui.today.vr.utils.X5WebView;

import okhttp3.Call;

public class WebViewVrActivity extends BaseActivity implements CallbackRegistry.Callback {

    private String title;
    private String url;
    /**
     * Static, so the three-second share debounce applies across every instance of this activity,
     * not just this one.
     */
    private static long lastClickTime;
    private X5WebView webView;
    private TextView refreshButton;
    private ProgressBar progressBar;

    private WebJsInterface jsInterface;

    /**
     * Each holds a pending file-chooser callback until onActivityResult answers it. Request code 1
     * pairs with uploadMessage and 2 with uploadMessageAboveL.
     */
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageAboveL;

    private TextView shareView;

    private String shareImageUrl;
    private String shareDesc;
    private String shareTitle;

    /**
     * When non-empty, it selects the wxShareListener branch and is passed as the target to
     * ChatUtils.shareToContact and ChatContentActivity.
     */
    private String shareNoWx;
    /**
     * Set either by new-window routing or by a failed load. The refresh button reloads it, and
     * new-window routing compares later links against it.
     */
    private String lastUrl;

    private boolean shareEnabled = false;
    /**
     * Cleared by onReceivedError and set again by refresh. updateViewVisibility uses it to swap
     * the web view for the refresh button after a failed load.
     */
    private boolean pageLoaded = true;
    /**
     * Set when a page finishes, so refresh only acts after a load has completed and each tap
     * allows one reload.
     */
    private boolean pageFinished = false;
    /**
     * In new-window mode, lets the first intercepted URL load in place; later unrelated links open
     * elsewhere.
     */
    private boolean firstLoad = true;
    private boolean newWindow = false;

    /**
     * Set when a share is started or reported as done. onRestart acts on it once and clears it.
     */
    private boolean shareCompleted = false;

    /**
     * Only one of these two is created per page, chosen by whether shareNoWx is empty. onRestart
     * checks wxShareListener first.
     */
    private UMShareListener shareListener;
    private UMShareListener wxShareListener;

    private String flag;
    private String materialCode;
    private String materialType;
    private String memberNo;
    private String materialName;

    /**
     * Any message dismisses the loading dialog. share posts an empty one three seconds after each
     * accepted tap.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoadingDialog.dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keyed by this class's name, the same key onDestroy unregisters.
        CallbackRegistry.getInstance().register(getClass().getName(), this);
        ListenerHub.getInstance().addListener(eventListener);

        setContentView(R.layout.webview_vr_layout);
        initTitleBar("");
        // Must follow setContentView, because initViews looks up views in this layout.
        initViews();
    }

    /**
     * 分享相关
     */
    private void loadIntentData() {
        // Reads the page and share extras and also picks which share listener exists. It must run
        // after shareView is found, because an empty title hides that view here.
        if (getIntent() != null) {
            title = getIntent().getStringExtra("key_title");
            shareTitle = title;
            shareImageUrl = getIntent().getStringExtra("key_image_url");
            shareDesc = getIntent().getStringExtra("key_share_dec");
            url = getIntent().getStringExtra("key_url");
            shareNoWx = getIntent().getStringExtra("noWx");
            flag = getIntent().getStringExtra("i_flag");
            materialCode = getIntent().getStringExtra("i_material_code");
            materialName = getIntent().getStringExtra("i_material_name");
            materialType = getIntent().getStringExtra("i_material_type");
            memberNo = getIntent().getStringExtra("memberNo");

            shareEnabled = getIntent().getBooleanExtra("key_share", false);
            newWindow = getIntent().getBooleanExtra("key_new_window", false);

            if (!url.startsWith("http") && !url.startsWith("https")) {
                url = "http://" + url;
            }

            if (TextUtils.isEmpty(shareTitle)) {
                shareView.setVisibility(View.INVISIBLE);
            }

            // A non-empty noWx extra builds the listener that reports according to flag.
            // CLIENT_LINK_REMIND reports the client link and share, then opens the client link
            // list. CLIENT_LINK_GUIDE submits a material comment and opens that list only on
            // success. Any other flag submits a first introduction, and opens the add-detail
            // screen only when the flag is ADD_DETAIL.
            if (!TextUtils.isEmpty(shareNoWx)) {
                wxShareListener = new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        if ("CLIENT_LINK_REMIND".equals(flag)) {

                            reportClientLink();
                            reportShare();

                            ActivityNavigator.start(WebViewVrActivity.this, TodayClientLinkActivity.class);

                        } else if ("CLIENT_LINK_GUIDE".equals(flag)) {

                            MemberApi2.submitMaterialComment(memberNo, materialCode, materialType, new ResponseCallback() {
                                @Override
                                public void onError(Call call, Exception e) {

                                }

                                @Override
                                public void onResponse(Object response) {
                                    handleResponse((String) response);
                                }

                                public void handleResponse(String response) {
                                    if (isSuccess()) {
                                        ActivityNavigator.start(WebViewVrActivity.this, TodayClientLinkActivity.class);
                                    }
                                }
                            });

                        } else {

                            // Sends the session user's merchant, guide and shop numbers together
                            // with the member number from the intent.
                            UserInfo userInfo = UserSession.getUser();

                            MemberApi2.submitFirstIntroduce(memberNo, userInfo.getMemberNoMerchant(), userInfo.getMemberNoGuid(), userInfo.getShopNo(), new ResponseCallback() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    e.printStackTrace();
                                }

                                @Override
                                public void onResponse(Object response) {
                                    handleResponse((String) response);
                                }

                                public void handleResponse(String response) {
                                    if (isSuccess() && "ADD_DETAIL".equals(flag)) {
                                        ActivityNavigator.start(WebViewVrActivity.this, TodayClientAddDetailActivity.class);
                                    }
                                }
                            });

                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                };
            } else {
                // Without noWx, this listener only tracks shareCompleted: start and result set it,
                // while error and cancel clear it.
                shareListener = new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA shareMedia) {
                        shareCompleted = true;
                    }

                    @Override
                    public void onResult(SHARE_MEDIA shareMedia) {
                        shareCompleted = true;
                    }

                    @Override
                    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                        shareCompleted = false;
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA shareMedia) {
                        shareCompleted = false;
                    }
                };
            }
        }
    }

    /**
     * Asks for confirmation before sharing the material to a chat contact. Confirming builds the
     * share entity from the current share fields and the page URL.
     */
    private void showShareDialog() {
        new BaseDialog(this, R.layout.dialog_default_sure) {
            @Override
            public void bindContent(DialogViewHolder holder) {
                holder.setOnClickListener(R.id.tv_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        ShareEntity shareEntity = new ShareEntity();
                        shareEntity.setShareTitle(shareTitle);
                        shareEntity.setShareDes(shareDesc);
                        shareEntity.setIconUrl(shareImageUrl);
                        shareEntity.setShareUrl(url);
                        shareEntity.setType(ChatContentType.MATERIAL.getServerType());
                        ChatUtils.shareToContact(shareEntity, shareNoWx);
                        // Marked complete right away, so onRestart runs the share listener when
                        // the user comes back from the chat screen.
                        shareCompleted = true;
                        reportShare();
                        // Opens the chat screen for the same target 300 ms after the dialog closes
                        // and the share is sent.
                        webView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ChatContentActivity.start(WebViewVrActivity.this, shareNoWx);
                            }
                        }, 300);

                    }
                });

                holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }.setCanceledOnTouchOutside(true).setCancelable(true).show();
    }

    /**
     * 分享
     */
    private void share() {
        // Falls back to the current title, which setPageTitle may already have replaced with the
        // loaded page's title.
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = title;
        }
        // Ignores taps within 3000 ms of the last accepted one. For example, a tap 2500 ms after
        // it is dropped, while a tap at 3000 ms goes through.
        if (System.currentTimeMillis() - lastClickTime < 3000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        handler.sendEmptyMessageDelayed(0, 3000);
        // Pages opened with an i_flag extra share through the contact dialog. All others go
        // straight to the IM share screen and count as shared.
        if (flag != null) {
            showShareDialog();
        } else {
            shareCompleted = true;
            ImCaller.launchShare(this, shareTitle, shareDesc, shareImageUrl,
                    url, ChatContentType.MATERIAL.getServerType());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the web view's pause and resume in step with the activity.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * 初始化
     */
    private void initViews() {
        // Any exception during setup, including one thrown while reading the extras, is only
        // printed, and the remaining steps are skipped.
        try {
            shareView = (TextView) findViewById(R.id.share_tv);

            // Runs after shareView is found, because loadIntentData may hide it. It runs before
            // the web view setup, which reads url, title and newWindow.
            loadIntentData();

            webView = (X5WebView) findViewById(R.id.webview);
            refreshButton = (TextView) findViewById(R.id.tv_refress);
            refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reloads lastUrl only once a load has finished. Resetting the flags lets
                    // onPageFinished show the web view again.
                    if (pageFinished) {
                        pageFinished = false;
                        pageLoaded = true;
                        webView.loadUrl(lastUrl);
                    }
                }
            });
            progressBar = (ProgressBar) findViewById(R.id.progressbar);
            // Back closes the activity instead of stepping back through the web history.
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            setTitleText(title);

            // With a known share title, the button follows the key_share extra. Without one, it
            // stays hidden until onPageFinished decides.
            if (!TextUtils.isEmpty(shareTitle)) {
                shareView.setVisibility(shareEnabled ? View.VISIBLE : View.INVISIBLE);
            }
            shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share();
                }
            });
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setPluginsEnabled(true);

            // Neither the HTTP cache nor the app cache is used, so each load fetches fresh
            // content.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setAllowFileAccess(true);
            webSettings.setAppCacheEnabled(false);

            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);

            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);

            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

            webSettings.setDatabaseEnabled(true);
            // A private app directory named database holds the geolocation data.
            final String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();

            webSettings.setGeolocationEnabled(true);
            webSettings.setGeolocationDatabasePath(dir);
            webSettings.setDomStorageEnabled(true);

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                }

                @Override
                public void onPageFinished(WebView webView, String url) {
                    // Runs after every load, failed ones included. It takes the document title,
                    // swaps in the refresh button if pageLoaded was cleared, enables refresh and
                    // turns off layer rendering.
                    super.onPageFinished(webView, url);
                    setPageTitle(webView.getTitle());
                    updateViewVisibility();
                    pageFinished = true;
                    Logger.debug("WebViewActivity", "onPageFinished:" + url);
                    WebViewVrActivity.this.webView.setLayerType(View.LAYER_TYPE_NONE, null);

                    // 显示分享按钮
                    if (shareEnabled && TextUtils.isEmpty(shareTitle)
                            && pageLoaded) {
                        // Shown only when sharing is enabled, no share title came from the intent,
                        // and the load did not fail.
                        shareView.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returns true for external scheme links and for new-window routing, so the
                    // web view does not load those URLs itself. All other URLs fall back to the
                    // default handling.
                    boolean flag = true;
                    // mailto, geo, tel and baidumap links go to whichever app handles ACTION_VIEW.
                    // A failure to start one is only printed.
                    if (url.startsWith("mailto:") || url.startsWith("geo:")
                            || url.startsWith("tel:") || url.startsWith("baidumap")) {
                        try {
                            view.stopLoading();
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url));
                            WebViewVrActivity.this.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (newWindow) {
                        // The first link, and any URL containing the previous one, load in this
                        // view; any other link opens a separate WebViewActivity. For example,
                        // after a lastUrl ending in /list, the same URL with ?page=2 stays here,
                        // while a different path opens a new screen.
                        if (firstLoad || (!TextUtils.isEmpty(url) && url.contains(lastUrl))) {
                            firstLoad = false;
                            view.loadUrl(url);
                        } else {
                            WebViewActivity.startWithUrl(WebViewVrActivity.this, url);
                        }
                        lastUrl = url;
                    } else {
                        flag = super.shouldOverrideUrlLoading(view, url);
                    }

                    return flag;
                }

                @Override
                public void onReceivedError(WebView webView, int code, String desc, String failUrl) {
                    super.onReceivedError(webView, code, desc, failUrl);
                    // Marks the load as failed and remembers the failing URL for the refresh
                    // button. The title goes back to the stored one while the web view is still
                    // visible.
                    pageLoaded = false;
                    lastUrl = failUrl;
                    setPageTitle(title);
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView webView, String s) {
                    super.onReceivedTitle(webView, s);
                    setPageTitle(s);
                }

                @Override
                public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                    // Both chooser entry points store the page's callback and open an image
                    // picker, and onActivityResult answers that callback.
                    openImageChooser(valueCallback);
                }

                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    openFileChooserAboveL(filePathCallback);
                    // Returning true takes ownership of filePathCallback, so it is always answered
                    // later, with an empty array when nothing was picked.
                    return true;
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // At 100 the bar hides. Below 100 the bar is shown again if hidden and set to
                    // the new value.
                    if (newProgress == 100) {
                        //加载完毕进度条消失
                        progressBar.setVisibility(View.GONE);
                    } else {
                        //更新进度
                        if (progressBar.getVisibility() == View.GONE) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        progressBar.setProgress(newProgress);
                    }
                    super.onProgressChanged(view, newProgress);
                }
            });
            jsInterface = new WebJsInterface(this);
            // Exposes WebJsInterface to page scripts as JWorkInterface. It is added before loadUrl
            // so the first page can reach it.
            webView.addJavascriptInterface(jsInterface, "JWorkInterface");
            webView.loadUrl(url);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPageTitle(String title) {
        // Ignored while the web view is hidden, as it is after a failed load.
        if (webView.getVisibility() == View.VISIBLE) {
            this.title = title;
            setTitleText(title);
        }
    }


    private void openImageChooser(ValueCallback<Uri> valueCallback) {
        uploadMessage = valueCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "图片选择器"), 1);
    }

    private void openFileChooserAboveL(ValueCallback<Uri[]> filePathCallback) {
        uploadMessageAboveL = filePathCallback;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "图片选择器");

        // Request code 2 marks the newer array-based callback in onActivityResult.
        startActivityForResult(chooserIntent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // A result with no waiting callback is ignored. A cancelled or empty pick answers with
            // null, and the callback is cleared after one use.
            if (null == uploadMessage) return;
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        } else if (requestCode == 2) {
            if (null == uploadMessageAboveL) return;
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            // A cancelled pick answers with an empty array instead of null. At most one picked URI
            // is ever passed.
            if (result != null) {
                uploadMessageAboveL.onReceiveValue(new Uri[]{result});
            } else {
                uploadMessageAboveL.onReceiveValue(new Uri[]{});
            }
            uploadMessageAboveL = null;
        }
    }

    /**
     * 更新刷新控件的可见性
     */
    private void updateViewVisibility() {
        // Exactly one of the refresh button and the web view is visible at a time.
        if (pageLoaded) {
            refreshButton.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        } else {
            refreshButton.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }

    // 事件监听
    private EmptyImListener eventListener = new EmptyImListener() {
        @Override
        public void onShareCancelled() {
        }

        @Override
        public void onShareSent() {
            // A sent IM share calls CallbackRegistry.invokeAll. This activity is registered there,
            // and its onAttached finishes the page.
            CallbackRegistry.getInstance().invokeAll();
        }
    };

    @Override
    public void onAttached() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears cache, form data, history and child views before destroying the web view. Skipped
        // if setup failed before the view was found.
        if (webView != null) {
            webView.clearCache(true);
            webView.clearFormData();
            webView.clearAnimation();
            webView.clearFocus();
            webView.clearMatches();
            webView.clearSslPreferences();
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }

        CallbackRegistry.getInstance().unregister(getClass().getName());
        ListenerHub.getInstance().removeListener(eventListener);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs once per return after a share. With wxShareListener, its flag-based reporting runs.
        // Otherwise the share is reported and the plain listener's result runs, and then the flag
        // is cleared.
        if (shareCompleted) {
            if (wxShareListener != null) {
                wxShareListener.onResult(SHARE_MEDIA.WEIXIN);
            } else {
                reportShare();
                if (shareListener != null) {
                    shareListener.onResult(SHARE_MEDIA.WEIXIN);
                }
            }
            shareCompleted = false;
        }
    }

    private void reportShare() {
        // Sends the session user's merchant, shop and guide numbers. The response and any error
        // are ignored.
        UserInfo userInfo = UserSession.getUser();
        MemberApi2.queryShopGuideData(userInfo.getMemberNoMerchant(), userInfo.getShopNo(), userInfo.getMemberNoGuid(), new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(Object response) {
                handleResponse((String) response);
            }

            public void handleResponse(String response) {
            }
        });
    }

    private void reportClientLink() {
        // Sends the member number, TodayClientFragment.currentCfNo and the material name. Only
        // errors are acted on, by printing them.
        MemberApi2.submitMaterialType(memberNo, TodayClientFragment.currentCfNo, materialName, new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Object response) {
                handleResponse((String) response);
            }

            public void handleResponse(String response) {

            }
        });
    }
}
