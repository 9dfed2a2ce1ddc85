package com.yanzhenjie.permission.b;

import com.yanzhenjie.permission.c_2;

/**
 * <p>Builds the setting install request.</p>
 */
public class f implements c_2.a_2 {

    /**
     * Returns a new e for each source.
     */
    @Override
    public b a(com.yanzhenjie.permission.e.b source) {
        return new e(source);
    }

}
