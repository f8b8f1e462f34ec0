/*
 * Message that injects audio into the remote device. It goes out with codecName, channels,
 * sampleRate and the samples under the key "bytes", beside type, sequence and the action, which
 * the constructor fixes at 0.
 */
package com.dalviza.cstreamingsdk.control;

/**
 * Audio samples injected into the remote device (type 12).
 */
public class SetAudioDataMessage extends ControlMessage {
    private String codecName;
    private int channels;
    private int sampleRate;
    private float[] bytes;

    public SetAudioDataMessage(int type, int sequence) {
        super(type, 0, sequence);
    }

    public void setCodecName(String codecName) {
        this.codecName = codecName;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setBytes(float[] bytes) {
        this.bytes = bytes;
    }
}
