/*
 * Shows a chat video message full screen, choosing among three paths from a ChatContentEntity
 * passed in as a JSON string. If the entity has no remote resource, the activity shows the
 * thumbnail named in the content JSON and a button that sends an upload request over the Netty
 * connection. The reply arrives in onMessage, which plays the returned URL. If the entity has a
 * remote resource but no local path, the remote video plays while a copy downloads. In both
 * download cases the saved path is written back into the entity and passed to
 * ChatUtils.sendChatMessage. If the entity has a local path, that file plays directly. The message
 * listener is added in onCreate and removed in onDestroy, so replies reach this activity only
 * while it exists.
 */
package com.lj.im.ui.view.videoplay;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lj.business.zhongkong.dto.video.UploadChatVideoRequest;
import com.lj.business.zhongkong.dto.video.UploadChatVideoResponse;
import com.lj.business.zhongkong.netty.NettyManager;
import com.lj.business.zhongkong.netty.util.MessageIdGenerator;
import com.lj.business.zhongkong.netty.message.MessageCode;
import com.lj.business.zhongkong.netty.message.NettyMessage;
import com.lj.common.util.Logger;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.ChatContentEntity;
import com.lj.im.ui.utils.ChatImageDownloader;
import com.lj.im.ui.utils.ChatUtils;
import com.lj.im.ui.utils.JsonUtils;
import com.lj.im.ui.view.videoplay.videoview.ChatMsgVideo;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.zaldalin.jm.R;

import org.json.JSONObject;

/**
 * Implements MessageListener so that the reply to the upload request comes back through onMessage.
 */
public class ChatMsgVideoPlayActivity extends AppCompatActivity implements  NettyManager.MessageListener {

    @BindView(R.id.video_player)
    ChatMsgVideo videoPlayer;

    @BindView(R.id.iv_video_player)
    ImageView iv;

    @BindView(R.id.tv_acip_check_img)
    TextView mCheckVideoTv;

    @BindView(R.id.pb_ipi_loading)
    ProgressBar pbLoading;

    /**
     * Read from the intent in onCreate; start always sets it true. On Lollipop and later it lets
     * onBackPressed use the normal back handling instead of the delayed finish.
     */
    private boolean transition;

    /**
     * The entity argument must be a JSON string that JsonUtils can turn into a ChatContentEntity,
     * because onCreate reads it straight back from the ENTITY extra.
     */
    public static void start(Activity activity, String entity) {
        Intent ctxIntent = new Intent(activity, ChatMsgVideoPlayActivity.class);
        ctxIntent.putExtra("TRANSITION", true);
        ctxIntent.putExtra("ENTITY", entity);
        activity.startActivity(ctxIntent);
    }

