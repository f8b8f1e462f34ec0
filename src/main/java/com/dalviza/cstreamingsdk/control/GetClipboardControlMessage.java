package com.dalviza.cstreamingsdk.control;

/**
 * Asks for the remote clipboard (type 8). The reply comes back on the data channel with the same
 * type and sequence.
 */
public class GetClipboardControlMessage extends ControlMessage {
    /**
     * Left at 0 unless set, and still sent.
     */
    private int copyKey;

    /**
     * The action is always 0; the int sequence is widened to long.
     */
    public GetClipboardControlMessage(int type, int sequence) {
        super(type, 0, sequence);
    }

    public void setCopyKey(int copyKey) {
        this.copyKey = copyKey;
    }
}
