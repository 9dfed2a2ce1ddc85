/*
 * Stand-in for the Cocos2d-x engine (org.cocos2dx.lib), which is not part of this project: the
 * engine's thread is the main looper here.
 */
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

public class Cocos2dxHelper {

    public static void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
