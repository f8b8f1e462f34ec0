/*
 * Wraps the list of screenshot URLs that were fetched successfully; the list is null until
 * setSuccessList stores it, and the same reference is returned.
 */
package com.beltetec.cloud.data.params;

import com.beltetec.cloud.data.model.ScreenShortUrl;

import java.util.List;

/**
 * 获取截屏url结果
 */
public class ScreenShortUrlResp {

    /**
     * 成功获取的截屏列表
     */
    private List<ScreenShortUrl> successList;

    public List<ScreenShortUrl> getSuccessList() {
        return successList;
    }

    public void setSuccessList(List<ScreenShortUrl> successList) {
        this.successList = successList;
    }
}
