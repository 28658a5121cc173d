/*
 * Binds a chat message sent by the current user into the views of a recycler row, choosing the
 * layout fields to fill from the message's content type. `bind` always tries the shared header
 * first (timestamp, send state, avatar) and then hands the row to one type-specific binder. Taps
 * and long presses on the bound views are forwarded to a `ChatContentListener`, which is read at
 * click time, so it may be set before or after binding. Video rows without a thumbnail path
 * trigger a download, and two shared collections link each thumbnail view to its latest entity and
 * stop duplicate downloads.
 */
package com.lj.im.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.lj.business.zhongkong.DateTimeUtils;
import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.common.util.Logger;
import com.lj.im.R;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.ChatContentEntity;
import com.lj.im.ui.entity.ChatContentState;
import com.lj.im.ui.entity.ChatContentType;
import com.lj.im.ui.entity.LocationMapEntity;
import com.lj.im.ui.entity.RedPacketContent;
import com.lj.im.ui.utils.ChatImageDownloader;
import com.lj.im.ui.utils.ChatUtils;
import com.lj.im.ui.utils.FileSizeUtil;
import com.lj.im.ui.utils.compressor.CompressorNameUtils;
import com.lj.im.ui.widget.autolink.AutoLinkTextView;
import com.lj.im.ui.widget.emojicon.EmojiconHandler;
import com.lj.im.ui.widget.voice.VoicePlayer;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class ChatContentBinder {
    private Context context;
    private WxContactInfo userInfo;
    private VoicePlayer voicePlayer;
    private ChatContentListener listener;
    /**
     * Maps each video thumbnail view to the entity it was most recently bound to, so a finished
     * download can tell whether its view has since been recycled for another message; the weak
     * keys let views that are no longer referenced elsewhere be collected.
     */
    private final Map<ImageView, ChatContentEntity> boundVideos = new WeakHashMap<ImageView, ChatContentEntity>();
    /**
     * Entities whose video download is in flight, compared by identity rather than equals, so two
     * distinct but equal entity objects each count on their own; `add` returning false is what
     * blocks a second download for the same object.
     */
    private final Set<ChatContentEntity> downloadingVideos =
            Collections.newSetFromMap(new IdentityHashMap<ChatContentEntity, Boolean>());

    /**
     * A null listener makes every click and long press do nothing apart from consuming the long
     * press; replacing it takes effect on the next gesture, even for rows already bound.
     */
    void setListener(ChatContentListener listener) {
        this.listener = listener;
    }

    ChatContentBinder(Context context, WxContactInfo userInfo, VoicePlayer voicePlayer) {
        this.context = context;
        this.userInfo = userInfo;
        this.voicePlayer = voicePlayer;
    }

    /**
     * A content type with no case in the switch gets only the header, since the switch has no
     * default branch.
     */
    void bind(ChatContentType contentType, BaseViewHolder recyclerHolder, ChatContentEntity entity) {
        // Any exception thrown while binding the header is discarded, so the type-specific binding
        // below still runs for the row.
        try {
            bindSendHeader(recyclerHolder, entity);
        } catch (Exception e) {

        }
        Logger.log("ChatContentSendHolder", "contentType 123---->" + contentType);
        Logger.log("ChatContentSendHolder", "item 124---->" + entity);
        switch (contentType) {
            case TEXT:
                bindText(recyclerHolder, entity);
                break;
            case IMG:
                bindImage(recyclerHolder, entity);
                break;
            case VOICE:
                bindVoice(recyclerHolder, entity);
                break;
            // A contact card reuses the personal-card view ids but fills them from the entity
            // itself: the share title as the name and the resources value as the avatar image; it
            // gets a long press but no tap handler.
            case WX_CARD:
                TextView cardName = (TextView) recyclerHolder.getView(R.id.tv_iccspc_name);
                cardName.setText(entity.getShareTitle());

                ImageView shareWxcardAvatar = (ImageView) recyclerHolder.getView(R.id.iv_iccspc_card_avatar);
                Glide.with(context).load(entity.getResources()).asBitmap()
                        .placeholder(R.drawable.bg_default_chat_img).error(R.drawable.bg_default_chat_img)
                        .centerCrop().into(shareWxcardAvatar);

                RelativeLayout shareWxcard = (RelativeLayout) recyclerHolder.getView(R.id.rlyt_iccspc_container);
                bindLongClick(shareWxcard, entity);
                break;
            // A mini-program card loads two images: the resources value into the logo view and the
            // share URL into the small icon view, with the share description as its text.
            case TINY_APP:
                TextView tinyAppName = (TextView) recyclerHolder.getView(R.id.tv_tiny_app_name);
                tinyAppName.setText(entity.getShareTitle());

                ImageView tinyAppAvatar = (ImageView) recyclerHolder.getView(R.id.ic_tiny_app_logo);
                Glide.with(context).load(entity.getResources()).asBitmap()
                        .placeholder(R.drawable.bg_default_chat_img).error(R.drawable.bg_default_chat_img)
                        .centerCrop().into(tinyAppAvatar);

                TextView tinyAppDec = (TextView) recyclerHolder.getView(R.id.tv_tiny_app_dec);
                tinyAppDec.setText(entity.getShareDes());

                ImageView tinyAppIcon = (ImageView) recyclerHolder.getView(R.id.iv_tiny_app);// 小程序 icon
                Glide.with(context).load(entity.getShareUrl()).asBitmap()
                        .placeholder(R.drawable.bg_default_chat_img).error(R.drawable.bg_default_chat_img)
                        .centerCrop().into(tinyAppIcon);

                RelativeLayout tinyApp = (RelativeLayout) recyclerHolder.getView(R.id.rlyt_iccspc_container);
                bindLongClick(tinyApp, entity);
                break;
            // The size text is set twice on purpose: first to the share description, then
            // overwritten with a size computed from the local file; if the computation throws, the
            // description stays visible.
            case FILE:
                TextView fileName = (TextView) recyclerHolder.getView(R.id.tv_file);
                fileName.setText(entity.getShareTitle());
                TextView fileSize = (TextView) recyclerHolder.getView(R.id.tv_file_size);
                try {
                    fileSize.setText(entity.getShareDes());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    String fileSizeAuto = FileSizeUtil.getAutoFileSize(entity.getResourceLocalPath());
                    Logger.log("ChatContentSendHolder", "fileSizeAuto  159---->" + fileSizeAuto);
                    fileSize.setText(fileSizeAuto);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                LinearLayout shareFile = (LinearLayout) recyclerHolder.getView(R.id.llyt_iccsl_container);
                bindLongClick(shareFile, entity);
                shareFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.log("ChatContentSendHolder", "item========158---->" + entity);
                        if (listener != null) {
                            Logger.log("ChatContentSendHolder", "item========158---->" + entity);
                            Logger.log("ChatContentSendHolder", "item========159---->" + entity.getResourceLocalPath());
                            listener.onFileClick(entity);
                        }
                    }
                });
                break;
            case VIDEO:
                bindVideo(recyclerHolder, entity);
                break;
            case IMAGE_EXPRESSION:
                bindExpression(recyclerHolder, entity);
                break;
            case LOCATION:
                bindLocation(recyclerHolder, entity);
                break;
            case SHARE:
                bindShare(recyclerHolder, entity);
                break;
            // Material and activity messages below share the same layout binder as plain shares.
            case MATERIAL:
                bindShare(recyclerHolder, entity);
                break;
            case PERSONAL_CARD:
                bindPersonalCard(recyclerHolder, entity);
                break;
            case COUPON:
                bindCoupon(recyclerHolder, entity);
                break;
            case RED_PACKET:
                bindRedPacket(recyclerHolder, entity);
                break;
            case ACTIVITY:
                bindShare(recyclerHolder, entity);
                break;
            case SYSTEM_MESSAGE:
                bindSystemMessage(recyclerHolder, entity);
                break;
        }
    }


    /**
     * Empty or null content shows a fixed fallback text instead of leaving the recycled view's
     * previous message.
     */
    private void bindSystemMessage(BaseViewHolder recyclerHolder, final ChatContentEntity entity) {
        TextView chatContentSendHeadTsTv = (TextView) recyclerHolder.getView(R.id.tv_chat_content_timestamp);// 时间戳

        TextView chatContentReceiveMsg = (TextView) recyclerHolder.getView(R.id.tv_iccrsm_system_msg);
        String content = entity.getContent();
        Log.e("imdebug", "content 172: " + content);
        if (!TextUtils.isEmpty(content)) {
            chatContentReceiveMsg.setText(content);
        } else {
            chatContentReceiveMsg.setText("来自系统的消息");
        }

    }

    /**
     * Non-empty text is converted to a spannable so emoji codes render as images; the warning hint
     * is set on every bind, visible only for the WARNING state, so a recycled row never keeps a
     * stale hint.
     */
    private void bindText(BaseViewHolder recyclerHolder, final ChatContentEntity entity) {
        AutoLinkTextView textMessage = (AutoLinkTextView) recyclerHolder.getView(R.id.tv_iccst_content); // 文字内容
        TextView warningHint = (TextView) recyclerHolder.getView(R.id.tv_iccst_warning_tip); // 文字告警提示
        String content = entity.getContent();
        if (!TextUtils.isEmpty(content)) {
            textMessage.setText(EmojiconHandler.toSpannable(context, content), TextView.BufferType.SPANNABLE);
        }
        bindLongClick(textMessage, entity);
        warningHint.setVisibility(
                entity.getChatContentState() == ChatContentState.WARNING ? View.VISIBLE : View.GONE);
    }

    private void bindVideo(BaseViewHolder recyclerHolder, final ChatContentEntity entity) {
        ImageView ivPhoto = (ImageView) recyclerHolder.getView(R.id.iv_iccsi_photo);// 缩略图
        TextView videoTime = (TextView) recyclerHolder.getView(R.id.tv_video_time);
        bindLongClick(ivPhoto, entity);

        bindVideoContent(entity, ivPhoto, videoTime);
    }

    /**
     * Chooses one of three paths: with no thumbnail path and no download running, it starts a
     * download; with no path while a download for this same entity is running, it loads nothing
     * now; with a path, it shows the duration and image at once. Resizing needs both limits
     * positive, so a 200 by 0 limit loads at natural size.
     */
    private void bindVideoContent(final ChatContentEntity entity, final ImageView ivPhoto, final TextView videoTime) {
        boolean isNeedResize = entity.getPicMaxWidth() > 0 && entity.getPicMaxHeight() > 0;
        // Recorded before the download starts, so a callback that arrives later always compares
        // against the newest binding of this view.
        boundVideos.put(ivPhoto, entity);

        String resourceLocalPath = entity.getResourceLocalPath();

        Logger.log("ChatContentSendHolder", "resourceLocalPath  291---->" + resourceLocalPath);

        Logger.log("ChatContentSendHolder", "getPicThumbPath  292---->" + entity.getPicThumbPath());

        // Short-circuit order matters: `add` runs only when the thumbnail path is empty, and it
        // marks the entity as downloading in the same step as the check.
        if (TextUtils.isEmpty(entity.getPicThumbPath()) && downloadingVideos.add(entity)) {
            final boolean finalIsNeedResize = isNeedResize;
            Logger.log("ChatContentSendHolder", "come   295---->" + entity.getResources());
            // 没有缩略图时先下载视频，再取缩略图与时长
            ChatImageDownloader.getInstance().download(entity.getResources(), ImUiManager.videoPath, new ChatImageDownloader.DownloadCallback() {
                @Override
                public void onFailure() {
                    // Removing the entity on failure lets a later bind of the same row start the
                    // download again.
                    downloadingVideos.remove(entity);
                    Logger.log("ChatContentSendHolder", "下载文件失败");
                }

                @Override
                public void onSuccess(String path) {
                    Logger.log("ChatContentSendHolder", "下载文件完成 302：" + path);
                    downloadingVideos.remove(entity);
                    // Identity comparison: if the view was rebound to another message while
                    // downloading, its image and duration text are left alone, but the entity is
                    // still updated below.
                    boolean stillBound = boundVideos.get(ivPhoto) == entity;

                    String resourceLocalPath = path;

                    if (stillBound) {
                        loadBitmap(finalIsNeedResize, resourceLocalPath, entity, ivPhoto);
                    }
                    // Storing the downloaded path makes later binds of this entity take the
                    // direct-display branch instead of downloading again.
                    entity.setPicThumbPath(path);
                    // The duration is read from the downloaded file at the given path and
                    // formatted for display.
                    String videoDuration = DateTimeUtils.formatDuration(ChatUtils.getVideoDuration(path));
                    if (stillBound) {
                        videoTime.setText(videoDuration);
                    }
                    // Runs after the path has been stored on the entity and whether or not the
                    // view is still bound, so the entity passed on already carries the downloaded
                    // path.
                    ChatUtils.sendChatMessage(entity);
                }

                @Override
                public void onProgress(int percent) {
                }
            });
        } else if (!TextUtils.isEmpty(entity.getPicThumbPath())) {
            // The duration is read again from the file on every bind of a video that already has a
            // path.
            videoTime.setText(DateTimeUtils.formatDuration(ChatUtils.getVideoDuration(entity.getPicThumbPath())));
            Logger.log("ChatContentSendHolder", "come   298---->");
            loadBitmap(isNeedResize, entity.getPicThumbPath(), entity, ivPhoto);
        }

        // The tap handler is attached on all three paths, including while a download is still
        // running.
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onVideoClick(entity);
                }
            }
        });
    }


    private void bindImage(BaseViewHolder recyclerHolder, final ChatContentEntity entity) {
        TextView ivPhotoProgress = (TextView) recyclerHolder.getView(R.id.iv_iccsi_photo_progress); // 图片加载进度
        ImageView ivPhoto = (ImageView) recyclerHolder.getView(R.id.iv_iccsi_photo); // 图片缩略图

        bindLongClick(ivPhoto, entity);
        bindImageContent(entity, ivPhoto);
    }

    /**
     * The path comes from `getSendImagePath`, and its GIF check picks the animated or static
     * loader; both loaders follow the same rule of resizing only when both size limits are
     * positive.
     */
    private void bindImageContent(final ChatContentEntity entity, ImageView ivPhoto) {
        String lastPath = ChatUtils.getSendImagePath(entity);
        boolean isGifImage = CompressorNameUtils.isGif(lastPath);
        boolean isNeedResize = entity.getPicMaxWidth() > 0 && entity.getPicMaxHeight() > 0;
        if (isGifImage) {
            loadGif(isNeedResize, lastPath, entity, ivPhoto);
        } else {
            loadBitmap(isNeedResize, lastPath, entity, ivPhoto);
        }
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImageClick(entity);
                }
            }
        });
    }

    private void bindVoice(BaseViewHolder recyclerHolder, final ChatContentEntity entity) {
        RelativeLayout rlytVoiceContainer = (RelativeLayout) recyclerHolder.getView(R.id.rlyt_iccsv_voice_container); // 语音容器
        final ImageView ivVoice = (ImageView) recyclerHolder.getView(R.id.iv_iccsv_voice); // 语音
        TextView tvVoiceLength = (TextView) recyclerHolder.getView(R.id.tv_iccsv_voice_length); // 语音时长

        // The length is shown with a trailing double-quote mark, so a value of 5 displays as 5".
        tvVoiceLength.setText(entity.getVoiceTimeLength() + "\"");
        bindVoiceLayout(entity, rlytVoiceContainer, ivVoice);
        bindLongClick(rlytVoiceContainer, entity);
    }

    /**
     * The container's layout params must be `LinearLayout.LayoutParams`, meaning its parent is a
     * LinearLayout, or the cast throws. The width is recomputed from the voice length on each
     * bind, so a recycled bubble never keeps the width of an earlier message.
     */
    private void bindVoiceLayout(final ChatContentEntity entity, RelativeLayout rlytVoiceContainer, final ImageView ivVoice) {

        // 根据语音时长计算气泡宽度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlytVoiceContainer.getLayoutParams();
        layoutParams.width = ChatUtils.getBubbleWidth(context, entity.getVoiceTimeLength());
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        rlytVoiceContainer.setLayoutParams(layoutParams);

        rlytVoiceContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon view is passed with the entity so the player can act on the very view
                // that was tapped.
                voicePlayer.play(entity, ivVoice);
            }
        });
    }

    /**
     * An empty title falls back to a string resource, but an empty description leaves whatever
     * text the view already had; the icon always loads from the entity's resources value, and the
     * warning hint follows the WARNING state.
     */
    private void bindShare(BaseViewHolder recyclerHolder, final ChatContentEntity entity) {
        LinearLayout shareContainer = (LinearLayout) recyclerHolder.getView(R.id.llyt_iccss_container); // 图文分享容器
        TextView shareWarningHint = (TextView) recyclerHolder.getView(R.id.tv_iccss_warning_tip); // 图文分享告警提示
        TextView shareTitle = (TextView) recyclerHolder.getView(R.id.tv_iccss_title); // 图文分享标题
        TextView shareDesc = (TextView) recyclerHolder.getView(R.id.tv_iccss_desc); // 图文分享描述
        ImageView shareIcon = (ImageView) recyclerHolder.getView(R.id.iv_iccss_icon); // 图文分享图标
        bindItemClick(entity, shareContainer);
        String stitle = entity.getShareTitle();
        if (!TextUtils.isEmpty(stitle)) {
            shareTitle.setText(stitle);
        } else {
            shareTitle.setText(context.getText(R.string.share_title));
        }


        String sdesc = entity.getShareDes();
        if (!TextUtils.isEmpty(sdesc)) {
            shareDesc.setText(sdesc);
        }
        Glide.with(context).load(entity.getResources()).asBitmap()
                .placeholder(R.drawable.bg_default_chat_img).error(R.drawable.bg_default_chat_img)
                .centerCrop().into(shareIcon);
        bindLongClick(shareContainer, entity);
        shareWarningHint.setVisibility(
                entity.getChatContentState() == ChatContentState.WARNING ? View.VISIBLE : View.GONE);
    }

    /**
     * Same pattern as the share binder, with a coupon string as the empty-title fallback and a
     * coupon drawable as placeholder and error image; there is no warning hint here.
     */
    private void bindCoupon(BaseViewHolder recyclerHolder, final ChatContentEntity entity) {
        RelativeLayout shareCoupon = (RelativeLayout) recyclerHolder.getView(R.id.rlyt_iccsc_container); // 优惠券容器
        TextView shareCouponTitle = (TextView) recyclerHolder.getView(R.id.tv_iccsc_coupon_title); // 优惠券标题
        TextView shareCouponDesc = (TextView) recyclerHolder.getView(R.id.tv_iccsc_coupon_desc); // 优惠券描述
        ImageView shareCouponIcon = (ImageView) recyclerHolder.getView(R.id.iv_iccsc_icon); // 优惠券图标
        bindItemClick(entity, shareCoupon);

        String stitle = entity.getShareTitle();
        if (!TextUtils.isEmpty(stitle)) {
            shareCouponTitle.setText(stitle);
        } else {
            shareCouponTitle.setText(context.getText(R.string.coupon_title));
        }
        String sdesc = entity.getShareDes();
        if (!TextUtils.isEmpty(sdesc)) {
            shareCouponDesc.setText(sdesc);
        }
        Glide.with(context).load(entity.getResources()).asBitmap()
                .placeholder(R.drawable.ic_coupon).error(R.drawable.ic_coupon)
                .centerCrop().into(shareCouponIcon);
        bindLongClick(shareCoupon, entity);
    }

    /**
     * Name and info come from the entity when present, but the avatar always comes from the
     * current user info through `resolveUrl`, never from the entity.
     */
    private void bindPersonalCard(BaseViewHolder recyclerHolder, final ChatContentEntity entity) {
        RelativeLayout shareCard = (RelativeLayout) recyclerHolder.getView(R.id.rlyt_iccspc_container); // 名片容器
        TextView shareCardName = (TextView) recyclerHolder.getView(R.id.tv_iccspc_name); // 名片名字
        TextView shareCardInfo = (TextView) recyclerHolder.getView(R.id.tv_iccspc_info); // 名片信息
        ImageView shareCardAvatar = (ImageView) recyclerHolder.getView(R.id.iv_iccspc_card_avatar); // 名片头像
        bindItemClick(entity, shareCard);
        // [0] 设置名片名字
        String scardName = entity.getShareTitle();
        // An empty title falls back to the guide's name from the current user info.
        if (!TextUtils.isEmpty(scardName)) {
            shareCardName.setText(scardName);
        } else {
            shareCardName.setText(ImUiManager.getUserInfo().getMemberNameGuid());
        }
        // [1] 设置名片信息
        String scardInfo = entity.getShareDes();
        if (!TextUtils.isEmpty(scardInfo)) {
            shareCardInfo.setText(scardInfo);
        } else {
            // The fallback fills the share_personal_card_info format from the current user info,
            // in this order: mobile first, then shop name.
            shareCardInfo.setText(String.format(context.getString(R.string.share_personal_card_info), ImUiManager.getUserInfo().getMobile(), ImUiManager.getUserInfo().getShopName()));
        }
        // [2] 设置名片头像
        String scardAvatar = ImUiManager.resolveUrl(ImUiManager.getUserInfo().getHeadAddress());
        Glide.with(context).load(scardAvatar).asBitmap()
                .placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar)
                .centerCrop().into(shareCardAvatar);

        bindLongClick(shareCard, entity);
    }

    /**
     * Taps on share, coupon and personal-card rows all report through `onCardClick`, so the
     * listener has to tell them apart by the entity.
     */
    private void bindItemClick(final ChatContentEntity entity, View recyclerHolder) {
        recyclerHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCardClick(entity);
                }

            }
        });
    }

    private void bindExpression(BaseViewHolder recyclerHolder, final ChatContentEntity entity) {
        ImageView ivPhoto = (ImageView) recyclerHolder.getView(R.id.iv_iccse_photo); // 图片内容
        bindLongClick(ivPhoto, entity);
        bindPhotoImage(entity, ivPhoto);
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImageClick(entity);
                }
            }
        });
    }

    /**
     * If the content cannot be parsed into a location, the title, address and map image are not
     * touched, yet the long press and tap handlers are still attached.
     */
    private void bindLocation(BaseViewHolder recyclerHolder, final ChatContentEntity entity) {
        LinearLayout ll_iccsl_container = (LinearLayout) recyclerHolder.getView(R.id.llyt_iccsl_container); // 地图容器
        TextView tvPoiName = (TextView) recyclerHolder.getView(R.id.tv_iccsl_title); // 地图标题
        TextView tvLocation = (TextView) recyclerHolder.getView(R.id.tv_iccsl_detail); // 地图地址
        ImageView ivMap = (ImageView) recyclerHolder.getView(R.id.iv_iccsl_location); // 地图图标

        // [1] 数据转换
        LocationMapEntity mapEntity = ChatUtils.parseLocationMap(entity.getContent());
        if (mapEntity != null) {
            String poiName = mapEntity.getPoiname();
            String location = mapEntity.getLabel();
            // Empty or null names become empty strings so the row clears any text left from a
            // recycled message.
            poiName = TextUtils.isEmpty(poiName) ? "" : poiName;
            location = TextUtils.isEmpty(location) ? "" : location;
            // [2] 设置地址名字与地址详细
            tvPoiName.setText(poiName);
            tvLocation.setText(location);
            // [3] 加载地图静图
            loadMapImage(ivMap, mapEntity);
        }

        bindLongClick(ll_iccsl_container, entity);
        bindLayoutClick(entity, ll_iccsl_container);
    }

    private void bindLayoutClick(final ChatContentEntity entity, LinearLayout llIcclTextContainer) {
        llIcclTextContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLayoutClick(entity);
                }
            }
        });
    }

    /**
     * The static map image is built from the location's latitude, longitude and scale, then loaded
     * center-cropped with the default chat placeholder.
     */
    private void loadMapImage(ImageView ivMap, LocationMapEntity mapEntity) {
        Uri uri = ChatUtils.buildStaticMapUri(mapEntity.getLat(), mapEntity.getLng(), mapEntity.getScale());
        Glide.with(context).load(uri).asBitmap()
                .placeholder(R.drawable.bg_default_chat_img).error(R.drawable.bg_default_chat_img)
                .centerCrop().into(ivMap);
    }

    /**
     * Same GIF or bitmap choice as `bindImageContent` but without a tap handler, because
     * `bindExpression` attaches its own.
     */
    private void bindPhotoImage(final ChatContentEntity entity, ImageView ivPhoto) {
        String lastPath = ChatUtils.getSendImagePath(entity);
        boolean isGifImage = CompressorNameUtils.isGif(lastPath);
        boolean isNeedResize = entity.getPicMaxWidth() > 0 && entity.getPicMaxHeight() > 0;
        if (isGifImage) {
            loadGif(isNeedResize, lastPath, entity, ivPhoto);
        } else {
            loadBitmap(isNeedResize, lastPath, entity, ivPhoto);
        }
    }

    /**
     * Non-empty content must be JSON that Gson can map to `RedPacketContent`, or `fromJson` throws
     * out of `bind`. The amount is divided by 100 and shown with two decimals, so 1234 displays as
     * ￥12.34 and 5 as ￥0.05.
     */
    private void bindRedPacket(BaseViewHolder recyclerHolder, final ChatContentEntity entity) {
        RelativeLayout redPacket = (RelativeLayout) recyclerHolder.getView(R.id.llyt_iccsre_container); // 红包
        TextView redPacketTitle = (TextView) recyclerHolder.getView(R.id.tv_iccsre_red_message); // 红包标题
        TextView redPacketPrice = (TextView) recyclerHolder.getView(R.id.tv_iccsre_red_price); // 红包价格
        String content = entity.getContent();
        if (!TextUtils.isEmpty(content)) {
            RedPacketContent redPacketContent = new Gson().fromJson(content, RedPacketContent.class);
            redPacketTitle.setText(redPacketContent.getDes());
            String price = new DecimalFormat("0.00").format(redPacketContent.getAmt() / 100.0);
            redPacketPrice.setText("￥" + price);
        }
        bindLongClick(redPacket, entity);
        redPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRedPacketClick(entity);
                }
            }
        });
    }

    /**
     * Send state goes first and the avatar second; both run inside the try in `bind`, so a failure
     * in the state binding also skips the avatar.
     */
    private void bindSendHeader(BaseViewHolder recyclerHolder, ChatContentEntity entity) {
        ImageView userAvatar = (ImageView) recyclerHolder.getView(R.id.iv_send_avatar); // 头像
        TextView chatContentSendHeadTsTv = (TextView) recyclerHolder.getView(R.id.tv_chat_content_timestamp); // 时间戳
        ImageView retryMessage = (ImageView) recyclerHolder.getView(R.id.iv_send_fail); // 错误点
        ProgressBar loadingMessage = (ProgressBar) recyclerHolder.getView(R.id.pb_send_loading); // 进度条
        bindSendState(entity, chatContentSendHeadTsTv, retryMessage, loadingMessage);
        bindAvatar(userAvatar, entity);
    }

    /**
     * SOURCE disk caching keeps the original GIF data, so frames decode from the full file; with
     * resizing, the size is capped at the entity's maximum width and height.
     */
    private void loadGif(boolean isNeedResize, String lastPath, ChatContentEntity entity, ImageView ivPhoto) {
        if (isNeedResize) {
            Glide.with(context).load(lastPath)
                    .asGif()
                    .override(entity.getPicMaxWidth(), entity.getPicMaxHeight())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .error(R.drawable.bg_default_chat_img)
                    .placeholder(R.drawable.bg_default_chat_img)
                    .into(ivPhoto);
        } else {
            Glide.with(context).load(lastPath)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .error(R.drawable.bg_default_chat_img)
                    .placeholder(R.drawable.bg_default_chat_img)
                    .into(ivPhoto);
        }
    }

    /**
     * RESULT disk caching stores the decoded, resized bitmap, and `fitCenter` keeps the aspect
     * ratio inside the view or the override bounds.
     */
    private void loadBitmap(boolean isNeedResize, String lastPath, ChatContentEntity entity, ImageView ivPhoto) {
        if (isNeedResize) {
            Glide.with(context).load(lastPath)
                    .asBitmap()
                    .override(entity.getPicMaxWidth(), entity.getPicMaxHeight())
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .skipMemoryCache(false)
                    .error(R.drawable.bg_default_chat_img)
                    .placeholder(R.drawable.bg_default_chat_img)
                    .fitCenter()
                    .into(ivPhoto);
        } else {
            Glide.with(context).load(lastPath)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .skipMemoryCache(false)
                    .error(R.drawable.bg_default_chat_img)
                    .placeholder(R.drawable.bg_default_chat_img)
                    .fitCenter()
                    .into(ivPhoto);
        }
    }

    /**
     * The timestamp view's visibility follows the entity flag, but its text changes only when the
     * stamp is non-empty. Of the states listed, only SENDING shows the spinner and only FAIL shows
     * the retry icon; WARNING, like any unlisted state, hides both.
     */
    private void bindSendState(ChatContentEntity entity, TextView chatContentSendHeadTsTv, ImageView retryMessage, ProgressBar loadingMessage) {
        chatContentSendHeadTsTv.setVisibility(entity.isShowTimeStamp() ? View.VISIBLE : View.GONE);
        // 显示时间戳
        String timeStamp = entity.getTimeStamp();
        if (!TextUtils.isEmpty(timeStamp)) {
            chatContentSendHeadTsTv.setText(timeStamp);
        }
        int loadingMessageVisibility = View.GONE;
        int retryMessageVisibility = View.GONE;

        // 设置状态
        switch (entity.getChatContentState()) {
            case SENDING:
                loadingMessageVisibility = View.VISIBLE;
                break;
            case WARNING:
                break;
            case FAIL:
                retryMessageVisibility = View.VISIBLE;
                break;
        }

        loadingMessage.setVisibility(loadingMessageVisibility);
        retryMessage.setVisibility(retryMessageVisibility);

        // Checked after the visibility is set, so this holds only in the FAIL state; in other
        // states the hidden icon keeps any earlier listener but cannot be tapped.
        if (retryMessage.getVisibility() == View.VISIBLE) {
            retryMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onResendClick(entity);
                    }
                }
            });
        }
    }

    /**
     * The avatar always shows the current user from `ImUiManager`, with ALL disk caching keeping
     * both the source and the resized result.
     */
    private void bindAvatar(ImageView userAvatar, final ChatContentEntity entity) {
        String url = ImUiManager.resolveUrl(ImUiManager.getUserInfo().getHeadAddress());
        Glide.with(context).load(url).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .into(userAvatar);
        userAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAvatarClick(entity);
                }
            }
        });
    }

    /**
     * Attached to the main view of nearly every message type.
     */
    private void bindLongClick(View view, final ChatContentEntity entity) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onMessageLongClick(entity);
                }
                // Returning true consumes the long press, so the view's click handler does not
                // fire when the finger lifts.
                return true;
            }
        });
    }

    /**
     * Each callback receives the entity captured when its view was last bound, not one looked up
     * when the gesture happens.
     */
    public interface ChatContentListener {

        void onResendClick(ChatContentEntity entity);

        void onMessageLongClick(ChatContentEntity entity);

        void onAvatarClick(ChatContentEntity entity);

        void onImageClick(ChatContentEntity entity);

        void onVideoClick(ChatContentEntity entity);

        void onCardClick(ChatContentEntity entity);

        void onLayoutClick(ChatContentEntity entity);

        void onFileClick(ChatContentEntity entity);

        void onRedPacketClick(ChatContentEntity entity);
    }
}
