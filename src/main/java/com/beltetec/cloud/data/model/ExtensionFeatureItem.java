package com.beltetec.cloud.data.model;

/**
 * 扩展功能项 (one extension feature of an instance).
 */
public class ExtensionFeatureItem {

    /**
     * No constructor or setters; both fields stay null unless filled from a reply.
     */
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
