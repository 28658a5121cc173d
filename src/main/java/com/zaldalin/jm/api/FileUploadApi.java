package com.zaldalin.jm.api;

import com.lj.common.mvpbase.model.MvpModel;
import com.lj.common.okhttp.listener.ResponseCallback;
import com.zaldalin.jm.config.ApiBase;

import java.io.File;

public class FileUploadApi extends ApiBase implements MvpModel{
    // the paths that ApiBase names, under the names the calls below read
    private static final String URL_UPLOAD_IMAGE = uploadHeadImage;
    private static final String URL_UPLOAD_VOICE = uploadQcodeImage;


    /**
     * Both uploads send one part named uploadFile using the file's base name. file must be
     * non-null, because getName() is called while building.
     */
    public static void uploadImage(File file, ResponseCallback callback) {
        RequestHelper.newTokenRequest().addFile("uploadFile", file.getName(), file).url(URL_UPLOAD_IMAGE).build().execute(callback);
    }

    public static void uploadVoice(File file, ResponseCallback callback) {
        RequestHelper.newTokenRequest().addFile("uploadFile", file.getName(), file).url(URL_UPLOAD_VOICE).build().execute(callback);
    }
}
