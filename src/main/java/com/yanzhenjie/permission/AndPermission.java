package com.yanzhenjie.permission;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.yanzhenjie.permission.source.ContextSource;

import java.io.File;

/**
 * <p>Entry point.</p>
 */
public class AndPermission {

    public static Options with(Context context) {
        return new Options(new ContextSource(context));
    }

    /**
     * Uri of the file for another app: from N on a file Uri may not leave the app, so it is a
     * content Uri served by FileProvider.
     */
    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                    .authority(FileProvider.authority(context))
                    .path(file.getAbsolutePath())
                    .build();
        }
        return Uri.fromFile(file);
    }

}
