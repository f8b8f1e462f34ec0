/*
 * One in-site message with template nickname, content, read state and creation time; the selection
 * flag is its only writable field.
 */
package com.beltetec.cloud.data.model;

/**
 * 站内信 (notify message).
 */
public class NotifyMessage {

    private String templateNickname;
    private String templateContent;
    /**
     * Can be null as well as true or false, so unbox it with care.
     */
    private Boolean readStatus;
    private Long createTime;
    /**
     * UI selection flag only.
     */
    private boolean isSelect = false;

    public String getTemplateNickname() {
        return templateNickname;
    }

    public String getTemplateContent() {
        return templateContent;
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
