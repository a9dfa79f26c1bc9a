/*
 * Stand-in for the game SDK's Application (com.game.usdk), which cannot be had here.
 */
package com.game.usdk;

import android.app.Application;
import android.util.Log;

public class GameUSDKApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(GameUSDK.TAG, "GameUSDKApplication onCreate");
    }
}
