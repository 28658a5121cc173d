/*
 * Keeps a paged list of circle-of-friends entries and reports every outcome to the Callback given
 * at construction, which also receives this same list instance through initListData.
 * requestCircleData fetches a page, and processDataList either appends it (first load or load
 * more) or, on a pull-to-refresh while entries are already held, hands it to compareExistData.
 * That method updates known entries in place and inserts unknown ones at the front. The paging
 * state in mCircleDataStart, mLastCircleTotal and mRequestDataLimit is shared across these steps.
 * Separate requests load shop info and post comments and likes, and image-result notifications
 * patch single entries.
 */
package com.lj.im.ui.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lj.business.zhongkong.dto.circle.SendFriendsPicResultNotify;
import com.lj.business.zhongkong.dto.clientBean.RequestResponseParent;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.Logger;
import com.lj.im.R;
import com.lj.im.api.ChatApi;
import com.lj.im.config.IMUserInfo;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.CircleOfFriendsEntity;
import com.lj.im.ui.entity.CircleOfFriendsShopEntity;
import com.lj.im.ui.entity.ExpressionPackageEntity;
import com.lj.im.ui.entity.ImCommentInfoDto;
import com.lj.im.ui.entity.ImLikeInfoDto;
import com.lj.im.ui.utils.CommentConfig;
import com.lj.im.ui.utils.ConfirmDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CircleOfFriendsRepository implements CircleOfFriendsModel {

    private static final String TAG = "CircleOfFriendsR";

    /**
     * Page size, and also the threshold above which a refresh clears the list or asks again with a
     * larger limit.
     */
    static final int CIRCLE_DATA_LIMIT = 10;

    private CircleOfFriendsModel.Callback mCallback;

    /**
     * Handed to the callback by reference in initListData, so the appends, front inserts and field
     * updates made here are what the callback's list shows.
     */
    private List<CircleOfFriendsEntity> mCircleList;

    // 下次请求的数据起始位置
    private int mCircleDataStart;

    /**
     * Total reported by the previous response; on refresh, the difference to the new total gives
     * the number of entries added since then.
     */
    private int mLastCircleTotal;

    /**
     * Normally CIRCLE_DATA_LIMIT; raised to the count of new entries when a refresh finds more
     * than a page of them, and set back to the default on the next append.
     */
    private int mRequestDataLimit = CIRCLE_DATA_LIMIT;

    private List<ExpressionPackageEntity> mExpressionPackageList;

    public CircleOfFriendsRepository(CircleOfFriendsModel.Callback callback) {
        mCallback = callback;
        mCircleList = new ArrayList<>();
        // The expression list is built here so initListData can hand it out straight away.
        initEmojiData();
    }

    @Override
    public void initEmojiData() {
        // The single local package is identified by this layout resource id, turned into a string.
        String code = String.valueOf(R.layout.fragment_emoji);
        mExpressionPackageList = new ArrayList<>();
        ExpressionPackageEntity localPackage = new ExpressionPackageEntity();
        localPackage.setCode(code);
        mExpressionPackageList.add(localPackage);
    }

    @Override
    public void initListData() {
        mCallback.onLocalExpressionList(mExpressionPackageList);
        mCallback.onInitCircleListData(mCircleList);
    }

    @Override
    public void requestCircleData(final boolean isLoadMore) {
        // A refresh restarts at offset 0; load more keeps the offset advanced by earlier appends.
        if (!isLoadMore) {
            mCircleDataStart = 0;
        }
        ChatApi.getFriendsInfoListSimple(ImUiManager.getUserInfo().getNoWx(),
                ImUiManager.getUserInfo().getMemberNoGuid(), mCircleDataStart,
                mRequestDataLimit, new ResponseCallback<RequestResponseParent<CircleOfFriendsEntity>>() {
                    @Override
                    public void onResponse(RequestResponseParent<CircleOfFriendsEntity> object) {
                        handleCircleResponse(object);
                    }

                    public void handleCircleResponse(RequestResponseParent<CircleOfFriendsEntity> response) {
                        // Only a successful call with a non-null response and a positive total
                        // reaches processDataList and returns. A successful call with a null
                        // response or a zero total falls through, as does a failure, and each
                        // reports hasMore false and isSuccess false.
                        if (this.isSuccess()) {
                            if (response != null && response.getTotal() > 0) {
                                ConfirmDialog.log(TAG, "response 96---->" + response);
                                processDataList(isLoadMore, response);
                                if (!TextUtils.isEmpty(getReturnObject())) {
                                    Logger.error(TAG, getReturnObject());
                                }
                                return;
                            }
                        } else {
                            Logger.error(TAG, getErrorMessage());
                        }
                        updateCircleData(false, false);
                    }

                    @Override
                    public void onError(Call call, Exception fault) {
                        fault.printStackTrace();
                        // Network errors are reported the same way as failed responses.
                        updateCircleData(false, false);
                    }
                });
    }

    /**
     * 处理后台返回的数据
     */
    private void processDataList(boolean isLoadMore, RequestResponseParent<CircleOfFriendsEntity> response) {
        List<CircleOfFriendsEntity> rows = response.getRows();
        if (rows != null && rows.size() > 0) {
            // On refresh, a list holding more than one page is emptied, so the branch below treats
            // the response as a first load: rows are appended from offset 0 and the offset becomes
            // rows.size().
            if (!isLoadMore && mCircleList.size() > CIRCLE_DATA_LIMIT) {
                mCircleList.clear();
            }
            // 只有首屏需要刷新数据时才需要比较，其他情况都直接添加数据即可
            if (!isLoadMore && mCircleList.size() > 0) {
                // 有数据下拉刷新
                int more = response.getTotal() - mLastCircleTotal;
                // more is the growth of the server total since the last response. For example, a
                // last total of 30 and a new total of 45 give 15, which is above 10, so a refresh
                // with limit 15 is requested; a new total of 35 gives 5 and goes straight to the
                // merge. The total is stored first so that the follow-up response, with total 45,
                // yields 0 and is merged.
                mLastCircleTotal = response.getTotal();
                if (more > CIRCLE_DATA_LIMIT) {
                    // 新增数据超过一页时，设置limit 重新请求
                    mRequestDataLimit = more;
                    // The rows of this response are not used; the follow-up request at offset 0
                    // with the raised limit returns all new rows at once.
                    requestCircleData(false);
                } else {
                    compareExistData(response, rows);
                }
            } else {
                // 首次加载或加载更多
                mRequestDataLimit = CIRCLE_DATA_LIMIT;
                mLastCircleTotal = response.getTotal();
                // The offset advances by the rows actually received. For example, 0 + 10 gives 10,
                // then 10 + 7 gives 17, and with a total of 17 hasMore becomes false.
                mCircleDataStart += rows.size();
                mCircleList.addAll(rows);
                boolean hasMore = mCircleDataStart < response.getTotal();
                updateCircleData(hasMore, true);
                Logger.info(TAG, "getCircleData rowsSize:" + rows.size() +
                        "      hasMore:" + hasMore);
            }
        } else {
            // An empty page is reported as a successful load with no further pages.
            updateCircleData(false, true);
        }
    }

    /**
     * 下拉刷新数据，有当前页码有数据情况比较数据处理
     */
    private void compareExistData(final RequestResponseParent<CircleOfFriendsEntity> response,
                                  final List<CircleOfFriendsEntity> rows) {
        Observable.just(rows)
                .flatMap(new Function<List<CircleOfFriendsEntity>, ObservableSource<CircleOfFriendsEntity>>() {
                    @Override
                    public ObservableSource<CircleOfFriendsEntity> apply(List<CircleOfFriendsEntity> data) {
                        // Reverses the response's own row list in place before the rows are
                        // emitted one by one.
                        Collections.reverse(data);
                        return Observable.fromIterable(data);
                    }
                })
                .filter(new Predicate<CircleOfFriendsEntity>() {
                    @Override
                    public boolean test(CircleOfFriendsEntity entity) {
                        // Codes match case-insensitively. A matching existing entry has its
                        // changed fields copied in and the network entry is filtered out, so only
                        // unknown entries reach onNext.
                        for (CircleOfFriendsEntity existEntity : mCircleList) {
                            if (existEntity.getCode().equalsIgnoreCase(entity.getCode())) {
                                resetCircleEntity(existEntity, entity);
                                return false;
                            }
                        }
                        return true;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CircleOfFriendsEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CircleOfFriendsEntity entity) {
                        addNewEntity(entity);
                    }

                    private void addNewEntity(CircleOfFriendsEntity entity) {
                        Logger.info(TAG, "首页有数据下拉刷新：" + entity.toString());
                        // Inserting at index 0 after the reversal keeps the server order: rows [A,
                        // B] become [B, A], B goes to the front, then A goes in front of it,
                        // giving A, B, followed by the old entries.
                        mCircleList.add(0, entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed merge is still reported as a success with no further pages.
                        updateCircleData(false, true);
                    }

                    @Override
                    public void onComplete() {
                        // The offset becomes the list size, so the next load more starts after
                        // every entry held, including the ones just inserted.
                        mCircleDataStart = mCircleList.size();
                        boolean hasMore = mCircleDataStart < response.getTotal();
                        Logger.info(TAG, "首页有数据下拉刷新  mCircleDataStart：" + mCircleDataStart +
                                "       hasMore:" + hasMore);
                        updateCircleData(hasMore, true);
                    }
                });
    }

    private void updateCircleData(boolean hasMore, boolean isSuccess) {
        mCallback.onUpdateCircleData(hasMore, isSuccess);
    }

    static boolean isCommentsChange(CircleOfFriendsEntity existEntity,
                             CircleOfFriendsEntity netEntity) {
        return isListChange(existEntity.getComments(), netEntity.getComments());
    }

    static boolean isLikesChange(CircleOfFriendsEntity existEntity,
                         CircleOfFriendsEntity netEntity) {
        return isListChange(existEntity.getLikes(), netEntity.getLikes());
    }

    /**
     * Sizes are compared first, with null counting as 0; equal non-zero sizes fall back to
     * comparing both lists' Gson JSON case-insensitively. For example, sizes 2 and 3 mean changed,
     * null and empty mean unchanged, and two lists of 2 that differ only in letter case mean
     * unchanged.
     */
    private static boolean isListChange(List existList, List netList) {
        int existSize = existList != null ? existList.size() : 0;
        int netSize = netList != null ? netList.size() : 0;
        if (existSize > 0 && existSize == netSize) {
            String existJson = new Gson().toJson(existList);
            String netJson = new Gson().toJson(netList);
            return !existJson.equalsIgnoreCase(netJson);
        } else {
            return existSize != netSize;
        }
    }

    /**
     * Null and empty both count as length 0, so null versus "" is no change. Equal non-zero
     * lengths are compared with equals, so, unlike isListChange, a difference in case counts as a
     * change.
     */
    private static boolean isOtherStringChange(String existString, String netString) {
        int existSize = !TextUtils.isEmpty(existString) ? existString.length() : 0;
        int netSize = !TextUtils.isEmpty(netString) ? netString.length() : 0;
        if (existSize > 0 && existSize == netSize) {
            return !existString.equals(netString);
        } else {
            return existSize != netSize;
        }
    }

    /**
     * Copies comments, likes, head image, member name and image status from the network entity
     * only where they differ; fields not named here keep the existing entity's values.
     */
    static void resetCircleEntity(CircleOfFriendsEntity existEntity,
                           CircleOfFriendsEntity netEntity) {
        if (isCommentsChange(existEntity, netEntity)) {
            existEntity.setComments(netEntity.getComments());
        }
        if (isLikesChange(existEntity, netEntity)) {
            existEntity.setLikes(netEntity.getLikes());
        }
        if (isOtherStringChange(existEntity.getHeadImg(), netEntity.getHeadImg())) {
            existEntity.setHeadImg(netEntity.getHeadImg());
        }
        if (isOtherStringChange(existEntity.getMemberName(), netEntity.getMemberName())) {
            existEntity.setMemberName(netEntity.getMemberName());
        }
        if (isOtherStringChange(existEntity.getImgStatus(), netEntity.getImgStatus())) {
            existEntity.setImgStatus(netEntity.getImgStatus());
        }
    }

    @Override
    public void requestShopInfoData() {
        ChatApi.findFriendsTerminalInfo(ImUiManager.getUserInfo().getNoWx(), new ResponseCallback<CircleOfFriendsShopEntity>() {
            @Override
            public void onResponse(CircleOfFriendsShopEntity object) {
                handleShopInfoResponse(object);
            }

            public void handleShopInfoResponse(CircleOfFriendsShopEntity response) {
                // A failed or null response and a network error both fall back to shop info built
                // from the logged-in user, so onShopInfoData is called on each of the three paths.
                if (this.isSuccess() && response != null) {
                    mCallback.onShopInfoData(response);
                } else {
                    setDefaultShopInfoData();
                }
            }

            @Override
            public void onError(Call call, Exception fault) {
                fault.printStackTrace();
                setDefaultShopInfoData();
            }
        });
    }

    private void setDefaultShopInfoData() {
        CircleOfFriendsShopEntity productSet =
                new CircleOfFriendsShopEntity();
        IMUserInfo userInfo = ImUiManager.getUserInfo();
        productSet.setHeadAddress(userInfo.getHeadAddress());
        productSet.setNoWx(userInfo.getNoWx());
        productSet.setShopName(userInfo.getShopName());
        // The nickname is filled from the user's shop name.
        productSet.setWxNickname(userInfo.getShopName());
        mCallback.onShopInfoData(productSet);
    }

    @Override
    public void sendComment(final int position, final CommentConfig config,
                            final String content, final ImCommentInfoDto toComment,
                            final String nickName) {
        String entityId = config.circleEntity.getFriendsId();
        final IMUserInfo userInfo = ImUiManager.getUserInfo();
        // Without a comment being replied to, the three reply fields are sent as empty strings.
        final String toUsername = toComment != null ? toComment.getUsername() : "";
        final String toNickname = toComment != null ? toComment.getNickname() : "";
        final String toCode = toComment != null ? toComment.getCode() : "";
        Logger.info("addComment",
                "noWx = " + userInfo.getNoWx() + ",tousername = "
                        + toUsername + ",tonickname = " + toNickname
                        + ",commentCode = " + toCode);
        Logger.debug(TAG, "nickName 322--->" + nickName);
        Logger.debug(TAG, "toComment 323--->" + toComment);
        String getWxCul;
        // If reading the entry's shop number throws, the current user's noWx is sent instead.
        try {
            Logger.debug(TAG, "entity 335---->" + config.circleEntity);
            getWxCul = config.circleEntity.getNoWxShop();
            Logger.debug(TAG, "noWxGm 338---->" + getWxCul);
        } catch (Exception e) {
            e.printStackTrace();
            getWxCul = userInfo.getNoWx();
        }
        ChatApi.addComment(entityId, getWxCul, nickName, content,
                String.valueOf(System.currentTimeMillis()),
                toUsername, toNickname, toCode,
                new ResponseCallback() {
                    @Override
                    public void onResponse(Object object) {
                        // The body is cast to String; success is decided by isSuccess, not by this
                        // body.
                        handleAddCommentResponse((String) object);
                    }

                    public void handleAddCommentResponse(String response) {
                        if (this.isSuccess()) {
                            // On success the new comment is built locally from the values that
                            // were sent, not from the server reply. Its code is the replied-to
                            // comment's code, which is empty for a top-level comment.
                            ImCommentInfoDto newItem = new ImCommentInfoDto();
                            newItem.setUsername(userInfo.getNoWx());
                            newItem.setContent(content);
                            newItem.setTousername(toUsername);
                            newItem.setTonickname(toNickname);
                            newItem.setCode(toCode);
                            newItem.setNickname(nickName);
                            mCallback.onAddCommentSuccess(position, newItem);
                        } else {
                            mCallback.onAddCommentFail(position, this.getErrorMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception fault) {
                        // Network errors pass the exception message to onAddCommentFail with the
                        // same position.
                        mCallback.onAddCommentFail(position, fault.getMessage());
                    }
                });
    }

    @Override
    public void addFavort(final int position, final CircleOfFriendsEntity entity,
                          final String nickname) {
        final IMUserInfo userInfo = ImUiManager.getUserInfo();
        // If the entry's likes already include one whose username equals the current user's noWx
        // exactly, onAddFavortFail is called and no request is sent.
        for (ImLikeInfoDto item : entity.getLikes()) {
            if (item.getUsername().equals(userInfo.getNoWx())) {
                mCallback.onAddFavortFail(position, "您已经赞过该条朋友圈了");
                return;
            }
        }
        String getWxCul;
        try {
            Logger.debug(TAG, "getNoWxShop 367---->" + entity.getNoWxShop());
            // Same fallback as in sendComment: if this getter throws, the current user's noWx is
            // used.
            getWxCul = entity.getNoWxShop();
        } catch (Exception e) {
            e.printStackTrace();
            getWxCul = userInfo.getNoWx();
        }
        ChatApi.addLikeRequest(entity.getFriendsId(), nickname, getWxCul,
                new ResponseCallback() {
                    @Override
                    public void onResponse(Object object) {
                        handleAddFavortResponse((String) object);
                    }

                    public void handleAddFavortResponse(String response) {
                        if (this.isSuccess()) {
                            // The like is built locally from the given nickname and the current
                            // user's noWx.
                            ImLikeInfoDto favortItem = new ImLikeInfoDto();
                            favortItem.setNickname(nickname);
                            favortItem.setUsername(userInfo.getNoWx());
                            mCallback.onAddFavortSuccess(position, favortItem);
                        } else {
                            mCallback.onAddFavortFail(position, this.getErrorMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception fault) {
                        mCallback.onAddFavortFail(position, fault.getMessage());
                    }
                });
    }

    @Override
    public void onRequestFriendsImageResponse(SendFriendsPicResultNotify body) {
        final String friendsCode = body.getFriendsCode();
        final String imgUrls = body.getImgUrls();
        final String imgStatus = body.getImgStatus();
        // Scans the held list on the main thread for entries whose code matches the notification
        // case-insensitively. Each match gets the image URLs and status copied in only when they
        // are non-empty, and its index is emitted.
        Observable.fromIterable(mCircleList)
                .filter(new Predicate<CircleOfFriendsEntity>() {
                    @Override
                    public boolean test(CircleOfFriendsEntity circleOfFriendsEntity) {
                        return circleOfFriendsEntity.getCode()
                                .equalsIgnoreCase(friendsCode);
                    }
                })
                .map(new Function<CircleOfFriendsEntity, Integer>() {

                    @Override
                    public Integer apply(CircleOfFriendsEntity circleOfFriendsEntity) {
                        if (!TextUtils.isEmpty(imgUrls)) {
                            circleOfFriendsEntity.setImgAddr(imgUrls);
                        }
                        if (!TextUtils.isEmpty(imgStatus)) {
                            circleOfFriendsEntity.setImgStatus(imgStatus);
                        }
                        // indexOf finds the position by equals; a result of -1 is skipped in
                        // accept.
                        return mCircleList.indexOf(circleOfFriendsEntity);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                         @Override
                         public void accept(Integer integer) {
                             if (integer > -1) {
                                 mCallback.onUpdateCircleItemData(integer);
                             }
                         }
                     }, new Consumer<Throwable>() {
                         @Override
                         public void accept(Throwable throwable) {
                             // Any error in the scan reports a whole-list update with no further
                             // pages and success true.
                             mCallback.onUpdateCircleData(false, true);
                         }
                     }
                );
    }
}
