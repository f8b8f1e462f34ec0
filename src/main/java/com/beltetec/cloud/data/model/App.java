/*
 * Holds one cloud-drive app record as a plain mutable bean: name and version fields, APK location
 * and checksum, upload details and a local selection flag. Getters hand back the stored
 * references, so a caller that changes the list from getCodes changes this record's list too.
 * Every boxed field starts null until set, so check id, apkSize, versionCode and uploadType for
 * null before unboxing.
 */
package com.beltetec.cloud.data.model;

import java.util.List;

/**
 * 云盘应用 (cloud-drive app record); also the reply of getUploadPreInfoByMd5.
 */
public class App {

    /**
     * id, appDesc, externalUrl, idcCode, objectKey and preSignedUrl have no setters, so nothing in
     * this class writes them after creation.
     */
    private Integer id;
    /**
     * Kept exactly as set; no format or case check is done here.
     */
    private String apkMd5;
    private Long apkSize;
    private String apkUrl;
    private String appDesc;
    private String appName;
    private String appVersion;
    /**
     * Stored as given, not copied; null and empty lists are both accepted.
     */
    private List<String> codes;
    private String externalUrl;
    private String fileName;
    private String icon;
    private String idcCode;
    private String objectKey;
    private String packageName;
    private String preSignedUrl;
    /**
     * UI selection flag only.
     */
    private boolean isSelect = false;
    private Integer uploadType;
    /**
     * Boxed Long, so null means unknown rather than zero.
     */
    private Long versionCode;

    public Integer getId() {
        return id;
    }

    public String getApkMd5() {
        return apkMd5;
    }

    public void setApkMd5(String apkMd5) {
        this.apkMd5 = apkMd5;
    }

    public Long getApkSize() {
        return apkSize;
    }

    public void setApkSize(Long apkSize) {
        this.apkSize = apkSize;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public List<String> getCodes() {
        return codes;
    }

    public void setCodes(List<String> codes) {
        this.codes = codes;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIdcCode() {
        return idcCode;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPreSignedUrl() {
        return preSignedUrl;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public Integer getUploadType() {
        return uploadType;
    }

    public void setUploadType(Integer uploadType) {
        this.uploadType = uploadType;
    }

    public Long getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Long versionCode) {
        this.versionCode = versionCode;
    }
}
