/*
 * Defines one public constant, TAG, usable as a log tag.
 */
package com.fenrivan.util;

public class NativeConst {
    public final static String TAG = "NativeMessage";
}
