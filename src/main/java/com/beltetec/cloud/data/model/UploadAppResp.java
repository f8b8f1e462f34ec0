package com.beltetec.cloud.data.model;

/**
 * Reply of an app upload.
 */
public class UploadAppResp {

    /**
     * No setter or constructor assigns it, so outside code only reads it.
     */
    private String appName;

    public String getAppName() {
        return appName;
    }
}
