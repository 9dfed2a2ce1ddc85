/*
 * Lists the ad platforms, each paired with a lowercase label; the labels are what rotations
 * compare with the supported list and what fromLabel parses.
 */
package com.adsdk.mediation;

public enum AdPlatform {

    TOPON("topon"),
    CSJ("csj"),
    GDT("gdt"),
    VIVO("vivo"),
    OPPO("oppo"),
    ADMOB("admob"),
    FACEBOOK("facebook"),
    SHAREIT("shareit"),
    IRON("iron");

    private String label;

    AdPlatform(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Matches case-insensitively against each label in turn, so "GDT" gives GDT; an unknown label
     * or null gives null instead of throwing as valueOf would.
     */
    public static AdPlatform fromLabel(String label) {
        if (CSJ.getLabel().equalsIgnoreCase(label)) {
            return CSJ;
        } else if (GDT.getLabel().equalsIgnoreCase(label)) {
            return GDT;
        } else if (OPPO.getLabel().equalsIgnoreCase(label)) {
            return OPPO;
        } else if (VIVO.getLabel().equalsIgnoreCase(label)) {
            return VIVO;
        } else if (ADMOB.getLabel().equalsIgnoreCase(label)) {
            return ADMOB;
        } else if (FACEBOOK.getLabel().equalsIgnoreCase(label)) {
            return FACEBOOK;
        } else if (TOPON.getLabel().equalsIgnoreCase(label)) {
            return TOPON;
        } else if (SHAREIT.getLabel().equalsIgnoreCase(label)) {
            return SHAREIT;
        } else if (IRON.getLabel().equalsIgnoreCase(label)) {
            return IRON;
        } else {
            return null;
        }
    }
}
