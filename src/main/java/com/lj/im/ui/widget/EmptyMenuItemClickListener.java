/*
 * Gives a menu listener whose three callbacks do nothing, so a subclass can override only the
 * callbacks it handles.
 */
package com.lj.im.ui.widget;

import com.lj.im.ui.adapter.CustomDialogMenuAdapter;

public class EmptyMenuItemClickListener implements CustomDialogMenuAdapter.CustomDialogMenuListener {
    @Override
    public void onCopyText() {
           /*
            * 默认空方法
            * */
    }

    @Override
    public void onForward() {
        /*
        * 默认空方法
        * */
    }

    @Override
    public void onSaveImage() {
        /*
        * 默认空方法
        * */
    }
}
