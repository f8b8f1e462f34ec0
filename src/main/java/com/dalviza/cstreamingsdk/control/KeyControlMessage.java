package com.dalviza.cstreamingsdk.control;

/**
 * Key press (type 2) of an Android key code.
 */
public class KeyControlMessage extends ControlMessage {
    private final int keyCode;

    /**
     * The type comes from the caller; 2 is expected for a key press.
     */
    public KeyControlMessage(int type, int action, int sequence, int keyCode) {
        super(type, action, sequence);
        this.keyCode = keyCode;
    }
}
