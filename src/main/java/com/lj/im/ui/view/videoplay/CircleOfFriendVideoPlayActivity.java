/*
 * Plays one video URL full screen with fade transitions. start puts the URL in the intent, and
 * onCreate reads it and sets up the player, which starts at once. Back closes the screen, and
 * onDestroy releases the player and all GSY players.
 */
package com.lj.im.ui.view.videoplay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lj.common.util.Logger;
import com.lj.im.ui.view.videoplay.videoview.ChatMsgVideo;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.zaldalin.jm.R;

public class CircleOfFriendVideoPlayActivity extends AppCompatActivity {
    private String tag="CircleOfFriendVideoPlayActivity";
    private String url;

    @BindView(R.id.video_player)
    ChatMsgVideo videoPlayer;

    public static void start(Context context, String url) {
        Intent ctxIntent = new Intent(context, CircleOfFriendVideoPlayActivity.class);
        ctxIntent.putExtra("TRANSITION", true);
        ctxIntent.putExtra("URL",url);
        context.startActivity(ctxIntent);
        // overridePendingTransition exists only on Activity, so a plain Context starts the screen
        // without the fade.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_empty_control);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("URL");
        Logger.log(tag,"url 55---->"+url);
        initPlayer();
    }

    /**
     * Unlike the chat player, the thumbnail is attached before setUp is called, and the back
     * button listener is added after playback starts.
     */
    private void initPlayer() {
        ImageView imageView = new ImageView(this);
        loadThumb(imageView, url);
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.setUp(url, true, "");
        //增加title
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        //设置返回键
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);
        videoPlayer.startPlayLogic();

        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    private void loadThumb(ImageView imageView, String url) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(android.R.color.black);
        Glide.with(getApplicationContext()).load(url).into(imageView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callback is cleared before release so the player does not report back into a
        // destroyed activity.
        videoPlayer.setStandardVideoAllCallBack(null);
        videoPlayer.release();
        GSYVideoPlayer.releaseAllVideos();
    }

    /**
     * Back always finishes at once with a fade and does not check for full screen first.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
