/*
 * Builds paths for published images and the downloaded APK, copies files, and writes bitmaps as
 * JPEG. Directory lookup goes to SDCardUtil, and DirEnum supplies the subfolder names.
 * copyFileThread runs copyFile on a new thread and reports the outcome on the main looper, judging
 * success by comparing file lengths.
 */
package org.cocos2dx.javascript.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * Each constant carries the subfolder name that SDCardUtil appends to a base directory.
     */
    public enum DirEnum {
        /**
         * 下载目录
         */
        DOWNLOAD("DownLoad"),
        /**
         * 图片缓存目录
         */
        IMAGE_CACHE("ImageCache"),

        /**
         * 存放自己发布的图片和视频
         */
        TUSE("TuSeXiaoJia");

        private String value;

        private DirEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Returns a path only and creates no file. The name is the current epoch milliseconds plus
     * .jpg, so two calls in the same millisecond give the same path.
     */
    public static String savePublishFile() {
        File file = SDCardUtil.getPublicDir(Environment.DIRECTORY_DCIM, DirEnum.TUSE);
        return new File(file.getAbsolutePath(), System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * Every call returns the same name under the DOWNLOAD cache subfolder, and
     * SystemUtils.verifyAndInstallApk checks that same path.
     */
    public static String getDownloadApkFile() {
        return SDCardUtil.getCacheFile(DirEnum.DOWNLOAD, "moliablum.apk").getAbsolutePath();
    }

    /**
     * 子线程复制文件，完成后在主线程回调：目标文件与源文件一样长即成功
     */
    public static void copyFileThread(final String srcPath, final String desPath, final FileCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File src = new File(srcPath);
                File des = new File(desPath);
                copyFile(src, des);
                // copyFile swallows its errors, so success is judged afterwards: both files must
                // exist and have equal lengths. A partial copy fails this check, but the contents
                // are not compared.
                final boolean isSuccess = src.exists() && des.exists() && des.length() == src.length();
                // Posting to a main-looper Handler lets the callback touch UI. A null callback is
                // skipped.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onResult(isSuccess);
                    }
                });
            }
        }).start();
    }

    public interface FileCallback {
        void onResult(boolean isSuccess);
    }

    public static String saveNetBitmapToLocal(Bitmap bmp, File file) {
        FileOutputStream fos = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // Quality 100 is JPEG's maximum, and the whole encoded image is held in memory before
            // it is written to the file.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // 其中File的生成也可自定义
            fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(fos, baos);
        }
        // Reached only after an exception, so null means the write failed.
        return null;
    }

    public static void copyFile(File startFile, File endFile) {
        if (startFile == null || !startFile.exists()) {
            return;
        }
        // Any existing target is removed first, so the copy starts from an empty file.
        if (endFile != null && endFile.exists()) {
            endFile.delete();
        }
        if (!endFile.exists()) {
            try {
                endFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileInputStream input = null;
        FileOutputStream output = null;
        try {
            input = new FileInputStream(startFile);
            output = new FileOutputStream(endFile);
            // Copies in 2048-byte chunks, and writing only bytesRead bytes keeps the last short
            // chunk free of stale bytes. For example, a 5000-byte file is read as 2048, 2048 and
            // 904.
            byte[] buf = new byte[2048];
            int bytesRead = 0;
            while ((bytesRead = input.read(buf)) != -1) {
                output.write(buf, 0, bytesRead);
            }
            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(input, output);
        }
    }
}
