package com.dalviza.cstreamingsdk.control;

/**
 * Base of the input/control messages sent to the remote device over the data channel.
 * CStreamingPeerConnection sends each one as the Gson JSON of its concrete class, so the field
 * names are the JSON keys: every message has "type" (1 touch, 2 key, 3 joystick, 4 pad key, 6 text,
 * 7 set clipboard, 8 get clipboard, 10 sensor, 11 location, 12 audio, 13 video), "action" and
 * "sequence".
 */
public abstract class ControlMessage {
    /**
     * No getters: these fields are read only by Gson, so renaming a field renames its JSON key.
     */
    private final int type;
    private final int action;
    /**
     * The only field that can change after construction.
     */
    private long sequence;

    protected ControlMessage(int type, int action, long sequence) {
        this.type = type;
        this.action = action;
        this.sequence = sequence;
    }

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }
}
