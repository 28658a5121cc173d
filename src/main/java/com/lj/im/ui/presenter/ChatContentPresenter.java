package com.lj.im.ui.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.business.zhongkong.dto.friends.SyncWxInfoResponse;
import com.lj.business.zhongkong.netty.NettyManager;
import com.lj.business.zhongkong.netty.message.MessageCode;
import com.lj.common.base.PreferenceUtils;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.im.R;
import com.lj.im.greendao.manager.ChatContactDaoManager;
import com.lj.im.ui.contract.ChatContentContract;
import com.lj.im.ui.entity.ChatContentEntity;
import com.lj.im.ui.entity.ChatImagePreviewEntity;
import com.lj.im.ui.entity.ChatMsgStatusEntity;
import com.lj.im.ui.entity.ExpressionEntity;
import com.lj.im.ui.entity.ExpressionPackageEntity;
import com.lj.im.ui.entity.PublicCardEntity;
import com.lj.im.ui.entity.TinyAppEntity;
import com.lj.im.ui.manager.ChatContentManager;
import com.lj.im.ui.model.ChatContentModel;
import com.lj.im.ui.model.ChatContentRepository;
import com.lj.mvp.base.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat screen presenter. It takes socket messages from NettyManager, events from
 * ChatContentManager and model callbacks, and each of these sources is registered and removed
 * separately.
 */
