/*
 * Holds one page of bound instances: list carries Instant records and total a separate count that
 * nothing here keeps equal to the list size. Each Instant is a serializable bean whose status
 * codes are mostly Strings or nullable Integers, with its network endpoints in a list of IpPort
 * and its authorization records in a list of AccreditList.Accredit. A local isSelect flag and two
 * primitive authorization flags default to false; every other field starts null.
 */
package com.beltetec.cloud.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * 绑定云机
 */

public class Instants implements Serializable {

    private List<Instant> list;
    private Long total;

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, so edits through it change this page; it is null until
     * setList runs.
     */
    public List<Instant> getList() {
        return list;
    }

    public void setList(List<Instant> list) {
        this.list = list;
    }


    /**
     * Status fields mix types: status and usableStatus hold their codes as Strings, maintStatus
     * and validStatus as Integers, so compare each in its own type, for example "1".equals(status)
     * rather than a numeric test.
     */
    public static class Instant implements Serializable {
        private String serverType;  //openground-公网云机  linkport-联通云机
        private String instanceType; // "small": 共享方案, "standard": 标准方案, "premium": 专享方案, "high_frequency": 高频方案
        private String idcCode; //BJ,  GD,  HB
        private String controlStatus; // "Open"-云机可控（可反向控制时才能反控和备注）, "Limited"-不可控制

        private String usableStatus;  //云机是否可用，有异常-false, 无异常-true
        private String imageVersionId; //云机镜像Id(后端内部标识)
        private String poolId;        //云机资源池Id(后端内部标识)

        private Integer maintStatus;  //维护状态, 1-正常, 2-异常, 3-升级, 4-维护, 5-待检测
        private String taskStatus;

        private Integer id;
        private String instanceCode;
        private String name;

        /**
         * Stored as a String; nothing here parses it, unlike ModeStreamingParam, which splits its
         * own resolution on x.
         */
        private String resolution;
        private Integer bindId;

        private String mac;
        private String status;   //在线状态 0-离线 1-在线

        /**
         * A String here but an Integer in AccreditList.Accredit, so values copied between the two
         * need conversion.
         */
        private String onlineTime;  //实例在线时长（天）

        private Long bindTime;

        private Long expireTime;

        /**
         * An Integer, so a missing value is null and unboxing it for a 0 or 1 test throws
         * NullPointerException.
         */
        private Integer validStatus; // 实例过期状态 0-未过期 1-过期

        /**
         * A String, while AccreditList.Accredit keeps disconnectTime as a Long.
         */
        private String disconnectTime;

        private String screenshortUrl;
        /**
         * Local selection flag, false by default and changed only through setSelect.
         */
        private boolean isSelect = false;


        private String userInstanceName; //授权客户端备注名

        /**
         * Null until set, so readers must check before iterating.
         */
        private List<IpPort> ipPortList;

        /**
         * Primitive booleans, so both read false when never set rather than null.
         */
        private boolean accreditStatus; //标注此云机有被其他人类授权
        private boolean beAccreditStatus; //标注此云机被授权给其他人

        /**
         * Authorization records attached to this instance, reusing AccreditList.Accredit, so each
         * entry has that class's fields and nullability.
         */
        private List<AccreditList.Accredit> accreditBindDOList;


        private String serverToken;

        private Long specId;
        private String specName;
        private String specCpuCore;
        /**
         * A String here but an Integer in AccreditList.Accredit.
         */
        private String specMemory;
        private String specStorage;
        private String specSystemVersion;
        private String specIcon;

        private Long retentionTime;  // 云机保留期时间戳
        private String instanceGrade; // "mbps": mbps体验版, "common": 普通体验版

        public Instant() {
        }


