/*
 * Adapts the GDT SDK to the mediation AdProvider interface, covering splash, banner, interstitial
 * and rewarded video ads. init must run first: it stores the config and takes the GDT app id from
 * the config's GDT ad info, which the ad requests then use. Each show method builds an SDK ad with
 * an anonymous listener that logs events and forwards results to the mediation listener, mostly
 * only when that listener's canShow agrees, while clicks need only a non-null listener. One banner
 * view, one interstitial and one reward video are held in fields, so each new request replaces or
 * destroys the previous one.
 */
package com.norrovex.adcommon.gdt;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adsdk.mediation.AdConfigBuilder;
import com.adsdk.mediation.AdEventListener;
import com.adsdk.mediation.AdPlatform;
import com.adsdk.mediation.AdProvider;
import com.adsdk.mediation.AdShowListener;
import com.adsdk.mediation.InteractionAdListener;
import com.adsdk.mediation.SplashAdListener;
import com.adsdk.mediation.VideoAdListener;
import com.adsdk.mediation.AdEventType;
import com.adsdk.mediation.util.AppPrefs;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 广点通广告
 */
public class GDTAdProvider implements AdProvider {

    /**
     * Set by init. showSplash and the banner layout read its enabled flag, so init must run before
     * any show call.
     */
    private AdConfigBuilder.Config config;
    private String appId;
    /**
     * The single banner currently shown, shared by all tags and scenes; replaced on each
     * successful load and destroyed by closeBannerAd.
     */
    private NativeExpressADView bannerView;
    /**
     * The single interstitial; closed and rebuilt on each request.
     */
    private UnifiedInterstitialAD interstitialAd;

    @Override
    public void init(Context context, AdConfigBuilder.Config config) {
        this.config = config;
        appId = config.getAdInfo(AdPlatform.GDT).adUnitId;
        // Multi-process mode is switched on exactly when the config's own appId is empty. That
        // config.appId is a different value from the GDT app id stored in the field.
        MultiProcessFlag.setMultiProcess(TextUtils.isEmpty(config.appId));
    }

