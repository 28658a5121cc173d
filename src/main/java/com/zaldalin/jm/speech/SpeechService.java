package com.zaldalin.jm.speech;

import android.content.Context;
import android.widget.TextView;

import com.lj.common.util.ToastUtil;
import com.lj.common.widget.LoadingDialog;
import com.zaldalin.jm.bean.Entry;

/**
 * Stand-in for the cloud speech recognition service, which is not rebuilt here: with no
 * recognizer a recording is never turned into text, so the text view stays empty, the waiting
 * dialog closes and a toast says so.
 */
public class SpeechService {

    private final Context context;

    private final String engineType;

    public SpeechService(Context context, String engineType) {
        this.context = context;
        this.engineType = engineType;
    }

    public void createRecognizer() {
    }

    public void recognizeAudioFile(Entry entry, TextView resultView) {
        LoadingDialog.dismiss();
        ToastUtil.showToast(context, "语音识别不可用(" + engineType + ")");
    }
}
