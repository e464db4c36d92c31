package com.selviro.blue.listener;

import com.selviro.blue.bean.BlueDevice;
import com.selviro.blue.enums.BleScannerState;

/**
 * Scan start/stop and every scan result, delivered on the main thread.
 */
public interface BleScannerListener {

    void scanState(BleScannerState state);

    /**
     * A listener may remove itself here, because delivery iterates over a snapshot of the list.
     */
    void scan(BlueDevice device);
}
