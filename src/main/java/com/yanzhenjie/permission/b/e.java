package com.yanzhenjie.permission.b;

import com.yanzhenjie.permission.PermissionActivity;
import com.yanzhenjie.permission.e_2;
import com.yanzhenjie.permission.source.Source;

/**
 * <p>Setting install.</p>
 */
class e extends a_2
        implements PermissionActivity.a_2, e_2 {

    private static final com.yanzhenjie.permission.f.a_2 a = new com.yanzhenjie.permission.f.a_2();

    private Source b;

    e(Source source) {
        super(source);
        this.b = source;
    }

    /**
     * When b.hasInstallPermission() holds, the install runs at once. Otherwise the rationale is shown with this as
     * executor, whose b() opens PermissionActivity.
     */
    @Override
    public void f() {
        if (b.hasInstallPermission()) {
            d();
            c();
        } else {
            a(this);
        }
    }

    @Override
    public void b() {
        PermissionActivity.requestInstall(b.getContext(), this);
    }

    /**
     * Re-checks b.hasInstallPermission() after a 100 ms delay, then either installs or calls e().
     */
    @Override
    public void a() {
        a.a(new Runnable() {
            @Override
            public void run() {
                g();
            }
        }, 100L);
    }

    private void g() {
        if (b.hasInstallPermission()) {
            d();
            c();
        } else {
            e();
        }
    }

}
