/*
 * Reports soft-keyboard open and close by watching the height of the activity's content view. The
 * first nonzero height is kept as the full height. Each later height change is compared to that
 * full height: equal means closed, and smaller means open, with the difference as the keyboard
 * height. The listener registers itself in the constructor, and the callback can be set at any
 * time before a change.
 */
package com.zaldalin.jm.ui.client.clientinfo.shop;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private View contentView;
        private int lastHeight;
        private int fullHeight;
        private KeyboardHeightCallback callback;

        public void setCallback(KeyboardHeightCallback callback) {
            this.callback = callback;
        }

        /**
         * With a null activity or no content view, nothing is registered and no callback ever
         * fires.
         */
        public KeyboardHeightListener(Activity context) {
            if (context != null) {
                contentView = findContentView(context);
                if (contentView != null) {
                    registerLayoutListener();
                }
            }
        }

        private View findContentView(Activity context) {
            return context.findViewById(android.R.id.content);
        }

        private void registerLayoutListener() {
            ViewTreeObserver observer = contentView.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(this);
        }

        @Override
        public void onGlobalLayout() {
            int keyboardHeight = 0;
            int currentHeight = contentView.getHeight();
            // A zero height before the first layout is ignored so it is never taken as the full
            // height.
            if (currentHeight == 0) {
                return;
            }

            boolean isChange = false;
            // The first measured height becomes both the baseline and the full height, and reports
            // nothing.
            if (lastHeight == 0) {
                lastHeight = currentHeight;
                fullHeight = currentHeight;
            } else if (lastHeight != currentHeight) {
                isChange = true;
                lastHeight = currentHeight;
            }

            if (isChange) {
                boolean isOpen;
                // Example: full 1800 and current 1000 reports open with 800; returning to 1800
                // reports closed with 0.
                if (fullHeight == currentHeight) {
                    isOpen = false;
                    keyboardHeight = 0;
                } else {
                    isOpen = true;
                    keyboardHeight = fullHeight - currentHeight;
                }
                if (callback != null) {
                    callback.onKeyboardStateChanged(isOpen, keyboardHeight);
                }
            }
        }

        public interface KeyboardHeightCallback {
            public void onKeyboardStateChanged(boolean open, int heightDiff);
        }
    }
