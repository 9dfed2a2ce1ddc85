/*
 * Drives AdManager's fallback chains through AppActivity. Each test writes a local ad order config
 * before starting the app. A refused id on the first platform must pass banner, interstitial and
 * video on to the next platform. A model with jump -1 must be skipped on every call, while jump 0
 * never is. The GDT splash shows or is hidden depending on two permissions.
 */
package com.norrovex.starryadbase;

import static org.cocos2dx.javascript.TestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;

import com.adsdk.mediation.AdPlatform;
import com.adsdk.mediation.AdType;
import com.norrovex.dnzzz.R;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.TestSupport;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/**
 * AdManager's fallback chains on the platforms' stand-ins, ordered by the local ad config.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationTest {

    @After
    public void tearDown() throws Exception {
        // This runs after every test, pass or fail, so the next startApp finds no leftover order
        // file.
        TestSupport.clearLocalAdConfig();
    }

    @Test
    public void refusedIdHandsEachAdOverToTheNextPlatform() throws Exception {
        // The assertions pair native with the banner, pop with the interstitial and rv with the
        // video. CSJ comes first in each list, with an id that fails.
        TestSupport.useLocalAdConfig("{\"adg\":\"t\","
                + "\"native\":[{\"adType\":\"csj\",\"adId\":\"no\"},{\"adType\":\"gdt\",\"adId\":\"301\",\"width\":400,\"height\":100}],"
                + "\"pop\":[{\"adType\":\"csj\",\"adId\":\"no\"},{\"adType\":\"gdt\",\"adId\":\"302\"}],"
                + "\"rv\":[{\"adType\":\"csj\",\"adId\":\"x1\"},{\"adType\":\"gdt\",\"adId\":\"303\"}]}");
        AppActivity activity = TestSupport.startApp();
        idleFor(4000);

        TestSupport.Recorder banner = new TestSupport.Recorder();
        activity.showBannerAD(banner);
        idleFor(100);
        // CSJ's id fails, so GDT loads the banner, and exactly one view ends up in rlBanner.
        assertEquals(Collections.singletonList("loaded 200x50 GDT"), banner.heard);
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.rlBanner)).getChildCount());

        TestSupport.Recorder interstitial = new TestSupport.Recorder();
        activity.showInsertAd(interstitial);
        idleFor(100);
        // The interstitial also falls through to GDT, and it is reported once.
        assertEquals(Collections.singletonList("show GDT"), interstitial.heard);
        idleFor(4000);

        TestSupport.Recorder video = new TestSupport.Recorder();
        AdManager.getInstance().showVideo(activity, video);
        idleFor(4000);
        // The recorded order traces the chain: attempt 0 on CSJ x1 fails, attempt 1 moves to GDT
        // 303, which succeeds, loads and grants the reward.
        assertEquals(Arrays.asList("attempt 0 CSJ x1", "EVENT_FAIL CSJ", "attempt 1 GDT 303", "EVENT_SUCCESS GDT", "LOAD_SUCCESS GDT", "reward true"), video.heard);
        // Afterwards getAdType reports GDT for video.
        assertEquals(AdPlatform.GDT, AdManager.getInstance().getAdType(activity, AdType.VIDEO));
    }

    @Test
    public void skippedModelsAreJumpedAndJumpZeroNeverSkips() throws Exception {
        // CSJ has jump -1 and GDT has jump 0; the offer wall lists only GDT, and pop is an empty
        // list.
        TestSupport.useLocalAdConfig("{\"adg\":\"t\",\"rv\":[{\"adType\":\"csj\",\"adId\":\"101\",\"jump\":-1},{\"adType\":\"gdt\",\"adId\":\"303\",\"jump\":0}],"
                + "\"offerwall\":[{\"adType\":\"gdt\",\"adId\":\"401\"}],\"pop\":[]}");
        AppActivity activity = TestSupport.startApp();
        for (int i = 0; i < 5; i++) {
            TestSupport.Recorder video = new TestSupport.Recorder();
            AdManager.getInstance().showVideo(activity, video);
            // On all five calls the first attempt is GDT: the CSJ model is skipped each time, and
            // jump 0 never skips GDT.
            assertEquals("attempt 0 GDT 303", video.heard.get(0));
        }
        // The offer wall resolves to GDT, its only entry.
        assertEquals(AdPlatform.GDT, AdSuperInfoManager.getInstance().getAdInfo().getOfferWallModel(true).finalAdType);

        TestSupport.Recorder interstitial = new TestSupport.Recorder();
        activity.showInsertAd(interstitial);
        idleFor(100);
        // Even with an empty pop list, the interstitial is shown, by CSJ.
        assertEquals(Collections.singletonList("show CSJ"), interstitial.heard);
    }

    @Test
    public void unpermittedOnlySplashPlatformEndsTheSplash() throws Exception {
        TestSupport.useLocalAdConfig("{\"adg\":\"t\",\"splash\":[{\"adType\":\"gdt\",\"adId\":\"3000000003\"}]}");
        AppActivity activity = TestSupport.startApp();
        // GDT is the only splash platform and its permissions are not granted, so flSplash is
        // already hidden when startApp returns, with no looper time needed.
        assertEquals(View.GONE, activity.findViewById(R.id.flSplash).getVisibility());
    }

    @Test
    public void permittedGdtSplashShowsInFlSplashUntilDismissed() {
        // There is no local config here, so the splash order from App applies, which puts GDT
        // first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppActivity activity = TestSupport.startApp();
        idleFor(100);
        ViewGroup flSplash = activity.findViewById(R.id.flSplash);
        // After 100 ms one ad view fills flSplash, and GDT is reported as the splash platform.
        assertEquals(1, flSplash.getChildCount());
        assertEquals(AdPlatform.GDT, AdManager.getInstance().getAdType(activity, AdType.SPLASH));
        idleFor(4000);
        // 4 s later the splash has been dismissed: the container is emptied and hidden.
        assertEquals(View.GONE, flSplash.getVisibility());
        assertEquals(0, flSplash.getChildCount());
    }
}
