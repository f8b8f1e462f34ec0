package com.beltetec.cloud.data.model;

/**
 * 手机机型 (phone model for model settings).
 */
public class MobileCategory {

    /**
     * No setter or constructor; null unless filled from a reply.
     */
    private String modelName;
    /**
     * UI selection flag only.
     */
    private boolean isSelect = false;

    public String getModelName() {
        return modelName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
