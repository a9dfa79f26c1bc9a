/*
 * Application entry point that logs before and after handing startup to the SDK's base application
 * class.
 */
package com.brirara.android;

import android.util.Log;

import com.game.usdk.GameUSDKApplication;

public class GamePlayerApplication extends GameUSDKApplication {
    @Override
    public void onCreate() {
        Log.i(USDK.TAG, "[GamePlayerApplication] OnCreate");
        super.onCreate();
        Log.i(USDK.TAG, "[GamePlayerApplication] OnCreate 1");
    }
}
