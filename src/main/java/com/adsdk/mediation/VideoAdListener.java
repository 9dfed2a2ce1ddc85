package com.adsdk.mediation;

import com.adsdk.mediation.AdEventType;

/**
 * Listener passed to AdProvider.loadVideo; errors carry a numeric code, a message and the failing
 * platform.
 */
public interface VideoAdListener {

    void onVideoReady(AdPlatform adPlatform);

    void onVideoStart(AdPlatform adPlatform, String adType);

    void onVideoEvent(AdEventType adEventType, AdPlatform platform, String adType, int width, String adId);

    void onVideoError(int code, String message, AdPlatform adPlatform);

    boolean isVideoReady();

}
