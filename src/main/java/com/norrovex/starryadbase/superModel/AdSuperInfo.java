/*
 * Holds the per-format ad model lists parsed from JSON and rotates through each list in order, one
 * cursor per format. Each getter advances its own cursor, resets it to 0 on refresh or past the
 * end, and asks the chosen model whether to be skipped, recursing to the next entry when it is.
 * initData must run after parsing: it resolves every model's platform from its label, fills
 * missing native and pop sizes from the mediation config, and places the splash cursor at the
 * configured default platform.
 */
package com.norrovex.starryadbase.superModel;

import com.adsdk.mediation.AdConfigBuilder;
import com.adsdk.mediation.AdPlatform;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson skips transient fields. So every index except currentOfferWallIndex is neither read from
 * nor written to JSON.
 */
public class AdSuperInfo {

    @SerializedName("adg")
    public String adg;
    @SerializedName("banner")
    public List<AdModel> banners;
    @SerializedName("native")
    public List<AdModel> nativeBanners;
    @SerializedName("pop")
    public List<AdModel> interactions;
    @SerializedName("rv")
    public List<AdModel> videos;
    @SerializedName("offerwall")
    public List<AdModel> offerWalls;
    @SerializedName("splash")
    public List<AdModel> splash;

    /**
     * Each cursor starts at -1 so the first non-refresh call increments it to 0 and returns the
     * first model.
     */
    private transient int currentSplashIndex =-1;
    private transient int currentInteractionIndex=-1;
    /**
     * Not transient, so toJson writes it under its field name and fromJson restores it, letting a
     * saved configuration keep its offer wall position; when the JSON omits it the initializer's
     * -1 remains.
     */
    private int currentOfferWallIndex =-1;
    private transient int currentBannerIndex =-1;
    private transient int currentVideoIndex=-1;
    private transient int currentNativeBannerIndex =-1;

    /**
     * refresh restarts at 0; otherwise the index advances and wraps to 0 past the end. For
     * example, with size 3 the sequence is 0,1,2,0. A missing or empty list gives null. A skipped
     * model recurses to the next one with a fresh draw for each step.
     */
    public AdModel getVideoModel(boolean refresh){
        if (videos==null||videos.isEmpty()){
            return null;
        }
        // The increment happens even on refresh and is then overwritten, so refresh always yields
        // index 0 before the skip check.
        currentVideoIndex++;
        currentVideoIndex=refresh?0:currentVideoIndex;
        // The lower bound covers a negative cursor; the upper one covers the wrap and a list that
        // was replaced by a shorter one since the last call.
        if (currentVideoIndex<0||currentVideoIndex>=videos.size()){
            currentVideoIndex=0;
        }
        AdModel model=videos.get(currentVideoIndex);
        // The recursive call passes false so the cursor moves forward; it goes on until some draw
        // keeps a model.
        if (model.needJumpNext("showVideoAd")){
            return getVideoModel(false);
        }
        return model;
    }

    /**
     * Same rotation as getVideoModel over the native list, logging under the showBannerAd tag.
     */
    public AdModel getNativeBannerModel(boolean refresh){
        if (nativeBanners==null||nativeBanners.isEmpty()){
            return null;
        }
        currentNativeBannerIndex++;
        currentNativeBannerIndex=refresh?0:currentNativeBannerIndex;
        if (currentNativeBannerIndex<0||currentNativeBannerIndex>=nativeBanners.size()){
            currentNativeBannerIndex=0;
        }
        AdModel model=nativeBanners.get(currentNativeBannerIndex);
        if (model.needJumpNext("showBannerAd")){
            return getNativeBannerModel(false);
        }
        return model;
    }
    public AdModel getBannerModel(boolean refresh){
        if (banners==null||banners.isEmpty()){
            return null;
        }
        currentBannerIndex++;
        currentBannerIndex=refresh?0:currentBannerIndex;
        if (currentBannerIndex<0||currentBannerIndex>=banners.size()){
            currentBannerIndex=0;
        }
        AdModel model=banners.get(currentBannerIndex);
        if (model.needJumpNext("showBannerOldAd")){
            return getBannerModel(false);
        }
        return model;
    }
    /**
     * Same rotation over splash; after initData found a default, the first non-refresh call
     * returns the entry after it.
     */
    public AdModel getSplashModel(boolean refresh){
        if (splash==null||splash.isEmpty()){
            return null;
        }
        currentSplashIndex++;
        currentSplashIndex=refresh?0:currentSplashIndex;
        if (currentSplashIndex<0||currentSplashIndex>=splash.size()){
            currentSplashIndex=0;
        }
        AdModel model=splash.get(currentSplashIndex);
        if (model.needJumpNext("showSplashAd")){
            return getSplashModel(false);
        }
        return model;
    }
    public AdModel getInteractionModel(boolean refresh){
        if (interactions==null||interactions.isEmpty()){
            return null;
        }
        currentInteractionIndex++;
        currentInteractionIndex=refresh?0:currentInteractionIndex;
        if (currentInteractionIndex<0||currentInteractionIndex>=interactions.size()){
            currentInteractionIndex=0;
        }
        AdModel model=interactions.get(currentInteractionIndex);
        if (model.needJumpNext("showInteractionAd")){
            return getInteractionModel(false);
        }
        return model;
    }
    public AdModel getOfferWallModel(boolean refresh){
        if (offerWalls==null||offerWalls.isEmpty()){
            return null;
        }
        currentOfferWallIndex++;
        currentOfferWallIndex=refresh?0:currentOfferWallIndex;
        if (currentOfferWallIndex<0||currentOfferWallIndex>=offerWalls.size()){
            currentOfferWallIndex=0;
        }
        AdModel model=offerWalls.get(currentOfferWallIndex);
        if (model.needJumpNext("showOfferWallAd")){
            return getOfferWallModel(false);
        }
        return model;
    }

