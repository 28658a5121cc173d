/*
 * Hooks ShareDispatcher calls when a share entity is picked or confirmed.
 */
package com.lj.im.callback;

import com.lj.im.ui.entity.ShareEntity;

public interface ShareCallback {

    void onShareEntitySelected(ShareEntity shareEntity);

    void onShareEntityConfirmed(ShareEntity shareEntity);
}
