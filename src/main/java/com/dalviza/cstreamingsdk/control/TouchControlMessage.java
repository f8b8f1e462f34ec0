package com.dalviza.cstreamingsdk.control;

import java.util.List;

/**
 * Touch event (type 1): action is a UserTouchListener code, width/height the size of the view the
 * pointer positions refer to.
 */
public class TouchControlMessage extends ControlMessage {
    private final int width;
    private final int height;
    /**
     * The caller's list is stored without a copy. Gson reads it at send time, so changes made
     * before sending are sent.
     */
    private final List<Position> pointers;

    public TouchControlMessage(int type, int action, int sequence, int width, int height, List<Position> pointers) {
        super(type, action, sequence);
        this.width = width;
        this.height = height;
        this.pointers = pointers;
    }
}
