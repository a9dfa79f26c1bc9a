/*
 * Checks HostActivity as the launch entry point. It starts GameUSDKActivity for a result and
 * finishes. When the game ends or a restart intent arrives, it starts the game again after a delay
 * measured on the main looper's clock.
 */
package com.fenrivan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.brirara.android.GameHarness;
import com.brirara.android.GamePlayerApplication;
import com.brirara.android.GameUSDKActivity;
import com.fenrivan.sdk.SdkNativeBridge;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HostActivityTest {

    @Test
    public void launchStartsTheUnityActivityWhichAnswersTheGame() {
        // Robolectric creates the application named in the manifest, and that must be
        // GamePlayerApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GamePlayerApplication);
        HostActivity host = GameHarness.launch().get();
        // The game is started with request code 1 and REORDER_TO_FRONT, so an existing game
        // activity is brought forward instead of being duplicated.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(GameUSDKActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        assertTrue((started.intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        assertTrue(host.isFinishing());

        GameUSDKActivity game = Robolectric.buildActivity(GameUSDKActivity.class, started.intent).setup().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        // A METHOD_NAME call answers true right after setup, which shows that init ran while the
        // activity was being created.
        assertEquals("true", SdkNativeBridge.UnityCallNative("{\"METHOD_NAME\":\"IsSDKInited\"}"));
    }

    @Test
    public void relaunchesAfterTheGameEndsAndOnARestartIntent() {
        ActivityController<HostActivity> controller = GameHarness.launch();
        HostActivity host = controller.get();
        ShadowActivity shadow = shadowOf(host);
        // Draining the first start means the later checks see only relaunches.
        shadow.getNextStartedActivity();

        // A result for request 1 means the game ended. The relaunch comes at exactly 3000 ms on
        // the looper clock, which the test confirms by idling 2999 ms and then 1 ms more.
        host.onActivityResult(1, 0, null);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertNull(shadow.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(GameUSDKActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // An intent carrying both unityQuit and restart relaunches after 500 ms instead.
        controller.newIntent(new Intent().putExtra("unityQuit", true).putExtra("restart", true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertNull(shadow.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(GameUSDKActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
