/*
 * Checks the CSJ and GDT splash activities that the app opens at launch. Each test starts the app
 * and takes the activity it launched. It builds that activity from the same intent, then advances
 * the main looper to see the ad appear and the screen finish. The GDT case first grants
 * phone-state and storage permissions. A local config with a refused splash id must end the screen
 * at once.
 */
package com.norrovex.adcommon;

import static org.cocos2dx.javascript.TestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.norrovex.adcommon.csj.CSJSplashActivity;
import com.norrovex.adcommon.gdt.GDTSplashActivity;
import com.norrovex.starryadbase.AdManager;

import org.cocos2dx.javascript.TestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * With debug mode off the providers open their own splash screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Starts the app with debug mode off: the splash screen it opens shows the ad, then finishes. */
    private void splashScreenShowsAdThenFinishes(Class<? extends Activity> screen, String splashId) {
        // This is set before startApp, so the launch already sees it.
        AdManager.getInstance().getConfig().enabled = false;
        // The first activity the app starts must be the provider's splash screen, with the splash
        // id as an extra.
        Intent intent = shadowOf(TestSupport.startApp()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(splashId, intent.getStringExtra("splashId"));
        Activity splash = Robolectric.buildActivity(screen, intent).setup().get();
        idleFor(100);
        // After 100 ms, one ad view sits in rlSplash and the screen is still open.
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.rlSplash)).getChildCount());
        assertFalse(splash.isFinishing());
        idleFor(4000);
        // 4 s later the ad has closed and the screen is finishing.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void csjSplashScreenShowsTheAdAndFinishesWhenItCloses() {
        splashScreenShowsAdThenFinishes(CSJSplashActivity.class, "887100003");
    }

    @Test
    public void gdtSplashScreenShowsTheAdAndFinishesWhenItCloses() {
        // Without these two permissions the GDT splash is not shown (see MediationTest).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        splashScreenShowsAdThenFinishes(GDTSplashActivity.class, "3000000003");
    }

    @Test
    public void refusedIdFinishesTheSplashScreenAtOnce() throws Exception {
        TestSupport.useLocalAdConfig("{\"adg\":\"t\",\"splash\":[{\"adType\":\"csj\",\"adId\":\"none\"}]}");
        AdManager.getInstance().getConfig().enabled = false;
        Intent intent = shadowOf(TestSupport.startApp()).getNextStartedActivity();
        // This is cleared as soon as the launch intent is taken, so the order file does not
        // outlast this test.
        TestSupport.clearLocalAdConfig();
        Activity splash = Robolectric.buildActivity(CSJSplashActivity.class, intent).setup().get();
        idleFor(100);
        // The refused id ends the screen within 100 ms, without waiting the 4 s an ad needs.
        assertTrue(splash.isFinishing());
    }
}
