/*
 * Formats millisecond durations with the "mm:ss" pattern under three default time zones and
 * restores the original zone in finally.
 */
package com.selviro.deqianarj.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.TimeZone;

/**
 * Track durations as the music player shows them ("mm:ss", its only pattern).
 */
public class DateUtilTest {

    @Test
    public void durationsShowAsMinutesAndSecondsInAnyTimeZone() {
        TimeZone saved = TimeZone.getDefault();
        try {
            // Asia/Kolkata and America/St_Johns have half-hour offsets, so the minutes would shift
            // if the default zone were applied; 215000 ms is 3 min 35 s, which gives "03:35".
            for (String zone : new String[]{"UTC", "Asia/Kolkata", "America/St_Johns"}) {
                TimeZone.setDefault(TimeZone.getTimeZone(zone));
                assertEquals("03:35", DateUtil.getDate(215000, "mm:ss"));
                assertEquals("00:00", DateUtil.getDate(0, "mm:ss"));
            }
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
