/*
 * One page of notify messages and the total across all pages; this class never sets either.
 */
package com.beltetec.cloud.data.model;

import java.util.List;

/**
 * 站内信分页 (notify message page).
 */
public class NotifyMessageList {

    private List<NotifyMessage> list;
    private Long total;

    public List<NotifyMessage> getList() {
        return list;
    }

    public Long getTotal() {
        return total;
    }
}
