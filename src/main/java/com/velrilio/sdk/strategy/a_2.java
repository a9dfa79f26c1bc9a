package com.velrilio.sdk.strategy;

/**
 * Strategy entity: the channel that serves an ad placement, and the custom adapter class that the
 * strategy names for it.
 */
public class a_2 {
    // channel (adn) id
    private final int a;
    // custom adapter class name
    private final String b;

    public a_2(int channelId, String customAdapterClassName) {
        this.a = channelId;
        this.b = customAdapterClassName;
    }

    public int at() {
        return a;
    }

    public String au() {
        return b;
    }
}
