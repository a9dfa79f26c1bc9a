/*
 * Defines what every network adapter must do. It starts its network with a config map and a
 * channel id, reacts when a privacy setting changes, and reports the version of the network SDK it
 * wraps.
 */
package com.velrilio.sdk.custom;

import android.content.Context;

import java.util.Map;

/**
 * Base of the ad network adapters. The adapters come from the SDK's caller; c_2 creates them by
 * class name and accepts only direct subclasses of this class.
 */
public abstract class WMCustomAdapterProxy {

    /**
     * Initialises the adapter's network with its config ("appId", "apiKey") under its channel id.
     */
    public abstract void initializeInnerADN(Context context, Map<String, Object> config, int channelId);

    /**
     * Called when a privacy setting (age, consent, personalization) changes.
     */
    public abstract void notifyPrivacyStatusChange();

    public abstract String getNetworkSdkVersion();
}
