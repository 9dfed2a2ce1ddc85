/*
 * Base Cocos2dx activity that binds the ad containers from a layout it is given, starts the splash
 * ad at once, and offers methods to show banner, interstitial and rewarded video ads through the
 * AdManager singleton. Banner and interstitial callbacks are passed on to the caller's listener
 * when it is non-null. Video results go to the script side as event strings through
 * SDKWrapper.evalString. initBaseADView must run before showBannerAD or showInsertAd, because
 * those use the container fields it sets.
 */
package org.cocos2dx.javascript;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.adsdk.mediation.AdEventListener;
import com.adsdk.mediation.AdPlatform;
import com.adsdk.mediation.InteractionAdListener;
import com.adsdk.mediation.SplashAdListener;
import com.adsdk.mediation.VideoAdListener;
import com.adsdk.mediation.AdEventType;
import com.google.gson.Gson;
import com.norrovex.dnzzz.R;
import com.norrovex.starryadbase.AdManager;

import org.cocos2dx.javascript.model.VideoParams;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Base activity hosting the splash, banner, interstitial and video ads.
 */
public abstract class ADActivity extends Cocos2dxActivity {
    /**
     * Root layout given to initBaseADView; the three containers below are looked up inside it.
     */
    private RelativeLayout parentViewGroup;
    private FrameLayout flSplash;
    private RelativeLayout rlInteraction;
    private RelativeLayout bannerLayout;

    /**
     * The layout passed in must contain views with ids flSplash, rlBanner and rlInteraction, or
     * the fields stay null. The splash is requested here, so it starts as soon as the ad views are
     * bound.
     */
    protected void initBaseADView(RelativeLayout parentViewGroup) {
        this.parentViewGroup = parentViewGroup;

        flSplash = this.parentViewGroup.findViewById(R.id.flSplash);
        bannerLayout = parentViewGroup.findViewById(R.id.rlBanner);
        rlInteraction = parentViewGroup.findViewById(R.id.rlInteraction);
        try {
            Log.d("jswrapper", "showSplashAD");

            // canShow always returns true, so the splash is never held back by this listener.
            AdManager.getInstance().showSplash(this, flSplash, new SplashAdListener() {

                @Override
                public boolean canShow() {
                    return true;
                }

                // Shared by close and error, so the splash container is hidden and emptied
                // whichever way the splash ends.
                private void hideSplash() {
                    flSplash.setVisibility(View.GONE);
                    flSplash.removeAllViews();
                }

                @Override
                public void onAdClose() {
                    hideSplash();
                }

                @Override
                public void onError(int errorCode, String desc) {
                    hideSplash();
                }

                // Events, clicks and show notices from the splash are received but ignored.
                @Override
                public void onAdEvent(AdEventType eventType, AdPlatform platform, String adId, int code, String message) {

                }

                @Override
                public void onAdClicked(AdPlatform platform, String adId) {

                }

                @Override
                public void onAdShow(AdPlatform platform, String adId, int index) {

                }
            });

        } catch (Exception e) {
            // A setup exception is only printed; the activity carries on without a splash.
            e.printStackTrace();
        }
    }

    /**
     * Wraps the caller's listener so a null listener is allowed. Only load, click and error are
     * passed on; generic events and show notices are dropped.
     */
    public void showBannerAD(AdEventListener listener) {
        AdManager.getInstance().showBanner(this, 0, 0, bannerLayout, new AdEventListener() {

            @Override
            public boolean canShow(String source, String targetStatus) {
                return true;
            }

            @Override
            public void onAdLoaded(int width, int height, AdPlatform platform) {
                if (listener != null) {
                    listener.onAdLoaded(width, height, platform);
                }

            }

            @Override
            public void onAdEvent(AdEventType eventType, AdPlatform platform, String adId, int code, String message) {

            }

            @Override
            public void onAdClicked(AdPlatform platform, String adId) {
                if (listener != null) {
                    listener.onAdClicked(platform, adId);
                }
            }

            @Override
            public void onAdShow(AdPlatform platform, String adId, int index) {

            }

            @Override
            public void onError(int code, String desc, AdPlatform platform) {
                if (listener != null) {
                    listener.onError(code, desc, platform);
                }
            }

        });
    }

