/*
 * One notice with title, content, type, read state and creation time; only the selection flag is
 * writable.
 */
package com.beltetec.cloud.data.model;

/**
 * 公告 (notice).
 */
public class Notice {

    private Integer id;
    private String title;
    private String content;
    private Integer type;
    /**
     * Can be null as well as true or false; Boolean.TRUE.equals(getReadStatus()) treats null as
     * false instead of throwing.
     */
    private Boolean readStatus;
    private Long createTime;
    /**
     * UI selection flag only.
     */
    private boolean isSelect = false;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Integer getType() {
        return type;
    }

    public Boolean getReadStatus() {
        return readStatus;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
