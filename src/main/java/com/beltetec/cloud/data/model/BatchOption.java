/*
 * Entry of an operation sheet: a string id, a display name and an int resource id, all fixed by
 * the constructor with no setters.
 */
package com.beltetec.cloud.data.model;

/**
 * 批量操作项 (one entry of the batch/instance operation sheets).
 */
public class BatchOption {

    private String id;
    private String name;
    private int resId;

    public BatchOption(String id, String name, int resId) {
        this.id = id;
        this.name = name;
        this.resId = resId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}