    /**
     * Builds the transient parts that Gson leaves unset, so it has to be called on each freshly
     * parsed instance before its models are used.
     */
    public void initData(AdConfigBuilder.Config adConfig){
        if (nativeBanners!=null){
            for (int i = 0; i < nativeBanners.size(); i++) {
                AdModel nativeBanner = nativeBanners.get(i);
                nativeBanner.finalAdType = AdPlatform.fromLabel(nativeBanner.adTypeValue);
                // Either dimension being 0 replaces both; for example width 320 with height 0
                // becomes the width and height of the next fallback source for that platform.
                if (nativeBanner.width == 0 || nativeBanner.height == 0) {
                    AdConfigBuilder.AdSource adSource = adConfig.getAdInfo(nativeBanner.finalAdType).nextFallbackSource();
                    nativeBanner.width = adSource.width;
                    nativeBanner.height = adSource.height;
                }
            }
        }
        if (interactions!=null){
            for (int i = 0; i < interactions.size(); i++) {
                AdModel interactionModel = interactions.get(i);
                interactionModel.finalAdType = AdPlatform.fromLabel(interactionModel.adTypeValue);
                if (interactionModel.width == 0 || interactionModel.height == 0) {
                    // Pop models take their missing size from the platform's next banner source
                    // rather than its fallback source.
                    AdConfigBuilder.AdSource adSource = adConfig.getAdInfo(interactionModel.finalAdType).nextBannerSource();
                    interactionModel.width = adSource.width;
                    interactionModel.height = adSource.height;
                }
            }
        }
        // Video, banner and offer wall models only need their platform resolved; their sizes stay
        // as parsed.
        if (videos!=null){
            for (int i = 0; i < videos.size(); i++) {
                AdModel videoModel = videos.get(i);
                videoModel.finalAdType = AdPlatform.fromLabel(videoModel.adTypeValue);
            }
        }
        if (banners!=null){
            for (int i = 0; i < banners.size(); i++) {
                AdModel bannerModel = banners.get(i);
                bannerModel.finalAdType = AdPlatform.fromLabel(bannerModel.adTypeValue);
            }
        }
        if (offerWalls!=null){
            for (int i = 0; i < offerWalls.size(); i++) {
                AdModel wallModel = offerWalls.get(i);
                wallModel.finalAdType = AdPlatform.fromLabel(wallModel.adTypeValue);
            }
        }
        if (splash!=null){
            // remember the position of the configured default splash platform
            AdPlatform defaultSplashAdPlatform = adConfig.splashDefault;
            int index = -1;
            for (int i = 0; i < splash.size(); i++) {
                AdModel splashModel = splash.get(i);
                splashModel.finalAdType = AdPlatform.fromLabel(splashModel.adTypeValue);
                // Later matches overwrite earlier ones, so the last entry with the default label
                // wins; without a configured default or a match the cursor stays -1.
                if (defaultSplashAdPlatform != null && splashModel.finalAdType.getLabel().equalsIgnoreCase(defaultSplashAdPlatform.getLabel())) {
                    index = i;
                }
            }
            // Example: splash A, B, C with default B stores 1, so getSplashModel(false) next
            // increments to 2 and returns C, while refresh still returns A.
            currentSplashIndex = index;
        }
    }
}
