package com.selviro.deqianarj.view.visualizers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Builds the waveform renderers used by WaveformView.
 */
public class RendererFactory {

    public WaveformRenderer createSimpleWaveformRender(int foreground, int background) {
        return new SimpleWaveformRenderer(foreground, background);
    }

    /**
     * Fills the background colour, then draws the samples as one line across the width. The
     * bytes are unsigned 8-bit (Visualizer format): 128 is the centre line, 0 the bottom and 255
     * the top.
     */
    private static class SimpleWaveformRenderer implements WaveformRenderer {
        private final int mBackground;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        SimpleWaveformRenderer(int foreground, int background) {
            mBackground = background;
            mPaint.setColor(foreground);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(2);
        }

        @Override
        public void render(Canvas canvas, byte[] waveform) {
            canvas.drawColor(mBackground);
            float mid = canvas.getHeight() / 2f;
            // max keeps a single sample from dividing by zero; an empty array draws only the
            // background.
            float step = canvas.getWidth() / (float) Math.max(waveform.length - 1, 1);
            mPath.reset();
            for (int i = 0; i < waveform.length; i++) {
                // The mask turns the signed Java byte into 0..255. Byte 255 gives mid - 127 * mid
                // / 128, just below the top; byte 0 gives 2 * mid, the bottom.
                float y = mid - ((waveform[i] & 0xFF) - 128) * mid / 128;
                if (i == 0) {
                    mPath.moveTo(0, y);
                } else {
                    mPath.lineTo(i * step, y);
                }
            }
            canvas.drawPath(mPath, mPaint);
        }
    }
}
