package com.lj.im.ui.contract;

import com.lj.im.ui.entity.ChatImagePreviewEntity;
import com.lj.mvp.base.BaseView;
import com.lj.mvp.presenter.MvpPresenter;

import java.util.List;

public interface ImagePreviewContract {
    /**
     * Positions passed to the presenter are indexes into the list given to setImages.
     */
    interface Presenter extends MvpPresenter {

        void setImages(List<ChatImagePreviewEntity> content);

        void saveImage(int position);

        void checkBigImage(int position);

        void selectPage(int position);
    }

    interface View2 extends BaseView {

        void showImage(ChatImagePreviewEntity image);

        /**
         * updateImage replaces the entity at a position once its big image has loaded, while
         * showBigImageFailure only shows the message.
         */
        void updateImage(int position,ChatImagePreviewEntity image);

        void showBigImageFailure(int position,String message);

        void showSaveImageSuccess(String path);

        void showSaveImageFailure();
    }


}
