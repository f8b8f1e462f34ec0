package com.dalviza.cstreamingsdk.control;

/**
 * Sets the remote clipboard (type 7); with paste the text is also pasted.
 */
public class SetClipboardControlMessage extends ControlMessage {
    private String text;
    private boolean paste;

    /**
     * Action is always 0. Gson writes text and paste under these field names, so renaming a field
     * changes the message the remote device gets.
     */
    public SetClipboardControlMessage(int type, int sequence) {
        super(type, 0, sequence);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setPaste(boolean paste) {
        this.paste = paste;
    }
}
