/*
 * Shows moments notifications: an avatar, a name, either a comment or a like icon, a relative
 * date, and a preview of the post. convert binds each part and delegates to helpers for the reply
 * text, the date and the preview. Type "1" shows the reply text, and type "2" shows the like icon.
 * The preview shows the first listed image, or the post text when there is no image. Tapping a row
 * calls openDetail on the hosting SnsMsgUIActivity.
 */
package com.lj.im.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.lj.im.R;
import com.lj.im.ui.entity.SnsMsgEntity;
import com.lj.im.ui.utils.TimeFormatUtils;
import com.lj.im.ui.view.SnsMsgUIActivity;
import com.lj.im.ui.widget.autolink.AutoLinkTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 朋友圈消息列表适配器
 *
 */
public class SnsMsgAdapter extends BaseQuickAdapter<SnsMsgEntity, BaseViewHolder> {


    /**
     * The activity is stored in mContext. It is used for Glide, for string lookup and for the
     * openDetail cast below.
     */
    public SnsMsgAdapter(SnsMsgUIActivity context, int layoutResId, List<SnsMsgEntity> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder container, final SnsMsgEntity entity) {
        ImageView ivAvatar = container.getView(R.id.iv_snsmsg_avatar);
        AutoLinkTextView tvName = container.getView(R.id.tv_snsmsg_name);
        AutoLinkTextView tvComment = container.getView(R.id.tv_snsmsg_comment);
        ImageView ivFavor = container.getView(R.id.iv_favor);

        ImageView circlePlay = container.getView(R.id.iv_play_icon);
        TextView tvDate = container.getView(R.id.tv_snsmsg_date);
        ImageView circlePic = container.getView(R.id.tv_circle_pic_pre);
        AutoLinkTextView circleTxt = container.getView(R.id.tv_circle_txt_pre);

        // The default avatar is shown while the image loads and when it fails to load.
        Glide.with(mContext)
                .load(entity.getHeadImg())
                .error(R.drawable.default_avatar)
                .placeholder(R.drawable.default_avatar)
                .into(ivAvatar);
        // The member name is preferred; the nickname is used when the member name is null or
        // empty.
        tvName.setText(TextUtils.isEmpty(entity.getMemberName()) ? entity.getNickname() : entity.getMemberName());

        // For any other type value neither branch runs, so the comment and like views keep
        // whatever visibility they had before.
        switch (entity.getType()) {
            case "1":
                setReplyContent(entity, tvComment);
                tvComment.setVisibility(View.VISIBLE);
                ivFavor.setVisibility(View.GONE);
                break;
            case "2":
                tvComment.setVisibility(View.GONE);
                ivFavor.setVisibility(View.VISIBLE);
                break;
        }

        setDate(entity, tvDate);
        bindFriendsView(circlePlay, circlePic, circleTxt, entity);
        tvName.setMovementMethod(false);
        tvComment.setMovementMethod(false);
        circleTxt.setMovementMethod(false);

        // entity is final, so the listener captures the item bound to this row.
        container.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SnsMsgUIActivity) mContext).openDetail(entity);
            }
        });
    }

    /**
     * The play icon is shown only when the friends type equals "15".
     */
    private void bindFriendsView(ImageView iconView, ImageView picView, AutoLinkTextView txtView, SnsMsgEntity entity) {
        iconView.setVisibility(entity.getFriendsType().equals("15") ? View.VISIBLE : View.GONE);

        String friendsImg = entity.getFriendsImg();
        // friendsImg may hold comma-separated URLs; only the first is previewed, so "a.jpg,b.jpg"
        // becomes "a.jpg". A single entry splits to length 1 and is left as it is.
        String[] sourceStrArray = friendsImg.split(",");
        if (sourceStrArray.length > 1) friendsImg = sourceStrArray[0];

        // With no image, the post text is shown in place of the picture.
        if (!TextUtils.isEmpty(friendsImg)) {
            Glide.with(mContext)
                    .load(friendsImg)
                    .error(R.drawable.bg_default_chat_img)
                    .placeholder(R.drawable.bg_default_chat_img)
                    .into(picView);
            picView.setVisibility(View.VISIBLE);
            txtView.setVisibility(View.GONE);
        } else {
            txtView.setText(entity.getFriendsContent());
            picView.setVisibility(View.GONE);
            txtView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The reply target's nickname is preferred, then its user name. A literal "null" string counts
     * as absent. With a target, im_replay is formatted with the target and the content; without
     * one, the plain content is shown.
     */
    private void setReplyContent(SnsMsgEntity entity, AutoLinkTextView view) {
        String content = entity.getContent();
        String toNickName = entity.getToNickName();
        String toUserName = entity.getToUserName();
        if (!TextUtils.isEmpty(toNickName) && !"null".equals(toNickName)) {
            content = mContext.getString(R.string.im_replay, toNickName, content);
        } else if (!TextUtils.isEmpty(toUserName) && !"null".equals(toUserName)) {
            content = mContext.getString(R.string.im_replay, toUserName, content);
        }

        view.setText(content);
    }

    /**
     * The date is parsed as yyyy-MM-dd HH:mm:ss and formatted relative to the current time. When
     * the date is empty or fails to parse, the text is not set here.
     */
    private void setDate(SnsMsgEntity entity, TextView view) {
        if (!TextUtils.isEmpty(entity.getCreateDate())) {
            try {
                view.setText(TimeFormatUtils.format(
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                                .parse(entity.getCreateDate()).getTime(), System.currentTimeMillis()
                ));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

}
