package com.adsdk.mediation;

import com.adsdk.mediation.AdEventType;

/**
 * Callbacks passed to AdProvider.loadBanner; each one reports the platform that produced it.
 */
public interface AdEventListener {

    void onAdLoaded(int width, int height, AdPlatform adPlatform);

    void onAdLoadFailed(int code, String message, AdPlatform adPlatform);

    void onAdEvent(AdEventType adEventType, AdPlatform adPlatform, String adType, int width, String adId);

    void onAdShown(AdPlatform adPlatform, String adType);

    void onAdError(AdPlatform adPlatform, String adType, int code);

    boolean isValid(String action, String adType);

}
