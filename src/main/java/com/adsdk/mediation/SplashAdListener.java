/*
 * Declares the splash callbacks: canShow lets the caller decide whether to display, and the rest
 * report closing, failure, clicks, impressions and generic events tagged with platform and ad id.
 */
package com.adsdk.mediation;

/**
 * Listener passed to AdProvider.showSplash; onError carries no platform.
 */
public interface SplashAdListener {

    boolean canShow();

    void onAdClose();

    void onError(int code, String message);

    void onAdClicked(AdPlatform adPlatform, String adId);

    void onAdShow(AdPlatform adPlatform, String adId, int index);

    void onAdEvent(AdEventType adEventType, AdPlatform platform, String adId, int code, String message);
}
