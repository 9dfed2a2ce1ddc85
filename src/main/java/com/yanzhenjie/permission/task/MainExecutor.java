package com.yanzhenjie.permission.task;

import android.os.Handler;
import android.os.Looper;

/**
 * <p>Runs work on the main thread.</p>
 */
public class MainExecutor {

    public void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

}
