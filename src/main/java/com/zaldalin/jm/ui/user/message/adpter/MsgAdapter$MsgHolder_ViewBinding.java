/*
 * Fills MsgAdapter.MsgHolder's five view fields by id from the row layout when MsgHolder calls
 * ButterKnife.bind, and nulls them on unbind. The target reference is cleared first, so calling
 * unbind a second time throws IllegalStateException.
 */
package com.zaldalin.jm.ui.user.message.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;

public class MsgAdapter$MsgHolder_ViewBinding implements Unbinder {
  private MsgAdapter.MsgHolder target;

  public MsgAdapter$MsgHolder_ViewBinding(MsgAdapter.MsgHolder target, View source) {
    this.target = target;

    target.txtMsgTitle = Utils.findRequiredViewAsType(source, R.id.txt_msg_title, "field 'txtMsgTitle'", TextView.class);
    target.imgMsgType = Utils.findRequiredViewAsType(source, R.id.img_home_msg_type, "field 'imgMsgType'", ImageView.class);
    target.txtMsgContent = Utils.findRequiredViewAsType(source, R.id.txt_msg_content, "field 'txtMsgContent'", TextView.class);
    target.txtUnreadCount = Utils.findRequiredViewAsType(source, R.id.txt_unread_count, "field 'txtUnreadCount'", TextView.class);
    // line is looked up as a plain View, which is enough for MsgAdapter's visibility toggling.
    // Each required lookup fails if its id is absent, and the typed lookups also fail if the view
    // has another type.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    MsgAdapter.MsgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMsgTitle = null;
    target.imgMsgType = null;
    target.txtMsgContent = null;
    target.txtUnreadCount = null;
    target.line = null;
  }
}
