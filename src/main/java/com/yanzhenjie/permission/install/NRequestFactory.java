package com.yanzhenjie.permission.install;

import com.yanzhenjie.permission.Options;
import com.yanzhenjie.permission.source.Source;

/**
 * <p>Builds the direct install request.</p>
 */
public class NRequestFactory implements Options.InstallRequestFactory {

    /**
     * Returns a new NRequest for each source.
     */
    @Override
    public InstallRequest create(Source source) {
        return new NRequest(source);
    }

}
