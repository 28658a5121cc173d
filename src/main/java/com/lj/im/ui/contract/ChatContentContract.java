/*
 * Defines the chat screen's presenter and view pair. The Presenter takes user actions: sending
 * text, voice with its seconds, images, videos, files, cards, expressions, tiny apps and points
 * mall shares; loading and paging history; resending, deleting, copying and downloading messages.
 * The View2 receives the results to render, all as ChatContentEntity messages and WxContactInfo
 * contacts. findContact and getItemCount answer synchronously, while the other presenter methods
 * return nothing and report back through view calls.
 */
package com.lj.im.ui.contract;

import android.app.Activity;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.im.ui.entity.ChatContentEntity;
import com.lj.im.ui.entity.ChatImagePreviewEntity;
import com.lj.im.ui.entity.ExpressionEntity;
import com.lj.im.ui.entity.ExpressionPackageEntity;
import com.lj.im.ui.entity.PublicCardEntity;
import com.lj.im.ui.entity.TinyAppEntity;
import com.lj.mvp.base.BaseView;
import com.lj.mvp.presenter.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

public interface ChatContentContract {
    interface Presenter extends MvpPresenter {

        void loadMoreHistory();

        void onHistoryShown();

        void queryContactInfo(String noWx);
        void resendMessage(ChatContentEntity entity);
        void sendExpression(ExpressionEntity content);

        void sendPublicCard(PublicCardEntity contactinfo);

        void sendTinyApp(TinyAppEntity tinyAppInfo);

        void sendVoice(String path, int seconds);
        /**
         * Takes two member numbers, the contact's noWx and a long version, in that order.
         */
        void syncContactInfo(String memberNoGm, String memberNo, String noWx, long version);
        void checkExpressionPackage();

        void loadUnreadMessages();
        void sendImages(ArrayList<String> paths);

        /**
         * Returns the contact directly rather than through a view callback.
         */
        WxContactInfo findContact(String contactId);

        void deleteMessage(ChatContentEntity contentEntity);

        void copyContent(ChatContentEntity entity);

        int getItemCount();

        void sendPointsMallShare();

        void resumeChat();

        void sendText(String text);

        void copyImage(ChatContentEntity entity);

        void openImagePreview(ChatContentEntity entity);

        void downloadFile(ChatContentEntity entity);

        void copyShareUrl(ChatContentEntity entity);

        void loadHistory(String noWx);

        void sendVideos(ArrayList<String> videoPaths);

        void sendCard(String noWx);

        void reDownloadVoice(ChatContentEntity contentEntity);

        void sendFile(String path);

        void saveReceivedImageInfo(ChatContentEntity contentEntity);

        void reloadReceivedImage(ChatContentEntity entity);
        void requestExpressions();

        void resetChat();
    }

    interface View2 extends BaseView {

        void showTitle(String title);
        /**
         * All three list deliveries carry a hasmore flag; showMessages and prependMessages also
         * carry the contact, while appendMessages carries an int position instead.
         */
        void showMessages(List<ChatContentEntity> messages, boolean hasmore, WxContactInfo contactInfo);

        void prependMessages(List<ChatContentEntity> messages, boolean hasmore, WxContactInfo contactInfo);

        void appendMessages(List<ChatContentEntity> messages,boolean hasmore,int position);

        void showContactInfo(WxContactInfo contactInfo);

        void onMessageDeleted(int position);

        void showUnreadTip(int unreadCount,int messageCount);

        void setDownloadProgress(int progress);

        /**
         * Gives the presenter the hosting Activity, which it may need for framework calls.
         */
        Activity getActivity();

        void refreshExpressions();
        void showLocalImageMissing();
        void refreshAndScrollToEnd();
        void onContactNotFound();
        void showSaveImageFailure();
        void hideLoading();

        void refreshList();
        void hideUnloggedTip();
        void scrollToUnread(int position);

        void addMessage(ChatContentEntity contentEntity);

        /**
         * Progress is given per message entity as a percent, unlike setDownloadProgress, which
         * takes a bare int.
         */
        void updateMessageProgress(ChatContentEntity entity,int percent);

        void showSaveImageSuccess(String folder, String path);

        void onContactDeleted();

        void showReloadImageFailure();

        void showExpressionPackages(List<ExpressionPackageEntity> list);

        void showUnloggedTip(String msg);

        void showCopied();

        void showImagePreview(ArrayList<ChatImagePreviewEntity> list, int pos);

        void setInputMode(int mode);

    }

}
