/*
 * Connects the activity's four view fields to views in the layout by id and clears them again on
 * unbind, after which a second unbind throws.
 */
package com.lj.im.ui.view.videoplay;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.im.R;
import com.lj.im.ui.view.videoplay.videoview.ChatMsgVideo;

public class ChatMsgVideoPlayActivity_ViewBinding implements Unbinder {
  private ChatMsgVideoPlayActivity target;

  public ChatMsgVideoPlayActivity_ViewBinding(ChatMsgVideoPlayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type. The
    // quoted field name is used in that error message.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", ChatMsgVideo.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_video_player, "field 'iv'", ImageView.class);
    target.mCheckVideoTv = Utils.findRequiredViewAsType(source, R.id.tv_acip_check_img, "field 'mCheckVideoTv'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_ipi_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ChatMsgVideoPlayActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.iv = null;
    target.mCheckVideoTv = null;
    target.pbLoading = null;
  }
}
