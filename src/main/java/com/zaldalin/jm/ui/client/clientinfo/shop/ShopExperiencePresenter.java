/*
 * Drives the shop experience screen. It loads existing data with queryCfCode and sends a new
 * record through an AsyncTask. The task compresses local photos, gathers remote addresses and
 * voice paths, and turns the entries into JSON on a background thread. It then calls
 * submitExperience, whose callback reports progress, success or an error back to the view. Only
 * one upload task runs at a time, and cancelUpload stops it.
 */
package com.zaldalin.jm.ui.client.clientinfo.shop;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.ImageCompressor;
import com.lj.common.util.Logger;
import com.zaldalin.jm.CacheDirs;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.Entry;
import com.zaldalin.jm.bean.ShopExperienceInfo;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.util.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShopExperiencePresenter extends ShopExperienceContract.ShopPresenterBase {

    /**
     * Null until the first upload. Later calls reuse this field only after the earlier task has
     * finished.
     */
    private AsyncTask<String, Integer, Void> uploadTask = null;


    public void submitExperience(String comTaskCode, boolean isCfCode, String expResult, List<String> imgFiles, List<String> voiceFiles,
                                 String code, String cfNo, String merchantNo, String memberNo, String memberName,
                                 String memberNoGuid, String memberNameGuid, String shopNo, String shopName,
                                 String imgs, String expFb, String expTime, String failReason){
        MemberApi2.submitCheckRecord(comTaskCode, isCfCode, expResult, imgFiles, voiceFiles, code,
                cfNo, merchantNo, memberNo, memberName,
                memberNoGuid, memberNameGuid, shopNo, shopName,
                imgs, expFb, expTime,
                failReason, new ResponseCallback<ShopExperienceInfo>() {
            @Override
            public void onResponse(ShopExperienceInfo data) {
                // isSuccess and getErrorMessage come from the ResponseCallback, so a reply that
                // arrives but is not a success is still sent to showError.
                if(isSuccess()){
                    if(imgFiles != null){
                        // Sets the progress to the number of photos that were actually sent, which
                        // marks the upload as complete.
                        getView().setProgress(imgFiles.size());
                    }
                    getView().showSuccess();
                }else {
                    getView().showError(getErrorMessage());
                }
            }

            @Override
            public void onError(okhttp3.Call call,Exception error) {
                getView().showError(error.getMessage());
            }
        });
    }

    public void loadExperience(String sCfCode){
        // On success the view shows the returned info, and any other result is sent to showError.
        MemberApi2.queryCfCode(sCfCode, new ResponseCallback<ShopExperienceInfo>() {
            @Override
            public void onResponse(ShopExperienceInfo data) {
                showInfo(data);
            }

            public void showInfo(ShopExperienceInfo info){
                if(isSuccess()){
                    getView().showInfo(info);
                }else {
                    getView().showError(getErrorMessage());
                }
            }

            @Override
            public void onError(okhttp3.Call call,Exception error) {
                // Reports the callback's getErrorMessage instead of the exception's message,
                // unlike the error handler in submitExperience.
                getView().showError(getErrorMessage());
            }
        });
    }

    public void cancelUpload(){
        // cancel(true) may interrupt the background work while it runs. Finished or never-started
        // tasks are left alone.
        if(uploadTask != null && uploadTask.getStatus() != AsyncTask.Status.FINISHED){
            uploadTask.cancel(true);
        }
    }

    public void uploadEntries(final List<String> pictures, final List<Entry> entries, final StringBuffer urls, final String expCode,
                              final String memberNo, final String clientName, final String comTaskCode,
                              final String cfNo, final boolean isAdd) {
        // While an upload is pending or running, a new call does nothing, and its arguments are
        // dropped.
        if(uploadTask == null || uploadTask.getStatus() == AsyncTask.Status.FINISHED){
            uploadTask = new AsyncTask<String, Integer, Void>(){
                @Override
                protected Void doInBackground(String... expTime) {
                    List<String> photos = new ArrayList<>();
                    // Photos are handled only when the list has more than one item, so a list with
                    // one item sends no photos.
                    if (pictures != null && pictures.size() > 1) {
                        File dirCompress = new File(CacheDirs.compressDir);
                        if(!dirCompress.exists()){
                            dirCompress.mkdirs();
                        }
                        for (int i = 0;i < pictures.size(); i++) {
                            Object item = pictures.get(i);
                            if(item != null && item instanceof String){
                                final String picturePath = pictures.get(i);
                                if(!TextUtils.isEmpty(picturePath)){
                                    if(picturePath.startsWith("http")){
                                        // Remote entries are appended to the caller's buffer, each
                                        // with a trailing comma, so two give "p1,p2,". The buffer
                                        // is never cleared here.
                                        urls.append(picturePath).append(",");
                                    }else {
                                        File file = new File(picturePath);
                                        if(file.exists()){
                                            //压缩图片
                                            long fileSize = file.length();
                                            // Local files over 51200 bytes are compressed to a new
                                            // JPEG named after the current time in milliseconds.
                                            // Smaller files are sent unchanged, and missing files
                                            // are skipped.
                                            if(fileSize > 1024 * 50){
                                                final String destPath = CacheDirs.compressDir + "/" + System.currentTimeMillis() + ".jpg";
                                                // Quality is 5120000 divided by the file size, with
                                                // a floor of 20. A 204800-byte file gives 25, a
                                                // 61440-byte file gives 83, and a 1048576-byte file
                                                // gives 4, which is raised to 20.
                                                int quality = (int) (5120000f/fileSize);
                                                if(quality < 20){
                                                    quality = 20;
                                                }
                                                ImageCompressor.compress(picturePath, destPath, Bitmap.CompressFormat.JPEG, quality);
                                                photos.add(destPath);
                                            }else {
                                                photos.add(picturePath);
                                            }
                                        }
                                    }
                                }
                            }
                            // Progress is published for every index but the last. The final value
                            // is set by submitExperience once the server confirms the upload.
                            if(i < pictures.size() - 1){
                                publishProgress(i);
                            }
                        }
                    }

                    UserInfo userInfo = UserSession.getUser();

                    List<String> voices = new ArrayList<>();

                    String json = JsonUtils.toJson(new ArrayList<>());
                    if(entries != null && entries.size()> 0){
                        // Double quotes are replaced with single quotes in the JSON. With no
                        // entries, an empty JSON array is sent instead.
                        json = JsonUtils.toJson(entries).replaceAll("\"", "'");
                        for (int i = 0; i < entries.size(); i++) {
                            Entry item = entries.get(i);
                            if(item != null){
                                // Adds the voice path of every non-null entry, even when that path
                                // is null or the entry is text only.
                                voices.add(item.getVoidFilePath());
                            }
                        }
                    }

                    Logger.debug("ShopExperience", "json:" + json);

                    // expTime[0] is the view's getExperienceTime() value, which was passed to execute.
                    submitExperience(comTaskCode, isAdd, "Y", photos,
                            voices, expCode, cfNo,
                            userInfo.getMemberNoMerchant(), memberNo
                            , clientName, userInfo.getMemberNoGuid(),
                            userInfo.getMemberNameGuid(), userInfo.getShopNo(), userInfo.getShopName(),
                            urls.toString(), json, expTime[0], "");
                    return null;
                }

                @Override
                protected void onProgressUpdate(Integer... values) {
                    super.onProgressUpdate(values);
                    if(values.length > 0){
                        // Runs on the main thread and treats a null value as 0.
                        getView().setProgress(values[0] != null?values[0]:0);
                    }
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    // Adds nothing after the upload. The result reaches the view through the
                    // submitExperience callback.
                    super.onPostExecute(aVoid);
                }
            };

            // getExperienceTime is read on the calling thread before the background work begins.
            uploadTask.execute(getView().getExperienceTime());
        }
    }
}
