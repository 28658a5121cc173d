/*
 * Declares the image preview model. The screen passes in the preview list once and from then on
 * refers to images by their position in it. The original image is fetched asynchronously: the
 * server response is fed back through requestBigImageReturn, which reports success or failure
 * through Callback together with the matching position.
 */
package com.lj.im.ui.model;

import android.content.Context;

import com.lj.business.zhongkong.dto.img.FindChatImageResponse;
import com.lj.im.ui.entity.ChatImagePreviewEntity;
import com.lj.mvp.model.MvpModel;

import java.util.List;

/**
 * 聊天图片预览：保存图片、请求原图，结果经 Callback 返回
 */
public interface ChatImagePreviewModel extends MvpModel {

    interface Callback {
        void onSaveImageSucceed(String message);

        void onSaveImageFailure();

        void onSelectedPreviewEntity(ChatImagePreviewEntity entity);

        void onRequestBigImageFailure(int position, String imagePath);

        void onRequestBigImageSucceed(int position, ChatImagePreviewEntity entity);
    }

    void initPreviewEntityList(List<ChatImagePreviewEntity> list);

    void saveImage(Context context, int position);

    void selectedPreviewEntity(int position);

    void requestCheckBigImg(int position);

    void requestBigImageReturn(FindChatImageResponse response);
}
