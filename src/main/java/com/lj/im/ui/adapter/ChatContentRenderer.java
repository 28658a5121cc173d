/*
 * Binds chat message entities into recycled list rows held by a BaseViewHolder, picking a binding
 * routine by content type and forwarding taps and long presses to a ChatItemListener. bindContent
 * is the single entry point: it first reports a match with the focused entity, then most types
 * bind the shared header (timestamp and contact avatar) before their own views. Images, GIFs,
 * video posters, cards, shares and map snapshots load through Glide with one shared placeholder,
 * and in the unsized branches listeners hide the spinner, reveal a retry icon on failure and
 * report loads of entities with no local path. Voice rows share pendingVoiceEntity with their
 * click handlers, so a tap on an unread voice message is handed to onFileClick2 and the message
 * plays when its row is bound again. The listener is set separately and every callback checks it
 * for null, so a renderer without one still binds views but reports nothing.
 */
package com.lj.im.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.lj.business.zhongkong.DateTimeUtils;
import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.im.R;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.ChatContentEntity;
import com.lj.im.ui.entity.ChatContentType;
import com.lj.im.ui.entity.LocationMapEntity;
import com.lj.im.ui.entity.RedPacketContent;
import com.lj.im.ui.utils.ChatUtils;
import com.lj.im.ui.utils.FileSizeUtil;
import com.lj.im.ui.utils.compressor.CompressorNameUtils;
import com.lj.im.ui.widget.autolink.AutoLinkTextView;
import com.lj.im.ui.widget.emojicon.EmojiconHandler;
import com.lj.im.ui.widget.voice.VoicePlayer;

import java.text.DecimalFormat;

import org.json.JSONObject;

/**
 * Keeps per-conversation state across binds: the contact used for avatars, the player shared by
 * all voice rows, the focused message and at most one pending voice message. The adapter owns one
 * instance and calls bindContent for each row it binds.
 */
public class ChatContentRenderer {
    /**
     * May be null until setListener is called; each click handler and Glide callback checks it at
     * the moment it fires, not when the row is bound.
     */
    private ChatItemListener listener;
    /**
     * Every row that binds the common header takes its avatar from this contact's head address,
     * whatever the item's sender. It must be non-null before such a row is bound, because
     * loadAvatar dereferences it.
     */
    private WxContactInfo contactInfo;
    private Context context;
    /**
     * Stays set after it matches, so onEntityFocused fires again every time that message's row is
     * rebound until another entity or null is set.
     */
    private ChatContentEntity focusedEntity;
    /**
     * Shared by all voice rows; playVoice passes it the entity and the row's icon view, so
     * playback is tied to whichever view was bound last.
     */
    private VoicePlayer voicePlayer;
    // Unread voice message that is played once it is bound again after its download
    private ChatContentEntity pendingVoiceEntity;

    /**
     * Package-private, so only classes in this adapter package create renderers. The listener is
     * not a constructor argument and has to be supplied through setListener.
     */
    ChatContentRenderer(Context context, WxContactInfo info, VoicePlayer voicePlayer) {
        this.context = context;
        this.contactInfo = info;
        this.voicePlayer = voicePlayer;
    }

    /**
     * Passing null turns the focus check in bindContent off.
     */
    void setFocusedEntity(ChatContentEntity entity) {
        focusedEntity = entity;
    }

