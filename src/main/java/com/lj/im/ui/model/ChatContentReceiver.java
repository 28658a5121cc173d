/*
 * Works on the shared ChatContentStore. receiveContent appends to the store's list and starts a
 * download when a media message has no local file. When a download completes, the local path and
 * file info are written back into the same entity. The entity is then saved, and the Callback is
 * asked to redraw its current row. Image sizes are resolved only when a Context is passed, which
 * receiveContent and reloadImage do but reDownloadVoice and downloadFile do not. Only downloadFile
 * reports progress and a separate success.
 */
package com.lj.im.ui.model;

import android.content.Context;

import com.lj.common.util.Logger;
import com.lj.im.ui.entity.ChatContentEntity;
import com.lj.im.ui.entity.ChatContentType;
import com.lj.im.ui.utils.ChatImageDownloader;
import com.lj.im.ui.utils.ChatUtils;
import com.lj.im.ui.utils.FileUtils;

import java.util.List;

/**
 * Receiving side of the open chat: adds received messages to the store's list and downloads their
 * images, voices and files. Each finished download is saved and its list item refreshed.
 */
class ChatContentReceiver {

    private static final String TAG = "ChatContentReceiver";

    private ChatContentModel.Callback mCallback;
    private ChatContentStore mStore;

    ChatContentReceiver(ChatContentModel.Callback callback, ChatContentStore store) {
        mCallback = callback;
        mStore = store;
    }

    /**
     * A message already in the list (same msgID) is not added twice.
     */
    void receiveContent(Context context, ChatContentEntity entity) {
        List<ChatContentEntity> list = mStore.getChatContentList();
        // The duplicate check ignores case in msgID and skips items that have no msgID. Each call
        // walks the whole loaded list.
        for (ChatContentEntity item : list) {
            if (item.getMsgID() != null && item.getMsgID().equalsIgnoreCase(entity.getMsgID())) {
                return;
            }
        }
        list.add(entity);
        // Runs only after a real add, so the store re-checks sending timestamps on the grown list.
        mStore.checkSendingTimestamp(list);
        // A download starts only for message kinds marked as downloadable, and only when the local
        // path points to no existing file. A message whose file is already on disk is shown as it
        // is.
        if (ChatContentType.getChatContentType(entity.getType()).isDownloadType()
                && !FileUtils.isFileExists(entity.getResourceLocalPath())) {
            download(context, entity, false);
        }
    }

    void reloadImage(Context context, ChatContentEntity entity) {
        download(context, entity, false);
    }

    void reDownloadVoice(ChatContentEntity entity) {
        download(null, entity, false);
    }

    void downloadFile(ChatContentEntity entity) {
        download(null, entity, true);
    }

    private void download(final Context context, final ChatContentEntity entity, final boolean isFile) {
        // The target folder depends on the message type. ChatImageDownloader takes the file name
        // from the resource URL.
        String savePath = ChatUtils.getSavePathByType(entity.getType());
        ChatImageDownloader.getInstance().download(entity.getResources(), savePath, new ChatImageDownloader.DownloadCallback() {
            @Override
            public void onProgress(int progress) {
                if (isFile) {
                    mCallback.onDownloadFileProgress(progress);
                }
            }

            @Override
            public void onSuccess(String localPath) {
                Logger.debug(TAG, "下载完成：" + localPath);
                entity.setResourceLocalPath(localPath);
                if (context != null && (ChatContentType.IMG.isCurrentType(entity.getType())
                        || ChatContentType.IMAGE_EXPRESSION.isCurrentType(entity.getType()))) {
                    ChatUtils.resolveImageSize(context, localPath, entity);
                }
                ChatUtils.fillDownloadedInfo(entity);
                ChatUtils.saveChatContent(entity);
                // The position is looked up after the download instead of before it, because items
                // may have been added to the list in the meantime. If it is -1, the entity has
                // left the list: it is still saved, but no row is refreshed.
                int position = mStore.getChatContentList().indexOf(entity);
                if (position >= 0) {
                    mCallback.updateChatContentList(position);
                }
                if (isFile) {
                    mCallback.onDownloadSuccess();
                }
            }

            @Override
            public void onFail() {
                Logger.debug(TAG, "下载失败：" + entity.getResources());
                // Every kind of failure is reported the same way, and the entity keeps its old
                // local path.
                mCallback.onReDownloadImgFailure();
            }
        });
    }
}
