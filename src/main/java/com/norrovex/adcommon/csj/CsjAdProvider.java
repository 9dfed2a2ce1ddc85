/*
 * Adapts the TTAdSdk ad library to the mediation AdProvider interface. init starts the SDK from
 * the mediation config. The show methods build an AdSlot, load through one lazily created
 * TTAdNative and forward SDK callbacks to the caller's listener, most of them only while that
 * listener's canShow allows. Splash ads are drawn into the given container, or handed to a
 * separate splash activity when config.enabled is false. Banners are kept per tag in a map so that
 * a new request or closeBannerAd destroys the old one, and one loaded full-screen video is held
 * until shown; init must run first because showSplash, showVideoAd and showInteractionAd read
 * config.
 */
package com.norrovex.adcommon.csj;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adsdk.mediation.AdConfigBuilder.Config;
import com.adsdk.mediation.AdEventType;
import com.adsdk.mediation.AdEventListener;
import com.adsdk.mediation.AdPlatform;
import com.adsdk.mediation.AdProvider;
import com.adsdk.mediation.AdShowListener;
import com.adsdk.mediation.InteractionAdListener;
import com.adsdk.mediation.SplashAdListener;
import com.adsdk.mediation.VideoAdListener;
import com.adsdk.mediation.util.AppPrefs;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: CSJ广告Provider
 */
public class CsjAdProvider implements AdProvider {
    /**
     * Set by init; its enabled flag picks the splash path and the video orientation.
     */
    private Config config;
    /**
     * Created on first use by getAdNative and reused for every later load.
     */
    private TTAdNative adNative;
    /**
     * Live banners keyed by normalized tag ("default" for null or empty), at most one per tag
     * because showBannerAd closes the old entry before storing a new one.
     */
    private Map<String, BannerAdHolder> bannerAds = new HashMap<>();
    /**
     * A full-screen video that has loaded but not yet started; set in onFullScreenVideoAdLoad and
     * cleared in onAdShow.
     */
    private TTFullScreenVideoAd fullScreenAd;

