package com.adsdk.mediation;

import com.adsdk.mediation.AdEventType;

/**
 * Listener passed to AdProvider.showInteraction; onInteractionError carries no platform, unlike
 * onInteractionFailed.
 */
public interface InteractionAdListener {

    boolean isInteractionReady();

    void onInteractionShown(AdPlatform adPlatform, String adType);

    void onInteractionError(int code, String message);

    void onInteractionFailed(AdPlatform adPlatform, String adType, int code);

    void onInteractionResult(boolean result);

    void onInteractionEvent(AdEventType adEventType, AdPlatform platform, String adType, int width, String adId);

}
