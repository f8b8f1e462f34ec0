/*
 * Grid-layout choice for a picker: a numeric id, a label and an icon resource, all set by the
 * constructor with no setters.
 */
package com.beltetec.cloud.data.model;

/**
 * 云机视图项 (grid layout choice: 1, 4, 9 or 16 per screen).
 */
public class DeviceView {

    private Integer id;
    private String name;
    private int resId;

    public DeviceView(int id, String name, int resId) {
        this.id = id;
        this.name = name;
        this.resId = resId;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}
