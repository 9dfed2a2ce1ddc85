package com.yanzhenjie.permission.b;

import com.yanzhenjie.permission.source.Source;

/**
 * <p>Direct install.</p>
 */
class c extends a_2 {

    c(Source source) {
        super(source);
    }

    /**
     * d() runs before c(), so the callback fires before the install intent is sent.
     */
    @Override
    public void f() {
        d();
        c();
    }

}
