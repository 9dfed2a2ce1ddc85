package com.yanzhenjie.permission.install;

import com.yanzhenjie.permission.source.Source;

/**
 * <p>Direct install.</p>
 */
class NRequest extends BaseRequest {

    NRequest(Source source) {
        super(source);
    }

    /**
     * callbackSucceed() runs before install(), so the callback fires before the install intent is sent.
     */
    @Override
    public void start() {
        callbackSucceed();
        install();
    }

}
