/*
 * Records one user-experience log entry: its type code, the client terminal, the instance, the
 * user's address, carrier and region, the route in use, the measured delay and loss, and free-form
 * remarks. The only way to create one is the ten-argument constructor, and every field also has a
 * setter for later changes. It is not Serializable.
 */
package com.beltetec.cloud.data.model;

/**
 * 体验日志
 */
public class UXLog {

    /**
     * Arguments are assigned by position with no validation. uxLogType, terminal, userIp, region
     * and remark are all Strings, and ispType, currentRoute and delay are all Integers, so
     * swapping two of the same type still compiles and stores the wrong data; for example, passing
     * terminal before uxLogType compiles silently.
     */
    public UXLog(String uxLogType,String terminal,Long instanceId,String userIp,Integer ispType,String region,Integer currentRoute,Integer delay,Double loss,String remark){
        this.uxLogType = uxLogType;
        this.terminal = terminal;
        this.instanceId = instanceId;
        this.userIp = userIp;
        this.ispType = ispType;
        this.region = region;
        this.currentRoute = currentRoute;
        this.delay = delay;
        this.loss = loss;
        this.remark = remark;
    }

    /**
     * *uxLog类型(1为测速，2为站点记录，3为加速器 4为拨测 5为拨测结果 6为站点下线。
     */
    private String uxLogType;


    /**
     * *uxLog执行日志端 phone,pc
     */
    private String terminal;

    /**
     * *实例id
     */
    private Long instanceId;

    /**
     * 用户IP 带端口号
     */
    private String userIp;

    /**
     * 用户运营商
     */
    private Integer ispType;


    /**
     * 用户地区 国家流类型-省-市级地区
     */
    private String region;

    /**
     * 当前路线
     */
    private Integer currentRoute;

    /**
     * 最佳延迟
     */
    private Integer delay;

    /**
     * 丢包率0-1
     */
    private Double loss;

    /**
     * 扩展信息 记录详细的次数等
     */
    private String remark;

    /**
     * The type codes are held as text, so compare them with strings such as "1" rather than with
     * integers.
     */
    public String getUxLogType() {
        return uxLogType;
    }

    public void setUxLogType(String uxLogType) {
        this.uxLogType = uxLogType;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public Long getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(Long instanceId) {
        this.instanceId = instanceId;
    }

    public String getUserIp() {
        return userIp;
    }

    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }

    public Integer getIspType() {
        return ispType;
    }

    public void setIspType(Integer ispType) {
        this.ispType = ispType;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public Integer getCurrentRoute() {
        return currentRoute;
    }

    public void setCurrentRoute(Integer currentRoute) {
        this.currentRoute = currentRoute;
    }

    public Integer getDelay() {
        return delay;
    }

    public void setDelay(Integer delay) {
        this.delay = delay;
    }

    /**
     * Returns the Double as stored; nothing here holds it to the 0 to 1 bound.
     */
    public Double getLoss() {
        return loss;
    }

    public void setLoss(Double loss) {
        this.loss = loss;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
