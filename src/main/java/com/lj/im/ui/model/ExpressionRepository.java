/*
 * Loads the expressions of one package from the local database on an IO thread and hands them to
 * the callback on the main thread. It then searches that result for entries with status 1 whose
 * local file is missing and downloads them again. mExpressionList is passed to the callback as the
 * same instance on every query. A finished download is recorded by setting the entry's local path
 * and saving the entry through ChatUtils.
 */
package com.lj.im.ui.model;

import com.lj.common.util.Logger;
import com.lj.im.greendao.manager.ExpressionDaoManager;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.ExpressionEntity;
import com.lj.im.ui.entity.ExpressionPackageEntity;
import com.lj.im.ui.utils.ChatImageDownloader;
import com.lj.im.ui.utils.ChatUtils;
import com.lj.im.ui.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ExpressionRepository implements ExpressionMode {

    private static final String TAG = "ExpressionRepository";

    private Callback mCallback;
    /**
     * The expressions of the package queried last; each query replaces them.
     */
    private List<ExpressionEntity> mExpressionList;

    public ExpressionRepository(Callback callback) {
        mCallback = callback;
        mExpressionList = new ArrayList<>();
    }

    /**
     * 获取本地自定义表情包
     *
     * @param entity ExpressionPackageEntity
     */
    @Override
    public void queryLocalExpression(ExpressionPackageEntity entity) {
        // The package code is the database key passed to ExpressionDaoManager.
        Observable.just(entity.getCode())
                .map(new Function<String, List<ExpressionEntity>>() {
                    @Override
                    public List<ExpressionEntity> apply(String s) {
                        return ExpressionDaoManager.queryExpressionEntityList(s);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ExpressionEntity>>() {
                    @Override
                    public void accept(List<ExpressionEntity> list) {
                        Logger.debug(TAG, "查询本地自定义表情完成：" + list.size());
                        mExpressionList.clear();
                        mExpressionList.addAll(list);
                        // The callback receives the shared field rather than the query result, so
                        // it always holds the latest query's contents.
                        mCallback.onQueryLocalExpression(mExpressionList);
                        // The file check starts only after the callback has been served, and it
                        // uses the query result.
                        checkLocalExpressionIsExist(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        // Query errors are only logged; the callback is not called and the held
                        // list keeps its previous contents.
                        Logger.debug(TAG, "查询本地自定义表情出错");
                    }
                });
    }

    private void checkLocalExpressionIsExist(List<ExpressionEntity> list) {
        Observable.fromIterable(list)
                .filter(new Predicate<ExpressionEntity>() {
                    @Override
                    public boolean test(ExpressionEntity entity) {
                        String localPath = entity.getLocalPath();
                        boolean isDownLoad = entity.getStatus() == 1;
                        // An entry with status 1 whose local path has no file is passed on for
                        // download; every other entry is skipped.
                        return isDownLoad && !FileUtils.isFileExists(localPath);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ExpressionEntity>() {
                    @Override
                    public void accept(ExpressionEntity entity) {
                        downLoadExpressionEntity(entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private void downLoadExpressionEntity(final ExpressionEntity entity) {
        final String emojiUrl = entity.getEmojiUrl();
        // Downloads into ImUiManager.expressionPath; progress reports are ignored.
        ChatImageDownloader.getInstance().download(emojiUrl, ImUiManager.expressionPath,
                new ChatImageDownloader.DownloadCallback() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onSuccess(String localPath) {
                        Logger.debug(TAG, "下载表情完成：" + localPath);
                        // The new path is stored on the entity and saved, so the next query finds
                        // the file and does not download it again.
                        entity.setLocalPath(localPath);
                        ChatUtils.saveExpression(entity);
                    }

                    @Override
                    public void onFailure() {
                        // A failed download is only logged; the entry keeps its old path, so the
                        // next query selects it again.
                        Logger.debug(TAG, "下载自定义表情失败：" + entity.getEmojiUrl());
                    }
                });
    }
}
