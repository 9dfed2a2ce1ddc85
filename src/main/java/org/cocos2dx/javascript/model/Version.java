/*
 * Describes an app update that Gson reads from JSON, and tracks its download progress and state in
 * two fields that the annotated keys do not set. needWifi and isForce read the int flags as
 * booleans, and getCompleteText falls back to a string resource.
 */
package org.cocos2dx.javascript.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.norrovex.dnzzz.R;

import org.cocos2dx.javascript.App;

public class Version {
    /**
     * 版本更新
     */
    @SerializedName("title")
    public String title;

    @SerializedName("url")
    public String downUrl;

    @SerializedName("md5")
    public String md5;

    /**
     * needWifi() treats any nonzero value as true, but isForce() is true only for exactly 1, so
     * forceUpdate 2 is not forced.
     */
    @SerializedName("needWifi")
    public int needWifi;

    @SerializedName("forceUpdate")
    public int forceUpdate;

    @SerializedName("cancelText")
    public String cancelText;

    @SerializedName("confirmText")
    public String confirmText;

    @SerializedName("completeText")
    public String completeText;

    @SerializedName("infoCode")
    public String infoCode;

    /**
     * Has no SerializedName, but Gson's default field naming still fills it if the JSON has a
     * percent key.
     */
    public long percent;

    public DownloadStatus status = DownloadStatus.INIT;


    public void setStatus(DownloadStatus status) {
        this.status = status;
    }

    public boolean isStatus(DownloadStatus status) {
        return this.status == status;
    }

    public boolean needWifi() {
        return needWifi != 0;
    }

    public boolean isForce() {
        return forceUpdate == 1;
    }

    public void setPercent(long percent) {
        this.percent = percent;
    }

    /**
     * A null or empty completeText falls back to the resource string, which is read through the
     * App singleton.
     */
    public String getCompleteText() {
        if (!TextUtils.isEmpty(completeText)) return completeText;
        return App.getInstance().getString(R.string.dialog_download_version_success);
    }

    public enum DownloadStatus {
        INIT, DOING, DONE
    }
}
