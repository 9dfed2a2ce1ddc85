/*
 * Opens the system screen where the user lets this app install unknown apps, and reports back when
 * that screen returns. requestInstall stores the listener in a static field and then starts this
 * activity. onActivityResult calls the listener once, clears the field and closes the activity.
 * Only one listener is held, so a second request made before the first returns replaces it.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

/**
 * <p>Asks the user for the unknown-sources setting, then calls the listener back.</p>
 */
public final class PermissionActivity extends Activity {

    private static RequestListener sInstallListener;

    public static void requestInstall(Context context, RequestListener listener) {
        sInstallListener = listener;
        Intent intent = new Intent(context, PermissionActivity.class);
        // NEW_TASK lets a non-activity context start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent manageIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        manageIntent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(manageIntent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (sInstallListener != null) {
            // This runs for any result code; ORequest checks the permission again itself.
            sInstallListener.onRequestCallback();
            sInstallListener = null;
        }
        finish();
    }

    /**
     * <p>Told when the user comes back from the setting.</p>
     */
    public interface RequestListener {

        void onRequestCallback();

    }
}
