/*
 * Holds one page of authorization records: list carries the Accredit entries and total is a
 * separate count. Each Accredit is a serializable bean with nullable wrapper fields for the
 * granted client, phone numbers, several time values and the instance's spec, plus a local
 * selection flag. Instants.Instant reuses Accredit for its accreditBindDOList, so a field change
 * here also changes what each Instant carries.
 */
package com.beltetec.cloud.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * 授权云机列表
 */
public class AccreditList implements Serializable {

    private List<Accredit> list;
    /**
     * Kept apart from list; nothing here makes total match list.size(), and it stays null until
     * setTotal runs.
     */
    private Long total;

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes items changes
     * this page; it is null until setList runs.
     */
    public List<Accredit> getList() {
        return list;
    }

    public void setList(List<Accredit> list) {
        this.list = list;
    }

    /**
     * Every wrapper field starts null and only isSelect has a default, so readers of the numeric
     * fields must check for null before unboxing.
     */
    public static class Accredit implements Serializable {
        private Integer businessType;

        private Long uid; //授权客户端uid

        private String userInstanceName; //授权客户端备注名

        private String phone; //授权人手机号码

        /**
         * An Integer here, while Instants.Instant stores its onlineTime as a String, so code
         * moving values between the two must convert.
         */
        private Integer onlineTime;  //实例在线时长（天）

        private String grantControl;//授权分享标记 关闭播放 -NO 开启播放-OPEN

        private String serverToken;
        /**
         * The time fields are nullable Long values, so comparing or subtracting them needs a null
         * check first.
         */
        private Long bindTime;
        private Long expireTime;
        private Long instanceControlTime;
        private Long retentionTime;

        private Long disconnectTime;
        private Long createTime;
        private Long updateTime;
        private String relocatePhone;

        /**
         * Local selection flag, false by default and changed only through setSelect.
         */
        private boolean isSelect = false;

        private Long specId;
        private String specName;
        private String specCpuCore;
        /**
         * An Integer here but a String in Instants.Instant, so the two spec memory values are not
         * directly assignable.
         */
        private Integer specMemory;
        private String specStorage;
        private String specSystemVersion;
        private String specIcon;

        public Accredit() {
        }

        /**
         * Fills only id, instanceCode and userInstanceName; every other wrapper field stays null
         * and isSelect stays false.
         */
        public Accredit(Integer id, String instanceCode, String userInstanceName) {
            this.id = id;
            this.instanceCode = instanceCode;
            this.userInstanceName = userInstanceName;
        }

        /**
         * Declared after the constructors, which Java allows; the constructor above still assigns
         * these fields.
         */
        private Integer id;
        private Integer instanceId;
        private String instanceCode;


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

        public Integer getInstanceId() {
            return instanceId;
        }

        public void setInstanceId(Integer instanceId) {
            this.instanceId = instanceId;
        }

        public Long getUid() {
            return uid;
        }

        public void setUid(Long uid) {
            this.uid = uid;
        }

        public String getUserInstanceName() {
            return userInstanceName;
        }

        public void setUserInstanceName(String userInstanceName) {
            this.userInstanceName = userInstanceName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public Integer getBusinessType() {
            return businessType;
        }

        public void setBusinessType(Integer businessType) {
            this.businessType = businessType;
        }

        public Integer getOnlineTime() {
            return onlineTime;
        }

        public void setOnlineTime(Integer onlineTime) {
            this.onlineTime = onlineTime;
        }

        public String getGrantControl() {
            return grantControl;
        }

        public void setGrantControl(String grantControl) {
            this.grantControl = grantControl;
        }

        public String getServerToken() {
            return serverToken;
        }

        public void setServerToken(String serverToken) {
            this.serverToken = serverToken;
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

        public Long getInstanceControlTime() {
            return instanceControlTime;
        }

        public void setInstanceControlTime(Long instanceControlTime) {
            this.instanceControlTime = instanceControlTime;
        }

        public Long getRetentionTime() {
            return retentionTime;
        }

        public void setRetentionTime(Long retentionTime) {
            this.retentionTime = retentionTime;
        }

        public Long getDisconnectTime() {
            return disconnectTime;
        }

        public void setDisconnectTime(Long disconnectTime) {
            this.disconnectTime = disconnectTime;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public Long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Long updateTime) {
            this.updateTime = updateTime;
        }

        public String getRelocatePhone() {
            return relocatePhone;
        }

        public void setRelocatePhone(String relocatePhone) {
            this.relocatePhone = relocatePhone;
        }

        /**
         * The getter is isSelect and the setter setSelect, so under JavaBeans naming the property
         * is select, not isSelect.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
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

        public Integer getSpecMemory() {
            return specMemory;
        }

        public void setSpecMemory(Integer specMemory) {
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
    }
}
