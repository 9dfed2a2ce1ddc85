package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.adsdk.mediation.AdEventListener;
import com.adsdk.mediation.AdEventType;
import com.adsdk.mediation.AdPlatform;
import com.adsdk.mediation.InteractionAdListener;
import com.adsdk.mediation.SplashAdListener;
import com.adsdk.mediation.VideoAdListener;
import com.norrovex.starryadbase.AdManager;
import com.norrovex.starryadbase.AdSuperInfoManager;
import com.norrovex.starryadbase.FileUtils;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * Starts the app as the manifest does and drives the main looper; shared by the tests.
 */
public final class TestSupport {

    public static AppActivity startApp() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, for work that comes from other threads. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Writes the local ad-order config where Config.channel points and loads it. */
    public static void useLocalAdConfig(String json) throws Exception {
        FileUtils.writeFile(json, new File(AdManager.getInstance().getConfig().channel));
        AdSuperInfoManager.getInstance().loadLocalConfig();
    }

    /** The loaded config outlives the app in its singleton: drop it after a test. */
    public static void clearLocalAdConfig() throws Exception {
        Field field = AdSuperInfoManager.class.getDeclaredField("adInfo");
        field.setAccessible(true);
        field.set(AdSuperInfoManager.getInstance(), null);
    }

    /** Scripts the JS bridge has been given. */
    public static List<String> scripts() {
        return ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).stream()
                .map(item -> item.msg).collect(Collectors.toList());
    }

    /** The view on top of the activity's content: a full-screen ad when one shows. */
    public static View topView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    /** Records what a mediation listener hears, one line an event. */
    public static class Recorder implements SplashAdListener, AdEventListener, InteractionAdListener, VideoAdListener {
        public final List<String> heard = new ArrayList<>();

        @Override
        public boolean canShow() {
            return true;
        }

        @Override
        public boolean canShow(String tag, String pageId) {
            return true;
        }

        @Override
        public void onAdClose() {
            heard.add("close");
        }

        @Override
        public void onError(int code, String message) {
            heard.add("error");
        }

        @Override
        public void onError(int code, String message, AdPlatform adPlatform) {
            heard.add("error " + adPlatform);
        }

        @Override
        public void onAdLoaded(int width, int height, AdPlatform adPlatform) {
            heard.add("loaded " + width + "x" + height + " " + adPlatform);
        }

        @Override
        public void onReward(boolean rewarded) {
            heard.add("reward " + rewarded);
        }

        @Override
        public void onShow(AdPlatform adPlatform) {
            heard.add("show " + adPlatform);
        }

        @Override
        public void onAdClicked(AdPlatform adPlatform, String adId) {
            heard.add("click " + adPlatform + " " + adId);
        }

        @Override
        public void onAdShow(AdPlatform adPlatform, String adId, int index) {
            heard.add("attempt " + index + " " + adPlatform + " " + adId);
        }

        @Override
        public void onAdEvent(AdEventType adEventType, AdPlatform platform, String adId, int code, String message) {
            heard.add(adEventType + " " + platform);
        }
    }
}