    /**
     * Delegates to AdManager.resetEvent; nothing in this class hides or clears bannerLayout.
     */
    public void closeBannerAd() {
        AdManager.getInstance().resetEvent();
    }

    /**
     * Reports to the script side VideoSucc or VideoFail according to the reward's finish flag,
     * VideoLoadFail on error and VideoClick on click.
     */
    public void showVideoAd() {
        VideoParams videoParams = null;
        String scene = null;
        if (!TextUtils.isEmpty(scene)) {
            try {
                videoParams = new Gson().fromJson(scene, VideoParams.class);
            } catch (Exception e) {
                videoParams = null;
            }
        }

        // With no parsed params, a VideoParams is built with fixed scene and subPortal strings;
        // only scene is passed to AdManager.
        if (videoParams == null) {
            videoParams = new VideoParams();
            videoParams.scene = "scene";
            videoParams.subPortal = "subPortal";
        }

        AdManager.getInstance().showVideoWithScene(this, videoParams.scene,
                new InteractionAdListener() {

                    @Override
                    public boolean canShow() {
                        return true;
                    }

                    @Override
                    public void onReward(boolean finish) {
                        if (finish) {
                            SDKWrapper.evalString("VideoSucc");

                        } else {
                            SDKWrapper.evalString("VideoFail");
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        SDKWrapper.evalString("VideoLoadFail");
                    }

                    @Override
                    public void onAdEvent(AdEventType eventType, AdPlatform platform, String adId, int code, String message) {

                    }

                    @Override
                    public void onAdClicked(AdPlatform platform, String adId) {
                        SDKWrapper.evalString("VideoClick");
                    }

                    @Override
                    public void onAdShow(AdPlatform platform, String adId, int index) {

                    }

                });
    }

    /**
     * Reports the same VideoSucc, VideoFail, VideoLoadFail and VideoClick strings as showVideoAd,
     * but through AdManager.showVideo, which takes no scene.
     */
    public void showVideoAdByType(final int type) {
        AdManager.getInstance().showVideo(this, new InteractionAdListener() {

            @Override
            public boolean canShow() {
                return true;
            }

            @Override
            public void onReward(boolean finish) {
                if (finish) {
                    SDKWrapper.evalString("VideoSucc");

                } else {
                    SDKWrapper.evalString("VideoFail");
                }
            }

            @Override
            public void onError(int code, String desc) {
                SDKWrapper.evalString("VideoLoadFail");
            }

            @Override
            public void onAdEvent(AdEventType eventType, AdPlatform platform, String adId, int code, String message) {

            }

            @Override
            public void onAdClicked(AdPlatform platform, String adId) {
                SDKWrapper.evalString("VideoClick");
            }

            @Override
            public void onAdShow(AdPlatform platform, String adId, int index) {

            }

        });
    }

    /**
     * Shows an interstitial in rlInteraction with an empty string as its id argument. Click, show
     * and error are passed to the caller's listener when it is non-null; generic events are
     * ignored.
     */
    public void showInsertAd(VideoAdListener listener) {
        AdManager.getInstance().showInteraction(this, "", rlInteraction, new VideoAdListener() {

            @Override
            public boolean canShow() {
                return true;
            }

            @Override
            public void onAdEvent(AdEventType eventType, AdPlatform platform, String adId, int code, String message) {

            }

            @Override
            public void onAdClicked(AdPlatform platform, String adId) {
                if (listener != null) {
                    listener.onAdClicked(platform, adId);
                }
            }

            @Override
            public void onShow(AdPlatform platform) {
                if (listener != null) {
                    listener.onShow(platform);
                }
            }

            @Override
            public void onError(int code, String desc, AdPlatform platform) {
                if (listener != null) {
                    listener.onError(code, desc, platform);
                }
            }

        });
    }
}
