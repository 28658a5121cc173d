/*
 * Acts as the presenter for a friends-circle feed screen, even though it extends BaseMvpFragment.
 * Requests from the view (load feeds, like, comment, refresh, load more, shop info) go to a
 * CircleOfFriendsRepository built in createModel. The repository answers through the Callback
 * methods, and most of them forward to View2 only while the view is attached. Attaching registers
 * this object with the NettyManager singleton as a message listener, and detaching removes it, so
 * the two calls must be paired or pushes keep arriving. Pushes with code SendFriendsPicNotify are
 * passed to the model and every other code is ignored.
 */
package com.lj.im.ui.presenter;

import android.view.View;

import com.lj.business.zhongkong.dto.circle.SendFriendsPicResultNotify;
import com.lj.business.zhongkong.netty.NettyManager;
import com.lj.business.zhongkong.netty.message.MessageCode;
import com.lj.im.ui.contract.CircleOfFriendsShopContract;
import com.lj.im.ui.entity.CircleOfFriendsEntity;
import com.lj.im.ui.entity.CircleOfFriendsShopEntity;
import com.lj.im.ui.entity.ExpressionPackageEntity;
import com.lj.im.ui.entity.ImCommentInfoDto;
import com.lj.im.ui.entity.ImLikeInfoDto;
import com.lj.im.ui.model.CircleOfFriendsModel;
import com.lj.im.ui.model.CircleOfFriendsRepository;
import com.lj.im.ui.utils.CommentConfig;
import com.lj.mvp.base.BaseMvpFragment;
import com.lj.mvp.model.MvpModel;
import com.lj.mvp.view.MvpView;

import java.util.List;

public class CircleOfFriendsPresenter extends BaseMvpFragment implements NettyManager.MessageListener, CircleOfFriendsShopContract.Presenter, CircleOfFriendsModel.Callback {

    @Override
    public void attachView(MvpView view) {
        // Casts any MvpView to View2, so attaching a view of another type throws
        // ClassCastException before the listener is registered.
        attachCircleView((CircleOfFriendsShopContract.View2) view);
    }

    @Override
    public void detachView(MvpView view) {
        detachCircleView((CircleOfFriendsShopContract.View2) view);
    }

    /**
     * Every getModel() cast to CircleOfFriendsModel in this class depends on this returning the
     * repository built by createCircleModel.
     */
    @Override
    public MvpModel createModel() {
        return createCircleModel();
    }

    //创建CircleOfFriendsModel层
    public CircleOfFriendsModel createCircleModel() {
        return new CircleOfFriendsRepository(this);//建立模型层
    }

    public void detachCircleView(CircleOfFriendsShopContract.View2 view) {
        // Taking this object off the shared NettyManager listeners stops pushes from reaching a
        // presenter whose view is gone.
        super.detachView(view);
        NettyManager.getInstance().removeListener(this);
    }

    public void attachCircleView(CircleOfFriendsShopContract.View2 view) {
        super.attachView(view);
        // Registration happens only here, so a presenter that was never attached through
        // attachCircleView receives no pushes.
        NettyManager.getInstance().addListener(this);
    }

    @Override
    public void loadFeeds() {
        ((CircleOfFriendsModel) getModel()).initListData();
    }

    @Override
    public void addLike(int integer, CircleOfFriendsEntity friendsEntity, String nickName) {
        ((CircleOfFriendsModel) getModel()).addFavort(integer, friendsEntity, nickName);
    }

    /**
     * All reply parameters go to the model's sendComment unchanged; the result comes back through
     * onAddCommentSuccess or onAddCommentFail.
     */
    @Override
    public void replyComment(int integer, CommentConfig commentConfig, String commentId, ImCommentInfoDto content, String replyUser) {
        ((CircleOfFriendsModel) getModel()).sendComment(integer, commentConfig, commentId, content, replyUser);
    }

