package com.selviro.blue.enums;

import android.content.Context;

import com.selviro.blue.R;

/**
 * Connection state of the single driver, each with the label the device list shows for it.
 */
public enum DeviceState {
    CONNECT(R.string.connected_text),
    CONNECTING(R.string.connectting_text),
    /**
     * DISCONNECTING has its own label, distinct from the one for DISCONNECT.
     */
    DISCONNECTING(R.string.disconnect_text),
    DISCONNECT(R.string.device_disconnect_text),
    CONNECT_FAIL(R.string.connect_fail_text),
    /** Nothing connected yet; a row in this state is one to tap to connect. */
    UNKNOW(R.string.connect_text);

    private final int textId;

    DeviceState(int textId) {
        this.textId = textId;
    }

    public static String getDeviceState(Context context, DeviceState state) {
        // Resolved through the given context, so the label follows that context's language.
        return context.getString(state.textId);
    }
}
