/*
 * Holds either a CloudFileList or an error string, set once by the chosen constructor and not
 * changeable afterwards.
 */
package com.beltetec.cloud.data.result;

import com.beltetec.cloud.data.model.CloudFileList;

/**
 * 返回类
 */
public class CloudFIleResult {

    /**
     * 通过校验返回的内容
     */
    private CloudFileList success;

    /**
     * 校验失败返回的内容
     */
    private String error;

    /**
     * Passing a literal null needs a cast, because it matches both constructors.
     */
    public CloudFIleResult(String error) {
        this.error = error;
    }

    public CloudFIleResult(CloudFileList success) {
        this.success = success;
    }

    public CloudFileList getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
