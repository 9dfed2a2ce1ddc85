/*
 * Gson target for one cid_ad_config entry, mapping the JSON keys banner, splash, video and
 * interaction to ID fields.
 */
package org.cocos2dx.javascript.model;

import com.google.gson.annotations.SerializedName;

public class AdIDModel {
    @SerializedName("banner")
    public String bannerId;

    @SerializedName("splash")
    public String splashId;

    @SerializedName("video")
    public String videoId;

    @SerializedName("interaction")
    public String interactionId;
}
