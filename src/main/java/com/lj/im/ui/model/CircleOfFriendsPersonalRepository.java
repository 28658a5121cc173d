/*
 * Keeps one in-memory list of circle posts and fills it from ChatApi in pages, merging
 * pull-to-refresh results, appending single fetched posts and patching image fields from push
 * notices. Each network result is turned into calls on the Callback given at construction, and
 * that callback receives this same list object through initListData. Paging state lives in
 * mCircleDataStart, mRequestDataLimit and mLastCircleTotal: requestCircleData sends them, and
 * processDataList updates them and chooses between appending, re-requesting and merging. Comment
 * and like requests are built from the logged-in user, and on success a locally built item is
 * echoed back.
 */
package com.lj.im.ui.model;

import android.text.TextUtils;

import com.lj.business.zhongkong.dto.circle.SendFriendsPicResultNotify;
import com.lj.business.zhongkong.dto.clientBean.RequestResponseParent;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.Logger;
import com.lj.im.R;
import com.lj.im.api.ChatApi;
import com.lj.im.config.IMUserInfo;
import com.lj.im.greendao.manager.ChatContactDaoManager;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.CircleOfFriendsEntity;
import com.lj.im.ui.entity.ExpressionPackageEntity;
import com.lj.im.ui.entity.ImCommentInfoDto;
import com.lj.im.ui.entity.ImLikeInfoDto;
import com.lj.im.ui.utils.CommentConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class CircleOfFriendsPersonalRepository implements CircleOfFriendsPersonalModel {
    private static final String TAG = "CircleOfFriendsPersonalRepository";
    /**
     * Receives every result and is used without null checks, so the constructor needs a non-null
     * callback.
     */
    private Callback mCallback;

    /**
     * The list handed to the caller through onInitCircleListData. Refreshed new posts go to the
     * front and appended pages go to the back.
     */
    private List<CircleOfFriendsEntity> mCircleList;
    private List<ExpressionPackageEntity> mExpressionPackageList;
    /**
     * Offset of the next page to request. It grows by each appended page's row count, is reset to
     * 0 by a non-load-more request, and is set to the list size after a merge.
     */
    private int mCircleDataStart;
    private static final int CIRCLE_DATA_LIMIT = 10;
    /**
     * Page size for the next request. It is raised to the new-post count when a refresh finds more
     * than CIRCLE_DATA_LIMIT new posts, and set back to CIRCLE_DATA_LIMIT when a page is appended.
     */
    private int mRequestDataLimit = CIRCLE_DATA_LIMIT;
    /**
     * Kept so processDataList can repeat the request with the same noWx.
     */
    private String mNoWx;
    /**
     * Server total from the previous response. A refresh subtracts it from the new total to count
     * the added posts.
     */
    private int mLastCircleTotal;

    public CircleOfFriendsPersonalRepository(Callback callback) {
        mCallback = callback;
        mCircleList = new ArrayList<>();
        initEmojiData();
    }

    @Override
    public void initEmojiData() {
        // The single expression entry's code is the fragment_emoji layout id turned into a string.
        String emojiCode = String.valueOf(R.layout.fragment_emoji);
        mExpressionPackageList = new ArrayList<>();
        ExpressionPackageEntity entity = new ExpressionPackageEntity();
        entity.setCode(emojiCode);
        mExpressionPackageList.add(entity);
    }

    @Override
    public void initListData() {
        // The callback receives the same list objects this class keeps editing, so later changes
        // to mCircleList reach the caller's reference.
        mCallback.onLocalExpressionList(mExpressionPackageList);
        mCallback.onInitCircleListData(mCircleList);
    }


    @Override
    public void requestCircleData(final boolean isLoadMore, String noWx) {

        mNoWx = noWx;

        // Defaults to the logged-in user's value and is replaced by the contact lookup below when
        // that lookup succeeds.
        String noWxShop = ImUiManager.getUserInfo().getNoWx();
        Logger.d(TAG, "noWx 87---->" + noWx);
        Logger.d(TAG, "noWxShop 88---->" + noWxShop);

        // A call with isLoadMore false always restarts paging at offset 0.
        if (!isLoadMore) {
            mCircleDataStart = 0;
        }

        // op is "1" when noWx is null or empty, and empty otherwise; it is passed straight to the
        // API.
        String op = TextUtils.isEmpty(noWx) ? String.valueOf(1) : "";
        Logger.d(TAG, "op 94---->" + op);

        // If the contact lookup throws, noWxShop keeps the user's value from above.
        try {
            noWxShop = ChatContactDaoManager.queryWxContactInfo(noWx).getNoWxGm();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.d(TAG, "noWxGm 101---->" + noWxShop);

        // Asks for mRequestDataLimit rows starting at mCircleDataStart.
        ChatApi.getFriendsInfoList(noWxShop, noWx, "", op, mCircleDataStart, mRequestDataLimit, new ResponseCallback<RequestResponseParent<CircleOfFriendsEntity>>() {
            @Override
            public void onResponse(RequestResponseParent<CircleOfFriendsEntity> object) {
                handleCircleResponse(object);
            }

            // A failed call, a null response or a total of 0 all end in onUpdateCircleData(false,
            // false). Only a successful call with a total above 0 goes on to processDataList.
            public void handleCircleResponse(RequestResponseParent<CircleOfFriendsEntity> response) {
                if (isSuccess()) {
                    Logger.d(TAG, "response 96---->" + response);
                    if (response != null && response.getTotal() > 0) {
                        processDataList(isLoadMore, response);
                        if (!TextUtils.isEmpty(getReturnObject())) {
                            Logger.e(TAG, getReturnObject());
                        }
                        return;
                    }
                } else {
                    Logger.d(TAG, "getCircleData ERROR:" + getErrorMessage());
                }
                updateCircleData(false, false);
            }

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                updateCircleData(false, false);
            }
        });
    }

    @Override
    public void loadSingleCircleDetail(final String friendsId) {
        ChatApi.getFriendsInfo(friendsId, new ResponseCallback<CircleOfFriendsEntity>() {
            @Override
            public void onResponse(CircleOfFriendsEntity object) {
                handleSingleCircleResponse(object);
            }

            @Override
            public void onError(Call call, Exception e) {
                // A network error reports both a list update with success false and the specific
                // detail failure.
                updateCircleData(false, false);
                mCallback.onLoadSingleCircleDetailFail(e.getMessage());
            }

            public void handleSingleCircleResponse(CircleOfFriendsEntity response) {
                Logger.i("loadSingleCircleDetail", "entity = " + response);
                // On success the post is appended to the end of mCircleList. Either way the
                // callback then gets onUpdateCircleData(false, false).
                if (isSuccess()) {
                    mCircleList.add(response);
                } else {
                    mCallback.onLoadSingleCircleDetailFail(getErrorMessage());
                }
                updateCircleData(false, false);
            }

        });
    }

    /**
     * Chooses among three paths. An empty page only reports success, a first-page request while
     * the list already holds items is treated as a refresh, and anything else appends the page.
     */
    private void processDataList(boolean isLoadMore, RequestResponseParent<CircleOfFriendsEntity> response) {
        boolean hasMore = false;

        List<CircleOfFriendsEntity> rows = response.getRows();
        if (rows == null || rows.size() <= 0) {
            updateCircleData(false, true);
            return;
        }

        // A refresh with more than CIRCLE_DATA_LIMIT items already loaded drops them, so the page
        // is appended below as a fresh list instead of merged.
        if (!isLoadMore && mCircleList.size() > CIRCLE_DATA_LIMIT) {
            mCircleList.clear();
        }

        if (!isLoadMore && mCircleList.size() > 0) {

            // For example, a last total of 25 and a new total of 28 give 3 new posts, which are
            // merged. A new total of 40 gives 15, so the limit becomes 15 and the request restarts
            // at offset 0. mLastCircleTotal is updated first, so a repeated response with an
            // unchanged total gives a difference of 0 and is merged.
            int addrowsSize = response.getTotal() - mLastCircleTotal;
            mLastCircleTotal = response.getTotal();
            //新增超过一页则从头重新请求
            if (addrowsSize > CIRCLE_DATA_LIMIT) {
                mRequestDataLimit = addrowsSize;
                requestCircleData(false, mNoWx);

            } else {
                compareExistData(response, rows);
            }
        } else {
            // On the append path, start 0 with 10 rows and a total of 25 gives start 10 and
            // hasMore true. The next 10 rows give 20, and 5 more give 25 with hasMore false.
            mRequestDataLimit = CIRCLE_DATA_LIMIT;
            mLastCircleTotal = response.getTotal();
            mCircleDataStart += rows.size();
            mCircleList.addAll(rows);
            hasMore = (mCircleDataStart < response.getTotal());
            updateCircleData(hasMore, true);
            Logger.i(TAG, "getCircleData rowsSize:" + rows.size() + "      hasMore:" + hasMore);
        }
    }

    //reverse集合
    private void compareExistData(final RequestResponseParent<CircleOfFriendsEntity> response, List<CircleOfFriendsEntity> rows) {
        // Rows are reversed in place, and each one not already in mCircleList is inserted at index
        // 0, which keeps the received order at the head. New rows A, B, C stream as C, B, A and
        // end up as A, B, C at the front.
        Observable.just(rows).flatMap(new Function<List<CircleOfFriendsEntity>, ObservableSource<CircleOfFriendsEntity>>() {
            @Override
            public ObservableSource<CircleOfFriendsEntity> apply(List<CircleOfFriendsEntity> rows) {
                Collections.reverse(rows);
                return Observable.fromIterable(rows);
            }
        }).filter(new Predicate<CircleOfFriendsEntity>() {
            @Override
            public boolean test(CircleOfFriendsEntity entity) {
                // A row counts as new unless a stored post has the same friendsId, ignoring case.
                // A matched stored post is passed with the row to
                // CircleOfFriendsRepository.resetCircleEntity, and the row is not re-added.
                boolean hasNewData = true;//新数据
                for (CircleOfFriendsEntity circleEntity : mCircleList) {
                    if (circleEntity.getFriendsId().equalsIgnoreCase(entity.getFriendsId())) {
                        CircleOfFriendsRepository.resetCircleEntity(circleEntity, entity);
                        hasNewData = false;
                        break;
                    }
                }
                return hasNewData;
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CircleOfFriendsEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CircleOfFriendsEntity entity) {
                addRefreshedEntity(entity);
            }

            @Override
            public void onError(Throwable e) {

                // An error in the stream still reports success true, with no more pages.
                updateCircleData(false, true);
            }


            @Override
            public void onComplete() {
                // After the merge, the next offset is the whole list size, and hasMore compares
                // that offset with the server total.
                mCircleDataStart = mCircleList.size();
                boolean hasMore = (mCircleDataStart < response.getTotal());
                Logger.i(TAG, "首页有数据下拉刷新  mCircleDataStart：" + mCircleDataStart + "       hasMore:" + hasMore);
                updateCircleData(hasMore, true);
            }

            public void addRefreshedEntity(CircleOfFriendsEntity entity) {
                Logger.i(TAG, "首页有数据下拉刷新：" + entity.toString());
                mCircleList.add(0, entity);
            }
        });

    }

    /**
     * Single path for list-level status. hasMore false with success false marks a failed load or
     * one with a total of 0.
     */
    private void updateCircleData(boolean hasMore, boolean success) {
        mCallback.onUpdateCircleData(hasMore, success);
    }

    @Override
    public void sendComment(final int position, CommentConfig config, final String content, ImCommentInfoDto to, final String nickname) {

        // config.circleEntity must be non-null; its friendsId identifies the post being commented
        // on.
        String circleCode = config.circleEntity.getFriendsId();
        final IMUserInfo userInfo = ImUiManager.getUserInfo();
        // A null reply target means a plain comment, sent with an empty target username, nickname
        // and code.
        String tousername = to != null ? to.getUsername() : "";
        String tonickname = to != null ? to.getNickname() : "";
        final String code = to != null ? to.getCode() : "";
        Logger.i("addComment", "noWx = " + userInfo.getNoWx() + ",tousername = " + tousername + ",tonickname = " + tonickname);

        String noWxShop;
        // Uses the post's own noWxShop, falling back to the user's noWx only if reading it throws.
        try {
            noWxShop = config.circleEntity.getNoWxShop();
            Logger.d(TAG, "noWxGm 265---->" + noWxShop);
        } catch (Exception e) {
            e.printStackTrace();
            noWxShop = userInfo.getNoWx();
        }

        final String tonicknameFinal = tonickname;
        final String tousernameFinal = tousername;
        final String codeFinal = code;

        // The current time in milliseconds is sent as a string along with the comment.
        ChatApi.addComment(circleCode, noWxShop, nickname, content, String.valueOf(System.currentTimeMillis()), tousername, tonickname, code, new ResponseCallback() {
            @Override
            public void onResponse(Object object) {
                handleCommentResponse((String) object);
            }

            @Override
            public void onError(Call call, Exception e) {
                mCallback.onAddCommentFail(position, e.getMessage());
            }

            public void handleCommentResponse(String response) {
                // On success, the comment item is built from the values that were sent rather than
                // parsed from the response, and is reported at the caller's position.
                if (isSuccess()) {
                    ImCommentInfoDto commentItem = new ImCommentInfoDto();
                    commentItem.setUsername(userInfo.getNoWx());
                    commentItem.setContent(content);
                    commentItem.setTousername(tousernameFinal);
                    commentItem.setTonickname(tonicknameFinal);
                    commentItem.setCode(codeFinal);
                    commentItem.setNickname(nickname);
                    mCallback.onAddCommentSuccess(position, commentItem);
                } else {
                    mCallback.onAddCommentFail(position, getErrorMessage());
                }
            }
        });
    }

    @Override
    public void addFavort(final int position, final CircleOfFriendsEntity entity, final String nickname) {
        final IMUserInfo userInfo = ImUiManager.getUserInfo();
        // Rejects a second like locally, without a request, when the user's noWx is already among
        // the post's likes. getLikes must return a non-null list for this loop.
        for (ImLikeInfoDto user : entity.getLikes()) {
            if (user.getUsername().equals(userInfo.getNoWx())) {
                mCallback.onAddFavortFail(position, "您已经赞过该条朋友圈了");
                return;
            }
        }

        String noWxShop;
        try {
            noWxShop = entity.getNoWxShop();
        } catch (Exception e) {
            e.printStackTrace();
            noWxShop = userInfo.getNoWx();
        }

        ChatApi.addLikeRequest(entity.getFriendsId(), nickname, noWxShop, new ResponseCallback() {
            @Override
            public void onResponse(Object object) {
                handleCommentResponse((String) object);
            }

            @Override
            public void onError(Call call, Exception e) {
                mCallback.onAddFavortFail(position, e.getMessage());
            }

            public void handleCommentResponse(String response) {
                // The new like carries only the nickname and the user's noWx, and is reported at
                // the caller's position.
                if (isSuccess()) {
                    ImLikeInfoDto favortItem = new ImLikeInfoDto();
                    favortItem.setNickname(nickname);
                    favortItem.setUsername(userInfo.getNoWx());
                    mCallback.onAddFavortSuccess(position, favortItem);
                } else {
                    mCallback.onAddFavortFail(position, getErrorMessage());
                }
            }
        });
    }

    @Override
    public void onRequestFriendsImageResponse(SendFriendsPicResultNotify notify) {

        final String code = notify.getFriendsCode();
        final String imgAddr = notify.getImgUrls();
        final String imgStatus = notify.getImgStatus();

        // Finds each stored post whose code matches the notice's friends code, ignoring case. It
        // sets the image address and status only where the notice gives non-empty values and maps
        // the post to its list index, with work and callbacks scheduled on the Android main
        // thread.
        Observable.fromIterable(mCircleList).filter(new Predicate<CircleOfFriendsEntity>() {
            @Override
            public boolean test(CircleOfFriendsEntity entity) {
                return entity.getCode().equalsIgnoreCase(code);
            }
        }).map(new Function<CircleOfFriendsEntity, Integer>() {
            @Override
            public Integer apply(CircleOfFriendsEntity entity) {
                if (!TextUtils.isEmpty(imgAddr)) {
                    entity.setImgAddr(imgAddr);
                }
                if (!TextUtils.isEmpty(imgStatus)) {
                    entity.setImgStatus(imgStatus);
                }
                return mCircleList.indexOf(entity);

            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer position) {
                // indexOf gives -1 when the post is no longer in the list, and such items are
                // skipped.
                if (position > -1) {
                    mCallback.onUpdateCircleItemData(position);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Any error in the stream falls back to a whole-list update reported as
                // successful.
                mCallback.onUpdateCircleData(false, true);
            }
        });
    }
}
