/*
 * Binds one chat session per row. The avatar is loaded from its resolved URL, and a null name
 * becomes empty. The last message becomes a short preview with emoji codes turned into images, its
 * time is formatted against the current clock, and the unread badge is set from the count.
 */
package com.lj.im.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lj.im.R;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.ChatContentEntity;
import com.lj.im.ui.entity.ChatSessionEntity;
import com.lj.im.ui.utils.ChatUtils;
import com.lj.im.ui.utils.TimeFormatUtils;
import com.lj.im.ui.widget.emojicon.EmojiconHandler;

import java.util.List;

/**
 * Chat session rows: avatar, contact name, last message, its time and the unread badge.
 */
public class ChatSessionListAdapter extends BaseQuickAdapter<ChatSessionEntity, BaseViewHolder> {

    public ChatSessionListAdapter(int layoutResId, List<ChatSessionEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatSessionEntity item) {
        ImageView avatar = helper.getView(R.id.iv_item_chat_list_avatar);
        // The default avatar shows while loading and on failure. dontAnimate means no fade plays
        // when a recycled row is bound again.
        Glide.with(mContext)
                .load(ImUiManager.resolveUrl(item.getNoWxAvatar()))
                .asBitmap()
                .dontAnimate()
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .into(avatar);
        helper.setText(R.id.tv_item_chat_list_name,
                item.getNoWxName() == null ? "" : item.getNoWxName());
        // the last message in a word, as the notification gives it ("[图片]", "[红包]"...)
        ChatContentEntity last = new ChatContentEntity();
        // Only the session's type and content are copied into a throwaway entity before ChatUtils
        // builds the preview from it.
        last.setType(item.getType());
        last.setContent(item.getContent());
        String content = ChatUtils.getContentPreview(last);
        // A null preview is shown as an empty line rather than passed on to the emoji parser.
        content = content == null ? "" : content;
        helper.setText(R.id.tv_item_chat_list_content, EmojiconHandler.parseEmojicon(mContext, content));
        Long createTime = item.getCreateTime();
        // A null time leaves the field empty instead of formatting a missing value.
        helper.setText(R.id.tv_item_chat_list_time,
                createTime == null ? "" : TimeFormatUtils.format(createTime, System.currentTimeMillis()));
        // The badge shows the unread count, "99+" above 99, and hides at 0.
        TextView countTip = helper.getView(R.id.tv_item_chat_list_count_tip);
        int count = item.getCount();
        if (count > 0) {
            // For example, a count of 150 shows "99+", 42 shows "42", and 0 or less hides the
            // badge.
            countTip.setText(count > 99 ? "99+" : String.valueOf(count));
            countTip.setVisibility(View.VISIBLE);
        } else {
            countTip.setVisibility(View.GONE);
        }
    }
}
