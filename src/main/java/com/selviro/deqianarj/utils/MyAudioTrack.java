package com.selviro.deqianarj.utils;

import android.media.AudioManager;
import android.media.AudioTrack;

import com.ys.module.log.LogUtils;

/**
 * AudioTrack 播放音频的封装类
 */
public class MyAudioTrack {

    private AudioTrack mAudioTrack;

    private int mFrequency;// 采样率
    private int mChannel;// 音频通道 单通道， 双通道， 立体感 等
    private int mSampBit;// 采样精度

    public MyAudioTrack(int frequency, int channel, int sampbit) {
        mFrequency = frequency;
        mChannel = channel;
        mSampBit = sampbit;
    }

    public void init() {

        // Calling init again releases the old track first, so there is never more than one open
        // AudioTrack.
        if (mAudioTrack != null) release();

        int minBufSize = getMinBufferSize();

        // mChannel and mSampBit must be AudioFormat channel and encoding constants. If
        // getMinBufferSize returns an error code (negative), the constructor fails.
        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,

                mFrequency,

                mChannel,

                mSampBit,

                minBufSize,

                AudioTrack.MODE_STREAM);

        // play() starts straight away in stream mode, so data written later plays as soon as it
        // arrives.
        mAudioTrack.play();
    }

    public void release() {

        // mAudioTrack is set to null after release, so a second release (or init after release)
        // does not call stop() on a track that is already released.
        if (mAudioTrack != null) {
            mAudioTrack.stop();
            mAudioTrack.release();
            mAudioTrack = null;
        }
    }

    public void playAudioTrack(byte[] data, int offsetInBytes, int sizeInBytes) {

        if (data == null || data.length == 0) return;

        try {
            // Throws a NullPointerException, which the catch logs, if init has not been called or
            // the track was released.
            mAudioTrack.write(data, offsetInBytes, sizeInBytes);

        } catch (Exception e) {
            LogUtils.e("MyAudioTrackAudioTrack Exception : " + e.toString());
        }
    }

    public int getMinBufferSize() {
        // 最小缓存区
        return AudioTrack.getMinBufferSize(mFrequency,
                mChannel,
                mSampBit);
    }
}
