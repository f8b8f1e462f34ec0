/*
 * Operator line option built locally: id and name are fixed by the constructor, and only the
 * selection flag changes afterwards.
 */
package com.beltetec.cloud.data.model;

/**
 * 运营商线路 (network operator line, local choice).
 */
public class IspLine {

    private Integer id;
    private String name;
    /**
     * UI selection flag only.
     */
    private boolean isSelect = false;

    /**
     * Takes a primitive int, so id is never null for objects made here.
     */
    public IspLine(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
