/*
 * Picks an ad unit for splash, rewarded video, banner and interaction ads and shows it through the
 * provider registered for its platform, using one lazily created shared instance. The four show
 * paths follow one pattern. An attempt at index 0 asks AdSuperInfoManager's info for a model and
 * falls back to the builder's configured sources when none is given. It then stores the chosen
 * platform label in AppPrefs and passes the provider a wrapping listener, which forwards events to
 * the caller and, on failure, starts the next index until the per-type count is used up.
 */
package com.norrovex.starryadbase;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adsdk.mediation.AdConfigBuilder;
import com.adsdk.mediation.AdEventListener;
import com.adsdk.mediation.AdPlatform;
import com.adsdk.mediation.AdProvider;
import com.adsdk.mediation.AdShowListener;
import com.adsdk.mediation.AdType;
import com.adsdk.mediation.InteractionAdListener;
import com.adsdk.mediation.SplashAdListener;
import com.adsdk.mediation.VideoAdListener;
import com.adsdk.mediation.AdEventType;
import com.adsdk.mediation.util.AppPrefs;
import com.norrovex.starryadbase.superModel.AdModel;
import com.norrovex.starryadbase.superModel.AdSuperInfo;

public class AdManager {

    /**
     * 请求广告时的标签 - 用于判断回调是否需要执行
     */
    private String requestTag = "";
    /**
     * Set only by init, and left unassigned if the builder throws; attempts read its fallback
     * source lists and pass it to AdSuperInfoManager to get the per-type attempt counts.
     */
    private AdConfigBuilder.Config config;

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile AdManager instance = null;
    /**
     * Built by init only in the process that passes the appId check; in any other process it stays
     * null, which dispatchEvent and showAnyAd test before use.
     */
    private AdProviderHolder providerManager;
    /**
     * Held in a field rather than captured, so the video wrapper's callbacks use whatever listener
     * the latest showVideoWithScene call stored, even for a chain started earlier.
     */
    private InteractionAdListener videoListener;

