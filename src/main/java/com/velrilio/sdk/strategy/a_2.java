/*
 * Holds an immutable pair: a channel id and a custom adapter class name. at() returns the id and
 * au() returns the name exactly as the constructor received it, null included. g_2.b passes that
 * name on unchanged.
 */
package com.velrilio.sdk.strategy;

/**
 * Strategy entity: the channel that serves an ad placement, and the custom adapter class that the
 * strategy names for it.
 */
public class a_2 {
    private final int channelId;
    private final String customAdapterClassName;

    public a_2(int channelId, String customAdapterClassName) {
        this.channelId = channelId;
        this.customAdapterClassName = customAdapterClassName;
    }

    public int at() {
        return channelId;
    }

    public String au() {
        return customAdapterClassName;
    }
}
