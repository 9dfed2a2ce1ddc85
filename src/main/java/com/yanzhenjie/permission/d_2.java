package com.yanzhenjie.permission;

import android.content.Context;

/**
 * <p>Rationale shown before the setting is requested; it goes on through the executor.</p>
 */
public interface d_2<T> {

    void a(Context context, T data, e_2 executor);

}
