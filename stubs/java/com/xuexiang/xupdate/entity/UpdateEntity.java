/* Stand-in for XUpdate's UpdateEntity (the library is not served): only what this app calls. */
package com.xuexiang.xupdate.entity;

/**
 * The result of a version check, as a parser builds it. Setters return this.
 */
public class UpdateEntity {

    private boolean hasUpdate;
    private int versionCode;
    private String versionName;
    private String updateContent;
    private String downloadUrl;
    /** Package size in bytes (0 = unknown). */
    private long size;
    private boolean force;
    private boolean ignorable;

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public UpdateEntity setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
        return this;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public UpdateEntity setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public UpdateEntity setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public UpdateEntity setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public UpdateEntity setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    /** The APK's size, in KB. */
    public long getSize() {
        return size;
    }

    public UpdateEntity setSize(long size) {
        this.size = size;
        return this;
    }

    public boolean isForce() {
        return force;
    }

    public UpdateEntity setForce(boolean force) {
        this.force = force;
        return this;
    }

    public boolean isIgnorable() {
        return ignorable;
    }

    public UpdateEntity setIgnorable(boolean ignorable) {
        this.ignorable = ignorable;
        return this;
    }

    @Override
    public String toString() {
        return "UpdateEntity{hasUpdate=" + hasUpdate + ", versionCode=" + versionCode + ", versionName='" + versionName
                + "', downloadUrl='" + downloadUrl + "', size=" + size + ", force=" + force + ", ignorable=" + ignorable + "}";
    }
}
