/*
 * Requests screenshot URLs for a list of instances, with integer codes choosing full-quality
 * fetching, output size and rotation. The setters store values as given, so any integer is
 * accepted whatever the documented codes say.
 */
package com.beltetec.cloud.data.params;

import java.util.List;

/**
 * 获取截屏url
 */
public class ScreenShortUrlReq {

    /**
     * 实例序列号
     */
    private List<String> instanceCodes;

    /**
     * 是否全分辨率拉取 ： 0，非全分辨率，1，全分辨率。
     */
    private Integer fullQuality;


    /**
     * 截图尺寸  0：原尺寸， 1：大尺寸， 2：中尺寸， 3：小尺寸 .
     */
    private Integer scale;


    /**
     * 旋转方式： 1、普通， 2、横向图片， 3、竖向图片
     */
    private Integer rotate;

    /**
     * Returns the stored list reference itself, so the caller's changes to it show up in this
     * request.
     */
    public List<String> getInstanceCodes() {
        return instanceCodes;
    }

    public void setInstanceCodes(List<String> instanceCodes) {
        this.instanceCodes = instanceCodes;
    }

    public Integer getFullQuality() {
        return fullQuality;
    }

    public void setFullQuality(Integer fullQuality) {
        this.fullQuality = fullQuality;
    }

    public Integer getScale() {
        return scale;
    }

    public void setScale(Integer scale) {
        this.scale = scale;
    }

    public Integer getRotate() {
        return rotate;
    }

    public void setRotate(Integer rotate) {
        this.rotate = rotate;
    }
}
