/*
 * Carries a Base64 string and a trace id as two plain properties; nothing here decodes base64Str
 * or checks traceId.
 */
package com.beltetec.cloud.data.model;

/**
 * 加入房间
 */
public class JoinRoom {

    private String base64Str;

    private String traceId;

    public String getBase64Str() {
        return base64Str;
    }

    public void setBase64Str(String base64Str) {
        this.base64Str = base64Str;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
