package com.yanzhenjie.permission;

import android.content.Context;

/**
 * <p>Rationale shown before the setting is requested; it goes on through the executor.</p>
 */
public interface Rationale<T> {

    void showRationale(Context context, T data, RequestExecutor executor);

}
