/*
 * Turns AppBarLayout offset changes into three states and calls onStateChanged only when the state
 * actually changes. An offset of 0 means expanded, an absolute offset at or beyond
 * getTotalScrollRange means collapsed, and anything between is idle. With a range of 300, offsets
 * 0, -150 and -300 give EXPANDED, IDLE and COLLAPSED.
 */
package com.zaldalin.jm.ui.client.clientinfo;

import android.support.design.widget.AppBarLayout;

/**
 * 监听AppBarLayout中，是否折叠、展开的抽象类
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

  /**
   * Starts as IDLE, so offsets in the middle range report nothing until the bar first reaches
   * either end.
   */
  private State mState = State.IDLE;

  public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

  public enum State {
    //展开
    EXPANDED,
    //折叠
    COLLAPSED,
    //中间值
    IDLE
  }

  @Override
  public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    //监听AppBarLayout在垂直方向的偏移量
    //展开
    if (verticalOffset == 0) {
      if (mState != State.EXPANDED) {
        onStateChanged(appBarLayout, State.EXPANDED);
      }
      mState = State.EXPANDED;
    } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
      //折叠
      if (mState != State.COLLAPSED) {
        onStateChanged(appBarLayout, State.COLLAPSED);
      }
      mState = State.COLLAPSED;
    } else {
      //中间值
      if (mState != State.IDLE) {
        onStateChanged(appBarLayout, State.IDLE);
      }
      mState = State.IDLE;
    }
  }
}
