/*
 * Groups read-only views of ad network settings: WMAdnInit gives the channel id and credentials
 * needed to start a network, and WMInnerAdnInit adds the version of the network SDK behind an
 * adapter that has already been started.
 */
package com.velrilio.sdk;

/**
 * Configuration of the ad networks that the SDK initialises.
 */
public class WMNetworkConfig {

    /**
     * One ad network to initialise: its adn (channel) id and its credentials.
     */
    public interface WMAdnInit {
        int getAdnId();

        String getAppId();

        String getAppKey();
    }

    /**
     * A network that the SDK has initialised, with the version of its adapter's network SDK.
     */
    public interface WMInnerAdnInit extends WMAdnInit {
        String getVersion();
    }
}
