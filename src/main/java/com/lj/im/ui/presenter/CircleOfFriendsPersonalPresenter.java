/*
 * Presenter for a friends-circle feed: it passes view requests (load, refresh, load more, like,
 * comment, detail) to a CircleOfFriendsPersonalModel and relays the model's callbacks back to the
 * view. Each callback is guarded by isViewDetached, so results that arrive after detach are
 * dropped. While attached it also listens on NettyManager and hands SendFriendsPicNotify results
 * to the model. Attaching registers that listener after the base attach; detaching removes it
 * after the base detach.
 */
package com.lj.im.ui.presenter;

import android.view.View;

import com.lj.business.zhongkong.dto.circle.SendFriendsPicResultNotify;
import com.lj.business.zhongkong.netty.NettyManager;
import com.lj.business.zhongkong.netty.message.MessageCode;
import com.lj.im.ui.contract.CircleOfFriendsSearchContract;
import com.lj.im.ui.entity.CircleOfFriendsEntity;
import com.lj.im.ui.entity.ExpressionPackageEntity;
import com.lj.im.ui.entity.ImCommentInfoDto;
import com.lj.im.ui.entity.ImLikeInfoDto;
import com.lj.im.ui.model.CircleOfFriendsPersonalModel;
import com.lj.im.ui.model.CircleOfFriendsPersonalRepository;
import com.lj.im.ui.utils.CommentConfig;
import com.lj.mvp.base.BaseMvpFragment;
import com.lj.mvp.model.MvpModel;
import com.lj.mvp.view.MvpView;

import java.util.List;

public class CircleOfFriendsPersonalPresenter extends BaseMvpFragment<CircleOfFriendsSearchContract.View2,CircleOfFriendsSearchContract.Presenter,CircleOfFriendsPersonalModel>
        implements NettyManager.MessageListener, CircleOfFriendsSearchContract.Presenter, CircleOfFriendsPersonalModel.Callback {

    /**
     * Routes through attachCircleView so the Netty listener is registered on every attach; the
     * view must be a CircleOfFriendsSearchContract.View2.
     */
    @Override
    public void attachView(MvpView view) {
        attachCircleView((CircleOfFriendsSearchContract.View2) view);
    }

    @Override
    public void detachView(MvpView view) {
        detachCircleView((CircleOfFriendsSearchContract.View2) view);
    }

    @Override
    public MvpModel createModel() {
        return createCircleModel();
    }

    /**
     * The repository gets this presenter as its Callback, so the on* methods below receive its
     * results.
     */
    public CircleOfFriendsPersonalModel createCircleModel() {
        return new CircleOfFriendsPersonalRepository(this);
    }

    /**
     * The view is detached before the listener is removed.
     */
    public void detachCircleView(CircleOfFriendsSearchContract.View2 view){
        super.detachView(view);
        NettyManager.getInstance().removeListener(this);
    }

    public void attachCircleView(CircleOfFriendsSearchContract.View2 view){
        super.attachView(view);
        NettyManager.getInstance().addListener(this);
    }

    @Override
    public void onInitCircleListData(List<CircleOfFriendsEntity> list) {
        if(!isViewDetached()){
            getView().showFeeds(list);
        }
    }

    @Override
    public void onUpdateCircleData(boolean hasMore, boolean success) {
        if(!isViewDetached()){
            getView().setLoadState(hasMore, success);
        }
    }

    /**
     * The list comes back through onInitCircleListData.
     */
    @Override
    public void loadFeeds() {
        getModel().initListData();
    }

    /**
     * A failure comes back through onLoadSingleCircleDetailFail.
     */
    @Override
    public void loadCircleDetail(String circleCode) {
        getModel().loadSingleCircleDetail(circleCode);
    }

    /**
     * The outcome returns through onAddFavortSuccess or onAddFavortFail with the same position, so
     * the view can update that item.
     */
    @Override
    public void addLike(int position, CircleOfFriendsEntity circleOfFriendsEntity,String nickName) {
        getModel().addFavort(position,circleOfFriendsEntity,nickName);
    }

    @Override
    public void refreshCircleList(String noWx) {
        // refreshCircleList and loadMoreCircleList share requestCircleData. The only difference is
        // the boolean: false here, true in loadMoreCircleList.
        getModel().requestCircleData(false,noWx);
    }

    @Override
    public void loadMoreCircleList(String noWx) {
        getModel().requestCircleData(true,noWx);
    }

    /**
     * The outcome returns through onAddCommentSuccess or onAddCommentFail, keyed by the same
     * position.
     */
    @Override
    public void replyComment(int position, CommentConfig commentConfig, String content,ImCommentInfoDto replyUserInfo,String serviceAvatar) {
        getModel().sendComment(position, commentConfig, content, replyUserInfo,serviceAvatar);
    }

    @Override
    public void openCommentInput(CommentConfig config) {
        if(!isViewDetached()) {
            // The comment box is always opened visible, whatever the config holds.
            getView().showCommentInput(View.VISIBLE, config);
        }
    }

    /**
     * Only hands the request to the view; the model is not called here.
     */
    @Override
    public void likeFeed(int position, CircleOfFriendsEntity circleOfFriendsEntity) {
        if(!isViewDetached()) {
            getView().requestLike(position, circleOfFriendsEntity);
        }
    }

    @Override
    public void openPersonalPage(CircleOfFriendsEntity circleOfFriendsEntity) {
        if(!isViewDetached()){
            getView().openPersonalPage(circleOfFriendsEntity);
        }
    }

    @Override
    public void onAddFavortSuccess(int position, ImLikeInfoDto favortInfo) {
        if(!isViewDetached()) {
            getView().addLike(position, favortInfo);
        }
    }

    @Override
    public void onAddFavortFail(int position, String message) {
        if(!isViewDetached()) {
            getView().showLikeError(position, message);
        }
    }

    @Override
    public void onAddCommentSuccess(int position, ImCommentInfoDto commentConfig) {
        if(!isViewDetached()) {
            getView().addComment(position, commentConfig);
        }
    }

    @Override
    public void onAddCommentFail(int position, String message) {
        if(!isViewDetached()) {
            getView().showCommentError(position, message);
        }
    }

    @Override
    public void onLocalExpressionList(List<ExpressionPackageEntity> list) {
        if(!isViewDetached()){
            getView().showEmojiPackages(list);
        }
    }

    @Override
    public void onLoadSingleCircleDetailFail(String message) {
        if(!isViewDetached()) {
            getView().showLoadError(message);
        }
    }

    //监听朋友圈图片返回结果的状态
    @Override
    public void onMessage(MessageCode code, Object data) {
        switch (code){
            case SendFriendsPicNotify: {
                SendFriendsPicResultNotify sendFriendsPicResultNotify = (SendFriendsPicResultNotify) data;
                getModel().onRequestFriendsImageResponse(sendFriendsPicResultNotify);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Asks the view to refresh using the count the model reports.
     */
    @Override
    public void onUpdateCircleItemData(int currentCount) {
        if(!isViewDetached()) {
            getView().refreshItem(currentCount);
        }
    }
}
