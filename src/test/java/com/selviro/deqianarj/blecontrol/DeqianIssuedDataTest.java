/*
 * Checks the byte arrays DeqianIssuedData returns. The switch commands are two bytes, a fixed
 * command byte followed by 1 or 0, and are compared exactly. The mode and strength commands are
 * six bytes and their second byte varies between calls, so the check helper verifies their layout
 * rather than exact values.
 */
package com.selviro.deqianarj.blecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The device commands DeqianIssuedData builds.
 */
public class DeqianIssuedDataTest {

    @Test
    public void switchCommands() {
        assertArrayEquals(new byte[]{(byte) 0xA3, 1}, DeqianIssuedData.lightContro(true));
        assertArrayEquals(new byte[]{(byte) 0xA3, 0}, DeqianIssuedData.lightContro(false));
        assertArrayEquals(new byte[]{(byte) 0xA4, 1}, DeqianIssuedData.tempContro(true));
        assertArrayEquals(new byte[]{(byte) 0xA4, 0}, DeqianIssuedData.tempContro(false));
        assertArrayEquals(new byte[]{(byte) 0xA5, 0}, DeqianIssuedData.closeDevice());
    }

    /** Command byte, a random level 7, 12, ..., 82, the value three times, then (256 - 3 level) / 5. */
    @Test
    public void modeAndStrengthLayout() {
        // 200 calls cover each of the nine mode values many times and strengths 0 to 199, enough
        // to catch a level outside 7 to 82.
        for (int i = 0; i < 200; i++) {
            check(DeqianIssuedData.modelContro(i % 9), 0xA1, i % 9);
            check(DeqianIssuedData.strengthContro(i), 0xA2, i);
        }
        // The value keeps only its low 8 bits.
        check(DeqianIssuedData.strengthContro(300), 0xA2, 44);
    }

    private static void check(byte[] bytes, int command, int value) {
        assertEquals(6, bytes.length);
        assertEquals(command, bytes[0] & 0xFF);
        // Read signed, which is harmless because valid levels stay within 7 to 82.
        int level = bytes[1];
        assertTrue(level >= 7 && level <= 82 && level % 5 == 2);
        for (int k = 2; k <= 4; k++) {
            // Compares against (byte) value, so strength 199 is expected as -57, the same
            // truncation the command applies.
            assertEquals((byte) value, bytes[k]);
        }
        // Trailer example: level 7 gives (256 - 21) / 5 = 47, and level 82 gives (256 - 246) / 5 =
        // 2.
        assertEquals((byte) ((256 - level * 3) / 5), bytes[5]);
    }
}
