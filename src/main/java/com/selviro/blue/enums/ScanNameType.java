package com.selviro.blue.enums;

/**
 * How a scan matches device names; ALL reports every device, whatever its name.
 */
public enum ScanNameType {
    /**
     * The only type, so a scan never filters by name.
     */
    ALL
}
