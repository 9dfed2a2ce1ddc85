/*
 * Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), an outside ad service that is not
 * part of this project. Only the members the project calls are here.
 * The video covers the activity; a click on it is a bar click, its "跳过" label skips it, and
 * otherwise it completes, rewards and closes after a few seconds.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTRewardVideoAd {

    public static final String SKIP_TEXT = "跳过";

    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        final FrameLayout view = new FrameLayout(activity);
        view.setBackgroundColor(0xFF7744AA);
        TextView skip = new TextView(activity);
        skip.setText(SKIP_TEXT);
        skip.setTextColor(Color.WHITE);
        view.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        StandIn.cover(activity, view);
        final Handler handler = StandIn.main();
        final Runnable complete = () -> {
            listener.onVideoComplete();
            listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName);
            StandIn.uncover(view);
            listener.onAdClose();
        };
        view.setOnClickListener(v -> listener.onAdVideoBarClick());
        skip.setOnClickListener(v -> {
            handler.removeCallbacks(complete);
            listener.onSkippedVideo();
            StandIn.uncover(view);
            listener.onAdClose();
        });
        listener.onAdShow();
        handler.postDelayed(complete, StandIn.SHOW_MILLIS);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
