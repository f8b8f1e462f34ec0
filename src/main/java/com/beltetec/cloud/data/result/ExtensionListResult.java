/*
 * Holds either a list of extension feature items or an error string; each constructor fills one
 * field, and the other getter returns null.
 */
package com.beltetec.cloud.data.result;

import com.beltetec.cloud.data.model.ExtensionFeatureItem;

import java.util.List;

/**
 * 功能插件数据返回结构
 */
public class ExtensionListResult {
    /**
     * 校验失败返回的内容
     */
    private String error;

    /**
     * 通过校验返回的内容
     */
    private List<ExtensionFeatureItem> success;

    public ExtensionListResult(String error) {
        this.error = error;
    }

    /**
     * The list is stored by reference, not copied.
     */
    public ExtensionListResult(List<ExtensionFeatureItem> success) {
        this.success = success;
    }

    public List<ExtensionFeatureItem> getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
