/*
 * Keeps the apk file, the callbacks and the rationale that the install requests share, and builds
 * the package-install intent. A subclass's start() decides the order: it runs callbackSucceed()
 * before install(), or shows the rationale first.
 */
package com.yanzhenjie.permission.install;

import android.content.Context;
import android.content.Intent;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.source.Source;

import java.io.File;

/**
 * <p>Base install request.</p>
 */
abstract class BaseRequest implements InstallRequest {

    private Source source;

    private File file;
    private Action<File> granted, denied;
    private Rationale<File> rationale;

    /**
     * The default rationale callback calls executor.execute() at once, so showing the rationale
     * proceeds directly to the executor.
     */
    BaseRequest(Source source) {
        this.rationale = new Rationale<File>() {
            @Override
            public void showRationale(Context context, File data, RequestExecutor executor) {
                executor.execute();
            }
        };

        this.source = source;
    }

    @Override
    public final InstallRequest file(File file) {
        this.file = file;
        return this;
    }

    /**
     * Show rationale with the given executor.
     */
    final void showRationale(RequestExecutor executor) {
        rationale.showRationale(source.getContext(), null, executor);
    }

    /**
     * Start install the app.
     */
    final void install() {
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        // NEW_TASK lets the source start the installer even when its context is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The read grant lets the installer open the content Uri that getFileUri serves through
        // FileProvider from N on.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // file(File) must come before install(), because the Uri is built from that file.
        intent.setDataAndType(AndPermission.getFileUri(source.getContext(), file), "application/vnd.android.package-archive");

        source.startActivity(intent);
    }

    final void callbackSucceed() {
        // A callback that is null is skipped, so a request can run with no callbacks.
        if (granted != null) granted.onAction(file);
    }

    final void callbackFailed() {
        if (denied != null) denied.onAction(file);
    }

}
