/*
 * Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), an outside ad service that is not
 * part of this project. Only the members the project calls are here.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public String getSDKVersion() {
        return "stand-in";
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
