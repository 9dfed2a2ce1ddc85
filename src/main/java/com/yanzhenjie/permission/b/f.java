package com.yanzhenjie.permission.b;

import com.yanzhenjie.permission.c_2;
import com.yanzhenjie.permission.source.Source;

/**
 * <p>Builds the setting install request.</p>
 */
public class f implements c_2.a_2 {

    /**
     * Returns a new e for each source.
     */
    @Override
    public b a(Source source) {
        return new e(source);
    }

}
