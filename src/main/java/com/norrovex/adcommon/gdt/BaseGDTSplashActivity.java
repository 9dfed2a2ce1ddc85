/*
 * Hosts a full-screen splash ad in its own activity. startSplashActivity puts an app id, slot id
 * and orientation flag into an intent that starts GDTSplashActivity. onCreate reads them back with
 * loadExtras, inflates the layout and passes the splash container to showSplashAd. showSplashAd
 * checks phone-state and external-storage permissions, then builds a SplashAD that fetches and
 * shows into the container, forwarding dismissal and no-ad errors to the listener. The listener
 * built in onCreate finishes the activity on either error or close, and always answers canShow
 * with true, so every gated callback reaches it.
 */
package com.norrovex.adcommon.gdt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adsdk.mediation.AdPlatform;
import com.adsdk.mediation.SplashAdListener;
import com.adsdk.mediation.AdEventType;
import com.adsdk.mediation.util.AppPrefs;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.norrovex.adcommon.R;

/**
 * 广点通开屏广告
 */
public class BaseGDTSplashActivity extends Activity {
    /**
     * appId, splashId and isVertical are filled from the launch intent by loadExtras before any
     * other use in onCreate.
     */
    private String appId;
    private String splashId;
    private boolean isVertical;

    /**
     * The keys written here must match those read in loadExtras; slotId is stored under the key
     * splashId.
     */
    public static void startSplashActivity(Context context, String appId, String slotId, boolean isVertical) {
        Bundle bundle = new Bundle();
        bundle.putString("appId", appId);
        bundle.putString("splashId", slotId);
        bundle.putBoolean("isVertical", isVertical);
        Intent intent = new Intent(context, GDTSplashActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * An absent key leaves appId and splashId null and isVertical false.
     */
    private void loadExtras(Bundle bundle) {
        appId = bundle.getString("appId");
        splashId = bundle.getString("splashId");
        isVertical = bundle.getBoolean("isVertical");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras must be loaded first: showSplashAd reads splashId here and appId inside the
        // SplashAD constructor.
        loadExtras(getIntent().getExtras());
        setContentView(R.layout.activity_csj_splash);
        RelativeLayout splashLayout = findViewById(R.id.rlSplash);
        // Finishing on both onError and onAdClose ends the activity whichever way the splash ends;
        // the remaining callbacks are left empty.
        showSplashAd(this, splashId, splashLayout, new SplashAdListener() {
            @Override
            public void onAdShow(AdPlatform platform, String slotId, int index) {

            }

            @Override
            public void onError(int code, String msg) {
                finish();
            }

            @Override
            public void onAdClicked(AdPlatform platform, String slotId) {

            }

            @Override
            public void onAdClose() {
                finish();
            }

            @Override
            public void onAdEvent(AdEventType type, AdPlatform platform, String slotId, int code, String msg) {

            }

            @Override
            public boolean canShow() {
                return true;
            }
        });
    }

    /**
     * Not calling super swallows the back key, so only finish() from the listener closes this
     * screen.
     */
    @Override
    public void onBackPressed() {

    }

    private void showSplashAd(Activity activity, String platformId, ViewGroup cntView, SplashAdListener listener) {
        boolean hasPermissions = AppPrefs.hasPermissions(activity,
                new String[]{"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"});
        Log.d("STARRY-AD-GDT", "showSplashAd id:" + platformId);
        // When hasPermissions reports false, no ad is requested and code 99901 is sent to onError
        // only if the listener accepts; with the listener from onCreate that finishes the
        // activity.
        if (!hasPermissions) {
            boolean canShow = listener != null && listener.canShow();
            Log.e("STARRY-AD-GDT", "showSplashAd no permission canShow=" + canShow);
            if (canShow) {
                listener.onError(99901, "无所需权限");
            }
            return;
        }
        // The container is made visible before fetchAndShowIn so the ad is drawn into a shown
        // view.
        cntView.setVisibility(View.VISIBLE);
        // appId comes from the extras and platformId is the slot id. Only dismissal and no-ad are
        // forwarded (to onAdClose and onError); the other callbacks just log or do nothing.
        new SplashAD(activity, appId, platformId, new SplashADListener() {

            // Evaluated on each callback rather than once, so every event sees the listener's
            // current answer.
            private boolean canShow() {
                return listener != null && listener.canShow();
            }

            @Override
            public void onADDismissed() {
                Log.d("STARRY-AD-GDT", "showSplashAd onADDismissed canShow=" + canShow());
                if (canShow()) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.e("STARRY-AD-GDT", "showSplashAd onNoAD canShow=" + canShow()
                        + ", code: " + adError.getErrorCode() + ", msg: " + adError.getErrorMsg());
                if (canShow()) {
                    listener.onError(adError.getErrorCode(), adError.getErrorMsg());
                }
            }

            @Override
            public void onADPresent() {
                Log.d("STARRY-AD-GDT", "showSplashAd onADPresent canShow=" + canShow());
            }

            @Override
            public void onADClicked() {
                Log.d("STARRY-AD-GDT", "showSplashAd onADClicked canShow=" + canShow());
            }

            @Override
            public void onADExposure() {
                Log.d("STARRY-AD-GDT", "showSplashAd onADExposure canShow=" + canShow());
            }

            @Override
            public void onADTick(long millisUntilFinished) {

            }

            @Override
            public void onADLoaded(long expireTimestamp) {

            }
        }, 0).fetchAndShowIn(cntView);
    }
}
