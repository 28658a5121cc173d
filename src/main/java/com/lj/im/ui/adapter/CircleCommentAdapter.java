/*
 * Renders each comment of one circle post as a single line: the writer's name, an optional " 回复 "
 * with the addressee's name, then ": " and the text, turned into an emoji span. The post, its
 * position in the feed and the presenter are held so that a tap can build a reply config and hand
 * it to the presenter's openCommentInput.
 */
package com.lj.im.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lj.im.R;
import com.lj.im.ui.contract.CircleOfFriendsContract;
import com.lj.im.ui.entity.CircleOfFriendsEntity;
import com.lj.im.ui.entity.ImCommentInfoDto;
import com.lj.im.ui.utils.CommentConfig;
import com.lj.im.ui.widget.autolink.AutoLinkTextView;
import com.lj.im.ui.widget.emojicon.EmojiconHandler;

/**
 * The comments under one circle post, as "name: text" or "name 回复 name: text". A tap on a
 * comment opens a reply to its writer.
 */
class CircleCommentAdapter extends BaseQuickAdapter<ImCommentInfoDto, BaseViewHolder> {

    private Activity activity;
    private CircleOfFriendsEntity feed;
    private int feedPosition;
    private CircleOfFriendsContract.Presenter actionListener;

    CircleCommentAdapter(Activity activity, int layoutResId, CircleOfFriendsEntity feed, int feedPosition,
                         CircleOfFriendsContract.Presenter actionListener) {
        // The rows are the list returned by the post's getComments.
        super(layoutResId, feed.getComments());
        this.activity = activity;
        this.feed = feed;
        this.feedPosition = feedPosition;
        this.actionListener = actionListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ImCommentInfoDto item) {
        AutoLinkTextView tvComment = helper.getView(R.id.tv_lci_comment);
        StringBuilder builder = new StringBuilder(nameOf(item.getNickname(), item.getUsername()));
        String toName = nameOf(item.getTonickname(), item.getTousername());
        // With no addressee, the reply part is left out, giving "Ann: hi". With one, the line
        // reads "Ann 回复 Bob: hi". A null content becomes empty text.
        if (!TextUtils.isEmpty(toName)) {
            builder.append(" 回复 ").append(toName);
        }
        builder.append(": ").append(item.getContent() == null ? "" : item.getContent());
        tvComment.setText(EmojiconHandler.toEmojiSpannable(activity, builder.toString()));
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment's adapter position is read at click time, so it stays correct after
                // rows above it change.
                CommentConfig config = new CommentConfig(feedPosition, helper.getAdapterPosition(),
                        CommentConfig.Type.REPLY, item, feed);
                actionListener.openCommentInput(config);
            }
        });
    }

    private static String nameOf(String nickname, String username) {
        // A non-empty nickname wins, then the username, then an empty string, so null never
        // reaches the builder.
        return !TextUtils.isEmpty(nickname) ? nickname : (username == null ? "" : username);
    }
}
