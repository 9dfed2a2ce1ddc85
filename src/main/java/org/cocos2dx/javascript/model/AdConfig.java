/*
 * Holds ad IDs that Gson fills from JSON by the SerializedName keys: two sets of string IDs, CSJ
 * and GDT, plus cid_ad_config, which holds raw JSON text. getCidAdConfig parses that text into
 * AdIDModel records, copies each record into the mediation library's AdIdConfig, and logs the
 * result under the jswrapperAd tag.
 */
package org.cocos2dx.javascript.model;

import android.text.TextUtils;
import android.util.Log;

import com.adsdk.mediation.AdEvents.AdIdConfig;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class AdConfig {
    /**
     * 穿山甲和广点通的广告ID
     */
    @SerializedName("CSJBanner")
    public String CSJBanner;

    @SerializedName("CSJVideo")
    public String CSJVideo;

    @SerializedName("CSJSplash")
    public String CSJSplash;

    @SerializedName("CSJInteraction")
    public String CSJInteraction;

    @SerializedName("CSJFullVideo")
    public String CSJFullVideo;

    @SerializedName("CSJId")
    public String CSJId;


    @SerializedName("GDTBanner")
    public String GDTBanner;

    @SerializedName("GDTVideo")
    public String GDTVideo;

    @SerializedName("GDTSplash")
    public String GDTSplash;

    @SerializedName("GDTInteraction")
    public String GDTInteraction;

    @SerializedName("GDTFullVideo")
    public String GDTFullVideo;

    @SerializedName("GDTId")
    public String GDTId;

    @SerializedName("cid_ad_config")
    public String cid_ad_config = null;

    /**
     * Returns null, not an empty map, when cid_ad_config is null or empty, so callers must check
     * for null. Each call parses the text again and builds a new map.
     */
    public HashMap<String, AdIdConfig> getCidAdConfig() {
        if (TextUtils.isEmpty(cid_ad_config)) {
            Log.d("jswrapperAd", "cidAdConfigStr null");
            return null;
        }
        Log.d("jswrapperAd", "cidAdConfigStr:" + cid_ad_config);
        HashMap<String, AdIdConfig> cidIds = new HashMap<>();
        // The anonymous TypeToken subclass keeps the generic HashMap<String, AdIDModel> type for
        // Gson. For example, {"a":{"banner":"b1"}} gives key a with bannerId b1 and the other IDs
        // null. Malformed text makes Gson throw, and nothing here catches it.
        HashMap<String, AdIDModel> hashMap = new Gson().fromJson(cid_ad_config, new TypeToken<HashMap<String, AdIDModel>>() {
        }.getType());
        for (Map.Entry<String, AdIDModel> entry : hashMap.entrySet()) {
            AdIDModel adIDModel = entry.getValue();
            // All four AdIDModel fields are copied across, and each outer key is kept as it is.
            AdIdConfig adIdConfig = new AdIdConfig();
            adIdConfig.bannerId = adIDModel.bannerId;
            adIdConfig.videoId = adIDModel.videoId;
            adIdConfig.splashId = adIDModel.splashId;
            adIdConfig.interactionId = adIDModel.interactionId;
            cidIds.put(entry.getKey(), adIdConfig);
        }
        // This second pass only logs the entries and changes nothing.
        for (Map.Entry<String, AdIdConfig> entry : cidIds.entrySet()) {
            String key = entry.getKey();
            AdIdConfig value = entry.getValue();
            Log.d("jswrapperAd", "config has:" + key + ",bannerId:" + value.bannerId + ",videoId:" + value.videoId + ",splashId:" + value.splashId + ",interactionId:" + value.interactionId);
        }
        return cidIds;
    }
}
