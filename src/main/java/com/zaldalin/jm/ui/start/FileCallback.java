package com.zaldalin.jm.ui.start;

import java.io.File;

/**
 * Description: 回调file
 */
public interface FileCallback {
    /**
     * 传回 file
     * @param file  file
     */
    void onFileReady(File file);
}
