/*
 * Hosts a shop page in an X5 WebView and links it to native features. onCreate reads the start
 * address from the intent, binds the views, sets up the WebView with a chrome client, a page
 * client and a JavaScript object named clientObject, and then loads the page. Requests from the
 * page reach the callback methods this activity implements (share, chat, SMS, dial, contact pick,
 * VR page, mini-program share), and answers go back through callJs, which loads javascript: URLs
 * on the UI thread. File inputs open a gallery-or-camera chooser; camera photos are compressed on
 * a background thread before the stored upload callback receives them. RxJava work is held in
 * disposables and, with the WebView, the share listener and the progress animator, is released in
 * onDestroy.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zaldalin.jm.CacheDirs;
import com.zaldalin.jm.R;
import com.zaldalin.jm.config.ApiBase;
import com.zaldalin.jm.event.EmptyImListener;
import com.zaldalin.jm.event.ListenerHub;
import com.zaldalin.jm.ui.MainActivity;
import com.zaldalin.jm.ui.today.vr.utils.X5WebView;
import com.zaldalin.jm.util.PermissionHelper;
import com.zaldalin.jm.util.ScreenshotUtils;
import com.zaldalin.jm.wxapi.WeixinShare;
import com.zaldalin.shoponline.callback.JsBridgeCallback;
import com.zaldalin.shoponline.callback.StringCallback;
import com.zaldalin.shoponline.callback.TbsProgressListener;
import com.zaldalin.shoponline.web.chrome.TbsWebChromeClient;
import com.zaldalin.shoponline.web.chrome.TbsWebViewClient;
import com.zaldalin.shoponline.web.handler.WebEventHandler;
import com.zaldalin.shoponline.jsbridge.JsBridge;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

/**
 * The activity is passed twice to WebEventHandler in initWebView, so the handler can report page
 * progress, titles and bridge requests back to the methods below.
 */
public class ShopOnlineWebActivityX5 extends BaseActivity implements TbsProgressListener, StringCallback, JsBridgeCallback {

    private static final String TAG = "ShopOnlineWebActivityX5";

    /**
     * Request codes for the chooser started by showPicker and by showPickerForAndroid5;
     * onActivityResult picks the upload callback to answer by these codes.
     */
    private static final int REQUEST_PICKER_IMG = 1;
    private static final int REQUEST_PICKER_ANDROID5_IMG = 2;
    /**
     * Request code for the contact picker in onPickContact; onActivityResult compares it with the
     * returned result code, not the request code.
     */
    private static final int REQUEST_WX = 100;

    @BindView(R.id.web_shop_online_x5)
    X5WebView mX5WebView;

    @BindView(R.id.ctb_shop_online_title_bar_x5)
    CustomTitleBar mTitleBar;

    @BindView(R.id.pb_online_shop_progressbar_x5)
    ProgressBar mProgressBar;

    @BindView(R.id.tv_online_shop_reload_x5)
    TextView mTvReload;

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy, after the WebView has been
     * destroyed.
     */
    private Unbinder unbinder;
    /**
     * Receives events from both web clients and the bridge; set to null in onDestroy once the
     * WebView is destroyed.
     */
    private WebEventHandler presenter;
    private PermissionHelper permissionHelper;

    public ValueCallback<Uri> uploadCallback; // Android 5.0以下使用这个回调接收文件
    public ValueCallback<Uri[]> uploadCallbackArray; // Android 5.0以上使用这个方法接收文件

    /**
     * Written by the show-picker methods before the chooser opens, and read in onActivityResult
     * when a capture returns without a data URI. cameraUri holds the bare file path parsed as a
     * Uri, with no scheme, so its toString() is a path the compressor can load.
     */
    private File cameraFile;
    private Uri cameraUri;

    /**
     * Raw EXTRA_DATA_URL from the intent; it may be null or empty, and loadUrl then falls back to
     * ApiBase.SHOP_URL.
     */
    private String dataUrl;
    private JsBridge jsBridge;

    /**
     * Added to ListenerHub in onCreate and removed in onDestroy, so it gets events only while the
     * activity lives. On success it calls the page's shareCallback function with one empty-string
     * argument; failures are ignored.
     */
    private EmptyImListener shareListener = new EmptyImListener() {
        @Override
        public void onShareSuccess() {
            callJs("shareCallback");
        }

        @Override
        public void onShareFailure() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shop_online_x5);

