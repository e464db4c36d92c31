/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.selviro.deqianarj.ui.activity.home.adapter;

public class HomeFunctionListAdapter {
}
