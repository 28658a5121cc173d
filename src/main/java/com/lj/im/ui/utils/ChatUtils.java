/*
 * Helpers for the chat UI: they decide whether a chat screen is open, post or clear notifications
 * for received messages, and build outgoing text, share, coupon and image entities for one or many
 * contacts. Outgoing messages follow one order: fillChatContentBase stamps a new entity,
 * saveChatContentAndSession stores it on an RxJava io thread, and sendChatContent runs on the
 * Android main thread after a 200 ms delay. Received messages with a resource go through
 * downloadResourceIfNeeded, then saveChatContentAsync, which fills in the image display size or
 * voice length before saving. Other helpers resolve image paths, file suffixes, preview text and
 * server or map URLs.
 */
package com.lj.im.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lj.business.zhongkong.dto.chat.ChatInfoRequest;
import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.business.zhongkong.netty.NettyManager;
import com.lj.business.zhongkong.netty.util.MessageIdGenerator;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.Logger;
import com.lj.im.R;
import com.lj.im.api.ChatApi;
import com.lj.im.caller.EmptyResultCallback;
import com.lj.im.caller.ImCaller;
import com.lj.im.dispatch.SessionDispatcher;
import com.lj.im.greendao.manager.ChatContactDaoManager;
import com.lj.im.greendao.manager.ChatContentDaoManager;
import com.lj.im.greendao.manager.ChatSessionDaoManager;
import com.lj.im.greendao.manager.ExpressionDaoManager;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.ChatContentEntity;
import com.lj.im.ui.entity.ChatContentState;
import com.lj.im.ui.entity.ChatContentType;
import com.lj.im.ui.entity.ChatDirect;
import com.lj.im.ui.entity.ChatImagePreviewEntity;
import com.lj.im.ui.entity.ExpressionEntity;
import com.lj.im.ui.entity.ImCouponInfo;
import com.lj.im.ui.entity.ImageContent;
import com.lj.im.ui.entity.LocationMapEntity;
import com.lj.im.ui.entity.ShareEntity;
import com.lj.im.ui.entity.VoiceContent;
import com.lj.im.ui.manager.ChatContentManager;
import com.lj.im.ui.utils.compressor.CompressorNameUtils;
import com.lj.im.ui.utils.compressor.ImageCompressor;
import com.lj.im.ui.utils.compressor.strategy.Strategy;
import com.lj.im.ui.view.ChatContentActivity;
import com.lj.im.ui.view.ChatMainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import okhttp3.Call;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 聊天内容工具类
 */

public class ChatUtils {

