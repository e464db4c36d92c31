/*
 * Holds the latest waveform bytes and the renderer, redraws whenever either one is replaced, and
 * hands each frame's canvas to the renderer.
 */
package com.selviro.deqianarj.view.visualizers;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the latest captured waveform; the drawing itself is done by the renderer that is set.
 */
public class WaveformView extends View {
    private WaveformRenderer mRenderer;
    private byte[] mWaveform;

    public WaveformView(Context context) {
        super(context);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderer(WaveformRenderer renderer) {
        mRenderer = renderer;
        invalidate();
    }

    public void setWaveform(byte[] waveform) {
        mWaveform = waveform;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until both a renderer and a waveform have been set, so the view stays
        // blank before the first capture.
        if (mRenderer != null && mWaveform != null) {
            mRenderer.render(canvas, mWaveform);
        }
    }
}
