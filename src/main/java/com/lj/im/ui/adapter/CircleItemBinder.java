/*
 * Binds one feed post into a recycled list row: a header (avatar, name, contact action, expandable
 * text), a footer (time, likes, comments, action popup) and a body picked by post type (image
 * grid, link share, music share or video). bindItem is the entry point, and every other method is
 * a helper it reaches directly or through click listeners it installs. User actions go to the
 * presenter passed in. The binder also keeps state shared by all rows: one comment popup and a
 * cache of grid spacing decorations keyed per post. Some derived values, such as the measured text
 * line count, the expand flag and image click status, are written back onto the post entity so
 * later binds of the same post reuse them.
 */
package com.lj.im.ui.adapter;

import android.app.Activity;
import com.chad.library.adapter.base.BaseViewHolder;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.Logger;
import com.lj.im.R;
import com.lj.im.dispatch.ChatMainDispatcher;
import com.lj.im.dispatch.ContactDispatcher;
import com.lj.im.greendao.manager.ChatContactDaoManager;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.contract.CircleOfFriendsContract;
import com.lj.im.ui.entity.CircleOfFriendsEntity;
import com.lj.im.ui.entity.CircleOfFriendsType;
import com.lj.im.ui.entity.ImCommentInfoDto;
import com.lj.im.ui.entity.ImLikeInfoDto;
import com.lj.im.ui.entity.PreviewImageEntity;
import com.lj.im.ui.utils.CommentConfig;
import com.lj.im.ui.utils.CommentPopupHelper;
import com.lj.im.ui.utils.ImageLoadUtils;
import com.lj.im.ui.utils.TimeFormatUtils;
import com.lj.im.ui.view.ChatMainActivity;
import com.lj.im.ui.view.CircleOfFriendsPersonalActivity;
import com.lj.im.ui.view.LongTextActivity;
import com.lj.im.ui.view.videoplay.CircleOfFriendVideoPlayActivity;
import com.lj.im.ui.widget.GridSpacingItemDecoration;
import com.lj.im.ui.widget.autolink.AutoLinkTextView;
import com.lj.im.ui.widget.emojicon.EmojiconHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class CircleItemBinder {
    /**
     * Log tag built from the runtime class name; used when image click status is updated.
     */
    private final String TAG = getClass().getSimpleName();
    private Activity activity;
    /**
     * When true, the contact-detail action in the header stays hidden for every post (see
     * bindOptAction).
     */
    private boolean isPersonalPage;
    /**
     * Receives user actions: opening a personal page, liking, and opening the comment input. It is
     * also handed to each comment adapter.
     */
    private CircleOfFriendsContract.Presenter actionListener;
    /**
     * Grid spacing decorations keyed by the hash of a post's code, or of its timestamp when code
     * is empty, so a recycled grid gets the same decoration instance back instead of new ones
     * piling up.
     */
    private SparseArray<GridSpacingItemDecoration> itemDecorations;
    /**
     * One popup shared by all rows; the footer only shows it when it is not already showing.
     */
    private CommentPopupHelper commentPopup;

    CircleItemBinder(Activity context, boolean isPersonalPage, CircleOfFriendsContract.Presenter actionListener) {
        this.activity = context;
        this.isPersonalPage = isPersonalPage;
        this.actionListener = actionListener;
        itemDecorations = new SparseArray<>();
        // The popup is created once here from the given activity, so every row reuses the same
        // instance.
        this.commentPopup = new CommentPopupHelper(context);

    }

    /**
     * Header and footer are bound first for every type, then the switch fills the body; any type
     * not listed gets only header and footer. The holder's layout must contain the view ids the
     * chosen body binder looks up.
     */
    void bindItem(final CircleOfFriendsType type, BaseViewHolder holder, final CircleOfFriendsEntity data) {
        bindHeader(holder, data);
        bindFooter(holder, data);

        switch (type) {
            case TEXT_IMG:
                bindMultiImages(holder, data);
                break;
            case SHARE:
                bindShare(holder, data);
                break;
            case MV_SHARE:
            case MUSIC_SHARE:
                bindMusicShare(holder, data);
                break;
            case VIDEO:
                bindVideo(holder, data);
                break;
        }
    }

    /**
     * Builds one preview entry per comma-separated image URL, copying the post id and shop flag
     * onto each, then matches the comma-separated status list to the entries by index. Example:
     * imgAddr "a,b,c" with imgStatus "1,0" gives three entries with statuses 1, 0 and unset;
     * statuses beyond the URL count are dropped.
     */
    private void bindMultiImages(BaseViewHolder holder, final CircleOfFriendsEntity data) {
        RecyclerView imageGrid = holder.getView(R.id.rv_icmt_multi_img);
        imageGrid.setFocusableInTouchMode(false);
        imageGrid.requestFocus();
        final ArrayList<PreviewImageEntity> previewImages = new ArrayList<>();
        String urlArray = data.getImgAddr();

        if (!TextUtils.isEmpty(urlArray)) {
            String[] urls = urlArray.split(",");
            for (String url : urls) {
                PreviewImageEntity previewImage = new PreviewImageEntity();
                previewImage.setFriendsId(data.getFriendsId());
                previewImage.setNoWxShop(data.getNoWxShop());
                previewImage.setBigImageUrl(url);
                previewImages.add(previewImage);
            }

            String imgStatus = data.getImgStatus();
            if (!TextUtils.isEmpty(imgStatus)) {
                String[] status = imgStatus.split(",");
                for (int i = 0; i < status.length; i++) {
                    String item = status[i];
                    if (i < previewImages.size()) {
                        previewImages.get(i).setImgStatus(item);
                    }
                }
            }
        } else {
            // With no URL, one entry with an empty URL is still added, so the grid shows a single
            // cell and takes the one-column linear layout below.
            PreviewImageEntity previewImage = new PreviewImageEntity();
            previewImage.setBigImageUrl("");
            previewImages.add(previewImage);
        }
        final CircleImageGridAdapter adapter = new CircleImageGridAdapter(activity, R.layout.item_circle_grid_img, previewImages);
        // On image click every status "0" is rewritten as "-1", both in the adapter rows and in
        // the joined string stored back on the post, so a later rebind keeps the new state.
        // Example: "0,1,0" becomes "-1,1,-1". Nothing changes when the post has no status string.
        adapter.setImageStatusListener(new CircleImageGridAdapter.ImageStatusListener() {
            @Override
            public void onImageClick(int position) {
                String imgStatus = data.getImgStatus();
                if (!TextUtils.isEmpty(imgStatus)) {

                    String result = "";
                    String[] status = imgStatus.split(",");
                    for (int i = 0; i < status.length; i++) {
                        if (status[i].equalsIgnoreCase("0")) {
                            status[i] = "-1";
                        }
                        result += status[i];
                        if (i != status.length - 1) {
                            result += ",";
                        }
                        if (i < adapter.getData().size()) {
                            adapter.getData().get(i).setImgStatus(status[i]);
                        }
                    }
                    data.setImgStatus(result);
                    adapter.notifyDataSetChanged();

                    Logger.info(TAG, "更新图片点击状态：" + result);
                }
            }
        });
        // A single image uses a plain vertical list. Two or more get fixed square cells and a grid
        // with the matching column count.
        if (previewImages.size() == 1) {
            imageGrid.setLayoutManager(new LinearLayoutManager(activity));
        } else {
            int space = (int) (activity.getResources().getDimension(R.dimen.im_dp_5));
            int itemSize = calcImageWidth(imageGrid, space);
            int spanCount = getSpanCount(previewImages.size());

            adapter.setItemSize(itemSize, itemSize);
            adapter.setSpanCount(spanCount);
            imageGrid.setLayoutManager(new GridLayoutManager(activity, spanCount));

            String code;
            // The decoration key falls back to the timestamp when the post has no code.
            if (!TextUtils.isEmpty(data.getCode())) {
                code = data.getCode();
            } else {
                code = data.getTimestamp();
            }

            //移除之前添加过的所有间距itemDecoration
            for (int i = 0; i < itemDecorations.size(); i++) {
                // Every cached decoration is removed, not only this post's, which clears whatever
                // an earlier post left on this recycled view before the matching one is added
                // back.
                imageGrid.removeItemDecoration(itemDecorations.valueAt(i));
            }

            // Reuses this post's cached decoration or creates and caches one. The span count is
            // fixed when the decoration is created, so a cached one keeps the span count from its
            // first bind.
            GridSpacingItemDecoration gridSpacingItemDecoration = itemDecorations.get(code.hashCode());
            if (gridSpacingItemDecoration == null) {
                gridSpacingItemDecoration = new GridSpacingItemDecoration(spanCount, space, false);
                itemDecorations.put(code.hashCode(), gridSpacingItemDecoration);
                imageGrid.addItemDecoration(gridSpacingItemDecoration);
            } else {
                imageGrid.addItemDecoration(gridSpacingItemDecoration);
            }
        }
        // The adapter is set last, after the layout manager and decorations are in place.
        imageGrid.setAdapter(adapter);
    }

    /**
     * Column count by image count. 1 image uses one column; 2 and 4 use two (four forms a 2x2
     * square); every other count, such as 3, 5 or 9, uses three.
     */
    private int getSpanCount(int size) {
        int spanCount;
        switch (size) {
            case 1:
                spanCount = 1;
                break;
            case 2:
            case 4:
                spanCount = 2;
                break;
            default:
                spanCount = 3;
                break;
        }
        return spanCount;
    }

    /**
     * Cell size is one third of the screen width after subtracting the grid's start and end
     * margins and two gaps. Example: screen 1080, margins 30 each and space 10 give (1080 − 80) /
     * 3 = 333. The divisor stays 3 when getSpanCount returns 2, so two-column grids use the same
     * cell size. The grid's layout params must be MarginLayoutParams or the cast throws.
     */
    private int calcImageWidth(RecyclerView imageGrid, int space) {
        ViewGroup.MarginLayoutParams linearLayoutParams = (ViewGroup.MarginLayoutParams) imageGrid.getLayoutParams();
        int margin = linearLayoutParams.getMarginEnd() + linearLayoutParams.getMarginStart() + space * 2;
        return (ImUiManager.getScreenWidth() - margin) / 3;
    }

    /**
     * Share body: the title gets emoji spans, a tap on the container passes the share URL to
     * ContactDispatcher.selectTag, and the cover comes from imgAddr via bindImage. An empty title
     * leaves the text view as it is.
     */
    private void bindShare(BaseViewHolder holder, final CircleOfFriendsEntity data) {
        LinearLayout shareContainer = holder.getView(R.id.ll_ics_share_container);
        ImageView imgShare = holder.getView(R.id.iv_ics_share_img);
        TextView tvShareTitle = holder.getView(R.id.tv_ics_share_title);
        String titleText = data.getSharetitle();
        if (!TextUtils.isEmpty(titleText)) {
            tvShareTitle.setText(EmojiconHandler.toEmojiSpannable(activity, titleText));
        }
        shareContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactDispatcher.selectTag(activity, data.getShareurl());
            }
        });
        bindImage(data, imgShare);
    }

    /**
     * Same flow as bindShare, but the title is set as plain text without emoji conversion.
     */
    private void bindMusicShare(BaseViewHolder holder, final CircleOfFriendsEntity data) {
        LinearLayout musicShareContainer = holder.getView(R.id.ll_icsm_share_music_container);
        ImageView musicCover = holder.getView(R.id.iv_icsm_share_music_img);
        TextView tvMusicName = holder.getView(R.id.tv_icsm_share_music_title);
        String musicName = data.getSharetitle();
        if (!TextUtils.isEmpty(musicName)) {
            tvMusicName.setText(musicName);
        }
        musicShareContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactDispatcher.selectTag(activity, data.getShareurl());
            }
        });
        bindImage(data, musicCover);
    }

    private void bindVideo(BaseViewHolder holder, final CircleOfFriendsEntity data) {
        RelativeLayout videoLayout = holder.getView(R.id.rl_icv_video_container);
        final ImageView videoImg = holder.getView(R.id.iv_icv_video_img);

        final String videoUrl = data.getShareurl();
        String videoImgUrl = data.getImgAddr();
        // The cover comes from imgAddr, with Glide caching only the source on disk. On a load
        // failure the listener falls back to decoding a bitmap from the video URL itself; with no
        // imgAddr that fallback runs directly.
        if (!TextUtils.isEmpty(videoImgUrl)) {
            Glide.with(activity)
                    .load(videoImgUrl)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(new RequestListener<Object, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return handleFailed(e, (String) model, target, isFirstResource);
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return handleReady(resource, (String) model, target, isFromMemoryCache, isFirstResource);
                        }


                        // Returning false lets Glide apply the error drawable as usual;
                        // loadVideoCover then replaces it later if its own load succeeds.
                        public boolean handleFailed(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            loadVideoCover(data, videoImg);
                            return false;
                        }


                        // Returning false lets Glide set the loaded bitmap on the target itself.
                        public boolean handleReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }

                    })
                    .placeholder(R.drawable.bg_default_chat_img)
                    .error(R.drawable.bg_default_chat_img)
                    .into(videoImg);
        } else {
            loadVideoCover(data, videoImg);
        }
        // The play handler is attached only when a video URL exists, and it opens the player with
        // that URL.
        if (!TextUtils.isEmpty(videoUrl)) {
            videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CircleOfFriendVideoPlayActivity.start(activity, videoUrl);
                }
            });
        }
    }

    /**
     * Loads a bitmap from the video URL through ImageLoadUtils on the IO scheduler and sets it on
     * the main thread. The empty string emitted by just only starts the chain. A thrown
     * IOException or a null bitmap (RxJava 2 rejects null values from map) goes to the error
     * consumer, which only prints the stack trace, so the view keeps its current image. With an
     * empty URL nothing happens.
     */
    private void loadVideoCover(final CircleOfFriendsEntity data, final ImageView videoImg) {
        final String videoUrl = data.getShareurl();

        if (!TextUtils.isEmpty(videoUrl)) {
            Observable.just("")
                    .map(new Function<String, Bitmap>() {
                        @Override
                        public Bitmap apply(String s) throws IOException {
                            return ImageLoadUtils.loadBitmap(videoUrl);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) {
                            videoImg.setImageBitmap(bitmap);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    private void bindHeader(BaseViewHolder holder, final CircleOfFriendsEntity data) {
        ViewGroup topContainer = holder.getView(R.id.rlyt_icct_top_container);
        ImageView imgAvatar = holder.getView(R.id.iv_icct_avatar);
        TextView tvNickName = holder.getView(R.id.tv_icct_name);
        TextView tvClientInfo = holder.getView(R.id.tv_icct_client_info);
        AutoLinkTextView tvContent = holder.getView(R.id.tv_icct_content);
        TextView tvMoreContent = holder.getView(R.id.tv_icct_more_content_tip);

        // Avatar and name both open the personal page. The contact action and content text have
        // their own visibility rules.
        bindAvatar(data, imgAvatar);
        bindNickName(data, tvNickName);
        bindOptAction(data, tvClientInfo);
        bindContentText(data, tvContent, tvMoreContent, topContainer, imgAvatar);
    }

    private void bindFooter(final BaseViewHolder holder, final CircleOfFriendsEntity data) {
        TextView tvLocation = holder.getView(R.id.tv_iccb_location);
        TextView tvTimestamp = holder.getView(R.id.tv_iccb_time);
        final ImageView ivComment = holder.getView(R.id.iv_iccb_comment);
        final LinearLayout likeAndComment = holder.getView(R.id.ll_like_and_comment);
        LinearLayout likesContainer = holder.getView(R.id.ll_likes);
        TextView tvLikes = holder.getView(R.id.tv_likes);
        View vLine = holder.getView(R.id.view_line);
        RecyclerView commentRecycleView = holder.getView(R.id.rcv_comments);
        // All optional footer views are hidden first because the row is recycled. The blocks below
        // turn on only what this post needs.
        likeAndComment.setVisibility(View.GONE);
        likesContainer.setVisibility(View.GONE);
        vLine.setVisibility(View.GONE);
        commentRecycleView.setVisibility(View.GONE);
        tvLocation.setText("深圳高新园");
        bindTime(data, tvTimestamp);
        // The popup opens only when it is not already showing. Each opening gets a new
        // ActionClickListener carrying the row position read at click time.
        ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentPopup != null && !commentPopup.isShowing()) {
                    commentPopup.show(ivComment, new ActionClickListener(holder.getAdapterPosition(), data));
                }
            }
        });

        List<ImCommentInfoDto> comments = data.getComments();
        List<ImLikeInfoDto> likes = data.getLikes();

        // Likers are listed by member name, falling back to nickname, each followed by ", ", and
        // the final two characters are cut off. Example: likers A and B build "A, B, " and show
        // "A, B".
        if (likes != null && likes.size() > 0) {
            likeAndComment.setVisibility(View.VISIBLE);
            likesContainer.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            for (ImLikeInfoDto like : likes) {
                String likeName = !TextUtils.isEmpty(like.getMemberName()) ? like.getMemberName() : like.getNickname();
                builder.append(likeName).append(", ");
            }
            tvLikes.setText(builder.substring(0, builder.length() - 2));
        }

        // A new comment adapter is built on every bind, with the post, the bind-time row position
        // and the presenter.
        if (comments != null && comments.size() > 0) {
            likeAndComment.setVisibility(View.VISIBLE);
            commentRecycleView.setVisibility(View.VISIBLE);
            commentRecycleView.setLayoutManager(new LinearLayoutManager(activity));
            commentRecycleView.setFocusableInTouchMode(false);
            commentRecycleView.requestFocus();
            CircleCommentAdapter adapter = new CircleCommentAdapter(activity, R.layout.layout_comment_item, data, holder.getAdapterPosition(), actionListener);
            commentRecycleView.setAdapter(adapter);
        }

        // The divider appears only when both the likes line and the comment list are shown.
        if (comments != null && comments.size() > 0 && likes != null && likes.size() > 0) {
            vLine.setVisibility(View.VISIBLE);
        } else {
            vLine.setVisibility(View.GONE);
        }
    }

    private void bindNickName(final CircleOfFriendsEntity data, TextView tvNickName) {
        // The name comes from getDisplayName. When it is empty, neither the text nor the click
        // listener is set.
        String nickName = getDisplayName(data);
        if (!TextUtils.isEmpty(nickName)) {
            tvNickName.setText(EmojiconHandler.toEmojiSpannable(activity, nickName));
            tvNickName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPersonalPage(data);
                }
            });
        }
    }

    private void bindOptAction(final CircleOfFriendsEntity data, TextView tvClientInfo) {
        // The contact action shows only outside the personal page, for posts whose noWx differs
        // from the current user's, and only when optFlag is 2. Example: on the main feed another
        // account's post with optFlag 2 shows it, and the same post with optFlag 1 hides it. The
        // current user's noWx must be non-null, because equals is called on it.
        boolean showMoreAction = !(isPersonalPage || ImUiManager.getUserInfo().getNoWx().equals(data.getNoWx())) && data.getOptFlag() == 2;
        tvClientInfo.setVisibility(showMoreAction ? View.VISIBLE : View.GONE);
        tvClientInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openContactDetail(data.getNoWx());
            }
        });
    }

    /**
     * Looks up the stored contact on the IO scheduler, then on the main thread routes by host
     * activity: the chat main screen gets the contact long-click handling, and the personal feed
     * screen opens the profile. Any other activity opens nothing. A lookup failure, or a null
     * result that RxJava 2 rejects, only prints a stack trace.
     */
    private void openContactDetail(String noWxId) {
        Observable.just(noWxId).map(new Function<String, WxContactInfo>() {
            @Override
            public WxContactInfo apply(String s) {
                return ChatContactDaoManager.queryWxContactInfo(s);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<WxContactInfo>() {
            @Override
            public void accept(WxContactInfo wxContactInfo) {
                if (activity instanceof ChatMainActivity) {
                    ChatMainDispatcher.handleContactLongClick(activity, wxContactInfo);
                } else if (activity instanceof CircleOfFriendsPersonalActivity) {
                    ContactDispatcher.viewProfile(activity, wxContactInfo);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    private void bindTime(CircleOfFriendsEntity data, TextView tvTimestamp) {
        // The stored timestamp is in seconds and is multiplied by 1000 into milliseconds for
        // formatTime against the current time. A non-numeric value makes parseLong throw.
        if (!TextUtils.isEmpty(data.getTimestamp())) {
            tvTimestamp.setText(TimeFormatUtils.formatTime(Long.parseLong(data.getTimestamp()) * 1000, System.currentTimeMillis()));
        }
    }

    private void bindContentText(final CircleOfFriendsEntity data, final TextView tvContent, final TextView tvMoreContent, ViewGroup topContainer, ImageView imgAvatar) {
        int contentVisibility = View.GONE;
        int moreContentVisibility = View.GONE;

        // A null content is normalized to "", which hides the text view at the end.
        String content = TextUtils.isEmpty(data.getContent()) ? "" : data.getContent();
        int contentLength = TextUtils.isEmpty(content) ? 0 : content.length();
        contentVisibility = contentLength == 0 ? View.GONE : View.VISIBLE;

        if (contentLength > 0) {
            // A line count of 0 means the text has not been measured yet. The measured count is
            // cached on the post, so the StaticLayout measure runs once per post. The width is the
            // screen width minus the avatar's max width, the avatar's end margin and the
            // container's left and right paddings.
            int lineCount = data.getContentLineCount();
            if (lineCount == 0) {
                ViewGroup.MarginLayoutParams linearLayoutParams = (ViewGroup.MarginLayoutParams) imgAvatar.getLayoutParams();
                int width = ImUiManager.getScreenWidth() - imgAvatar.getMaxWidth() - linearLayoutParams.getMarginEnd() - topContainer.getPaddingRight() - topContainer.getPaddingLeft();
                lineCount = countLines(tvContent, content, width);
                data.setContentLineCount(lineCount);
            }
            // Emoji spans are built only when the text contains an emoji; otherwise the plain
            // string is set.
            if (EmojiconHandler.containsEmoji(content)) {
                tvContent.setText(EmojiconHandler.toEmojiSpannable(activity, content));
            } else {
                tvContent.setText(content);
            }
            final String text = content;
            int bgDrawableId;
            // There are three ranges. Up to 6 lines show in full with no tip. 7 to 10 lines show
            // an expand/collapse tip and follow the post's shrink flag. Over 10 lines collapse to
            // one ellipsized line, and a tap opens the full text in LongTextActivity.
            if (lineCount <= 10) {
                if (lineCount > 6) {
                    moreContentVisibility = View.VISIBLE;
                    // The tip flips the shrink flag on the post and reapplies it, so the chosen
                    // state survives rebinding the row.
                    tvMoreContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean isShowShrink = data.isShowShrink();
                            data.setShowShrink(!isShowShrink);
                            applyExpandState(data, tvContent, tvMoreContent);
                        }
                    });
                }
                // Multi-line mode is restored explicitly, since a recycled view may still be
                // single-line and ellipsized from a long post.
                tvContent.setSingleLine(false);
                tvContent.setEllipsize(null);
                applyExpandState(data, tvContent, tvMoreContent);
                tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                bgDrawableId = R.drawable.circle_of_friends_multi_content_selector;
            } else {
                // Long posts show one ellipsized line; the full text is reachable only through the
                // tap below.
                tvContent.setSingleLine(true);
                tvContent.setEllipsize(TextUtils.TruncateAt.END);
                tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("content", text);
                        ActivityNavigator.open(activity, LongTextActivity.class, bundle);
                    }
                });
                bgDrawableId = R.drawable.circle_of_friends_single_content_selector;
                moreContentVisibility = View.GONE;
                tvContent.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_f8f9fb));
            }
            tvContent.setBackground(ContextCompat.getDrawable(activity, bgDrawableId));
        }

        // Visibilities are applied last, so empty content leaves both the text and the tip hidden.
        tvMoreContent.setVisibility(moreContentVisibility);
        tvContent.setVisibility(contentVisibility);
    }

    /**
     * Measures the line count by wrapping the text with the view's own paint at the given width,
     * using line spacing 1.0, no extra spacing and font padding included. Alignment does not
     * change the count.
     */
    private int countLines(TextView tvContent, String content, int width) {
        StaticLayout staticLayout = new StaticLayout(content,
                tvContent.getPaint(), width,
                Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);
        return staticLayout.getLineCount();
    }

    /**
     * A shrink flag of true removes the line cap and shows the collapse tip; false caps the text
     * at 6 lines and shows the expand tip. It also runs for texts of 6 lines or fewer, where the
     * cap has no visible effect.
     */
    private void applyExpandState(final CircleOfFriendsEntity data, final TextView tvContent, TextView tvMoreContent) {
        boolean isShrink = data.isShowShrink();
        int maxLines = isShrink ? Integer.MAX_VALUE : 6;
        int tip = isShrink ? R.string.circle_content_shrink : R.string.circle_content_expand;
        tvContent.setMaxLines(maxLines);
        tvMoreContent.setText(activity.getText(tip));
    }

    private void bindAvatar(final CircleOfFriendsEntity data, ImageView imgAvatar) {
        // The avatar URL is resolved through ImUiManager and cached fully on disk, with the
        // default avatar as placeholder and error image. A tap opens the poster's personal page.
        Glide.with(activity)
                .load(ImUiManager.resolveUrl(data.getHeadImg()))
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .into(imgAvatar);
        imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPersonalPage(data);
            }
        });
    }

    private void openPersonalPage(CircleOfFriendsEntity data) {
        // Personal page navigation is left to the presenter; both the avatar and the name route
        // here.
        actionListener.openPersonalPage(data);
    }

    /**
     * Loads imgAddr as a bitmap with source-only disk caching; share and music covers use it.
     */
    private void bindImage(CircleOfFriendsEntity data, ImageView imgVideoCover) {
        Glide.with(activity)
                .load(data.getImgAddr())
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.bg_default_chat_img)
                .error(R.drawable.bg_default_chat_img)
                .into(imgVideoCover);
    }

    /**
     * With optFlag 1 the name falls back from member name to nickname, shop name, then merchant
     * name. With optFlag 2 it falls back from member name to nickname. Any other flag returns "",
     * so bindNickName sets nothing.
     */
    private String getDisplayName(CircleOfFriendsEntity data) {
        String nickName = "";
        int optFlag = data.getOptFlag();
        if (optFlag == 1) {
            nickName = data.getMemberName();
            if (TextUtils.isEmpty(nickName)) {
                nickName = data.getNickName();
                if (TextUtils.isEmpty(nickName)) {
                    nickName = data.getShopName();
                    if (TextUtils.isEmpty(nickName)) {
                        nickName = data.getMerchantName();
                    }
                }
            }
        } else if (optFlag == 2) {
            nickName = data.getMemberName();
            if (TextUtils.isEmpty(nickName)) {
                nickName = data.getNickName();
            }
        }
        return nickName;
    }

    /**
     * Handles the like and comment buttons of the popup for one post and row position captured
     * when the popup opened.
     */
    private class ActionClickListener implements View.OnClickListener {

        /**
         * Time of the last accepted like. It lives in this instance, and bindFooter creates a new
         * instance each time the popup is shown.
         */
        private long lastPraiseTime = 0;
        private int position;
        private CircleOfFriendsEntity entity;

        ActionClickListener(int position, CircleOfFriendsEntity entity) {
            this.position = position;
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            // The popup is closed before either action runs, so the comment input or like result
            // isn't covered by it.
            if (commentPopup != null && commentPopup.isShowing()) {
                commentPopup.dismiss();
            }

            if (v.getId() == R.id.rl_praise) {
                // Likes are debounced to 700 ms. Example: clicks at 0, 500 and 800 ms accept the
                // first, ignore the second (500 < 700) and accept the third (800 ≥ 700).
                if (System.currentTimeMillis() - lastPraiseTime >= 700) {
                    lastPraiseTime = System.currentTimeMillis();
                    actionListener.likeFeed(position, entity);
                }

            } else if (v.getId() == R.id.rl_comment) {
                // The comment button passes a PUBLIC-type CommentConfig for this post and row to
                // the presenter, which opens the comment input.
                CommentConfig commentConfig = new CommentConfig(position, -1, CommentConfig.Type.PUBLIC, null, entity);
                actionListener.openCommentInput(commentConfig);
            }
        }

    }

}
