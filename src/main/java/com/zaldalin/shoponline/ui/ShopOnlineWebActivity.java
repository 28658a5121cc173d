/*
 * Hosts a shop web page in a WebView and links its scripts to native features. onCreate registers
 * the share listener, reads the URL extra, binds the views, configures the WebView and loads the
 * page. The WebView gets a chrome client that reports titles and progress and opens the file
 * chooser, and a web client that reports each started page URL to the JsBridge, which is exposed
 * as "clientObject". Page scripts reach the JsBridgeCallback methods below, and native results
 * return to the page through callJavascript. A file-chooser request stays in uploadMessageAboveL
 * until onActivityResult answers it, in some cases after compressing a camera photo on an RxJava
 * IO thread.
 */
package com.zaldalin.shoponline.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lj.common.base.BaseActivity;
import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.im.caller.ImCaller;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.ChatContentType;
import com.lj.im.ui.entity.ShareEntity;
import com.lj.im.ui.utils.ChatUtils;
import com.lj.im.ui.utils.FileUriUtils;
import com.lj.im.ui.utils.FileUtils;
import com.lj.im.ui.utils.compressor.CompressorNameUtils;
import com.lj.im.ui.utils.compressor.ImageCompressor;
import com.lj.im.ui.utils.compressor.strategy.Strategy;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zaldalin.jm.CacheDirs;
import com.zaldalin.jm.R;
import com.zaldalin.jm.config.ApiBase;
import com.zaldalin.jm.event.EmptyImListener;
import com.zaldalin.jm.event.ListenerHub;
import com.zaldalin.jm.ui.MainActivity;
import com.zaldalin.jm.util.PermissionHelper;
import com.zaldalin.jm.util.ScreenshotUtils;
import com.zaldalin.jm.wxapi.WeixinShare;
import com.zaldalin.shoponline.callback.JsBridgeCallback;
import com.zaldalin.shoponline.callback.StringCallback;
import com.zaldalin.shoponline.callback.WebProgressListener;
import com.zaldalin.shoponline.jsbridge.JsBridge;
import com.zaldalin.shoponline.web.chrome.ShopWebViewClient;
import com.zaldalin.shoponline.web.chrome.SysWebChromeClient;
import com.zaldalin.shoponline.web.handler.WebJsHandler;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

public class ShopOnlineWebActivity extends BaseActivity implements WebProgressListener, StringCallback, JsBridgeCallback {
    private static final String TAG = "ShopOnlineWebActivity";

    @BindView(R.id.ctb_shop_online_title_bar)
    CustomTitleBar mTitleBar;
    @BindView(R.id.pb_online_shop_progressbar)
    ProgressBar mProgressBar;
    @BindView(R.id.wv_online_shop_web_container)
    WebView mWebView;
    @BindView(R.id.tv_online_shop_reload)
    TextView mTvReload;

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy, which also sets the bound
     * view fields back to null.
     */
    private Unbinder unbinder;
    /**
     * Created in initWebView and shared by the chrome client, the web client and the JsBridge, so
     * all three report to this activity through one handler.
     */
    private WebJsHandler webHelper;
    /**
     * Taken from the "EXTRA_DATA_URL" intent extra; it may be null or empty, in which case
     * loadPage falls back to ApiBase.defaultShopUrl.
     */
    private String url;
    private JsBridge jsBridge;

    /**
     * Single-Uri chooser callback; the cancel paths answer it with Uri.EMPTY and then null it so
     * it is answered only once.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback stored by onShowFileChooser; every path that answers it sets it to null,
     * and a new chooser request replaces it.
     */
    public ValueCallback<Uri[]> uploadMessageAboveL;

    private PermissionHelper permissionHelper;
    /**
     * Plain file-path Uri of photoFile, not a content Uri, set on each picker launch; the
     * compression step loads this path string.
     */
    private Uri cameraUri;
    /**
     * File the camera app is told to write into, created fresh for each picker launch.
     */
    private File photoFile;

