/*
 * Shows a material page in a WebView and lets the user share it. Without a chat number it uses the
 * IM share flow; with one, it shares straight into that chat after a confirmation dialog. onCreate
 * registers this activity with CallbackRegistry and an IM listener, then initWebView reads the
 * Intent extras, configures the WebView and its clients, and loads url. A share sets
 * shareRequested and records the share on the server; when the activity later restarts, it submits
 * the introduce record and may open the add-detail screen. Page-load flags decide whether the page
 * or a tap-to-reload text is shown.
 */
package com.zaldalin.jm.ui.today.material.first;

import android.annotation.TargetApi;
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

import com.lj.common.base.BaseActivity;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.ActivityNavigator;
import com.lj.common.widget.LoadingDialog;
import com.lj.common.widget.dialog.BaseDialog;
import com.lj.common.widget.dialog.DialogViewHolder;
import com.lj.im.caller.ImCaller;
import com.lj.im.ui.entity.ChatContentType;
import com.lj.im.ui.entity.ShareEntity;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.CallbackRegistry;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.event.EmptyImListener;
import com.zaldalin.jm.event.ListenerHub;
import com.zaldalin.jm.ui.base.WebJsInterface;
import com.zaldalin.jm.ui.base.WebViewActivity;
import com.zaldalin.jm.ui.today.task.newclient.TodayClientAddDetailActivity;
import com.zaldalin.jm.util.GeolocationPrompt;

import okhttp3.Call;

public class IntroducePreviewActivity extends BaseActivity implements View.OnClickListener, CallbackRegistry.Callback {


  public ValueCallback<Uri> uploadCallback;
  /**
   * Holds the WebView's pending file-chooser callback from openFileChooser until the result for
   * request code 2 arrives, and is cleared once answered.
   */
  public ValueCallback<Uri[]> filePathCallback;
  private WebView webView;
  private TextView refreshText;
  //controls
  private ProgressBar progressBar;
  private String title;
  private String wxNo;
  private String flag;
  private String memberNo;
  private WebJsInterface jsInterface;
  private String imageUrl;
  private String shareDesc;
  private String url;
  private TextView shareTv;
  /**
   * Last URL routed by shouldOverrideUrlLoading in new-window mode; a later URL that contains it
   * stays in this WebView.
   */
  private String lastUrl;
  /**
   * Lets the first intercepted navigation load in place while lastUrl is still unset.
   */
  private boolean firstLoad = true;
  /** 是否原生分享 */
  private boolean shareEnabled = false;
  /** 素材code */
  private String materialCode;
  /**
   * Cleared by a main-frame load error and set back by a manual reload; onPageFinished uses it to
   * choose between the page and the reload text.
   */
  private boolean loadSuccess = true;
  /**
   * Set when a page finishes; it gates both sharing and reloading, so neither runs while the first
   * load is still in progress.
   */
  private boolean pageLoaded = false;
  /** 是否在新窗口打开*/
  private boolean openInNewWindow = false;
  /**
   * Set when a share starts; onRestart consumes it once to submit the introduce record.
   */
  private boolean shareRequested;

  /**
   * Dismisses the global loading dialog whenever any message reaches it.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      LoadingDialog.dismiss();
    }
  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_webview);

    // Registered under the class name; when the registry invokes it, onAttached finishes this
    // activity. Both this registration and the listener are removed in onDestroy.
    CallbackRegistry.getInstance().register(getClass().getName(), this);
    ListenerHub.getInstance().addListener(listener);

    initTitleBar("");
    initWebView();
  }

  /**
   * Missing string extras leave their fields null and missing booleans default to false, so the
   * share button stays hidden unless key_share is true.
   */
  private void readIntent() {
    if (getIntent() != null) {
      title = getIntent().getStringExtra("key_title");
      wxNo = getIntent().getStringExtra("noWx");
      flag = getIntent().getStringExtra("i_flag");
      memberNo = getIntent().getStringExtra("memberNo");
      imageUrl = getIntent().getStringExtra("key_image_url");
      shareDesc = getIntent().getStringExtra("key_share_dec");
      url = getIntent().getStringExtra("key_url");
      materialCode = getIntent().getStringExtra("i_material_code");

      shareEnabled = getIntent().getBooleanExtra("key_share", false);
      openInNewWindow = getIntent().getBooleanExtra("key_new_window", false);
    }
  }

