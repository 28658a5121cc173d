/*
 * Declares the model for one chat screen: local history and unread messages, sending each message
 * kind, receiving and downloading media, expression packages and contact info. Only
 * getWxContactInfo and getContentListSize return a value. Every other result reaches the screen
 * through the nested Callback. Both sides refer to messages either by ChatContentEntity or by
 * their position in the loaded list.
 */
package com.lj.im.ui.model;

import android.content.Context;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.business.zhongkong.dto.friends.SyncWxInfoResponse;
import com.lj.im.ui.entity.ChatContentEntity;
import com.lj.im.ui.entity.ChatImagePreviewEntity;
import com.lj.im.ui.entity.ChatMsgStatusEntity;
import com.lj.im.ui.entity.ExpressionEntity;
import com.lj.im.ui.entity.ExpressionPackageEntity;
import com.lj.im.ui.entity.PublicCardEntity;
import com.lj.im.ui.entity.TinyAppEntity;
import com.lj.mvp.model.MvpModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天内容：查询、发送、接收和下载聊天消息。结果经 Callback 返回
 */
public interface ChatContentModel extends MvpModel {

    /**
     * ChatContentReceiver calls four of these methods after downloads. It calls
     * updateChatContentList with the entity's current index in the store's list. It calls
     * onDownloadFileProgress and onDownloadSuccess only for file downloads. It calls
     * onReDownloadImgFailure for any failed download.
     */
    interface Callback {
        void delChatContentUpdateList(int position);

        void onBackFirstUnCheckEntity(ChatContentEntity entity);

        void onBigImageReturnUpdateChatItemUi(int position);

        void onClientName(String name);

        void onClientWxInfoNoExist();

        void onCurrentSessionImgList(ArrayList<ChatImagePreviewEntity> messages, int currentPosition);

        void onLjExpressionPackageEntity(boolean isUpLocalVersion, long version);

        void onLocalExpressionList(List<ExpressionPackageEntity> list);

        void onLocalImgNotExist();

        void onMenuSaveImageFail();

        void onMenuSaveImageSuccess(String mes, String path);

        void onQueryAllUnCheckCompleted(List<ChatContentEntity> chatContentlist, boolean isLastPage, int unCheckChatCount);

        void onQueryChatHistoryCompleted(List<ChatContentEntity> chatContentlist, boolean isLastPage, WxContactInfo wxContactInfo);

        /**
         * Takes the same arguments as onQueryChatHistoryCompleted.
         */
        void onQueryChatHistoryError(List<ChatContentEntity> chatContentlist, boolean isLastPage, WxContactInfo wxContactInfo);

        void onQueryCompletedClientWxInfo(WxContactInfo info);

        void onReDownloadImgCompleted(ChatContentEntity entity, int position);

        void onResendError();

        void onUnCheckMsgLoadCompleted(int position);

        void onUnCheckSize(int unreadCount, int messageCount);

        void onUpLoadImageFail();

        void onZhongKongIsLogin();

        void onZhongKongUnLogin(String zhongKongLogin);

        void refreshChatContentUpdateList();

        void updateChatContentList(int position);

        void onDownloadSuccess();

        /**
         * progress is a percentage from 0 to 100 computed by ChatImageDownloader. It is only
         * posted when the server reports a content length.
         */
        void onDownloadFileProgress(int progress);

        /**
         * Also reported for failed voice and file downloads, not only for images.
         */
        void onReDownloadImgFailure();
    }

    void queryLocalClientWxInfo(String noWx);

    WxContactInfo getWxContactInfo(String noWx);

    void queryLocalChatHistory(boolean isLoadMore, Context context);

    void sendTextContent(String content);

    void sendCardContent(String content);

    void sendPublicCard(PublicCardEntity entity);

    void sendTinyApp(TinyAppEntity entity);

    void sendFile(String filePath);

    void syncWxInfoRequest(String memberNo, String noWx, String memberName, long wxCreateTime);

    void sendChatContentCallback(ChatMsgStatusEntity statusEntity);

    int getContentListSize();

    void addReceiveContent(Context context, ChatContentEntity entity);

    void onUiUnready();

    void resendChatContent(ChatContentEntity entity);

    void delChatChatContentEntity(ChatContentEntity entity);

    void loadAllUnCheckChatList();

    void onLocalChatHistoryUiComplete();

    void sendImageList(Context context, ArrayList<String> imagePathList);

    void sendVideoList(Context context, ArrayList<String> videoPathList);

    /**
     * duration is an int here, while VoiceContent stores a voice length as a float.
     */
    void sendVoiceFile(String voicePath, int duration);

    void sendShare(Context context, ChatContentEntity entity);

    void checkExpressionPackage();

    void requestLjExpression(long serverVersion, long localVersion);

    void sendExpression(ExpressionEntity entity);

    void queryCurrentSessionImgList(ChatContentEntity entity);

    void copyImageToNewPath(ChatContentEntity entity);

    void saveReceiveImgInfo(Context context, ChatContentEntity entity);

    void reDownloadVoiceResource(ChatContentEntity entity);

    void downloadVideoResource(ChatContentEntity entity);

    void downloadFileResource(ChatContentEntity entity);

    void reloadReceiveImg(Context context, ChatContentEntity entity);

    void onSendingChatContent(ChatContentEntity sendingEntity);

    void sendLocation(String address);

    void syncWxContactInfo(SyncWxInfoResponse wxInfo);

    /**
     * Differs from the Callback method of the same name: this side takes a message id, while the
     * Callback side receives a list position.
     */
    void onBigImageReturnUpdateChatItemUi(String msgId);

    void resetChat();

    void sendPointsMallShare();
}