    @Override
    public void openCommentInput(CommentConfig config) {
        // The comment box always opens visible, whatever the config holds.
        if (!isViewDetached())
            ((CircleOfFriendsShopContract.View2) getView()).showCommentInput(View.VISIBLE, config);
    }

    @Override
    public void likeFeed(int integer, CircleOfFriendsEntity friendsEntity) {
        if (!isViewDetached())
            ((CircleOfFriendsShopContract.View2) getView()).requestLike(integer, friendsEntity);
    }

    @Override
    public void openPersonalPage(CircleOfFriendsEntity friendsEntity) {
        if (!isViewDetached())
            ((CircleOfFriendsShopContract.View2) getView()).openPersonalPage(friendsEntity);
    }

    @Override
    public void onInitCircleListData(List<CircleOfFriendsEntity> msgEntityList) {
        ((CircleOfFriendsShopContract.View2) getView()).showFeeds(msgEntityList);
    }

    /**
     * Requests circle data with the flag false; loadMoreCircleList sends the same request with true.
     */
    @Override
    public void refreshCircleList() {
        ((CircleOfFriendsModel) getModel()).requestCircleData(false);
    }

    @Override
    public void loadMoreCircleList() {
        ((CircleOfFriendsModel) getModel()).requestCircleData(true);
    }

    /**
     * The has-more and success flags go to the view unchanged.
     */
    @Override
    public void onUpdateCircleData(boolean hasMore, boolean success) {
        if (!isViewDetached())
            ((CircleOfFriendsShopContract.View2) getView()).setLoadState(hasMore, success);
    }

    @Override
    public void loadShopInfo() {
        ((CircleOfFriendsModel) getModel()).requestShopInfoData();
    }

    @Override
    public void onShopInfoData(CircleOfFriendsShopEntity boutiqueEntity) {
        if (!isViewDetached())
            ((CircleOfFriendsShopContract.View2) getView()).showShopInfo(boutiqueEntity);
    }

    @Override
    public void onAddFavortSuccess(int commentId, ImLikeInfoDto favortInfo) {
        if (!isViewDetached())
            ((CircleOfFriendsShopContract.View2) getView()).addLike(commentId, favortInfo);
    }

    @Override
    public void onAddFavortFail(int commentId, String errorInfo) {
        if (!isViewDetached())
            ((CircleOfFriendsShopContract.View2) getView()).showLikeError(commentId, errorInfo);
    }

    @Override
    public void onAddCommentSuccess(int commentId, ImCommentInfoDto commentInfo) {
        if (!isViewDetached())
            ((CircleOfFriendsShopContract.View2) getView()).addComment(commentId, commentInfo);
    }

    @Override
    public void onAddCommentFail(int circlePosition, String errorInfo) {
        if (!isViewDetached())
            ((CircleOfFriendsShopContract.View2) getView()).showCommentError(circlePosition, errorInfo);
    }

    @Override
    public void onLocalExpressionList(List<ExpressionPackageEntity> expressionList) {
        if (!isViewDetached())
            ((CircleOfFriendsShopContract.View2) getView()).showEmojiPackages(expressionList);
    }

    /**
     * NettyManager calls this for each push while the presenter is registered. dataObj is cast
     * according to the code, so a SendFriendsPicNotify push must carry a
     * SendFriendsPicResultNotify or the cast throws.
     */
    @Override
    public void onMessage(MessageCode messageCode, Object dataObj) {
        switch (messageCode) {
            case SendFriendsPicNotify:
                SendFriendsPicResultNotify imageResponse = (SendFriendsPicResultNotify) dataObj;
                ((CircleOfFriendsModel) getModel()).onRequestFriendsImageResponse(imageResponse);
                break;
            default:
                break;
        }
    }

    /**
     * The model reports a single changed position, so the view redraws that one item rather than
     * the whole feed.
     */
    @Override
    public void onUpdateCircleItemData(int position) {
        if (!isViewDetached()) {
            ((CircleOfFriendsShopContract.View2) getView()).refreshItem(position);
        }
    }
}
