/*
 * Opens the SDK's private preferences file under one fixed name, so any call with the same context
 * reads and writes the same store.
 */
package com.velrilio.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own SharedPreferences.
 */
public class i_2 {
    private static final String PREFERENCES_NAME = "velrilio_sdk";

    public static SharedPreferences a(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
