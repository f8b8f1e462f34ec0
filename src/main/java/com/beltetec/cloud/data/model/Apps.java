/*
 * One page of App records with the total count; both stay null until filled.
 */
package com.beltetec.cloud.data.model;

import java.util.List;

/**
 * 应用列表 (app page).
 */
public class Apps {

    private List<App> list;
    private Long total;

    public List<App> getList() {
        return list;
    }

    public Long getTotal() {
        return total;
    }
}
