package com.selviro.deqianarj.view.visualizers;

import android.graphics.Canvas;

/**
 * Draws one captured waveform (Visualizer bytes) onto the whole canvas of a WaveformView.
 */
public interface WaveformRenderer {
    /**
     * Called on every draw of the view, with the array last set.
     */
    void render(Canvas canvas, byte[] waveform);
}
