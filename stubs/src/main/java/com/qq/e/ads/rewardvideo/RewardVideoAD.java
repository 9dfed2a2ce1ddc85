/*
 * Stand-in for the GDT ad SDK (com.qq.e), an outside ad service that is not part of this project.
 * Only the members the project calls are here.
 * The video covers the activity it was made with, answers clicks, and completes, rewards and
 * closes after a few seconds.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

public class RewardVideoAD {

    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StandIn.main().post(() -> {
            AdError refusal = StandIn.refusal(posId);
            if (refusal != null) {
                listener.onError(refusal);
            } else {
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public void showAD() {
        final View view = StandIn.adView(context, 0xFF884499);
        StandIn.cover((Activity) context, view);
        view.setOnClickListener(v -> listener.onADClick());
        listener.onADShow();
        listener.onADExpose();
        StandIn.main().postDelayed(() -> {
            listener.onVideoComplete();
            listener.onReward();
            StandIn.uncover(view);
            listener.onADClose();
        }, StandIn.SHOW_MILLIS);
    }
}
