package com.dalviza.cstreamingsdk.control;

/**
 * Text to type into the focused field of the remote device (type 6).
 */
public class TextControlRequestMessage extends ControlMessage {
    /**
     * If text is never set, it is missing from the JSON, because the default Gson skips null
     * fields.
     */
    private String text;

    public TextControlRequestMessage(int type, int sequence) {
        super(type, 0, sequence);
    }

    public void setText(String text) {
        this.text = text;
    }
}
