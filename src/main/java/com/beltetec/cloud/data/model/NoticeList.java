/*
 * One page of notices plus the total across pages; both stay null until filled.
 */
package com.beltetec.cloud.data.model;

import java.util.List;

/**
 * 公告分页 (notice page).
 */
public class NoticeList {

    private List<Notice> list;
    private Long total;

    public List<Notice> getList() {
        return list;
    }

    public Long getTotal() {
        return total;
    }
}
