package com.adsdk.mediation;

import com.adsdk.mediation.AdEventType;

/**
 * Listener passed to AdProvider.showSplash; onSplashError carries no platform, unlike
 * onSplashFailed.
 */
public interface SplashAdListener {

    boolean isSplashReady();

    void onSplashShown(AdPlatform adPlatform, String adType);

    void onSplashError(int code, String message);

    void onSplashFailed(AdPlatform adPlatform, String adType, int code);

    void onSplashClosed();

    void onSplashEvent(AdEventType adEventType, AdPlatform platform, String adType, int width, String adId);
}
