/*
 * Serializable instance group with id, name, remark, an instance count and a local selection flag.
 * The no-arg constructor leaves every field null or false. The three-argument one sets id, name
 * and remark but leaves instanceCount null.
 */
package com.beltetec.cloud.data.model;

import java.io.Serializable;

/**
 * 分组 (instance group).
 */
public class Group implements Serializable {

    private String id;
    private String name;
    private String remark;
    /**
     * Boxed, so null means not given, which is different from zero.
     */
    private Integer instanceCount;
    /**
     * UI selection flag only.
     */
    private boolean isSelect = false;

    public Group() {
    }

    public Group(String id, String name, String remark) {
        this.id = id;
        this.name = name;
        this.remark = remark;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getInstanceCount() {
        return instanceCount;
    }

    public void setInstanceCount(Integer instanceCount) {
        this.instanceCount = instanceCount;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
