package com.yanzhenjie.permission.install;

import java.io.File;

/**
 * <p>Install request.</p>
 */
public interface InstallRequest {

    /**
     * Sets the apk file to install.
     */
    InstallRequest file(File file);

    /**
     * Starts the install.
     */
    void start();

}
