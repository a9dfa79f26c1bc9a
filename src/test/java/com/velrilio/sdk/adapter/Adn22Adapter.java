/*
 * Test adapter for channel 22. It appends one "channelId appId apiKey" line per init to the static
 * inits list and ignores privacy notifications. Nothing here ever clears the list, so each test
 * must clear it before comparing.
 */
package com.velrilio.sdk.adapter;

import android.content.Context;

import com.velrilio.sdk.custom.WMCustomAdapterProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapter of channel 22, as the SDK's caller ships it; the test adapters record their inits here.
 */
public class Adn22Adapter extends WMCustomAdapterProxy {
    public static final List<String> inits = new ArrayList<>();

    @Override
    public void initializeInnerADN(Context context, Map<String, Object> config, int channelId) {
        inits.add(channelId + " " + config.get("appId") + " " + config.get("apiKey"));
    }

    @Override
    public void notifyPrivacyStatusChange() {
    }

    @Override
    public String getNetworkSdkVersion() {
        return "1.0";
    }
}
