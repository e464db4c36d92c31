package com.selviro.blue.enums;

/**
 * What the scanner driver reports when a scan starts or stops.
 */
public enum BleScannerState {
    /**
     * START is sent when scan sets the flag on, and STOP when stop clears it.
     */
    START,
    STOP
}
