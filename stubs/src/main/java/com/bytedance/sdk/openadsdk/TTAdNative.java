/*
 * Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), an outside ad service that is not
 * part of this project. Only the members the project calls are here.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class TTAdNative {

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener) {
        StandIn.main().post(() -> {
            if (StandIn.refused(slot.codeId)) {
                listener.onError(StandIn.ERROR_INVALID_ID, "invalid code id: " + slot.codeId);
            } else {
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        });
    }

    public void loadBannerExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        StandIn.main().post(() -> {
            if (StandIn.refused(slot.codeId)) {
                listener.onError(StandIn.ERROR_INVALID_ID, "invalid code id: " + slot.codeId);
            } else {
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot)));
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        StandIn.main().post(() -> {
            if (StandIn.refused(slot.codeId)) {
                listener.onError(StandIn.ERROR_INVALID_ID, "invalid code id: " + slot.codeId);
            } else {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
                listener.onRewardVideoCached();
            }
        });
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        StandIn.main().post(() -> {
            if (StandIn.refused(slot.codeId)) {
                listener.onError(StandIn.ERROR_INVALID_ID, "invalid code id: " + slot.codeId);
            } else {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                listener.onFullScreenVideoCached();
            }
        });
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }
}
