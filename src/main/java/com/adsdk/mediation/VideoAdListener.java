package com.adsdk.mediation;

/**
 * Listener passed to AdProvider.requestInteractionAd (the interstitial); errors carry a numeric
 * code, a message and the failing platform.
 */
public interface VideoAdListener {

    boolean canShow();

    void onShow(AdPlatform adPlatform);

    void onError(int code, String message, AdPlatform adPlatform);

    void onAdClicked(AdPlatform adPlatform, String adId);

    void onAdEvent(AdEventType adEventType, AdPlatform platform, String adId, int code, String message);

}