        /**
         * Fills only id, instanceCode and userInstanceName; every other wrapper field stays null
         * and the boolean flags stay false.
         */
        public Instant(Integer id, String instanceCode, String userInstanceName) {
            this.id = id;
            this.instanceCode = instanceCode;
            this.userInstanceName = userInstanceName;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getInstanceCode() {
            return instanceCode;
        }

        public void setInstanceCode(String instanceCode) {
            this.instanceCode = instanceCode;
        }

        public String getServerType() {
            return serverType;
        }

        public void setServerType(String serverType) {
            this.serverType = serverType;
        }

        public String getInstanceType() {
            return instanceType;
        }

        public void setInstanceType(String instanceType) {
            this.instanceType = instanceType;
        }

        public String getIdcCode() {
            return idcCode;
        }

        public void setIdcCode(String idcCode) {
            this.idcCode = idcCode;
        }

        public String getControlStatus() {
            return controlStatus;
        }

        public void setControlStatus(String controlStatus) {
            this.controlStatus = controlStatus;
        }

        public String getUsableStatus() {
            return usableStatus;
        }

        public void setUsableStatus(String usableStatus) {
            this.usableStatus = usableStatus;
        }

        public String getImageVersionId() {
            return imageVersionId;
        }

        public void setImageVersionId(String imageVersionId) {
            this.imageVersionId = imageVersionId;
        }

        public String getPoolId() {
            return poolId;
        }

        public void setPoolId(String poolId) {
            this.poolId = poolId;
        }

        public Integer getMaintStatus() {
            return maintStatus;
        }

        public void setMaintStatus(Integer maintStatus) {
            this.maintStatus = maintStatus;
        }

        public String getTaskStatus() {
            return taskStatus;
        }

        public void setTaskStatus(String taskStatus) {
            this.taskStatus = taskStatus;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getResolution() {
            return resolution;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOnlineTime() {
            return onlineTime;
        }

        public void setOnlineTime(String onlineTime) {
            this.onlineTime = onlineTime;
        }

        public Long getBindTime() {
            return bindTime;
        }

        public void setBindTime(Long bindTime) {
            this.bindTime = bindTime;
        }

        public Long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(Long expireTime) {
            this.expireTime = expireTime;
        }

        public Integer getValidStatus() {
            return validStatus;
        }

        public void setValidStatus(Integer validStatus) {
            this.validStatus = validStatus;
        }

        public String getDisconnectTime() {
            return disconnectTime;
        }

        public void setDisconnectTime(String disconnectTime) {
            this.disconnectTime = disconnectTime;
        }

        public String getScreenshortUrl() {
            return screenshortUrl;
        }

        public void setScreenshortUrl(String screenshortUrl) {
            this.screenshortUrl = screenshortUrl;
        }

        public List<IpPort> getIpPortList() {
            return ipPortList;
        }

        public void setIpPortList(List<IpPort> ipPortList) {
            this.ipPortList = ipPortList;
        }

        /**
         * The isSelect/setSelect pair makes the JavaBeans property name select.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getUserInstanceName() {
            return userInstanceName;
        }

        public void setUserInstanceName(String userInstanceName) {
            this.userInstanceName = userInstanceName;
        }

        public Integer getBindId() {
            return bindId;
        }

        public void setBindId(Integer bindId) {
            this.bindId = bindId;
        }

        public boolean isAccreditStatus() {
            return accreditStatus;
        }

        public void setAccreditStatus(boolean accreditStatus) {
            this.accreditStatus = accreditStatus;
        }

        public boolean isBeAccreditStatus() {
            return beAccreditStatus;
        }

        public void setBeAccreditStatus(boolean beAccreditStatus) {
            this.beAccreditStatus = beAccreditStatus;
        }

        public String getServerToken() {
            return serverToken;
        }

        public void setServerToken(String serverToken) {
            this.serverToken = serverToken;
        }

        public List<AccreditList.Accredit> getAccreditBindDOList() {
            return accreditBindDOList;
        }

        public void setAccreditBindDOList(List<AccreditList.Accredit> accreditBindDOList) {
            this.accreditBindDOList = accreditBindDOList;
        }

        public Long getSpecId() {
            return specId;
        }

        public void setSpecId(Long specId) {
            this.specId = specId;
        }

        public String getSpecName() {
            return specName;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public String getSpecCpuCore() {
            return specCpuCore;
        }

        public void setSpecCpuCore(String specCpuCore) {
            this.specCpuCore = specCpuCore;
        }

        public String getSpecMemory() {
            return specMemory;
        }

        public void setSpecMemory(String specMemory) {
            this.specMemory = specMemory;
        }

        public String getSpecStorage() {
            return specStorage;
        }

        public void setSpecStorage(String specStorage) {
            this.specStorage = specStorage;
        }

        public String getSpecSystemVersion() {
            return specSystemVersion;
        }

        public void setSpecSystemVersion(String specSystemVersion) {
            this.specSystemVersion = specSystemVersion;
        }

        public String getSpecIcon() {
            return specIcon;
        }

        public void setSpecIcon(String specIcon) {
            this.specIcon = specIcon;
        }

        public Long getRetentionTime() {
            return retentionTime;
        }

        public void setRetentionTime(Long retentionTime) {
            this.retentionTime = retentionTime;
        }

        public String getInstanceGrade() {
            return instanceGrade;
        }

        public void setInstanceGrade(String instanceGrade) {
            this.instanceGrade = instanceGrade;
        }
    }
}
