package com.lj.im.ui.view.videoplay.videoview;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The video player of the chat and circle video screens.
 */
public class ChatMsgVideo extends StandardGSYVideoPlayer {

    public ChatMsgVideo(Context context) {
        super(context);
    }

    public ChatMsgVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
