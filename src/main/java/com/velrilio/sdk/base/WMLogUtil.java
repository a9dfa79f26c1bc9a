/*
 * Writes debug lines to logcat under one fixed tag, so all of the SDK's output can be filtered by
 * TAG.
 */
package com.velrilio.sdk.base;

import android.util.Log;

/**
 * The SDK's debug log.
 */
public class WMLogUtil {
    public static final String TAG = "VelrilioSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