  /**
   * Runs only when both memberNo and flag were passed. An error closes the activity. A successful
   * reply opens the add-detail screen only when flag is ADD_DETAIL; for any other flag nothing
   * further happens.
   */
  private void submitAddDetail() {
    if (!TextUtils.isEmpty(memberNo) && !TextUtils.isEmpty(flag)) {
      UserInfo userInfo = UserSession.getUser();
      MemberApi2.submitFirstIntroduce(memberNo, userInfo.getMemberNoMerchant(),
          userInfo.getMemberNoGuid(), userInfo.getShopNo(), new ResponseCallback<String>() {
            @Override public void onError(Call call, Exception e) {
              e.printStackTrace();
              finish();
            }

            @Override public void onResponse(String response) {
              if (!isSuccess()) return;

              if ("ADD_DETAIL".equals(flag)) {
                ActivityNavigator.open(IntroducePreviewActivity.this, TodayClientAddDetailActivity.class);
              }
            }
          });
    }
  }

  //初始化界面
  private void initWebView() {

    // Any exception during setup is printed and swallowed, leaving the activity open with whatever
    // was set up before the failure.
    try {
      // Extras are read first because the share button's visibility and the loadUrl call below
      // depend on shareEnabled and url.
      readIntent();
      webView = (WebView) this.findViewById(R.id.webview);
      refreshText = (TextView) this.findViewById(R.id.tv_refress);
      progressBar = (ProgressBar) this.findViewById(R.id.progressbar);

      refreshText.setOnClickListener(this);
      this.backView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          finish();
        }
      });
      setTitleText(title);
      shareTv = (TextView) this.findViewById(R.id.share_tv);
      shareTv.setVisibility(shareEnabled ? View.VISIBLE : View.GONE);
      shareTv.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Taps before the first page finishes are ignored. Without a chat number, the IM share
          // screen is launched and the share is recorded at once; with one, a confirmation dialog
          // shares directly into that chat.
          if (pageLoaded) {
            if (TextUtils.isEmpty(wxNo)) {
              ImCaller.launchShare(IntroducePreviewActivity.this, title, shareDesc, imageUrl, url,
                  ChatContentType.MATERIAL.getServerType());

              shareRequested = true;
              recordShare();
            } else {
              showShareDialog();
            }
          }
        }
      });

      WebSettings web = webView.getSettings();
      web.setJavaScriptEnabled(true);
      // The application cache is capped at 8 MiB (8 * 1024 * 1024 bytes) and stored in the app's
      // cache directory.
      web.setAppCacheMaxSize(8 * 1024 * 1024);
      String cacheDirPath = this.getApplicationContext().getCacheDir().getAbsolutePath();
      web.setAppCachePath(cacheDirPath);
      web.setAllowFileAccess(true);
      web.setAppCacheEnabled(true);
      // 隐藏滚动条
      webView.setHorizontalScrollBarEnabled(false);
      webView.setVerticalScrollBarEnabled(false);
      // 设置缩放
      web.setUseWideViewPort(true);
      web.setLoadWithOverviewMode(true);
      // 支持缩放，不显示缩放按钮
      web.setSupportZoom(true);
      web.setBuiltInZoomControls(true);
      web.setDisplayZoomControls(false);
      //数据库数据支持
      web.setDatabaseEnabled(true);
      // Geolocation permission data is kept in the app-private database directory.
      String databasePath = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
      web.setGeolocationEnabled(true);
      web.setGeolocationDatabasePath(databasePath);
      web.setDomStorageEnabled(true);
      webView.setWebViewClient(new WebViewClient() {
        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        // Visibility is chosen from loadSuccess, so an error reported during this load swaps the
        // page for the reload text. pageLoaded is set even after a failure, which re-enables the
        // reload tap.
        @Override public void onPageFinished(WebView webView, String url) {
          super.onPageFinished(webView, url);
          updateTitle(webView.getTitle());
          updateViewVisibility();
          pageLoaded = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

          // Non-web schemes are handed to whichever app handles ACTION_VIEW. True is returned even
          // when starting that app throws, so the WebView never tries to load these URLs itself.
          if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")
              || url.startsWith("baidumap")) {
            try {
              view.stopLoading();
              Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
              startActivity(intent);
              return true;
            } catch (Exception e) {
              e.printStackTrace();
              return true;
            }
          }

          // In new-window mode every navigation is handled here. The first one, or one whose URL
          // contains the previous one (for example lastUrl page/a and url page/a#top), loads in
          // place, while page/b opens a new WebViewActivity; lastUrl is updated in either case.
          if(openInNewWindow)
          {
            // 非同一页地址,则新打开界面
            if (firstLoad || (!TextUtils.isEmpty(url) && url.contains(lastUrl))) {
              firstLoad = false;
              view.loadUrl(url);
            } else {
              WebViewActivity.startWithUrl(IntroducePreviewActivity.this, url);
            }
            lastUrl = url;

            return true;
          }
          else
          {
            // Outside new-window mode, the default handling lets the WebView follow the link
            // itself.
            return super.shouldOverrideUrlLoading(view, url);
          }
        }

        //web加载遇到错误
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
          super.onReceivedError(view, errorCode, description, failingUrl);
          // This older callback treats any error as a failed load.
          loadSuccess = false;
          updateTitle(title);
        }

        @TargetApi(android.os.Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
          super.onReceivedError(view, request, error);

          // Only main-frame errors with a known code count as a failed load, so a failing
          // sub-resource leaves the page shown.
          if (request != null && request.isForMainFrame() && error != null && error.getErrorCode() != WebViewClient.ERROR_UNKNOWN) {
            loadSuccess = false;
          }
          updateTitle(title);
        }

        @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
          // 证书校验失败时不继续加载
          handler.cancel();
        }
      });
      webView.setWebChromeClient(new WebChromeClient() {

        //支持获取title
        @Override public void onReceivedTitle(WebView webView, String s) {
          super.onReceivedTitle(webView, s);

          updateTitle(s);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
          GeolocationPrompt.ask(IntroducePreviewActivity.this, origin, callback);
          super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        // For Android 5.0+
        @Override public boolean onShowFileChooser(WebView webview, ValueCallback<Uri[]> filePath,
            WebChromeClient.FileChooserParams fileChooserParams) {
          // Returning true tells the WebView the app will answer filePath, which onActivityResult
          // does for request code 2.
          IntroducePreviewActivity.this.openFileChooser(filePath);
          return true;
        }

        //web加载进度变化
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
          // The bar is hidden at 100 and shown again, with the new value, as soon as a later load
          // reports less.
          if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);//加载完网页进度条消失
          } else {
            if (progressBar.getVisibility() == View.GONE) {
              progressBar.setVisibility(View.VISIBLE);
            }
            progressBar.setProgress(newProgress);
          }
          super.onProgressChanged(webView, newProgress);
        }
      });

      jsInterface = new WebJsInterface(this);
      // Pages reach the WebJsInterface methods under the name JWorkInterface.
      webView.addJavascriptInterface(jsInterface, "JWorkInterface");

      webView.loadUrl(url);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Ignored while the WebView is hidden after a failed load. Otherwise the stored title is
   * overwritten, and later shares use it as the share title.
   */
  private void updateTitle(String title) {
    if (webView.getVisibility() == View.VISIBLE) {
      this.title = title;
      setTitleText(title);
    }
  }

  /**
   * Offers only images; the picked item comes back through onActivityResult with request code 2.
   */
  private void openFileChooser(ValueCallback<Uri[]> filePath) {
    filePathCallback = filePath;

    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
    i.addCategory(Intent.CATEGORY_OPENABLE);
    i.setType("image/*");
    Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
    chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
    chooserIntent.putExtra(Intent.EXTRA_TITLE, "图片选择器");
    startActivityForResult(chooserIntent, 2);
  }

  /**
   * Each branch answers its callback once and then drops it. For request code 2, a cancelled or
   * empty pick is sent as an empty array rather than null.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 1) {
      if (null == uploadCallback) return;

      Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
      uploadCallback.onReceiveValue(result);

      uploadCallback = null;
    } else if (requestCode == 2) {
      if (null == filePathCallback) return;

      Uri[] results = null;

      if (data != null && resultCode == RESULT_OK) {
        Uri uri = data.getData();
        if (uri != null) results = new Uri[] { uri };
      }

      if (results != null) {
        filePathCallback.onReceiveValue(results);
      } else {
        filePathCallback.onReceiveValue(new Uri[] {});
      }

      filePathCallback = null;
    }
  }

  private void updateViewVisibility() {
    if (loadSuccess) {
      refreshText.setVisibility(View.GONE);
      webView.setVisibility(View.VISIBLE);
    } else {
      refreshText.setVisibility(View.VISIBLE);
      webView.setVisibility(View.GONE);
    }
  }

  /**
   * Clears the WebView's cache and history and destroys it, then undoes both registrations made in
   * onCreate.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();

    if(webView !=null)
    {
      webView.clearCache(true);
      webView.clearHistory();
      webView.removeAllViews();
      webView.destroy();
    }

    CallbackRegistry.getInstance().unregister(getClass().getName());
    ListenerHub.getInstance().removeListener(listener);
  }

  /**
   * Runs when this activity returns from being stopped, for example after the share screen. The
   * flag is cleared first, so the record is submitted once per share.
   */
  @Override protected void onRestart() {
    super.onRestart();

    if (shareRequested) {
      shareRequested = false;
      submitAddDetail();
    }
  }

  /**
   * Sends the material code, then queries the shop guide data for the current user, ignoring both
   * replies. Callers set shareRequested first; otherwise nothing is sent.
   */
  private void recordShare() {
    if (shareRequested) {
      UserInfo userInfo = UserSession.getUser();
      MerchantApi.submitCode(userInfo.getMemberNoMerchant(), materialCode);
      MemberApi2.queryShopGuideData(userInfo.getMemberNoMerchant(), userInfo.getShopNo(),
          userInfo.getMemberNoGuid(), new ResponseCallback<String>() {
            @Override public void onError(Call call, Exception e) {

            }

            @Override public void onResponse(String response) {

            }
          });
    }
  }

  /**
   * When IM reports a sent share, every callback in CallbackRegistry is invoked; this activity
   * registered its own in onCreate.
   */
  private EmptyImListener listener = new EmptyImListener() {
    @Override public void onShareCancelled() {

    }

    @Override public void onShareSent() {
      CallbackRegistry.getInstance().invokeAll();
    }
  };

  /**
   * Reloading from the refresh text works only after a load has finished. loadSuccess is reset, so
   * the next onPageFinished shows the page again unless a new error clears it.
   */
  @Override public void onClick(View v) {
    if (!pageLoaded) {
      return;
    }

    //重新加载网页
    pageLoaded = false;
    loadSuccess = true;
    webView.reload();
  }

  /**
   * On confirm, the material is shared to chat wxNo and recorded, and the chat is opened 300 ms
   * later through the web view's message queue. Cancel or a tap outside just closes the dialog.
   */
  private void showShareDialog() {
    new BaseDialog(this, R.layout.dialog_default_sure) {
      @Override public void bindContent(DialogViewHolder holder) {
        holder.setOnClickListener(R.id.tv_sure, new View.OnClickListener() {
          @Override public void onClick(View v) {
            dismiss();

            ShareEntity shareEntity = new ShareEntity();
            shareEntity.setShareTitle(title);
            shareEntity.setShareDes(shareDesc);
            shareEntity.setIconUrl(imageUrl);
            shareEntity.setShareUrl(url);
            shareEntity.setType(ChatContentType.MATERIAL.getServerType());
            ImCaller.shareContentTo(shareEntity, wxNo);

            shareRequested = true;
            recordShare();

            webView.postDelayed(new Runnable() {
              @Override public void run() {
                // 跳到对话窗口
                ImCaller.openChat(IntroducePreviewActivity.this, wxNo);
              }
            }, 300);
          }
        });
        holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
          @Override public void onClick(View v) {
            dismiss();
          }
        });
      }
    }.setCanceledOnTouchOutside(true).setCancelable(true).show();
  }

  /**
   * Invoked through CallbackRegistry; closes this screen.
   */
  @Override public void onAttached() {
    finish();
  }
}
