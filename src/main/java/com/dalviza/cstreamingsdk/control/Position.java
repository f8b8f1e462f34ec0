package com.dalviza.cstreamingsdk.control;

/**
 * One touch pointer: its pointer id and its position in view pixels.
 */
public class Position {
    private final int pointerId;
    private final float x;
    private final float y;

    /**
     * Only read through Gson, so the field names are the JSON keys.
     */
    public Position(int pointerId, float x, float y) {
        this.pointerId = pointerId;
        this.x = x;
        this.y = y;
    }
}
