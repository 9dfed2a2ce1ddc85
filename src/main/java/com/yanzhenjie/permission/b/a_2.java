package com.yanzhenjie.permission.b;

import android.content.Context;
import android.content.Intent;

import com.yanzhenjie.permission.b_2;
import com.yanzhenjie.permission.d_2;
import com.yanzhenjie.permission.e_2;
import com.yanzhenjie.permission.source.Source;

import java.io.File;

/**
 * <p>Base install request.</p>
 */
abstract class a_2 implements b {

    private Source a;

    private File b;
    private com.yanzhenjie.permission.a_2<File> d, e_3;
    private d_2<File> c;

    /**
     * The default rationale callback calls executor.b() at once, so showing the rationale proceeds
     * directly to the executor.
     */
    a_2(Source source) {
        this.c = new d_2<File>() {
            @Override
            public void a(Context context, File data, e_2 executor) {
                executor.b();
            }
        };

        this.a = source;
    }

    /**
     * Stores the file and returns this so calls can be chained.
     */
    @Override
    public final b a(File file) {
        this.b = file;
        return this;
    }

    /**
     * Show rationale with the given executor.
     */
    final void a(e_2 executor) {
        // The rationale callback receives null as its data argument.
        c.a(a.getContext(), null, executor);
    }

    /**
     * Start install the app.
     */
    final void c() {
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // addFlags is used after setFlags because a second setFlags would drop
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(b_2.a(a.getContext(), b), "application/vnd.android.package-archive");

        a.startActivity(intent);
    }

    /**
     * Each callback is invoked with the stored file only when it is set.
     */
    final void d() {
        if (d != null) d.a(b);
    }

    final void e() {
        if (e_3 != null) e_3.a(b);
    }

}
