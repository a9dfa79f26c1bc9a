/*
 * Stand-in for the game SDK (com.game.usdk): sign-in, billing and ads, none of which can be had
 * here. A local account signs in, payment always answers unpaid unless a test's own call marks it
 * paid, exit asks on a dialog, and everything else is logged.
 */
package com.game.usdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import com.game.usdk.listener.GameUExitListener;
import com.game.usdk.listener.GameUInitListener;
import com.game.usdk.listener.GameULoginListener;
import com.game.usdk.listener.GameULogoutListener;
import com.game.usdk.listener.GameUPayListener;
import com.game.usdk.listener.GameUSwitchAccountListener;
import com.game.usdk.model.GameUGameData;
import com.game.usdk.model.GameUOrder;
import com.game.usdk.model.GameUser;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class GameUSDK {
    public static final String TAG = "GameUSDK-stub";
    /**
     * Code of the pay failure while nothing has been paid.
     */
    public static final int PAY_UNPAID = -100;

    private static final GameUSDK s_Instance = new GameUSDK();

    /**
     * Feature types this package supports; 18 is ads.
     */
    public final Set<Integer> supportedFeatures = new HashSet<>();

    /**
     * The child game id that this package reports; a test may set another.
     */
    public String childGameId = "android.game.local";

    private final GameUAdPlugin adPlugin = new GameUAdPlugin();
    private GameUSwitchAccountListener switchAccountListener;
    private int account = 1;
    private Integer initFailCode;
    private String initFailMsg;
    private Integer loginFailCode;
    private String loginFailMsg;
    private boolean paid;

    private GameUSDK() {
        supportedFeatures.add(18);
    }

    public static GameUSDK getInstance() {
        return s_Instance;
    }

    /**
     * For tests: the next init answers initFail with these, or initSuccess again when code is null.
     */
    public void setInitFailure(Integer code, String msg) {
        initFailCode = code;
        initFailMsg = msg;
    }

    /**
     * For tests: login answers loginFail with these, or loginSuccess again when code is null.
     */
    public void setLoginFailure(Integer code, String msg) {
        loginFailCode = code;
        loginFailMsg = msg;
    }

    /**
     * For tests only: marks payment as made, so pay answers paySuccess.
     */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /**
     * Switches to another local account; the game hears it as a logout.
     */
    public void switchAccount() {
        account++;
        Log.i(TAG, "switchAccount to local account " + account);
        if (switchAccountListener != null) {
            switchAccountListener.logoutSuccess();
        }
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        Log.i(TAG, "onCreate " + activity.getClass().getSimpleName());
    }

    public void setSwitchAccountListener(GameUSwitchAccountListener listener) {
        switchAccountListener = listener;
    }

    public void init(Activity activity, GameUInitListener listener) {
        if (initFailCode != null) {
            Log.i(TAG, "init failed: " + initFailCode + " " + initFailMsg);
            listener.initFail(initFailCode, initFailMsg);
        } else {
            Log.i(TAG, "init success");
            listener.initSuccess();
        }
    }

    public void login(Activity activity, GameULoginListener listener) {
        if (loginFailCode != null) {
            listener.loginFail(loginFailCode, loginFailMsg);
            return;
        }
        String uid = String.valueOf(account);
        listener.loginSuccess(new GameUser(UUID.randomUUID().toString(), uid, "p" + uid, "player" + uid));
    }

    public void logout(Activity activity, GameULogoutListener listener) {
        Log.i(TAG, "logout local account " + account);
        listener.logoutSuccess();
    }

    public void exit(Activity activity, GameUExitListener listener) {
        Log.i(TAG, "exit: asking to confirm");
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> listener.exitSuccess())
                .setNegativeButton("Cancel", null)
                .show();
    }

    public void pay(Activity activity, GameUOrder order, GameUPayListener listener) {
        Log.i(TAG, "pay " + order);
        if (paid) {
            listener.paySuccess();
        } else {
            listener.payFail(PAY_UNPAID, "unpaid");
        }
    }

    public boolean isFeatureSupported(int type) {
        return supportedFeatures.contains(type);
    }

    public void performFeature(int type) {
        Log.i(TAG, "performFeature " + type);
    }

    public void openWebView(String url) {
        Log.i(TAG, "openWebView " + url);
    }

    public void reportData(GameUGameData data) {
        Log.i(TAG, "reportData " + data);
    }

    public GameUAdPlugin getAdPlugin() {
        return adPlugin;
    }

    public String getPlatformId() {
        return "1";
    }

    public String getAppId() {
        return "1001";
    }

    public String getClientId() {
        return "local-client";
    }

    public String getChildGameId() {
        return childGameId;
    }

    public ClassLoader getClassLoader(ClassLoader classLoader) {
        return classLoader;
    }

    public Resources getResources(Resources resources) {
        return resources;
    }

    public AssetManager getAssets(AssetManager assets) {
        return assets;
    }

    public void beforeStartActivity(Activity activity, Intent intent) {
        Log.i(TAG, "beforeStartActivity " + intent);
    }

    public void onStart() {
        Log.i(TAG, "onStart");
    }

    public void onRestart() {
        Log.i(TAG, "onRestart");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode);
    }
}
