/*
 * Declares a class with no members and no base type beyond Object.
 */
package com.selviro.deqianarj;

public class MainActivity {
}
