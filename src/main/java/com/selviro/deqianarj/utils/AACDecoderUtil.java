/*
 * Decodes ADTS-framed AAC audio with a MediaCodec decoder and plays the resulting 16-bit stereo
 * PCM through a MyAudioTrack. Call prepare, or start, which only calls prepare, before anything
 * else: it builds the player and configures and starts the decoder. After that, each decode call
 * feeds one chunk and drains decoded buffers into the player. stop releases the player and the
 * codec.
 */
package com.selviro.deqianarj.utils;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.ys.module.log.LogUtils;

import java.io.IOException;
import java.nio.ByteBuffer;

public class AACDecoderUtil {
    private static final String TAG = "AACDecoderUtil";
    /**
     * One constant sets both the player rate and the decoder format, so changing it keeps the two
     * in step.
     */
    private static final int SAMPLE_RATE = 48000;
    private static final int CHANNEL_COUNT = 2;
    private MediaCodec mDecoder;
    /**
     * Grows by one for each decode call whose first output query returns no buffer; getCount reads
     * it.
     */
    private int count = 0;
    private MyAudioTrack mPlayer;



    public void start() {
        prepare();
    }

    /**
     * Returns false if creating or configuring the codec throws IOException, though the player has
     * already been initialised by then.
     */
    public boolean prepare() {
        //采样率和配置
        mPlayer = new MyAudioTrack(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        mPlayer.init();


        try {
            mDecoder = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            MediaFormat mediaFormat = new MediaFormat();

            mediaFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
            mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, CHANNEL_COUNT);
            mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, SAMPLE_RATE);
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 128000);
            // With the ADTS flag set, the decoder expects each input chunk to carry its own ADTS
            // header, so decode can pass frames as received.
            mediaFormat.setInteger(MediaFormat.KEY_IS_ADTS, 1);
            mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);

            // AudioSpecificConfig: AAC LC, 48 kHz, 2 channels
            byte[] data = new byte[]{(byte) 0x11, (byte) 0x90};
            ByteBuffer csd = ByteBuffer.wrap(data);
            mediaFormat.setByteBuffer("csd-0", csd);
            mDecoder.configure(mediaFormat, null, null, 0);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }


        if (null == mDecoder) {
            return false;
        }
        mDecoder.start();
        return true;
    }

    /**
     * Needs a prior successful prepare. Timeouts are 0, so calls never block: if no input buffer
     * is free, this chunk is not queued.
     */
    public void decode(byte[] buffer, int offset, int length) {
        ByteBuffer[] codecInputBuffers = mDecoder.getInputBuffers();
        ByteBuffer[] codecOutputBuffers = mDecoder.getOutputBuffers();

        try {
            int inputBufferIndex = mDecoder.dequeueInputBuffer(0);

            if (inputBufferIndex >= 0) {
                ByteBuffer inputBuffer = codecInputBuffers[inputBufferIndex];
                inputBuffer.clear();
                inputBuffer.put(buffer, offset, length);
                // The chunk is queued from position 0 with a presentation time of 0 and no flags.
                mDecoder.queueInputBuffer(inputBufferIndex, 0, length, 0, 0);
            }

            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            int outputBufferIndex = mDecoder.dequeueOutputBuffer(bufferInfo, 0);
            byte[] outData;
            if (outputBufferIndex < 0) {
                count++;
            }
            // Each decoded buffer is copied into a new array, written to the player and then
            // released to the codec. The loop stops at the first negative index, which includes
            // format or buffer-change notices.
            while (outputBufferIndex >= 0) {
                ByteBuffer outputBuffer = codecOutputBuffers[outputBufferIndex];
                outData = new byte[bufferInfo.size];
                outputBuffer.get(outData);
                outputBuffer.clear();
                LogUtils.e("shuju" + outData);
                mPlayer.playAudioTrack(outData, 0, bufferInfo.size);
                mDecoder.releaseOutputBuffer(outputBufferIndex, false);
                outputBufferIndex = mDecoder.dequeueOutputBuffer(bufferInfo, 0);
            }
        } catch (Exception e) {
            LogUtils.e("Exception" + e.toString());
            e.printStackTrace();
        }
    }

    public int getCount() {
        return count;
    }

    /**
     * Releases the player first, then stops and releases the codec; any exception is only printed.
     */
    public void stop() {
        try {
            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
            }
            if (mDecoder != null) {
                mDecoder.stop();
                mDecoder.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
