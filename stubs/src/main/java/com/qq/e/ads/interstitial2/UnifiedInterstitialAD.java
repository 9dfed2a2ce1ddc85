/*
 * Stand-in for the GDT ad SDK (com.qq.e), an outside ad service that is not part of this project.
 * Only the members the project calls are here.
 * The full-screen interstitial is an image ad that covers the activity, answers clicks, and
 * closes after a few seconds or on close().
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {

    private static final int AD_PATTERN_IMAGE = 1;

    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private final Handler handler = StandIn.main();
    private View view;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public int getAdPatternType() {
        return AD_PATTERN_IMAGE;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void loadFullScreenAD() {
        handler.post(() -> {
            AdError refusal = StandIn.refusal(posId);
            if (refusal != null) {
                listener.onNoAD(refusal);
            } else {
                listener.onADReceive();
            }
        });
    }

    public void showFullScreenAD(Activity activity) {
        view = StandIn.adView(activity, 0xFF33AA77);
        StandIn.cover(activity, view);
        view.setOnClickListener(v -> listener.onADClicked());
        handler.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
        });
        handler.postDelayed(() -> {
            close();
            listener.onADClosed();
        }, StandIn.SHOW_MILLIS);
    }

    public void close() {
        handler.removeCallbacksAndMessages(null);
        StandIn.uncover(view);
        view = null;
    }
}
