package com.yanzhenjie.permission.b;

import java.io.File;

/**
 * <p>Install request.</p>
 */
public interface b {

    /**
     * Sets the apk file to install.
     */
    b a(File file);

    /**
     * Starts the install.
     */
    void f();

}
