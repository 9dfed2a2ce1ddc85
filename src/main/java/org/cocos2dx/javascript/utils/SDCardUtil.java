/*
 * Chooses storage directories: public external folders for shared media, and an app cache folder
 * that prefers external storage. When building the external path throws, both fall back to the
 * internal cache directory taken from the App singleton or the Context. getCacheFile also puts a
 * .nomedia marker in the cache folder it uses, so media scanners skip that folder.
 */
package org.cocos2dx.javascript.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import org.cocos2dx.javascript.App;

public class SDCardUtil {

    /**
     * Returns false only when storage is not mounted and is removable. For example, an unmounted
     * state on non-removable storage still gives true.
     */
    public static boolean hasSDCard() {
        String status = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(status)) {//判断SD卡是否正常，没有正常的话，是内置空间
            if (Environment.isExternalStorageRemovable()) {//判断内置空间是否可删除
                return false;
            }
        }
        return true;
    }

    /**
     * Result is the public folder of the given type plus the enum subfolder. If that throws, the
     * result is the internal cache, or null if the fallback also throws.
     */
    public static File getPublicDir(String type, FileUtil.DirEnum dir) {
        File myPath = null;
        try {
            //获取外存目录
            File fileFirst = hasSDCard() ? Environment.getExternalStoragePublicDirectory(type)
                    : App.getInstance().getCacheDir();
            // When hasSDCard is false, the enum subfolder is placed under the internal cache
            // directory instead of a public folder.
            String path = fileFirst.getPath();
            //创建目录
            if (!TextUtils.isEmpty(dir.getValue())) {
                path = path + File.separator + dir.getValue();
            }
            myPath = new File(path);
            myPath.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback drops the enum subfolder, so callers get the cache root itself.
            try {
                //如果外存目录创建失败，则换成存储在一般目录中
                myPath = App.getInstance().getCacheDir();
                if (!myPath.exists() || !myPath.isDirectory()) {
                    myPath.mkdirs();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                myPath = null;
            }
        }
        return myPath;
    }

    /**
     * A null dir gives the cache root, and an empty fileName returns the folder instead of a file
     * inside it. For example, DOWNLOAD with moliablum.apk gives <cache>/DownLoad/moliablum.apk.
     */
    public static File getCacheFile(FileUtil.DirEnum dir, String fileName) {
        File file = getCacheDirs(App.getInstance().getApplicationContext());
        if (dir != null) {
            file = new File(file, dir.getValue());
        }
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        //防止出现SD卡里程序目录的缓存被系统扫描到
        checkAndCreateFile(file.getAbsolutePath());
        if (!TextUtils.isEmpty(fileName)) {
            return new File(file, fileName);
        }
        return file;
    }

    /**
     * Creates an empty .nomedia file in dir if it is absent, making parent folders first. Creation
     * errors are printed, and the File is returned either way.
     */
    public static File checkAndCreateFile(String dir) {
        String path = dir + File.separator + ".nomedia";
        File file = new File(path);
        if (!file.exists()) {
            try {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * A null context throws at once. Other failures are caught and fall back to
     * context.getCacheDir(), and the method returns null if that also throws.
     */
    private static File getCacheDirs(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context is required.");
        }
        File mPath = null;
        try {
            if (hasSDCard()) {
                mPath = getExternalCacheDir(context);
            } else {
                mPath = context.getCacheDir();
            }
            if (!mPath.exists() || !mPath.isDirectory()) {
                mPath.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                //如果外存目录创建失败，则换成存储在一般目录中
                mPath = context.getCacheDir();
                if (!mPath.exists() || !mPath.isDirectory()) {
                    mPath.mkdirs();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                mPath = null;
            }
        }
        return mPath;
    }

    /**
     * Prefers the platform's app-specific external cache. The hand-built path has the form
     * <storage root>/Android/data/<package>/cache/.
     */
    private static File getExternalCacheDir(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            //系统未提供外部缓存目录时，手动拼出应用在外存中的缓存路径
            String path = "/Android/data/" + context.getPackageName() + "/cache/";
            return new File(Environment.getExternalStorageDirectory().getPath() + path);
        }
        return cacheDir;
    }

}
