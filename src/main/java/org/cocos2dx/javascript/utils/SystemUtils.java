/*
 * App-level helpers: APK checksum check and install, hex and MD5 encoding, manifest metadata and
 * version lookups, the process name from /proc, clipboard copy, and an XOR-plus-Base64 encoding.
 * The install path chains FileUtil.getDownloadApkFile, encryptMD5File, bytes2HexString and a
 * case-insensitive compare, and asks AndPermission to install only when the digests match. Most
 * methods catch their exceptions and return a default such as null, false, 0, an empty string or
 * "default".
 */
package org.cocos2dx.javascript.utils;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import com.yanzhenjie.permission.AndPermission;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.cocos2dx.javascript.App;

public class SystemUtils {


    /**
     * 校验并安装APK
     *
     * @param context
     * @param md5
     */
    public static boolean verifyAndInstallApk(Context context, String md5) {
        // Returns false without hashing when no APK file exists. The install request starts only
        // after the checksum matches, and the return value reports the check, not the install.
        File apk = new File(FileUtil.getDownloadApkFile());
        if (!apk.exists()) return false;
        boolean result = verify(apk, md5);
        if (result) AndPermission.with(context).install().file(apk).start();
        return result;
    }

    public static boolean verify(File apk, String md5) {
        // A null digest from an unreadable file makes the hex null and the result false. A
        // mismatch deletes the APK file.
        String md5Apk = bytes2HexString(encryptMD5File(apk));
        if (apk != null && apk.exists() && !TextUtils.isEmpty(md5Apk)) {
            // The compare ignores case, so an upper-case expected MD5 matches the lower-case hex
            // from bytes2HexString.
            boolean result = md5Apk != null && md5Apk.equalsIgnoreCase(md5);
            if (!result) apk.delete();
            return result;
        }
        return false;
    }

    /**
     * byte[]转为一个十六进制字符串
     *
     * @param src
     * @return
     */
    public static String bytes2HexString(final byte[] src) {
        // A null or empty array gives null rather than an empty string.
        if (src == null || src.length <= 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < src.length; i++) {
            // Masking with 0xFF turns negative bytes into 0 to 255, and single digits get a
            // leading zero. For example, byte -1 gives ff and byte 10 gives 0a, so every byte
            // yields two lower-case characters.
            String hex = Integer.toHexString(src[i] & 0xFF);
            if (hex.length() < 2) {
                sb.append(0);
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * md5加密,先拿到字符串的byte[]，然后调用MessageDigest的digest方法获得密文的byte[]
     *
     * @param str
     * @return
     */
    public static String encryptMD5Str(String str) {
        // Null or empty input gives null.
        if (TextUtils.isEmpty(str)) return null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // The string is encoded in the platform default charset, and the hex is upper-cased,
            // unlike the lower-case digest that verify compares.
            return bytes2HexString(md5.digest(str.getBytes())).toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 计算文件的MD5摘要
     *
     * @param file 被计算的文件
     * @return
     */
    public static byte[] encryptMD5File(File file) {
        if (file == null) return null;
        FileInputStream fis = null;
        DigestInputStream dis = null;
        try {
            fis = new FileInputStream(file);
            MessageDigest md = MessageDigest.getInstance("MD5");
            dis = new DigestInputStream(fis, md);
            // Buffers of 256 KB cut the number of reads.
            byte[] buffer = new byte[256 * 1024];
            while (dis.read(buffer) > 0) ;
            md = dis.getMessageDigest();
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(fis, dis);
        }
        return null;
    }

    /**
     * 获取渠道号
     */
    public static String getChannel(Application context, String key, String defaultValue) {
        // Reads a string from the application's manifest meta-data under key. A missing or empty
        // value, or a failed package lookup, gives defaultValue.
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                String ch = appInfo.metaData.getString(key);
                // Bundle.getString yields null for a value that is not a String, such as a number,
                // so such a value also falls back to defaultValue.
                return TextUtils.isEmpty(ch) ? defaultValue : ch;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * 获取Apk调试状态
     *
     * @param context context
     * @return true：调试版本, false：正式版本
     */
    public static boolean isApkDebugable(Application context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // FLAG_DEBUGGABLE follows the manifest's debuggable attribute. Any exception is
            // swallowed and reads as a release build.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 获取APK制作时间
     *
     * @return
     */
    public static String getBuildTime() {
        try {
            Context context = App.getInstance().getApplicationContext();
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                // A missing or empty BuildTimeValue entry gives the literal "default".
                String ch = appInfo.metaData.getString("BuildTimeValue");
                return TextUtils.isEmpty(ch) ? "default" : ch;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "default";
    }

    /**
     * 版本名称
     *
     * @return
     */
    public static String getVersionName() {
        String versionName = "";
        try {
            // Stays an empty string when the package lookup fails.
            versionName = App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 版本号
     *
     * @return
     */
    public static int getVersionCode() {
        int versionCode = 0;
        try {
            // Reads the int versionCode field and stays 0 when the lookup fails.
            versionCode = App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * @param pID
     * @return null may be returned if the specified process not found
     */
    public static String getProcessName(int pID) {
        BufferedReader cmdlineReader = null;
        try {

            // /proc/<pid>/cmdline separates arguments with NUL characters, and trim removes
            // trailing NULs. Catching Throwable turns any failure, including an unknown pid, into
            // null.
            cmdlineReader = new BufferedReader(new FileReader("/proc/" + pID + "/cmdline"));
            String processName = cmdlineReader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        } finally {
            try {
                if (cmdlineReader != null) {
                    cmdlineReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 粘贴信息到系统剪贴板
     */
    public static boolean copy(String content) {
        try {
            ClipboardManager cmb = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            // "Label" is only the clip's description, and the content is stored as plain text. Any
            // failure in the service call returns false instead of throwing.
            ClipData mClipData = ClipData.newPlainText("Label", content);
            cmb.setPrimaryClip(mClipData);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 加密算法
     *
     * @param msg
     * @param key
     * @return
     */
    public static String encryptXiaomi(String msg, String key) {
        try {
            // A null or empty msg or key gives null.
            if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(key)) {
                char[] msgBy = msg.toCharArray();
                char[] keyBy = key.toCharArray();
                byte[] result = new byte[msgBy.length];
                for (int i = 0; i < msgBy.length; i++) {
                    // Each char is XORed with the key char at i mod key length, keeping only the
                    // low 8 bits. For example, with a 3-char key, message index 4 uses key index
                    // 1, and chars above 255 lose their high byte.
                    result[i] = (byte) ((msgBy[i] ^ keyBy[i % keyBy.length]) & 0xFF);
                }
                // NO_WRAP keeps the Base64 output on a single line without line breaks.
                return Base64.encodeToString(result, Base64.NO_WRAP);
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
