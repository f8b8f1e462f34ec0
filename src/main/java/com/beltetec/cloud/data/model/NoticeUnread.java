/*
 * Holds three unread counts whose getters turn a null field into 0 and store that 0, so after a
 * read the field is never null.
 */
package com.beltetec.cloud.data.model;

/**
 * 公告数量
 */

public class NoticeUnread {

    private Integer totalCount; // 消息未读数量
    private Integer noticeCount; // 通知
    private Integer notifyCount; // 公告消息

    public Integer getTotalCount() {
        // For example, after setTotalCount(null) this returns 0, and totalCount holds 0 from then
        // on.
        if (totalCount==null) totalCount=0;
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getNoticeCount() {
        if (noticeCount==null) noticeCount=0;
        return noticeCount;
    }

    public void setNoticeCount(Integer noticeCount) {
        this.noticeCount = noticeCount;
    }

    public Integer getNotifyCount() {
        if (notifyCount==null) notifyCount=0;
        return notifyCount;
    }

    public void setNotifyCount(Integer notifyCount) {
        this.notifyCount = notifyCount;
    }
}
