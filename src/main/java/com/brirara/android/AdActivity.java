/*
 * Initializes the game SDK's ad plugin the first time this activity is created, and loads ads
 * through that plugin with a callback that logs each ad event. A static flag shared by all
 * instances limits initialization to one attempt, and playAd returns early until that flag is set.
 */
package com.brirara.android;

import android.app.Activity;
import android.os.Bundle;

import com.game.usdk.GameUSDK;
import com.game.usdk.listener.GameUInitListener;
import com.game.usdk.listener.GameULoadAdListener;
import com.game.usdk.model.GameUADConfig;

public class AdActivity extends Activity {
    // Unity游戏中初始化广告平台和自身广告配置
    private static final String adAppId = "YOUR_AD_APP_ID";
    private static final String adCodeId = "YOUR_AD_CODE_ID";
    /**
     * Set before the init listener reports any result, so it records that an attempt was made, not
     * that it succeeded.
     */
    private static boolean isAdInitialized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isAdInitialized) {
            isAdInitialized = true;
            // 18: 广告功能
            if (GameUSDK.getInstance().isFeatureSupported(18)) {
                GameUSDK.getInstance().getAdPlugin().initAd(this, adAppId, new GameUInitListener() {
                    @Override
                    public void initSuccess() {
                        // 初始化广告 SDK 成功
                    }

                    @Override
                    public void initFail(int code, String msg) {
                        // 初始化广告 SDK 失败
                    }
                });
            } else {
                Logger.d("初始化广告 SDK 失败：不支持广告。");
            }
        }
    }

    /**
     * Builds a config from the ad code and play model, then asks the plugin to load it with this
     * activity as host.
     */
    private void playAd(String adCode, int model) {
        if (!isAdInitialized) return;
        GameUADConfig config = new GameUADConfig.Builder()
                .setAdCde(adCode)
                .setAdPlayModel(model) // 加载广告类型
                .setMediaExtra("EXT_INFO")
                .build();
        GameUSDK.getInstance().getAdPlugin().loadAd(this, config, new GameULoadAdListener() {

            @Override
            public void onAdComplete(String reward) {
                // 广告播放达到发放奖励条件
                Logger.d("广告播放达到发放奖励条件：" + reward);
            }

            @Override
            public void onAdCached() {//广告缓存成功
                Logger.d("广告缓存成功");
            }

            @Override
            public void onAdShow() {
                // 广告已经播放。
                Logger.d("广告已显示");
            }

            @Override
            public void onAdError(int code, String msg) {
                // The model captured from playAd decides whether the failure is logged as a cache
                // failure (preload model) or as a play failure.
                if (model == GameUADConfig.MODEL_PRELOAD) {
                    Logger.d("广告缓存失败：code=" + code + "，msg=" + msg);
                } else {
                    Logger.d("广告播放失败：code=" + code + "，msg=" + msg);
                }

            }
        });
    }
}
