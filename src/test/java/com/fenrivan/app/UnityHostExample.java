/*
 * Replays a script of game calls against a launched app and prints each call with its answer. It
 * launches HostActivity through the launcher intent, builds the GameUSDKActivity that HostActivity
 * started and names its game object. Each line is then sent to the SdkNativeBridge entry point
 * named by its first word. After each call the main looper idles, so posted work and its log lines
 * finish before the next call. The script comes from the unity.script path when that property is
 * set, and from the unity-script.txt resource otherwise.
 */
package com.fenrivan.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.brirara.android.GameUSDKActivity;
import com.fenrivan.sdk.SdkNativeBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The start of the app with the game's part played by a script: Android launches HostActivity,
 * which starts the Unity activity, and each line of the script is one call that the game makes.
 * Run: mvn -q test -Dtest=UnityHostExample [-Dunity.script=PATH]
 * A line is "UnityCallNative json", "UnityCallNativeWithBean Name###json" or
 * "UnityCallFunction FunctionName params".
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        // The Application started before this method: print what it logged, then log as it goes.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The log priority minus 2 indexes the letter string, so Log.VERBOSE (2) prints as V
            // and Log.DEBUG (3) prints as D.
            System.out.println("VDIWEA".charAt(item.type - 2) + "/" + item.tag + ": " + item.msg);
        }
        // From here on, Robolectric writes each new log line straight to standard output.
        ShadowLog.stream = System.out;

        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        HostActivity host = Robolectric.buildActivity(HostActivity.class, launcher).setup().get();
        Intent unity = shadowOf(host).getNextStartedActivity();
        GameUSDKActivity game = Robolectric.buildActivity(GameUSDKActivity.class, unity).setup().get();
        game.setGameObjectName("GameRoot");

        String path = System.getProperty("unity.script");
        List<String> script = path != null ? Files.readAllLines(Paths.get(path)) : new BufferedReader(new InputStreamReader(
                getClass().getResourceAsStream("/unity-script.txt"), StandardCharsets.UTF_8)).lines().collect(Collectors.toList());
        for (String line : script) {
            // Splitting only at the first space keeps JSON or params that contain spaces whole; a
            // line with no space gets an empty rest.
            String[] call = line.split(" ", 2);
            String rest = call.length > 1 ? call[1] : "";
            String answer;
            switch (call[0]) {
                case "UnityCallNative":
                    answer = SdkNativeBridge.UnityCallNative(rest);
                    break;
                case "UnityCallNativeWithBean":
                    answer = SdkNativeBridge.UnityCallNativeWithBean(rest);
                    break;
                case "UnityCallFunction":
                    // Without a second word, params is null, the same value the tests pass to
                    // functions that take no input.
                    String[] function = rest.split(" ", 2);
                    answer = SdkNativeBridge.UnityCallFunction(function[0], function.length > 1 ? function[1] : null);
                    break;
                default:
                    // Unknown first words and blank lines are skipped and print nothing.
                    continue;
            }
            System.out.println("> " + line);
            System.out.println("< " + answer);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