    @Override
    public boolean hasSplashPermission(Activity activity) {
        // Same permission check that showSplashAdInternal repeats before loading.
        return AppPrefs.hasPermissions(activity,
                new String[]{"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    @Override
    public void showSplash(Activity activity, String slotId, ViewGroup cntView, SplashAdListener listener) {
        // With enabled set, the splash renders inline in the caller's container. Otherwise cntView
        // and listener are not used and a separate splash activity is started with isVertical
        // false; that activity finishes itself on close or error.
        if (config.enabled) {
            showSplashAdInternal(activity, slotId, cntView, listener);
        } else {
            BaseGDTSplashActivity.startSplashActivity(activity, appId, slotId, false);
        }
    }

    private void showSplashAdInternal(Activity activity, String slotId, ViewGroup cntView, SplashAdListener listener) {
        boolean hasPermissions = AppPrefs.hasPermissions(activity,
                new String[]{"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"});
        Log.d("STARRY-AD-GDT", "showSplashAd id:" + slotId);
        // Without the permissions no ad is requested; the error with code 99901 goes out only if
        // the listener accepts.
        if (!hasPermissions) {
            boolean canShow = listener != null && listener.canShow();
            Log.e("STARRY-AD-GDT", "showSplashAd no permission canShow=" + canShow);
            if (canShow) {
                listener.onError(99901, "无所需权限");
            }
            return;
        }
        cntView.setVisibility(View.VISIBLE);
        // Reads the app id from the config's GDT ad info again rather than the appId field; init
        // filled both from the same place.
        new SplashAD(activity, config.getAdInfo(AdPlatform.GDT).adUnitId, slotId, new SplashADListener() {

            // Evaluated per callback so each event sees the listener's current answer.
            private boolean canShow() {
                return listener != null && listener.canShow();
            }

            @Override
            public void onADDismissed() {
                Log.d("STARRY-AD-GDT", "showSplashAd onADDismissed canShow=" + canShow());
                if (canShow()) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.e("STARRY-AD-GDT", "showSplashAd onNoAD canShow=" + canShow()
                        + ", code: " + adError.getErrorCode() + ", msg: " + adError.getErrorMsg());
                if (canShow()) {
                    listener.onError(adError.getErrorCode(), adError.getErrorMsg());
                }
            }

            @Override
            public void onADPresent() {
                Log.d("STARRY-AD-GDT", "showSplashAd onADPresent canShow=" + canShow());
            }

            @Override
            public void onADClicked() {
                Log.d("STARRY-AD-GDT", "showSplashAd onADClicked canShow=" + canShow());
                // Clicks are forwarded whenever a listener exists, without the canShow gate used
                // for close and error.
                if (listener != null) {
                    listener.onAdClicked(AdPlatform.GDT, slotId);
                }
            }

            @Override
            public void onADExposure() {
                Log.d("STARRY-AD-GDT", "showSplashAd onADExposure canShow=" + canShow());
            }

            @Override
            public void onADTick(long millisUntilFinished) {

            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                Log.d("STARRY-AD-GDT", "showSplashAd onADLoaded canShow=" + canShow());
            }
        }, 0).fetchAndShowIn(cntView);
    }

    @Override
    public void showBannerAd(Activity activity, String slotId, int containerWidth, int containerHeight,
                             ViewGroup cntView, String tag, String scene, AdEventListener listener) {
        // A null or empty tag becomes default, and tagKey is used only in log lines; for example,
        // tag null with scene home gives default-home.
        final String bannerTag = TextUtils.isEmpty(tag) ? "default" : tag;
        final String tagKey = bannerTag + "-" + scene;
        Log.d("STARRY-AD-GDT", "showBannerAd id: " + slotId + ", tag: " + bannerTag
                + ", rw: " + containerWidth + ", rh: " + containerHeight);
        // The requested ad size is half the container in each dimension, using integer division: a
        // 721x240 container asks for 360x120.
        NativeExpressAD expressAd = new NativeExpressAD(activity, new ADSize(containerWidth/2, containerHeight/2), appId, slotId,
                new NativeExpressAD.NativeExpressADListener() {

                    // Besides the listener's per-tag, per-scene answer, a null container also
                    // blocks showing, which keeps the addView below from running on null.
                    private boolean canShow() {
                        return listener != null && listener.canShow(bannerTag, scene)
                                && cntView != null;
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        Log.e("STARRY-AD-GDT", "showBannerAd onNoAD code: " + adError.getErrorCode()
                                + ", msg: " + adError.getErrorMsg() + ", tag: " + tagKey
                                + ", canShow:" + canShow());
                        if (canShow()) {
                            listener.onError(adError.getErrorCode(), adError.getErrorMsg(), AdPlatform.GDT);
                        }
                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        // A null list counts as zero ads, and only the first view is used when
                        // there are several.
                        int size = (list != null ? list.size() : 0);
                        Log.d("STARRY-AD-GDT", "showBannerAd onADLoaded tag: " + tagKey
                                + ", canShow:" + canShow() + ", adCount:" + size);
                        if (canShow() && size > 0) {
                            // The earlier banner is destroyed before the field is overwritten, so
                            // at most one banner stays alive across all tags and scenes.
                            closeBannerAd("");
                            bannerView = list.get(0);
                            // 2: video ad pattern
                            if (bannerView.getBoundData().getAdPatternType() == 2) {
                                // Video banners get a media listener whose callbacks only log.
                                bannerView.setMediaListener(new NativeExpressMediaListener() {
                                    @Override
                                    public void onVideoInit(NativeExpressADView ad) {
                                        Log.d("STARRY-AD-GDT", "showBannerAd onVideoInit canShow: "
                                                + canShow());
                                    }

                                    @Override
                                    public void onVideoLoading(NativeExpressADView ad) {
                                        Log.d("STARRY-AD-GDT", "showBannerAd onVideoLoading canShow: "
                                                + canShow());
                                    }

                                    @Override
                                    public void onVideoCached(NativeExpressADView ad) {
                                        Log.d("STARRY-AD-GDT", "showBannerAd onVideoCached canShow: "
                                                + canShow());
                                    }

                                    @Override
                                    public void onVideoReady(NativeExpressADView ad, long playDuration) {
                                        Log.d("STARRY-AD-GDT", "showBannerAd onVideoReady canShow: "
                                                + canShow());
                                    }

                                    @Override
                                    public void onVideoStart(NativeExpressADView ad) {
                                        Log.d("STARRY-AD-GDT", "showBannerAd onVideoStart canShow: "
                                                + canShow());
                                    }

                                    @Override
                                    public void onVideoPause(NativeExpressADView ad) {
                                        Log.d("STARRY-AD-GDT", "showBannerAd onVideoPause canShow: "
                                                + canShow());
                                    }

                                    @Override
                                    public void onVideoComplete(NativeExpressADView ad) {
                                        Log.d("STARRY-AD-GDT", "showBannerAd onVideoComplete canShow: "
                                                + canShow());
                                    }

                                    @Override
                                    public void onVideoError(NativeExpressADView ad, AdError error) {
                                        Log.d("STARRY-AD-GDT", "showBannerAd onVideoError canShow: "
                                                + canShow());
                                    }

                                    @Override
                                    public void onVideoPageOpen(NativeExpressADView ad) {
                                        Log.d("STARRY-AD-GDT", "showBannerAd onVideoPageOpen canShow: "
                                                + canShow());
                                    }

                                    @Override
                                    public void onVideoPageClose(NativeExpressADView ad) {
                                        Log.d("STARRY-AD-GDT", "showBannerAd onVideoPageClose canShow: "
                                                + canShow());
                                    }
                                });
                            }
                            // The container is emptied after render, so the banner ends up as its
                            // only child.
                            bannerView.render();
                            if (cntView.getChildCount() > 0) {
                                cntView.removeAllViews();
                            }
                            // Wrap-content, centred horizontally. When config.enabled is false the
                            // params are instead pinned to the full container size, for example
                            // 720x240 rather than the requested 360x120.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            if (!config.enabled) {
                                params.width = containerWidth;
                                params.height = containerHeight;
                            }
                            // Logged before addView, so these sizes are taken before the container
                            // lays the view out.
                            Log.d("STARRY-AD-GDT",
                                    "showBannerAd onADLoaded render view w:" + bannerView.getWidth()
                                            + ", h: " + bannerView.getHeight());
                            cntView.addView(bannerView, params);
                            // The size is known only once the container has laid the banner out.
                            final NativeExpressADView loaded = bannerView;
                            // The local copy keeps the callback tied to this view even if
                            // bannerView is replaced or nulled before the post runs, and canShow
                            // is checked again at that moment.
                            loaded.post(() -> {
                                if (canShow()) {
                                    listener.onAdLoaded(loaded.getWidth(), loaded.getHeight(), AdPlatform.GDT);
                                }
                            });
                            // Returning here skips the cleanup below, which applies only when
                            // nothing was shown.
                            return;
                        }
                        // If the listener refuses this tag and scene, the banner still held from
                        // an earlier load is destroyed. A canShow of false caused only by a null
                        // container does not reach this cleanup.
                        if (listener != null && !listener.canShow(bannerTag, scene)) {
                            closeBannerAd("");
                        }
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        Log.d("STARRY-AD-GDT", "showBannerAd onRenderFail");
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        Log.d("STARRY-AD-GDT", "showBannerAd onRenderSuccess");
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                        // The -1 fallbacks affect only the logged values.
                        int w = (nativeExpressADView != null ? nativeExpressADView.getWidth() : -1);
                        int h = (nativeExpressADView != null ? nativeExpressADView.getHeight() : -1);
                        float sx = (nativeExpressADView != null ? nativeExpressADView.getScaleX() : -1);
                        float sy = (nativeExpressADView != null ? nativeExpressADView.getScaleY() : -1);
                        // Layout params are reapplied at exposure with the same size rules used in
                        // onADLoaded.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        if (!config.enabled) {
                            params.width = containerWidth;
                            params.height = containerHeight;
                        }
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        nativeExpressADView.setLayoutParams(params);
                        Log.d("STARRY-AD-GDT", "showBannerAd onADExposure w:" + w + ", h:" + h
                                + ", scaleX: " + sx + ", scaleY：" + sy);
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        Log.d("STARRY-AD-GDT", "showBannerAd onADClicked");
                        // Clicks are forwarded to any non-null listener without the canShow gate.
                        if (listener != null) {
                            listener.onAdClicked(AdPlatform.GDT, slotId);
                        }
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        Log.d("STARRY-AD-GDT", "showBannerAd onADClosed");
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                        Log.d("STARRY-AD-GDT", "showBannerAd onADLeftApplication");
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                        Log.d("STARRY-AD-GDT", "showBannerAd onADOpenOverlay");
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                        Log.d("STARRY-AD-GDT", "showBannerAd onADCloseOverlay");
                    }
                });
        // Video banners start muted; these options must be set before loadAD starts the request.
        expressAd.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(0)
                .setAutoPlayMuted(true).build());
        expressAd.loadAD(1);
    }

