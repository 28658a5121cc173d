/*
 * Holds the chat UI's process-wide state in static fields: the ChatConfig passed to init, the
 * logged-in user, the API and file server URLs, the cached screen size, a ready flag and the
 * absolute paths of the working folders. init must run first, because getContext dereferences
 * config, which stays null until then, and most other methods reach the context through it. init
 * copies the URLs, picks the folder name, then creates a cache tree and a camera tree on disk,
 * printing any exception instead of throwing. Later calls such as resolveUrl, getDeviceId and
 * getMapKey combine this stored state with their input.
 */
package com.lj.im.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.lj.common.util.AndroidUtils;
import com.lj.im.config.ChatConfig;
import com.lj.im.config.IMUserInfo;
import com.lj.im.dispatch.ContactDispatcher;
import com.lj.im.ui.manager.ChatContentManager;
import com.lj.im.ui.utils.ServiceUtils;

import java.io.File;
import java.util.List;

public class ImUiManager {

    /**
     * Name of the top folder made under both the cache root and external storage. init replaces it
     * only with a non-empty nick name, so a later init with an empty nick name keeps the previous
     * value.
     */
    private static String folderName="IM";
    /**
     * Read through getUserInfo, which clears ContactDispatcher whenever it is null, and used by
     * resolveUrl to pick the upload URL.
     */
    private static IMUserInfo userInfo;
    /**
     * Absolute paths filled by initCacheDirs; they stay null until init succeeds in creating them.
     */
    public static String rootPath;
    public static String imagePath;
    public static String compressPath;
    public static String voicePath;

    public static String expressionPath;
    public static String videoPath;
    /**
     * Filled by initCameraDirs only when the external storage check passes; otherwise both keep
     * their earlier value, null on first use.
     */
    public static String cameraPath;
    public static String picPath;

    private static ChatConfig config;
    /**
     * Zero means not yet measured; the getters fill these on first call and reuse them afterwards.
     */
    private static int screenWidth;
    private static int screenHeight;
    public static String apiUrl;


    public static String serverUrl;
    private static boolean ready=false;

    /**
     * With no user set, each call clears ContactDispatcher before returning null, so callers can
     * treat null as logged out.
     */
    public static IMUserInfo getUserInfo() {
        if(userInfo==null){
            ContactDispatcher.clearAll();
        }
        return userInfo;
    }

    public static void setUserInfo(IMUserInfo userInfo) {
        // The assignment comes before the UI refresh, so anything the refresh reads through
        // getUserInfo already sees the new user.
        ImUiManager.userInfo = userInfo;
        ChatContentManager.getInstance().onUpdateUserInfoUi();
    }

    public static Context getContext() {
        return config.getContext();
    }

    public static ChatConfig getConfig() {
        return config;
    }

    public static int getScreenWidth() {
        // If AndroidUtils reports 0, the value is measured again on the next call.
        if(screenWidth==0){
            screenWidth= AndroidUtils.getScreenWidth(getContext());
        }
        return screenWidth;
    }

    public static int getScreenHeight() {
        if(screenHeight==0){
            screenHeight= AndroidUtils.getScreenHeight(getContext());
        }
        return screenHeight;
    }

