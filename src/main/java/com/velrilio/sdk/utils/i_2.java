package com.velrilio.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own SharedPreferences.
 */
public class i_2 {
    private static final String a = "velrilio_sdk";

    public static SharedPreferences a(Context context) {
        return context.getSharedPreferences(a, Context.MODE_PRIVATE);
    }
}
