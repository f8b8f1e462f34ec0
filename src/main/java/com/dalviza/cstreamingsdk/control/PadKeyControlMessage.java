package com.dalviza.cstreamingsdk.control;

/**
 * Key event from a keyboard or other key source (type 4), with its repeat count and input source.
 */
public class PadKeyControlMessage extends ControlMessage {
    private final int keyCode;
    private final int repeatCount;
    private final int source;

    /**
     * Every field is fixed here; the int sequence is widened to long.
     */
    public PadKeyControlMessage(int type, int action, int sequence, int keyCode, int repeatCount, int source) {
        super(type, action, sequence);
        this.keyCode = keyCode;
        this.repeatCount = repeatCount;
        this.source = source;
    }
}
