/*
 * Records 16 kHz mono 16-bit PCM from the microphone into a timestamped .pcm file under a record
 * folder on external storage, through one shared instance. start() creates the AudioRecord and the
 * output file, raises the recording flag and launches a thread running recordLoop. That loop reads
 * into the buffer, writes the bytes and reports a decibel estimate per read. stop() and cancel()
 * clear the flag that ends the loop. The loop then calls onFinish with the file path unless
 * cancelled was set, and cancel also deletes the file.
 */
package com.zaldalin.jm.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;

import com.lj.common.util.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VoiceRecorder {
    private static VoiceRecorder instance;
    //录音机
    private AudioRecord recorder;
    //录音时间
    private long startTime;
    //是否在录音
    private volatile boolean recording = false;
    //是否已取消录音
    private volatile boolean cancelled = false;

    //录音缓冲区
    private byte[] buffer;

    //输出录音文件的路径
    private String saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/record/";
    //输出录音文件
    private File outputFile;
    //录音回调
    private RecordCallback callback = null;
    private String fileName = null;
    private String remark = null;

    //录音数据源：手机麦克风
    private static int audioSource = MediaRecorder.AudioSource.MIC;
    //录音的采样频率
    private static int sampleRate = 16000;
    //录音的声道：单声道
    private static int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    //量化的精度
    private static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    //缓冲区字节大小
    private static int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);

    private VoiceRecorder() {
    }

    /**
     * Synchronized so concurrent first calls end up sharing one instance.
     */
    public static synchronized VoiceRecorder getInstance() {
        if (instance == null) {
            instance = new VoiceRecorder();
        }
        return instance;
    }

    /**
     * 调用 AudioRecord 相关方法录制声音
     */
    public void start() {
        // A recorder left by cancel() is reused; stop() releases it and sets it to null, so a new
        // one is built.
        if (recorder == null) {
            try {
                recorder = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // If construction threw, nothing starts and no file is created.
        if (recorder != null) {
            // The file must exist before the thread opens it, and each start gets a new name from
            // the current time.
            createOutputFile();
            cancelled = false;
            // Set before the thread starts, or its while check could see false and exit at once.
            recording = true;
            recorder.startRecording();
            startRecordThread();
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * 停止录音
     */
    public void stop() {
        // Clearing the flag first lets the loop exit, and onFinish still follows because cancelled
        // stays false.
        recording = false;
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }
    }

    /**
     * 取消录音
     */
    public void cancel() {
        // Unlike stop(), the recorder is only stopped, not released, so the next start reuses it.
        cancelled = true;
        if (recorder != null) {
            recorder.stop();
        }
        recording = false;
        // Deleting the file discards the recording, and the loop skips onFinish because cancelled
        // was set first.
        if (outputFile != null && outputFile.exists()) {
            outputFile.delete();
        }
    }

    /**
     * 循环读取录音数据并写入输出文件，结束后回调文件路径
     */
    private void recordLoop() {
        //保存数据
        buffer = new byte[bufferSize];
        // A local copy, so stop() nulling the field does not take away the reference this loop
        // reads from.
        AudioRecord rec = recorder;
        BufferedOutputStream writer = null;

        try {
            writer = new BufferedOutputStream(new FileOutputStream(outputFile));

            while (recording) {
                int read = rec.read(buffer, 0, buffer.length);
                // Negative results are AudioRecord error codes and are not written.
                if (read > 0) {
                    writer.write(buffer, 0, read);
                }

                // The volume callback fires on this background thread once per read.
                double volume = calculateVolume(buffer);
                Logger.log("sound", "volume:" + volume);
                notifyVolume(volume);
            }

            // Reached after the flag drops; a cancelled recording gets no onFinish.
            if (null != callback && !cancelled) {
                callback.onFinish(outputFile.getAbsolutePath());
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed whether the loop ended normally or through an IOException.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 从原始数据判断音量大小
     */
    private double calculateVolume(byte[] buff) {
        double temVolume;
        int value;
        double db;
        temVolume = 0;

        // Reads little-endian 16-bit samples two bytes at a time.
        for (int i = 0; i < buff.length; i += 2) {
            value = (buff[i] & 0xFF) + ((buff[i + 1] & 0xFF) << 8);
            // Raw values at or above 0x8000 are negative samples; 0xFFFF minus the raw value gives
            // roughly their size. For example, bytes F0 FF give 0xFFF0 and a size of 15, while 10
            // 00 give 16.
            if (value >= 0x8000) value = 0xFFFF - value;
            temVolume = temVolume + Math.abs(value);
        }
        temVolume = temVolume / (buff.length / 2);
        // The average size is mapped to decibels, with the added 1 keeping silence at 0 dB; an
        // average of 99 gives 40 dB.
        db = 20 * Math.log10(1.0 + temVolume);

        return db;
    }

    private void createOutputFile() {
        File file = new File(saveDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The name is the current millisecond time; a file already at that path is deleted and
        // created anew.
        outputFile = new File(saveDir + System.currentTimeMillis() + ".pcm");
        if (outputFile.exists()) {
            outputFile.delete();
        }
        try {
            outputFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void startRecordThread() {
        new Thread(new RecordLoop()).start();
    }

    /**
     * An inner class, so the thread can call the enclosing instance's recordLoop.
     */
    class RecordLoop implements Runnable {

        @Override
        public void run() {
            recordLoop();
        }
    }

    private void notifyVolume(double db) {
        if (callback != null) {
            callback.onVolume(db);
        }
    }

    public void setRecordCallback(RecordCallback callback) {
        this.callback = callback;
    }

    /**
     * Both methods are called from the record thread, not the caller of start().
     */
    public interface RecordCallback {
        void onVolume(double db);

        void onFinish(String outputAbsolutePath);
    }
}