    /**
     * 是否是当前聊天界面
     */
    public static boolean isChatActivityWith(String noWx) {
        // Returns true only when noWx is non-empty, a ChatContentActivity is tracked as alive, and
        // that screen reports the same non-empty noWx. An empty or null argument, a closed screen
        // or a screen for another contact all give false.
        if (!TextUtils.isEmpty(noWx) && isChatActivityShowing()) {
            // The activity is fetched only after isChatActivityShowing reported it alive, so the
            // comparison is with the contact of the screen that is currently tracked.
            String currentNoWx = ActivityTracker.getActivity(ChatContentActivity.class).getNoWx();
            if (!TextUtils.isEmpty(currentNoWx) && noWx.equals(currentNoWx)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否显示着聊天界面
     */
    public static boolean isChatActivityShowing() {
        // This liveness check, with isChatMainActivityShowing below, decides whether a
        // notification is posted or cleared and whether an outgoing entity is also pushed to the
        // open chat screen.
        return ActivityTracker.isActivityAlive(ChatContentActivity.class);
    }

    public static boolean isChatMainActivityShowing() {
        return ActivityTracker.isActivityAlive(ChatMainActivity.class);
    }

    /**
     * Posts a notification only for a received message, with a non-null appContext, and only when
     * neither chat screen is alive or the app is in the background. For example, a message
     * received while ChatContentActivity is open and the app is in the foreground posts nothing.
     * The entity must be non-null because its direction is read before anything else.
     */
    public static void showNotification(final ChatContentEntity entity, final Context appContext) {
        if (appContext != null
                && entity.getChatDirect() == ChatDirect.RECEIVE
                && ((!isChatMainActivityShowing() && !isChatActivityShowing()) || !ImUiManager.isAppForeground())) {
            // The contact lookup and display-name step run on the io scheduler. The title then
            // reaches the main thread, where the unread count is queried and the notification is
            // shown.
            Observable.just(entity.getNoWx()).map(new Function<String, WxContactInfo>() {
                @Override
                public WxContactInfo apply(String noWx) {
                    return ChatContactDaoManager.queryWxContactInfo(noWx);
                }
            }).map(new Function<WxContactInfo, String>() {
                @Override
                public String apply(WxContactInfo wxContactInfo) {
                    return ContactNameUtils.getDisplayName(wxContactInfo);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(final String title) {
                    ImCaller.queryUnreadCount(new EmptyResultCallback() {
                        @Override
                        public void onResult(int num) {
                            // The notification body is the same one-line preview that
                            // getContentPreview builds for the session list, so a picture shows as
                            // its bracketed placeholder rather than as a path.
                            String content = getContentPreview(entity);

                            // When the chat screen for this same contact is open but the app is in
                            // the background, the count is taken from ChatStateUtils.unreadCount
                            // rather than from the value returned by the query. In every other
                            // case the queried number is used.
                            num = isChatActivityWith(entity.getNoWx()) && !ImUiManager.isAppForeground() ? ChatStateUtils.unreadCount : num;
                            Logger.info("ChatUtils", "显示通知栏消息 title:" + title + "           content:" + content + "        count:" + num);
                            ChatStateUtils.showNotification(ImUiManager.getContext(), title, content, num, entity.getNoWx());

                        }
                    });
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    // A failure in the lookup or name steps, including a null result that RxJava's
                    // map does not accept, only prints the stack trace, and no notification is
                    // shown.
                    throwable.printStackTrace();
                }
            });
        }
    }

    /**
     * 有新聊天消息的广播，只发给本应用
     */
    public static final String ACTION_NEW_MESSAGE = "com.lj.im.action.NEW_MESSAGE";

    public static void sendMessageBroadcast(Context context) {
        if (context != null) {
            // setPackage limits delivery to receivers in this app's own package. With a null
            // context no broadcast is sent.
            context.sendBroadcast(new Intent(ACTION_NEW_MESSAGE).setPackage(context.getPackageName()));
        }
    }

    public static void cancelNotification(Context appContext) {
        // Session notifications are cleared only when neither chat screen is alive. appContext is
        // only checked for null and is not otherwise used.
        if (appContext != null && !isChatMainActivityShowing() && !isChatActivityShowing()) {
            //清除通知栏显示
            SessionDispatcher.clearSession();
        }
    }

    /**
     * Copies the fields that travel to the server into a ChatInfoRequest. Local-only state is not
     * copied: the resource local path, thumbnail path, display width and height, voice length,
     * suffix, sending state and direction.
     */
    private static ChatInfoRequest toChatInfoRequest(ChatContentEntity chatContentEntity) {
        ChatInfoRequest chatInfoRequest = new ChatInfoRequest();
        chatInfoRequest.setMsgID(chatContentEntity.getMsgID());
        chatInfoRequest.setMemberNoGm(chatContentEntity.getMemberNoGm());
        chatInfoRequest.setNoWxGm(chatContentEntity.getNoWxGm());
        chatInfoRequest.setNoWx(chatContentEntity.getNoWx());
        chatInfoRequest.setAlias(chatContentEntity.getAlias());
        chatInfoRequest.setMemberNo(chatContentEntity.getMemberNo());
        chatInfoRequest.setType(chatContentEntity.getType());
        chatInfoRequest.setSenderFlag(chatContentEntity.getSenderFlag());
        chatInfoRequest.setContent(chatContentEntity.getContent());
        chatInfoRequest.setShareTitle(chatContentEntity.getShareTitle());
        chatInfoRequest.setShareDes(chatContentEntity.getShareDes());
        chatInfoRequest.setShareUrl(chatContentEntity.getShareUrl());
        chatInfoRequest.setCreateTime(chatContentEntity.getCreateTime());
        chatInfoRequest.setResources(chatContentEntity.getResources());
        return chatInfoRequest;
    }

    /**
     * 获取视频第一帧
     *
     * @param filePath 视频文件本地路径
     */
    public static Bitmap getVideoFrame(String filePath) {
        // getFrameAtTime with no argument lets the retriever choose a representative frame. An
        // exception from setDataSource on a bad path reaches the caller, but the retriever is
        // still released first.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(filePath);
            return mediaMetadataRetriever.getFrameAtTime();
        } finally {
            try {
                // An exception from release is swallowed. It cannot replace the frame being
                // returned or the exception already propagating.
                mediaMetadataRetriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 获取视频时长
     */
    public static long getVideoDuration(String videoPath) {
        // Returns the duration in milliseconds as parsed from the metadata string, so "5230" gives
        // 5230. An empty or missing value gives -1. Any other failure, such as a bad path or a
        // non-numeric value, is rethrown as the original throwable through sneakyThrow, without a
        // throws clause.
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            String timeV;
            try {
                mmr.setDataSource(videoPath);
                timeV = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            } finally {
                // The retriever is released before parsing, so a NumberFormatException from
                // parseLong never leaks it.
                mmr.release();
            }

            return !TextUtils.isEmpty(timeV)  ? Long.parseLong(timeV) : -1;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    /**
     * 保存位图到本地
     *
     * @param path   本地路径
     */
    public static String saveBitmap(Bitmap bitmap, String path) {
        // Always writes JPEG at quality 100, whatever extension the path has. Returns the absolute
        // path of the written file, or null when opening or writing the stream throws IOException.
        File file = new File(path);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            return null;
        }

        return file.getAbsolutePath();
    }

    /**
     * GIF files are returned unchanged. Other images are compressed with the LUBAN strategy into
     * ImUiManager.compressPath, and the compressed file's absolute path is returned. beforeSize is
     * used only for logging.
     */
    public static String compressImage(String picPath, Context appContext) throws IOException {
        double beforeSize = FileSizeUtil.getFileSize(picPath, FileSizeUtil.SizeEnum.KB);
        if (!CompressorNameUtils.isGif(picPath)) {
            ImageCompressor.CompressorBuilder builder = ImageCompressor.with(appContext);
            // The target name comes from CompressorNameUtils applied to the source path. A second
            // call for the same source finds this file and skips compression, reusing the earlier
            // result.
            String compressFilePath = ImUiManager.compressPath + File.separator + CompressorNameUtils.getCompressedFileName(picPath);

            File compressFile;
            //如果压缩文件已存在，不再重新压缩
            if (FileUtils.isFileExists(compressFilePath)) {
                Logger.debug("ChatUtils", "压缩文件已存在");
                compressFile = new File(compressFilePath);
            } else {
                Logger.debug("ChatUtils", "压缩前的文件大小：" + beforeSize + "KB");
                compressFile = builder.setSourcePath(picPath)
                        //压缩后的地址
                        .setTargetDir(ImUiManager.compressPath)
                        .compress(Strategy.LUBAN);
            }
            Logger.debug("ChatUtils", "压缩后的文件大小：" + FileSizeUtil.getFileSize(compressFile, FileSizeUtil.SizeEnum.KB) + "KB");
            Logger.debug("ChatUtils", "path：" + picPath + "         compressFilePath：" + compressFile.getAbsolutePath());
            return compressFile.getAbsolutePath();
        } else {
            Logger.debug("ChatUtils", "gif图片不压缩");
            return picPath;
        }
    }

    /**
     * Reads only the image bounds, without decoding pixels. It then fixes the suffix of received
     * files, fills the entity's suffix, and stores a display width and height clamped between a
     * minimum and a maximum bubble size. The same entity is returned.
     */
    public static ChatContentEntity resolveImageSize(Context context, String filePath, ChatContentEntity contentEntity) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 不返回位图,只返回宽高
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(filePath, options);
        if (contentEntity.getChatDirect() == ChatDirect.RECEIVE) {
            // For received images, a file saved without an extension is renamed to carry the MIME
            // subtype. Later GIF checks and suffix logic therefore work on the renamed path.
            filePath = fixImageSuffix(options.outMimeType, filePath);
            String resourceLocalPath = contentEntity.getResourceLocalPath();
            boolean isThumbPath = CompressorNameUtils.hasSuffix(resourceLocalPath);
            // The entity's local path is replaced by the renamed path only when it was non-empty
            // and CompressorNameUtils.hasSuffix found no suffix on it. A path that already has a
            // suffix is kept.
            if (!TextUtils.isEmpty(resourceLocalPath) && !isThumbPath) {
                contentEntity.setResourceLocalPath(filePath);
            }
            Logger.debug("ChatUtils", "filePath:" + filePath + "          local:" + contentEntity.getResourceLocalPath());
        }

        //设置文件后缀
        resolveSuffix(contentEntity);

        int picMaxHeight = options.outHeight;
        int picMaxWidth = options.outWidth;

        //图片的最大边
        int maxPx = DensityUtils.dp2px(context, 150);
        // Normal images are displayed between 75 dp and 150 dp on their longer side before the
        // special cases below adjust the limits.
        int minPx = DensityUtils.dp2px(context, 75);

        // Image expressions and GIFs use smaller limits of 30 dp to 120 dp. The GIF test uses the
        // possibly renamed filePath, so a received GIF without an extension is only detected after
        // fixImageSuffix.
        if (ChatContentType.IMAGE_EXPRESSION.isCurrentType(contentEntity.getType()) || CompressorNameUtils.isGif(filePath)) {
            maxPx = DensityUtils.dp2px(context, 120);
            minPx = DensityUtils.dp2px(context, 30);
        }
        float scale = 1f;
        // Downscaling case: the longer side becomes maxPx and the other side keeps the aspect
        // ratio. With maxPx 300, a 1200x800 image gives scale 0.25 and shows as 300x200. A
        // 600x1200 image shows as 150x300. Sizes between the limits keep their original width and
        // height.
        if (options.outWidth > maxPx || options.outHeight > maxPx) {
            picMaxWidth = Math.min(maxPx, Math.max(options.outWidth, options.outHeight));
            if (options.outWidth > options.outHeight) {
                scale = 1f * picMaxWidth / options.outWidth;
                picMaxHeight = (int) (options.outHeight * scale);
            } else {
                scale = 1f * picMaxWidth / options.outHeight;
                picMaxHeight = picMaxWidth;
                picMaxWidth = (int) (options.outWidth * scale);
            }
        } else if (options.outWidth < minPx && options.outHeight < minPx) {
            // GIFs are enlarged only up to minPx, while other images go up to maxPx. With minPx
            // 60, a 20x20 GIF becomes 60x60.
            picMaxWidth = CompressorNameUtils.isGif(filePath) ? minPx : maxPx;
            if (options.outWidth > options.outHeight) {
                scale = 1f * picMaxWidth / options.outWidth;
                picMaxHeight = (int) (options.outHeight * scale);
            } else {
                scale = 1f * picMaxWidth / options.outHeight;
                picMaxHeight = picMaxWidth;
                picMaxWidth = (int) (options.outWidth * scale);
            }

        }
        Logger.debug("ChatUtils", "图片原宽度：" + options.outWidth + "   高度：" + options.outHeight + "\n" +
                "  显示图片的picMaxWidth：" + picMaxWidth + "     picMaxHeight:" + picMaxHeight + "\n-------" +
                "maxPx:" + maxPx + "-------minPx:" + minPx + "--------scale:" + scale + "\n" +
                "-----getScreenHeight:" + ImUiManager.getScreenHeight() + "----------getScreenWidth:" + ImUiManager.getScreenWidth());

        // A stored picMaxHeight of 0 is how fillDownloadedInfo and fillDownloadedInfoList
        // recognise an image whose size is still unresolved. Once set, these stay in place on
        // later passes.
        contentEntity.setPicMaxWidth(picMaxWidth);
        contentEntity.setPicMaxHeight(picMaxHeight);

        return contentEntity;
    }

    /**
     * Resolves the suffix if the entity has none yet, caches it on the entity, and returns it.
     */
    public static String getFileSuffix(ChatContentEntity contentEntity) {
        resolveSuffix(contentEntity);
        return contentEntity.getSuffix();
    }

    /**
     * An existing non-empty suffix is kept. Otherwise the first source that yields one wins: the
     * local resource path, the thumbnail path, the resources URL, and finally the midImg URL
     * inside JSON content. When none applies the empty value is stored again, so a later call will
     * try again.
     */
    private static void resolveSuffix(ChatContentEntity contentEntity) {
        String suffix = contentEntity.getSuffix();
        if (TextUtils.isEmpty(suffix)) {
            if (!TextUtils.isEmpty(contentEntity.getResourceLocalPath()) && CompressorNameUtils.hasSuffix(contentEntity.getResourceLocalPath())) {
                suffix = CompressorNameUtils.getSuffix(contentEntity.getResourceLocalPath());
            } else if (!TextUtils.isEmpty(contentEntity.getPicThumbPath()) && CompressorNameUtils.hasSuffix(contentEntity.getPicThumbPath())) {
                suffix = CompressorNameUtils.getSuffix(contentEntity.getPicThumbPath());
            } else if (!TextUtils.isEmpty(contentEntity.getResources()) && isHttpUrl(contentEntity.getResources())) {
                // MimeTypeMap takes the extension from the last path segment of the URL, so a URL
                // ending in b.jpg?x=1 gives "jpg".
                suffix = MimeTypeMap.getFileExtensionFromUrl(contentEntity.getResources());
            } else if (!TextUtils.isEmpty(contentEntity.getContent()) && isHttpUrl(contentEntity.getContent()) && contentEntity.getContent().substring(0, 1).equalsIgnoreCase("{")) {
                ImageContent imageContent = new Gson().fromJson(contentEntity.getContent(), ImageContent.class);
                if (imageContent != null) {
                    if (isHttpUrl(imageContent.getMidImg())) {
                        suffix = MimeTypeMap.getFileExtensionFromUrl(imageContent.getMidImg());
                    }
                }
            }
            contentEntity.setSuffix(suffix);
        }
    }

    /**
     * 图片文件没有后缀时按类型补上后缀
     *
     * @param mimeType 类型
     * @param filePath 本地路径
     */
    private static String fixImageSuffix(String mimeType, String filePath) {
        // If the file name has no extension and a MIME type is known, the file is renamed on disk
        // with the subtype appended. For example, "abc" with "image/jpeg" becomes "abc.jpeg". The
        // new path is returned only if renameTo succeeded; otherwise the original path is returned
        // unchanged.
        String fileName = FileUtils.getFileName(filePath);
        String mFileSuffix = FileUtils.getExtension(fileName);
        String mTypeSuffix = "";
        if (!TextUtils.isEmpty(mimeType)) {
            // Takes the part after the last slash, so "image/png" gives "png". A type with no
            // slash is used whole, because lastIndexOf returns -1 and the substring then starts at
            // 0.
            mTypeSuffix = mimeType.substring(mimeType.lastIndexOf("/") + 1, mimeType.length());
        }
        Logger.debug("ChatUtils", "checkReceivedImageFileType  fileSuffix：" + mFileSuffix + "       typeSuffix:" + mTypeSuffix + "-------filePath:" + filePath);
        //如果文件名没有后缀，则重新命名
        if (TextUtils.isEmpty(mFileSuffix) && !TextUtils.isEmpty(mTypeSuffix)) {
            String newFilePath = filePath + "." + mTypeSuffix;
            File oldFile = new File(filePath);
            File newFile = new File(filePath + "." + mTypeSuffix);
            boolean succeeds = oldFile.renameTo(newFile);
            Logger.debug("ChatUtils", "重命名图片文件：" + newFilePath + "-----succeeds:" + succeeds);
            if (succeeds) {
                filePath = newFilePath;
            }
        }
        return filePath;
    }


    /**
     * 获取动态背景宽度
     */
    public static int getBubbleWidth(Context context, int len) {
        // Width in dp grows by 5% of 65 for each unit of len and is capped at 180. len 10 gives 65
        // × 1.5 = 97, and len 35 gives 178. From len 36 on, the result is 180 before conversion to
        // pixels.
        int maxWidth = (int) (65 * (1 + 0.05 * len));
        maxWidth = Math.min(180, maxWidth);
        return DensityUtils.dp2px(context, maxWidth);
    }


    // 发送相关消息
    public static void sendChatContent(ChatContentEntity chatContentEntity) {
        // The entity is handed to the open chat screen only if that screen shows this contact. The
        // network request below is sent in every case.
        if (isChatActivityWith(chatContentEntity.getNoWx())) {
            ChatContentManager.getInstance().onSendingChatContent(chatContentEntity);
        }

        // 发request
        ChatInfoRequest request = toChatInfoRequest(chatContentEntity);
        NettyManager.getInstance().sendChatMessage(request);
    }

    /**
     * 异步补全已下载资源的信息并保存消息
     */
    public static void saveChatContentAsync(final ChatContentEntity chatContentEntity) {
        // Fills in the size or length and inserts the message on the io scheduler. The success
        // consumer does nothing, and errors are only printed.
        Observable.just(chatContentEntity).doOnNext(new Consumer<ChatContentEntity>() {
            @Override
            public void accept(ChatContentEntity entity) {
                fillDownloadedInfo(entity);
                saveChatContent(entity);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ChatContentEntity>() {
            @Override
            public void accept(ChatContentEntity entity) {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 保存
     */
    public static void saveChatContent(final ChatContentEntity entity) {
        // Inserts only the message row and does not touch the session. Use
        // saveChatContentAndSession when the session list must change too.
        ChatContentDaoManager.insertChatContent(entity);

        Logger.debug("ChatUtils", "发送消息回调成功保存到数据库:" + entity.getMsgID());
    }

    /**
     * 保存消息和会话
     */
    public static void sendChatMessage(ChatContentEntity entity) {
        sendChatMessage(entity, null);
    }

    /**
     * Only stores the message and its session off the main thread; no network request is made
     * here. onSendSuccess therefore means the save finished, and onSendFail means it threw. Both
     * run on the main thread, and a null callback is allowed.
     */
    public static void sendChatMessage(final ChatContentEntity entity, final SendCallback callback) {
        Observable.just(entity).doOnNext(new Consumer<ChatContentEntity>() {
            @Override
            public void accept(ChatContentEntity chatContentEntity) {
                saveChatContentAndSession(chatContentEntity);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ChatContentEntity>() {
            @Override
            public void accept(ChatContentEntity chatContentEntity) {
                if (callback != null) {
                    callback.onSendSuccess();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                if (callback != null) {
                    callback.onSendFail();
                }
            }
        });
    }

    /**
     * Inserts the message, then updates the session from the same entity. Every caller in this
     * class runs it inside an io-scheduled step, before observeOn moves to the main thread.
     */
    private static void saveChatContentAndSession(ChatContentEntity chatContentEntity) {
        ChatContentDaoManager.insertChatContent(chatContentEntity);
        ChatSessionDaoManager.insertOrReplace(chatContentEntity);
        Logger.debug("ChatUtils", "发送消息回调成功保存到数据库:" + chatContentEntity.getMsgID());
    }

    /**
     * 下载有资源的消息
     */
    public static void downloadResourceIfNeeded(final ChatContentEntity contentEntity) {
        // Three filters run on the io scheduler. The type must be a download type, the local file
        // must be missing or its path empty, and a resources URL must exist. Entities that fail
        // any filter are dropped silently.
        Observable.just(contentEntity)
                .filter(new Predicate<ChatContentEntity>() {
                    @Override
                    public boolean test(ChatContentEntity chatContentEntity) {
                        return ChatContentType.getChatContentType(chatContentEntity.getType()).isDownloadType();
                    }
                }).filter(
                new Predicate<ChatContentEntity>() {
                    @Override
                    public boolean test(ChatContentEntity chatContentEntity) {
                        return TextUtils.isEmpty(chatContentEntity.getResourceLocalPath()) || !FileUtils.isFileExists(chatContentEntity.getResourceLocalPath());
                    }
                }).filter(new Predicate<ChatContentEntity>() {
            @Override
            public boolean test(ChatContentEntity chatContentEntity) {
                return !TextUtils.isEmpty(chatContentEntity.getResources());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ChatContentEntity>() {
            @Override
            public void accept(final ChatContentEntity chatContentEntity) {
                // The folder depends on the type, and the file name comes from the resources URL.
                // The existence check below therefore finds a file an earlier download left under
                // the same name.
                String savePath = getSavePathByType(chatContentEntity.getType());
                final String resources = chatContentEntity.getResources();
                String fileName = ChatImageDownloader.getFileName(resources);
                String filePath = savePath + File.separator + fileName;
                // A file with the URL's name already in the target folder is not downloaded again:
                // the entity takes it as its local path and is saved with its size or length.
                if (FileUtils.isFileExists(filePath)) {
                    Logger.debug("ChatUtils", "文件已存在，不下载");
                    chatContentEntity.setResourceLocalPath(filePath);
                    ChatUtils.saveChatContentAsync(chatContentEntity);
                } else {
                    Logger.debug("ChatUtils", "收到消息有资源没有下载，准备下载：" + resources + "    type:" + chatContentEntity.getType());
                    // On success the downloaded path is set and saveChatContentAsync fills in the
                    // size or length before saving. A failure is only logged. The entity keeps its
                    // empty local path, so a later call to this method will try again.
                    ChatImageDownloader.getInstance().download(resources, savePath, new ChatImageDownloader.DownloadCallback() {
                        @Override
                        public void onProgress(int progress) {


                        }

                        @Override
                        public void onSuccess(String localPath) {
                            Logger.debug("ChatUtils", "收到消息资源已自动下载完成并自动保存：" + localPath + "       type:" + chatContentEntity.getType());
                            chatContentEntity.setResourceLocalPath(localPath);
                            ChatUtils.saveChatContentAsync(chatContentEntity);
                        }

                        @Override
                        public void onFail() {
                            Logger.debug("ChatUtils", "收到消息资源下载失败:" + chatContentEntity.getResources() + "     type:" + chatContentEntity.getType());
                        }

                    });
                }

            }
        });
    }

    /**
     * Images, voice and image expressions each get their own folder. Every other type, including
     * video and file, goes to ImUiManager.rootPath.
     */
    public static String getSavePathByType(String type) {
        String consolePath = null;
        ChatContentType chatContentType = ChatContentType.getChatContentType(type);
        switch (chatContentType) {
            case IMG:
                consolePath = ImUiManager.imagePath;
                break;
            case VOICE:
                consolePath = ImUiManager.voicePath;
                break;
            case IMAGE_EXPRESSION:
                consolePath = ImUiManager.expressionPath;
                break;
            default:
                consolePath = ImUiManager.rootPath;
                break;
        }
        return consolePath;
    }

    /**
     * 过滤出已下载但缺少尺寸或时长的消息，补全后保存
     */
    public static void fillDownloadedInfoList(List<ChatContentEntity> entityList, final Context context, Observer<ChatContentEntity> observer) {
        // With a null context nothing is subscribed, so the observer gets no callbacks at all.
        // Otherwise the observer receives, on the main thread, only the entities that were
        // downloaded, lacked a size or voice length, and were then filled and saved.
        if (context != null) {
            Observable.fromIterable(entityList)
                    .filter(new Predicate<ChatContentEntity>() {
                        @Override
                        public boolean test(ChatContentEntity chatContentEntity) {
                            boolean hasDownload = !TextUtils.isEmpty(chatContentEntity.getResourceLocalPath());
                            Logger.info("ChatUtils", "hasDownload:" + hasDownload + "     entity:" + chatContentEntity.toString());
                            return hasDownload;
                        }
                    }).filter(new Predicate<ChatContentEntity>() {
                @Override
                public boolean test(ChatContentEntity chatContentEntity) {
                    // Images and expressions are selected by a height of 0, and voice messages by
                    // a length of 0. Any other type, or an entity that is already filled, is
                    // dropped here.
                    boolean isMaxHeight0 = ChatContentType.IMG.isCurrentType(chatContentEntity.getType()) && chatContentEntity.getPicMaxHeight() == 0;
                    boolean isDuration0 = ChatContentType.VOICE.isCurrentType(chatContentEntity.getType()) && chatContentEntity.getVoiceTimeLength() == 0;
                    boolean isExpressionMaxHeight0 = ChatContentType.IMAGE_EXPRESSION.isCurrentType(chatContentEntity.getType()) && chatContentEntity.getPicMaxHeight() == 0;
                    return isMaxHeight0 || isDuration0 || isExpressionMaxHeight0;
                }
            }).filter(new Predicate<ChatContentEntity>() {
                @Override
                public boolean test(ChatContentEntity chatContentEntity) {
                    // The fill and the save happen inside this predicate on the io thread.
                    // Returning true passes the saved entity on to the observer.
                    boolean needSave = false;
                    if (ChatContentType.IMG.isCurrentType(chatContentEntity.getType()) || ChatContentType.IMAGE_EXPRESSION.isCurrentType(chatContentEntity.getType())) {
                        String localPath = chatContentEntity.getResourceLocalPath();
                        ChatUtils.resolveImageSize(context, localPath, chatContentEntity);
                        needSave = true;
                    } else if (ChatContentType.VOICE.isCurrentType(chatContentEntity.getType())) {
                        // The voice duration in the JSON content is in milliseconds and is rounded
                        // to whole seconds, with a minimum of 1. 1499 ms gives 1, 1500 ms gives 2,
                        // and 300 ms gives 0, raised to 1.
                        VoiceContent voiceContent = new Gson().fromJson(chatContentEntity.getContent(), VoiceContent.class);
                        int second = Math.round(voiceContent.getDuration() / 1000f);
                        second = Math.max(second, 1);
                        chatContentEntity.setVoiceTimeLength(second);
                        Logger.debug("ChatUtils", "已下载的录音资源设置时长：" + second);
                        needSave = true;
                    }
                    if (needSave) {
                        saveChatContent(chatContentEntity);
                    }
                    return needSave;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }
    }

    // 语音 - 时长
    // 图片 - 宽高

    public static void fillDownloadedInfo(final ChatContentEntity chatContentEntity) {

        // This is the synchronous form of the checks in fillDownloadedInfoList. It fills the
        // entity in place but does not save it, and image sizes are resolved only while
        // ImUiManager has a context. saveChatContentAsync calls it on the io thread just before
        // inserting.
        boolean hasDownload = !TextUtils.isEmpty(chatContentEntity.getResourceLocalPath());
        if (hasDownload) {
            boolean isMaxHeight0 = ChatContentType.IMG.isCurrentType(chatContentEntity.getType()) && chatContentEntity.getPicMaxHeight() == 0;
            boolean isDuration0 = ChatContentType.VOICE.isCurrentType(chatContentEntity.getType()) && chatContentEntity.getVoiceTimeLength() == 0;
            boolean isExpressionMaxHeight0 = ChatContentType.IMAGE_EXPRESSION.isCurrentType(chatContentEntity.getType()) && chatContentEntity.getPicMaxHeight() == 0;
            if (isMaxHeight0 || isDuration0 || isExpressionMaxHeight0) {
                if (ChatContentType.IMG.isCurrentType(chatContentEntity.getType()) || ChatContentType.IMAGE_EXPRESSION.isCurrentType(chatContentEntity.getType())) {
                    String localPath = chatContentEntity.getResourceLocalPath();
                    if (ImUiManager.getContext() != null) {
                        ChatUtils.resolveImageSize(ImUiManager.getContext(), localPath, chatContentEntity);
                    }
                } else if (ChatContentType.VOICE.isCurrentType(chatContentEntity.getType())) {
                    // Same conversion as in the list version: milliseconds to rounded seconds,
                    // never below 1. A JSON error from Gson here goes to the caller.
                    VoiceContent voiceContent = new Gson().fromJson(chatContentEntity.getContent(), VoiceContent.class);
                    int second = Math.round(voiceContent.getDuration() / 1000f);
                    second = Math.max(second, 1);
                    chatContentEntity.setVoiceTimeLength(second);
                    Logger.info("ChatUtils", "已下载的录音资源设置时长：" + second);
                }
            }
        }
    }


    /**
     * The senders in this class call back on the main thread. In the multi-contact methods,
     * onSendSuccess comes from onComplete after every entity has been handed to the sender, not
     * after the server confirms delivery.
     */
    public interface SendCallback {
        void onSendSuccess();

        void onSendFail();
    }

    /**
     * There is no callback. Each contact's share entity is built and stored on the io scheduler.
     * delay shifts every item by the same 200 ms rather than spacing them apart, and each item is
     * then sent on the main thread.
     */
    public static void shareToContacts(final ShareEntity shareEntity, List<WxContactInfo> contacts) {
        Observable.fromIterable(contacts).map(new Function<WxContactInfo, ChatContentEntity>() {
            @Override
            public ChatContentEntity apply(WxContactInfo wxContactInfo) {
                ChatContentEntity chatContentEntity = buildShareChatContent(wxContactInfo, shareEntity);
                saveChatContentAndSession(chatContentEntity);
                return chatContentEntity;
            }
        }).delay(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ChatContentEntity>() {
            @Override
            public void accept(ChatContentEntity chatContentEntity) {
                sendChatContent(chatContentEntity);
                Logger.debug("ChatUtils", "不在聊天页面-分享消息给多个客户");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                Logger.debug("ChatUtils", "发送分享数据失败！");
            }
        });
    }

    /**
     * 发送文本给多个客户
     */
    public static void sendTextToContacts(final String content, List<String> strings, final SendCallback callback) {
        // Each string is used for a contact lookup, then a text entity is built and stored per
        // contact. A null lookup result is rejected by RxJava's map and ends the stream in
        // onError, which reports onSendFail.
        Observable.fromIterable(strings).map(new Function<String, WxContactInfo>() {
            @Override
            public WxContactInfo apply(String memberNo) {
                WxContactInfo wxContactInfo = ChatContactDaoManager.queryWxContactInfo(memberNo);
                return wxContactInfo;
            }
        }).map(new Function<WxContactInfo, ChatContentEntity>() {
            @Override
            public ChatContentEntity apply(WxContactInfo wxContactInfo) {
                // buildTextChatContent gives each contact its own message id and timestamp, so one
                // text sent to three contacts produces three separate rows.
                ChatContentEntity chatContentEntity = buildTextChatContent(wxContactInfo, content);
                saveChatContentAndSession(chatContentEntity);
                return chatContentEntity;
            }
        }).delay(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ChatContentEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ChatContentEntity chatContentEntity) {
                sendChatContent(chatContentEntity);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onSendFail();
                }
                Logger.debug("ChatUtils", "后台发送文本失败");
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onSendSuccess();
                }
            }
        });
    }


    /**
     * 分享给客户
     */
    public static void shareToContact(final ShareEntity shareEntity, String contacts) {
        // Same as the three-argument form with a null callback, so the outcome is only logged.
        shareToContact(shareEntity, contacts, null);

    }

    /**
     * Looks up a single contact, stores the share message and its session on io, then sends it on
     * the main thread. onSendSuccess is called right after the entity is handed to the sender.
     */
    public static void shareToContact(final ShareEntity shareEntity, String contacts, final SendCallback callback) {
        Observable.just(contacts).map(new Function<String, WxContactInfo>() {
            @Override
            public WxContactInfo apply(String loginId) {
                WxContactInfo wxContactInfo = ChatContactDaoManager.queryWxContactInfo(loginId);
                return wxContactInfo;
            }
        }).map(new Function<WxContactInfo, ChatContentEntity>() {
            @Override
            public ChatContentEntity apply(WxContactInfo wxContactInfo) {
                ChatContentEntity chatContentEntity = buildShareChatContent(wxContactInfo, shareEntity);
                saveChatContentAndSession(chatContentEntity);
                return chatContentEntity;
            }
        }).delay(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ChatContentEntity>() {
            @Override
            public void accept(ChatContentEntity chatContentEntity) {
                sendChatContent(chatContentEntity);
                if (callback != null) {
                    callback.onSendSuccess();
                }
                Logger.debug("ChatUtils", "不在聊天页面-发送分享：" + chatContentEntity.getShareTitle());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                if (callback != null) {
                    callback.onSendFail();
                }
            }
        });
    }


    /**
     * Each coupon names its own recipient through getNoWx. The coupon becomes a COUPON share card
     * whose description lists the shop name and the remark. buildShareChatContent then appends the
     * recipient's member number to the share URL.
     */
    public static void sendCouponsToContacts(final Context context, List<ImCouponInfo> imCouponInfos, final SendCallback callback) {
        Observable.fromIterable(imCouponInfos).map(new Function<ImCouponInfo, ChatContentEntity>() {
            @Override
            public ChatContentEntity apply(ImCouponInfo couponInfo) {
                WxContactInfo wxContactInfo = ChatContactDaoManager.queryWxContactInfo(couponInfo.getNoWx());
                ShareEntity shareEntity = new ShareEntity();
                shareEntity.setIconUrl(couponInfo.getMerchantLogoUrl());
                String des;
                if (context != null) {
                    des = String.format(context.getString(R.string.coupon_send_des), couponInfo.getShopName(), couponInfo.getCouponRemark());
                } else {
                    // Without a context, a built-in format with the same two positional arguments
                    // replaces the string resource: %1$s is the shop name and %2$s is the remark.
                    des = String.format("使用范围:%1$s\n说明:%2$s", couponInfo.getShopName(), couponInfo.getCouponRemark());
                }
                shareEntity.setShareDes(des);
                shareEntity.setShareTitle(couponInfo.getTitle());
                shareEntity.setType(ChatContentType.COUPON.getServerType());
                shareEntity.setShareUrl(couponInfo.getResultUrl());

                Logger.debug("devtag", "shareEntity 888----->" + shareEntity);

                ChatContentEntity chatContentEntity = buildShareChatContent(wxContactInfo, shareEntity);
                Logger.debug("devtag", "shareEntity 890----->" + shareEntity);

                saveChatContentAndSession(chatContentEntity);
                return chatContentEntity;
            }
        }).delay(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ChatContentEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ChatContentEntity chatContentEntity) {
                sendChatContent(chatContentEntity);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Log.d("ChatUtils", "推送优惠券到多个用户出错");
                if (callback != null) {
                    callback.onSendFail();
                }
            }

            @Override
            public void onComplete() {
                Log.d("ChatUtils", "推送优惠券到多个用户成功");
                if (callback != null) {
                    callback.onSendSuccess();
                }
            }
        });
    }


    /**
     * An empty path is filtered out and the stream completes without calling either callback
     * method. A non-empty path needs an app context and an existing file; otherwise the thrown
     * exception leads to onSendFail. The compressed copy becomes the thumbnail, the original stays
     * as the local path, and the display size is measured from the compressed file.
     */
    public static void saveImgAndSendMultiWx(String imgLocalPath, final List<String> memberNos, final SendCallback callback) {
        Logger.debug("ChatUtils", "saveImgAndSendMultiWx  imgLocalPath:" + imgLocalPath);
        Observable.just(imgLocalPath).filter(new Predicate<String>() {
            @Override
            public boolean test(String s) {

                return !TextUtils.isEmpty(s);
            }
        }).map(new Function<String, ChatContentEntity>() {
            @Override
            public ChatContentEntity apply(String imgLocalPath) throws Exception {
                Context appContext = ImUiManager.getContext();
                if (appContext != null && FileUtils.isFileExists(imgLocalPath)) {
                    ChatContentEntity contentEntity = new ChatContentEntity();
                    String filePath = ChatUtils.compressImage(imgLocalPath, appContext);
                    contentEntity.setPicThumbPath(filePath);

                    contentEntity.setResourceLocalPath(imgLocalPath);
                    ChatUtils.resolveImageSize(appContext, filePath, contentEntity);
                    return contentEntity;
                } else {
                    throw new Exception("没有找到图片文件或者不在当前app");
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ChatContentEntity>() {
            @Override
            public void accept(ChatContentEntity contentEntity) {
                sendImageToContacts(contentEntity, memberNos, callback);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                if (callback != null) {
                    callback.onSendFail();
                }
            }
        });

    }

    /**
     * The compressed thumbnail is uploaded once, under the current user's token and member guid.
     * The returned URL is then shared by every per-contact copy of the entity.
     */
    private static void sendImageToContacts(final ChatContentEntity contentEntity, final List<String> memberNos, final SendCallback callback) {
        //上传图片
        String reqLocalPath = ImUiManager.getUserInfo().getMemberNoGuid();
        ChatApi.uploadFile(ImUiManager.getUserInfo().getToken(), reqLocalPath, new File(contentEntity.getPicThumbPath()), new ResponseCallback() {
            @Override
            public void inProgress(float v) {

            }

            @Override
            public void onResponse(Object response) {
                // The response body is cast to String. handleResponse reads the success flag and
                // returned URL from the callback's own isSuccess and getReturnObject, not from the
                // string.
                handleResponse((String) response);
            }

            public void handleResponse(String s) {
                if (isSuccess()) {
                    final String picUrl = getReturnObject();
                    contentEntity.setResources(picUrl);
                    Logger.debug("ChatUtils", "上传图片成功回调，开始发送给多个客户：" + picUrl);
                    sendToContacts(contentEntity, memberNos);
                } else if (callback != null) {
                    callback.onSendFail();
                }
            }

            // Runs only after a successful upload. Each member is looked up on io and gets a copy
            // of the uploaded entity, saved with its session, then each is sent on the main thread
            // after the 200 ms delay.
            private void sendToContacts(final ChatContentEntity entity, List<String> memberNos) {
                Observable.fromIterable(memberNos).map(new Function<String, WxContactInfo>() {
                    @Override
                    public WxContactInfo apply(String s) {
                        Logger.debug("ChatUtils", "发送图片给客户：" + s);
                        return ChatContactDaoManager.queryWxContactInfo(s);
                    }
                }).map(new Function<WxContactInfo, ChatContentEntity>() {
                    @Override
                    public ChatContentEntity apply(WxContactInfo wxContactInfo) {
                        // Copying gives each contact a separate entity that keeps the resources
                        // URL, paths and display size. fillChatContentBase then replaces the id,
                        // type, contact fields, state, direction and time.
                        ChatContentEntity chatContentEntity = new ChatContentEntity(entity);
                        fillChatContentBase(chatContentEntity, ChatContentType.IMG.getServerType(), wxContactInfo);
                        saveChatContentAndSession(chatContentEntity);
                        return chatContentEntity;
                    }
                }).delay(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ChatContentEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ChatContentEntity chatContentEntity) {
                        sendChatContent(chatContentEntity);
                        Logger.debug("ChatUtils", "开始发送图片给多个客户,消息:" + chatContentEntity.getMsgID() + "------客户wx:" + chatContentEntity.getNoWx());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Logger.debug("ChatUtils", "发送图片给多个客户出错");
                        if (callback != null) {
                            callback.onSendFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onSendSuccess();
                        }

                    }
                });
            }

            @Override
            public void onError(Call call, Exception exception) {
                // A network error during upload reports onSendFail, and no message rows are
                // created for any contact.
                Logger.debug("ChatUtils", "上传图片出错：" + exception.getMessage());
                if (callback != null) {
                    callback.onSendFail();
                }
            }
        });
    }


    /**
     * Share cards put the icon into resources, falling back to a default logo when the icon is not
     * an http URL. Only COUPON shares get the member number appended to their share URL, which
     * requires a non-null contact.
     */
    private static ChatContentEntity buildShareChatContent(WxContactInfo wxContactInfo, ShareEntity shareEntity) {
        ChatContentEntity chatContentEntity = new ChatContentEntity();
        fillChatContentBase(chatContentEntity, shareEntity.getType(), wxContactInfo);
        chatContentEntity.setShareTitle(shareEntity.getShareTitle());
        chatContentEntity.setShareDes(shareEntity.getShareDes());
        String url = getDefaultShareIcon(chatContentEntity.getType(), shareEntity.getIconUrl());
        chatContentEntity.setResources(url);
        String shareUrl = shareEntity.getShareUrl();
        if (ChatContentType.COUPON.isCurrentType(shareEntity.getType())) {
            shareUrl = appendMemberNo(wxContactInfo.getMemberNo(), shareUrl);
        }
        chatContentEntity.setShareUrl(shareUrl);

        return chatContentEntity;
    }

    /**
     * A share URL ending in "}" is treated as a JSON object and gains a memberNo field, so
     * {"id":"7"} with member M1 becomes {"id":"7","memberNo":"M1"}. A trailing "#" is simply
     * removed and memberNo is ignored. Any other or empty value is returned unchanged.
     */
    public static String appendMemberNo(String memberNo, String shareUrl) {
        if (!TextUtils.isEmpty(shareUrl)) {
            if (shareUrl.endsWith("}")) {
                shareUrl = shareUrl.substring(0, shareUrl.length() - 1) + ",\"memberNo\":\"" + memberNo + "\"}";
            } else if (shareUrl.endsWith("#")) {
                shareUrl = shareUrl.substring(0, shareUrl.length() - 1);
            }
        }
        return shareUrl;
    }

    /**
     * An icon URL containing "http" is kept as is. Otherwise the default logo for the share type
     * is used, and types without a default return the original value, which may be empty or null.
     */
    public static String getDefaultShareIcon(String shareType, String iconUrl) {
        if (TextUtils.isEmpty(iconUrl) || !iconUrl.contains("http")) {
            if (ChatContentType.SHARE.isCurrentType(shareType)) {
                iconUrl = getShareLogoUrl();
            } else if (ChatContentType.COUPON.isCurrentType(shareType)) {
                iconUrl = getCouponLogoUrl();
            } else if (ChatContentType.ACTIVITY.isCurrentType(shareType)) {
                iconUrl = getShareLogoUrl();
            } else if (ChatContentType.MATERIAL.isCurrentType(shareType)) {
                iconUrl = getShareLogoUrl();
            } else if (ChatContentType.PERSONAL_CARD.isCurrentType(shareType)) {
                iconUrl = getPersonalCardLogoUrl();
            }
        }
        return iconUrl;
    }


    /**
     * Builds a text message whose content is the raw text, with the base fields stamped for the
     * given contact.
     */
    private static ChatContentEntity buildTextChatContent(WxContactInfo wxContactInfo, String content) {
        ChatContentEntity chatContentEntity = new ChatContentEntity();
        fillChatContentBase(chatContentEntity, ChatContentType.TEXT.getServerType(), wxContactInfo);
        chatContentEntity.setContent(content);
        return chatContentEntity;
    }

    /**
     * Each call generates a new message id and stamps the current user as sender, SENDING state,
     * SEND direction and the current time. A null contact leaves memberNo and noWx unset.
     */
    public static void fillChatContentBase(ChatContentEntity chatContentEntity, String type, WxContactInfo wxContactInfo) {
        chatContentEntity.setMsgID(MessageIdGenerator.generateMsgId());
        chatContentEntity.setType(type);
        chatContentEntity.setNoWxGm(ImUiManager.getUserInfo().getNoWx());
        chatContentEntity.setMemberNoGm(ImUiManager.getUserInfo().getMemberNoGuid());
        if (wxContactInfo != null) {
            chatContentEntity.setMemberNo(wxContactInfo.getMemberNo());
            chatContentEntity.setNoWx(wxContactInfo.getNoWx());
        }
        chatContentEntity.setChatContentState(ChatContentState.SENDING);
        chatContentEntity.setChatDirect(ChatDirect.SEND);
        chatContentEntity.setCreateTime(System.currentTimeMillis());
    }

    // 存储表情
    public static void saveExpression(final ExpressionEntity entity) {
        // The insert runs on the io scheduler. Its row id is only logged, and errors are only
        // printed.
        Observable.just(entity)
                .doOnNext(new Consumer<ExpressionEntity>() {

                    @Override
                    public void accept(ExpressionEntity expressionEntity) {
                        long rowId = ExpressionDaoManager.insertEntity(expressionEntity);
                        Logger.debug("ChatUtils", "保存改表情到数据库:" + expressionEntity.getCode() + "-----rowId:" + rowId);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ExpressionEntity>() {
            @Override
            public void accept(ExpressionEntity expressionEntity) {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 获取物料介绍Url
     */
    public static String getMaterialIntroduceUrl() {
        // Appends the current user's member guid as the memberNo query parameter to the
        // serverUrl-relative page path.
        return ImUiManager.serverUrl + "/oms-web/a/business/materialIntroduce/viewZKH5?memberNo=" + ImUiManager.getUserInfo().getMemberNoGuid();
    }

    public static String getCouponLogoUrl() {
        // The default logos below are paths relative to ImUiManager.serverUrl. getDefaultShareIcon
        // picks among them when a share has no http icon.
        return ImUiManager.serverUrl + "/logo/coupon58ecdb4c209ae9f2236775c2a3.png";
    }

    public static String getShareLogoUrl() {
        return ImUiManager.serverUrl + "/app/logo/jukeimlogo.png";
    }

    public static String getPersonalCardLogoUrl() {
        return ImUiManager.serverUrl + "/logo/guid_default_head.png";
    }

    public static String getMapMarkerIconUrl() {
        String server = ImUiManager.serverUrl;
        // A serverUrl that does not contain ".com" is replaced by a fixed host, so the marker icon
        // is always requested from a ".com"-style server address.
        if (!server.contains(".com")) {
            server = "http://www.chat-server.example";
        }
        return server + "/logo/datouzhen.png";
    }

    /**
     * 腾讯地图 web service 的地址, 可由系统属性 im.map.host 指定
     */
    public static String getMapServiceUrl() {
        // The host can be overridden with the system property im.map.host. The scheme is always
        // http, and the result ends with "/ws/" so service paths can be appended.
        return "http://" + System.getProperty("im.map.host", "apis.map.qq.com") + "/ws/";
    }

    /**
     * 根据经纬度生成腾讯静态地图的地址
     */
    public static Uri buildStaticMapUri(double latitude, double longitude, int zoom) {
        String url = getMapServiceUrl() + "staticmap/v2/";
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // Plain double concatenation is used, so latitude 10.5 and longitude 20.25 give center
        // "10.5,20.25". The same string is reused as the marker position.
        String center = latitude + "," + longitude;
        builder.appendQueryParameter("center", center);
        builder.appendQueryParameter("zoom", String.valueOf(zoom));
        builder.appendQueryParameter("size", "300*300");// 指定大小
        builder.appendQueryParameter("scale", "2");// 放大一倍显示
        builder.appendQueryParameter("maptype", "roadmap");// 图片类型
        // The marker parameter is "icon:<icon URL>|<center>". Uri.Builder encodes the value,
        // including the pipe and the colon.
        builder.appendQueryParameter("markers", "icon:" + ChatUtils.getMapMarkerIconUrl() + "|" + center);// 标记位置图标
        builder.appendQueryParameter("key", ImUiManager.getMapKey()); // 申请到的key值

        return builder.build();

    }

    /**
     * Returns null when the content is not valid JSON for LocationMapEntity. Gson also returns
     * null for null or empty content.
     */
    public static LocationMapEntity parseLocationMap(String content) {
        Gson gson = new Gson();
        LocationMapEntity locationMapEntity = null;
        try {
            locationMapEntity = gson.fromJson(content, LocationMapEntity.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return locationMapEntity;
    }

    /**
     * The first existing file wins: the thumbnail, which for sent images is the compressed copy,
     * then the original local file. If neither exists, the remote resources URL is returned.
     */
    public static String getSendImagePath(ChatContentEntity chatContentEntity) {
        boolean hasDownload = FileUtils.isFileExists(chatContentEntity.getPicThumbPath());
        String imagePath = hasDownload ? chatContentEntity.getPicThumbPath() : chatContentEntity.getResourceLocalPath();
        if (!hasDownload && !FileUtils.isFileExists(imagePath)) {
            imagePath = chatContentEntity.getResources();
        }
        Logger.info("ChatUtils", "获取聊天发送端图片的路径：" + imagePath);
        return imagePath;
    }

    public static String getReceiveImagePath(ChatContentEntity chatContentEntity) {
        String resources = resolveLargeImagePath(chatContentEntity.getContent(), chatContentEntity.getPicThumbPath(), chatContentEntity.getResourceLocalPath(), chatContentEntity.getResources());
        Logger.info("ChatUtils", "获取聊天接收端图片的路径：" + resources);
        return resources;
    }

    private static String resolveLargeImagePath(String content, String picThumbPath, String resourceLocalPath, String resources) {
        boolean localThumbExit = FileUtils.isFileExists(picThumbPath);
        String largeImgUrl = localThumbExit ? picThumbPath : "";
        if (!localThumbExit) {
            try {
                // Reading the first character is safe because emptiness is checked first. Only
                // content starting with "{" is parsed; a JsonSyntaxException is logged and the
                // local-file or resources fallback is used.
                if (!TextUtils.isEmpty(content) && content.substring(0, 1).equalsIgnoreCase("{")) {
                    ImageContent imageContent = new Gson().fromJson(content, ImageContent.class);
                    if (imageContent != null && isHttpUrl(imageContent.getMidImg())) {
                        largeImgUrl = imageContent.getMidImg();
                    }
                }
            } catch (JsonSyntaxException e) {
                Logger.info("ChatUtils", "获取大图路径失败");
                e.printStackTrace();
            }

        }

        resources = TextUtils.isEmpty(largeImgUrl) ? (FileUtils.isFileExists(resourceLocalPath) ? resourceLocalPath : resources) : largeImgUrl;
        return resources;
    }

    public static String getPreviewImagePath(ChatImagePreviewEntity previewEntity) {
        String resources = resolveLargeImagePath(previewEntity.getContent(), previewEntity.getPicThumbPath(), previewEntity.getResourceLocalPath(), previewEntity.getResources());
        Logger.info("ChatUtils", "获取预览接收端图片的路径：" + resources);
        return resources;
    }

    public static boolean isHttpUrl(String imgUrl) {
        return !TextUtils.isEmpty(imgUrl) && (imgUrl.contains("http://") || imgUrl.contains("https://"));
    }

    /**
     * Builds the points-mall share card from the current user's points-mall params. Note the
     * argument order: memberNo goes into the memberNoGm query parameter and myMemberNo into
     * memberNo.
     */
    public static ShareEntity buildShareEntity(String myMemberNo, String memberNo) {
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setShareTitle(ImUiManager.getUserInfo().getPointsMallParams().getShareTitle());
        shareEntity.setShareDes(ImUiManager.getUserInfo().getPointsMallParams().getShareDesc());
        shareEntity.setType(ChatContentType.SHARE.getServerType());

        String shareBusinessUrl = ImUiManager.getUserInfo().getPointsMallParams().getPointsMallUrl();
        String shareUrl = ImUiManager.serverUrl.concat(shareBusinessUrl).concat("?memberNoGm=" + memberNo + "&memberNo=" + myMemberNo);

        String iconUrl = ImUiManager.getUserInfo().getPointsMallParams().getPointsMallIconUrl();
        //为空的时候直接用默认的图片
        if (TextUtils.isEmpty(iconUrl)) {
            iconUrl = getDefaultShareIcon(shareEntity.getType(), iconUrl);
        } else {
            iconUrl = ImUiManager.serverUrl.concat(iconUrl);
        }

        shareEntity.setShareUrl(shareUrl);
        shareEntity.setIconUrl(iconUrl);

        Logger.debug("ChatUtils", String.format("积分商城分享url:%s \n 分享的icon url: %s \n分享的标题: %s \n分享描述: %s",
                shareUrl,
                iconUrl,
                shareEntity.getShareTitle(),
                shareEntity.getShareDes()));

        return shareEntity;

    }

    /**
     * Text messages show their raw content. Image expressions get their preview from JsonUtils.
     * Every other known type shows a fixed bracketed label, and unmatched types get the
     * unsupported-type label.
     */
    public static String getContentPreview(ChatContentEntity chatContentEntity) {
        //消息概要
        String content = "";
        ChatContentType chatContentType = ChatContentType.getChatContentType(chatContentEntity.getType());
        switch (chatContentType) {
            case TEXT:
                content = chatContentEntity.getContent();
                break;
            case SHARE:
            case MATERIAL:
            case COUPON:
            case ACTIVITY:
                content = "[链接]";
                break;
            case IMG:
                content = "[图片]";
                break;
            case VOICE:
                content = "[语音]";

                break;
            case VIDEO_CHAT:
                content = "[视频聊天]";

                break;
            case LOCATION:
                content = "[位置]";
                break;
            case WX_CARD:
            case PERSONAL_CARD:
                content = "[名片]";
                break;
            case RED_PACKET:
                content = "[红包]";
                break;
            case VIDEO:
                content = "[视频]";
                break;
            case TINY_APP:
                content = "[小程序]";
                break;
            case SYSTEM_MESSAGE:
                content = "[系统消息]";
                break;
            case IMAGE_EXPRESSION:
                content = JsonUtils.getExpressionPreview(chatContentEntity.getContent());
                break;
            case FILE:
                content = "[文件]";
                break;
            default:
                content = "[不支持的文本类型]";
        }
        return content;

    }

    // 不声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes the cast to T unchecked at runtime, so the original throwable is
        // rethrown unchanged, checked or not. The RuntimeException return type exists only so
        // callers can write "throw sneakyThrow(t)"; the method never returns.
        throw (T) thrown;
    }
}
