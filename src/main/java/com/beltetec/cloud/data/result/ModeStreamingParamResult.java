/*
 * Returns either a list of streaming parameters or an error string; each constructor fills one
 * field and leaves the other null.
 */
package com.beltetec.cloud.data.result;

import com.beltetec.cloud.data.model.ModeStreamingParam;

import java.util.List;

/**
 * 推流参数数据返回结构
 */
public class ModeStreamingParamResult {
    /**
     * 校验失败返回的内容
     */
    private String error;

    /**
     * 通过校验返回的内容
     */
    private List<ModeStreamingParam> success;

    public ModeStreamingParamResult(String error) {
        this.error = error;
    }

    /**
     * The list is stored as given, so an empty list still reads as success.
     */
    public ModeStreamingParamResult(List<ModeStreamingParam> success) {
        this.success = success;
    }

    public List<ModeStreamingParam> getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
