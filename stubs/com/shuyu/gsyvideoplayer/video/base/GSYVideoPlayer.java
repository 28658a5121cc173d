/*
 * Stand-in for GSYVideoPlayer 2/3 (no registry here serves it; a video player is not rebuilt):
 * the base of the players. It keeps every player made, so releaseAllVideos can stop them all.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class GSYVideoPlayer extends FrameLayout {

    private static final Set<GSYVideoPlayer> PLAYERS =
            Collections.newSetFromMap(new WeakHashMap<GSYVideoPlayer, Boolean>());

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        PLAYERS.add(this);
    }

    /** Stops playback and lets go of the video. */
    public abstract void release();

    /** Stops every player. */
    public static void releaseAllVideos() {
        for (GSYVideoPlayer player : PLAYERS.toArray(new GSYVideoPlayer[0])) {
            player.release();
        }
    }
}
