/*
 * Names the adapter class to load for a channel. It either builds a name from the channel id by a
 * fixed pattern, or returns the name a strategy entity carries.
 */
package com.velrilio.sdk.utils;

/**
 * Class names of the network adapters.
 */
public class g_2 {
    /**
     * Package of the adapters that the SDK's caller ships, one class for each channel.
     */
    private static final String ADAPTER_PACKAGE = "com.velrilio.sdk.adapter.";

    // adapter class of a channel, e.g. channel 22 gives com.velrilio.sdk.adapter.Adn22Adapter
    public static String a(int channelId) {
        // This is plain string concatenation with no check that such a class exists; a channel of
        // -1 gives Adn-1Adapter.
        return ADAPTER_PACKAGE + "Adn" + channelId + "Adapter";
    }

    // custom adapter class that the strategy names, or null
    public static String b(com.velrilio.sdk.strategy.a_2 entity) {
        return entity.au();
    }
}
