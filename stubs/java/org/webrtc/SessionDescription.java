/*
 * Stand-in for WebRTC's SessionDescription (WebRTC is native code with no use on the JVM): an SDP
 * text with its type.
 */
package org.webrtc;

public class SessionDescription {
    public enum Type {
        /**
         * Real WebRTC also has ROLLBACK.
         */
        OFFER, PRANSWER, ANSWER
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
