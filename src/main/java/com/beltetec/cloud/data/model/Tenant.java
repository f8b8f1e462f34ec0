/*
 * One tenant with id and name, both read-only; only the selection flag can be set.
 */
package com.beltetec.cloud.data.model;

/**
 * 租户 (tenant).
 */
public class Tenant {

    private Long id;
    private String name;
    /**
     * UI selection flag only.
     */
    private boolean isSelect = false;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
