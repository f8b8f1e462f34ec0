/*
 * Request to switch the input method on a cloud instance, with peer ID, instance ID and an integer
 * input-method type.
 */
package com.dalviza.cstreamingsdk.signaling.message;

/**
 * description: 输入法切换请求
 *
 */
public class SwitchInputMethodRequest extends SignalingMessage {
    private String peerID;
    private String instanceId;
    /**
     * The matching response carries this same int field next to its result string, so a reply can
     * be compared with its request by value.
     */
    private int inputMethodType;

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
}
