/*
 * Contract each platform adapter implements: init receives the built Config, then each show or
 * request call takes the host Activity, an ad id and a format-specific listener; closeBannerAd is
 * keyed by the same tag passed to showBannerAd.
 */
package com.adsdk.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public interface AdProvider {

    void init(Context context, AdConfigBuilder.Config config);

    boolean hasSplashPermission(Activity activity);

    void showSplash(Activity activity, String adId, ViewGroup adContainer, SplashAdListener splashAdListener);

    void showBannerAd(Activity activity, String adId, int width, int height, ViewGroup adContainer, String tag, String pageId, AdEventListener adEventListener);

    void closeBannerAd(String tag);

    void showVideoAd(Activity activity, String adId, String scene, InteractionAdListener adEventListener);

    void requestInteractionAd(Activity activity, String adId, String tag, int width, int height, RelativeLayout adContainer, VideoAdListener adEventListener);

    boolean showAd(Activity activity, AdShowListener listener);

}
