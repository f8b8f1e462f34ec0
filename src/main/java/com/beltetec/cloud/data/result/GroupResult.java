/*
 * Returns either a GroupInHomeView or an error message; only the field matching the constructor
 * used is non-null, and neither can be changed later.
 */
package com.beltetec.cloud.data.result;

/**
 * 实例分组数据返回结构
 */
public class GroupResult {
    /**
     * 通过校验返回的内容
     */
    private GroupInHomeView success;

    /**
     * 校验失败返回的内容
     */
    private String error;

    public GroupResult(String error) {
        this.error = error;
    }

    public GroupResult(GroupInHomeView success) {
        this.success = success;
    }

    public GroupInHomeView getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
