/*
 * Runs the launcher AppActivity under Robolectric and checks its ad calls: banner, rewarded video,
 * interstitial, and the failure paths. Each case starts the app with TestSupport.startApp and then
 * advances the main looper by fixed times with idleFor, so that posted ad work can run. Results
 * are read three ways: Recorder listeners collect mediation callbacks as text lines, scripts()
 * lists what the JS bridge logged, and topView shows which full-screen view is on top. The loaded
 * ad config lives in a singleton, so tearDown clears it after every case.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.TestSupport.idleFor;
import static org.cocos2dx.javascript.TestSupport.scripts;
import static org.cocos2dx.javascript.TestSupport.topView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adsdk.mediation.AdPlatform;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.norrovex.adcommon.csj.CsjAdProvider;
import com.norrovex.dnzzz.R;
import com.norrovex.starryadbase.AdManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * The script-facing ad calls on the running AppActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    /**
     * Local ad-order config in which every native, pop, rv and splash entry uses adId "no". The
     * case that loads it expects every platform to refuse, and the failures it expects name GDT.
     */
    private static final String ALL_REFUSED = "{\"adg\":\"t\",\"native\":[{\"adType\":\"csj\",\"adId\":\"no\"},{\"adType\":\"gdt\",\"adId\":\"no\"}],"
            + "\"pop\":[{\"adType\":\"csj\",\"adId\":\"no\"},{\"adType\":\"gdt\",\"adId\":\"no\"}],"
            + "\"rv\":[{\"adType\":\"csj\",\"adId\":\"no\"},{\"adType\":\"gdt\",\"adId\":\"no\"}],"
            + "\"splash\":[{\"adType\":\"csj\",\"adId\":\"no\"}]}";

    @After
    public void tearDown() throws Exception {
        // AdSuperInfoManager keeps its loaded config after the activity is gone. Without this
        // reset, the refused-everything config would carry over into the next case.
        TestSupport.clearLocalAdConfig();
    }

    @Test
    public void bannerLoadsIntoRlBannerAndReportsClicks() {
        AppActivity activity = TestSupport.startApp();
        TestSupport.Recorder listener = new TestSupport.Recorder();
        activity.showBannerAD(listener);
        // The banner arrives through work posted to the main looper. Nothing is in rlBanner until
        // the looper advances.
        idleFor(100);
        ViewGroup rlBanner = activity.findViewById(R.id.rlBanner);
        assertEquals(1, rlBanner.getChildCount());
        View banner = rlBanner.getChildAt(0);
        // The size 300x75 is the one the CSJ banner reports. The listener hears the same size in
        // its "loaded" line.
        assertEquals("300x75", banner.getWidth() + "x" + banner.getHeight());
        banner.performClick();
        // The loaded event comes before the click, and the click carries the CSJ banner's ad id.
        assertEquals(Arrays.asList("loaded 300x75 CSJ", "click CSJ 945100001"), listener.heard);

        activity.closeBannerAd();
        assertEquals(0, rlBanner.getChildCount());
    }

    @Test
    public void bannerWithGivenIdAndPlatformShowsThatBanner() {
        AppActivity activity = TestSupport.startApp();
        TestSupport.Recorder listener = new TestSupport.Recorder();
        // Asks GDT for a 400x100 banner, yet the listener hears "loaded 200x50 GDT". The size
        // reported is the platform's own, not the size that was asked for. Attempt index 0 marks
        // the first platform tried.
        AdManager.getInstance().showBannerWithTag(activity, "3000000001", AdPlatform.GDT, 400, 100,
                activity.findViewById(R.id.rlBanner), "", listener);
        idleFor(100);
        assertEquals(Arrays.asList("attempt 0 GDT 3000000001", "EVENT_SUCCESS GDT", "loaded 200x50 GDT"), listener.heard);
    }

    @Test
    public void closedBannerIgnoresLateAnswers() {
        AppActivity activity = TestSupport.startApp();
        TestSupport.Recorder listener = new TestSupport.Recorder();
        activity.showBannerAD(listener);
        // The banner is closed before the looper runs. The answer that arrives later must neither
        // add a view nor reach the listener.
        activity.closeBannerAd();
        idleFor(100);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.rlBanner)).getChildCount());
        assertEquals(Collections.emptyList(), listener.heard);
    }

    @Test
    public void rewardVideoSendsSuccessAndClickToTheScript() {
        AppActivity activity = TestSupport.startApp();
        // Waits past the four seconds after which the splash ad closes, as Launch checks, before
        // asking for a video.
        idleFor(4000);
        activity.showVideoAd();
        idleFor(100);
        // A click on the top view counts as an ad click. The success is only sent to the script
        // after a further four seconds, so VideoClick is logged before VideoSucc.
        topView(activity).performClick();
        idleFor(4000);
        assertEquals(Arrays.asList("VideoClick", "VideoSucc"), scripts());
    }

    @Test
    public void skippedVideoSendsVideoFail() {
        AppActivity activity = TestSupport.startApp();
        idleFor(4000);
        // With type 1, the video view's first child is a skip label whose text is
        // TTRewardVideoAd.SKIP_TEXT.
        activity.showVideoAdByType(1);
        idleFor(100);
        ViewGroup video = (ViewGroup) topView(activity);
        TextView skip = (TextView) video.getChildAt(0);
        assertEquals(TTRewardVideoAd.SKIP_TEXT, skip.getText().toString());
        skip.performClick();
        idleFor(4000);
        assertEquals(Collections.singletonList("VideoFail"), scripts());
        // Skipping removes the video view from the content as well as sending VideoFail.
        assertNull(video.getParent());
    }

    @Test
    public void interstitialShowsAndReportsClicks() {
        AppActivity activity = TestSupport.startApp();
        idleFor(4000);
        TestSupport.Recorder listener = new TestSupport.Recorder();
        activity.showInsertAd(listener);
        idleFor(100);
        topView(activity).performClick();
        assertEquals(Arrays.asList("show CSJ", "click CSJ 945100004"), listener.heard);
    }

    @Test
    public void fullScreenAdLoadedWithoutListenerPlaysOnTheNextCall() {
        AppActivity activity = TestSupport.startApp();
        idleFor(4000);
        CsjAdProvider provider = new CsjAdProvider();
        provider.init(activity, AdManager.getInstance().getConfig());
        // The first request has a null listener. It loads the ad without showing it, so the top
        // view stays the game.
        provider.requestInteractionAd(activity, "945100004", "", 600, 900, null, null);
        idleFor(100);
        View game = topView(activity);
        // The same request, this time with a listener, plays the ad loaded before, and that ad
        // becomes the top view.
        provider.requestInteractionAd(activity, "945100004", "", 600, 900, null, new TestSupport.Recorder());
        assertNotSame(game, topView(activity));
    }

    @Test
    public void missingAdIdsEndEachAdWithItsFailure() {
        // Empties the ad ids and offer-wall sources before the app starts. The splash therefore
        // has nothing to show and flSplash is already GONE at start.
        AdManager.getInstance().getConfig().adInfos.clear();
        AdManager.getInstance().getConfig().offerWallSources = null;
        AppActivity activity = TestSupport.startApp();
        assertEquals(View.GONE, activity.findViewById(R.id.flSplash).getVisibility());

        // With no ids at all, the banner failure names no platform ("error null") and the
        // interstitial failure names ADMOB.
        assertEachAdEndsWithItsFailure(activity, "error null", "error ADMOB");
    }

    @Test
    public void everyPlatformRefusedEndsEachAdWithItsFailure() throws Exception {
        TestSupport.useLocalAdConfig(ALL_REFUSED);
        AppActivity activity = TestSupport.startApp();
        idleFor(100);
        View flSplash = activity.findViewById(R.id.flSplash);
        assertEquals(View.GONE, flSplash.getVisibility());

        assertEachAdEndsWithItsFailure(activity, "error GDT", "error GDT");
    }

    /** Asks for a banner, an interstitial and a video at once; each must end with its failure alone. */
    private static void assertEachAdEndsWithItsFailure(AppActivity activity, String bannerError, String interstitialError) {
        TestSupport.Recorder banner = new TestSupport.Recorder();
        TestSupport.Recorder interstitial = new TestSupport.Recorder();
        activity.showBannerAD(banner);
        activity.showInsertAd(interstitial);
        // The video call takes no listener, so its failure is only seen as the VideoLoadFail
        // script.
        activity.showVideoAd();
        idleFor(100);
        // singletonList checks that each listener hears exactly its own failure once, and nothing
        // from the other two ads.
        assertEquals(Collections.singletonList(bannerError), banner.heard);
        assertEquals(Collections.singletonList(interstitialError), interstitial.heard);
        assertEquals(Collections.singletonList("VideoLoadFail"), scripts());
    }
}
