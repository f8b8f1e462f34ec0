package com.dalviza.cstreamingsdk.control;

/**
 * Gamepad/joystick event (type 3): subType 1 is a motion with x, y, z and rz axes, subType 2 a key
 * with keycode and repeat count.
 */
public class JoystickControlMessage extends ControlMessage {
    private int subType;
    private int source;
    private int repeatCount;
    private int keycode;
    /**
     * Gson sends fields the subtype does not use as 0, so a key event also carries axes of 0.
     */
    private float x;
    private float y;
    private float z;
    private float rz;

    /**
     * The type comes from the caller; this constructor does not fix it to 3.
     */
    public JoystickControlMessage(int type, int action, int sequence) {
        super(type, action, sequence);
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setKeycode(int keycode) {
        this.keycode = keycode;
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

    public void setRz(float rz) {
        this.rz = rz;
    }
}
