/*
 * Keeps a static reference to the application and sets up ad mediation when the app starts. initAd
 * reads each platform's ids from an asset JSON file with Gson and registers CSJ and GDT with those
 * ids. It then sets the fallback order for each ad format and passes the builder to AdManager.
 * Splash tries GDT first; banner, video and offer wall try CSJ first. If reading the asset throws
 * an IOException, no ads are set up.
 */
package org.cocos2dx.javascript;

import android.app.Application;

import com.adsdk.mediation.AdConfigBuilder;
import com.adsdk.mediation.AdConfigBuilder.AdSource;
import com.adsdk.mediation.AdPlatform;
import com.google.gson.Gson;
import com.norrovex.starryadbase.AdManager;

import org.cocos2dx.javascript.model.AdConfig;
import org.cocos2dx.javascript.utils.CloseUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class App extends Application {

    /**
     * 广告ID配置（assets）与本地广告顺序配置（files目录）
     */
    private static final String AD_CONFIG_ASSET = "ad_config.json";
    private static final String AD_SUPER_INFO_FILE = "ad_super_info.json";
    private static final int BANNER_WIDTH = 600;
    private static final int BANNER_HEIGHT = 150;
    private static final int INTERACTION_WIDTH = 600;
    private static final int INTERACTION_HEIGHT = 900;

    /**
     * This is set in onCreate and is null before then, so getInstance() callers such as
     * NetworkUtils must run after the application is created.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // It is assigned before initAd, so getInstance() already returns this during ad setup.
        instance = this;
        initAd();
    }

    /**
     * 初始化广告聚合：穿山甲和广点通，闪屏先广点通
     */
    private void initAd() {
        AdConfig adConfig = readAdConfig();
        if (adConfig == null) {
            return;
        }
        // Each platform listed in the orders also appears in the supported types. Splash gets no
        // default platform (null).
        AdConfigBuilder builder = new AdConfigBuilder()
                .addAdInfo(adInfo(AdPlatform.CSJ, adConfig.CSJId, adConfig.CSJSplash, adConfig.CSJVideo, adConfig.CSJBanner, adConfig.CSJInteraction))
                .addAdInfo(adInfo(AdPlatform.GDT, adConfig.GDTId, adConfig.GDTSplash, adConfig.GDTVideo, adConfig.GDTBanner, adConfig.GDTInteraction))
                .setSupportedAdTypes(new String[]{AdPlatform.CSJ.getLabel(), AdPlatform.GDT.getLabel()})
                .setBannerSources(new AdPlatform[]{AdPlatform.CSJ, AdPlatform.GDT})
                .setVideoSources(new AdPlatform[]{AdPlatform.CSJ, AdPlatform.GDT})
                .setSplashSources(new AdPlatform[]{AdPlatform.GDT, AdPlatform.CSJ}, null)
                .setOfferWallSources(new AdPlatform[]{AdPlatform.CSJ, AdPlatform.GDT})
                .setAppId(getPackageName());
        try {
            // build() throws when a required order is missing (see AdConfigBuilderTest). On
            // success, the built config's channel field holds the absolute path of the local ad
            // order file in the files directory.
            builder.build().channel = new File(getFilesDir(), AD_SUPER_INFO_FILE).getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even if build() threw above, because that exception is only printed.
        AdManager.getInstance().init(this, builder);
    }

    private AdConfigBuilder.AdInfoBuilder adInfo(AdPlatform platform, String appId, String splashId, String videoId,
                                                 String bannerId, String interactionId) {
        // Each id becomes a single-element array, so the platform has one entry per rotation. The
        // app id goes to setAdUnitId, the splash id to slot ids and the video id to app keys. The
        // banner id becomes a 600x150 fallback source and the interaction id a 600x900 banner
        // source.
        return new AdConfigBuilder.AdInfoBuilder(platform)
                .setAdUnitId(appId)
                .setSlotIds(new String[]{splashId})
                .setAppKeys(new String[]{videoId})
                .setFallbackSources(new AdSource[]{new AdSource(bannerId, BANNER_WIDTH, BANNER_HEIGHT)})
                .setBannerSources(new AdSource[]{new AdSource(interactionId, INTERACTION_WIDTH, INTERACTION_HEIGHT)});
    }

    private AdConfig readAdConfig() {
        InputStream in = null;
        try {
            in = getAssets().open(AD_CONFIG_ASSET);
            // The asset is decoded as UTF-8.
            return new Gson().fromJson(new InputStreamReader(in, "UTF-8"), AdConfig.class);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // This runs whether or not parsing succeeded; if open failed, in is still null, and
            // closeIO skips it.
            CloseUtils.closeIO(in);
        }
    }
}