        // The listener is added before the page loads, so a share success that arrives during
        // loading still reaches callJs.
        ListenerHub.getInstance().addListener(shareListener);

        readUrlFromIntent();

        // Binding must come before initViews, which uses mTitleBar and mX5WebView at once.
        unbinder = ButterKnife.bind(this);

        initViews();

        // initViews must run first: loadUrl calls jsBridge.setPageUrl, and jsBridge is only
        // created in initWebView.
        loadUrl(dataUrl);

    }

    private void readUrlFromIntent() {
        dataUrl = getIntent().getStringExtra("EXTRA_DATA_URL");
    }

    private void initViews() {
        initTitleBar();

        initWebView();

        permissionHelper = new PermissionHelper(this);
    }

    private void loadUrl(String dataUrl) {
        String url;
        if (TextUtils.isEmpty(dataUrl)) {
            url = ApiBase.SHOP_URL;
        } else {
            url = dataUrl;
        }

        if (!TextUtils.isEmpty(url)) {

            if (!url.startsWith("http")) {
                url = "https://" + url;
            }

            // The bridge is told the address before loading begins; onPageStarted in initWebView
            // updates it again for each later page and redirect.
            jsBridge.setPageUrl(url);
            mX5WebView.loadUrl(url);
        }


    }

    /**
     * Clears the centre title until the page reports its own; the left button acts as back, so it
     * also walks WebView history first.
     */
    private void initTitleBar() {
        setTitle("");
        mTitleBar.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * presenter must exist before the two clients and the bridge, since each is built around it.
     * The chrome client stores the upload callback the WebView hands over and opens the matching
     * chooser; at most one callback of each kind is pending, and a new request replaces the stored
     * one.
     */
    private void initWebView() {
        presenter = new WebEventHandler(this, this);

        TbsWebChromeClient tbsWebChromeClient = new TbsWebChromeClient(presenter) {

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadCallback = valueCallback;

                openFileChooserImpl();
            }

            // Android 5.0以上自动调用
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> valueCallback,
                                             WebChromeClient.FileChooserParams params) {
                // Returning true tells the WebView the app owns this request, so the callback must
                // get an answer later, a null or an empty array included; onActivityResult and the
                // permission-denied path both do this.
                uploadCallbackArray = valueCallback;

                openFileChooserImplForAndroid5();

                return true;
            }

        }.setTitleListener(this).setProgressListener(this);
        mX5WebView.setWebChromeClient(tbsWebChromeClient);

        WebSettings webSetting = mX5WebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MB cap on the application cache kept in the app
        // cache directory.
        webSetting.setAppCacheMaxSize(1024 * 1024 * 8);

        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSetting.setAppCachePath(appCachePath);
        webSetting.setAllowFileAccess(true);
        webSetting.setAppCacheEnabled(true);

        mX5WebView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        mX5WebView.setVerticalScrollBarEnabled(false); //垂直不显示小方块

        webSetting.setUseWideViewPort(true);//设置此属性，可任意比例缩放。
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(true);//设置可以支持缩放
        webSetting.setBuiltInZoomControls(true);//设置出现缩放工具
        webSetting.setDisplayZoomControls(false);//隐藏原生的缩放控件

        webSetting.setDatabaseEnabled(true);
        // getDir creates the directory if needed, in private mode, and it holds the geolocation
        // database set below.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        //启用地理定位
        webSetting.setGeolocationEnabled(true);
        //设置定位的数据库路径
        webSetting.setGeolocationDatabasePath(dir);

        // the bridge acts for the pages of the shop's own origin alone: it is told each page
        jsBridge = new JsBridge(presenter);
        // The subclass keeps the base client's behaviour via super and adds only the bridge
        // update, so the bridge always knows which page is currently loading.
        mX5WebView.setWebViewClient(new TbsWebViewClient(presenter) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                jsBridge.setPageUrl(url);
            }
        });

        // Pages reach the bridge as window.clientObject; onDestroy removes the same name before
        // the WebView is destroyed.
        mX5WebView.addJavascriptInterface(jsBridge, "clientObject");
    }


    /**
     * An overload taking String; null is ignored so the previous title stays, and an empty string
     * clears the bar.
     */
    private void setTitle(String title) {
        if (title != null) {
            mTitleBar.setTextCenter(title);
        }
    }

    /**
     * Only RESULT_OK delivers files. RESULT_CANCELED and any other code not matched below answer
     * both pending upload callbacks with an empty value and clear them, so the page is not left
     * waiting.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICKER_IMG:
                    if (uploadCallback != null) {

                        // A capture that wrote to EXTRA_OUTPUT usually comes back with no data
                        // URI, so a null result here is taken to mean the photo at cameraUri.
                        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();

                        if (result != null) {
                            uploadCallback.onReceiveValue(result);
                            uploadCallback = null;
                            Logger.log(TAG, "选择图片结果:" + result.toString());
                            // This break leaves the whole switch once the picked gallery image is
                            // delivered; the camera path instead falls through to the break after
                            // the if.
                            break;
                        } else {
                            // Camera path: the photo is compressed on the io scheduler and the
                            // callback is answered on the main thread. The job is added to
                            // disposables so onDestroy can cancel it. A failure still answers with
                            // Uri.EMPTY, so the file input is released.
                            disposables.add(Observable.just(cameraUri)
                                    .map(new Function<Uri, File>() {
                                        @Override
                                        public File apply(Uri photoUri) throws IOException {

                                            Logger.log("ShopOnline", "s:" + photoUri.toString());

                                            ImageCompressor.Builder compressorBuilder = ImageCompressor.with(ShopOnlineWebActivityX5.this);

                                            // The name of the compressed copy comes from the photo
                                            // path. If a copy with that name already exists in
                                            // CacheDirs.compressDir it is reused, so the same
                                            // photo is not compressed twice.
                                            String fileName = CompressorNameUtils.getFileName(photoUri.toString());

                                            String compressedFilePath = CacheDirs.compressDir + File.separator + fileName;

                                            Logger.log("ShopOnline", "----------uri:" + cameraFile.getAbsolutePath());

                                            if (FileUtils.exists(compressedFilePath)) {
                                                return new File(compressedFilePath);
                                            } else {
                                                // Compresses with the LUBAN strategy into
                                                // compressDir; the returned File is turned back into
                                                // a content-style Uri in the subscriber before it
                                                // goes to the page.
                                                return compressorBuilder.load(photoUri.toString())
                                                        .setTargetDir(CacheDirs.compressDir)
                                                        .compress(Strategy.LUBAN);
                                            }
                                        }
                                    })
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

                                    .subscribe(new Consumer<File>() {
                                        @Override
                                        public void accept(File file) {
                                            Uri uri = FileUriUtils.getUriForFile(ShopOnlineWebActivityX5.this,
                                                    file);
                                            Logger.log("ShopOnline", "uri:" + uri.toString());
                                            uploadCallback.onReceiveValue(uri);
                                            uploadCallback = null;
                                            Logger.log(TAG, "选择图片结果:" + uri.toString());
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) {
                                            uploadCallback.onReceiveValue(Uri.EMPTY);
                                            uploadCallback = null;
                                        }
                                    }));

                        }


                    }
                    break;
                // Same flow as REQUEST_PICKER_IMG, but the callback takes an array: a picked image
                // arrives as a one-element array, and a compression error answers with an empty
                // array.
                case REQUEST_PICKER_ANDROID5_IMG:
                    if (uploadCallbackArray != null) {

                        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();

                        if (result != null) {
                            uploadCallbackArray.onReceiveValue(new Uri[]{result});
                            uploadCallbackArray = null;
                            Logger.log(TAG, "选择图片结果:" + result.toString());
                            break;
                        } else {
                            // The compression job for the array callback, tracked in disposables
                            // like the single-Uri one.
                            disposables.add(Observable.just(cameraUri)
                                    .map(new Function<Uri, File>() {
                                        @Override
                                        public File apply(Uri photoUri) throws IOException {

                                            ImageCompressor.Builder compressorBuilder = ImageCompressor.with(ShopOnlineWebActivityX5.this);

                                            String fileName = CompressorNameUtils.getFileName(photoUri.toString());

                                            String compressedFilePath = CacheDirs.compressDir + File.separator + fileName;

                                            Logger.log("ShopOnline", "----------uri:" + photoUri.toString());

                                            if (FileUtils.exists(compressedFilePath)) {
                                                return new File(compressedFilePath);
                                            } else {
                                                return compressorBuilder.load(photoUri.toString())
                                                        .setTargetDir(CacheDirs.compressDir)
                                                        .compress(Strategy.LUBAN);
                                            }
                                        }
                                    })
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

                                    .subscribe(new Consumer<File>() {
                                        @Override
                                        public void accept(File file) {
                                            Uri uri = FileUriUtils.getUriForFile(ShopOnlineWebActivityX5.this,
                                                    file);
                                            Logger.log("ShopOnline", "uri:" + uri.toString());
                                            uploadCallbackArray.onReceiveValue(new Uri[]{uri});
                                            uploadCallbackArray = null;
                                            Logger.log(TAG, "选择图片结果:" + uri.toString());
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) {

                                            Logger.log("ShopOnline", "accept1231313--------------: " + throwable.getMessage());
                                            uploadCallbackArray.onReceiveValue(new Uri[]{});
                                            uploadCallbackArray = null;
                                        }
                                    }));

                        }
                    }
                    break;


                default:
                    break;
            }

        } else if (resultCode == RESULT_CANCELED) {
            Logger.log(TAG, "选择图片取消");

            if (uploadCallbackArray != null) {
                uploadCallbackArray.onReceiveValue(null);
                uploadCallbackArray = null;
            }

            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(Uri.EMPTY);
                uploadCallback = null;
            }
        } else if (resultCode == REQUEST_WX) {
            if (data != null) {
                String wxContact = data.getStringExtra("KEY_WX_CONTACT");
                Logger.log(TAG, "联系人信息:" + wxContact);
                callJs("getMobileInfo", wxContact);
            }
        } else {
            Logger.log(TAG, "选择图片取消");
            if (uploadCallbackArray != null) {
                uploadCallbackArray.onReceiveValue(null);
                uploadCallbackArray = null;
            }

            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(Uri.EMPTY);
                uploadCallback = null;
            }
        }

    }

    /**
     * The chooser offers a camera, so the camera permission is checked first. If it is refused,
     * the pending single callback gets Uri.EMPTY at once and the chooser never opens.
     */
    private void openFileChooserImpl() {
        Logger.log(TAG, "选择图片---openFileChooserImpl");

        if (!permissionHelper.hasCameraPermission()) {
            permissionHelper.requestCamera(new PermissionHelper.CameraPermissionListener() {
                @Override
                public void onCameraSucceed(List<String> list) {
                    showPicker();
                }

                @Override
                public void onCameraFailure(List<String> list) {
                    if (uploadCallback != null) {
                        uploadCallback.onReceiveValue(Uri.EMPTY);
                        uploadCallback = null;
                    }
                }
            });
        } else {
            showPicker();
        }


    }

    /**
     * Builds a chooser whose main choice is an ACTION_PICK image intent, with a camera capture
     * intent added as an extra initial option. The capture file is named by the current time in
     * milliseconds with .jpg, in CacheDirs.cameraDir, or in compressDir when that is empty.
     */
    private void showPicker() {
        Logger.log(TAG, "选择图片---showPicker");

        Intent fileIntent = new Intent();
        fileIntent.setAction(Intent.ACTION_PICK);
        fileIntent.setType("image/*");

        Intent captureIntent = new Intent();
        captureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

        String cacheDir;
        if (!TextUtils.isEmpty(CacheDirs.cameraDir)) {
            cacheDir = CacheDirs.cameraDir;
        } else {
            cacheDir = CacheDirs.compressDir;
        }

        //拍照图片生成路径
        cameraFile = new File(cacheDir, System.currentTimeMillis() + ".jpg");
        Uri outputUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            captureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            outputUri = FileProvider.getUriForFile(this, "com.zaldalin.jm", cameraFile);
        } else {
            outputUri = Uri.fromFile(cameraFile);
        }
        // cameraUri keeps the plain path, not the provider Uri; onActivityResult needs the path
        // form to find and compress the photo.
        cameraUri = Uri.parse(cameraFile.getPath());
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);

        Intent chooserIntent = Intent.createChooser(fileIntent, "选择图片");
        chooserIntent.putExtra(Intent.EXTRA_INTENT, fileIntent);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{captureIntent});
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "选择图片");

        // The result lands in onActivityResult under REQUEST_PICKER_IMG, which answers
        // uploadCallback.
        startActivityForResult(chooserIntent, REQUEST_PICKER_IMG);
    }

    /**
     * Permission gate for the array-callback chooser; a refusal answers uploadCallbackArray with
     * null and clears it.
     */
    private void openFileChooserImplForAndroid5() {
        Logger.log(TAG, "选择图片---openFileChooserImplForAndroid5");
        //动态权限申请
        if (!permissionHelper.hasCameraPermission()) {
            //申请权限
            permissionHelper.requestCamera(new PermissionHelper.CameraPermissionListener() {
                @Override
                public void onCameraSucceed(List<String> list) {
                    showPickerForAndroid5();
                }

                @Override
                public void onCameraFailure(List<String> list) {
                    if (uploadCallbackArray != null) {
                        uploadCallbackArray.onReceiveValue(null);
                        uploadCallbackArray = null;
                    }
                }
            });
        } else {
            showPickerForAndroid5();
        }


    }

    /**
     * Differs from showPicker in that the capture file is created before the camera runs, the
     * FileProvider authority comes from ImUiManager.getPackageName(), and the request code is
     * REQUEST_PICKER_ANDROID5_IMG.
     */
    private void showPickerForAndroid5() {
        Logger.log(TAG, "选择图片---showPickerAnd5");

        Intent fileIntent = new Intent();
        fileIntent.setAction(Intent.ACTION_PICK);
        fileIntent.setType("image/*");

        Intent captureIntent = new Intent();
        captureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);


        String cacheDir;
        if (!TextUtils.isEmpty(CacheDirs.cameraDir)) {
            cacheDir = CacheDirs.cameraDir;
        } else {
            cacheDir = CacheDirs.compressDir;
        }

        //拍照图片生成路径
        cameraFile = new File(cacheDir, System.currentTimeMillis() + ".jpg");
        FileUtils.createFile(cameraFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            captureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri cameraFieldUri = FileProvider.getUriForFile(this, ImUiManager.getPackageName(),
                    cameraFile);
            cameraUri = Uri.parse(cameraFile.getPath());
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraFieldUri);
        } else {
            cameraUri = Uri.parse(cameraFile.getPath());
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        }

        Intent chooserIntent = Intent.createChooser(fileIntent, "选择图片");
        chooserIntent.putExtra(Intent.EXTRA_INTENT, fileIntent);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{captureIntent});
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "选择图片");

        // Answered in onActivityResult under REQUEST_PICKER_ANDROID5_IMG.
        startActivityForResult(chooserIntent, REQUEST_PICKER_ANDROID5_IMG);

    }

    /**
     * Pausing the WebView with the activity stops its scripts and timers while the page is hidden;
     * onResume restarts them.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mX5WebView != null) {
            mX5WebView.onPause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mX5WebView != null) {
            mX5WebView.onResume();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history, and leaves the activity only when there is
        // none.
        if (mX5WebView.canGoBack()) {
            mX5WebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Work is torn down in this order: pending Rx jobs are disposed first so no subscriber touches
     * the upload callbacks or the WebView afterwards. Next the WebView is cleared, loses its
     * bridge and is destroyed, then the views are unbound and the share listener is removed.
     */
    @Override
    protected void onDestroy() {
        fixWindowLeak(null);
        disposables.clear();
        if (mX5WebView != null) {
            mX5WebView.clearCache(true);
            mX5WebView.clearHistory();
            mX5WebView.removeAllViews();
            mX5WebView.removeJavascriptInterface("clientObject");
            mX5WebView.destroy();
            presenter = null;
        }

        if (unbinder != null) {
            unbinder.unbind();
        }

        ListenerHub.getInstance().removeListener(shareListener);

        // Listeners are removed before cancel because cancel also fires onAnimationEnd, which
        // would otherwise touch the progress bar during teardown.
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
        }

        super.onDestroy();
    }

    @Override
    public void onTitleChanged(String result) {

    }

    /**
     * Below 100 the bar is shown and set directly. At 100 the bar animates only when the gap is
     * over 5: from 60 it runs 60 to 100 over 200 ms with a decelerating curve, then hides. From 97
     * the gap is 3, so it jumps to 100 and hides at once.
     */
    @Override
    public void onProgressChanged(WebView view, int progress) {
        if (progress == 100) {
            if ((progress - mProgressBar.getProgress()) > 5) {
                progressAnimator = ValueAnimator.ofInt(mProgressBar.getProgress(), 100);
                progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        // The null check covers update frames that arrive after the views have
                        // been unbound.
                        if (mProgressBar != null)
                            mProgressBar.setProgress(((Integer) valueAnimator.getAnimatedValue()).intValue());
                    }
                });
                progressAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        // Calling cancel here stops any further callbacks from this run of the
                        // animator.
                        animation.cancel();
                    }
                });
                progressAnimator.setDuration(200L);
                progressAnimator.setInterpolator(new DecelerateInterpolator());
                progressAnimator.start();
            } else {
                mProgressBar.setProgress(progress);
                mProgressBar.setVisibility(View.GONE);
            }
        } else {
            if (mProgressBar.getVisibility() == View.GONE) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            mProgressBar.setProgress(progress);
        }
    }

    /**
     * Kept as a field so onDestroy can strip its listeners and stop it; a new animator replaces it
     * on each finished load with a large gap.
     */
    private ValueAnimator progressAnimator;
    /**
     * Holds the camera-compression and screenshot subscriptions; clear() in onDestroy disposes
     * them all, and the container stays usable afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 通过反射替换WebView内部持有的WindowManager，避免内存泄露
     */
    public void fixWindowLeak(WindowManager windowManager) {
        // Walks a chain of declared fields, taking each field's type to find the next, down to a
        // static config callback, and sets its mWindowManager to the given value, which onDestroy
        // passes as null. If any field is missing, the exception is swallowed and nothing changes;
        // a null static value also returns early.
        Field field = null;
        try {
            field = WebView.class.getDeclaredField("mWebViewCore");
            field = field.getType().getDeclaredField("mBrowserFrame");
            field = field.getType().getDeclaredField("sConfigCallback");
            field.setAccessible(true);
            Object configCallback = field.get(null);

            if (null == configCallback) {
                return;
            }

            field = field.getType().getDeclaredField("mWindowManager");
            field.setAccessible(true);
            field.set(configCallback, windowManager);
        } catch (Exception e) {
        }

    }

    /**
     * 调用js的方法
     *
     * @param function js的函数
     * @param params   传递的参数
     */
    public void callJs(final String function, final String... params) {
        // Builds javascript:function('...') and loads it on the UI thread, so callers on other
        // threads may use it. Every parameter goes inside one pair of single quotes, joined by
        // commas, so the page receives a single string: params "a" and "b" give fn('a,b'). A null
        // parameter appears as the text null, and no parameters give fn('').
        if (!TextUtils.isEmpty(function)) {
            Logger.log(TAG, "js方法:" + function);
            final StringBuilder builder = new StringBuilder();
            builder.append("javascript:");
            builder.append(function);
            builder.append("(");
            builder.append("'");
            if (params != null && params.length > 0) {

                for (String param : params) {
                    // 转义反斜杠和单引号，避免参数破坏js字符串
                    builder.append(param == null ? null : param.replace("\\", "\\\\").replace("'", "\\'"));
                    builder.append(",");
                }

                // Drops the comma left after the last parameter.
                builder.deleteCharAt(builder.length() - 1);
            }

            builder.append("'");
            builder.append(")");

            Logger.log(TAG, "js方法:" + builder.toString());

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mX5WebView.loadUrl(builder.toString());
                }
            });
        }


    }

    /**
     * With a wxId, the content goes straight to that chat as a SHARE message; on success the chat
     * opens and shareListener tells the page through shareCallback. Without a wxId, the IM share
     * screen opens and chooses the target itself.
     */
    @Override
    public void onSharePoster(String title, String desc, String imgUrl, String shareUrl,
                              final String wxId) {
        Logger.log(TAG,
                String.format("分享的信息:\ntitle:%s\ndesc:%s\nimgUrl:%s\nshareUrl:%s\n微信号:%s", title,
                        desc, imgUrl, shareUrl, wxId));
        if (!TextUtils.isEmpty(wxId)) {
            final ShareEntity entity = new ShareEntity();
            entity.setShareTitle(title);
            entity.setShareDes(desc);
            entity.setIconUrl(imgUrl);
            entity.setShareUrl(shareUrl);
            entity.setType(ChatContentType.SHARE.getServerType());


            ImCaller.shareContentWithCallback(entity, wxId, new ChatUtils.SendCallback() {
                @Override
                public void onSendSuccess() {
                    // The send callback can arrive after the activity has gone, so the chat and
                    // the toast are only shown while it is alive.
                    if (!isDestroyed()) {
                        ImCaller.openChat(ShopOnlineWebActivityX5.this, wxId);
                        shareListener.onShareSuccess();
                    }
                }

                @Override
                public void onSendFail() {
                    if (!isDestroyed()) {
                        ToastUtil.showToast(ShopOnlineWebActivityX5.this, "发送失败，请重新发送");
                    }
                }
            });

        } else {
            ImCaller.launchShare(this, title, desc, imgUrl, shareUrl,
                    ChatContentType.SHARE.getServerType());
        }
    }

    @Override
    public void onOpenChat(String memberNoGm, String memberNo, String noWx) {
        // Only noWx is used to open the chat; the two member numbers are accepted but ignored.
        ImCaller.openChat(this, noWx);
    }

    @Override
    public void onPickContact() {
        // The picked contact returns through onActivityResult and reaches the page as
        // getMobileInfo.
        ActivityNavigator.startActivityForResult(this, SelectWxContactActivity.class, REQUEST_WX);
    }

    @Override
    public void onOpenVrPage(String title, String desc, String url, String imgUrl) {
        // The same url serves both as the page to show and as the share link on the VR page.
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_DATA_URL", url);
        bundle.putString("EXTRA_DATA_SHARE_TITLE", title);
        bundle.putString("EXTRA_DATA_SHARE_DESC", desc);
        bundle.putString("EXTRA_DATA_SHARE_URL", url);
        bundle.putString("EXTRA_DATA_SHARE_IMG_URL", imgUrl);
        ActivityNavigator.startActivity(this, VRPreviewWebActivity.class, bundle, false);
    }

    @Override
    public void onSendSms(String phone, String message) {
        // smsto: with ACTION_SENDTO opens an SMS app addressed to phone, with sms_body as the
        // draft text; the user still sends it.
        Uri uri = Uri.parse("smsto:" + phone);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", message);
        startActivity(intent);
    }

    @Override
    public void onBack() {
        // Opens MainActivity instead of going back through history; the third argument is passed
        // as true to ActivityNavigator.
        ActivityNavigator.startActivity(this, MainActivity.class, true);
    }

    @Override
    public void onShareMiniProgram(final String title, final String desc, final String wxSmallId, final String path) {

        // The screenshot file name is wxSmallId followed by the current time in milliseconds. The
        // map runs on the main thread because it reads the WebView. If no file is saved, map
        // returns null, which RxJava 2 turns into an error, so the failure toast is shown.
        disposables.add(Observable.just(wxSmallId + System.currentTimeMillis())
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String filename) {
                        File file = ScreenshotUtils.saveX5WebViewScreenshot(mX5WebView, filename);
                        if (file != null) {
                            return BitmapFactory.decodeFile(file.getAbsolutePath());
                        } else {
                            return null;
                        }
                    }
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) {
                        // The decoded screenshot is the thumbnail for the mini-program share. Only
                        // success and cancel show a toast; errors from the share SDK are silent.
                        WeixinShare.shareMiniProgram(ShopOnlineWebActivityX5.this, path, title, wxSmallId,
                                desc, bitmap, new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        ToastUtil.showShortAppToast("分享成功.");

                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                    }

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
        // ACTION_DIAL only fills the dialer with the number, so no call permission is needed and
        // the user places the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    @Override
    public void onReceivedTitle(String title) {
        setTitle(title);
    }
}
