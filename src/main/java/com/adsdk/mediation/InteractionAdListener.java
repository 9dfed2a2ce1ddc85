package com.adsdk.mediation;

/**
 * Listener passed to AdProvider.showVideoAd (the reward video); onError carries no platform.
 */
public interface InteractionAdListener {

    boolean canShow();

    void onReward(boolean rewarded);

    void onError(int code, String message);

    void onAdClicked(AdPlatform adPlatform, String adId);

    void onAdShow(AdPlatform adPlatform, String adId, int index);

    void onAdEvent(AdEventType adEventType, AdPlatform platform, String adId, int code, String message);

}
