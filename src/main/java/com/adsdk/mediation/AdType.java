/*
 * Names the ad formats, each with a label string; labels differ in case, such as "offerWall" and
 * "Interaction".
 */
package com.adsdk.mediation;

public enum AdType {

    BANNER("banner"),
    VIDEO("video"),
    SPLASH("splash"),
    OFFER_WALL("offerWall"),
    INTERACTION("Interaction");

    private String label;

    AdType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

}
