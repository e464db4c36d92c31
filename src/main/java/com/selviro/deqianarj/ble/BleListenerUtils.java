/*
 * Keeps one shared static set of BleListener objects and calls eleChangle or connState on each of
 * them. A listener added twice is called once, and the call order is not fixed.
 */
package com.selviro.deqianarj.ble;

import java.util.HashSet;
import java.util.Set;

public class BleListenerUtils {
    public static Set<BleListener> bleSet = new HashSet<>();

    public static void addListener(BleListener listener) {
        bleSet.add(listener);
    }

    public static void removeListener(BleListener listener) {
        bleSet.remove(listener);
    }

    public static void updateEle() {
        for (BleListener l : bleSet) {
            l.eleChangle();
        }
    }

    public static void updateConnState() {
        for (BleListener l : bleSet) {
            l.connState();
        }
    }
}
