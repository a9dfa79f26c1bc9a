/*
 * Gives tests one path into the app. reset prepares the game SDK's init, login, payment and
 * feature state. launch and start run the launcher intent through HostActivity into
 * GameUSDKActivity, and call or fn reach SdkNativeBridge the way the game does. Results are read
 * back from Robolectric's captured log: last finds the newest line with a given prefix, and sent
 * pulls out the payload the player received for OBJECT. reset must run before start, because init
 * happens when the activity is created.
 */
package com.brirara.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fenrivan.app.HostActivity;
import com.fenrivan.sdk.SdkNativeBridge;
import com.game.usdk.GameUSDK;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as Android does, calls it as the game does, and reads what reached the Unity
 * player and the game SDK stand-ins.
 */
public class GameHarness {
    /**
     * Tests register this name on the activity, and sent builds its search prefix from it, so the
     * two must match.
     */
    public static final String OBJECT = "GameRoot";

    /**
     * Puts the game SDK stand-in back to a plain start: init and login succeed, nothing is paid, ads
     * are supported.
     */
    public static void reset() {
        GameUSDK sdk = GameUSDK.getInstance();
        sdk.setInitFailure(null, null);
        sdk.setLoginFailure(null, null);
        sdk.setPaid(false);
        sdk.supportedFeatures.add(18);
        sdk.childGameId = "android.game.local";
    }

    /**
     * Launches the app as Android does, through its launcher intent.
     */
    public static ActivityController<HostActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(HostActivity.class, launcher).setup();
    }

    /**
     * Launches the app and brings up the activity that HostActivity starts.
     */
    public static ActivityController<GameUSDKActivity> start() {
        // HostActivity starts the game activity instead of showing it, so the started intent is
        // taken from its shadow and a separate controller is built from it.
        Intent game = shadowOf(launch().get()).getNextStartedActivity();
        return Robolectric.buildActivity(GameUSDKActivity.class, game).setup();
    }

    /**
     * A "Name###json" call from the game, with the main looper idled afterwards.
     */
    public static String call(String bean) {
        String result = SdkNativeBridge.UnityCallNativeWithBean(bean);
        // Work that the bridge posts to the main thread runs only when the looper idles, so the
        // player's messages can be read as soon as call returns.
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    public static String fn(String functionName, String params) {
        return SdkNativeBridge.UnityCallFunction(functionName, params);
    }

    /**
     * The rest of the last log line of tag that starts with prefix, or null.
     */
    public static String last(String tag, String prefix) {
        String found = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // The loop keeps overwriting, so the last match wins: with the prefix 'pay ', the
            // lines 'pay {a}' and 'pay {b}' give '{b}'.
            if (item.msg.startsWith(prefix)) {
                found = item.msg.substring(prefix.length());
            }
        }
        return found;
    }

    /**
     * What the last message to the game's method carried, or null when none reached the player.
     */
    public static String sent(String method) {
        String message = last("UnityPlayer", "UnitySendMessage " + OBJECT + "." + method + "(");
        // Drops the closing parenthesis: the log line UnitySendMessage GameRoot.OnPayFail(x)
        // yields x, and an empty payload yields the empty string.
        return message == null ? null : message.substring(0, message.length() - 1);
    }
}
