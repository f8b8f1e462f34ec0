/*
 * Read-only APK path and package name for one upload job; both stay null until filled.
 */
package com.beltetec.cloud.data.model;

/**
 * Job extra of UploadFileService (JSON).
 */
public class UploadInfo {

    private String apkPath;
    private String packageName;

    public String getApkPath() {
        return apkPath;
    }

    public String getPackageName() {
        return packageName;
    }
}
