/*
 * Describes one configured ad slot read from JSON and decides, by a random draw against its jump
 * value, whether a caller should pass over it.
 */
package com.norrovex.starryadbase.superModel;

import android.util.Log;

import com.adsdk.mediation.AdPlatform;
import com.google.gson.annotations.SerializedName;

public class AdModel {
    @SerializedName("adType")
    public String adTypeValue;
    @SerializedName("adId")
    public String adId;
    @SerializedName("width")
    public int width=0;
    @SerializedName("height")
    public int height=0;
    @SerializedName("jump")
    public int jump=0;
    /**
     * Transient, so Gson never reads or writes it; AdSuperInfo.initData fills it after parsing.
     */
    public transient AdPlatform finalAdType;

    public boolean needJumpNext(String type){
        if(jump==0){
            return false;
        }
        // skip this model when a random value in 0..100 is above jump
        int randomCount=(int) (Math.random()*101);
        // Example: jump 30 keeps the model only for draws 0 to 30, 31 of 101 values, and jump 100
        // always keeps it.
        boolean jumpNext=randomCount>jump;
        Log.d("STARRY-AD-RANDOM",type+" type:"+adTypeValue+", id:"+adId+", jump:"+jump+", random="+randomCount+", jumpNext: "+jumpNext);
        return jumpNext;
    }
}
