package com.yanzhenjie.permission.b;

/**
 * <p>Direct install.</p>
 */
class c extends a_2 {

    c(com.yanzhenjie.permission.e.b source) {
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
