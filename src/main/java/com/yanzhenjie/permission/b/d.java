package com.yanzhenjie.permission.b;

import com.yanzhenjie.permission.c_2;
import com.yanzhenjie.permission.source.Source;

/**
 * <p>Builds the direct install request.</p>
 */
public class d implements c_2.a_2 {

    /**
     * Returns a new c for each source.
     */
    @Override
    public b a(Source source) {
        return new c(source);
    }

}
