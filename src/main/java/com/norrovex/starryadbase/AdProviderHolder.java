/*
 * Keeps one initialized AdProvider per platform for AdManager. initProviders maps each supported
 * label to a platform, creates the implementation by reflection for CSJ, GDT, VIVO and OPPO, calls
 * init and stores it. getProvider, dispatchToProviders and showAny then work only over the stored
 * providers.
 */
package com.norrovex.starryadbase;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.adsdk.mediation.AdConfigBuilder;
import com.adsdk.mediation.AdPlatform;
import com.adsdk.mediation.AdProvider;
import com.adsdk.mediation.AdShowListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 按平台保存已初始化的广告 provider。
 */
public class AdProviderHolder {
    /**
     * Filled only by initProviders; for a platform with no entry, getProvider returns null.
     */
    private Map<AdPlatform, AdProvider> providers = new HashMap<>();

    /**
     * 初始化：按 supported types 创建并 init 每个 provider
     */
    public void initProviders(Context context, String[] supportedTypes, AdConfigBuilder.Config config) {
        // A label listed twice creates and inits a second provider, and put replaces the first one
        // in the map.
        for (String typeLabel : supportedTypes) {
            try {
                AdPlatform type = AdPlatform.fromLabel(typeLabel);
                AdProvider provider;

                // 按类名反射创建各平台实现
                if (type == AdPlatform.CSJ) {
                    // newInstance needs a public no-argument constructor. A missing class or a
                    // failed init throws into the catch below, which skips that label and
                    // continues with the next.
                    provider = (AdProvider) Class.forName("com.norrovex.adcommon.csj.CsjAdProvider").newInstance();
                } else if (type == AdPlatform.GDT) {
                    provider = (AdProvider) Class.forName("com.norrovex.adcommon.gdt.GDTAdProvider").newInstance();
                } else if (type == AdPlatform.VIVO) {
                    provider = (AdProvider) Class.forName("com.norrovex.starryadvivo.ViVoAd").newInstance();
                } else if (type == AdPlatform.OPPO) {
                    provider = (AdProvider) Class.forName("com.xingluo.starryadoppo.OppoAd").newInstance();
                } else if (type == AdPlatform.FACEBOOK || type == AdPlatform.ADMOB || type == AdPlatform.TOPON
                        || type == AdPlatform.SHAREIT || type == AdPlatform.IRON) {
                    // 这些平台没有实现，不创建 provider
                    provider = null;
                } else {
                    provider = null;
                }

                if (provider != null) {
                    Log.d("STARRY-AD-MANAGER", "baseAd initOnApplication");
                    // init runs before put, so a provider whose init throws is never stored.
                    provider.init(context, config);
                    // 保存到内部map，供后续查询
                    providers.put(type, provider);
                } else {
                    Log.d("STARRY-AD-MANAGER", "baseAd = null");
                }
            } catch (Exception e) {
                // 如果类不存在或初始化失败，打印栈但不抛出
                e.printStackTrace();
            }
        }
    }

    /**
     * 查询已初始化的 provider
     */
    public AdProvider getProvider(AdPlatform type) {
        return providers.get(type);
    }

    /**
     * 分发 TagId 到所有已初始化的 provider
     */
    public void dispatchToProviders(String tagId) {
        if (providers != null) {
            for (AdPlatform t : providers.keySet()) {
                // Each stored provider closes banners for the same tag; HashMap iteration gives no
                // fixed provider order.
                getProvider(t).closeBannerAd(tagId);
            }
        }
    }

    /**
     * 让所有已初始化的 provider 尝试显示广告，任一显示即返回 true
     */
    public boolean showAny(Activity activity, AdShowListener listener) {
        boolean hasShowAd = false;
        if (providers != null) {
            for (AdPlatform t : providers.keySet()) {
                AdProvider provider = getProvider(t);
                // Every provider's showAd runs even after one returns true, and the result is true
                // when any of them returned true.
                boolean isShow = provider.showAd(activity, listener);
                if (!hasShowAd && isShow) {
                    hasShowAd = true;
                }
            }
            return hasShowAd;
        } else {
            return false;
        }
    }
}