    /**
     * 分享的回调
     */
    private UMShareListener shareListener = new UMShareListener() {

        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast(ShopOnlineWebActivity.this, "分享成功.");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast(ShopOnlineWebActivity.this, "取消分享.");
        }
    };
    /**
     * Created only when loading reaches 100 with more than 5 points still to fill, and kept so
     * onDestroy can detach its listeners and cancel it.
     */
    private ValueAnimator progressAnimator;
    /**
     * Collects the Rx subscriptions for photo compression and screenshot sharing; onDestroy clears
     * it so their results no longer reach this activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    /**
     * Registered with ListenerHub in onCreate and removed in onDestroy; onSharePoster also calls
     * onShareSent on it directly after a successful IM send.
     */
    private EmptyImListener shareCallback = new EmptyImListener() {
        @Override
        public void onShareSent() {
            // With no parameters callJavascript builds "javascript:shareCallback('')", so the page
            // function receives an empty string.
            callJavascript("shareCallback");
        }

        @Override
        public void onShareCancelled() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_online);
        // Paired with removeListener in onDestroy so the hub does not keep this activity after it
        // is gone.
        ListenerHub.getInstance().addListener(shareCallback);
        readUrlExtra();
        // Binding must happen before init, because init uses mTitleBar and mWebView, and init must
        // run before loadPage, because loadPage uses jsBridge.
        unbinder = ButterKnife.bind(this);
        init();
        loadPage(url);
    }


    private void loadPage(String url) {
        if (TextUtils.isEmpty(url)) url = ApiBase.defaultShopUrl;
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http")) url = "https://" + url;
            // The bridge is told the URL before loading starts; onPageStarted in the web client
            // then reports each later page, including redirects.
            jsBridge.setPageUrl(url);
            mWebView.loadUrl(url);
        }
    }

    private void readUrlExtra() {
        url = getIntent().getStringExtra("EXTRA_DATA_URL");
    }

    private void init() {
        initTitleBar();
        initWebView();
        permissionHelper = new PermissionHelper(this);
    }

    private void initTitleBar() {
        setCenterTitle("");
        mTitleBar.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    private void initWebView() {
        webHelper = new WebJsHandler(this, this);
        //设置支持Js
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 gives an app cache limit of 8,388,608 bytes (8 MiB).
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        //获取缓存地址
        String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCacheDir);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示

        //设置缩放比例,自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        //设置内置的缩放控件,若为false,则该WebView不可缩放
        settings.setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        settings.setDisplayZoomControls(false);

        settings.setDatabaseEnabled(true);

        // App-private "database" directory, created by getDir if absent, used as the geolocation
        // database path below.
        String dir = getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();

        //启用地理定位
        settings.setGeolocationEnabled(true);
        //设置定位的数据库路径
        settings.setGeolocationDatabasePath(dir);
        // Returning true from onShowFileChooser commits the activity to call the stored callback
        // later, which openImageChooser and onActivityResult do.
        mWebView.setWebChromeClient(new SysWebChromeClient(webHelper) {
             @Override
             public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                 uploadMessageAboveL = filePathCallback;
                 openImageChooser();
                 return true;
             }
         }.setTitleListener(this).setProgressListener(this));
        // the bridge acts for the pages of the shop's own origin alone: it is told each page
        jsBridge = new JsBridge(webHelper);
        // The web client keeps the bridge's page URL in step with every navigation, not only the
        // first loadPage call.
        mWebView.setWebViewClient(new ShopWebViewClient(webHelper) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                jsBridge.setPageUrl(url);
            }
        });
        // The name "clientObject" is the one the page script uses and the one onDestroy removes;
        // both places must match.
        mWebView.addJavascriptInterface(jsBridge, "clientObject");
    }


    /**
     * Asks for camera permission first when it is missing. On denial the pending callback gets
     * null, which ends the request so the page can open the chooser again.
     */
    private void openImageChooser() {
        if (!permissionHelper.hasCameraPermission()) {
            permissionHelper.requestCamera(new PermissionHelper.CameraPermissionListener() {
                @Override
                public void onCameraSucceed(List<String> permissions) {
                    launchImagePicker();
                }

                @Override
                public void onCameraFailure(List<String> permissions) {
                    if (uploadMessageAboveL != null) {
                        uploadMessageAboveL.onReceiveValue(null);
                        uploadMessageAboveL = null;
                    }

                }

            });
        } else {
            launchImagePicker();
        }
    }

    private void launchImagePicker() {
        Logger.log(TAG, "选择图片---showPickerAnd5");
        Intent i = new Intent();
        i.setAction(Intent.ACTION_PICK);
        i.setType("image/*");
        Intent camera = new Intent();
        camera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        String path;
        // The camera directory is used when set; otherwise the photo goes into the compression
        // directory.
        if (!TextUtils.isEmpty(CacheDirs.cameraDir)) {
            path = CacheDirs.cameraDir;
        } else {
            path = CacheDirs.compressDir;
        }
        // Naming by current milliseconds gives each capture its own file, for example "12345.jpg"
        // inside the chosen directory.
        photoFile = new File(path, System.currentTimeMillis() + ".jpg");
        // 创建文件
        FileUtils.createFile(photoFile);
        // From API 24 the camera gets a FileProvider content Uri with authority
        // ImUiManager.getPackageName() and read permission; below that a file Uri. cameraUri holds
        // the raw path in both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
            camera.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, ImUiManager.getPackageName(), photoFile);
            cameraUri = Uri.parse(photoFile.getPath());
            camera.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {//否则使用Uri.fromFile(file)方法获取Uri
            cameraUri = Uri.parse(photoFile.getPath());
            camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        }
        // createChooser already wraps i; EXTRA_INITIAL_INTENTS then puts the camera intent in the
        // same chooser next to the gallery apps.
        Intent intent = Intent.createChooser(i, "选择图片");

        intent.putExtra(Intent.EXTRA_INTENT, i);
        intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        intent.putExtra(Intent.EXTRA_TITLE, "选择图片");

        startActivityForResult(intent, 2);
    }

    @OnClick({R.id.tv_online_shop_reload})
    public void onClick(View view) {
    }


    /**
     * 设置标题栏中间的标题
     */
    private void setCenterTitle(String title) {
        // A null title leaves the current title in place, while an empty string, as set in
        // initTitleBar, clears it.
        if (title != null) {
            mTitleBar.setTextCenter(title);
        }
    }


    @Override
    public void onBackPressed() {
        // Back moves through the web history first and closes the activity only when the WebView
        // has no page to return to.
        if (mWebView.canGoBack()) {//网页可以后退时先回退网页
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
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
        // Steps run before super.onDestroy: clear the reflected window manager, drop the hub
        // listener and Rx subscriptions so no late result touches the WebView, remove the bridge
        // and destroy the WebView, then unbind views and stop the animator.
        setWindowManagerForWebView(null);
        ListenerHub.getInstance().removeListener(shareCallback);
        disposables.clear();
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.removeAllViews();
            mWebView.removeJavascriptInterface("clientObject");
            mWebView.destroy();
            webHelper = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (progressAnimator != null) {
            //移除动画上所有的监听
            progressAnimator.removeAllListeners();
            progressAnimator.removeAllUpdateListeners();
            //停止当前正在执行的ValueAnimator
            progressAnimator.cancel();
        }
        super.onDestroy();
    }

    /**
     * 通过反射替换WebView内部配置回调持有的WindowManager
     */
    public void setWindowManagerForWebView(WindowManager windowManager) {
        // Walks the declared field types mWebViewCore, mBrowserFrame and sConfigCallback, reads
        // the static sConfigCallback and sets its mWindowManager. Any exception, such as a field
        // missing from the running WebView, is swallowed, so the call then changes nothing.
        try {
            Field field = WebView.class.getDeclaredField("mWebViewCore");
            field = field.getType().getDeclaredField("mBrowserFrame");
            field = field.getType().getDeclaredField("sConfigCallback");
            field.setAccessible(true);
            Object configCallback = field.get(null);

            // A null static callback leaves nothing to update, so the method returns without
            // touching mWindowManager.
            if (null == configCallback) {
                return;
            }

            field = field.getType().getDeclaredField("mWindowManager");
            field.setAccessible(true);
            field.set(configCallback, windowManager);
        } catch (Exception e) {
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        // Page titles from the chrome client become the title bar's center text.
        setCenterTitle(title);
    }

    @Override
    public void onTitleChanged(String title) {

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Below 100 the bar is shown and set directly. At 100 the remaining gap decides: from 60
        // the gap is 40 and the bar animates 60 to 100 over 200 ms before hiding; from 97 the gap
        // is 3 and it hides at once.
        if (newProgress == 100) {
            //比较进度
            if (newProgress - mProgressBar.getProgress() > 5) {
                progressAnimator = ValueAnimator.ofInt(mProgressBar.getProgress(), 100);
                progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // ButterKnife's unbind sets mProgressBar to null, and an update may still
                        // fire after that.
                        if (mProgressBar != null)
                            mProgressBar.setProgress((int) animation.getAnimatedValue());
                    }
                });
                progressAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        animation.cancel();
                    }
                });
                progressAnimator.setDuration(200);
                progressAnimator.setInterpolator(new DecelerateInterpolator());
                progressAnimator.start();
            } else {
                mProgressBar.setVisibility(View.GONE);
            }
        } else {
            // A bar hidden by the end of the previous load is shown again when a new load reports
            // progress.
            if (mProgressBar.getVisibility() == View.GONE)
                mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(newProgress);
        }
    }

    /**
     * With RESULT_OK, the request code picks the chooser branch; RESULT_CANCELED and any other
     * code not equal to 100 answer both chooser callbacks with empty values; result code 100
     * carries the contact chosen in SelectWxContactActivity.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log(TAG, "onActivityResult:" + resultCode + "--" + resultCode + "---" + data);
        Uri result = null;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (uploadMessageAboveL != null) {
                        // A gallery pick returns its Uri in data; a camera capture written to
                        // EXTRA_OUTPUT usually comes back without data, which sends control to the
                        // compression branch.
                        result = data == null || resultCode != RESULT_OK ? null
                                : data.getData();
                        if (result != null) {
                            uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                            uploadMessageAboveL = null;
                            Logger.log(TAG, "选择图片结果:" + result.toString());
                        } else {
                            //将对应的File 转成Uri传递过去
                            disposables.add(Observable.just(cameraUri).map(new Function<Uri, File>() {
                                @Override
                                public File apply(Uri uri) throws IOException {
                                    Logger.log("ShopOnline", "s:" + uri.toString());

                                    ImageCompressor.CompressorBuilder builder = ImageCompressor.with(ShopOnlineWebActivity.this);

                                    String saveFile = CacheDirs.compressDir + File.separator + CompressorNameUtils.getCompressedName(uri.toString());

                                    Logger.log("ShopOnline", "----------uri:" + photoFile.getAbsolutePath());
                                    if (FileUtils.exists(saveFile)) {
                                        return new File(saveFile);
                                    }
                                    return builder.load(uri.toString()).setTargetDir(CacheDirs.compressDir).compress(Strategy.LUBAN);
                                }
                            })
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<File>() {
                                        @Override
                                        public void accept(File file) {
                                            Uri result = FileUriUtils.getUri(ShopOnlineWebActivity.this, file);
                                            Logger.log("ShopOnline", "uri:" + result.toString());
                                            uploadMessage.onReceiveValue(result);
                                            uploadMessage = null;
                                            Logger.log(TAG, "选择图片结果:" + result.toString());
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) {
                                            uploadMessage.onReceiveValue(Uri.EMPTY);
                                            uploadMessage = null;
                                        }
                                    }));
                        }

                    }
                    break;
                // Result of the chooser started by launchImagePicker; a gallery Uri is passed
                // straight on, while a camera photo is compressed first.
                case 2://选择图片或拍照
                    if (uploadMessageAboveL != null) {
                        result = data == null || resultCode != RESULT_OK ? null
                                : data.getData();
                        if (result != null) {
                            uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                            uploadMessageAboveL = null;
                            Logger.log(TAG, "选择图片结果:" + result.toString());
                        } else {
                            //将对应的File 转成Uri传递过去
                            disposables.add(Observable.just(cameraUri).map(new Function<Uri, File>() {
                                @Override
                                public File apply(Uri uri) throws IOException {
                                    ImageCompressor.CompressorBuilder builder = ImageCompressor.with(ShopOnlineWebActivity.this);

                                    // CompressorNameUtils derives the output name from the source
                                    // Uri string, so the same photo path maps to the same
                                    // compressed file and is not compressed twice.
                                    String saveFile = CacheDirs.compressDir + File.separator + CompressorNameUtils.getCompressedName(uri.toString());
                                    Logger.log("ShopOnline", "----------uri:" + uri.toString());
                                    if (FileUtils.exists(saveFile)) {
                                        return new File(saveFile);
                                    }
                                    return builder.load(uri.toString()).setTargetDir(CacheDirs.compressDir).compress(Strategy.LUBAN);
                                }
                            })
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<File>() {
                                        @Override
                                        public void accept(File file) {
                                            Uri result = FileUriUtils.getUri(ShopOnlineWebActivity.this, file);
                                            Logger.log("ShopOnline", "uri:" + result.toString());
                                            // The compressed file's Uri goes back as a one-element
                                            // array, and the callback is cleared so it is answered
                                            // only once.
                                            uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                                            uploadMessageAboveL = null;
                                            Logger.log(TAG, "选择图片结果:" + result.toString());
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) {
                                            Logger.log("ShopOnline", "accept1231313--------------: " + throwable.getMessage());
                                            // On a compression error the page gets an empty array,
                                            // which ends the request with no file selected.
                                            uploadMessageAboveL.onReceiveValue(new Uri[0]);
                                            uploadMessageAboveL = null;
                                        }
                                    }));
                        }

                    }
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {//取消
            Logger.log(TAG, "选择图片取消");
            if (uploadMessageAboveL != null) {
                // Null tells the WebView the chooser was cancelled, which lets the page start
                // another chooser later.
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(Uri.EMPTY);
                uploadMessage = null;
            }
        } else if (resultCode == 100) {
            if (data != null) {
                // The contact is read from the "KEY_WX_CONTACT" extra and passed to the page's
                // getMobileInfo function as its single string argument.
                String content = data.getStringExtra("KEY_WX_CONTACT");
                Logger.log(TAG, "联系人信息:" + content);
                callJavascript("getMobileInfo", content);
            }
        } else {
            Logger.log(TAG, "选择图片取消");
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(Uri.EMPTY);
                uploadMessage = null;
            }
        }
    }


    /**
     * 调用网页中的js方法,参数以逗号拼接后作为一个字符串传入
     */
    public void callJavascript(final String func, String... params) {
        if (!TextUtils.isEmpty(func)) {
            final StringBuilder bufferFunction = new StringBuilder();
            bufferFunction.append("javascript:");
            bufferFunction.append(func);
            bufferFunction.append("(");
            bufferFunction.append("'");
            if (params != null && params.length > 0) {
                for (String i : params) {
                    bufferFunction.append(i);
                    bufferFunction.append(",");
                }
                // Removes the comma left after the last parameter.
                bufferFunction.deleteCharAt(bufferFunction.length() - 1);
            }
            bufferFunction.append("'");
            bufferFunction.append(")");
            Logger.log(TAG, "js方法:" + bufferFunction.toString());
            // loadUrl must run on the UI thread, and bridge callbacks may call this from another
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl(bufferFunction.toString());
                }
            });
        }
    }

    @Override
    public void onSharePoster(final String title, final String des, final String imgUrl, final String url, final String wxUserName) {
        Logger.log(TAG, String.format("分享的信息:\ntitle:%s\ndesc:%s\nimgUrl:%s\nshareUrl:%s", title, des, imgUrl, url));
        if (!TextUtils.isEmpty(wxUserName)) {
            ShareEntity chat = new ShareEntity();
            chat.setShareTitle(title);
            chat.setShareDes(des);
            chat.setIconUrl(imgUrl);
            chat.setShareUrl(url);
            chat.setType(ChatContentType.SHARE.getServerType());
            ImCaller.shareContentWithCallback(chat, wxUserName, new ChatUtils.SendCallback() {
                @Override
                public void onSendSuccess() {
                    // The send result can arrive after the activity is gone; the early return
                    // avoids opening a chat or showing a toast from a destroyed activity.
                    if (isDestroyed()) {
                        return;
                    }
                    ImCaller.openChat(ShopOnlineWebActivity.this, wxUserName);
                    shareCallback.onShareSent();
                }

                @Override
                public void onSendFail() {
                    if (isDestroyed()) {
                        return;
                    }
                    ToastUtil.showToast(ShopOnlineWebActivity.this, "发送失败，请重新发送");
                }
            });
        } else {
            ImCaller.launchShare(this, title, des, imgUrl, url, ChatContentType.SHARE.getServerType());
        }
    }

    @Override
    public void onOpenChat(String memberNoGm, String memberNo, String noWx) {
        // Only noWx is used to pick the chat; the two member numbers are not read.
        ImCaller.openChat(this, noWx);
    }

    @Override
    public void onPickContact() {
        // Request code 100 starts contact selection; onActivityResult picks up the contact by a
        // result code of 100.
        ActivityNavigator.startForResult(ShopOnlineWebActivity.this, SelectWxContactActivity.class, 100);
    }

    @Override
    public void onOpenVrPage(String title, String des, String url, String imgUrl) {
        //分享海报
        Bundle args = new Bundle();
        // The same url goes both to the page to show and to the share URL of the preview activity.
        args.putString("EXTRA_DATA_URL", url);
        args.putString("EXTRA_DATA_SHARE_TITLE", title);
        args.putString("EXTRA_DATA_SHARE_DESC", des);
        args.putString("EXTRA_DATA_SHARE_URL", url);
        args.putString("EXTRA_DATA_SHARE_IMG_URL", imgUrl);
        ActivityNavigator.start(this, VRPreviewWebActivity.class, args, false);
    }

    @Override
    public void onSendSms(String phone, String message) {
        //发告知短信
        Uri uri = Uri.parse("smsto:" + phone);
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.putExtra("sms_body", message);
        startActivity(it);
    }

    @Override
    public void onBack() {
        ActivityNavigator.start(ShopOnlineWebActivity.this, MainActivity.class, true);
    }

    @Override
    public void onShareMiniProgram(String title, String des, String wxSmallId, String path) {
        // 截取网页图片后分享到微信
        disposables.add(Observable.just(wxSmallId + System.currentTimeMillis()).map(new Function<String, Bitmap>() {
            @Override
            public Bitmap apply(String path) {
                File f = ScreenshotUtils.captureToFile(mWebView, path);
                return f != null ? BitmapFactory.decodeFile(f.getAbsolutePath()) : null;
            }
        }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) {
                        // Here path is the method's mini-program path argument, not the screenshot
                        // name used inside apply.
                        WeixinShare.shareMiniProgram(ShopOnlineWebActivity.this, path, title, wxSmallId, des, bitmap, new UMShareListener() {
                            //分享开始
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            //分享成功
                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                ToastUtil.showShortAppToast("分享成功.");
                            }

                            //分享失败
                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            }

                            //分享取消
                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                ToastUtil.showShortAppToast("取消分享");
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtil.showShortAppToast("分享失败");
                    }
                }));

    }

    @Override
    public void onDial(String phone) {
        //拨打电话
        startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phone)));
    }
}
