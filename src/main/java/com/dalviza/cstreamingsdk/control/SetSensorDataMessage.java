package com.dalviza.cstreamingsdk.control;

/**
 * Sensor values for the remote device (type 10); subType is the Android sensor type.
 */
public class SetSensorDataMessage extends ControlMessage {
    /**
     * subType, x, y and z are written by Gson under these names. None of them is range-checked
     * here.
     */
    private int subType;
    private float x;
    private float y;
    private float z;

    public SetSensorDataMessage(int type, int sequence) {
        super(type, 0, sequence);
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setZ(float z) {
        this.z = z;
    }
}
