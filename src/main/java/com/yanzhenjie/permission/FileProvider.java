/*
 * Lets other apps read a file through a content Uri whose path is the file's absolute path, the
 * form AndPermission.getFileUri builds with authority(). openFile turns that path straight back
 * into a File and opens it read only. Every Uri reports the APK type, and the query, insert,
 * delete and update operations change nothing.
 */
package com.yanzhenjie.permission;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * <p>Serves the files that AndPermission names, read only, to the apps granted their Uri.</p>
 */
public class FileProvider extends ContentProvider {

    /**
     * Package name plus a fixed suffix; getFileUri builds its Uris with this same value, so the
     * two always agree.
     */
    static String authority(Context context) {
        return context.getPackageName() + ".file.path";
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The requested mode is ignored: the file is always opened read only.
        return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // This matches the type that BaseRequest.install sets on its install intent.
        return "application/vnd.android.package-archive";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No rows are offered, so a null cursor is returned.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
