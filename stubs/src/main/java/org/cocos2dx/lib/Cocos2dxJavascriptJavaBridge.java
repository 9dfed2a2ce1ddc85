/*
 * Stand-in for the Cocos2d-x engine's JS bridge (org.cocos2dx.lib), which is not part of this
 * project: there is no script engine, so each script is logged under the tag "Cocos2dxJSBridge".
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "Cocos2dxJSBridge";

    public static void evalString(String script) {
        Log.d(TAG, script);
    }
}
