/*
 * Builds outgoing chat messages of each kind (text, file, card, mini program, video, image, voice,
 * share, expression, location), adds them to the list held by the ChatContentStore and hands them
 * to ChatUtils for delivery. Plain messages go straight to saveAndSendEntity, which registers them
 * in the store's timeout map and sends them. Media messages are first shown through a bare
 * ChatUtils.sendChatMessage, then uploaded, and reach saveAndSendEntity only once the upload
 * returns a URL. Resends delete the stored record, drop the old entity from the list and build a
 * fresh one of the same type. setWxContactInfo must be called before sending, since every new
 * entity is filled from that contact.
 */
package com.lj.im.ui.model;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.common.base.BaseApplication;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.Logger;
import com.lj.im.api.ChatApi;
import com.lj.im.greendao.manager.ChatContactDaoManager;
import com.lj.im.greendao.manager.ChatContentDaoManager;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.ChatContentEntity;
import com.lj.im.ui.entity.ChatContentState;
import com.lj.im.ui.entity.ChatContentType;
import com.lj.im.ui.entity.ExpressionContent;
import com.lj.im.ui.entity.ExpressionEntity;
import com.lj.im.ui.entity.PublicCardBean;
import com.lj.im.ui.entity.PublicCardEntity;
import com.lj.im.ui.entity.TinyAppEntity;
import com.lj.im.ui.entity.VoiceContent;
import com.lj.im.ui.utils.ChatUtils;
import com.lj.im.ui.utils.FileUtils;
import com.lj.im.ui.utils.StringSplitter;
import com.lj.im.ui.utils.compressor.CompressorNameUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import org.reactivestreams.Subscriber;

/**
 * 发送消息
 */

public class ChatContentSender {

    private final static String TAG = "ChatContentSender";
    /**
     * Texts longer than this many characters are split into several messages; a text of exactly
     * 1000 characters still goes out as one.
     */
    private static final int MAX_CONTENT_LENGTH = 1000;

    /**
     * Receives upload and resend failures; only failure methods of the callback are called here.
     */
    private ChatContentModel.Callback mCallback;
    /**
     * Owner of the shared message list and timeout map; every method adds to or removes from
     * mCaller.getChatContentList(), so the displayed list and the sent messages stay in step.
     */
    private ChatContentStore mCaller;


    /**
     * Contact that every new entity is filled from in setSendDefaultEntity; it stays null until
     * setWxContactInfo is called.
     */
    private WxContactInfo mWxContactInfo;


    /**
     * Package-private, so the sender is created by code in this package that already owns the
     * callback and the store.
     */
    ChatContentSender(ChatContentModel.Callback callback, ChatContentStore caller) {
        mCallback = callback;
        mCaller = caller;
    }

    /**
     * Later sends and resends use this contact, so it must be set before the first send; calling
     * it again switches the target for all later messages.
     */
    void setWxContactInfo(WxContactInfo wxContactInfo) {
        mWxContactInfo = wxContactInfo;
    }


    /**
     * 发送文本信息
     */
    void sendTextMsg(String text) {

        // Only strictly longer texts are split: 1000 characters take the single path, 1001 go
        // through StringSplitter.
        if (text.length() > MAX_CONTENT_LENGTH) {
            //拆分
            List<String> contentList = StringSplitter.split(text, MAX_CONTENT_LENGTH);
            sentTextContentMulti(contentList);
        } else {
            sentTextContentSingle(text);
        }


    }


