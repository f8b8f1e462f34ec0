/*
 * Collects the fields of a fault report for one instance: description, time, terminal, report
 * type, and links to image and video evidence. It is a bare container with getters and setters.
 * Every field starts null, and nothing here checks or converts a value.
 */
package com.beltetec.cloud.data.params;

/**
 * 故障上报请求
 */
public class FaultReportReq {

    /**
     * 实例序列号
     */
    private String instanceCode;

    /**
     * 图片资源 使用逗号分隔
     */
    private String imageUrls;


    /**
     * 故障详细描述
     */
    private String faultDesc;


    /**
     * 终端
     */
    private Integer terminal;

    /**
     * 故障发生时间
     */
    private String faultTime;

    /**
     * 视频url
     */
    private String videoUrl;

    /**
     * 故障上报类型
     */
    private Integer faultReportType;

    public Integer getFaultReportType() {
        return faultReportType;
    }

    public void setFaultReportType(Integer faultReportType) {
        this.faultReportType = faultReportType;
    }

    /**
     * terminal is an Integer here, whereas UXLog keeps its terminal as a String.
     */
    public Integer getTerminal() {
        return terminal;
    }

    public void setTerminal(Integer terminal) {
        this.terminal = terminal;
    }

    /**
     * The time travels as free text, so its format is whatever the caller writes.
     */
    public String getFaultTime() {
        return faultTime;
    }

    public void setFaultTime(String faultTime) {
        this.faultTime = faultTime;
    }

    public String getInstanceCode() {
        return instanceCode;
    }

    public void setInstanceCode(String instanceCode) {
        this.instanceCode = instanceCode;
    }

    public String getFaultDesc() {
        return faultDesc;
    }

    public void setFaultDesc(String faultDesc) {
        this.faultDesc = faultDesc;
    }

    /**
     * Returns the joined string unchanged; for example, "a.png,b.png" comes back as one value, not
     * a list.
     */
    public String getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