    OrientationUtils orientationUtils;
    /**
     * Parsed once in onCreate. The download callbacks change it, and the upload click listener
     * reads its message id and content.
     */
    ChatContentEntity chatContentEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_pick);
        ButterKnife.bind(this);
        // Registered before any request can be sent, so the upload reply cannot arrive unheard;
        // removeListener in onDestroy balances this call.
        NettyManager.getInstance().addListener(this);

        transition = getIntent().getBooleanExtra("TRANSITION", false);

        String entity = getIntent().getStringExtra("ENTITY");
        Logger.log("ChatMsgVideoPlayActivity","entity 71---->"+entity);

         chatContentEntity = JsonUtils.fromJson(entity, ChatContentEntity.class);
        Logger.log("ChatMsgVideoPlayActivity","entity 74---->"+chatContentEntity);
        String resources = chatContentEntity.getResources();

        // An empty resources value means there is no playable URL yet, so only the thumbnail and
        // the check button are shown until the server replies.
        if(TextUtils.isEmpty(resources)){
            mCheckVideoTv.setVisibility(View.VISIBLE);

            String thumb = chatContentEntity.getContent();
            try {
                // The content field is expected to be JSON holding an imgUrl. A parse error is
                // caught and printed only, which leaves iv empty while the button still works.
                JSONObject thumbObject = new JSONObject(thumb);
                thumbObject.optString("duration");
                String imgUrl = thumbObject.optString("imgUrl");
                Logger.log("ChatMsgVideoPlayActivity","imgUrl 90---->"+imgUrl);
                Glide.with(this).load(imgUrl).into(iv);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The button is disabled and the progress bar shown until the reply arrives. onMessage
            // hides the bar and the button only when the reply carries a non-empty URL.
            mCheckVideoTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pbLoading.setVisibility(View.VISIBLE);
                    mCheckVideoTv.setEnabled(false);

                    UploadChatVideoRequest uploadChatVideoRequest = new UploadChatVideoRequest();
                    uploadChatVideoRequest.setMsgId(chatContentEntity.getMsgID());
                    uploadChatVideoRequest.setContent(chatContentEntity.getContent());
                    // The request body is the JSON of the message id and original content, sent
                    // under a freshly generated message id. The answer comes back later as an
                    // UploadChatVideoResponse in onMessage, not from this call.
                    NettyMessage nettyMessage = new NettyMessage(
                            MessageCode.UploadChatVideoRequest,
                            MessageIdGenerator.generateId(),
                            JSON.toJSONString(uploadChatVideoRequest));
                    NettyManager.getInstance().sendMessage(nettyMessage);
                }
            });
        }else {
            String resourceLocalPath = chatContentEntity.getResourceLocalPath();
            Logger.log("ChatMsgVideoPlayActivity","resourceLocalPath 103---->"+resourceLocalPath);
            // The video has a remote URL but no local copy. It streams from the URL at once while
            // the same URL downloads in the background.
            if(TextUtils.isEmpty(resourceLocalPath)){
                Logger.log("ChatMsgVideoPlayActivity","come 115---->"+resources);

                videoPlayer.setVisibility(View.VISIBLE);
                playVideo(resources);
                mCheckVideoTv.setVisibility(View.GONE);

                final String directory = ImUiManager.imagePath;
                // On success the saved file path is stored in the entity and the entity is handed
                // to ChatUtils.sendChatMessage. Send failures and progress are ignored, and a
                // download error is only logged.
                ChatImageDownloader.getInstance().download(resources, directory, new ChatImageDownloader.DownloadCallback() {
                    @Override
                    public void onSuccess(String filePath) {
                        Logger.log("ChatMsgVideoPlayActivity","filePath 121---->"+filePath);
                        chatContentEntity.setResourceLocalPath(filePath);
                        ChatUtils.sendChatMessage(chatContentEntity, new ChatUtils.SendCallback() {
                            @Override
                            public void onSendSuccess() {
                                Logger.log("ChatMsgVideoPlayActivity","entity 133---->"+chatContentEntity);
                            }

                            @Override
                            public void onSendFail() {
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onError() {
                        Logger.log("ChatMsgVideoPlayActivity","接收到图片保存到本地出错  131");
                    }
                });
            }else {
                // A local copy exists, so the file path is played directly and no download starts.
                videoPlayer.setVisibility(View.VISIBLE);
                playVideo(resourceLocalPath);
                mCheckVideoTv.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Sets up the player for a URL or file path, adds a thumbnail, title, back button and touch
     * gestures, then starts playback. Both onCreate and onMessage call it.
     */
    private void playVideo(String url){
        videoPlayer.setUp(url, true, "");

        //增加封面
        ImageView imageView = new ImageView(this);
        // The thumbnail is loaded by Glide from the same address as the video, with black shown
        // until it arrives.
        loadThumb(imageView, url);
        videoPlayer.setThumbImageView(imageView);

        //增加title
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        //设置返回键
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);

        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);
        //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        startPlay();
    }

    private void loadThumb(ImageView imageView, String url) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(android.R.color.black);
        // Using the application context ties the Glide request to the app's lifecycle rather than
        // to this activity's.
        Glide.with(getApplicationContext()).load(url).into(imageView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing and resuming with the activity keeps the video from playing while the screen is
        // in the background.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @TargetApi(19)
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops upload replies from reaching this activity after it is gone.
        NettyManager.getInstance().removeListener(this);
        if (orientationUtils != null)
        orientationUtils.releaseListener();
    }

    /**
     * In landscape full screen, back first clicks the full-screen button to leave full screen and
     * stays on this screen. Otherwise it clears the player callback, releases all GSY players and
     * then closes. It uses the default transition when transition is set on Lollipop or later, and
     * otherwise finishes after 500 ms. Any exception falls through to an immediate finish.
     */
    @Override
    public void onBackPressed() {
        try {
            //先返回正常状态全屏时处理
            if (orientationUtils != null && orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                videoPlayer.getFullscreenButton().performClick();
                return;
            }
            //释放所有
            videoPlayer.setStandardVideoAllCallBack(null);
            GSYVideoPlayer.releaseAllVideos();

            if(transition && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                super.onBackPressed();
            }else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }

        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void startPlay() {
        videoPlayer.startPlayLogic();
    }

    @Override
    public void onMessage(MessageCode messageCode, Object data) {
        Logger.log("ChatMsgVideoPlayActivity","data 237---->"+data+"----->"+messageCode);
        switch (messageCode) {
            case UploadChatVideoResponse:
                UploadChatVideoResponse response = (UploadChatVideoResponse) data;
                Logger.log("ChatMsgVideoPlayActivity","response 229---->"+response);
                final String videoUrl = response.getVideoUrl();
                // With an empty URL nothing changes: the progress bar stays visible and the check
                // button stays disabled.
                if(!TextUtils.isEmpty(videoUrl)){
                    videoPlayer.setVisibility(View.VISIBLE);
                    pbLoading.setVisibility(View.GONE);
                    playVideo(videoUrl);
                    mCheckVideoTv.setVisibility(View.GONE);
                    final String directory = ImUiManager.imagePath;
                    ChatImageDownloader.getInstance().download(videoUrl, directory, new ChatImageDownloader.DownloadCallback() {
                        @Override
                        public void onSuccess(String filePath) {
                            Logger.log("ChatMsgVideoPlayActivity","filePath 318---->"+filePath);
                            // Unlike the onCreate download, this path also writes the remote URL
                            // into resources, since the entity arrived without one.
                            chatContentEntity.setResources(videoUrl);
                            chatContentEntity.setResourceLocalPath(filePath);
                            ChatUtils.sendChatMessage(chatContentEntity, new ChatUtils.SendCallback() {
                                @Override
                                public void onSendSuccess() {
                                    Logger.log("ChatMsgVideoPlayActivity","entity 343---->"+chatContentEntity);
                                }

                                @Override
                                public void onSendFail() {
                                }
                            });
                        }

                        @Override
                        public void onProgress(int progress) {
                        }

                        @Override
                        public void onError() {
                            Logger.log("ChatMsgVideoPlayActivity","接收到图片保存到本地出错  332");
                        }
                    });
                }
                break;
        }

    }
}
