/*
 * Keeps its own copy of the preview list and resolves every position-based call against it, so
 * initPreviewEntityList must run before the other methods. saveImage copies a local image into the
 * picture folder, or downloads a remote one there. requestCheckBigImg asks the chat server for the
 * original image. The answer is matched back to an entry by message id in requestBigImageReturn.
 */
package com.lj.im.ui.model;

import android.content.Context;
import android.text.TextUtils;

import com.lj.business.zhongkong.dto.img.FindChatImageResponse;
import com.lj.business.zhongkong.netty.NettyManager;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.ChatImagePreviewEntity;
import com.lj.im.ui.utils.ChatImageDownloader;
import com.lj.im.ui.utils.ChatUtils;
import com.lj.im.ui.utils.FileUtils;
import com.lj.im.ui.utils.compressor.CompressorNameUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatImagePreviewRepository implements ChatImagePreviewModel {

    /**
     * FindChatImageRequest type of an original (full size) image.
     */
    private static final int ORIGINAL_IMAGE = 1;

    private ChatImagePreviewModel.Callback mCallback;
    /**
     * Filled by copying the caller's list, so later changes to that list do not appear here.
     */
    private final List<ChatImagePreviewEntity> mEntityList = new ArrayList<>();

    public ChatImagePreviewRepository(ChatImagePreviewModel.Callback callback) {
        mCallback = callback;
    }

    @Override
    public void initPreviewEntityList(List<ChatImagePreviewEntity> list) {
        mEntityList.clear();
        // A null list just leaves the preview empty.
        if (list != null) {
            mEntityList.addAll(list);
        }
    }

    /**
     * 把当前图片保存到相册目录。网络图片先下载
     */
    @Override
    public void saveImage(Context context, int position) {
        String path = ChatUtils.getPreviewImagePath(mEntityList.get(position));
        if (ChatUtils.isHttpUrl(path)) {
            // A remote image is saved under the name taken from its URL. The success message shows
            // the absolute path of the downloaded file.
            ChatImageDownloader.getInstance().download(path, ImUiManager.picPath, new ChatImageDownloader.DownloadCallback() {
                @Override
                public void onSuccess(String localPath) {
                    mCallback.onSaveImageSucceed("图片已保存到" + localPath);
                }

                @Override
                public void onFail() {
                    mCallback.onSaveImageFailure();
                }
            });
            return;
        }
        // A local image keeps its base name and suffix, so saving the same image twice targets the
        // same file.
        String target = ImUiManager.picPath + File.separator + CompressorNameUtils.getBaseName(path) + CompressorNameUtils.getSuffix(path);
        if (FileUtils.copy(path, target)) {
            mCallback.onSaveImageSucceed("图片已保存到" + target);
        } else {
            mCallback.onSaveImageFailure();
        }
    }

    @Override
    public void selectedPreviewEntity(int position) {
        mCallback.onSelectedPreviewEntity(mEntityList.get(position));
    }

    /**
     * 向服务器请求原图，结果经 requestBigImageReturn 返回
     */
    @Override
    public void requestCheckBigImg(int position) {
        NettyManager.getInstance().findChatImage(mEntityList.get(position).getMsgID(), ORIGINAL_IMAGE);
    }

    @Override
    public void requestBigImageReturn(FindChatImageResponse response) {
        for (int i = 0; i < mEntityList.size(); i++) {
            ChatImagePreviewEntity entity = mEntityList.get(i);
            // Only the first entry with a matching id is handled. A response whose id matches no
            // entry produces no callback at all.
            if (entity.getMsgID() != null && entity.getMsgID().equals(response.getMsgId())) {
                if (response.isResult() && !TextUtils.isEmpty(response.getContent())) {
                    entity.setContent(response.getContent());
                    mCallback.onRequestBigImageSucceed(i, entity);
                } else {
                    // On failure the entry's content is left unchanged, so the callback gets the
                    // path the entry already previews.
                    mCallback.onRequestBigImageFailure(i, ChatUtils.getPreviewImagePath(entity));
                }
                return;
            }
        }
    }
}