    /**
     * The content type decides which view ids are looked up, so the holder's layout must contain
     * the ids used by that type's branch. A type with no case in the switch leaves the row
     * unbound.
     */
    void bindContent(ChatContentType contentType, BaseViewHolder holder,
                     final ChatContentEntity item) {
        // The match is by message id, so a different object carrying the same id also counts. The
        // focused entity's id must be non-null, because equals is called on it.
        if (focusedEntity != null && focusedEntity.getMsgID().equals(item.getMsgID())) {
            if (listener != null)
                listener.onEntityFocused();
        }
        Logger.info("ChatContentReceive", "contentType 168---->" + contentType);
        Logger.info("ChatContentReceive", "item 169---->" + item);
        switch (contentType) {
            case TEXT:
                bindCommonHeader(holder, item);
                bindText(holder, item);
                break;
            case IMG:
                bindCommonHeader(holder, item);
                bindImage(holder, item);
                break;
            case VOICE:
                bindCommonHeader(holder, item);
                bindVoice(holder, item);
                break;
            // A contact card shows the share title as its name and loads the resources field as a
            // bitmap avatar. A tap on the container is reported through onCardClick2.
            case WX_CARD:
                bindCommonHeader(holder, item);
                TextView wxCardName = (TextView) holder.getView(R.id.tv_iccspc_name);
                wxCardName.setText(item.getShareTitle());

                ImageView wxCardAvatar = (ImageView) holder.getView(R.id.iv_iccspc_card_avatar);
                Glide.with(context).load(item.getResources()).asBitmap().placeholder(R.drawable.bg_default_chat_img).error(R.drawable.bg_default_chat_img).centerCrop().into(wxCardAvatar);

                RelativeLayout wxCardContainer = (RelativeLayout) holder.getView(R.id.rlyt_iccspc_container);
                bindLongClick(wxCardContainer, item);
                wxCardContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onCardClick2(item);
                    }
                });
                break;
            // A mini-program row loads its logo from the resources field and its large picture
            // from the share URL, both center-cropped. Only a long-press handler is attached here.
            case TINY_APP:
                bindCommonHeader(holder, item);
                TextView appName = (TextView) holder.getView(R.id.tv_tiny_app_name);
                appName.setText(item.getShareTitle());

                ImageView appIcon = (ImageView) holder.getView(R.id.ic_tiny_app_logo);
                Glide.with(context).load(item.getResources()).asBitmap().placeholder(R.drawable.bg_default_chat_img).error(R.drawable.bg_default_chat_img).centerCrop().into(appIcon);

                TextView tinyAppDec = (TextView) holder.getView(R.id.tv_tiny_app_dec);
                tinyAppDec.setText(item.getShareDes());

                ImageView tinyAppImg = (ImageView) holder.getView(R.id.iv_tiny_app);
                Glide.with(context).load(item.getShareUrl()).asBitmap().placeholder(R.drawable.bg_default_chat_img).error(R.drawable.bg_default_chat_img).centerCrop().into(tinyAppImg);
                RelativeLayout appContainer = (RelativeLayout) holder.getView(R.id.rlyt_iccspc_container);
                bindLongClick(appContainer, item);
                break;
            case VIDEO:
                bindCommonHeader(holder, item);
                bindVideo(holder, item);

                break;
            case IMAGE_EXPRESSION:
                bindCommonHeader(holder, item);
                bindImageExpression(holder, item);
                break;
            case LOCATION:
                bindCommonHeader(holder, item);
                bindLocation(holder, item);
                break;
            // The file name comes from the share title and the size from the share description. A
            // tap on the container is reported through onFileOpen.
            case FILE:
                bindCommonHeader(holder, item);
                TextView sendFileName = (TextView) holder.getView(R.id.tv_file);
                TextView sendFileSize = (TextView) holder.getView(R.id.tv_file_size);
                try {

                    // The share description holds the file size as an integer byte count. A
                    // non-numeric value leaves the size text empty, and the name and click
                    // handlers are still bound.
                    String fileSize = FileSizeUtil.SizeEnum.formatAuto(Integer.parseInt(item.getShareDes()));

                    Logger.info("ChatContentReceive", "size 217---->" + fileSize);

                    sendFileSize.setText(fileSize);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    sendFileSize.setText("");
                }
                sendFileName.setText(item.getShareTitle());

                LinearLayout fileLayout = (LinearLayout) holder.getView(R.id.llyt_iccrl_container);

                bindLongClick(fileLayout, item);
                fileLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onFileOpen(item);
                    }
                });
                break;
            case SHARE:
                bindCommonHeader(holder, item);
                bindShare(holder, item);
                break;
            case RED_PACKET:
                bindCommonHeader(holder, item);
                bindRedPacket(holder, item);
                break;
            // System rows skip bindCommonHeader, so no avatar is loaded and no long-press handler
            // is attached. bindSystemMessage binds the timestamp itself.
            case SYSTEM_MESSAGE:
                Log.e("jdoe", "ssdsdsdsdsd ");
                bindSystemMessage(holder, item);
                break;
        }
    }

    /**
     * Emoji codes in the content are replaced through EmojiconHandler. The text is set as
     * SPANNABLE so the replaced spans and the auto-link handling stay attachable.
     */
    private void bindText(BaseViewHolder holder, final ChatContentEntity item) {
        AutoLinkTextView content = (AutoLinkTextView) holder.getView(R.id.tv_iccrt_content);

        if (!TextUtils.isEmpty(item.getContent())) {
            content.setText(EmojiconHandler.replaceEmojis(context, item.getContent()), TextView.BufferType.SPANNABLE);
        }
        bindLongClick(content, item);
    }

    /**
     * The spinner is shown and the retry icon hidden before the preview starts. This resets a
     * recycled row, because only the failure path of the preview load shows the icon again.
     */
    private void bindVideo(BaseViewHolder holder, final ChatContentEntity item) {
        ImageView photo = (ImageView) holder.getView(R.id.iv_iccri_photo);
        ImageView sendFail = (ImageView) holder.getView(R.id.iv_send_fail);
        TextView videoTime = (TextView) holder.getView(R.id.tv_video_time);
        ProgressBar loading = (ProgressBar) holder.getView(R.id.pb_send_loading);
        loading.setVisibility(View.VISIBLE);
        sendFail.setVisibility(View.GONE);
        bindLongClick(photo, item);
        Logger.info("ChatContentReceive", "item 263---->" + item);
        bindVideoPreview(item, photo, loading, sendFail, videoTime);
    }

    /**
     * Resets the spinner and retry icon the same way as a video row, then delegates suffix
     * detection, sizing and loading to bindImageContent.
     */
    private void bindImage(BaseViewHolder holder, final ChatContentEntity item) {
        ImageView photo = (ImageView) holder.getView(R.id.iv_iccri_photo);
        ImageView sendFail = (ImageView) holder.getView(R.id.iv_send_fail);
        ProgressBar loading = (ProgressBar) holder.getView(R.id.pb_send_loading);
        loading.setVisibility(View.VISIBLE);
        sendFail.setVisibility(View.GONE);
        bindLongClick(photo, item);
        Logger.info("ChatContentReceive", "item 261---->" + item);

        bindImageContent(item, photo, loading, sendFail);


    }

    /**
     * Sticker rows behave like image rows but use a separate photo view id, so their layout can
     * size the picture differently.
     */
    private void bindImageExpression(BaseViewHolder holder, final ChatContentEntity item) {
        ImageView iccreP = (ImageView) holder.getView(R.id.iv_iccre_photo);
        ImageView sendFailE = (ImageView) holder.getView(R.id.iv_send_fail);
        ProgressBar loadingE = (ProgressBar) holder.getView(R.id.pb_send_loading);
        loadingE.setVisibility(View.VISIBLE);
        sendFailE.setVisibility(View.GONE);
        bindLongClick(iccreP, item);

        bindImageContent(item, iccreP, loadingE, sendFailE);
    }

    /**
     * The retry icon appears only when no local file is recorded for the entity. A tap on it is
     * reported through onImageClick2. It is called only from the failure callbacks of the unsized
     * loaders.
     */
    private void bindResourceState(final ChatContentEntity entity, ImageView sendFail) {
        if (TextUtils.isEmpty(entity.getResourceLocalPath())) {
            sendFail.setVisibility(View.VISIBLE);
        } else {
            sendFail.setVisibility(View.GONE);
        }

        sendFail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onImageClick2(entity);
            }
        });
    }

    /**
     * The content is JSON with "duration" and "imgUrl" keys. The poster goes through
     * loadBitmapImage with hasSize false, so its listener hides the spinner and can show the retry
     * icon.
     */
    private void bindVideoPreview(final ChatContentEntity item, final ImageView photo, final ProgressBar loading,
                                  final ImageView sendFail,
                                  TextView videoTime) {
        try {
            loading.setVisibility(View.VISIBLE);
            String content = item.getContent();
            JSONObject jsonObject = new JSONObject(content);
            String duration = jsonObject.optString("duration");
            String imgUrl = jsonObject.optString("imgUrl");
            // The duration is stored in seconds and scaled to milliseconds for formatting, so "15"
            // becomes 15000. A missing duration gives "", and Long.parseLong throws on it. Invalid
            // JSON throws as well. Either way the catch below skips the preview load, hides the
            // spinner and clears the click listener.
            videoTime.setText(DateTimeUtils.formatDuration(Long.parseLong(duration) * 1000));

            Logger.info("ChatContentReceive", "加载常规图片 357:" + imgUrl);
            Logger.info("ChatContentReceive", "duration 409:" + duration);
            loadBitmapImage(false, imgUrl, item, photo, loading, sendFail);
            // The click listener is attached only after the duration parsed. A failed parse leaves
            // the row with no click handler at all.
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onVideoClick2(item);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            loading.setVisibility(View.GONE);
            photo.setOnClickListener(null);
        }
    }

    /**
     * The resulting chain is: pick a suffix, decide GIF or not, size the view, load with the
     * matching Glide request, then attach a click that opens only local files.
     */
    private void bindImageContent(final ChatContentEntity item, final ImageView imageView,
                                  final ProgressBar loading, final ImageView sendFail) {

        // The suffix is taken first from the receive path. If that is empty, the entity's own
        // suffix is used, and after that the suffix ChatUtils derives from the entity.
        String path = ChatUtils.getReceiveImagePath(item);

        String receiveSuffix = CompressorNameUtils.getSuffixFromPath(path);

        if (TextUtils.isEmpty(receiveSuffix)) {
            if (!TextUtils.isEmpty(item.getSuffix())) {
                receiveSuffix = item.getSuffix();
            } else {
                receiveSuffix = ChatUtils.getFileSuffix(item);
            }
        }

        boolean isGif = false;
        // The comparison ignores case, so a suffix of "GIF" also takes the animated path.
        if (!TextUtils.isEmpty(receiveSuffix) && receiveSuffix.equalsIgnoreCase("gif")) {
            isGif = true;
        }

        // Both dimensions must be positive. For example, width 200 with height 0 counts as
        // unsized, so the spinner stays visible and the view keeps its current layout size.
        boolean hasSize = item.getPicMaxWidth() > 0 && item.getPicMaxHeight() > 0;

        // With a known size the view is resized to those exact pixel values and the spinner is
        // hidden at once. The sized loader branches attach no listener, so on this path neither
        // the retry icon nor onImageLoaded can occur.
        if (hasSize) {
            loading.setVisibility(View.GONE);
            ViewGroup.LayoutParams l = imageView.getLayoutParams();

            l.width = item.getPicMaxWidth();
            l.height = item.getPicMaxHeight();
            imageView.setLayoutParams(l);

        } else {
            loading.setVisibility(View.VISIBLE);
        }

        if (isGif) {

            Logger.info("ChatContentReceive", "加载gif图片:" + path);

            loadGifImage(hasSize, path, item, imageView, loading, sendFail);
        } else {
            // A suffix outside the common image set goes to loadGenericImage, which leaves the
            // choice of decoder to Glide instead of forcing a bitmap.
            if (!CompressorNameUtils.isCommonImageSuffix(receiveSuffix)) {

                Logger.info("ChatContentReceive", "加载未知类型图片:" + path);

                loadGenericImage(hasSize, path, item, imageView, loading, sendFail);
            } else {

                Logger.info("ChatContentReceive", "加载常规图片:" + path);

                loadBitmapImage(hasSize, path, item, imageView, loading, sendFail);
            }
        }

        // Taps are reported only once a local path exists, so images that are still remote do not
        // respond to clicks.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !TextUtils.isEmpty(item.getResourceLocalPath()))
                    listener.onImageExpressionClick(item);
            }
        });


    }

    /**
     * DiskCacheStrategy.SOURCE caches the original downloaded bytes, so the animation frames can
     * be decoded again later. dontAnimate keeps the placeholder from cross-fading into the GIF.
     */
    private void loadGifImage(boolean hasSize, String path, final ChatContentEntity item, final ImageView imageView, final ProgressBar loading, final ImageView sendFail) {
        if (hasSize) {
            Glide.with(context)
                    .load(path)
                    .asGif()
                    .override(item.getPicMaxWidth(), item.getPicMaxHeight())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .skipMemoryCache(false)
                    .error(R.drawable.bg_default_chat_img)
                    .placeholder(R.drawable.bg_default_chat_img)
                    .dontAnimate()
                    .into(imageView);
        } else {
            Glide.with(context).load(path).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .skipMemoryCache(false)
                    .error(R.drawable.bg_default_chat_img)
                    .placeholder(R.drawable.bg_default_chat_img)
                    .dontAnimate()
                    .listener(new RequestListener<String, GifDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
                            loading.setVisibility(View.GONE);
                            bindResourceState(item, sendFail);
                            // Returning false lets Glide continue with its own handling and place
                            // the error drawable in the view.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target,
                                                       boolean isFromMemoryCache, boolean isFirstResource) {
                            loading.setVisibility(View.GONE);
                            // Only entities with no recorded local path are reported as loaded,
                            // and only when Glide produced a resource.
                            if (TextUtils.isEmpty(item.getResourceLocalPath())) {
                                if (listener != null && resource != null)
                                    listener.onImageLoaded(item);
                            }
                            return false;
                        }
                    }).into(imageView);
        }
    }

    /**
     * DiskCacheStrategy.RESULT caches the transformed, fitted bitmap rather than the source. The
     * sized branch also overrides the decode size to the entity's dimensions.
     */
    private void loadBitmapImage(boolean hasSize, String path, final ChatContentEntity item, final ImageView imageView, final ProgressBar loading, final ImageView sendFail) {
        if (hasSize) {
            Glide.with(context)
                    .load(path)
                    .asBitmap()
                    .override(item.getPicMaxWidth(), item.getPicMaxHeight())
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .skipMemoryCache(false)
                    .error(R.drawable.bg_default_chat_img)
                    .placeholder(R.drawable.bg_default_chat_img)
                    .fitCenter()
                    .into(imageView);
        } else {
            Glide.with(context).load(path).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .skipMemoryCache(false)
                    .error(R.drawable.bg_default_chat_img)
                    .placeholder(R.drawable.bg_default_chat_img)

                    .fitCenter().listener(new RequestListener<String, Bitmap>() {
                @Override
                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                    loading.setVisibility(View.GONE);
                    bindResourceState(item, sendFail);
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target,
                                               boolean isFromMemoryCache, boolean isFirstResource) {
                    loading.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(item.getResourceLocalPath())) {
                        if (listener != null && resource != null)
                            listener.onImageLoaded(item);
                    }
                    return false;
                }
            }).into(imageView);
        }
    }


    /**
     * No asBitmap or asGif call is made, so Glide chooses the decoder and the listener receives a
     * GlideDrawable. Its callbacks mirror the bitmap loader: hide the spinner, show retry on
     * failure, report a load when no local path exists.
     */
    private void loadGenericImage(boolean hasSize, String path, final ChatContentEntity item, final ImageView imageView, final ProgressBar loading, final ImageView sendFail) {
        if (hasSize) {
            Glide.with(context)
                    .load(path)
                    .override(item.getPicMaxWidth(), item.getPicMaxHeight())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .skipMemoryCache(false)
                    .error(R.drawable.bg_default_chat_img)
                    .placeholder(R.drawable.bg_default_chat_img)
                    .fitCenter()
                    .into(imageView);
        } else {
            Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .skipMemoryCache(false)
                    .error(R.drawable.bg_default_chat_img)
                    .placeholder(R.drawable.bg_default_chat_img)

                    .fitCenter().listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                           boolean isFirstResource) {
                    loading.setVisibility(View.GONE);
                    bindResourceState(item, sendFail);
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model,
                                               Target<GlideDrawable> target, boolean isFromMemoryCache,
                                               boolean isFirstResource) {
                    loading.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(item.getResourceLocalPath())) {
                        if (listener != null && resource != null)
                            listener.onImageLoaded(item);
                    }
                    return false;
                }
            }).into(imageView);
        }
    }


    /**
     * Each bind resizes the bubble, sets the click and long-press handlers, and may start a
     * deferred playback.
     */
    private void bindVoice(BaseViewHolder holder, final ChatContentEntity item) {
        RelativeLayout iccrvContainer = (RelativeLayout) holder.getView(R.id.rlyt_iccrv_voice_container);
        final ImageView iccrvImage = (ImageView) holder.getView(R.id.iv_iccrv_voice);
        TextView iccrvLength = (TextView) holder.getView(R.id.tv_iccrv_voice_length);
        ImageView iccrvUnReadCount = (ImageView) holder.getView(R.id.iv_iccrv_voice_unread);

        // The length label never goes below one second, so a stored length of 0 shows as 1".
        iccrvLength.setText(Math.max(item.getVoiceTimeLength(), 1) + "\"");
        int unReadCount = item.getUnReadCount();
        // The unread marker shows for any unread count above zero and is hidden otherwise, which
        // resets recycled rows.
        iccrvUnReadCount.setVisibility(unReadCount > 0 ? View.VISIBLE : View.GONE);
        bindVoiceLayout(item, iccrvContainer, iccrvImage);
        bindLongClick(iccrvContainer, item);
        Logger.info("ChatContent", "刷新adapter:" + item.getMsgID());
        // A deferred playback starts only when the pending entity is a voice message with this
        // row's id. The field is cleared before playing, so later rebinds of the same row do not
        // replay it.
        if (pendingVoiceEntity != null && ChatContentType.VOICE.isCurrentType(pendingVoiceEntity.getType()) && pendingVoiceEntity.getMsgID().equals(item.getMsgID())) {
            pendingVoiceEntity = null;
            Logger.info("ChatContentReceive", "播放延迟的录音:" + item.getMsgID());
            playVoice(item, iccrvImage);
        }
    }

    /**
     * The bubble width is computed by ChatUtils from the voice length, and the height wraps its
     * content. The cast requires the container's parent to be a RelativeLayout.
     */
    private void bindVoiceLayout(final ChatContentEntity item, RelativeLayout iccrvContainer, final ImageView iccrvImage) {
        RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) iccrvContainer.getLayoutParams();
        l.width = ChatUtils.getBubbleWidth(context, item.getVoiceTimeLength());
        l.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        iccrvContainer.setLayoutParams(l);

        iccrvContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A read message plays at once. An unread one is remembered as pending and handed
                // to onFileClick2, and playback then waits for the next bind of its row.
                int unReadCount = item.getUnReadCount();
                if (unReadCount == 0)
                    playVoice(item, iccrvImage);
                else {
                    setPendingVoiceEntity(item);
                    if (listener != null)
                        listener.onFileClick2(item);
                }
            }
        });
    }

    /**
     * Only one message can be pending, so tapping a second unread voice message before the first
     * is rebound replaces it.
     */
    private void setPendingVoiceEntity(ChatContentEntity item) {
        pendingVoiceEntity = item;
    }

    /**
     * A local file is needed to play. Without one, a toast is shown and onVoiceDownloadRequest is
     * called, but both are skipped when no listener is set.
     */
    private void playVoice(final ChatContentEntity item, final ImageView iccrvImage) {
        if (!TextUtils.isEmpty(item.getResourceLocalPath())) {
            voicePlayer.play(item, iccrvImage);
        } else {
            if (listener != null) {
                ToastUtil.showShortAppToast(context.getString(R.string.downloading_voice_tip));
                listener.onVoiceDownloadRequest(item);
            }
        }
    }


    /**
     * A tap on the container goes to onShareClick through bindViewClick. The icon loads from the
     * resources field, center-cropped.
     */
    private void bindShare(BaseViewHolder holder, final ChatContentEntity item) {
        LinearLayout llyt_item_iccrs_container = (LinearLayout) holder.getView(R.id.llyt_item_iccrs_container);
        TextView tv_item_iccrs_title = (TextView) holder.getView(R.id.tv_item_iccrs_title);
        TextView tv_iccrs_desc = (TextView) holder.getView(R.id.tv_iccrs_desc);
        ImageView iv_iccrs_icon = (ImageView) holder.getView(R.id.iv_iccrs_icon);

        bindViewClick(item, llyt_item_iccrs_container);

        tv_item_iccrs_title.setText(item.getShareTitle());
        tv_iccrs_desc.setText(item.getShareDes());

        Glide.with(context).load(item.getResources())
                .asBitmap()
                .placeholder(R.drawable.bg_default_chat_img)
                .error(R.drawable.bg_default_chat_img)
                .centerCrop()
                .into(iv_iccrs_icon);
        bindLongClick(llyt_item_iccrs_container, item);
    }
    /**
     * Empty content falls back to a fixed label, so a system row never shows blank text. The
     * timestamp is bound here because system rows skip the common header.
     */
    private void bindSystemMessage(BaseViewHolder holder, ChatContentEntity item) {
        TextView tv_chat_content_timestamp = (TextView) holder.getView(R.id.tv_chat_content_timestamp);
        TextView tv_iccrsm_system_msg = (TextView) holder.getView(R.id.tv_iccrsm_system_msg);
        String content = item.getContent();
        Log.e("jdoe", "content 562: " + content);
        if (!TextUtils.isEmpty(content)) {
            tv_iccrsm_system_msg.setText(content);
        } else {
            tv_iccrsm_system_msg.setText("来自系统的消息");
        }
        bindTimestamp(item, tv_chat_content_timestamp);
    }

    /**
     * When parseLocationMap returns null, the title, detail and map image are left as they are,
     * while the long-press and click handlers are still attached.
     */
    private void bindLocation(BaseViewHolder holder, final ChatContentEntity item) {
        LinearLayout iccrlContainer = (LinearLayout) holder.getView(R.id.llyt_iccrl_container);
        TextView iccrlTitle = (TextView) holder.getView(R.id.tv_iccrl_title);
        TextView iccrlDetail = (TextView) holder.getView(R.id.tv_iccrl_detail);
        ImageView iccrlLocation = (ImageView) holder.getView(R.id.iv_iccrl_location);

        LocationMapEntity locationMap = ChatUtils.parseLocationMap(item.getContent());

        if (locationMap != null) {
            String poiName = locationMap.getPoiname();
            String detail = locationMap.getLabel();

            // Missing names become empty strings, so setText clears any text left over in a
            // recycled row.
            if (TextUtils.isEmpty(poiName))
                poiName = "";
            if (TextUtils.isEmpty(detail))
                detail = "";
            iccrlTitle.setText(poiName);
            iccrlDetail.setText(detail);

            loadLocationMap(iccrlLocation, locationMap);
        }

        bindLongClick(iccrlContainer, item);
        bindLinearClick(item, iccrlContainer);

    }

    /**
     * The map image is a static map URI built from the latitude, longitude and scale of the parsed
     * entity, center-cropped into the view.
     */
    private void loadLocationMap(ImageView iccrlLocation, LocationMapEntity lme) {

        Uri uri = ChatUtils.buildStaticMapUri(lme.getLat(), lme.getLng(), lme.getScale());

        Glide.with(context).load(uri)
                .asBitmap()
                .placeholder(R.drawable.bg_default_chat_img)
                .error(R.drawable.bg_default_chat_img)
                .centerCrop()
                .into(iccrlLocation);
    }

    /**
     * The content is JSON parsed by Gson into RedPacketContent. The amount is in hundredths of a
     * yuan, so the status labels divide it by 100.
     */
    private void bindRedPacket(BaseViewHolder holder, final ChatContentEntity item) {
        RelativeLayout iccrreContainer = (RelativeLayout) holder.getView(R.id.llyt_iccrre_container);
        TextView iccrreRedMessage = (TextView) holder.getView(R.id.tv_iccrre_red_message);
        TextView iccrreRedPrice = (TextView) holder.getView(R.id.tv_iccrre_red_price);
        String content = item.getContent();
        if (!TextUtils.isEmpty(content)) {
            RedPacketContent redPacketContent = new Gson().fromJson(content, RedPacketContent.class);

            String amountDesc = "￥" + new DecimalFormat("0.00").format(redPacketContent.getAmt() / 100.0);

            String status = redPacketContent.getStatus();

            Logger.info("ChatContentReceive", "status  823----->" + status);
            // Status "2" shows a fixed label, and "4" and "5" show labels followed by the total.
            // Any other status leaves the price text unchanged.
            if ("2".equals(status)) {
                iccrreRedPrice.setText("领取红包");
            } else if ("4".equals(status)) {
                String amt = "";
                try {
                    // Float division prints the total without fixed decimals, so an amount of 1200
                    // reads "12.0" and 1234 reads "12.34".
                    amt = "(共¥：" + redPacketContent.getAmt() / (100f) + ")";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                iccrreRedPrice.setText("已领取" + amt);
            } else if ("5".equals(status)) {
                String amt = "";
                try {
                    amt = "(共¥：" + redPacketContent.getAmt() / (100f) + ")";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                iccrreRedPrice.setText("已过期" + amt);
            }
            iccrreRedMessage.setText(redPacketContent.getDes());
        }

        bindLongClick(iccrreContainer, item);
        iccrreContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onRedPacketClick2(item);
            }
        });
    }

    /**
     * Shared by every type except system messages: it binds the timestamp and the contact avatar,
     * which is also a click target.
     */
    private void bindCommonHeader(BaseViewHolder holder, ChatContentEntity item) {
        ImageView avatar = (ImageView) holder.getView(R.id.iv_send_avatar);
        TextView time = (TextView) holder.getView(R.id.tv_chat_content_timestamp);
        bindTimestamp(item, time);
        loadAvatar(item, avatar);
    }

    /**
     * Location rows use this to report taps as onLinkClick.
     */
    private void bindLinearClick(final ChatContentEntity item, LinearLayout container) {
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onLinkClick(item);
            }
        });
    }

    /**
     * Share rows use this to report taps as onShareClick.
     */
    private void bindViewClick(final ChatContentEntity item, View container) {
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onShareClick(item);
            }
        });
    }

    /**
     * The text is set even when the label is hidden, so a later bind only needs to flip
     * visibility.
     */
    private void bindTimestamp(ChatContentEntity item, TextView time) {
        time.setVisibility(item.isShowTimeStamp() ? View.VISIBLE : View.GONE);
        time.setText(item.getTimeStamp());
    }

    /**
     * DiskCacheStrategy.ALL caches both the source and the transformed avatar. The tap reports the
     * item's own account number, not the contact's.
     */
    private void loadAvatar(final ChatContentEntity item, ImageView avatar) {
        Glide.with(context)
                .load(ImUiManager.resolveUrl(contactInfo.getHeadAddress()))
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .into(avatar);
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onAvatarClick(item.getNoWx());
            }
        });
    }

    /**
     * Attached to the main view of every type except system messages, so a long press anywhere on
     * a message reaches onLongPress.
     */
    private void bindLongClick(View view, final ChatContentEntity item) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null)
                    listener.onLongPress(item);
                // The long press is consumed, so the view's click listener does not fire when the
                // finger is released.
                return true;
            }
        });
    }

    /**
     * Can be called at any time, since handlers read the field when they fire. Rows that are
     * already bound start reporting to the new listener.
     */
    void setListener(ChatItemListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks fire on the main thread, from view click handlers, Glide request callbacks, or
     * during bindContent itself in the case of onEntityFocused.
     */
    public interface ChatItemListener {

        void onAvatarClick(String wxNo);

        void onImageExpressionClick(ChatContentEntity item);

        void onEntityFocused();

        void onLongPress(ChatContentEntity item);

        void onImageLoaded(ChatContentEntity item);

        void onLinkClick(ChatContentEntity item);

        void onShareClick(ChatContentEntity item);

        void onVoiceDownloadRequest(ChatContentEntity item);

        /**
         * Called when the retry icon shown after a failed unsized load is tapped.
         */
        void onImageClick2(ChatContentEntity item);

        void onFileOpen(ChatContentEntity item);
        void onVideoClick2(ChatContentEntity item);

        void onCardClick2(ChatContentEntity item);
        void onRedPacketClick2(ChatContentEntity item);
        /**
         * Called when an unread voice bubble is tapped, right after that message is stored as
         * pending playback.
         */
        void onFileClick2(ChatContentEntity item);

    }
}
