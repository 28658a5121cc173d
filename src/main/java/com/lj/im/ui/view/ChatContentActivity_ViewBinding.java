package com.lj.im.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.lj.im.R;
import com.lj.im.ui.widget.ChatInputView;
import com.lj.im.ui.widget.voice.VoiceRecorderView;

/**
 * Binds the activity's views by id and wires the new-message container's click. unbind() undoes
 * this and can succeed only once.
 */
public class ChatContentActivity_ViewBinding implements Unbinder {
    private ChatContentActivity target;
    /**
     * Kept so unbind() can still detach the click listener after target.mNewMsgContainer has been
     * nulled.
     */
    private View newMsgContainerView;

    public ChatContentActivity_ViewBinding(final ChatContentActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ctb_acc_header, "field 'mTitleBar'", CustomTitleBar.class);
        target.mChatInputView = Utils.findRequiredViewAsType(source, R.id.civ_acc_bottom, "field 'mChatInputView'", ChatInputView.class);
        target.mChatContentRv = Utils.findRequiredViewAsType(source, R.id.rv_acc_chat_content, "field 'mChatContentRv'", RecyclerView.class);
        target.mContentContainerLlyt = Utils.findRequiredViewAsType(source, R.id.llyt_acc_chat_content_container, "field 'mContentContainerLlyt'", LinearLayout.class);
        target.mRecorderView = Utils.findRequiredViewAsType(source, R.id.vrv_acc_recorder, "field 'mRecorderView'", VoiceRecorderView.class);
        target.mNewMessageTv = Utils.findRequiredViewAsType(source, R.id.tv_acc_new_message, "field 'mNewMessageTv'", TextView.class);
        // Looked up as a plain View because one view serves both a field and a click handler. The
        // description names both, so a missing id reports which binding needed it.
        View view = Utils.findRequiredView(source, R.id.rlyt_acc_new_message_container, "field 'mNewMsgContainer' and method 'onNewMsgClick'");
        target.mNewMsgContainer = Utils.castView(view, R.id.rlyt_acc_new_message_container, "field 'mNewMsgContainer'", LinearLayout.class);
        newMsgContainerView = view;
        // DebouncingOnClickListener drops further clicks until the first one has been dispatched,
        // so rapid taps reach onNewMsgClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNewMsgClick();
            }
        });
        // No type is given here, so any view class at this id is accepted.
        target.mHeaderView = Utils.findRequiredView(source, R.id.view_acc_header_container, "field 'mHeaderView'");
        target.mHeaderTipTv = Utils.findRequiredViewAsType(source, R.id.tv_vcch_tip, "field 'mHeaderTipTv'", TextView.class);

        target.award_animation_layout = Utils.findRequiredViewAsType(source, R.id.award_animation_layout, "field 'award_animation_layout'", RelativeLayout.class);
        target.group_award_logo = Utils.findRequiredViewAsType(source, R.id.group_award_logo, "field 'group_award_logo'", ImageView.class);
        target.group_award_name = Utils.findRequiredViewAsType(source, R.id.group_award_name, "field 'group_award_name'", TextView.class);
        target.group_award_object = Utils.findRequiredViewAsType(source, R.id.group_award_object, "field 'group_award_object'", TextView.class);
        target.group_award_open_details = Utils.findRequiredViewAsType(source, R.id.group_award_open_details, "field 'group_award_open_details'", TextView.class);
        target.open_group_award = Utils.findRequiredViewAsType(source, R.id.open_group_award, "field 'open_group_award'", ImageView.class);
        target.group_award_close = Utils.findRequiredViewAsType(source, R.id.group_award_close, "field 'group_award_close'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before clearing, so a second unbind() throws IllegalStateException
        // instead of nulling fields again.
        ChatContentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBar = null;
        target.mChatInputView = null;
        target.mChatContentRv = null;
        target.mContentContainerLlyt = null;
        target.mRecorderView = null;
        target.mNewMessageTv = null;
        target.mNewMsgContainer = null;
        target.mHeaderView = null;
        target.mHeaderTipTv = null;
        target.award_animation_layout = null;
        target.group_award_logo = null;
        target.group_award_name = null;
        target.group_award_object = null;
        target.group_award_open_details = null;
        target.open_group_award = null;
        target.group_award_close = null;
        // Uses the stored reference because the matching target field was already nulled above.
        newMsgContainerView.setOnClickListener(null);
        newMsgContainerView = null;
    }
}
