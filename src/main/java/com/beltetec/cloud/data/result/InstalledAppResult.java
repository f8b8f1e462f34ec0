/*
 * Reports installed apps as a list on success or an error string on failure, one set per
 * constructor.
 */
package com.beltetec.cloud.data.result;

import com.beltetec.cloud.data.model.InstalledApp;

import java.util.List;

/**
 * 已安装应用数据返回结构
 */
public class InstalledAppResult {
    /**
     * 校验失败返回的内容
     */
    private String error;

    /**
     * 通过校验返回的内容
     */
    private List<InstalledApp> success;

    public InstalledAppResult(String error) {
        this.error = error;
    }

    /**
     * An empty list still counts as success: getError() stays null.
     */
    public InstalledAppResult(List<InstalledApp> success) {
        this.success = success;
    }

    public List<InstalledApp> getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
