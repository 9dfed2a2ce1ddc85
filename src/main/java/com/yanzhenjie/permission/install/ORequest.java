package com.yanzhenjie.permission.install;

import com.yanzhenjie.permission.PermissionActivity;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.source.Source;
import com.yanzhenjie.permission.task.MainExecutor;

/**
 * <p>Setting install.</p>
 */
class ORequest extends BaseRequest
        implements PermissionActivity.RequestListener, RequestExecutor {

    private static final MainExecutor EXECUTOR = new MainExecutor();

    private Source source;

    ORequest(Source source) {
        super(source);
        this.source = source;
    }

    /**
     * When source.hasInstallPermission() holds, the install runs at once. Otherwise the rationale is shown with this as
     * executor, whose execute() opens PermissionActivity.
     */
    @Override
    public void start() {
        if (source.hasInstallPermission()) {
            callbackSucceed();
            install();
        } else {
            showRationale(this);
        }
    }

    @Override
    public void execute() {
        PermissionActivity.requestInstall(source.getContext(), this);
    }

    /**
     * Re-checks source.hasInstallPermission() after a 100 ms delay, then either installs or calls
     * callbackFailed().
     */
    @Override
    public void onRequestCallback() {
        EXECUTOR.postDelayed(new Runnable() {
            @Override
            public void run() {
                dispatchCallback();
            }
        }, 100L);
    }

    private void dispatchCallback() {
        if (source.hasInstallPermission()) {
            callbackSucceed();
            install();
        } else {
            callbackFailed();
        }
    }

}
