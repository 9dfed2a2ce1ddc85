/*
 * Exercises AdConfigBuilder as a caller would. The tests cover the order in which build() checks
 * settings, and how SourceRotation picks platforms and wraps around. They also check that a
 * default AdSourceInfo overrides a platform's ids, that showAnyAd reports failure, and how
 * AdConfig parses ids per channel. The tests share static state through Config.supportedAdTypes,
 * so those that depend on it set it themselves.
 */
package com.adsdk.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.adsdk.mediation.AdConfigBuilder.AdInfo;
import com.adsdk.mediation.AdConfigBuilder.AdInfoBuilder;
import com.adsdk.mediation.AdConfigBuilder.AdSource;
import com.adsdk.mediation.AdConfigBuilder.Config;
import com.adsdk.mediation.AdConfigBuilder.SourceRotation;
import com.adsdk.mediation.AdEvents.AdIdConfig;
import com.adsdk.mediation.events.AdSourceInfo;
import com.google.gson.Gson;
import com.norrovex.starryadbase.AdManager;

import org.cocos2dx.javascript.TestSupport;
import org.cocos2dx.javascript.model.AdConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The mediation config API as a caller uses it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdConfigBuilderTest {

    /**
     * ADMOB is not among the csj and gdt types the tests support, so every rotation over this
     * order has to skip it.
     */
    private static final AdPlatform[] ORDER = {AdPlatform.GDT, AdPlatform.CSJ, AdPlatform.ADMOB};

    @Test
    public void buildNamesTheFirstMissingSetting() throws Exception {
        AdConfigBuilder builder = new AdConfigBuilder();
        // build() checks banner, video, splash and then supported types, and its message names the
        // first one missing. Each step supplies that setting and expects the next message.
        assertEquals("请设置banner广告的调用顺序", assertThrows(Exception.class, builder::build).getMessage());
        builder.setBannerSources(ORDER);
        assertEquals("请设置video广告的调用顺序", assertThrows(Exception.class, builder::build).getMessage());
        builder.setVideoSources(ORDER);
        assertEquals("请设置splash广告的调用顺序", assertThrows(Exception.class, builder::build).getMessage());
        builder.setSplashSources(ORDER, null);
        // This is cleared on purpose, because the field is static and another test may already
        // have set it.
        Config.supportedAdTypes = null;
        assertEquals("请在初始化的时候调用 setSupportAdTypes 方法", assertThrows(Exception.class, builder::build).getMessage());
        builder.setSupportedAdTypes(new String[]{"csj", "gdt"});
        // Once every setting is present, repeated build() calls return the same Config instance.
        assertSame(builder.build(), builder.build());
    }

    @Test
    public void rotationsSkipUnsupportedPlatformsAndStartAfterTheDefault() throws Exception {
        Config.supportedAdTypes = new String[]{"csj", "gdt"};
        SourceRotation rotation = new SourceRotation(new AdPlatform[]{AdPlatform.ADMOB, AdPlatform.CSJ, AdPlatform.VIVO, AdPlatform.GDT}, 0);
        // With csj and gdt supported and a start index of 0, ADMOB and VIVO are skipped, giving
        // CSJ, then GDT, then CSJ again after wrapping.
        assertEquals(AdPlatform.CSJ, rotation.next());
        assertEquals(AdPlatform.GDT, rotation.next());
        assertEquals(AdPlatform.CSJ, rotation.next());
        // count() includes the unsupported entries: all four.
        assertEquals(4, rotation.count());
        // next() gives null when no entry is supported or the order is empty.
        assertNull(new SourceRotation(new AdPlatform[]{AdPlatform.ADMOB, AdPlatform.VIVO}, 0).next());
        assertNull(new SourceRotation(new AdPlatform[0], 0).next());

        Config config = new AdConfigBuilder().setBannerSources(ORDER).setVideoSources(ORDER, AdPlatform.GDT)
                .setSplashSources(ORDER, AdPlatform.CSJ).build();
        // Banner has no default, so it starts at GDT, the first entry. Video defaults to GDT, so
        // its rotation begins after it, at CSJ. Splash defaults to CSJ, skips ADMOB and wraps to
        // GDT. These results rely on the supported types set at the top of this test.
        assertEquals(AdPlatform.GDT, config.bannerSources.next());
        assertEquals(AdPlatform.CSJ, config.videoSources.next());
        assertEquals(AdPlatform.GDT, config.splashSources.next());
        assertEquals(AdPlatform.CSJ, config.splashDefault);
    }

    @Test
    public void defaultAdSourceReplacesTheConfiguredIds() {
        AdSourceInfo source = new AdSourceInfo("official", "key", "slot", new AdSource("banner", 1, 2), new AdSource("fallback", 3, 4));
        AdInfo info = new AdInfoBuilder(AdPlatform.CSJ).setChannel("store").setDefaultAdSource(source)
                .setAppKeys(new String[]{"a", "b"}).setSlotIds(new String[]{"c", "d"}).build();
        // The default source wins over the builder's keys: nextAppKey keeps giving "key" instead
        // of rotating a and b.
        assertEquals("key", info.nextAppKey());
        assertEquals("key", info.nextAppKey());
        assertEquals("slot", info.nextSlotId());
        assertEquals("banner", info.nextBannerSource().name);
        // Height 4 comes from the default source's fallback AdSource("fallback", 3, 4).
        assertEquals(4, info.nextFallbackSource().height);

        AdInfo plain = new AdInfoBuilder(AdPlatform.GDT).setSlotIds(new String[]{"c", "d"}).build();
        // Without a default, slot ids rotate c, d, c. Unset app keys give an empty string and
        // unset banner sources give null.
        assertEquals("c", plain.nextSlotId());
        assertEquals("d", plain.nextSlotId());
        assertEquals("c", plain.nextSlotId());
        assertEquals("", plain.nextAppKey());
        assertNull(plain.nextBannerSource());

        // The only difference from the first case is that no channel is set, and then build()
        // throws a RuntimeException.
        assertThrows(RuntimeException.class, () -> new AdInfoBuilder(AdPlatform.CSJ).setDefaultAdSource(source).build());
    }

    @Test
    public void showAnyAdFindsNoPlatformThatShowsOnItsOwn() {
        // The app is fully started and the listener is null, yet showAnyAd still returns false.
        assertFalse(AdManager.getInstance().showAnyAd(TestSupport.startApp(), null));
    }

    @Test
    public void cidAdConfigGivesOneIdSetPerChannel() {
        // cid_ad_config holds JSON inside a JSON string, so it is escaped twice; getCidAdConfig
        // parses it into a map keyed by channel.
        AdConfig config = new Gson().fromJson("{\"cid_ad_config\":\"{\\\"store\\\":{\\\"banner\\\":\\\"b1\\\",\\\"splash\\\":\\\"s1\\\","
                + "\\\"video\\\":\\\"v1\\\",\\\"interaction\\\":\\\"i1\\\"},\\\"web\\\":{\\\"banner\\\":\\\"b2\\\"}}\"}", AdConfig.class);
        Map<String, AdIdConfig> ids = config.getCidAdConfig();
        assertEquals(2, ids.size());
        AdIdConfig store = ids.get("store");
        assertEquals("b1 s1 v1 i1", store.bannerId + " " + store.splashId + " " + store.videoId + " " + store.interactionId);
        // A format missing from a channel stays null.
        assertNull(ids.get("web").videoId);
        // With no cid_ad_config at all, the map is null rather than empty.
        assertNull(new AdConfig().getCidAdConfig());
    }
}
