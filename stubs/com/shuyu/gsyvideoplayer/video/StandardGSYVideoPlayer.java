/*
 * Stand-in for GSYVideoPlayer 2/3 (no registry here serves it; a video player is not rebuilt):
 * plays nothing. It keeps the video given to setUp and shows the cover, a back button, the title,
 * the state (playing or paused) and a full-screen button, and tells its callback when it starts.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * Every action only rewrites the state line: startPlayLogic calls onPrepared at once, inside the
 * call, while the library's player reports it only after the stream has been prepared, and pause,
 * resume and release flip the playing flag with no sound or picture.
 */
public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    private final FrameLayout thumb;
    private final ImageView backButton;
    private final TextView titleTextView;
    private final TextView stateView;
    private final ImageView fullscreenButton;
    private StandardVideoAllCallBack callBack;
    private String url;
    private boolean playing;
    private boolean touchWidget;
    private boolean fullscreen;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumb = new FrameLayout(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        top.addView(backButton);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        top.addView(titleTextView);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        stateView = new TextView(context);
        stateView.setTextColor(Color.WHITE);
        addView(stateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fullscreen = !fullscreen;
            }
        });
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    /** Keeps the video to play; cacheWithPlay has no effect here. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        titleTextView.setText(title);
        showState();
        return true;
    }

    public void setThumbImageView(View view) {
        thumb.removeAllViews();
        thumb.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** Whether sliding on the player may seek and change volume and brightness. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        // Only stored here: this view handles no slide gestures, so the flag changes nothing.
        this.touchWidget = isTouchWiget;
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public void startPlayLogic() {
        playing = url != null;
        showState();
        if (playing && callBack != null) {
            callBack.onPrepared(url);
        }
    }

    public void onVideoPause() {
        playing = false;
        showState();
    }

    public void onVideoResume() {
        playing = url != null;
        showState();
    }

    @Override
    public void release() {
        playing = false;
        url = null;
        showState();
    }

    private void showState() {
        stateView.setText(url == null ? "" : (playing ? "▶ " : "Ⅱ ") + url);
    }
}
