package com.lj.im.ui.presenter;

import com.lj.business.zhongkong.dto.img.FindChatImageResponse;
import com.lj.business.zhongkong.netty.NettyManager;
import com.lj.business.zhongkong.netty.message.MessageCode;
import com.lj.im.ui.contract.ImagePreviewContract;
import com.lj.im.ui.entity.ChatImagePreviewEntity;
import com.lj.im.ui.model.ChatImagePreviewModel;
import com.lj.im.ui.model.ChatImagePreviewRepository;
import com.lj.mvp.base.BaseMvpFragment;

import java.util.List;

/**
 * Image preview presenter. It receives big-image responses from the socket for as long as its view
 * is bound.
 */
public class ChatImagePreviewPresenter
        extends BaseMvpFragment<ImagePreviewContract.View2, ImagePreviewContract.Presenter, ChatImagePreviewModel>
        implements NettyManager.MessageListener,ImagePreviewContract.Presenter,ChatImagePreviewModel.Callback {
    @Override
    public ChatImagePreviewModel createBaseModel() {
        return new ChatImagePreviewRepository(this);
    }


    @Override
    public void bindView(ImagePreviewContract.View2 view) {
        super.bindView(view);
        // The listener is added on bind and removed in unbindView. Keep the two paired, or
        // NettyManager keeps delivering messages to this presenter after its view is gone.
        NettyManager.getInstance().addListener(this);
    }

    @Override
    public void unbindView(ImagePreviewContract.View2 view) {
        super.unbindView(view);
        NettyManager.getInstance().removeListener(this);
    }

    @Override
    public void setImages(List<ChatImagePreviewEntity> data) {
        getModel().initPreviewEntityList(data);
    }

    @Override
    public void saveImage(int position) {
        getModel().saveImage(getView().getContext(),position);
    }


    @Override
    public void onSaveImageSucceed(String message) {
        if (!isViewDetached()) {
            getView().showSaveImageSuccess(message);
        }
    }

    @Override
    public void onSaveImageFailure() {
        if (!isViewDetached()) {
            getView().showSaveImageFailure();
        }
    }

    @Override
    public void selectPage(int currentPosition) {
        getModel().selectedPreviewEntity(currentPosition);
    }

    @Override
    public void onSelectedPreviewEntity(ChatImagePreviewEntity entity) {
        if(!isViewDetached()){
            getView().showImage(entity);
        }
    }

    @Override
    public void checkBigImage(int position) {
        getModel().requestCheckBigImg(position);
    }


    @Override
    public void onMessage(MessageCode messageCode, Object data) {

        // Only FindChatImageResponse is handled, and its data must be a FindChatImageResponse or
        // the cast throws. All other codes are ignored.
        switch (messageCode) {
            //客户端返回预览大图
            case FindChatImageResponse:
                FindChatImageResponse applyImageResponse = (FindChatImageResponse) data;
                // The response is handed to the model, which reports the outcome through
                // onRequestBigImageSucceed or onRequestBigImageFailure.
                getModel().requestBigImageReturn(applyImageResponse);
                break;

        }
    }


    @Override
    public void onRequestBigImageFailure(int adapterPosition, String communicationPath) {
        if (!isViewDetached()) {
            getView().showBigImageFailure(adapterPosition,communicationPath);
        }
    }

    @Override
    public void onRequestBigImageSucceed(int currentItem, ChatImagePreviewEntity entity) {
        if (!isViewDetached()) {
            getView().updateImage(currentItem,entity);
        }
    }

}
