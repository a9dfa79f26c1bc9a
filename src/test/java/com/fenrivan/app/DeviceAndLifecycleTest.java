/*
 * Checks the device functions reached through UnityCallFunction, the restart path, native message
 * delivery and lifecycle forwarding. Each test runs against a fresh GameUSDKActivity after reset.
 * Answers are checked against the function results, Robolectric's shadows of the content resolver
 * and started activities, and the game SDK's log. GetImei keeps its answer in static state, so
 * that test clears it through reflection before each read.
 */
package com.fenrivan.app;

import static com.brirara.android.GameHarness.fn;
import static com.brirara.android.GameHarness.last;
import static com.brirara.android.GameHarness.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brirara.android.AdActivity;
import com.brirara.android.GameHarness;
import com.brirara.android.GameUSDKActivity;
import com.fenrivan.message.NativeMessageType;
import com.fenrivan.sdk.SdkNativeBridge;
import com.fenrivan.util.NativeUtility;
import com.game.usdk.GameUSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class DeviceAndLifecycleTest {
    private GameUSDKActivity game;

    @Before
    public void setUp() {
        GameHarness.reset();
        game = GameHarness.start().get();
    }

    @Test
    public void unityFunctionsAnswerFromTheDevice() throws Exception {
        assertEquals(Build.BRAND, fn("GetPhoneBrand", null));
        // The CPU name joins two parts with '&': the first /proc/cpuinfo line that mentions
        // hardware (or the empty string if none does) and Build.HARDWARE. The test reads the same
        // host file to build its expected value.
        String hardware = Files.readAllLines(Paths.get("/proc/cpuinfo")).stream()
                .filter(line -> line.toLowerCase().contains("hardware")).findFirst().orElse("");
        assertEquals(hardware + "&" + Build.HARDWARE, fn("GetCpuName", null));
        fn("CopyToClipboard", "copied text");
        assertEquals("copied text", fn("GetClipboard", null));
        // An unknown function name answers the empty string.
        assertEquals("", fn("NoSuchFunction", null));
    }

    @Test
    public void imeiIsTheAndroidIdOrAStoredUuid() throws Exception {
        // GetImei caches its answer in a static field, so that field is set back to null before
        // each case; otherwise the first answer would simply be returned again.
        Field cached = NativeUtility.class.getDeclaredField("imei");
        cached.setAccessible(true);
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        cached.set(null, null);
        assertEquals("a1b2", fn("GetImei", null));

        // An ANDROID_ID of 0000 is not used. The answer is then a UUID, which must round-trip
        // through UUID.fromString and is stored under PlayerUUID in ADPreferences.
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "0000");
        cached.set(null, null);
        String uuid = fn("GetImei", null);
        assertEquals(uuid, UUID.fromString(uuid).toString());
        assertEquals(uuid, game.getSharedPreferences("ADPreferences", Activity.MODE_PRIVATE).getString("PlayerUUID", null));
    }

    @Test
    public void updateAlbumAddsAnExistingImageToMediaStore() throws Exception {
        File image = new File(game.getFilesDir(), "shot.png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        // For an existing file the answer is true, and one MediaStore insert is recorded whose
        // DISPLAY_NAME is the file name. A missing file answers false.
        assertEquals("true", fn("UpdateAlbum", image.getPath()));
        ContentValues values = shadowOf(game.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("shot.png", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("false", fn("UpdateAlbum", new File(game.getFilesDir(), "missing.png").getPath()));
    }

    /**
     * The restart is started off the test thread, so this polls up to 500 times at 10 ms, about
     * five seconds in all. The started HostActivity intent must then carry CLEAR_TOP.
     */
    private static void assertRestarted(Activity activity) throws InterruptedException {
        assertTrue(activity.isFinishing());
        Intent started = null;
        for (int i = 0; i < 500 && started == null; i++) {
            Thread.sleep(10);
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(HostActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void restartButtonAndRestartAppRestartTheApp() throws Exception {
        game.addDebugControlsToUnityFrame();
        // The debug controls sit in the content view's first child: clicking child 0 restarts the
        // app, and child 1 is labelled Exit.
        ViewGroup player = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Exit", ((Button) player.getChildAt(1)).getText().toString());
        player.getChildAt(0).performClick();
        assertRestarted(game);

        // A new activity is needed because the first one is finishing; RestartApp, called with
        // null params, restarts it the same way.
        GameUSDKActivity second = GameHarness.start().get();
        fn("RestartApp", null);
        assertRestarted(second);
    }

    @Test
    public void nativeMessagesNeedAListenerOrAGameObject() {
        JSONObject data = new JSONObject();
        data.put("uid", "9");
        // With no listener and no game object name, the message goes nowhere and data is left
        // unchanged.
        SdkNativeBridge.SetNativeListener(null);
        SdkNativeBridge.NativeCallUnity(data, NativeMessageType.NativeLoginSuccess);
        assertEquals("{\"uid\":\"9\"}", data.toJSONString());

        List<String> received = new ArrayList<>();
        SdkNativeBridge.SetNativeListener(received::add);
        // A listener receives the data plus its type number as a JSON string (type 4 for
        // NativeLoginSuccess), and data is emptied afterward.
        SdkNativeBridge.NativeCallUnity(data, NativeMessageType.NativeLoginSuccess);
        // The listener is set through a static call, so it would outlive this test unless it is
        // cleared here.
        SdkNativeBridge.SetNativeListener(null);
        assertEquals(JSON.parseObject("{uid:'9',type:4}"), JSON.parseObject(received.get(0)));
        assertTrue(data.isEmpty());

        // setUp never names a game object in this class, so this message does not reach the
        // player.
        game.NativeCallUnity("NativeLogout");
        assertNull(sent("NativeLogout"));
    }

    @Test
    public void lifecycleReachesTheSdkAndEarlyFocusIsReplayed() {
        ShadowLog.clear();
        ActivityController<GameUSDKActivity> controller = Robolectric.buildActivity(GameUSDKActivity.class);
        // Focus arrives before setup creates the activity, and the assertion below shows it still
        // reaches the player afterward.
        controller.get().onWindowFocusChanged(true);
        controller.setup().pause().stop().restart().resume();
        assertNotNull(last("UnityPlayer", "windowFocusChanged true"));
        GameUSDKActivity activity = controller.get();
        controller.newIntent(new Intent("next"));
        activity.onActivityResult(5, 6, null);
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // configurationChange keeps the same instance, which means the activity handles the change
        // itself instead of being recreated.
        assertSame(activity, controller.get());
        assertNotNull(last("UnityPlayer", "configurationChanged orientation " + Configuration.ORIENTATION_LANDSCAPE));
        activity.onRequestPermissionsResult(7, new String[0], new int[0]);
        controller.pause().stop().destroy();
        List<String> reached = new ArrayList<>();
        // Keeping only the lines that start with on or init gives the order in which the SDK saw
        // each step, with init success coming right after onCreate.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(GameUSDK.TAG)) {
            if (item.msg.startsWith("on") || item.msg.startsWith("init")) {
                reached.add(item.msg);
            }
        }
        assertEquals(Arrays.asList("onCreate GameUSDKActivity", "init success", "onStart", "onResume", "onPause", "onStop",
                "onRestart", "onStart", "onResume", "onNewIntent Intent { act=next }", "onActivityResult 5 6", "onConfigurationChanged",
                "onRequestPermissionsResult 7", "onPause", "onStop", "onDestroy"), reached);
    }

    @Test
    public void adActivityInitialisesAdsOncePerProcess() {
        // Two AdActivity setups in the same process must log initAd only once.
        Robolectric.buildActivity(AdActivity.class).setup();
        Robolectric.buildActivity(AdActivity.class).setup();
        int inits = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(GameUSDK.TAG)) {
            inits += item.msg.startsWith("initAd") ? 1 : 0;
        }
        assertEquals(1, inits);
    }
}
