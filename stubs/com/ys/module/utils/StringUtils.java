package com.ys.module.utils;

/**
 * Stand-in for the ys module's StringUtils: the null-or-empty test.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
