/*
 * Reads the device's Wi-Fi MAC address with a method picked by API level: WifiManager below M, the
 * sysfs wlan0 address file on M, and a NetworkInterface scan for wlan0 from N on. The public
 * method returns null when no value was read, when any exception occurs, or when the value equals
 * 02:00:00:00:00:00.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 获取MAC
 */
public class MacUtil {

    /**
     * Returns null for a null context, a missing Wi-Fi service, a failed or null connection info.
     * Otherwise it returns the address upper-cased with the English locale.
     */
    private static String getMacDefault(Context context) {
        if (context == null) {
            return null;
        }

        WifiManager wifi = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return null;
        }
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
        }
        if (info == null) {
            return null;
        }
        String mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    private static String getMacAddress() {
        String macSerial;
        // Returns the file's first line as read, without case change or format check. The reader
        // is closed automatically, and an IOException yields null.
        try (BufferedReader reader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")))) {
            macSerial = reader.readLine();
        } catch (IOException ex) {
            ex.printStackTrace();
            // 赋予默认值
            macSerial = null;
        }
        return macSerial;
    }

    private static String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            Log.d("Utils", "all:" + all.size());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0 is used; if there is none, the method falls
                // through to null.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return null;
                }
                Log.d("Utils", "macBytes:" + macBytes.length + "," + nif.getName());
                StringBuilder mac = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two upper-case hex digits and a colon. For example, bytes
                    // 0x1A and 0xAB give "1A:AB:", and the trailing colon is then removed, leaving
                    // "1A:AB".
                    mac.append(String.format("%02X:", b));
                }

                if (mac.length() > 0) {
                    mac.deleteCharAt(mac.length() - 1);
                }
                return mac.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getMacFromHardware(Context context) {
        try {
            String mac = null;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                mac = getMacDefault(context);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                mac = getMacAddress();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mac = getMacFromHardware();
            }

            // An empty result and the fixed value 02:00:00:00:00:00 are both logged and treated as
            // no address.
            if (TextUtils.isEmpty(mac) || mac.equalsIgnoreCase("02:00:00:00:00:00")) {
                Log.d("MAC_ADDRESS", "没有获取到MAC");
                return null;
            }
            return mac;
        } catch (Exception e) {
            return null;
        }
    }
}
