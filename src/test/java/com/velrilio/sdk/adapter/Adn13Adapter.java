/*
 * Test adapter for channel 13. It writes each init into Adn22Adapter.inits as "channelId appId
 * apiKey", so the inits of both test adapters land in one ordered list that the tests compare
 * exactly.
 */
package com.velrilio.sdk.adapter;

import android.content.Context;

import com.velrilio.sdk.custom.WMCustomAdapterProxy;

import java.util.Map;

/**
 * Adapter of channel 13, as the SDK's caller ships it.
 */
public class Adn13Adapter extends WMCustomAdapterProxy {
    @Override
    public void initializeInnerADN(Context context, Map<String, Object> config, int channelId) {
        Adn22Adapter.inits.add(channelId + " " + config.get("appId") + " " + config.get("apiKey"));
    }

    @Override
    public void notifyPrivacyStatusChange() {
    }

    @Override
    public String getNetworkSdkVersion() {
        return "1.0";
    }
}