    private AdManager() {
    }

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context, AdConfigBuilder adBuilder) {
        try {
            // If build throws, init returns with config and providers untouched.
            config = adBuilder.build();
        } catch (Exception e){
            e.printStackTrace();
            return;
        }

        Log.d("STARRY-AD-MANAGER", "initOnApplication pn: " + config.appId + ", cpn: " + AppPrefs.getProcessName(context));
        // When appId is set and differs from the current process name, as in a secondary process
        // of the app, init stops here after config is already assigned, so that process has a
        // config but no providers.
        if (!TextUtils.isEmpty(config.appId)
                && !config.appId.equals(AppPrefs.getProcessName(context))) {
            Log.d("STARRY-AD-MANAGER", "initOnApplication 多进程不重复初始化");
            return;
        }

        Log.d("STARRY-AD-MANAGER", "initOnApplication 初始化");
        // Local super-info config is loaded before the providers are created.
        AdSuperInfoManager.getInstance().loadLocalConfig();
        providerManager = new AdProviderHolder();
        // 初始化 provider（只负责 new + init）
        providerManager.initProviders(context, AdConfigBuilder.Config.supportedAdTypes, config);
    }

    public AdConfigBuilder.Config getConfig() {
        return config;
    }

    public void showSplash(Activity activity, ViewGroup container, final SplashAdListener listener) {
        showSplashAttempt(activity, container, listener, 0);
    }

    /**
     * Reads the label that the most recent attempt of this ad type stored under the same key
     * prefix; before any such attempt, fromLabel receives the empty default.
     */
    public AdPlatform getAdType(Context activity, AdType adType) {
        return AdPlatform.fromLabel(AppPrefs.getString(activity, "KEY_LSAT_DA_TYPE_" + adType.getLabel(), ""));
    }

    private void showSplashAttempt(final Activity activity,
                                   final ViewGroup container,
                                   final SplashAdListener listener,
                                   final int index) {
        AdSuperInfo adSuperInfo = AdSuperInfoManager.getInstance().getAdInfo();
        AdModel adModel = null;
        if(adSuperInfo != null) {
            // The flag is true only on the first attempt of a chain and false on every retry.
            adModel = adSuperInfo.getSplashModel(index == 0);
        }
        // Attempts use indices 0 to maxCount - 1. With maxCount 3, indices 0, 1 and 2 are tried,
        // and the failure after index 2 goes to listener.onError.
        final int maxCount = AdSuperInfoManager.getInstance().getSplashCount(config);
        // Remote info gave no model, so the next slot id comes from the configured splash sources.
        // With no matching AdInfo the model gets a null platform and a null id, and the check
        // below sends the caller onError(-1000).
        if (adModel == null) {
            String slotId = null;
            AdConfigBuilder.AdInfo adInfo = config.getAdInfo(config.splashSources);
            if (adInfo != null) {
                slotId = adInfo.nextSlotId();
            }
            adModel = new AdModel();
            adModel.finalAdType = adInfo != null ? adInfo.platform : null;
            adModel.adId = slotId;
        }

        // A null or empty id skips the provider and ends in the -1000 error at the end of this
        // method.
        if (adModel != null && !TextUtils.isEmpty(adModel.adId)) {
            final AdProvider provider = providerManager.getProvider(adModel.finalAdType);
            // The label is stored before the permission check, so getAdType reports this platform
            // even when the attempt stops for lack of permission.
            AppPrefs.putString(activity, "KEY_LSAT_DA_TYPE_" + AdType.SPLASH.getLabel(), adModel.finalAdType.getLabel());
            boolean showSplash = provider.hasSplashPermission(activity);
            Log.d("STARRY-AD-MANAGER", "检查 " + adModel.finalAdType.getLabel() + " 的闪屏权限：" + showSplash);
            if (!showSplash) {
                // Without permission, the chain moves on only from index 0 and only when maxCount
                // > 1. In every other case the listener gets onError.
                if (index < 1 && maxCount > 1) {
                    // 没有权限也需要抛失败事件
                    Log.d("STARRY-AD-MANAGER", adModel.finalAdType.getLabel() + " 闪屏页权限不足, 切换另一种");
                    if (listener != null) {
                        // Each skipped platform is reported as EVENT_FAIL with code 9999 before
                        // the next index is tried.
                        listener.onAdEvent(AdEventType.EVENT_FAIL, adModel.finalAdType, adModel.adId, 9999, "闪屏权限不足");
                    }
                    showSplashAttempt(activity, container, listener, index + 1);
                } else if (listener != null) {
                    listener.onError(9999, "闪屏权限不足");
                }
                return;
            }

            if (listener != null) {
                // The caller hears of each try, with its index, before the provider starts,
                // including tries that later fail.
                listener.onAdShow(adModel.finalAdType, adModel.adId, index);
            }

            final AdModel capturedModel = adModel; // 本次 attempt 的模型

            provider.showSplash(activity, adModel.adId, container, new SplashAdListener() {
                @Override
                public boolean canShow() {
                    // With a null caller listener, the provider is told it may not show.
                    return listener != null && listener.canShow();
                }

                // The final success or failure is delivered on the UI thread. Nothing is posted
                // when activity or listener is null.
                private void postToUi(final Runnable task) {
                    if (activity != null && listener != null) {
                        activity.runOnUiThread(task);
                    }
                }

                @Override
                public void onError(final int code, final String message) {
                    if (listener != null) {
                        // 原始失败事件
                        listener.onAdEvent(AdEventType.EVENT_FAIL,
                                capturedModel.finalAdType,
                                capturedModel.adId,
                                code,
                                message);
                    }
                    // Example with maxCount 2: a failure at index 0 starts index 1, and a failure
                    // at index 1 reaches the final onError.
                    if (index < maxCount - 1) {
                        Log.e("STARRY-AD-MANAGER", "闪屏页显示失败 切换成另一种广告 加载第几次: " + index + ", 可选广告类型总数： " + maxCount);

                        // The next attempt starts from the provider's failure callback rather than
                        // from a loop, so each retry begins only after the previous one has
                        // reported its failure.
                        showSplashAttempt(activity, container, listener, index + 1);
                        return;
                    }
                    // 已全部尝试 → 向业务层报告失败
                    postToUi(new Runnable() {
                        @Override
                        public void run() {
                            // listener is non-null here because postToUi posts only when it is.
                            listener.onError(code, message);
                        }
                    });
                }

                @Override
                public void onAdClose() {
                    // Closing the splash counts as success: EVENT_SUCCESS goes out on the
                    // provider's callback thread, then onAdClose is posted to the UI thread.
                    Log.d("STARRY-AD-MANAGER", "Splash Success");
                    if (listener != null) {
                        listener.onAdEvent(AdEventType.EVENT_SUCCESS,
                                capturedModel.finalAdType,
                                capturedModel.adId,
                                0,
                                null );
                    }
                    postToUi(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAdClose();
                        }
                    });
                }

                @Override
                public void onAdClicked(AdPlatform platform, String adId) {
                    Log.d("STARRY-AD-MANAGER", "Splash onClickAD");
                    if (listener != null) {
                        listener.onAdClicked(platform, adId);
                    }
                }

                @Override
                public void onAdShow(AdPlatform platform, String adId, int index) {
                    // The provider's own onAdShow is only logged, because the caller already got
                    // onAdShow before the request.
                    Log.d("STARRY-AD-MANAGER", "Splash onClickShow");
                }

                @Override
                public void onAdEvent(AdEventType eventType, AdPlatform platform, String adId, int code, String message) {
                    // Events pass only while the listener accepts them. LOAD_FAIL is dropped
                    // because failures already reach the listener as EVENT_FAIL from onError.
                    if(!canShow()) {
                        return;
                    }
                    if(eventType.equals(AdEventType.LOAD_FAIL)) {
                        return;
                    }
                    listener.onAdEvent(eventType, platform, adId, code, message);
                }
            });

            return;
        }

        Log.d("STARRY-AD-MANAGER", "无闪屏配置或闪屏id为空");
        if (listener != null) {
            // Unlike the video and banner paths, a missing splash id sends only onError, with no
            // EVENT_FAIL event.
            listener.onError(-1000, "无广告ID");
        }
    }

    public void showVideo(Activity activity, final InteractionAdListener listener) {
       // An empty scene is passed on to the provider.
       this.showVideoWithScene(activity, "", listener);
    }

    public void showVideoWithScene(Activity activity, final String scene, final InteractionAdListener listener) {
        // A null listener is stored as well and then nothing is attempted, so the callbacks of a
        // previous video chain find no listener.
        videoListener = listener;
        if (videoListener != null) {
            showVideoAttempt(0, scene, activity);
        }
    }


    private void showVideoAttempt(final int index, final String scene, final Activity activity) {
        AdSuperInfo adSuperInfo = AdSuperInfoManager.getInstance().getAdInfo();
        AdModel adModel = null;
        if(adSuperInfo != null) {
            adModel = adSuperInfo.getVideoModel(index == 0);
        }
        final int maxCount = AdSuperInfoManager.getInstance().getVideoCount(config);
        if (adModel == null) {
            String appKey = null;
            AdConfigBuilder.AdInfo adInfo = config.getAdInfo(config.videoSources);
            if (adInfo != null) {
                // The video fallback takes an app key from the configured video sources, where
                // splash takes a slot id. With no AdInfo, platform and id stay null and the
                // attempt ends in the error branch below.
                appKey = adInfo.nextAppKey();
            }
            adModel = new AdModel();
            adModel.finalAdType = adInfo != null ? adInfo.platform : null;
            adModel.adId = appKey;

        }
        if (adModel != null && !TextUtils.isEmpty(adModel.adId)) {
            // Video attempts have no permission check like splash; they go straight to onAdShow
            // and the provider.
            AppPrefs.putString(activity, "KEY_LSAT_DA_TYPE_" + AdType.VIDEO.getLabel(), adModel.finalAdType.getLabel());
            if (videoListener != null) {
                videoListener.onAdShow(adModel.finalAdType, adModel.adId, index);
            }

            final AdModel capturedModel = adModel; // 本次 attempt 的模型
            AdProvider adProvider = providerManager.getProvider(adModel.finalAdType);

            adProvider.showVideoAd(activity, adModel.adId, scene, new InteractionAdListener() {
                @Override
                public boolean canShow() {
                    // Reads the field at call time, so a later showVideoWithScene call changes
                    // what this test sees.
                    return videoListener != null && videoListener.canShow();
                }

                @Override
                public void onReward(boolean isVideoEnd) {
                    Log.d("STARRY-AD-MANAGER", "显示视频广告成功: isVideoEnd? " + isVideoEnd + ", canShowVideo? " + canShow());
                    // The reward is dropped when the current listener no longer accepts it.
                    if (canShow()) {
                        videoListener.onReward(isVideoEnd);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    Log.e("STARRY-AD-MANAGER", "显示视频广告失败 切换成另一种广告 加载第几次: " + index + ", 可选广告类型总数： " + maxCount + ", canShowVideo()?" + canShow());
                    if (videoListener != null) {
                        // 原始失败事件
                        videoListener.onAdEvent(AdEventType.EVENT_FAIL,
                                capturedModel.finalAdType,
                                capturedModel.adId,
                                code,
                                msg);
                    }
                    // The failure event above is still sent. After that, once the listener stops
                    // accepting, the chain ends without onError.
                    if (!canShow()) {
                        return;
                    }
                    // Example with maxCount 3: failures at index 0 and 1 start indices 1 and 2,
                    // and a failure at index 2 goes to onError. With maxCount 1 or 0, the first
                    // failure goes straight to onError.
                    if (index < maxCount - 1 && maxCount > 1) {
                        // getInstance() returns this same shared instance, so the retry reads the
                        // same videoListener and config.
                        getInstance().showVideoAttempt(index + 1, scene, activity);
                    } else {
                        videoListener.onError(code, msg);
                    }
                }

                @Override
                public void onAdEvent(AdEventType eventType, AdPlatform platform, String adId, int code, String message) {
                    // LOAD_SUCCESS becomes EVENT_SUCCESS for this attempt's model before the
                    // canShow test, so it is reported even when the listener no longer accepts
                    // events. If the listener does accept, the raw LOAD_SUCCESS is also forwarded
                    // below.
                    if (videoListener != null && eventType.equals(AdEventType.LOAD_SUCCESS)) {
                        videoListener.onAdEvent(AdEventType.EVENT_SUCCESS,
                                capturedModel.finalAdType,
                                capturedModel.adId,
                                0,
                                null);
                    }

                    if (!canShow()) {
                        return;
                    }
                    // LOAD_FAIL is dropped because onError already sends EVENT_FAIL for the
                    // attempt.
                    if(eventType.equals(AdEventType.LOAD_FAIL)) {
                        return;
                    }
                    videoListener.onAdEvent(eventType, platform, adId, code, message);
                }

                @Override
                public void onAdClicked(AdPlatform platform, String adId) {
                    if (videoListener != null) {
                        videoListener.onAdClicked(platform, adId);
                    }
                }

                // The provider's onAdShow is ignored, because the caller already got onAdShow
                // before the request.
                @Override
                public void onAdShow(AdPlatform platform, String adId, int index) {

                }

            });
        } else {
            // Reached when the id is empty; the fallback above always builds a model, so its
            // platform and possibly null id go into the EVENT_FAIL that precedes onError(-1000).
            Log.d("STARRY-AD-MANAGER", "无视频配置或视频id为空");

            if (videoListener != null) {
                videoListener.onAdEvent(AdEventType.EVENT_FAIL,
                        adModel.finalAdType,
                        adModel.adId,
                        9999,
                        "无广告ID");
                videoListener.onError(-1000, "无广告ID");

            }

        }


    }

    /**
     * Clears requestTag and asks each provider to close banners for an empty tag.
     */
    public void resetEvent() {
        dispatchEvent("");
    }

    public void showBanner(Activity activity, int width, int height, ViewGroup adViewGroup, final AdEventListener listener) {
        // A null id and type make each attempt choose the banner from remote info or the
        // configured sources.
        this.showBannerWithTag(activity,null, null, width, height, adViewGroup, "", listener);

    }
    public void showBannerWithTag(Activity activity, final String bannerId, final AdPlatform bannerType, int width, int height, ViewGroup adViewGroup, String tag, final AdEventListener listener) {
        showBannerAttempt(activity, bannerId, bannerType, width, height, adViewGroup, tag, listener, 0);
    }

    private void showBannerAttempt(final Activity activity,
                                   final String paramsId,
                                   final AdPlatform paramsType,
                                   final int width,
                                   final int height,
                                   final ViewGroup adViewGroup,
                                   final String tag,
                                   final AdEventListener listener,
                                   final int index) {

        AdSuperInfo adSuperInfo = AdSuperInfoManager.getInstance().getAdInfo();
        AdModel adModel = null;
        // A banner id passed with its platform is shown as given; otherwise the configured chain
        // picks the banner.
        if (!TextUtils.isEmpty(paramsId) && paramsType != null) {
            adModel = new AdModel();
            adModel.finalAdType = paramsType;
            adModel.adId = paramsId;
        } else if(adSuperInfo != null) {
            // The flag is true only for the first attempt.
            adModel = adSuperInfo.getNativeBannerModel(index == 0);
        }
        // The count comes from the native-banner config even for an explicit id, so with maxCount
        // 3 an explicit id and platform are requested up to three times.
        final int maxCount = AdSuperInfoManager.getInstance().getNativeBannerCount(config);
        if (adModel == null) {
            AdConfigBuilder.AdSource adSource = null;
            AdConfigBuilder.AdInfo adInfo = config.getAdInfo(config.bannerSources);
            if (adInfo != null) {
                // The fallback source supplies a default width and height along with the id.
                adSource = adInfo.nextFallbackSource();
            }
            adModel = new AdModel();
            adModel.finalAdType = adInfo != null ? adInfo.platform : null;
            if (adSource != null) {
                adModel.adId = adSource.name;
                adModel.width = adSource.width;
                adModel.height = adSource.height;
            }
        }
        if (adModel != null && !TextUtils.isEmpty(adModel.adId)) {
            // Each attempt writes a fresh tag, for example "home-" followed by the current millis
            // for tag "home". Because the field is shared, a newer banner attempt or dispatchEvent
            // replaces it, and callbacks from older requests then fail canShow.
            requestTag = tag + "-" + System.currentTimeMillis();

            // Stored before the request, so getAdType reports this banner platform.
            AppPrefs.putString(activity, "KEY_LSAT_DA_TYPE_" + AdType.BANNER.getLabel(), adModel.finalAdType.getLabel());
            if (listener != null) {
                listener.onAdShow(adModel.finalAdType, adModel.adId, index);
            }

            AdProvider adProvider = providerManager.getProvider(adModel.finalAdType);
            final AdModel capturedModel = adModel; // 本次 attempt 的模型
            // A width or height of 0 falls back to the model's size: width 0 with a source width
            // of 320 requests 320 wide, while a non-zero argument passes through unchanged.
            adProvider.showBannerAd(activity, adModel.adId, width == 0 ? adModel.width : width, height == 0 ? adModel.height : height, adViewGroup, "", requestTag, new AdEventListener() {
                @Override
                public boolean canShow(String bannerTag, String callbackTag) {
                    // Only callbacks carrying the latest requestTag pass; the caller's canShow
                    // then receives the banner tag and an empty callback tag.
                    return AdManager.this.requestTag.equals(callbackTag)
                            && listener != null
                            && listener.canShow(bannerTag, "");
                }

                @Override
                public void onAdLoaded(int width, int height, AdPlatform platform) {
                    if (listener != null) {
                        // 成功事件
                        listener.onAdEvent(AdEventType.EVENT_SUCCESS,
                                platform,
                                capturedModel.adId,
                                0,
                                null);
                        // EVENT_SUCCESS carries the platform the provider reports but this
                        // attempt's id, and it is sent before onAdLoaded.
                        listener.onAdLoaded(width, height, platform);
                    }
                }

                @Override
                public void onError(int code, String msg, AdPlatform platform) {
                    if (listener != null) {
                        // 原始失败事件
                        listener.onAdEvent(AdEventType.EVENT_FAIL,
                                platform,
                                capturedModel.adId,
                                code,
                                msg);
                    }
                    // Unlike the interaction path, banner retries and the final onError do not
                    // consult canShow.
                    if (index < maxCount - 1) {
                        Log.e("STARRY-AD-MANAGER", "显示Banner广告失败 切换成另一种广告 加载第几次: " + index + ", 可选广告类型总数： " + maxCount);
                        // The same id and type are passed on, so the retry stays on the
                        // path this call took.
                        showBannerAttempt(activity, paramsId, paramsType, width, height, adViewGroup, tag, listener, index + 1);
                        return;
                    }
                    // 已全部尝试 → 向业务层报告失败
                    if (listener != null) {
                        listener.onError(code, msg, platform);
                    }
                }

                // Raw banner events are not forwarded. Only onAdLoaded and onError produce
                // EVENT_SUCCESS and EVENT_FAIL.
                @Override
                public void onAdEvent(AdEventType eventType, AdPlatform platform, String adId, int code, String message) {
                    // do nothing
                }

                @Override
                public void onAdClicked(AdPlatform platform, String adId) {
                    if (listener != null) {
                        listener.onAdClicked(platform, adId);
                    }
                }

                @Override
                public void onAdShow(AdPlatform platform, String adId, int index) {
                  // do nothing
                }
            });
        } else {
            Log.d("STARRY-AD-MANAGER", "无Banner配置或Banner id为空");
            if (listener != null) {
                // The fallback always builds a model, so the event carries its possibly null
                // platform and id, and onError receives a null platform.
                listener.onAdEvent(AdEventType.EVENT_FAIL,
                        adModel.finalAdType,
                        adModel.adId,
                        9999,
                        "无广告ID");
                listener.onError(-1000, "无广告ID", null);
            }

        }

    }

    public void dispatchEvent(String tagId) {
        // Clearing the tag first makes canShow false for callbacks of every banner request started
        // before this call, since those tags always contain a dash and the millis. Each stored
        // provider is then asked to close banners for tagId.
        requestTag = "";

        if (providerManager != null) {
            providerManager.dispatchToProviders(tagId);
        }
    }

    public void showInteraction(Activity activity, String interactionAdId, RelativeLayout adContainer, VideoAdListener listener) {
        // Starts at index 0 and passes interactionAdId unchanged to every attempt.
        showInteractionAttempt(activity, interactionAdId, adContainer, listener, 0);
    }

    private void showInteractionAttempt(final Activity activity,
                                        final String interactionId,
                                        final RelativeLayout adContainer,
                                        final VideoAdListener listener,
                                        final int index) {
        AdSuperInfo adSuperInfo = AdSuperInfoManager.getInstance().getAdInfo();
        AdModel adModel = null;
        if(adSuperInfo != null) {
            adModel = adSuperInfo.getInteractionModel(index == 0);
        }
        final int maxCount = AdSuperInfoManager.getInstance().getInteractionCount(config);
        if (adModel == null) {
            AdConfigBuilder.AdSource adSource = null;
            // The interaction fallback reads the offer-wall source list and takes its next banner
            // source for id, width and height.
            AdConfigBuilder.AdInfo adInfo = config.getAdInfo(config.offerWallSources);
            if (adInfo != null) {
                adSource = adInfo.nextBannerSource();
            }
            adModel = new AdModel();
            adModel.finalAdType = adInfo != null ? adInfo.platform : null;
            if (adSource != null) {
                adModel.adId = adSource.name;
                adModel.width = adSource.width;
                adModel.height = adSource.height;
            }
        }
        // A null id and an empty id both go to the error branch.
        if (adModel != null && adModel.adId != null && !TextUtils.isEmpty(adModel.adId)) {
            // Unlike the other types, the caller gets no onAdShow before the request.
            AppPrefs.putString(activity, "KEY_LSAT_DA_TYPE_" + AdType.INTERACTION.getLabel(), adModel.finalAdType.getLabel());
            final AdModel capturedModel = adModel; // 本次 attempt 的模型
            // The size always comes from the model; the caller has no width or height to override
            // it.
            providerManager.getProvider(adModel.finalAdType).requestInteractionAd(activity, adModel.adId, interactionId, adModel.width, adModel.height, adContainer, new VideoAdListener() {
                @Override
                public boolean canShow() {
                    return listener != null && listener.canShow();
                }

                @Override
                public void onShow(AdPlatform platform) {
                    if (listener != null) {
                        // 成功事件
                        listener.onAdEvent(AdEventType.EVENT_SUCCESS,
                                platform,
                                capturedModel.adId,
                                0,
                                null);
                    }
                    // EVENT_SUCCESS goes out whenever listener is non-null, but onShow only while
                    // the listener accepts it.
                    if (canShow()) {
                        listener.onShow(platform);
                    }
                }

                @Override
                public void onError(int code, String msg, AdPlatform platform) {
                    if (listener != null) {
                        // 原始失败事件
                        listener.onAdEvent(AdEventType.EVENT_FAIL,
                                platform,
                                capturedModel.adId,
                                code,
                                msg);
                    }
                    // Retry and the final onError both depend on the listener accepting. If it does
                    // not, the chain stops after the failure event.
                    if (canShow()) {
                        if (index < maxCount - 1) {
                            showInteractionAttempt(activity, interactionId, adContainer, listener, index + 1);
                        } else {
                            listener.onError(code, msg, platform);
                        }
                    }
                }

                @Override
                public void onAdEvent(AdEventType eventType, AdPlatform platform, String adId, int code, String message) {
                    if (listener != null) {
                        // Every provider event is forwarded, LOAD_FAIL included, unlike the splash
                        // and video wrappers, which drop it.
                        listener.onAdEvent(eventType, platform, adId, code, message);
                    }
                }

                @Override
                public void onAdClicked(AdPlatform platform, String adId) {
                    if (listener != null) {
                        listener.onAdClicked(platform, adId);
                    }
                }

            });
        } else {
            Log.d("STARRY-AD-MANAGER", "无插屏配置或插屏id为空");
            if (listener != null) {
                // The missing-id error reports AdPlatform.ADMOB whatever platform was configured,
                // and sends no EVENT_FAIL.
                listener.onError(-1000, "无广告ID", AdPlatform.ADMOB);
            }
        }
    }

    /**
     * 交给所有已初始化的 provider 尝试显示广告
     */
    public boolean showAnyAd(Activity activity, final AdShowListener listener) {
        // Returns false when init never built providers, for example in a process that failed the
        // appId check.
        if (providerManager != null) {
            return providerManager.showAny(activity, listener);
        }
        return false;
    }
}
