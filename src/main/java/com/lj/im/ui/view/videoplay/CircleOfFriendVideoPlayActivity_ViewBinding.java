/*
 * Connects the activity's single videoPlayer field to the video_player view and clears it on
 * unbind, throwing if unbind is called twice.
 */
package com.lj.im.ui.view.videoplay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.im.R;
import com.lj.im.ui.view.videoplay.videoview.ChatMsgVideo;

public class CircleOfFriendVideoPlayActivity_ViewBinding implements Unbinder {
  private CircleOfFriendVideoPlayActivity target;

  public CircleOfFriendVideoPlayActivity_ViewBinding(CircleOfFriendVideoPlayActivity target,
      View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", ChatMsgVideo.class);
  }

  @Override
  public void unbind() {
    CircleOfFriendVideoPlayActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
  }
}
