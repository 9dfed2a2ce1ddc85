package com.yanzhenjie.permission.install;

import com.yanzhenjie.permission.Options;
import com.yanzhenjie.permission.source.Source;

/**
 * <p>Builds the setting install request.</p>
 */
public class ORequestFactory implements Options.InstallRequestFactory {

    /**
     * Returns a new ORequest for each source.
     */
    @Override
    public InstallRequest create(Source source) {
        return new ORequest(source);
    }

}
