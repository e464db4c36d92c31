package com.selviro.deqianarj.utils;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Copies the audio track of a video into an ADTS .aac file in the external cache, so that the
 * video screen can play (and visualise) the sound itself.
 */
public class VideoSeparate {
    /** ADTS sampling frequency index = position of the sample rate in this table. */
    private static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050,
            16000, 12000, 11025, 8000, 7350};
    private final Context mContext;
    private MusicListener mMusicListener;

    public VideoSeparate(Context context) {
        mContext = context;
    }

    public void setMusicListener(MusicListener listener) {
        mMusicListener = listener;
    }

    /**
     * Writes the first audio track of videoPath to getExternalCacheDir()/title.aac, replacing any
     * old file, with a 7-byte ADTS header before each sample, then calls the listener's setMusic().
     * Throws IOException when the video cannot be read or has no audio track.
     */
    public void muxerAudio(String videoPath, String title) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(videoPath);
            MediaFormat format = null;
            // Stops at the first audio track, and only that track is selected, so readSampleData
            // returns its samples alone.
            for (int i = 0; i < extractor.getTrackCount() && format == null; i++) {
                MediaFormat trackFormat = extractor.getTrackFormat(i);
                if (trackFormat.getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                    extractor.selectTrack(i);
                    format = trackFormat;
                }
            }
            if (format == null) {
                throw new IOException("no audio track in " + videoPath);
            }
            // The AAC audio object type is the top 5 bits of csd-0; without it, AAC LC (2).
            int objectType = format.containsKey("csd-0") ? (format.getByteBuffer("csd-0").get(0) & 0xFF) >> 3 : 2;
            int frequencyIndex = 0;
            // Example: 44100 Hz gives index 4. A rate missing from the table throws
            // ArrayIndexOutOfBoundsException.
            while (SAMPLE_RATES[frequencyIndex] != format.getInteger(MediaFormat.KEY_SAMPLE_RATE)) {
                frequencyIndex++;
            }
            int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            // The buffer must hold the largest sample; without a stated size, 64 KiB is taken.
            ByteBuffer buffer = ByteBuffer.allocate(format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                    ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 64 * 1024);
            byte[] header = new byte[7];
            try (OutputStream out = new BufferedOutputStream(
                    new FileOutputStream(new File(mContext.getExternalCacheDir(), title + ".aac")))) {
                int size;
                // A size of 0 or below ends the copy; -1 means no samples are left.
                while ((size = extractor.readSampleData(buffer, 0)) > 0) {
                    // The ADTS frame length includes the header: a 371-byte sample gives 378.
                    int frameLength = size + header.length;
                    header[0] = (byte) 0xFF;
                    header[1] = (byte) 0xF1; // MPEG-4, no CRC
                    // The profile is objectType - 1 in two bits, and the channel count is split
                    // over bytes 2 and 3. Example: AAC LC at 44100 Hz in stereo gives 0x50.
                    header[2] = (byte) (((objectType - 1) << 6) | (frequencyIndex << 2) | (channels >> 2));
                    // The 13-bit frame length spans bytes 3 to 5: 378 in stereo gives 0x80, 0x2F,
                    // 0x5F.
                    header[3] = (byte) (((channels & 3) << 6) | (frameLength >> 11));
                    header[4] = (byte) (frameLength >> 3);
                    // The 0x1F here and the top six bits of 0xFC set buffer fullness to 0x7FF; the
                    // low two bits mark one raw data block per frame.
                    header[5] = (byte) (((frameLength & 7) << 5) | 0x1F);
                    header[6] = (byte) 0xFC;
                    out.write(header);
                    out.write(buffer.array(), 0, size);
                    extractor.advance();
                    // Resets the position so the next sample is read from offset 0.
                    buffer.clear();
                }
            }
        } finally {
            extractor.release();
        }
        // Only reached once the file is complete and closed; an IOException skips it.
        mMusicListener.setMusic();
    }

    public interface MusicListener {
        void setMusic();
    }
}