public class ChatContentPresenter extends BaseMvpFragment<ChatContentContract.View2, ChatContentContract.Presenter, ChatContentModel>
        implements NettyManager.MessageListener,
        ChatContentContract.Presenter,
        ChatContentManager.ChatContentListener,
        ChatContentModel.Callback {
    @Override
    public ChatContentModel createBaseModel() {
        return new ChatContentRepository(this);
    }

    @Override
    public void bindView(ChatContentContract.View2 view) {
        super.bindView(view);
        // Registration with ChatContentManager happens on bind. The socket listener is only added
        // in resumeChat, so no socket messages reach this presenter before that call.
        ChatContentManager.getInstance().register(this);
    }

    @Override
    public void resumeChat() {
        NettyManager.getInstance().addListener(this);
    }

    @Override
    public void unbindView(ChatContentContract.View2 view) {
        super.unbindView(view);
        // Both listeners are removed here even if resumeChat never ran. They must be removed
        // before the model is told the UI is gone, so no new events reach a detached view.
        NettyManager.getInstance().removeListener(this);
        ChatContentManager.getInstance().unregister(this);

        getModel().onUiUnready();
    }

    /**
     * The data is cast to a type chosen by the message code, so a code paired with a different
     * payload throws ClassCastException. Codes not listed are ignored.
     */
    @Override
    public void onMessage(MessageCode messageCode, Object data) {
        Logger.log("onReceiveData", "onReceiveData code = " + messageCode + ",data = " + data);
        switch (messageCode) {
            case ChatInfoRequest:
                ChatContentEntity entity = (ChatContentEntity) data;
                getModel().addReceiveContent(getView().getContext(),entity);
                break;
            case SyncWxInfoResponse:
                Log.e("jujing","onReceiveData code 99 = " + messageCode + ",data = " + data);
                SyncWxInfoResponse resp = (SyncWxInfoResponse) data;
                // The model sync runs before the DAO update. The DAO result alone decides whether
                // the menu is shown.
                getModel().syncWxContactInfo(resp);
                boolean isDelete = ChatContactDaoManager.updateWxContactInfo(resp);
                Log.e("jujing","isDelete 108: " + isDelete);
                if(isDelete){
                    if(!isViewDetached()){
                        getView().onContactDeleted();
                    }
                }
                break;
            case ErrorChatInfoResponse:
                ChatMsgStatusEntity chatMsgStatusEntity = (ChatMsgStatusEntity) data;
                getModel().sendChatContentCallback(chatMsgStatusEntity);
                break;
            case CancelChatInfoResponse:
                ChatContentEntity chat = (ChatContentEntity) data;
                deleteMessage(chat);
                break;
        }
    }

    @Override
    public void queryContactInfo(String noWx) {
        // Null or empty text skips the query and reports the contact as not found instead.
        if (!TextUtils.isEmpty(noWx)) {
            getModel().queryLocalClientWxInfo(noWx);
        } else {
            getView().onContactNotFound();
        }
    }

    @Override
    public void onUnCheckMsgLoadCompleted(int position) {
        if (!isViewDetached()) {
            getView().scrollToUnread(position);
        }
    }

    @Override
    public WxContactInfo findContact(String wxId) {
        return getModel().getWxContactInfo(wxId);
    }

    @Override
    public void onQueryCompletedClientWxInfo(WxContactInfo info) {
        if (!isViewDetached()){
            getView().showContactInfo(info);
        }
    }

    @Override
    public void loadHistory(String noWx) {
        getModel().queryLocalChatHistory(false,getView().getContext());
    }

    @Override
    public void syncContactInfo(String memberNoGm, String memberNo, String noWx, long version) {
        getModel().syncWxInfoRequest(memberNoGm,memberNo,noWx,version);
    }

    @Override
    public void onQueryChatHistoryCompleted(List<ChatContentEntity> chatContentlist, boolean isLastPage, WxContactInfo wxContactInfo) {
        if (!isViewDetached()) {
            getView().prependMessages(chatContentlist, isLastPage, wxContactInfo);
        }
    }

    @Override
    public void onQueryChatHistoryError(List<ChatContentEntity> chatContentlist, boolean isLastPage, WxContactInfo wxContactInfo) {
        if (!isViewDetached()) {
            getView().showMessages(chatContentlist, isLastPage,wxContactInfo);
        }
    }

    @Override
    public void onClientWxInfoNoExist() {
        if (!isViewDetached()) {
            getView().onContactNotFound();
        }
    }

    @Override
    public void sendText(String text) {
        getModel().sendTextContent(text);
    }

    @Override
    public void sendCard(String noWx) {
       getModel().sendCardContent(noWx);
    }

    @Override
    public void sendPublicCard(PublicCardEntity entity) {
        getModel().sendPublicCard(entity);
    }

    @Override
    public void sendTinyApp(TinyAppEntity entity) {
        getModel().sendTinyApp(entity);
    }

    @Override
    public void sendFile(String path) {
        getModel().sendFile(path);
    }

    @Override
    public void refreshChatContentUpdateList() {
        if (!isViewDetached()) {
            getView().refreshList();
        }
    }

    @Override
    public int getItemCount() {
        return getModel().getContentListSize();
    }

    @Override
    public void onUnCheckSize(int unreadCount, int messageCount) {
        if (!isViewDetached()) {
            getView().showUnreadTip(unreadCount, messageCount);
        }
    }

    @Override
    public void resendMessage(ChatContentEntity entity) {
        getModel().resendChatContent(entity);
    }

    @Override
    public void deleteMessage(ChatContentEntity entity) {
        getModel().delChatChatContentEntity(entity);
    }

    @Override
    public void onResendError() {
        if (!isViewDetached()) {

        }
    }

    @Override
    public void onDownloadSuccess() {
        getView().hideLoading();
    }

    @Override
    public void onDownloadFileProgress(int downloadProccess) {
        getView().setDownloadProgress(downloadProccess);
    }

    @Override
    public void sendImages(ArrayList<String> imagePaths) {
        getModel().sendImageList(getView().getContext(), imagePaths);
    }


    @Override
    public void sendVideos(ArrayList<String> videoPaths) {
        getModel().sendVideoList(getView().getContext(), videoPaths);
    }

    @Override
    public void sendVoice(String voiceFilePath, int length) {
        getModel().sendVoiceFile(voiceFilePath, length);
        Logger.log("ChatContentPresenter", "录音完成voiceFilePath:" + voiceFilePath + "----length：" + length);
    }

    @Override
    public void loadMoreHistory() {
        getModel().queryLocalChatHistory(true, getView().getContext());
    }

    @Override
    public void saveReceivedImageInfo(ChatContentEntity entity) {
        getModel().saveReceiveImgInfo(getView().getContext(),entity);
    }

    @Override
    public void reDownloadVoice(ChatContentEntity entity) {
        getModel().reDownloadVoiceResource(entity);
    }

    @Override
    public void delChatContentUpdateList(int position) {
        if (!isViewDetached()) {
            getView().onMessageDeleted(position);
        }
    }

    @Override
    public void loadUnreadMessages() {
        getModel().loadAllUnCheckChatList();
    }

    @Override
    public void onQueryAllUnCheckCompleted(List<ChatContentEntity> chatContentlist, boolean isLastPage, int unCheckChatCount) {

        if (!isViewDetached()) {
            getView().appendMessages(chatContentlist, isLastPage, unCheckChatCount);
        }

    }

    @Override
    public void onHistoryShown() {
        getModel().onLocalChatHistoryUiComplete();
    }

    @Override
    public void onBackFirstUnCheckEntity(ChatContentEntity entity) {
        getView().addMessage(entity);
    }

    @Override
    public void onSendingChatContent(ChatContentEntity entity) {
        getModel().onSendingChatContent(entity);
    }

    @Override
    public void checkExpressionPackage() {
        getModel().checkExpressionPackage();
    }

    @Override
    public void requestExpressions() {
        // Two separate versions are read: the local one and the last downloaded one. Each defaults
        // to 0 when it was never stored, and both go to the model.
        long localVersion = PreferenceUtils.getLong("im_emoji_version", 0L);
        long downLoadVersion = PreferenceUtils.getLong("im_emoji_download_version", 0L);
        getModel().requestLjExpression(localVersion, downLoadVersion);
    }

    @Override
    public void onLocalExpressionList(List<ExpressionPackageEntity> list) {
        if (!isViewDetached()) {
            getView().showExpressionPackages(list);
        }
    }

    @Override
    public void onLjExpressionPackageEntity(boolean isUpLocalVersion, long version) {
        if (!isViewDetached()) {
            if (isUpLocalVersion) {
                Logger.log("ChatContentPresenter", "更新表情包版本号");
                // Only the download version is written here; im_emoji_version is read above but
                // never updated in this class.
                PreferenceUtils.putLong("im_emoji_download_version", version);
            }
            getView().refreshExpressions();
        }
    }

    @Override
    public void sendExpression(ExpressionEntity entity) {
        getModel().sendExpression(entity);
    }

    @Override
    public void openImagePreview(ChatContentEntity bean) {
        getModel().queryCurrentSessionImgList(bean);
    }

    @Override
    public void onCurrentSessionImgList(ArrayList<ChatImagePreviewEntity> messages, int currentPosition) {
        // Drops the result when no view is attached.
        if (getView() != null) {
            getView().showImagePreview(messages, currentPosition);
        }
    }


    @Override
    public void copyImage(ChatContentEntity bean) {
        getModel().copyImageToNewPath(bean);
    }

    @Override
    public void sendPointsMallShare() {
        getModel().sendPointsMallShare();
    }

    @Override
    public void copyContent(ChatContentEntity entity) {
        // The clipboard manager is looked up once from the host context and cached in a field
        // shared with copyShareUrl. This lookup runs before the entity check, so a view must be
        // attached even when the entity is null.
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) getView().getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        }
        // A null entity or empty content copies nothing and leaves the input untouched.
        if (entity == null || TextUtils.isEmpty(entity.getContent())) {
            return;
        }

        // The clip has an empty label and holds the message content as plain text.
        ClipData clipData = ClipData.newPlainText("", entity.getContent());
        clipboardManager.setPrimaryClip(clipData);
        getView().showCopied();
    }

    private ClipboardManager clipboardManager;

    @Override
    public void copyShareUrl(ChatContentEntity entity) {
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) getView().getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        }
        // Same flow as copyContent, but this copies the share URL instead of the content.
        if (entity == null || TextUtils.isEmpty(entity.getShareUrl())) {
            return;
        }

        ClipData clipData = ClipData.newPlainText("", entity.getShareUrl());
        clipboardManager.setPrimaryClip(clipData);
        getView().showCopied();
    }

    @Override
    public void onShareContent(ChatContentEntity entity) {
        // The entity must be non-null here. An empty share URL shows a toast and sends nothing.
        if (!TextUtils.isEmpty(entity.getShareUrl())) {
            getModel().sendShare(getView().getContext(), entity);
        } else {
            ToastUtil.showShortAppToast(getView().getContext().getString(R.string.share_null_url));
        }
    }

    @Override
    public void reloadReceivedImage(ChatContentEntity entity) {
        getModel().reloadReceiveImg(getView().getContext(), entity);
    }

    @Override
    public void onUpLoadImageFail() {
        if (!isViewDetached()) {
            getView().refreshList();
        }
    }

    @Override
    public void onZhongKongUnLogin(String zhongKongLogin) {
        if (!isViewDetached()) {
            getView().showUnloggedTip(zhongKongLogin);
        }
    }

    @Override
    public void onZhongKongIsLogin() {
        if (!isViewDetached()) {
            getView().hideUnloggedTip();
        }
    }

    @Override
    public void onReDownloadImgCompleted(ChatContentEntity entity, int position) {
        if (!isViewDetached()) {
            getView().updateMessageProgress(entity, position);
        }
    }


    @Override
    public void onLocalImgNotExist() {
        if (!isViewDetached()) {
            getView().showLocalImageMissing();
        }
    }

    @Override
    public void onMenuSaveImageSuccess(String mes, String path) {
        if (!isViewDetached()) {
            getView().showSaveImageSuccess(mes, path);
        }
    }

    @Override
    public void onMenuSaveImageFail() {
        if (!isViewDetached()) {
            getView().showSaveImageFailure();
        }
    }

    @Override
    public void updateChatContentList(int position) {
        if (!isViewDetached()) {
            getView().setInputMode(position);
        }
    }

    @Override
    public void onReDownloadImgFailure() {

        if (!isViewDetached()) {
            getView().showReloadImageFailure();
        }
    }

    @Override
    public void onSendSelectedLocation(String location) {
        getModel().sendLocation(location);
    }

    @Override
    public void onUpdateUserInfoUi() {
        if (!isViewDetached()) {
            getView().refreshAndScrollToEnd();
        }
    }

    @Override
    public void onBigImageReturnUpdateChatItemUi(String imagePath) {
        getModel().onBigImageReturnUpdateChatItemUi(imagePath);
    }

    @Override
    public void onBigImageReturnUpdateChatItemUi(int position) {
        if (!isViewDetached()) {
            getView().setInputMode(position);
        }
    }

    @Override
    public void resetChat() {
        getModel().resetChat();
    }

    @Override
    public void downloadFile(ChatContentEntity entity) {
        getModel().downloadFileResource(entity);
    }

    @Override
    public void onClientName(String name) {
        if (!isViewDetached()) {
            getView().showTitle(name);
        }
    }

}
