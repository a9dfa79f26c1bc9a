/*
 * Writes debug messages to the Android log under the tag "Demo".
 */
package com.brirara.android;

import android.util.Log;

public class Logger
{
    public static void d(String msg)
    {
        Log.d("Demo", msg);
    }
}
