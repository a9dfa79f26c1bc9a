/*
 * Stand-in for the Unity engine and its renderer (com.unity3d.player.UnityPlayer), which cannot be
 * had here. It shows a plain solid placeholder where the game would render, and logs every message
 * that native code sends to the game, so a run and a test can see what reached it.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";

    /**
     * The activity that hosts the player, as the engine sets it.
     */
    public static Activity currentActivity;

    private final IUnityPlayerLifecycleEvents m_Listener;

    public UnityPlayer(Activity activity, IUnityPlayerLifecycleEvents listener) {
        super(activity);
        currentActivity = activity;
        m_Listener = listener;
        // Placeholder for the game's render surface.
        setBackgroundColor(Color.rgb(32, 48, 64));
        Log.i(TAG, "UnityPlayer view created for " + activity.getClass().getSimpleName());
    }

    /**
     * Unity delivers this message to the named method of the named GameObject; in this stub it is
     * only logged, so nothing in the game reacts to it.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i(TAG, "UnitySendMessage " + gameObject + "." + methodName + "(" + message + ")");
    }

    public void destroy() {
        Log.i(TAG, "destroy");
        m_Listener.onUnityPlayerQuitted();
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "windowFocusChanged " + hasFocus);
    }

    public void resume() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void lowMemory() {
    }

    public void newIntent(Intent intent) {
    }

    public void configurationChanged(Configuration newConfig) {
        Log.i(TAG, "configurationChanged orientation " + newConfig.orientation);
    }

    public boolean injectEvent(InputEvent event) {
        return false;
    }
}
