/*
 * Read-only view of one app installed on an instance, plus a selection flag that starts false.
 */
package com.beltetec.cloud.data.model;

/**
 * 云机已安装应用 (app installed on an instance).
 */
public class InstalledApp {

    private Integer id;
    private String appName;
    private String packageName;
    /**
     * Boxed Long; null when no size was supplied, so check it before doing arithmetic.
     */
    private Long apkSize;
    private String icon;
    /**
     * UI selection flag only.
     */
    private boolean isSelect = false;

    public Integer getId() {
        return id;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public Long getApkSize() {
        return apkSize;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
