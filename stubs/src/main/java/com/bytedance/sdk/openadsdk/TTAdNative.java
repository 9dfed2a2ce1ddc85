/*
 * Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), an outside ad service that is not
 * part of this project. Only the members the project calls are here.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * This stub fetches nothing from a server, unlike the real SDK: each load answers later on the
 * main looper, with error 40006 for a code id that is not all digits, else a locally built ad, and
 * reward and full-screen loads report cached at once.
 */
public class TTAdNative {

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** Answers on the main looper: the error for a refused code id, else the loaded ad. */
    private void answer(final AdSlot slot, final CommonListener listener, final Runnable load) {
        StandIn.main().post(() -> {
            if (StandIn.refused(slot.codeId)) {
                listener.onError(StandIn.ERROR_INVALID_ID, "invalid code id: " + slot.codeId);
            } else {
                load.run();
            }
        });
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        answer(slot, listener, () -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        answer(slot, listener, () -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot))));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        answer(slot, listener, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            listener.onRewardVideoCached();
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        answer(slot, listener, () -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    public interface CommonListener {
        void onError(int code, String message);
    }

    public interface SplashAdListener extends CommonListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener extends CommonListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener extends CommonListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener extends CommonListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }
}
