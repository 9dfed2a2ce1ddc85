package com.adsdk.mediation;

/**
 * Holders for ad ids passed between the game shell and the mediation layer.
 */
public class AdEvents {

    /**
     * Ad ids of one channel, per ad format.
     */
    public static class AdIdConfig {
        public String bannerId;
        public String videoId;
        public String splashId;
        public String interactionId;
    }
}
