/*
 * Stand-in for the game SDK's ad request (com.game.usdk), which cannot be had here.
 */
package com.game.usdk.model;

public class GameUADConfig {
    /**
     * Play model that only loads the ad into the cache.
     */
    public static final int MODEL_PRELOAD = 1;

    private String adCode;
    private int adPlayModel;
    private String mediaExtra;
    private int zoneId;
    private String sceneId;

    public String getAdCode() {
        return adCode;
    }

    public int getAdPlayModel() {
        return adPlayModel;
    }

    public String getMediaExtra() {
        return mediaExtra;
    }

    @Override
    public String toString() {
        return "adCode=" + adCode + ", adPlayModel=" + adPlayModel + ", mediaExtra=" + mediaExtra
                + ", zoneId=" + zoneId + ", sceneId=" + sceneId;
    }

    public static class Builder {
        private final GameUADConfig config = new GameUADConfig();

        public Builder setAdCde(String adCode) {
            config.adCode = adCode;
            return this;
        }

        public Builder setAdPlayModel(int adPlayModel) {
            config.adPlayModel = adPlayModel;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            config.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setZoneId(int zoneId) {
            config.zoneId = zoneId;
            return this;
        }

        public Builder setSceneId(String sceneId) {
            config.sceneId = sceneId;
            return this;
        }

        public GameUADConfig build() {
            return config;
        }
    }
}