    public static void init(ChatConfig config){
        ImUiManager.config=config;
        ImUiManager.apiUrl=config.getApiUrl();
        ImUiManager.serverUrl=config.getFileServerUrl();

        // Must precede initCacheDirs and initCameraDirs, which build every folder from folderName.
        if(!TextUtils.isEmpty(config.getNickName())){
            folderName=config.getNickName();
        }

        // If creation fails partway, paths set before the failure keep their new values and the
        // rest keep their old ones.
        try {
            initCacheDirs(getContext());
            initCameraDirs();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static String getPackageName(){
        return getContext().getPackageName();
    }


    public static String getDeviceId() {
        String sessionId = getConfig().getSessionId();
        // An empty or null session id from the config falls back to the id that ServiceUtils
        // derives from the context.
        if(TextUtils.isEmpty(sessionId)){
            sessionId=ServiceUtils.getDeviceId(getContext());
        }
        return sessionId;
    }


    public static String resolveUrl(String url){
        if(!TextUtils.isEmpty(url)){
            // Any value starting with "http" (https included) is returned as is. A relative value
            // such as "img/1.jpg" gets the user's upload URL prefixed, or serverUrl when no user
            // is set; null or empty input yields "".
            if(!url.startsWith("http")){

                if(userInfo!=null){
                    url=userInfo.getUploadUrl()+url;
                }else{
                    url=ImUiManager.serverUrl+url;
                }
            }
        }else{
            url="";
        }
        return url;
    }

    private static String mapKey;
    public static String getMapKey(){
        // The key is read once from the manifest meta-data entry "TencentMapSDK" and cached; while
        // it is empty or null, every call reads it again.
        if(TextUtils.isEmpty(mapKey)){
            try {
                mapKey=getContext()
                    .getPackageManager()
                    .getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA)
                    .metaData
                    .getString("TencentMapSDK");

            } catch (PackageManager.NameNotFoundException e) {
                // Only NameNotFoundException is caught; in that case null is returned and the next
                // call retries.
                e.printStackTrace();
            }
        }
        return mapKey;
    }

    private static void initCacheDirs(Context context) {
        File cacheDir;
        // External cache is used when media is mounted or external storage is not removable,
        // otherwise internal cache. Resulting layout: <cache>/<folderName>/im/images, compress,
        // voice, expression and video.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cacheDir = context.getExternalCacheDir();
        } else {
            cacheDir = context.getCacheDir();
        }
        cacheDir = new File(cacheDir, folderName);
        ensureDir(cacheDir);
        // rootPath must be set here, since each subfolder below is built from it.
        rootPath=cacheDir.getAbsolutePath();

        File imgeRoot=new File(rootPath,"im/images");
        ensureDir(imgeRoot);
        imagePath=imgeRoot.getAbsolutePath();

        File compresRoot=new File(rootPath,"im/compress");
        ensureDir(compresRoot);
        compressPath=compresRoot.getAbsolutePath();

        File voiceRoot=new File(rootPath,"im/voice");
        ensureDir(voiceRoot);
        voicePath=voiceRoot.getAbsolutePath();

        File exp = new File(rootPath, "im/" + "expression");
        ensureDir(exp);
        expressionPath = exp.getAbsolutePath();

        File video = new File(rootPath, "im/" + "video");
        ensureDir(video);
        videoPath = video.getAbsolutePath();
    }


    private static void initCameraDirs(){
        File pRoot=null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            // Same storage test as initCacheDirs; the tree is <external
            // storage>/<folderName>/camera and pic.
            pRoot = Environment.getExternalStorageDirectory();
            pRoot=new File(pRoot,folderName);
            ensureDir(pRoot);
        }
        if(pRoot!=null){
            File camera = new File(pRoot.getAbsolutePath(), "camera");
            ensureDir(camera);
            cameraPath=camera.getAbsolutePath();

            File pic=new File(pRoot.getAbsolutePath(),"pic");
            ensureDir(pic);
            picPath=pic.getAbsolutePath();
        }
    }

    /**
     * Null or existing folders are left alone; mkdirs also creates missing parents such as the
     * intermediate "im" folder.
     */
    private static void ensureDir(File dir){
        if(dir!=null){
            if(!dir.exists()){
                dir.mkdirs();
            }
        }
    }


    public static void setReady(boolean ready) {
        ImUiManager.ready = ready;
    }

    public static boolean isReady(){
        return ready;
    }

    /**
     * Whether this app's process is the one the user is looking at.
     */
    public static boolean isAppForeground() {
        ActivityManager manager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // A null process list, or one without this pid, gives false; only IMPORTANCE_FOREGROUND
        // counts as foreground.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == android.os.Process.myPid()) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }
}
