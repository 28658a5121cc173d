package com.lj.im.ui.widget.voice;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.ChatContentEntity;

import java.io.File;

/**
 * Plays one voice message at a time. A tap on the message that is playing stops it; a tap on
 * another one stops the first and plays the second. The local file is played when it exists, else
 * the message's URL. The row's icon is dimmed while its message plays.
 */
public class VoicePlayer {

    private Context context;
    private MediaPlayer mediaPlayer;
    private ChatContentEntity playingEntity;
    private ImageView playingIcon;

    public VoicePlayer(Context context) {
        this.context = context;
    }

    public void play(ChatContentEntity entity, ImageView icon) {
        boolean same = entity == playingEntity;
        stop();
        if (same) {
            return;
        }
        String localPath = entity.getResourceLocalPath();
        String source = !TextUtils.isEmpty(localPath) && new File(localPath).exists()
                ? localPath : ImUiManager.resolveUrl(entity.getResources());
        if (TextUtils.isEmpty(source)) {
            return;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(source);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stop();
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
            playingEntity = entity;
            playingIcon = icon;
            icon.setAlpha(0.5f);
        } catch (Exception e) {
            Log.e("VoicePlayer", "play failed: " + e);
            stop();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // never started
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playingIcon != null) {
            playingIcon.setAlpha(1f);
        }
        playingEntity = null;
        playingIcon = null;
    }
}
