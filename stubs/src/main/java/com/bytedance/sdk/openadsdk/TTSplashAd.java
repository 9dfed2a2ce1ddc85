/*
 * Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), an outside ad service that is not
 * part of this project. Only the members the project calls are here.
 * The splash is shown as soon as its listener is set, answers clicks on its view, and times out
 * after a few seconds.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {

    private final View view;

    TTSplashAd(Context context) {
        view = StandIn.adView(context, 0xFFFF8800);
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(final AdInteractionListener listener) {
        view.setOnClickListener(v -> listener.onAdClicked(v, StandIn.INTERACTION_TYPE));
        StandIn.main().post(() -> listener.onAdShow(view, StandIn.INTERACTION_TYPE));
        StandIn.main().postDelayed(listener::onAdTimeOver, StandIn.SHOW_MILLIS);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
