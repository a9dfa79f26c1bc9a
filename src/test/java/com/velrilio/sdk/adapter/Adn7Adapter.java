package com.velrilio.sdk.adapter;

/**
 * Adapter of channel 7 that is not a direct subclass of WMCustomAdapterProxy.
 */
public class Adn7Adapter extends Adn22Adapter {
}
