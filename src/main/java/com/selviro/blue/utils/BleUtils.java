package com.selviro.blue.utils;

/**
 * Byte helpers of the BLE layer.
 */
public class BleUtils {

    /**
     * Upper-case hex without separators, e.g. {0x09, 0xFF, 0xAC} gives "09FFAC"; null gives "".
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                // Each byte gives exactly two digits, so the output is twice the input length.
                // Negative bytes print as 80 to FF.
                sb.append(String.format("%02X", b));
            }
        }
        return sb.toString();
    }
}
