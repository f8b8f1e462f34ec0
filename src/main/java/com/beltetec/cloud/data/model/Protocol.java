/*
 * Holds one agreement text, read-only; content stays null until filled.
 */
package com.beltetec.cloud.data.model;

/**
 * 协议 (agreement text).
 */
public class Protocol {

    private String content;

    public String getContent() {
        return content;
    }
}
