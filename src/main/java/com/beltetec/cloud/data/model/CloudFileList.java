/*
 * Serializable page of cloud-drive files: the CloudFile entries on this page plus a total count.
 * Both the page and each nested file implement Serializable, so either can be written out whole.
 * After creation, only a file's selection flag can be changed.
 */
package com.beltetec.cloud.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * 云盘文件列表 (cloud-drive file page).
 */
public class CloudFileList implements Serializable {

    private List<CloudFile> list;
    /**
     * Counts all matching files, so it can exceed list.size() when more pages remain.
     */
    private Long total;

    public List<CloudFile> getList() {
        return list;
    }

    public Long getTotal() {
        return total;
    }

    /**
     * One file of the cloud drive.
     */
    public static class CloudFile implements Serializable {

        private Integer id;
        private String fileName;
        private String packageName;
        private String appVersion;
        /**
         * Boxed; null when no size was given, so unbox with care.
         */
        private Long fileSize;
        private String icon;
        /**
         * 2 is an APK.
         */
        private Integer fileCategory;
        /**
         * UI selection flag only.
         */
        private boolean isSelect = false;

        public Integer getId() {
            return id;
        }

        public String getFileName() {
            return fileName;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public Long getFileSize() {
            return fileSize;
        }

        public String getIcon() {
            return icon;
        }

        public Integer getFileCategory() {
            return fileCategory;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
