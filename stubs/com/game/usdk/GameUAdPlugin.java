/*
 * Stand-in for the game SDK's ad plugin (com.game.usdk), which cannot be had here. No ad network
 * is reached: a load after a successful init is answered at once, and the rest is logged.
 */
package com.game.usdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.game.usdk.listener.GameUInitListener;
import com.game.usdk.listener.GameULoadAdListener;
import com.game.usdk.model.GameUADConfig;

public class GameUAdPlugin {
    /**
     * The number this stand-in gives as its ad platform.
     */
    public static final int AD_PLATFORM = 1;

    private String appId;

    public void initAd(Activity activity, String adAppId, GameUInitListener listener) {
        Log.i(GameUSDK.TAG, "initAd appId=" + adAppId);
        if (TextUtils.isEmpty(adAppId)) {
            listener.initFail(-2, "empty ad app id");
            return;
        }
        appId = adAppId;
        listener.initSuccess();
    }

    public void loadAd(Activity activity, GameUADConfig config, GameULoadAdListener listener) {
        Log.i(GameUSDK.TAG, "loadAd " + config);
        if (appId == null) {
            listener.onAdError(-3, "ads not initialised");
        } else if (TextUtils.isEmpty(config.getAdCode())) {
            listener.onAdError(-4, "empty ad code");
        } else if (config.getAdPlayModel() == GameUADConfig.MODEL_PRELOAD) {
            listener.onAdCached();
        } else {
            listener.onAdShow();
            listener.onAdComplete(config.getMediaExtra());
        }
    }

    public int getAdPlatform(Activity activity) {
        return AD_PLATFORM;
    }

    public void setPersonalizedAd(boolean enabled) {
        Log.i(GameUSDK.TAG, "setPersonalizedAd " + enabled);
    }

    public void openPersonalizedAdSettingsDialog(Activity activity) {
        Log.i(GameUSDK.TAG, "openPersonalizedAdSettingsDialog");
    }

    public void reportAdEvent(int zoneId, String sceneId, int adBehaviorEvent, String extData) {
        Log.i(GameUSDK.TAG, "reportAdEvent zoneId=" + zoneId + ", sceneId=" + sceneId
                + ", adBehaviorEvent=" + adBehaviorEvent + ", extData=" + extData);
    }
}
