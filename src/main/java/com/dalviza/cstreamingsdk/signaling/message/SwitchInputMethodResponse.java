/*
 * Reply to an input-method switch that repeats the request's peer ID, instance ID and input-method
 * type and adds a result string.
 */
package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 输入法切换请求响应
 *
 */
public class SwitchInputMethodResponse extends SignalingMessage {
    private String peerID;
    private String instanceId;
    /**
     * Same int type as in the request, and it reads 0 when never set.
     */
    private int inputMethodType;
    /**
     * A string result, as in the other responses here, and null until set.
     */
    private String result;

    public String getPeerID() {
        return peerID;
    }

    public void setPeerID(String peerID) {
        this.peerID = peerID;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public int getInputMethodType() {
        return inputMethodType;
    }

    public void setInputMethodType(int inputMethodType) {
        this.inputMethodType = inputMethodType;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