    @Override
    public void init(Context context, Config config) {
        this.config = config;
        // Debug mode follows config.allowFallback, and multi-process support is on only when
        // config.appId is empty; any exception from building or init is swallowed, so the version
        // log below still runs.
        try {
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(config.adInfos.get(AdPlatform.CSJ).adUnitId)
                    .useTextureView(false)
                    .appName(AppPrefs.getAppName(context))
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .allowShowPageWhenScreenLock(true)
                    .debug(config.allowFallback)
                    .directDownloadNetworkType(4, 3)
                    .supportMultiProcess(TextUtils.isEmpty(config.appId))
                    .build());
        } catch (Exception e) {
        }
        Log.d("STARRY-AD-CSJ", "initOnApplication: CSJ_VERSION: " + TTAdSdk.getAdManager().getSDKVersion());
    }

    public TTAdNative getAdNative(Activity activity) {
        // The loader is bound to the first activity passed in; later calls return that same
        // instance whatever activity they pass.
        return adNative != null ? adNative : (adNative = TTAdSdk.getAdManager().createAdNative(activity));
    }

    @Override
    public void showSplash(Activity activity, String id, ViewGroup container, SplashAdListener listener) {
        // With config.enabled the ad goes into the caller's container; otherwise a splash activity
        // is started with isVertical false, and the container and listener given here get no
        // callbacks.
        if (config.enabled) {
            showSplashAd(activity, id, container, listener);
        } else {
            BaseSplashActivity.startSplashActivity(activity, id, false);
        }
    }

    /**
     * Same flow as the splash activity's loader, but it uses the shared loader and reports clicks
     * as onAdClicked instead of closing.
     */
    private void showSplashAd(final Activity activity, final String id, final ViewGroup container, final SplashAdListener listener) {
        Log.d("STARRY-AD-CSJ", "showSplashAd id:" + id);

        DisplayMetrics displayMetrics = AppPrefs.getDisplayMetrics(activity);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(displayMetrics.widthPixels, displayMetrics.heightPixels)
                .build();
        // Made visible before loading so the ad view can be attached straight into a shown
        // container.
        container.setVisibility(View.VISIBLE);
        getAdNative(activity).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @SuppressWarnings("ConstantConditions")
            private boolean canShow() {
                // Evaluated on every callback, so the caller can stop events after any earlier
                // one; a null listener blocks forwarding.
                return listener != null && listener.canShow();
            }

            @Override
            public void onError(int code, String message) {
                Log.d("STARRY-AD-CSJ", "showSplashAd onError: code=" + code + ", msg=" + message + ", canShow=" + canShow());
                if (canShow()) {
                    listener.onError(code, message);
                }
            }

            @Override
            public void onTimeout() {
                Log.d("STARRY-AD-CSJ", "showSplashAd onTimeout canShow=" + canShow());
                if (canShow()) {
                    // Timeouts reach the caller as an error with the fixed code 99902.
                    listener.onError(99902, "onTimeout call");
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("STARRY-AD-CSJ", "showSplashAd onSplashAdLoad canShow=" + canShow() + ", hasAd=" + (ad != null));
                // A load callback without an ad becomes error -1, so the caller still gets a final
                // event.
                if (ad == null) {
                    if (canShow()) {
                        listener.onError(-1, "onSplashAdLoad no ad");
                    }
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();

                //把SplashView 添加到ViewGroup中
                container.setVisibility(View.VISIBLE);
                // Removes earlier children so the splash view is the only one in the container.
                container.removeAllViews();
                container.addView(view);

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("STARRY-AD-CSJ", "showSplashAd onSplashAdLoad onAdClicked canShow=" + canShow());
                        if (canShow()) {
                            listener.onAdClicked(AdPlatform.CSJ, id);
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // Display is only logged; the listener gets no callback for it.
                        Log.d("STARRY-AD-CSJ", "showSplashAd onSplashAdLoad onAdShow canShow=" + canShow());
                    }

                    // Skipping and the countdown ending both report onAdClose.
                    @Override
                    public void onAdSkip() {
                        Log.d("STARRY-AD-CSJ", "showSplashAd onSplashAdLoad onAdSkip canShow=" + canShow());
                        if (canShow()) {
                            listener.onAdClose();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("STARRY-AD-CSJ", "showSplashAd onSplashAdLoad onAdTimeOver canShow=" + canShow());
                        if (canShow()) {
                            listener.onAdClose();
                        }
                    }
                });
            }
        });
    }

    /**
     * The express size is half the requested size using integer division, e.g. width 721 and
     * height 200 give 360 x 100, and only one ad is requested.
     */
    @Override
    public void showBannerAd(Activity activity, String id, int width, int height, ViewGroup viewGroup, String tag, String pageId, AdEventListener listener) {
        // 使用banner模板
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width / 2, height / 2)
                .setImageAcceptedSize(640, 320)
                .build();
        // Null or empty tags share the "default" key, the same rule closeBannerAd applies, so both
        // methods address one map entry.
        tag = TextUtils.isEmpty(tag) ? "default" : tag;
        final String finalTag = tag;
        // The log label joins tag and pageId, e.g. tag "home" and page "p1" give "home-p1".
        final String logTag = tag + "-" + pageId;
        Log.d("STARRY-AD-CSJ", "showBannerAd id: " + id + ", tag: " + finalTag);
        // Destroys any banner already held for this tag before the new load starts.
        closeBannerAd(finalTag);
        getAdNative(activity).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @SuppressWarnings("ConstantConditions")
            private boolean canShow() {
                // Forwarding needs a listener that accepts this tag and page and a non-null
                // container.
                return listener != null && listener.canShow(finalTag, pageId) && viewGroup != null;
            }

            @Override
            public void onError(int code, String message) {
                Log.e("STARRY-AD-CSJ", "showBannerAd onError code: " + code + ", msg: " + message + ", tag: " + logTag + ", canShow:" + canShow());
                if (canShow()) {
                    listener.onError(code, message, AdPlatform.CSJ);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                int count = ads != null ? ads.size() : 0;
                Log.d("STARRY-AD-CSJ", "showBannerAd onNativeExpressAdLoad tag: " + logTag + ", canShow:" + canShow() + ", adCount:" + count);
                // Closed again here because another request for the same tag may have stored a
                // banner while this one was loading.
                closeBannerAd(finalTag);
                // Only the first ad in the list is used; a null or empty list stores nothing and
                // reports nothing.
                if (canShow() && count > 0) {
                    TTNativeExpressAd ad = ads.get(0);
                    // Stored before rendering, so closeBannerAd can destroy it even if rendering
                    // never finishes.
                    bannerAds.put(finalTag, new BannerAdHolder(ad, viewGroup));
                    ad.setSlideIntervalTime(30 * 1000);
                    //设置广告互动监听回调
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            Log.d("STARRY-AD-CSJ", "showBannerAd onNativeExpressAdLoad 广告被点击: " + type + ", tag:" + logTag);
                            if (listener != null) {
                                // Clicks go to any non-null listener, without the canShow check.
                                listener.onAdClicked(AdPlatform.CSJ, id);
                            }
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            Log.d("STARRY-AD-CSJ", "showBannerAd onNativeExpressAdLoad 广告展示: " + type + ", tag:" + logTag);
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            Log.e("STARRY-AD-CSJ", "showBannerAd onNativeExpressAdLoad 广告渲染失败: " + code + ", msg: " + msg + ", tag:" + logTag
                                    + ", canShow: " + canShow());
                            // A render failure is passed on as an error with the SDK's own code
                            // and message.
                            if (canShow()) {
                                listener.onError(code, msg, AdPlatform.CSJ);
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float w, float h) {
                            Log.d("STARRY-AD-CSJ", "showBannerAd onNativeExpressAdLoad 广告渲染成功: canShow: " + canShow() + ", tag:" + logTag
                                    + " viewGroup?" + (viewGroup != null) + ", width: " + w + ", height: " + h);
                            // If the caller no longer accepts the banner when rendering ends, it
                            // is destroyed and its map entry removed instead of being shown.
                            if (!canShow()) {
                                closeBannerAd(finalTag);
                                return;
                            }
                            if (viewGroup != null) {
                                viewGroup.removeAllViews();
                                if (viewGroup instanceof RelativeLayout) {
                                    // In a RelativeLayout the banner keeps its rendered size and
                                    // is centred horizontally; other containers get default layout
                                    // params.
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                    viewGroup.addView(view, params);
                                } else {
                                    viewGroup.addView(view);
                                }
                            }
                            // The rendered size is truncated to int, e.g. 359.7 x 99.4 is reported
                            // as 359 x 99.
                            listener.onAdLoaded((int) w, (int) h, AdPlatform.CSJ);
                        }
                    });
                    //设置广告dislike回调
                    ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onSelected(int position, String value) {
                            // Choosing a dislike reason only empties the container; the ad stays
                            // in bannerAds until closeBannerAd destroys it.
                            if (viewGroup != null) {
                                viewGroup.removeAllViews();
                            }
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onRefuse() {
                        }
                    });
                    //设置广告下载监听回调
                    if (ad.getInteractionType() == 4) {
                        ad.setDownloadListener(new TTAppDownloadListener() {
                            @Override
                            public void onIdle() {
                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {
                            }
                        });
                    }
                    //调用render开始进行广告渲染
                    ad.render();
                }
            }
        });
    }

    @Override
    public void closeBannerAd(String tag) {
        // Same null-or-empty to "default" mapping as showBannerAd, so callers may pass null.
        tag = TextUtils.isEmpty(tag) ? "default" : tag;
        Log.d("STARRY-AD-CSJ", "showBannerAd closeBannerAd tag:" + tag + ", recycle?" + (bannerAds != null && bannerAds.get(tag) != null));
        if (bannerAds == null) {
            return;
        }
        BannerAdHolder holder = bannerAds.get(tag);
        // Release does nothing for a null holder, so closing an unknown tag only logs.
        releaseBannerAd(holder);
        if (holder != null) {
            bannerAds.remove(tag);
        }
    }

    private void releaseBannerAd(BannerAdHolder holder) {
        // Destroys the ad, empties its container, then nulls both fields so releasing the same
        // holder again does nothing more.
        if (holder != null && holder.ad != null) {
            holder.ad.destroy();
            holder.ad = null;
        }
        if (holder != null && holder.container != null) {
            holder.container.removeAllViews();
            holder.container = null;
        }
    }

    @Override
    public void showVideoAd(Activity activity, String id, String uid, InteractionAdListener listener) {
        Log.d("STARRY-AD-CSJ", "showVideoAd CSJ id: " + id);
        // Requests two ads with reward amount 3, an empty reward name and media extra, and the
        // given user id; orientation is 2 when config.enabled is false and 1 otherwise.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setImageAcceptedSize(1, 1)
                .setUserID(uid)//用户id
                .setRewardName("") //奖励名称
                .setRewardAmount(3)  //奖励数量
                .setOrientation(!config.enabled ? 2 : 1)
                .setMediaExtra("") //附加参数
                .build();

        getAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @SuppressWarnings("ConstantConditions")
            private boolean canShow() {
                return listener != null && listener.canShow();
            }

            @Override
            public void onError(int code, String message) {
                Log.d("STARRY-AD-CSJ", "showVideoAd CSJ onError: " + code + ", msg: " + message + ", canShow:" + canShow());
                // LOAD_FAIL goes to any non-null listener even when canShow is false; onError is
                // sent only when canShow allows.
                if (listener != null) {
                    listener.onAdEvent(AdEventType.LOAD_FAIL, AdPlatform.CSJ, id, code, message);
                }
                if (canShow()) {
                    listener.onError(code, message);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.d("STARRY-AD-CSJ", "showVideoAd CSJ onRewardVideoAdLoad ready canShow: " + canShow());

                // Attached before showRewardVideoAd is called below, so it is in place from the
                // start of playback.
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d("STARRY-AD-CSJ", "showVideoAd CSJ onRewardVideoAdLoad ready canShow: " + canShow());
                        if (listener != null) {
                            // LOAD_SUCCESS is sent when the ad is displayed, not when it loads,
                            // with code 0 and an empty message.
                            listener.onAdEvent(AdEventType.LOAD_SUCCESS, AdPlatform.CSJ, id, 0, "");
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("STARRY-AD-CSJ", "onAdVideoBarClick CSJ onVideoError: canShow: " + canShow());
                        if (listener != null) {
                            listener.onAdClicked(AdPlatform.CSJ, id);
                        }
                    }

                    // Closing the video sends nothing to the listener.
                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                        Log.d("STARRY-AD-CSJ", "showVideoAd CSJ onVideoError: canShow: " + canShow());
                        if (listener != null) {
                            // A playback error is reported twice: as a LOAD_FAIL event with code
                            // -1, and as onError(-1, "") if canShow allows.
                            listener.onAdEvent(AdEventType.LOAD_FAIL, AdPlatform.CSJ, id, -1, "unknow");
                        }
                        if (canShow()) {
                            listener.onError(-1, "");
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Log.d("STARRY-AD-CSJ", "showVideoAd CSJ onRewardVerify: " + rewardVerify + ", msg: " + rewardName + ", canShow:" + canShow());
                        // The caller gets the rewardVerify flag: false when the network did not
                        // verify the reward.
                        if (canShow()) {
                            listener.onReward(rewardVerify);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d("STARRY-AD-CSJ", "showVideoAd CSJ onSkippedVideo: canShow: " + canShow());
                        // Skipping counts as no reward, so the caller gets onReward(false).
                        if (canShow()) {
                            listener.onReward(false);
                        }
                    }
                });
                // When canShow is false at load time the ad is never shown and no reference to it
                // is kept.
                if (canShow()) {
                    ad.showRewardVideoAd(activity);
                }
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    @Override
    public void requestInteractionAd(Activity activity, String id, String tag, int width, int height, RelativeLayout container, VideoAdListener listener) {
        // Delegates straight to showInteractionAd, so requesting an interaction ad also plays it.
        showInteractionAd(activity, id, tag, width, height, container, listener);
    }

    public void showInteractionAd(Activity activity, String id, String tag, int width, int height, RelativeLayout container, VideoAdListener listener) {
        Log.d("STARRY-AD-CSJ", "showInteractionAd CSJ id: " + id + ", width:" + width + ", height: " + height);
        // A held ad is played at once and the method returns without loading; its callbacks still
        // go to the listener from the call that loaded it, not the one passed now.
        if (fullScreenAd != null) {
            fullScreenAd.showFullScreenVideoAd(activity);
            Log.d("STARRY-AD-CSJ", "showInteractionAd CSJ 播放缓存全屏视频广告");
            return;
        }
        // Image size is fixed at 1080 x 1920, and orientation follows the same config.enabled rule
        // as showVideoAd.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(!config.enabled ? 2 : 1)
                .build();

        getAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @SuppressWarnings("ConstantConditions")
            private boolean canShow() {
                return listener != null && listener.canShow();
            }

            //视频广告加载失败回调
            @Override
            public void onError(int code, String message) {
                Log.d("STARRY-AD-CSJ", "showInteractionAd CSJ onError: " + code + ", msg: " + message + ", canShow:" + canShow());
                if (canShow()) {
                    listener.onError(code, message, AdPlatform.CSJ);
                }
            }

            //视频广告视频加载到本地的回调
            @Override
            public void onFullScreenVideoCached() {
                Log.d("STARRY-AD-CSJ", "showInteractionAd CSJ onFullScreenVideoCached");
            }

            //视频广告素材加载完成的回调
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d("STARRY-AD-CSJ", "showInteractionAd CSJ onFullScreenVideoAdLoad");
                // Held before showing so that, if canShow is false now, the next showInteractionAd
                // call plays this ad instead of loading a new one.
                fullScreenAd = ad;
                fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d("STARRY-AD-CSJ", "showInteractionAd CSJ onAdShow");
                        // Cleared on display so an ad that has been shown is not replayed.
                        fullScreenAd = null;
                        if (listener != null) {
                            listener.onShow(AdPlatform.CSJ); //广告展示回调
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("STARRY-AD-CSJ", "showInteractionAd CSJ onAdVideoBarClick");
                        if (listener != null) {
                            listener.onAdClicked(AdPlatform.CSJ, id);
                        }
                    }

                    @Override
                    public void onAdClose() {
                        Log.d("STARRY-AD-CSJ", "showInteractionAd CSJ onAdClose");
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Log.d("STARRY-AD-CSJ", "showInteractionAd CSJ onVideoComplete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d("STARRY-AD-CSJ", "showInteractionAd CSJ onSkippedVideo");
                    }
                });
                // Shown only if the listener still allows it; otherwise it stays in fullScreenAd
                // for the next call.
                if (canShow()) {
                    ad.showFullScreenVideoAd(activity);
                }
            }
        });
    }

    @Override
    public boolean hasSplashPermission(Activity activity) {
        // Returns true without checking anything.
        return true;
    }

    @Override
    public boolean showAd(Activity activity, AdShowListener listener) {
        // Returns false without showing anything.
        return false;
    }

    /**
     * Pairs a banner with the container it was placed in, so closing can destroy the one and clear
     * the other; the fields are mutable so release can null them.
     */
    private static class BannerAdHolder {
        TTNativeExpressAd ad;
        ViewGroup container;

        public BannerAdHolder(TTNativeExpressAd ad, ViewGroup container) {
            this.ad = ad;
            this.container = container;
        }
    }
}
