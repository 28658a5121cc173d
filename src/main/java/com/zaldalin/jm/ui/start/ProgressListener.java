/*
 * Callback receiving a progress value as a float.
 */
package com.zaldalin.jm.ui.start;

public interface ProgressListener {
    void onProgress(float progress);
}
