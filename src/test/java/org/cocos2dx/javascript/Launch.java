/*
 * Starts the application and its launcher activity the way the manifest does, and prints a line at
 * each step. The activity's content holds two children, with app_view (which contains flSplash) on
 * top of the game view. The splash ad appears once the main looper has run, then closes after four
 * more seconds.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adsdk.mediation.AdPlatform;
import com.adsdk.mediation.AdType;
import com.norrovex.dnzzz.R;
import com.norrovex.starryadbase.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as the manifest does (App, then the launcher AppActivity) and prints its log:
 * app_view comes up over the game view and the splash ad shows in flSplash, then closes.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void appStartsAndShowsTheSplashAd() {
        // Robolectric creates the manifest's App class as the application. By the time this runs,
        // the ad config already holds a CSJ entry.
        assertSame(App.getInstance(), RuntimeEnvironment.getApplication());
        assertTrue(AdManager.getInstance().getConfig().adInfos.containsKey(AdPlatform.CSJ));
        System.out.println("App created: " + App.getInstance().getPackageName());

        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Index 0 is the game view. Index 1 is app_view, which is why flSplash's parent must be
        // child 1.
        assertEquals(2, content.getChildCount());
        assertSame(activity.findViewById(R.id.flSplash).getParent(), content.getChildAt(1));
        System.out.println("AppActivity resumed: app_view over the game view");

        // The splash request is posted, so flSplash only gets its single ad child after idle()
        // runs the queued work.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout flSplash = activity.findViewById(R.id.flSplash);
        assertEquals(View.VISIBLE, flSplash.getVisibility());
        assertEquals(1, flSplash.getChildCount());
        assertEquals(AdPlatform.CSJ, AdManager.getInstance().getAdType(activity, AdType.SPLASH));
        System.out.println("Splash ad shown in flSplash by " + AdPlatform.CSJ.getLabel());

        // Four seconds of looper time close the splash: flSplash is hidden and emptied.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, flSplash.getVisibility());
        assertEquals(0, flSplash.getChildCount());
        System.out.println("Splash ad closed: flSplash hidden");
    }
}