    @Override
    public void closeBannerAd(String tag) {
        // The tag is ignored: any call destroys the one banner held. Because the field is nulled,
        // a second call does nothing.
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }

    @Override
    public void requestInteractionAd(Activity activity, String slotId, String tag, int iw, int ih, RelativeLayout cntView, VideoAdListener listener) {
        // Of the extra arguments, only cntView is used, and only to be emptied; tag, iw and ih are
        // passed along without effect.
        showInteractionAdInternal(activity, slotId, tag, iw, ih, cntView, listener);

    }

    public void showInteractionAdInternal(Activity activity, String slotId, String tag, int iw, int ih, RelativeLayout cntView, VideoAdListener listener) {
        // Closing first clears the field, so the conditional below always builds a new
        // UnifiedInterstitialAD bound to this slot and listener.
        closeInterstitialAd();
        Log.d("STARRY-AD-GDT", "showInteractionAd id: " + slotId);
        // Earlier content in the container is removed; a null container is skipped.
        if (cntView != null) {
            cntView.removeAllViews();
        }

        interstitialAd = interstitialAd != null ? interstitialAd : new UnifiedInterstitialAD(activity, appId, slotId,
                new UnifiedInterstitialADListener() {

            // Re-evaluated on every callback, so each event sees the listener's current answer.
            private boolean canShow() {
                return listener != null && listener.canShow();
            }

            @Override
            public void onADReceive() {
                Log.d("STARRY-AD-GDT", "showInteractionAd onADReceive canShow: " + canShow());
                // The ad is shown full screen as soon as it is received, and onShow is reported
                // right after the show call. If the listener declines, the received ad is never
                // shown. This reads the shared field, so it acts on whichever ad the field holds
                // when the callback runs.
                if (canShow()) {
                    // 2: video ad pattern
                    if (interstitialAd.getAdPatternType() == 2) {
                        // Video interstitials get a media listener whose callbacks are all empty.
                        interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                            @Override
                            public void onVideoInit() {

                            }

                            @Override
                            public void onVideoLoading() {

                            }

                            @Override
                            public void onVideoReady(long videoDuration) {

                            }

                            @Override
                            public void onVideoStart() {

                            }

                            @Override
                            public void onVideoPause() {

                            }

                            @Override
                            public void onVideoComplete() {

                            }

                            @Override
                            public void onVideoError(AdError adError) {

                            }

                            @Override
                            public void onVideoPageOpen() {

                            }

                            @Override
                            public void onVideoPageClose() {

                            }
                        });
                    }
                    interstitialAd.showFullScreenAD(activity);
                    listener.onShow(AdPlatform.GDT);
                }
            }

            @Override
            public void onVideoCached() {
                Log.d("STARRY-AD-GDT", "showInteractionAd onVideoCached: canShow: " + canShow());
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.e("STARRY-AD-GDT", "showInteractionAd onNoAD: " + canShow()
                        + ", code: " + adError.getErrorCode() + ", msg: " + adError.getErrorMsg());
                // Only errors are forwarded; exposure, click, open and close are just logged.
                if (canShow()) {
                    listener.onError(adError.getErrorCode(), adError.getErrorMsg(), AdPlatform.GDT);
                }
            }

            @Override
            public void onADOpened() {
                Log.d("STARRY-AD-GDT", "showInteractionAd onADOpened: canShow: " + canShow());
            }

            @Override
            public void onADExposure() {
                Log.d("STARRY-AD-GDT", "showInteractionAd onADExposure: " + " canShow: " + canShow());
            }

            @Override
            public void onADClicked() {
                Log.d("STARRY-AD-GDT", "showInteractionAd onADClicked: " + " canShow: " + canShow());
            }

            @Override
            public void onADLeftApplication() {
                Log.d("STARRY-AD-GDT", "showInteractionAd onADLeftApplication: " + " canShow: " + canShow());
            }

            // Close is only logged. The listener is not told, and the ad stays in the field until
            // the next request or closeInterstitialAd.
            @Override
            public void onADClosed() {
                Log.d("STARRY-AD-GDT", "showInteractionAd onADClosed: " + " canShow: " + canShow());
            }
        });

        // Default video options and the play policy are set before loadFullScreenAD starts the
        // request, whose result arrives in onADReceive or onNoAD.
        VideoOption videoOption = new VideoOption.Builder()
                .build();
        interstitialAd.setVideoOption(videoOption);
        interstitialAd.setVideoPlayPolicy(1);
        interstitialAd.loadFullScreenAD();
    }

    /**
     * After the field is nulled, a second call does nothing.
     */
    public void closeInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.close();
            interstitialAd = null;
        }
    }

    /**
     * Held in a field because onADLoad calls showAD on it from inside the listener; each
     * showVideoAd call overwrites it.
     */
    private RewardVideoAD rewardVideoAd;

    @Override
    public void showVideoAd(Activity activity, String slotId, String tag, InteractionAdListener listener) {
        int targetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
        Log.d("STARRY-AD-GDT", "video showVideoAd id:" + slotId
                + ", targetSDK: " + targetSdkVersion
                + ", androidVersion: " + Build.VERSION.SDK_INT);
        // Only the combination is refused. Target 29 on an API 29 device stops here, while target
        // 28 on API 30 or target 30 on API 28 goes on to load.
        if (targetSdkVersion >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Log.e("STARRY-AD-GDT", "广点通激励视频不兼容Android10且targetSdkVersion>=29");

            // The LOAD_FAIL event goes to any non-null listener, but onError only when it also
            // accepts; both use code -1001.
            if (listener != null) {
                listener.onAdEvent(AdEventType.LOAD_FAIL, AdPlatform.GDT, slotId, -1001, "广点通激励视频不兼容Android10且targetSdkVersion>=29");
            }

            if (listener != null && listener.canShow()) {
                listener.onError(-1001, "广点通激励视频不兼容Android10且targetSdkVersion>=29");
            }

            return;
        }
        rewardVideoAd = new RewardVideoAD(activity, appId, slotId, new RewardVideoADListener() {

            private boolean canShow() {
                return listener != null && listener.canShow();
            }

            @Override
            public void onADLoad() {
                Log.d("STARRY-AD-GDT", "video onADLoad canShow:" + canShow());
                // The video is shown as soon as it loads, and only if the listener still accepts;
                // otherwise the loaded ad is left unused.
                if (canShow()) {
                    rewardVideoAd.showAD();
                }
            }

            @Override
            public void onVideoCached() {
                Log.d("STARRY-AD-GDT", "video onVideoCached canShow:" + canShow());
            }

            @Override
            public void onADShow() {
                Log.d("STARRY-AD-GDT", "video onADShow canShow:" + canShow());

                // Success is reported at show time rather than at load, with code 0 and an empty
                // message.
                if (listener != null) {
                    listener.onAdEvent(AdEventType.LOAD_SUCCESS, AdPlatform.GDT, slotId, 0, "");
                }
            }

            @Override
            public void onADExpose() {
                Log.d("STARRY-AD-GDT", "video onADExpose canShow:" + canShow());
            }

            @Override
            public void onReward() {
                Log.d("STARRY-AD-GDT", "video onReward canShow:" + canShow());
                // onReward(true) is the only reward signal; completion and close are just logged.
                if (canShow()) {
                    listener.onReward(true);
                }
            }

            @Override
            public void onADClick() {
                Log.d("STARRY-AD-GDT", "video onADClick canShow:" + canShow());
                // Clicks need only a non-null listener, not canShow.
                if (listener != null) {
                    listener.onAdClicked(AdPlatform.GDT, slotId);
                }
            }

            @Override
            public void onVideoComplete() {
                Log.d("STARRY-AD-GDT", "video onVideoComplete canShow:" + canShow());
            }

            @Override
            public void onADClose() {
                Log.d("STARRY-AD-GDT", "video onADClose canShow:" + canShow());
            }

            @Override
            public void onError(AdError adError) {
                Log.e("STARRY-AD-GDT", "video onError canShow:" + canShow()
                        + ", code: " + adError.getErrorCode() + ", msg: " + adError.getErrorMsg());

                // Same pattern as the early refusal: LOAD_FAIL for any listener, onError only when
                // canShow holds.
                if (listener != null) {
                    listener.onAdEvent(AdEventType.LOAD_FAIL, AdPlatform.GDT, slotId, adError.getErrorCode(), adError.getErrorMsg());
                }

                if (canShow()) {
                    listener.onError(adError.getErrorCode(), adError.getErrorMsg());
                }
            }
        });
        // Loading is asynchronous; the result arrives in onADLoad or onError.
        rewardVideoAd.loadAD();
    }

    @Override
    public boolean showAd(Activity activity, AdShowListener listener) {
        return false;
    }

}
