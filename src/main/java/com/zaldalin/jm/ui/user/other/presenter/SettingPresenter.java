/*
 * Saves each message alert switch in two steps. The value is written to the shared preferences
 * under the MessageSettings key, and the same value is set on the live IM configuration, so a
 * change takes effect at once and is also kept for the next start.
 */
package com.zaldalin.jm.ui.user.other.presenter;

import com.lj.im.ui.ImUiManager;
import com.zaldalin.jm.ui.user.other.contract.CompleteContract;
import com.zaldalin.jm.ui.user.other.setting.MessageSettings;
import com.zaldalin.jm.util.PrefsUtil;

/**
 * Keeps the message sound and vibration switches, which the IM reads at start (ImBootstrap) and
 * now.
 */
public class SettingPresenter extends CompleteContract.Presenter {

    /**
     * These point to the MessageSettings keys, so what is written here is found under the same
     * keys by whatever reads the switches at start.
     */
    public static final String KEY_OPEN_SOUND = MessageSettings.KEY_SOUND;

    public static final String KEY_OPEN_VIBRATION = MessageSettings.KEY_VIBRATE;

    public void saveSoundSwitch(boolean open) {
        // apply() writes in the background, and the IM configuration on the next line is set
        // without waiting for it.
        PrefsUtil.getPrefs().edit().putBoolean(KEY_OPEN_SOUND, open).apply();
        ImUiManager.getConfig().setOpenSound(open);
    }

    public void saveVibrationSwitch(boolean open) {
        PrefsUtil.getPrefs().edit().putBoolean(KEY_OPEN_VIBRATION, open).apply();
        ImUiManager.getConfig().setOpenVibration(open);
    }
}
