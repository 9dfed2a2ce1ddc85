package com.yanzhenjie.permission;

import android.os.Build;

import com.yanzhenjie.permission.b.d;
import com.yanzhenjie.permission.b.f;
import com.yanzhenjie.permission.source.Source;

/**
 * <p>Options of one source.</p>
 */
public class c_2 {

    /**
     * From O on, installing needs the unknown-sources setting, so the setting install is used.
     */
    private static final a_2 a = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new f() : new d();

    private final Source b;

    c_2(Source source) {
        this.b = source;
    }

    /**
     * Install request for this source.
     */
    public com.yanzhenjie.permission.b.b a() {
        return a.a(b);
    }

    /**
     * <p>Builds the install request.</p>
     */
    public interface a_2 {

        com.yanzhenjie.permission.b.b a(Source source);

    }
}
