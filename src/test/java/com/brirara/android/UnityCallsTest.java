/*
 * Sends each game call through the bridge and checks its direct answer, the game SDK's log and the
 * messages the player received. Every test starts from reset and a freshly started
 * GameUSDKActivity named GameRoot, so sent can find its messages. A call is either JSON with a
 * METHOD_NAME field or a 'Name###json' bean. Asynchronous results show up only after the main
 * looper idles, and call does that idling.
 */
package com.brirara.android;

import static com.brirara.android.GameHarness.call;
import static com.brirara.android.GameHarness.last;
import static com.brirara.android.GameHarness.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenrivan.sdk.SdkNativeBridge;
import com.game.usdk.GameUAdPlugin;
import com.game.usdk.GameUSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityCallsTest {
    private static final String SDK = GameUSDK.TAG;
    private GameUSDKActivity game;

    @Before
    public void setUp() {
        GameHarness.reset();
        game = GameHarness.start().get();
        // Without this name, the activity's messages never reach the player under a name that sent
        // can match.
        game.setGameObjectName(GameHarness.OBJECT);
    }

    /**
     * fastjson accepts relaxed JSON such as {pid:'1'}, and JSONObject equality compares entries,
     * so key order and quoting style do not affect the comparisons.
     */
    private static JSONObject json(String text) {
        return JSON.parseObject(text);
    }

    @Test
    public void callsAreRoutedByMethodNameOrByBeanPrefix() throws Exception {
        assertEquals("none", SdkNativeBridge.UnityCallNative("{\"METHOD_NAME\":\"GetChannel\"}"));
        assertEquals("true", call("IsFeatureSupported###{\"type\":18}"));
        assertEquals("1", call("GetSdkType###"));
        // A call with no METHOD_NAME, a bean without ###, an empty bean or an unknown name all
        // answer the empty string instead of failing.
        assertEquals("", SdkNativeBridge.UnityCallNative("{\"type\":18}"));
        assertEquals("", call("GetChannel"));
        assertEquals("", call(""));
        assertEquals("", call("NoSuchCall###"));

        // A one-element array lets the lambda hand its result back to the test thread.
        String[] answer = new String[1];
        Thread unityThread = new Thread(() -> answer[0] = SdkNativeBridge.UnityCallNativeWithBean("Logout###"));
        unityThread.start();
        unityThread.join();
        assertEquals("", answer[0]);
        // When called off the main thread, Logout returns at once, and its NativeLogout message
        // waits in the main looper until idle runs it.
        assertNull(sent("NativeLogout"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", sent("NativeLogout"));
    }

    @Test
    public void queriesAnswerFromTheSdk() {
        assertEquals("none", call("GetChannel###"));
        assertEquals("false", call("IsFeatureSupported###{\"type\":5}"));
        assertEquals(String.valueOf(GameUAdPlugin.AD_PLATFORM), call("GetAdPlatform###"));
        assertEquals("true", call("IsSDKInited###"));
        assertEquals("false", call("IsSDKInitFailed###"));
        assertEquals(json("{pid:'1',gid:'24941',fgid:'433',appId:'1001',childGameId:'24941',clientId:'local-client',"
                + "plat:'37wan',gameCode:'gmfzdl',gameKey:'fzdl'}"), json(call("GetSdkContext###")));
        // The change to childGameId shows up in both gid and childGameId on the next query, so the
        // context is rebuilt on every call.
        GameUSDK.getInstance().childGameId = "7788";
        JSONObject context = json(call("GetSdkContext###"));
        assertEquals("7788", context.getString("gid"));
        assertEquals("7788", context.getString("childGameId"));
    }

    @Test
    public void aFailedInitIsReportedAndLeavesTheIdentityEmpty() {
        // The failure must be set before start because init runs during the activity's creation;
        // this second start runs init again, this time with the failure.
        GameUSDK.getInstance().setInitFailure(7, "no network");
        GameHarness.start();
        assertEquals("false", call("IsSDKInited###"));
        assertEquals("true", call("IsSDKInitFailed###"));
        assertEquals("7", call("GetSDKInitFailCode###"));
        assertEquals("no network", call("GetSDKInitFailMsg###"));
        // After a failed init the identity fields are empty strings, while fgid, plat, gameCode
        // and gameKey keep their fixed values.
        assertEquals(json("{pid:'',gid:'',fgid:'433',appId:'',childGameId:'',clientId:'',"
                + "plat:'37wan',gameCode:'gmfzdl',gameKey:'fzdl'}"), json(call("GetSdkContext###")));
    }

    @Test
    public void loginSendsTheAccountOrTheFailure() {
        call("Login###");
        JSONObject user = json(sent("NativeLoginSuccess"));
        JSONObject expected = json("{pid:'1',gid:'24941',fgid:'433',appId:'1001',childGameId:'24941',clientId:'local-client'}");
        // These four fields change from one login to the next, so the test only checks that each
        // is non-empty and copies it into the expected object before comparing everything else
        // exactly.
        for (String key : new String[]{"token", "uid", "puid", "uname"}) {
            assertFalse(user.getString(key).isEmpty());
            expected.put(key, user.get(key));
        }
        assertEquals(expected, user);

        GameUSDK.getInstance().setLoginFailure(3, "denied");
        call("Login###");
        assertEquals(json("{code:3,errMsg:'denied'}"), json(sent("NativeLoginFail")));
    }

    @Test
    public void logoutAndAnAccountSwitchTellTheGame() {
        call("Logout###");
        assertEquals("", sent("NativeLogout"));
        // Clearing the log makes sure the NativeLogout checked next comes from switchAccount and
        // not from the earlier Logout.
        ShadowLog.clear();
        GameUSDK.getInstance().switchAccount();
        assertEquals("", sent("NativeLogout"));
    }

    @Test
    public void exitAndBackAskTheSdkAndKeepTheGameRunning() {
        call("Exit###");
        // Exit opens a dialog instead of finishing the activity, and a back press opens a second
        // one, so two dialogs have been shown and the game is still running.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        game.onBackPressed();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertFalse(game.isFinishing());
    }

    @Test
    public void onlySupportedFeaturesArePerformed() {
        call("PerformFeature###{\"type\":18}");
        call("PerformFeature###{\"type\":5}");
        // last returns the text after the prefix, so '18' means only the supported type reached
        // performFeature.
        assertEquals("18", last(SDK, "performFeature "));
        assertNull(last(SDK, "performFeature 5"));
    }

    @Test
    public void reportDataHandsTheGameDataToTheSdk() {
        call("ReportData###{dataType:2,serverId:12,serverName:'s1',roleId:'r1',roleName:'n',roleLevel:5,roleCTime:100,"
                + "roleLevelMTime:200,roleType:'t',roleBronLevel:3,partyName:'p',vipLevel:4,balance:50,totalCoin:60,"
                + "consumeCoin:70,power:9000000000}");
        // serverId becomes zoneId and serverName becomes zoneName, totalCoin is sent as totleCoin,
        // and several numbers turn into strings. power, at 9000000000, stays a number even though
        // it is beyond int range.
        assertEquals(json("{zoneId:'12',zoneName:'s1',roleId:'r1',roleName:'n',roleLevel:5,roleCTime:'100',"
                + "roleLevelMTime:'200',roleType:'t',partyName:'p',roleBronLevel:'3',vipLevel:'4',balance:50,"
                + "totleCoin:'60',consumeCoin:'70',power:9000000000,dataType:2}"), json(last(SDK, "reportData ")));
        ShadowLog.clear();
        // A dataType of 0 and a missing dataType both skip the SDK, so no reportData line follows
        // the clear.
        call("ReportData###{dataType:0,serverId:12}");
        call("ReportData###{serverId:12}");
        assertNull(last(SDK, "reportData"));
    }

    @Test
    public void payPlacesTheOrderAndReportsTheSdkAnswer() {
        call("Pay###{orderId:'o1',productId:'p1',productName:'gem',realPayMoney:6.5,radio:10,gameCoin:65,serverId:12,"
                + "serverName:'s1',roleId:'r1',roleName:'n',roleLevel:5,sign:'sg',ext:'e'}");
        // orderId is passed on as cpOrderId, and every other field keeps its name.
        assertEquals(json("{cpOrderId:'o1',productId:'p1',productName:'gem',realPayMoney:6.5,radio:10,gameCoin:65,"
                + "serverId:12,serverName:'s1',roleId:'r1',roleName:'n',roleLevel:5,sign:'sg',ext:'e'}"), json(last(SDK, "pay ")));
        // When nothing has been paid, the SDK's PAY_UNPAID code arrives through OnPayFail, and
        // OnPaySuccess is never sent.
        assertEquals(json("{code:" + GameUSDK.PAY_UNPAID + ",errMsg:'unpaid'}"), json(sent("OnPayFail")));
        assertNull(sent("OnPaySuccess"));

        GameUSDK.getInstance().setPaid(true);
        // A bean that carries only orderId is still placed, and once payment succeeds OnPaySuccess
        // carries an empty payload.
        call("Pay###{orderId:'o2'}");
        assertEquals("", sent("OnPaySuccess"));
    }

    @Test
    public void adsInitLoadAndSettingsReachTheAdPlugin() {
        call("InitAd###{adAppId:'ad1'}");
        assertEquals("", sent("NativeAdInitSuccess"));
        // The error codes are -2 for an empty adAppId, -1 when feature 18 is unsupported even with
        // a valid id, and -4 for an empty adCodeId on load.
        call("InitAd###{adAppId:''}");
        assertEquals(-2, json(sent("NativeAdInitFail")).getIntValue("code"));
        GameUSDK.getInstance().supportedFeatures.remove(18);
        call("InitAd###{adAppId:'ad1'}");
        assertEquals(-1, json(sent("NativeAdInitFail")).getIntValue("code"));
        GameUSDK.getInstance().supportedFeatures.add(18);

        // adPlayModel 1 only caches the ad. Model 2 shows it and completes, and NativeAdComplete
        // echoes mediaExtra back.
        call("LoadAd###{adCodeId:'c1',adPlayModel:1}");
        assertEquals("", sent("NativeAdCached"));
        assertNull(sent("NativeAdShow"));
        call("LoadAd###{adCodeId:'c1',adPlayModel:2,mediaExtra:'gold',zoneId:3,sceneId:'s'}");
        assertEquals("", sent("NativeAdShow"));
        assertEquals(json("{mediaExtra:'gold'}"), json(sent("NativeAdComplete")));
        // The SDK's log shows that the bean's adCodeId arrives as adCode.
        assertEquals("adCode=c1, adPlayModel=2, mediaExtra=gold, zoneId=3, sceneId=s", last(SDK, "loadAd "));
        call("LoadAd###{adCodeId:'',adPlayModel:2}");
        assertEquals(-4, json(sent("NativeAdError")).getIntValue("code"));

        call("SetPersonalizedAd###{enabled:true}");
        assertNotNull(last(SDK, "setPersonalizedAd true"));
        call("OpenPersonalizedAdSettingsDialog###");
        assertNotNull(last(SDK, "openPersonalizedAdSettingsDialog"));
        call("ReportAdEvent###{zoneId:3,sceneId:'s',adBehaviorEvent:2,extData:'x'}");
        assertEquals("zoneId=3, sceneId=s, adBehaviorEvent=2, extData=x", last(SDK, "reportAdEvent "));
    }

    @Test
    public void urlsOpenInTheBrowserOrTheSdkWebView() {
        // OpenGxbUrl starts an ACTION_VIEW intent for a fixed address, while OpenWebView hands its
        // url to the SDK's openWebView.
        call("OpenGxbUrl###");
        Intent view = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://beian.miit.gov.cn/", view.getDataString());
        call("OpenWebView###{url:'https://example.com/help'}");
        assertEquals("https://example.com/help", last(SDK, "openWebView "));
    }
}
