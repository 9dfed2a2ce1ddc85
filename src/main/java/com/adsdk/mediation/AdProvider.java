package com.adsdk.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Operations the mediation layer calls on one ad platform; each ad format reports through its own
 * listener type.
 */
public interface AdProvider {

    void loadBanner(Activity activity, String adType, int width, int height, ViewGroup adContainer, String winPrice, String adId, AdEventListener adEventListener);

    void showSplash(Activity activity, String adId, ViewGroup adContainer, SplashAdListener splashAdListener);

    void loadVideo(Activity activity, String adType, String adId, int width, int height, RelativeLayout adContainer, VideoAdListener adEventListener);

    void showInteraction(Activity activity, String adType, String adId, InteractionAdListener adEventListener);

    /**
     * Receives the Config returned by AdConfigBuilder.build(), including the static
     * supportedAdTypes.
     */
    void init(Context context, AdConfigBuilder.Config config);

    void destroy(String platform);

    boolean isReady(Activity mContext);

    boolean show(Activity mContext, AdShowListener listener);

}