    /**
     * 多条发送文本消息
     *
     * @param contentList 文本消息
     */
    private void sentTextContentMulti(List<String> contentList) {

        // Each part becomes its own text message, handled one by one in list order on the main
        // thread. delay shifts every item by the same 300 ms, and fromIterable emits them all
        // together, so the parts arrive about 300 ms later rather than 300 ms apart.
        Observable.fromIterable(contentList)
                .delay(300L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String value) {
                        // Runs on the main thread because of observeOn, so the store's list is
                        // changed on the same thread as the other send paths.
                        sentTextContentSingle(value);
                    }
                });
    }


    /**
     * 发送文本信息
     *
     * @param text 文本消息
     */
    private void sentTextContentSingle(String text) {


        // A new entity per message; setSendDefaultEntity must run before the content is set so the
        // type and contact fields are filled first.
        ChatContentEntity chatContentEntity = new ChatContentEntity();

        setSendDefaultEntity(chatContentEntity, ChatContentType.TEXT.getServerType());

        chatContentEntity.setContent(text);

        // The entity is added to the list before saveAndSendEntity, which reads that list for its
        // timestamp check.
        mCaller.getChatContentList().add(chatContentEntity);


        saveAndSendEntity(chatContentEntity);
    }

    /**
     * 发送文档
     *
     * @param filePath 文件路径
     */
    public void sendFile(String filePath) {
        // Files are not sent through saveAndSendEntity at once; the entity is shown first and only
        // saved and sent after upLoadFileFile gets a URL back.
        ChatContentEntity chatContentEntity = new ChatContentEntity();
        setSendDefaultEntity(chatContentEntity, ChatContentType.FILE.getServerType());

        String name = null;
        // A name that cannot be derived from the path is turned into an empty string, which
        // selects the media-store lookup below.
        try {
            name = CompressorNameUtils.getNameWithoutSuffix(filePath) + CompressorNameUtils.getSuffix(filePath);
        } catch (Exception e) {
            e.printStackTrace();
            name = "";
        }
        Logger.d(TAG, "name 144--->" + name);

        // An empty name is taken to mean the path is a "kind:id" form; the part after the first
        // colon is used as the image row id, so for "image:42" the query asks for _id "42".
        if (name.equals("")) {//需要适配uri
            String idString = filePath.split(":")[1];

            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = BaseApplication.getInstance().getBaseContext()
                    .getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, "_id=?", new String[]{idString}, null);
            // DATA column holding the file's on-disk path; it is read from the first matching row
            // only.
            int column_index = cursor.getColumnIndex(proj[0]);
            // When no row matches, name stays empty and no local path is set, so the upload below
            // gets a File built from a null path.
            if (cursor.moveToFirst()) {
                name = cursor.getString(column_index); //图片在的路径
                chatContentEntity.setResourceLocalPath(name);
                Logger.d(TAG, "filePath 157--->" + name);
                name = CompressorNameUtils.getNameWithoutSuffix(name) + CompressorNameUtils.getSuffix(name);
                Logger.d(TAG, "name 159--->" + name);
            }
            cursor.close();
        } else {
            // A path whose name was read directly is used as is for the upload.
            chatContentEntity.setResourceLocalPath(filePath);
        }

        Logger.d(TAG, "name 136---->" + name);

        // The display title is the file name with its suffix, for example "report" plus ".pdf".
        chatContentEntity.setShareTitle(name);
        mCaller.getChatContentList().add(chatContentEntity);
        // Sent without a callback so the message appears at once; the upload result later updates
        // or fails it.
        ChatUtils.sendChatMessage(chatContentEntity);
        upLoadFileFile(chatContentEntity);
    }


    /**
     * 点击发送
     * 名片消息
     */
    public void sendCardMsg(String userNameGm) {


        // Looks up the contact whose card is sent; the card carries that contact's numbers, alias
        // and user name.
        WxContactInfo wxContactInfo = ChatContactDaoManager.queryWxContactInfo(userNameGm);

        // Card content is built by string joining into a JSON object with the keys memberNo,
        // certflag (always "0"), alias, memberNoGm and username; the values are inserted as they
        // are, without escaping.
        String contentStr = "{\"memberNo\":\"" + wxContactInfo.getMemberNo() + "\",\"certflag\":\"0\",\"alias\":\"" + wxContactInfo.getAlias() + "\",\"memberNoGm\":\"" + wxContactInfo.getMemberNoGm()
                + "\",\"username\":\"" + userNameGm + "\"}";

        Logger.d(TAG, "wxContactInfo 129---->" + wxContactInfo);

        ChatContentEntity chatContentEntity = new ChatContentEntity();

        setSendDefaultEntity(chatContentEntity, ChatContentType.WX_CARD.getServerType());

        chatContentEntity.setContent(contentStr);
        // Title and picture come from the contact record, so the list can draw the card before the
        // server answers.
        chatContentEntity.setShareTitle(wxContactInfo.getNickNameRemarkLocal());
        chatContentEntity.setResources(wxContactInfo.getHeadAddress());

        mCaller.getChatContentList().add(chatContentEntity);


        saveAndSendEntity(chatContentEntity);
    }

    /**
     * 发送公众号名片消息
     */
    public void sendPublicCardMsg(PublicCardEntity publicCardEntity) {

        ChatContentEntity chatContentEntity = new ChatContentEntity();

        // Public-account cards use the same WX_CARD type as contact cards and differ only in the
        // JSON content and the share fields.
        setSendDefaultEntity(chatContentEntity, ChatContentType.WX_CARD.getServerType());

        chatContentEntity.setResources(publicCardEntity.getPaLogo());
        chatContentEntity.setShareTitle(publicCardEntity.getPaName());
        chatContentEntity.setShareDes(publicCardEntity.getPaDesc());

        PublicCardBean publicCardBean = new PublicCardBean();
        publicCardBean.setCertflag(publicCardEntity.getPaCertflag());
        publicCardBean.setAlias(publicCardEntity.getPaAlias());
        publicCardBean.setUsername(publicCardEntity.getPaUsername());
        publicCardBean.setWxParam(publicCardEntity.getWxParam());
        // fastjson serialises the bean with the certflag, alias, username and wxParam fields
        // filled from the public-account entity.
        String contentStr = com.alibaba.fastjson.JSON.toJSONString(publicCardBean);
        chatContentEntity.setContent(contentStr);


        mCaller.getChatContentList().add(chatContentEntity);


        saveAndSendEntity(chatContentEntity);

    }

    /**
     * 发送微信小程序消息
     *
     * @param tinyAppEntity 小程序实体
     */
    public void sendTinyAppMsg(TinyAppEntity tinyAppEntity) {

        ChatContentEntity chatContentEntity = new ChatContentEntity();

        setSendDefaultEntity(chatContentEntity, ChatContentType.TINY_APP.getServerType());

        chatContentEntity.setResources(tinyAppEntity.getSpLogo());
        chatContentEntity.setShareTitle(tinyAppEntity.getSpName());
        chatContentEntity.setShareDes(tinyAppEntity.getSpDesc());
        chatContentEntity.setShareUrl(tinyAppEntity.getSpUrl());

        // Mini-program content reuses PublicCardBean but fills only wxParam; the name, logo,
        // description and URL travel in the share fields instead.
        PublicCardBean publicCardBean = new PublicCardBean();
        publicCardBean.setWxParam(tinyAppEntity.getWxParam());

        String contentStr = com.alibaba.fastjson.JSON.toJSONString(publicCardBean);

        chatContentEntity.setContent(contentStr);
        mCaller.getChatContentList().add(chatContentEntity);


        saveAndSendEntity(chatContentEntity);

    }


    /**
     * 发送视频
     *
     * @param context        context
     * @param compressedList 视频文件列表
     */
    void sendVideoMsg(final Context context, ArrayList<String> compressedList) {
        // Runs on the io scheduler for each video path: it checks the file exists, grabs a frame,
        // saves it as a JPEG under ImUiManager.compressPath, compresses it and measures it to fill
        // the entity's width and height.
        final Function<String, ChatContentEntity> toEntity = new Function<String, ChatContentEntity>() {
                    @Override
                    public ChatContentEntity apply(String compressedPath) throws Exception {
                        Logger.d(TAG, "path 180---->" + compressedPath);
                        // Throwing here fails only this path's inner Flowable; concatMapDelayError
                        // keeps going with the remaining paths.
                        if (!FileUtils.exists(compressedPath)) {
                            throw new Exception("没有找到图片文件");
                        }

                        //生成视频关键帧
                        String thumbPath = ImUiManager.compressPath + File.separator + CompressorNameUtils.getThumbName(compressedPath) + ".jpg";
                        Bitmap videoThumb = ChatUtils.getVideoFrame(compressedPath);

                        Logger.d(TAG, "videoThumb 189---->" + videoThumb);
                        String strThumbPath = ChatUtils.saveBitmap(videoThumb, thumbPath);

                        Logger.d(TAG, "thumbPath 192---->" + strThumbPath);

                        //压缩关键帧
                        strThumbPath = ChatUtils.compressImage(strThumbPath, context);

                        Logger.d(TAG, "compressPath 197---->" + strThumbPath);

                        ChatContentEntity chatContentEntity = new ChatContentEntity();
                        // Both paths hold the video file itself; upLoadImageFile uploads whatever
                        // getPicThumbPath returns, so for videos the video file is what gets
                        // uploaded, while the compressed frame is used only for sizing.
                        chatContentEntity.setPicThumbPath(compressedPath);
                        chatContentEntity.setResourceLocalPath(compressedPath);


                        //缩略图的压缩路径
                        ChatUtils.resolveImageSize(context, strThumbPath, chatContentEntity);

                        setSendDefaultEntity(chatContentEntity, ChatContentType.VIDEO.getServerType());


                        return chatContentEntity;
                    }
                };
        // concatMapDelayError handles the paths one after another in list order and holds back any
        // error until all are done, so one bad video does not stop the others.
        Flowable.fromIterable(compressedList)
                .concatMapDelayError(new Function<String, Flowable<ChatContentEntity>>() {
                    @Override
                    public Flowable<ChatContentEntity> apply(String compressedPath) {
                        return Flowable.just(compressedPath).map(toEntity);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer()
                .subscribe(new Subscriber<ChatContentEntity>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests everything at once, with onBackpressureBuffer queuing items so
                        // none are dropped while the main thread catches up.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(ChatContentEntity chatContentEntity) {

                        addEntity(chatContentEntity);

                    }

                    // Same order as for images: add to the list, recheck timestamps, show through
                    // a bare sendChatMessage, then upload; saving with the timeout map happens
                    // only after the upload succeeds.
                    private void addEntity(ChatContentEntity chatContentEntity) {
                        Logger.d(TAG, "path 180---->" + chatContentEntity);
                        //处理压缩后的图片数据
                        mCaller.getChatContentList().add(chatContentEntity);

                        // Rechecked after each add, since each video is added separately as its
                        // entity is ready.
                        mCaller.checkSendingTimestamp(mCaller.getChatContentList());

                        //发送
                        ChatUtils.sendChatMessage(chatContentEntity);

                        //上传
                        upLoadImageFile(chatContentEntity);
                    }

                    // A missing file or a failed frame or compression skips that video; after the
                    // rest are handled it ends here and mCallback is told.
                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        Logger.d(TAG, "sendImageList onError");
                        // Videos share the image failure callback; no other error signal exists
                        // for them.
                        mCallback.onUpLoadImageFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * 发送图片
     *
     * @param context        context
     * @param compressedList 压缩图片列表
     */
    void sendImageMsg(final Context context, ArrayList<String> compressedList) {
        // Runs on the io scheduler for each picked image: it checks the file exists, makes a
        // smaller copy for the thumbnail, and reads its size into the entity.
        final Function<String, ChatContentEntity> toEntity = new Function<String, ChatContentEntity>() {
                    @Override
                    public ChatContentEntity apply(String compressedPath) throws Exception {

                        if (!FileUtils.exists(compressedPath)) {
                            throw new Exception("没有找到图片文件");
                        }

                        //压缩图片
                        String minCompressPath = ChatUtils.compressImage(compressedPath, context);

                        ChatContentEntity chatContentEntity = new ChatContentEntity();
                        chatContentEntity.setPicThumbPath(minCompressPath);
                        chatContentEntity.setResourceLocalPath(compressedPath);
                        //缩略图的压缩路径
                        ChatUtils.resolveImageSize(context, minCompressPath, chatContentEntity);

                        setSendDefaultEntity(chatContentEntity, ChatContentType.IMG.getServerType());


                        return chatContentEntity;
                    }
                };
        // Paths are handled one at a time in list order; a missing file skips only that image, and
        // once the others have gone through the subscriber's onError runs a single time.
        Flowable.fromIterable(compressedList)
                .concatMapDelayError(new Function<String, Flowable<ChatContentEntity>>() {
                    @Override
                    public Flowable<ChatContentEntity> apply(String compressedPath) {
                        return Flowable.just(compressedPath).map(toEntity);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer()
                .subscribe(new Subscriber<ChatContentEntity>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(ChatContentEntity chatContentEntity) {

                        addEntity(chatContentEntity);

                    }

                    // Each image is added and shown as soon as its entity is built, so images
                    // appear one by one rather than after the whole batch.
                    private void addEntity(ChatContentEntity chatContentEntity) {
                        //处理压缩后的图片数据
                        mCaller.getChatContentList().add(chatContentEntity);

                        mCaller.checkSendingTimestamp(mCaller.getChatContentList());

                        //发送
                        ChatUtils.sendChatMessage(chatContentEntity);

                        //上传
                        upLoadImageFile(chatContentEntity);
                    }

                    // Reached once after all images are processed when at least one failed; the
                    // images that did succeed have already been added and are uploading.
                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        Logger.d(TAG, "sendImageList onError");
                        mCallback.onUpLoadImageFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    /**
     * 上传服务器文件
     *
     * @param chatContentEntity 文件信息
     */
    private void upLoadFileFile(final ChatContentEntity chatContentEntity) {

        // Uploads the file at the entity's local path under the merchant's member number and the
        // entity's memberNoGm; the callback updates this same entity object.
        ChatApi.uploadFile(ImUiManager.getUserInfo().getMemberNoMerchant(), chatContentEntity.getMemberNoGm(), new File(chatContentEntity.getResourceLocalPath()), new ResponseCallback() {
            @Override
            public void onResponse(Object response) {
                onUploadSuccess((String) response);
            }

            @Override
            public void onError(Call call, Exception exception) {
                Logger.d(TAG, "上传失败 396：" + exception);
                // The entity is marked FAIL and pushed again through sendChatMessage so its shown
                // state changes; it never enters the timeout map on this path.
                chatContentEntity.setChatContentState(ChatContentState.FAIL);

                ChatUtils.sendChatMessage(chatContentEntity);
                mCallback.onUpLoadImageFail();
            }

            @Override
            public void inProgress(float progress) {
                Logger.d(TAG, "上传百分比  368：" + progress);
            }

            public void onUploadSuccess(String response) {
                Logger.d(TAG, "come 385：");
                // The raw response is not read; the result comes from isSuccess and
                // getReturnObject. When isSuccess is false the entity is marked FAIL as on an
                // upload error, and never enters the timeout map.
                if (isSuccess()) {
                    String returnObject = getReturnObject();
                    Logger.d(TAG, "上传成功回调 353：" + returnObject);
                    // The returned object is stored as the share URL, which is where file messages
                    // keep their server address.
                    chatContentEntity.setShareUrl(returnObject);

                    saveAndSendEntity(chatContentEntity);
                } else {
                    chatContentEntity.setChatContentState(ChatContentState.FAIL);
                    ChatUtils.sendChatMessage(chatContentEntity);
                    mCallback.onUpLoadImageFail();
                }
            }

        });
    }

    /**
     * 上传图片
     *
     * @param chatContentEntity 图片信息
     */
    private void upLoadImageFile(final ChatContentEntity chatContentEntity) {

        // Uploads the file at picThumbPath: the smaller copy for images, the video file itself for
        // videos.
        ChatApi.uploadFile(ImUiManager.getUserInfo().getMemberNoMerchant(), chatContentEntity.getMemberNoGm(), new File(chatContentEntity.getPicThumbPath()), new ResponseCallback() {
            @Override
            public void onResponse(Object response) {
                onUploadSuccess((String) response);
            }

            @Override
            public void onError(Call call, Exception exception) {
                Logger.d(TAG, "eeee失败432---》：" + exception);
                // Marks the message FAIL and republishes it without entering the timeout map, the
                // same handling as a failed file upload.
                chatContentEntity.setChatContentState(ChatContentState.FAIL);

                ChatUtils.sendChatMessage(chatContentEntity);
                mCallback.onUpLoadImageFail();
            }

            @Override
            public void inProgress(float progress) {
                Logger.d(TAG, "上传百分比437：" + progress);
            }

            // The response string is not read; on success the returned object becomes the entity's
            // resource URL and only then is the entity saved and sent through saveAndSendEntity.
            public void onUploadSuccess(String response) {
                if (isSuccess()) {
                    String returnObject = getReturnObject();
                    Logger.d(TAG, "上传成功回调421：" + returnObject);
                    // Resend code checks this field: an image with a resource URL is resent
                    // without another upload.
                    chatContentEntity.setResources(returnObject);

                    saveAndSendEntity(chatContentEntity);
                } else {
                    chatContentEntity.setChatContentState(ChatContentState.FAIL);
                    ChatUtils.sendChatMessage(chatContentEntity);
                    mCallback.onUpLoadImageFail();
                }


            }

        });
    }


    /**
     * 发送录音文件
     *
     * @param filePath   文件路径
     * @param second     时长
     * @param userNameGm 将要发送的用户
     */
    void sendVoiceMsg(final String filePath, final int second, String userNameGm) {
        // The voice entity is created only after the upload succeeds. A failed upload adds nothing
        // to the list; mCallback is told through onUpLoadImageFail.
        ChatApi.uploadFile(ImUiManager.getUserInfo().getMemberNoMerchant(), userNameGm, new File(filePath), new ResponseCallback() {

            @Override
            public void onResponse(Object response) {
                onUploadSuccess((String) response);
            }

            @Override
            public void onError(Call call, Exception exception) {
                exception.printStackTrace();
                Logger.d(TAG, "上传录音失败");
                mCallback.onUpLoadImageFail();
            }

            @Override
            public void inProgress(float progress) {
                Logger.d(TAG, "上传录音百分比：" + progress);
            }

            // When isSuccess is false nothing is created and mCallback is not told, so a refused
            // voice upload is silent.
            public void onUploadSuccess(String response) {
                if (isSuccess()) {
                    String returnObject = getReturnObject();

                    // The entity is built only here, with the uploaded URL, the original local
                    // path and the length in seconds.
                    sendVoiceEntity(returnObject, filePath, second);

                    Logger.d(TAG, "上传录音成功回调：" + returnObject);
                }

            }

        });
    }

    /**
     * 发送语音Entity实体
     *
     * @param url        文件URl
     * @param filePath   文件本地路径
     * @param voiceTimer 录音时长
     */
    private void sendVoiceEntity(final String url, final String filePath, int voiceTimer) {
        ChatContentEntity chatContentEntity = new ChatContentEntity();

        setSendDefaultEntity(chatContentEntity, ChatContentType.VOICE.getServerType());

        chatContentEntity.setResources(url);
        chatContentEntity.setResourceLocalPath(filePath);

        Gson gson = new Gson();

        VoiceContent voiceContent = new VoiceContent();
        // Duration in the content is in milliseconds while voiceTimeLength stays in seconds: a
        // 7-second clip gives 7000 in the JSON and 7 in the entity.
        voiceContent.setDuration(voiceTimer * 1000);

        String contentStr = gson.toJson(voiceContent);
        chatContentEntity.setContent(contentStr);

        chatContentEntity.setVoiceTimeLength(voiceTimer);

        mCaller.getChatContentList().add(chatContentEntity);


        saveAndSendEntity(chatContentEntity);
    }


    /**
     * Takes an entity already filled with share fields by the caller; only the icon and the common
     * send fields are set here.
     */
    void sendShareMsg(ChatContentEntity chatContentEntity) {


        // The icon is replaced by ChatUtils.getDefaultShareIcon, which gets the message type and
        // the current resource to choose from.
        String contentIcon = ChatUtils.getDefaultShareIcon(chatContentEntity.getType(), chatContentEntity.getResources());
        //设置图标
        chatContentEntity.setResources(contentIcon);
        //设置公共信息
        setSendDefaultEntity(chatContentEntity, chatContentEntity.getType());

        //加入显示列表
        mCaller.getChatContentList().add(chatContentEntity);


        saveAndSendEntity(chatContentEntity);

    }


    /**
     * 发送表情
     *
     * @param mEmojiEntity 表情实体
     */
    void sendExpressionMag(ExpressionEntity mEmojiEntity) {


        ChatContentEntity chatContentEntity = new ChatContentEntity();
        setSendDefaultEntity(chatContentEntity, ChatContentType.IMAGE_EXPRESSION.getServerType());


        Gson gson = new Gson();

        // Expression content is JSON with the code, name and URL; the URL is also kept in
        // resources and the local file path separately for display.
        ExpressionContent expressionContent = new ExpressionContent();
        expressionContent.setCode(mEmojiEntity.getCode());
        expressionContent.setName(mEmojiEntity.getEmojiName());
        expressionContent.setUrl(mEmojiEntity.getEmojiUrl());

        chatContentEntity.setContent(gson.toJson(expressionContent));
        chatContentEntity.setResourceLocalPath(mEmojiEntity.getLocalPath());
        chatContentEntity.setResources(mEmojiEntity.getEmojiUrl());


        mCaller.getChatContentList().add(chatContentEntity);

        Logger.d(TAG, chatContentEntity.getMsgID() + "发送自定义表情:" + chatContentEntity.getContent());

        saveAndSendEntity(chatContentEntity);
    }

    /**
     * 发送位置消息
     *
     * @param address 地址信息
     */
    void sendLocationMsg(String address) {
        ChatContentEntity locationEntity = new ChatContentEntity();

        setSendDefaultEntity(locationEntity, ChatContentType.LOCATION.getServerType());
        // The address string is sent as the whole content, with no other fields set.
        locationEntity.setContent(address);

        mCaller.getChatContentList().add(locationEntity);

        saveAndSendEntity(locationEntity);

    }

    /**
     * 重新发送信息
     *
     * @param entity 重新发送的信息实体
     */
    void resendChatMsg(final ChatContentEntity entity) {


        // Iterates over a copy of the list because the search runs on the io thread while the main
        // thread may be changing the original list.
        Observable.fromIterable(new ArrayList<ChatContentEntity>(mCaller.getChatContentList()))
                .filter(new Predicate<ChatContentEntity>() {
                    @Override
                    public boolean test(ChatContentEntity value) {
                        // Matches by msgID, so the entity found is the list's own object even if
                        // the argument is a different instance with the same id.
                        return value.getMsgID().equals(entity.getMsgID());
                    }
                })
                .map(new Function<ChatContentEntity, ChatContentEntity>() {
                    @Override
                    public ChatContentEntity apply(ChatContentEntity value) {
                        //数据库中删除数据
                        ChatContentDaoManager.deleteItemChatContentHistory(value);

                        return value;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ChatContentEntity>() {
                    @Override
                    public void accept(ChatContentEntity resendEntity) {
                        if (resendEntity != null) {
                            // Runs on the main thread, where the resend methods change the shared
                            // list.
                            resendChatEntity(resendEntity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        // A failure while finding or deleting the message is reported through
                        // onResendError; nothing is resent then.
                        mCallback.onResendError();
                    }
                });


    }

    /**
     * 重新发送各类信息
     *
     * @param entity 重新发送的信息实体
     */
    private void resendChatEntity(ChatContentEntity entity) {

        // Picks the resend path by type; each path removes the old entity from the list and builds
        // or sends a new one.
        if (ChatContentType.TEXT.isCurrentType(entity.getType())) {
            resendTextEntity(entity);
        } else if (ChatContentType.IMG.isCurrentType(entity.getType())) {
            resendImageEntity(entity);
        } else if (ChatContentType.VOICE.isCurrentType(entity.getType())) {
            resendVoiceEntity(entity);
        } else if (ChatContentType.SHARE.isCurrentType(entity.getType())
                || ChatContentType.COUPON.isCurrentType(entity.getType()) ||
                ChatContentType.ACTIVITY.isCurrentType(entity.getType()) ||
                ChatContentType.PERSONAL_CARD.isCurrentType(entity.getType()) ||
                ChatContentType.MATERIAL.isCurrentType(entity.getType())) {
            resendShareEntity(entity);
        } else if (ChatContentType.IMAGE_EXPRESSION.isCurrentType(entity.getType())) {

            resendExpression(entity);

        } else if (ChatContentType.LOCATION.isCurrentType(entity.getType())) {
            resendLocationEntity(entity);
        } else  if (ChatContentType.FILE.isCurrentType(entity.getType())) {
            Logger.d(TAG, "entity  599--->" + entity);

            // The content is only logged; the file is resent from its local path, and sendFile
            // rebuilds the name, entity and upload from scratch.
            final String localPath = entity.getContent();
            mCaller.getChatContentList().remove(entity);
            sendFile(entity.getResourceLocalPath());
            Logger.d(TAG, "重新发送文件：" + localPath);
        } else if (ChatContentType.VIDEO.isCurrentType(entity.getType())) {

            Logger.d(TAG, "entity  610--->" + entity);

            // The old fields are copied into a new entity, which is always uploaded again even
            // when a server URL is already stored, unlike images.
            final String serverUrl = entity.getResources();
            final String chatContentEntity = entity.getResourceLocalPath();

            String picThumbPath = entity.getPicThumbPath();
            int width = entity.getPicMaxWidth();
            int height = entity.getPicMaxHeight();
            Logger.d(TAG, "重新发送视频原id   617：" + entity.getMsgID());
            mCaller.getChatContentList().remove(entity);
            ChatContentEntity thumEntity = new ChatContentEntity();
            setSendDefaultEntity(thumEntity, ChatContentType.VIDEO.getServerType());

            thumEntity.setResources(serverUrl);
            thumEntity.setPicMaxWidth(width);
            thumEntity.setPicMaxHeight(height);
            thumEntity.setPicThumbPath(picThumbPath);
            thumEntity.setResourceLocalPath(chatContentEntity);

            Logger.d(TAG, "重新发送视频新id  628：" + thumEntity.getMsgID());
            mCaller.getChatContentList().add(thumEntity);
            upLoadImageFile(thumEntity);
        }


    }

    /**
     * 重新发送分享类信息
     *
     * @param chatContentEntity 重新发送的信息
     */
    private void resendShareEntity(ChatContentEntity chatContentEntity) {

        // Only title, description, link and picture are copied; the old content is not carried to
        // the new entity.
        String title = chatContentEntity.getShareTitle();
        String des = chatContentEntity.getShareDes();
        String linkUrl = chatContentEntity.getShareUrl();
        String sharePic = chatContentEntity.getResources();

        String type = chatContentEntity.getType();

        mCaller.getChatContentList().remove(chatContentEntity);


        ChatContentEntity shareEntity = new ChatContentEntity();
        shareEntity.setShareTitle(title);
        shareEntity.setShareDes(des);
        shareEntity.setShareUrl(linkUrl);


        // The old picture is kept only when non-empty, otherwise the new entity's resources stay
        // unset.
        if (!TextUtils.isEmpty(sharePic))
            shareEntity.setResources(sharePic);

        // Personal cards take the current user's head address as their picture when it resolves to
        // a non-empty URL different, ignoring case, from the stored one.
        if (ChatContentType.PERSONAL_CARD.isCurrentType(type)) {
            String logoUrl = ImUiManager.resolveUrl(ImUiManager.getUserInfo().getHeadAddress());

            if (!TextUtils.isEmpty(logoUrl) && !logoUrl.equalsIgnoreCase(sharePic)) {
                shareEntity.setResources(logoUrl);
            }
        }


        // Uses the old entity's type, so a coupon stays a coupon and a personal card stays a
        // personal card.
        setSendDefaultEntity(shareEntity, type);

        mCaller.getChatContentList().add(shareEntity);

        saveAndSendEntity(shareEntity);


    }


    /**
     * 重新发送文本信息
     *
     * @param entity 重新发送的信息
     */
    private void resendTextEntity(ChatContentEntity entity) {
        // Despite its name this holds the message text, which is resent as a new single text
        // message.
        final String localPath = entity.getContent();
        mCaller.getChatContentList().remove(entity);
        sentTextContentSingle(localPath);
        Logger.d(TAG, "重新发送文本：" + localPath);
    }

    /**
     * 重新发送图片信息
     *
     * @param chatEntity 重新发送的信息
     */
    private void resendImageEntity(ChatContentEntity chatEntity) {
        // Images are resent with the stored server URL; one without a URL is uploaded again.
        final String serverUrl = chatEntity.getResources();

        final String filePath = chatEntity.getResourceLocalPath();
        final String picThumbPath = chatEntity.getPicThumbPath();
        int width = chatEntity.getPicMaxWidth();
        int height = chatEntity.getPicMaxHeight();
        Logger.d(TAG, "重新发送图片原id：" + chatEntity.getMsgID());
        mCaller.getChatContentList().remove(chatEntity);
        ChatContentEntity thumEntity = new ChatContentEntity();
        setSendDefaultEntity(thumEntity, ChatContentType.IMG.getServerType());


        thumEntity.setResources(serverUrl);
        thumEntity.setPicMaxWidth(width);
        thumEntity.setPicMaxHeight(height);
        thumEntity.setPicThumbPath(picThumbPath);
        thumEntity.setResourceLocalPath(filePath);

        Logger.d(TAG, "重新发送图片id：" + thumEntity.getMsgID());
        mCaller.getChatContentList().add(thumEntity);
        // With no server URL the image is uploaded again from picThumbPath, and saveAndSendEntity
        // runs only once that succeeds.
        if (TextUtils.isEmpty(serverUrl)) {
            upLoadImageFile(thumEntity);
        } else {
            saveAndSendEntity(thumEntity);
        }


    }

    /**
     * 重新发送语音信息
     *
     * @param chatEntity 重新发送的信息
     */
    private void resendVoiceEntity(ChatContentEntity chatEntity) {
        // Voice is resent with the stored URL, duration and content and is not uploaded again.
        final String serverUrl = chatEntity.getResources();

        final String filePath = chatEntity.getResourceLocalPath();
        int voiceTimer = chatEntity.getVoiceTimeLength();
        String content = chatEntity.getContent();
        mCaller.getChatContentList().remove(chatEntity);

        ChatContentEntity newVoice = new ChatContentEntity();
        setSendDefaultEntity(newVoice, ChatContentType.VOICE.getServerType());

        newVoice.setResources(serverUrl);
        newVoice.setResourceLocalPath(filePath);
        newVoice.setContent(content);
        newVoice.setVoiceTimeLength(voiceTimer);
        mCaller.getChatContentList().add(newVoice);

        Logger.d(TAG, newVoice.getMsgID() + "重新发送语音:" + serverUrl);

        saveAndSendEntity(newVoice);
    }


    /**
     * 重新发送自定义表情
     *
     * @param chatEntity 重新发送的信息
     */
    private void resendExpression(ChatContentEntity chatEntity) {
        // All three fields are copied unchanged, so the resent expression points to the same URL
        // and local file.
        String content = chatEntity.getContent();
        String resourceLocalPath = chatEntity.getResourceLocalPath();
        String resources = chatEntity.getResources();
        mCaller.getChatContentList().remove(chatEntity);
        ChatContentEntity thumEntity = new ChatContentEntity();
        setSendDefaultEntity(thumEntity, ChatContentType.IMAGE_EXPRESSION.getServerType());

        thumEntity.setContent(content);
        thumEntity.setResourceLocalPath(resourceLocalPath);
        thumEntity.setResources(resources);

        mCaller.getChatContentList().add(thumEntity);

        Logger.d(TAG, thumEntity.getMsgID() + "发送自定义表情:" + thumEntity.getContent());

        saveAndSendEntity(thumEntity);


    }

    /**
     * 重新发送位置信息
     *
     * @param sourceEntity 重新发送的信息
     */
    private void resendLocationEntity(ChatContentEntity sourceEntity) {
        Logger.w(TAG, "重新发送位置原id：" + sourceEntity.getMsgID());
        String content = sourceEntity.getContent();
        mCaller.getChatContentList().remove(sourceEntity);
        ChatContentEntity targetEntity = new ChatContentEntity();

        // The content is set before setSendDefaultEntity here, while other send methods fill the
        // common fields first.
        targetEntity.setContent(content);

        setSendDefaultEntity(targetEntity, ChatContentType.LOCATION.getServerType());
        mCaller.getChatContentList().add(targetEntity);

        saveAndSendEntity(targetEntity);
    }

    /**
     * 填充发送消息
     *
     * @param sourceEntity 原消息
     * @param type         消息类型
     */

    private void setSendDefaultEntity(ChatContentEntity sourceEntity, String type) {
        // Every new message is filled with the type and mWxContactInfo, so the contact current at
        // call time decides who receives it.
        ChatUtils.fillChatContentBase(sourceEntity, type, mWxContactInfo);
    }


    /**
     * 保存并发送
     *
     * @param chatContentEntity 聊天消息
     */
    private void saveAndSendEntity(final ChatContentEntity chatContentEntity) {

        // The entity must already be in the list, since the timestamp check runs over the whole
        // list including it.
        mCaller.checkSendingTimestamp(mCaller.getChatContentList());
        //加入MAP超时判断队列
        mCaller.getTimeOutMap().put(chatContentEntity.getMsgID(), chatContentEntity);


        ChatUtils.sendChatMessage(chatContentEntity, new ChatUtils.SendCallback() {
            @Override
            public void onSendSuccess() {

                // Only after sendChatMessage reports success is the entity passed to
                // sendChatContent; a failure does nothing here, leaving the entity in the timeout
                // map.
                ChatUtils.sendChatContent(chatContentEntity);

            }

            @Override
            public void onSendFail() {

            }
        });


    }
}
