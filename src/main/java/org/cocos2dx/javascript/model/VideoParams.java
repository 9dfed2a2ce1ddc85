/*
 * Gson model with two string fields read from the JSON keys scene and subPortal.
 */
package org.cocos2dx.javascript.model;

import com.google.gson.annotations.SerializedName;

public class VideoParams {

    @SerializedName("scene")
    public String scene;

    @SerializedName("subPortal")
    public String subPortal;

}
