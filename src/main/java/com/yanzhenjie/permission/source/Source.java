package com.yanzhenjie.permission.source;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;

/**
 * <p>Provides the {@link Context} and activity launching used by permission checks.</p>
 */
public abstract class Source {

    /**
     * Filled lazily from getContext() on first use and reused afterwards.
     */
    private PackageManager packageManager;
    private AppOpsManager appOpsManager;
    /**
     * Stays zero until first read; getTargetSdkVersion treats anything below ICE_CREAM_SANDWICH as
     * not loaded yet.
     */
    private int targetSdkVersion;

    /**
     * Reads the manifest target once. A real target below ICE_CREAM_SANDWICH would be read again
     * on every call.
     */
    private int getTargetSdkVersion() {
        if (targetSdkVersion < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            targetSdkVersion = getContext().getApplicationInfo().targetSdkVersion;
        return targetSdkVersion;
    }

    private PackageManager getPackageManager() {
        if (packageManager == null)
            packageManager = getContext().getPackageManager();
        return packageManager;
    }

    private AppOpsManager getAppOpsManager() {
        if (appOpsManager == null)
            appOpsManager = (AppOpsManager) getContext().getSystemService(Context.APP_OPS_SERVICE);
        return appOpsManager;
    }

    /**
     * Current runtime environment Context.
     *
     * @return {@link Context}.
     */
    public abstract Context getContext();

    /**
     * Start activity.
     *
     * @param intent Intent.
     */
    public abstract void startActivity(Intent intent);

    /**
     * Start activity for result.
     *
     * @param intent      Intent.
     * @param requestCode Request code.
     */
    public abstract void startActivityForResult(Intent intent, int requestCode);

    /**
     * Whether the app may install packages.
     */
    public final boolean hasInstallPermission() {
        // Check the installation permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;

        // From M up to but not including O, no check is made and the final true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // For apps targeting below O, the app-op is read directly through checkOpNoThrow by
            // reflection. Newer targets use canRequestPackageInstalls.
            if (getTargetSdkVersion() < Build.VERSION_CODES.O) {
                try {
                    AppOpsManager appOpsManager = getAppOpsManager();
                    // Any failure in the lookup or the invocation is swallowed and falls through
                    // to the final true.
                    Method method = AppOpsManager.class.getDeclaredMethod("checkOpNoThrow", int.class, int.class,
                            String.class);
                    // 66 is the app-op for installing packages.
                    return ((Integer) method.invoke(appOpsManager, 66, android.os.Process.myUid(),
                            getContext().getPackageName()) == AppOpsManager.MODE_ALLOWED);
                } catch (Exception ignored) {
                }
            } else
                return getPackageManager().canRequestPackageInstalls();
        }
        // Reached on M to N, and when the reflective check throws.
        return true;
    }

}
