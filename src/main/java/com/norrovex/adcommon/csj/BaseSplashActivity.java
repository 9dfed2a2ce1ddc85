/*
 * Shows a full-screen splash ad in its own activity. startSplashActivity packs the ad id and an
 * orientation flag into intent extras. onCreate reads them back, inflates the splash layout and
 * asks the TTAdSdk library to load a splash ad into the rlSplash container. SDK callbacks go to a
 * SplashAdListener whose canShow returns true. So load errors, timeouts, empty results, skips,
 * countdown ends and clicks all reach it, and each of them finishes the activity.
 */
package com.norrovex.adcommon.csj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adsdk.mediation.AdEventType;
import com.adsdk.mediation.AdPlatform;
import com.adsdk.mediation.SplashAdListener;
import com.adsdk.mediation.util.AppPrefs;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.norrovex.adcommon.R;

/**
 * base启动页
 */

public class BaseSplashActivity extends Activity {
    /**
     * Ad slot id read from the launching intent's extras and passed to the SDK load as the code
     * id.
     */
    private String splashId;
    private boolean isVertical;

    /**
     * The two keys written here must match the ones readArguments reads back, and the intent
     * targets CSJSplashActivity.
     */
    public static void startSplashActivity(Context context, String id, boolean isVertical) {
        Bundle bundle = new Bundle();
        bundle.putString("splashId", id);
        bundle.putBoolean("isVertical", isVertical);
        Intent intent = new Intent(context, CSJSplashActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Expects the "splashId" and "isVertical" keys written by startSplashActivity.
     */
    private void readArguments(Bundle extras) {
        splashId = extras.getString("splashId");
        isVertical = extras.getBoolean("isVertical");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before showSplashAd below, which reads splashId.
        readArguments(getIntent().getExtras());

        // The layout must provide rlSplash, because the ad view is attached there.
        setContentView(R.layout.activity_csj_splash);
        final RelativeLayout rlSplash = findViewById(R.id.rlSplash);

        // Both an error and a close end the activity, so the screen lasts only while the ad runs
        // or fails; the other callbacks do nothing.
        showSplashAd(this, splashId, rlSplash, new SplashAdListener() {
            @Override
            public void onError(int code, String msg) {
                finish();
            }

            @Override
            public void onAdClose() {
                finish();
            }

            @Override
            public void onAdEvent(AdEventType type, AdPlatform platform, String adId, int code, String msg) {
                // no impl
            }

            @Override
            public void onAdClicked(AdPlatform platform, String adId) {
                // no impl
            }

            @Override
            public void onAdShow(AdPlatform platform, String adId, int index) {
                // no impl
            }

            // Returning true lets every canShow-guarded SDK callback in showSplashAd through to
            // this listener.
            @Override
            public boolean canShow() {
                return true;
            }
        });
    }


    private void showSplashAd(final Activity activity, String id, ViewGroup viewGroup, SplashAdListener listener) {
        Log.d("STARRY-AD-CSJ", "showSplashAd id:" + id);

        // The ad image is requested at the full screen size from these metrics, e.g. 1080 x 2340
        // pixels on such a display.
        DisplayMetrics displayMetrics = AppPrefs.getDisplayMetrics(activity);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(displayMetrics.widthPixels, displayMetrics.heightPixels)
                .build();
        // The container is made visible before the load starts, so the ad view is attached
        // straight into a shown view.
        viewGroup.setVisibility(View.VISIBLE);
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @SuppressWarnings("ConstantConditions")
            private boolean canShow() {
                // Checked again on each callback rather than once, so the listener can refuse
                // later events; a null listener blocks all forwarding.
                return listener != null && listener.canShow();
            }

            @Override
            public void onError(int code, String message) {
                Log.d("STARRY-AD-CSJ", "showSplashAd onError: code=" + code + ", msg=" + message + ", canShow=" + canShow());
                if (canShow()) {
                    listener.onError(code, message);
                }
            }

            @Override
            public void onTimeout() {
                Log.d("STARRY-AD-CSJ", "showSplashAd onTimeout canShow=" + canShow());
                if (canShow()) {
                    // An SDK timeout is reported as an error with the fixed code 99902, which here
                    // finishes the activity.
                    listener.onError(99902, "onTimeout call");
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("STARRY-AD-CSJ", "showSplashAd onSplashAdLoad canShow=" + canShow() + ", hasAd=" + (ad != null));
                // A load callback without an ad is turned into error code -1, so the activity
                // still closes.
                if (ad == null) {
                    if (canShow()) {
                        listener.onError(-1, "onSplashAdLoad no ad");
                    }
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();

                //把SplashView 添加到ViewGroup中
                viewGroup.setVisibility(View.VISIBLE);
                // Clears anything already in the container so only the new splash view is shown.
                viewGroup.removeAllViews();
                viewGroup.addView(view);

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("STARRY-AD-CSJ", "showSplashAd onSplashAdLoad onAdClicked canShow=" + canShow());
                        // A click is mapped to onAdClose, so tapping the ad finishes this activity
                        // as well.
                        if (canShow()) {
                            listener.onAdClose();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("STARRY-AD-CSJ", "showSplashAd onSplashAdLoad onAdShow canShow=" + canShow());
                    }

                    @Override
                    public void onAdSkip() {
                        // Skipping and the countdown ending both report onAdClose and so both end
                        // the activity.
                        Log.d("STARRY-AD-CSJ", "showSplashAd onSplashAdLoad onAdSkip canShow=" + canShow());
                        if (canShow()) {
                            listener.onAdClose();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("STARRY-AD-CSJ", "showSplashAd onSplashAdLoad onAdTimeOver canShow=" + canShow());
                        if (canShow()) {
                            listener.onAdClose();
                        }
                    }
                });
            }
        });
    }
}
