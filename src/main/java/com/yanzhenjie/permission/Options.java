package com.yanzhenjie.permission;

import android.os.Build;

import com.yanzhenjie.permission.install.InstallRequest;
import com.yanzhenjie.permission.install.NRequestFactory;
import com.yanzhenjie.permission.install.ORequestFactory;
import com.yanzhenjie.permission.source.Source;

/**
 * <p>Options of one source.</p>
 */
public class Options {

    /**
     * From O on, installing needs the unknown-sources setting, so the setting install is used.
     */
    private static final InstallRequestFactory INSTALL_REQUEST_FACTORY = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new ORequestFactory() : new NRequestFactory();

    private final Source source;

    Options(Source source) {
        this.source = source;
    }

    /**
     * Install request for this source.
     */
    public InstallRequest install() {
        return INSTALL_REQUEST_FACTORY.create(source);
    }

    /**
     * <p>Builds the install request.</p>
     */
    public interface InstallRequestFactory {

        InstallRequest create(Source source);

    }
}
