/*
 * Describes an app on this phone that can be uploaded: names, version, APK path and size,
 * checksum, icon, upload progress and a selection flag. Every field except the flag has a getter
 * and a setter, and the flag has isSelect and setSelect. Callers can therefore fill an instance
 * piece by piece and update its progress in place. Boxed fields stay null until set.
 */
package com.beltetec.cloud.data.model;

import android.graphics.drawable.Drawable;

/**
 * 本机应用 (an app installed on this phone, to upload).
 */
public class UploadApp {

    private String appName;
    private String packageName;
    private String versionName;
    private Long versionCode;
    private String apkPath;
    private Long apkSize;
    /**
     * Only a stored string; no hashing happens here, so it is only as current as the last setMd5
     * call.
     */
    private String md5;
    /**
     * Holds a Drawable, so keeping many of these objects alive also keeps their icons in memory.
     */
    private Drawable iconDrawable;
    /**
     * Upload percent; -1 means failed.
     */
    private Integer progress;
    /**
     * UI selection flag only.
     */
    private boolean isSelect = false;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public Long getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Long versionCode) {
        this.versionCode = versionCode;
    }

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public Long getApkSize() {
        return apkSize;
    }

    public void setApkSize(Long apkSize) {
        this.apkSize = apkSize;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public Integer getProgress() {
        return progress;
    }

    /**
     * Stores the value as given, with no clamping: 150 stays 150, and null is accepted.
     */
    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
