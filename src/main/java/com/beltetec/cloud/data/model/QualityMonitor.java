/*
 * Pairs a NetworkQualityMonitor.NetworkState with a message string so both travel as one
 * serializable value.
 */
package com.beltetec.cloud.data.model;

import com.beltetec.cloud.component.NetworkQualityMonitor;

import java.io.Serializable;

/**
 * 监控信息
 */
public class QualityMonitor implements Serializable {

    /**
     * Fixed explicitly, so Java serialization does not derive the id from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private NetworkQualityMonitor.NetworkState state;
    private String message;

    public QualityMonitor(NetworkQualityMonitor.NetworkState state, String message) {
        this.state = state;
        this.message = message;
    }

    public NetworkQualityMonitor.NetworkState getState() {
        return state;
    }

    public void setState(NetworkQualityMonitor.NetworkState state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
