package com.zaldalin.jm;

import com.lj.im.ui.ImUiManager;

/**
 * The folders for camera photos, compressed images and cached images: those that the chat module
 * makes when it starts (ImUiManager).
 */
public class CacheDirs {

    public static String cameraDir;

    public static String compressDir;

    public static String imageCacheDir;

    static void init() {
        cameraDir = ImUiManager.cameraPath;
        compressDir = ImUiManager.compressPath;
        imageCacheDir = ImUiManager.imagePath;
    }
}
