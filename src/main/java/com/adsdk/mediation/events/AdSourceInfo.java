package com.adsdk.mediation.events;

import com.adsdk.mediation.AdConfigBuilder.AdSource;

/**
 * Ad source of one channel: the platform app key, the splash slot id, and the banner and fallback
 * units. AdInfoBuilder.build() takes its values over the configured ids.
 */
public class AdSourceInfo {

    private String channel;
    private String appKey;
    private String slotId;
    private AdSource bannerSource;
    private AdSource fallbackSource;

    public AdSourceInfo(String channel, String appKey, String slotId, AdSource bannerSource, AdSource fallbackSource) {
        this.channel = channel;
        this.appKey = appKey;
        this.slotId = slotId;
        this.bannerSource = bannerSource;
        this.fallbackSource = fallbackSource;
    }

    public String getChannel() {
        return channel;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSlotId() {
        return slotId;
    }

    public AdSource getBannerSource() {
        return bannerSource;
    }

    public AdSource getFallbackSource() {
        return fallbackSource;
    }
}
