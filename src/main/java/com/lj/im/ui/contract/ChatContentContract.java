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

/**
 * Chat screen. The presenter sends messages, pages history and handles per-message actions; the
 * view renders the list, input and recording state.
 */
public interface ChatContentContract {
    interface Presenter extends MvpPresenter {

        void loadHistory();

        void loadMore();

        void sendText(String content);
        void sendMessage(ChatContentEntity content);
        void sendExpression2(ExpressionEntity content);

        void sendPublicCard2(PublicCardEntity contactinfo);

        void sendTinyApp2(TinyAppEntity tinyAppInfo);

        /**
         * Voice length is an int in seconds, while sendVideo takes a long.
         */
        void sendVoice(String path, int seconds);
        void sendVideo(String path, String title, String desc, long seconds);
        void stopRecord();

        void refreshChat();
        void sendImages(ArrayList<String> paths);

        WxContactInfo findContact(String contactId);

        void resend(ChatContentEntity contentEntity);

        /**
         * The parameters named msgId take the whole ChatContentEntity. Only copyText takes a
         * String.
         */
        void deleteMessage(ChatContentEntity msgId);

        int getItemCount();

        void clearUnread();

        void resumeChat();

        void searchHistory(String keyWord);

        void forwardMessage(ChatContentEntity msgId);

        void favoriteMessage(ChatContentEntity msgId);

        void translateMessage(ChatContentEntity msgId);

        void revokeMessage(ChatContentEntity msgId);

        void copyText(String msgId);

        void saveImages(ArrayList<String> imgs);

        void openLink(String imgs);

        void retryUpload(ChatContentEntity contentEntity);

        void playVoice(String content);

        void openMessageDetail(ChatContentEntity contentEntity);

        void reportMessage(ChatContentEntity msgId);
        void showEmojiPanel();

        void hideKeyboard();
    }

    interface View2 extends BaseView {

        void showTitle(String title);
        /**
         * Each batch carries hasmore so the view can decide whether further paging is offered.
         */
        void showMessages(List<ChatContentEntity> messages, boolean hasmore, WxContactInfo contactInfo);

        void prependMessages(List<ChatContentEntity> messages, boolean hasmore, WxContactInfo contactInfo);

        void appendMessages(List<ChatContentEntity> messages,boolean hasmore,int position);

        void showContactInfo(WxContactInfo contactInfo);

        void showUnreadCount(int count);

        /**
         * Takes a start position and an item count, not an end position.
         */
        void notifyRangeChanged(int start,int count);

        void scrollToPosition(int pos);

        Activity getActivity();

        void onRefreshComplete();
        void showEmojiPanel();
        void hideEmojiPanel();
        void showKeyboard();
        void scrollToBottom();
        void hideLoading();

        void showRecording();
        void hideRecording();
        /**
         * db is the current input level, shown while recording is visible.
         */
        void setVoiceLevel(int db);

        void refreshMessage(ChatContentEntity contentEntity);

        void updateMessageProgress(ChatContentEntity entity,int percent);

        void showConfirm(String title, String content);

        void showMoreMenu();

        void hideMoreMenu();

        void showExpressionPackages(List<ExpressionPackageEntity> list);

        void showToast(String msg);

        void clearInput();

        /**
         * pos is the index in list of the image shown first.
         */
        void showImagePreview(ArrayList<ChatImagePreviewEntity> list, int pos);

        void setInputMode(int mode);

    }

}
