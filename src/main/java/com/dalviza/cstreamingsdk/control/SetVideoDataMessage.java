/*
 * Message that injects video data into the remote device. It carries codecName, fps, width, height
 * and the data under "bytes". The constructor fixes action at 0, and every field is set through
 * its own setter.
 */
package com.dalviza.cstreamingsdk.control;

/**
 * Video data injected into the remote device (type 13).
 */
public class SetVideoDataMessage extends ControlMessage {
    private String codecName;
    private int fps;
    private int width;
    private int height;
    private float[] bytes;

    public SetVideoDataMessage(int type, int sequence) {
        super(type, 0, sequence);
    }

    public void setCodecName(String codecName) {
        this.codecName = codecName;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setBytes(float[] bytes) {
        this.bytes = bytes;
    }
}
