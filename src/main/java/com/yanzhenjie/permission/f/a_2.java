package com.yanzhenjie.permission.f;

import android.os.Handler;
import android.os.Looper;

/**
 * <p>Runs work on the main thread.</p>
 */
public class a_2 {

    public void a(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

}
