package com.zaldalin.jm.ui.user.other.setting;

/**
 * Keys of the message alert switches in PrefsUtil; both default to on.
 */
public class MessageSettings {

    public static final String KEY_SOUND = "key_open_sound";

    public static final String KEY_VIBRATE = "key_open_vibration";
}
