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

        void selectPage(int position);

        void removeImage(int position);

        void saveImage2(int position);
    }

    interface View2 extends BaseView {

        void showImage(ChatImagePreviewEntity image);

        /**
         * updateImage replaces the entity at a position, while updateImagePath changes only its
         * path.
         */
        void updateImage(int position,ChatImagePreviewEntity image);

        void updateImagePath(int position,String path);

        void showError(String message);

        void finishView();
    }


}
