package com.selviro.deqianarj.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.IBinder;
import android.util.Log;

import com.lzx.musiclibrary.manager.TimerTaskManager;
import com.selviro.deqianarj.blecontrol.DeqianIssuedData;
import com.selviro.deqianarj.blecontrol.DeqianWriteOrNotify;
import com.selviro.deqianarj.domain.MessageEvent;
import com.selviro.deqianarj.utils.ThreadUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Samples the microphone, turns loudness into a level, posts it on EventBus and sends it to the
 * device as strength.
 */
public class RemoteService extends Service {
    private TimerTaskManager mTimerTaskManager;
    static final int SAMPLE_RATE_IN_HZ = 8000; //声音采样率

    /**
     * Smallest buffer AudioRecord accepts for 8 kHz, 16-bit PCM; it is used both as the record
     * size and as the sample array length.
     */
    static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
    private AudioRecord mAudioRecord;
    private Object mLock;
    private float seekBarValue = 0.9f;
    /**
     * Only onDestroy clears this; once it is false the loop exits and the recorder is released.
     */
    private volatile boolean isGetVoiceRun = true;
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mLock = new Object();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the first start command builds the AudioRecord and queues the loop; later ones find
        // it running.
        getNoiseLevel();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Ends the loop after its current pass; the recorder is stopped on the worker thread, not
        // here.
        isGetVoiceRun = false;
        super.onDestroy();
    }

    public void getNoiseLevel() {
        if (mAudioRecord != null) {
            return;
        }
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_DEFAULT,
                AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE);
        ThreadUtils.getThreadPool().execute(mRunnable);
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // A failure to start is only logged; the loop still runs, but a recorder that did
                // not start returns error codes from read, which the loop skips.
                mAudioRecord.startRecording();
            } catch (Exception e) {
                e.printStackTrace();
            }
            short[] buffer = new short[BUFFER_SIZE];
            while (isGetVoiceRun) {
                if (mAudioRecord != null) {
                    int samples = mAudioRecord.read(buffer, 0, BUFFER_SIZE);
                    long v = 0;
                    // 将 buffer 内容取出，进行平方和运算
                    for (int i = 0; i < samples; i++) {
                        // Squares only the samples just read; the product of two shorts fits in an
                        // int.
                        v += buffer[i] * buffer[i];
                    }
                    // Average power in decibels: 10*log10(sum / samples); for example sum
                    // 1,000,000 over 1,000 samples gives 30. Silence gives -Infinity, whose int is
                    // Integer.MIN_VALUE.
                    double value = Math.log10(v / (double) samples) * 10;
                    // A read of no samples or an error code gives no level.
                    if (samples > 0) {
                        MessageEvent messageEvent = new MessageEvent();
                        // Code 19 tags this event as the noise level; the payload is the level
                        // truncated to an int.
                        messageEvent.setCode(19);
                        messageEvent.setObj((int) value);
                        EventBus.getDefault().post(messageEvent);
                        writeMode((int) value);
                    }
                }
                synchronized (mLock) {
                    try {
                        // Waits about 180 ms between reads; nothing in this class notifies the
                        // lock, so every wait runs to timeout.
                        mLock.wait(180);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (mAudioRecord != null) {
                try {
                    mAudioRecord.stop();
                    mAudioRecord.release();          //释放资源
                    mAudioRecord = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void writeMode(int level) {
        // Strength is twice the level above 40: level 55 gives 30, and levels below 40 give 0.
        // The float subtraction keeps silence's Integer.MIN_VALUE negative.
        int strength = Math.max(0, (int) ((level - 40f) * 2));
        Log.e("ispeed--------------", String.valueOf(strength));
        DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(strength));
    }

}
