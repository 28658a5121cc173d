/*
 * Uploads one image file to one of two endpoints, uploadHeadImage or uploadQcodeImage. Each method
 * sends the file as a multipart part named uploadFile under the file's own name, on a token
 * request, and passes the caller's callback to execute.
 */
package com.zaldalin.jm.api;

import com.lj.common.mvpbase.model.MvpModel;
import com.lj.common.okhttp.listener.ResponseCallback;
import com.zaldalin.jm.config.ApiBase;

import java.io.File;

/**
 * Every member is static, and each call builds its own request; file must be non-null because its
 * name is read before anything is sent.
 */
public class FileUploadApi extends ApiBase implements MvpModel{

    public static void uploadImage(File file, ResponseCallback callback) {
        RequestHelper.newTokenRequest().addFile("uploadFile", file.getName(), file).url(uploadHeadImage).build().execute(callback);
    }

    public static void uploadQrCodeImage(File file, ResponseCallback callback) {
        RequestHelper.newTokenRequest().addFile("uploadFile", file.getName(), file).url(uploadQcodeImage).build().execute(callback);
    }
}
