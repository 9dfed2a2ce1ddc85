/*
 * Assembles the mediation settings: per-platform AdInfo records keyed by platform, and one
 * SourceRotation per ad format that decides which platform is tried next. Callers chain setters,
 * add AdInfo objects made by AdInfoBuilder, then call build, which throws until the banner, video
 * and splash rotations and the static supported list are set. At run time
 * Config.getAdInfo(rotation) advances the rotation and looks up the matching AdInfo, whose own
 * cursors then cycle through app keys, slot ids and banner or fallback sources. Rotation and
 * cursor positions live in these objects, so every call moves them on.
 */
package com.adsdk.mediation;

import android.text.TextUtils;

import com.adsdk.mediation.events.AdSourceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdConfigBuilder {

    /**
     * The one Config being filled; build returns this same object, so setters called after build
     * still change it.
     */
    private Config config;

    public AdConfigBuilder() {
        this.config = new Config();
    }

    /**
     * Builds the AdInfo at once and stores it under its platform; adding a second AdInfo for the
     * same platform replaces the first.
     */
    public AdConfigBuilder addAdInfo(AdInfoBuilder builder) {
        AdInfo info = builder.build();
        this.config.adInfos.put(info.platform, info);
        return this;
    }

    public AdConfigBuilder setBannerSources(AdPlatform[] list) {
        setBannerSources(list, null);
        return this;
    }

    /**
     * Replaces any earlier banner rotation. Without a default the first pick is the list's first
     * entry; with one, picking starts at the entry after it (see setIndexAfter).
     */
    public AdConfigBuilder setBannerSources(AdPlatform[] list, AdPlatform defaultPlatform) {
        this.config.bannerSources = new SourceRotation(list, 0);
        if (defaultPlatform != null) {
            this.config.bannerSources.setIndexAfter(defaultPlatform);
        }
        return this;
    }

    public AdConfigBuilder setVideoSources(AdPlatform[] list) {
        setVideoSources(list, null);
        return this;
    }

    public AdConfigBuilder setVideoSources(AdPlatform[] list, AdPlatform defaultPlatform) {
        this.config.videoSources = new SourceRotation(list, 0);
        if (defaultPlatform != null) {
            this.config.videoSources.setIndexAfter(defaultPlatform);
        }
        return this;
    }

    /**
     * Splash has no one-argument form; the default is also kept in splashDefault, and a null
     * default leaves the rotation starting at index 0.
     */
    public AdConfigBuilder setSplashSources(AdPlatform[] list, AdPlatform defaultPlatform) {
        this.config.splashDefault = defaultPlatform;
        this.config.splashSources = new SourceRotation(list, 0);
        if (defaultPlatform != null) {
            this.config.splashSources.setIndexAfter(defaultPlatform);
        }
        return this;
    }

    public AdConfigBuilder setOfferWallSources(AdPlatform[] list) {
        setOfferWallSources(list, null);
        return this;
    }

    /**
     * The offer wall rotation is optional: build does not check it, so offerWallSources stays null
     * unless set here.
     */
    public AdConfigBuilder setOfferWallSources(AdPlatform[] list, AdPlatform defaultPlatform) {
        this.config.offerWallSources = new SourceRotation(list, 0);
        if (defaultPlatform != null) {
            this.config.offerWallSources.setIndexAfter(defaultPlatform);
        }
        return this;
    }

    /**
     * 设置调试模式
     */
    public AdConfigBuilder setDebugEnabled(boolean isDebug) {
        this.config.enabled = isDebug;
        return this;
    }

    /**
     * 是否允许切换广告平台失败回调
     */
    public AdConfigBuilder setAllowFallback(boolean isFallback) {
        this.config.allowFallback = isFallback;
        return this;
    }

    public AdConfigBuilder setAppId(String id) {
        this.config.appId = id;
        return this;
    }

    /**
     * 设置支持的广告类型
     * 必须调用
     */
    public AdConfigBuilder setSupportedAdTypes(String[] types) {
        // Writes a static field, so the list is shared by every Config, and SourceRotation.next
        // compares platform labels against it; it has to be set before any rotation is advanced.
        Config.supportedAdTypes = types;
        return this;
    }

    /**
     * Checks banner, video and splash rotations, then the supported list, and throws on the first
     * one missing; the offer wall rotation, app id and AdInfo entries are not required.
     */
    public Config build() throws Exception{
        if (config.bannerSources == null) {
            throw new Exception("请设置banner广告的调用顺序");
        } else if(config.videoSources == null) {
            throw new Exception("请设置video广告的调用顺序");
        } else if(config.splashSources == null) {
            throw new Exception("请设置splash广告的调用顺序");
        } else if(Config.supportedAdTypes == null) {
            throw new Exception("请在初始化的时候调用 setSupportAdTypes 方法");
        }

        return this.config;
    }

    public static class Config {
        //***** 定义配置以及使用的广告信息 *****//
        //调试模式开关
        public boolean enabled = true;
        //是否允许切换广告平台失败回调
        public boolean allowFallback;
        //渠道信息
        public String channel;
        //AppId
        public String appId;
        //支持的广告类型
        public static String[] supportedAdTypes;
        //广告源定义
        public Map<AdPlatform, AdInfo> adInfos = new HashMap<>();

        //定义广告展示的顺序
        public SourceRotation bannerSources;
        public SourceRotation videoSources;
        public SourceRotation splashSources;
        public SourceRotation offerWallSources;
        public AdPlatform splashDefault;

        public AdInfo getAdInfo(AdPlatform platform) {
            return adInfos.get(platform);
        }

        /**
         * This advances the given rotation as a side effect, so repeated calls may return
         * different platforms' AdInfo. It returns null when there is no rotation, the rotation has
         * no supported source, or the platform was never added.
         */
        public AdInfo getAdInfo(SourceRotation sources) {
            AdPlatform platform = sources != null ? sources.next() : null;
            if (platform == null) {
                return null;
            }
            return adInfos.get(platform);
        }
    }

    /**
     * Round-robin cursor over one ad format's platform list; the position persists between calls,
     * so all lookups through the same rotation share it.
     */
    public static class SourceRotation {

        private AdPlatform[] sources;
        /**
         * Position of the next entry to try; next resets it to 0 when it has run past the end or
         * is negative.
         */
        private int index;

        public SourceRotation(AdPlatform[] sources, int index) {
            this.sources = sources;
            this.index = index;
        }

        // Returns the next platform in turn, skipping those not in the supported list; null when
        // there are no sources or none of them is supported
        public AdPlatform next() {
            if (sources == null) return null;
            // Bounded to one pass over the list, so the loop ends even when no platform is
            // supported. Example: sources CSJ, GDT, TOPON with labels gdt and topon supported and
            // index 0: CSJ is skipped, GDT is returned and index is now 2; the next call returns
            // TOPON; the call after that resets to 0, skips CSJ and returns GDT.
            for (int tries = 0; tries < sources.length; tries++) {
                // The reset happens before reading, so index may rest at sources.length after a
                // call and is only brought back on the following one.
                if (index < 0 || index >= sources.length) index = 0;
                int i = index++;
                AdPlatform platform = sources[i];
                boolean supported = false;

                for (String label : Config.supportedAdTypes) {
                    if (label.equals(platform.getLabel())) {
                        supported = true;
                        break;
                    }
                }

                // An unsupported platform is skipped by trying the following entry, at most once
                // round the list.
                if (supported)
                    return platform;
            }
            // Reached when the list is empty or a full pass found no supported label.
            return null;
        }

        /**
         * Length of the whole list, unsupported platforms included, or 0 when there is no list.
         */
        public int count() {
            return sources != null ? sources.length : 0;
        }

        /**
         * Moves the cursor so the next pick follows the given platform, matched by label. With
         * CSJ, GDT, TOPON: GDT gives index 2 (TOPON first); TOPON, being last, gives 0; a platform
         * not in the list, or a null list, also gives 0.
         */
        public void setIndexAfter(AdPlatform adPlatform) {
            int i = 0;
            if(null != sources) {
                for (int position = 0; position < sources.length; position++) {
                    if (sources[position].getLabel().equals(adPlatform.getLabel())) {
                        if (position + 1 < sources.length) {
                            i = position + 1;
                        }
                        break;
                    }
                }
            }
            this.index = i;
        }
    }

    /**
     * Per-platform ids and sources; each next method keeps its own cursor, starting at -1 so the
     * first call returns element 0, and goes back to 0 after the last element.
     */
    public static class AdInfo {
        //配置使用的广告平台
        public AdPlatform platform;
        private List<AdSourceInfo> adSourceList;
        //渠道信息
        private String channel;
        //默认的广告填充
        private AdSourceInfo defaultAdSource;
        private String[] appKeys;
        private int appKeyIndex = -1;
        public String adUnitId;
        private String[] slotIds;
        private int slotIdIndex = -1;
        //banner的填充单元
        private AdSource[] bannerSources;
        private int bannerIndex = -1;
        private AdSource[] fallbackSources;
        private int fallbackIndex = -1;

        public String adTitle;
        public String adDescription;
        public String adSlot;

        //获取广告平台的appId
        public String nextAppKey() {
            if (appKeys == null) return "";
            // Incrementing from -1 returns keys in order: with two keys the calls give key 0, key
            // 1, key 0. A null array yields the empty string rather than null.
            appKeyIndex++;
            if (appKeyIndex < 0 || appKeyIndex >= appKeys.length) appKeyIndex = 0;
            return appKeys[appKeyIndex];
        }

        //获取广告单元id
        public String nextSlotId() {
            if (slotIds == null) return "";
            slotIdIndex++;
            if (slotIdIndex < 0 || slotIdIndex >= slotIds.length) slotIdIndex = 0;
            return slotIds[slotIdIndex];
        }

        /**
         * Unlike the id getters, a null array yields null here.
         */
        public AdSource nextBannerSource() {
            if (bannerSources == null) return null;
            bannerIndex++;
            if (bannerIndex < 0 || bannerIndex >= bannerSources.length) bannerIndex = 0;
            return bannerSources[bannerIndex];
        }

        public AdSource nextFallbackSource() {
            if (fallbackSources == null) return null;
            fallbackIndex++;
            if (fallbackIndex < 0 || fallbackIndex >= fallbackSources.length) fallbackIndex = 0;
            return fallbackSources[fallbackIndex];
        }
    }


    /**
     * Fills an AdInfo step by step; build may overwrite the app keys, slot ids and banner and
     * fallback sources set here when a default source is present.
     */
    public static class AdInfoBuilder {

        private AdInfo adInfo;

        public AdInfoBuilder(AdPlatform platform) {
            this.adInfo = new AdInfo();
            this.adInfo.platform = platform;
            // The per-channel list starts empty and is the only list build searches for a channel
            // match.
            this.adInfo.adSourceList = new ArrayList<>();
        }

        public AdInfoBuilder setChannel(String channel) {
            adInfo.channel = channel;
            return this;
        }

        public AdInfoBuilder setDefaultAdSource(AdSourceInfo adSource) {
            adInfo.defaultAdSource = adSource;
            return this;
        }

        public AdInfoBuilder setAppKeys(String[] appKeys) {
            this.adInfo.appKeys = appKeys;
            return this;
        }

        public AdInfoBuilder setBannerSources(AdSource[] sources) {
            adInfo.bannerSources = sources;
            return this;
        }

        public AdInfoBuilder setAdUnitId(String adUnitId) {
            adInfo.adUnitId = adUnitId;
            return this;
        }

        public AdInfoBuilder setSlotIds(String[] slotIds) {
            this.adInfo.slotIds = slotIds;
            return this;
        }

        public AdInfoBuilder setFallbackSources(AdSource[] sourceArr) {
            adInfo.fallbackSources = sourceArr;
            return this;
        }

        public AdInfoBuilder setAdTitle(String title) {
            adInfo.adTitle = title;
            return this;
        }

        public AdInfoBuilder setAdDescription(String description) {
            adInfo.adDescription = description;
            return this;
        }

        public AdInfoBuilder setAdSlot(String slot) {
            this.adInfo.adSlot = slot;
            return this;
        }

        /**
         * Without a default source the AdInfo is returned exactly as configured; with one, a
         * missing or empty channel throws a RuntimeException before anything is replaced.
         */
        public AdInfo build() {

            // With a default source set, the per-channel source (or the default) replaces the configured ids
            if(adInfo.defaultAdSource != null) {
                if(TextUtils.isEmpty(adInfo.channel)) {
                    throw new RuntimeException("请设置渠道信息");
                } else {
                    AdSourceInfo tmpAdSourceInfo = null;

                    if (adInfo.adSourceList != null) {
                        for (int i = 0; i < adInfo.adSourceList.size(); i++) {
                            // Channels are compared after trimming both sides, so " vivo " matches
                            // "vivo"; the first match wins.
                            if (adInfo.adSourceList.get(i).getChannel().trim().equals(adInfo.channel.trim())) {
                                tmpAdSourceInfo = adInfo.adSourceList.get(i);
                                break;
                            }
                        }
                    }

                    if (tmpAdSourceInfo == null) {
                        tmpAdSourceInfo = adInfo.defaultAdSource;
                    }

                    // Each replacement is a one-element array, so the matching next method returns
                    // the same value on every call. The fallback comes from the chosen source
                    // unless its name is empty, then from the default.
                    adInfo.fallbackSources = new AdSource[]{!TextUtils.isEmpty(tmpAdSourceInfo.getFallbackSource().name) ? tmpAdSourceInfo.getFallbackSource() : adInfo.defaultAdSource.getFallbackSource()};
                    if (tmpAdSourceInfo.getBannerSource() != null) {
                        // Banner sources are replaced only when the chosen source has one;
                        // otherwise any banner sources set on the builder stay.
                        adInfo.bannerSources = new AdSource[]{!TextUtils.isEmpty(tmpAdSourceInfo.getBannerSource().name) ? tmpAdSourceInfo.getBannerSource() : adInfo.defaultAdSource.getBannerSource()};
                    }
                    // An empty app key here, or slot id on the next line, falls back to the
                    // default's value; when the default itself was chosen both branches give the
                    // same value.
                    adInfo.appKeys = new String[]{!TextUtils.isEmpty(tmpAdSourceInfo.getAppKey()) ? tmpAdSourceInfo.getAppKey() : adInfo.defaultAdSource.getAppKey()};
                    adInfo.slotIds = new String[]{(!TextUtils.isEmpty(tmpAdSourceInfo.getSlotId()) ? tmpAdSourceInfo : adInfo.defaultAdSource).getSlotId()};
                }
            }

            return adInfo;
        }
    }

    /**
     * Holder for a named source and its size; the name is what build tests for emptiness when
     * choosing between the channel source and the default.
     */
    public static class AdSource {

        public String name;
        public int width;
        public int height;

        public AdSource(String name, int width, int height) {
            this.name = name;
            this.width = width;
            this.height = height;
        }
    }
}
