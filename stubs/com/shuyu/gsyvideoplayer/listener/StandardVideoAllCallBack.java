/*
 * Stand-in for GSYVideoPlayer 2/3 (no registry here serves it): told when a player starts its
 * video.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface StandardVideoAllCallBack {

    void onPrepared(String url, Object... objects);
}
