/*
 * Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), an outside ad service that is not
 * part of this project. Only the members the project calls are here.
 * The full-screen video covers the activity, answers clicks, and completes and closes after a few
 * seconds.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public class TTFullScreenVideoAd {

    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        final View view = StandIn.adView(activity, 0xFF229955);
        StandIn.cover(activity, view);
        view.setOnClickListener(v -> listener.onAdVideoBarClick());
        listener.onAdShow();
        StandIn.main().postDelayed(() -> {
            listener.onVideoComplete();
            StandIn.uncover(view);
            listener.onAdClose();
        }, StandIn.SHOW_MILLIS);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
