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
                        getView().showMoreMenu();
                    }
                }
                break;
            case ErrorChatInfoResponse:
                ChatMsgStatusEntity chatMsgStatusEntity = (ChatMsgStatusEntity) data;
                getModel().sendChatContentCallback(chatMsgStatusEntity);
                break;
            case CancelChatInfoResponse:
                ChatContentEntity chat = (ChatContentEntity) data;
                resend(chat);
                break;
        }
    }

    @Override
    public void sendText(String msg) {
        // Null or empty text skips the query and shows the keyboard instead.
        if (!TextUtils.isEmpty(msg)) {
            getModel().queryLocalClientWxInfo(msg);
        } else {
            getView().showKeyboard();
        }
    }

    @Override
    public void onUnCheckMsgLoadCompleted(int unReadCount) {
        if (!isViewDetached()) {
            getView().setVoiceLevel(unReadCount);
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
    public void copyText(String msg) {
        getModel().queryLocalChatHistory(false,getView().getContext());
    }

    @Override
    public void sendVideo(String wxContactId, String wxContactName, String headImgUrl, long time) {
        getModel().syncWxInfoRequest(wxContactId,wxContactName,headImgUrl,time);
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
            getView().showKeyboard();
        }
    }

    @Override
    public void searchHistory(String text) {
        getModel().sendTextContent(text);
    }

    @Override
    public void openLink(String text) {
       getModel().sendCardContent(text);
    }

    @Override
    public void sendPublicCard2(PublicCardEntity entity) {
        getModel().sendPublicCard(entity);
    }

    @Override
    public void sendTinyApp2(TinyAppEntity entity) {
        getModel().sendTinyApp(entity);
    }

    @Override
    public void playVoice(String path) {
        getModel().sendFile(path);
    }

    @Override
    public void refreshChatContentUpdateList() {
        if (!isViewDetached()) {
            getView().showRecording();
        }
    }

    @Override
    public int getItemCount() {
        return getModel().getContentListSize();
    }

    @Override
    public void onUnCheckSize(int firstUnCheckPosition, int unReadMsgCount) {
        if (!isViewDetached()) {
            getView().notifyRangeChanged(firstUnCheckPosition, unReadMsgCount);
        }
    }

    @Override
    public void sendMessage(ChatContentEntity entity) {
        getModel().resendChatContent(entity);
    }

    @Override
    public void resend(ChatContentEntity entity) {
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
        getView().scrollToPosition(downloadProccess);
    }

    @Override
    public void sendImages(ArrayList<String> imagePaths) {
        getModel().sendImageList(getView().getContext(), imagePaths);
    }


    @Override
    public void saveImages(ArrayList<String> videoPaths) {
        getModel().sendVideoList(getView().getContext(), videoPaths);
    }

    @Override
    public void sendVoice(String voiceFilePath, int length) {
        getModel().sendVoiceFile(voiceFilePath, length);
        Logger.log("ChatContentPresenter", "录音完成voiceFilePath:" + voiceFilePath + "----length：" + length);
    }

    @Override
    public void loadHistory() {
        getModel().queryLocalChatHistory(true, getView().getContext());
    }

    @Override
    public void openMessageDetail(ChatContentEntity entity) {
        getModel().saveReceiveImgInfo(getView().getContext(),entity);
    }

    @Override
    public void retryUpload(ChatContentEntity entity) {
        getModel().reDownloadVoiceResource(entity);
    }

    @Override
    public void delChatContentUpdateList(int position) {
        if (!isViewDetached()) {
            getView().showUnreadCount(position);
        }
    }

    @Override
    public void refreshChat() {
        getModel().loadAllUnCheckChatList();
    }

    @Override
    public void onQueryAllUnCheckCompleted(List<ChatContentEntity> chatContentlist, boolean isLastPage, int unCheckChatCount) {

        if (!isViewDetached()) {
            getView().appendMessages(chatContentlist, isLastPage, unCheckChatCount);
        }

    }

    @Override
    public void loadMore() {
        getModel().onLocalChatHistoryUiComplete();
    }

    @Override
    public void onBackFirstUnCheckEntity(ChatContentEntity entity) {
        getView().refreshMessage(entity);
    }

    @Override
    public void onSendingChatContent(ChatContentEntity entity) {
        getModel().onSendingChatContent(entity);
    }

    @Override
    public void stopRecord() {
        getModel().checkExpressionPackage();
    }

    @Override
    public void showEmojiPanel() {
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
            getView().onRefreshComplete();
        }
    }

    @Override
    public void sendExpression2(ExpressionEntity entity) {
        getModel().sendExpression(entity);
    }

    @Override
    public void favoriteMessage(ChatContentEntity bean) {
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
    public void forwardMessage(ChatContentEntity bean) {
        getModel().copyImageToNewPath(bean);
    }

    @Override
    public void clearUnread() {
        getModel().sendPointsMallShare();
    }

    @Override
    public void deleteMessage(ChatContentEntity entity) {
        // The clipboard manager is looked up once from the host context and cached in a field
        // shared with revokeMessage. This lookup runs before the entity check, so a view must be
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
        getView().clearInput();
    }

    private ClipboardManager clipboardManager;

    @Override
    public void revokeMessage(ChatContentEntity entity) {
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) getView().getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        }
        // Same flow as deleteMessage, but this copies the share URL instead of the content.
        if (entity == null || TextUtils.isEmpty(entity.getShareUrl())) {
            return;
        }

        ClipData clipData = ClipData.newPlainText("", entity.getShareUrl());
        clipboardManager.setPrimaryClip(clipData);
        getView().clearInput();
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
    public void reportMessage(ChatContentEntity entity) {
        getModel().reloadReceiveImg(getView().getContext(), entity);
    }

    @Override
    public void onUpLoadImageFail() {
        if (!isViewDetached()) {
            getView().showRecording();
        }
    }

    @Override
    public void onZhongKongUnLogin(String zhongKongLogin) {
        if (!isViewDetached()) {
            getView().showToast(zhongKongLogin);
        }
    }

    @Override
    public void onZhongKongIsLogin() {
        if (!isViewDetached()) {
            getView().hideRecording();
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
            getView().showEmojiPanel();
        }
    }

    @Override
    public void onMenuSaveImageSuccess(String mes, String path) {
        if (!isViewDetached()) {
            getView().showConfirm(mes, path);
        }
    }

    @Override
    public void onMenuSaveImageFail() {
        if (!isViewDetached()) {
            getView().scrollToBottom();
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
            getView().hideMoreMenu();
        }
    }

    @Override
    public void onSendSelectedLocation(String location) {
        getModel().sendLocation(location);
    }

    @Override
    public void onUpdateUserInfoUi() {
        if (!isViewDetached()) {
            getView().hideEmojiPanel();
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
    public void hideKeyboard() {
        getModel().resetChat();
    }

    @Override
    public void translateMessage(ChatContentEntity entity) {
        getModel().downloadFileResource(entity);
    }

    @Override
    public void onClientName(String name) {
        if (!isViewDetached()) {
            getView().showTitle(name);
        }
    }

}
