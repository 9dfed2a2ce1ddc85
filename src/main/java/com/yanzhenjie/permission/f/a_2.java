package com.yanzhenjie.permission.f;

import android.os.Handler;
import android.os.Looper;

/**
 * <p>Runs work on the main thread.</p>
 */
public class a_2 {

    private final Handler a = new Handler(Looper.getMainLooper());

    public void a(Runnable runnable, long delayMillis) {
        a.postDelayed(runnable, delayMillis);
    }

}
