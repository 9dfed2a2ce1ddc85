package com.adsdk.mediation;

/**
 * Callbacks passed to AdProvider.showBannerAd; each one reports the platform that produced it.
 */
public interface AdEventListener {

    boolean canShow(String tag, String pageId);

    void onAdLoaded(int width, int height, AdPlatform adPlatform);

    void onError(int code, String message, AdPlatform adPlatform);

    void onAdClicked(AdPlatform adPlatform, String adId);

    void onAdShow(AdPlatform adPlatform, String adId, int index);

    void onAdEvent(AdEventType adEventType, AdPlatform adPlatform, String adId, int code, String message);

}
