/*
 * Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), an outside ad service that is not
 * part of this project. Only the members the project calls are here.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
