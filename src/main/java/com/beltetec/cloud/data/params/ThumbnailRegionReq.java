/*
 * Mutable thumbnail request: which instances to capture, plus the quality, width and height
 * wanted. The no-arg constructor leaves all four fields null, so set each one that is needed.
 */
package com.beltetec.cloud.data.params;

import java.util.List;

/**
 * 缩略图请求 (thumbnail request).
 */
public class ThumbnailRegionReq {

    private List<InstanceRegion> instanceRegions;
    private Integer quality;
    private Integer width;
    private Integer height;

    public ThumbnailRegionReq() {
    }

    public List<InstanceRegion> getInstanceRegions() {
        return instanceRegions;
    }

    /**
     * Stores the list reference as given, so later changes to that list also show up in this
     * request.
     */
    public void setInstanceRegions(List<InstanceRegion> instanceRegions) {
        this.instanceRegions = instanceRegions;
    }

    public Integer getQuality() {
        return quality;
    }

    public void setQuality(Integer quality) {
        this.quality = quality;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }
}
