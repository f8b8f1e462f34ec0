package com.beltetec.cloud.data.model;

/**
 * 缩略图 (thumbnail of one instance).
 */
public class ThumbnailRegion {

    /**
     * The instance code it was asked for.
     */
    private String instanceId;
    private String url;

    public String getInstanceId() {
        return instanceId;
    }

    public String getUrl() {
        return url;
    }
}
