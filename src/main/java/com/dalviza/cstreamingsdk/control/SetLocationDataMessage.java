/*
 * Message carrying a location fix for the remote device. The constructor fixes action at 0, so
 * only type and sequence come from the caller. Each setter fills one field, and a field never set
 * still goes out as 0.
 */
package com.dalviza.cstreamingsdk.control;

/**
 * A location fix for the remote device (type 11).
 */
public class SetLocationDataMessage extends ControlMessage {
    /**
     * The coordinates are floats, so they keep about seven significant digits: 113.123456 is held
     * as roughly 113.12346.
     */
    private float longitude;
    private float latitude;
    private float altitude;
    private float floor;
    private float horizontalAccuracy;
    private float verticalAccuracy;
    private float speed;
    private float direction;
    /**
     * The timestamp is the only long among the location values; every other value is a float.
     */
    private long timestamp;

    public SetLocationDataMessage(int type, int sequence) {
        super(type, 0, sequence);
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    public void setFloor(float floor) {
        this.floor = floor;
    }

    public void setHorizontalAccuracy(float horizontalAccuracy) {
        this.horizontalAccuracy = horizontalAccuracy;
    }

    public void setVerticalAccuracy(float verticalAccuracy) {
        this.verticalAccuracy = verticalAccuracy;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
