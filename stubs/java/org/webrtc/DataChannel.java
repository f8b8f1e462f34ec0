/*
 * Stand-in for WebRTC's DataChannel (WebRTC is native code with no use on the JVM). There is no
 * transport: the far end is whatever RemotePeer is set with setRemotePeer() (a test, or nothing).
 * send() hands each buffer to it once the channel is open; receive() is a message from the far end
 * and goes to the registered Observer.
 */
package org.webrtc;

import java.nio.ByteBuffer;

public class DataChannel {
    public static class Init {
        public boolean ordered = true;
        public int maxRetransmitTimeMs = -1;
        public int maxRetransmits = -1;
        public String protocol = "";
        public boolean negotiated;
        public int id = -1;
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public enum State {
        CONNECTING, OPEN, CLOSING, CLOSED
    }

    /**
     * The far end of every stand-in data channel: told when a channel opens and given what is sent.
     */
    public interface RemotePeer {
        void onOpen(DataChannel channel);

        void onMessage(DataChannel channel, Buffer buffer);
    }

    private static volatile RemotePeer remotePeer;

    private final String label;
    private final Init init;
    private volatile State state = State.CONNECTING;
    private volatile Observer observer;

    DataChannel(String label, Init init) {
        this.label = label;
        this.init = init;
    }

    public static void setRemotePeer(RemotePeer peer) {
        remotePeer = peer;
    }

    public String label() {
        return label;
    }

    public int id() {
        // This is the Init id, -1 unless set, while a real channel reports the id the stack gave
        // it.
        return init.id;
    }

    public State state() {
        return state;
    }

    public void registerObserver(Observer observer) {
        this.observer = observer;
    }

    public void unregisterObserver() {
        observer = null;
    }

    /**
     * Fails (false) unless the channel is open.
     */
    public boolean send(Buffer buffer) {
        if (state != State.OPEN) {
            return false;
        }
        RemotePeer peer = remotePeer;
        if (peer != null) {
            peer.onMessage(this, buffer);
        }
        return true;
    }

    /**
     * A message from the far end; dropped unless the channel is open.
     */
    public void receive(Buffer buffer) {
        Observer o = observer;
        if (state == State.OPEN && o != null) {
            o.onMessage(buffer);
        }
    }

    public void close() {
        // The state goes straight to CLOSED with one state change, while a real channel passes
        // through CLOSING first.
        setState(State.CLOSED);
    }

    public void dispose() {
        observer = null;
        state = State.CLOSED;
    }

    void open() {
        if (state == State.CONNECTING) {
            setState(State.OPEN);
            RemotePeer peer = remotePeer;
            if (peer != null) {
                peer.onOpen(this);
            }
        }
    }

    private void setState(State newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        Observer o = observer;
        if (o != null) {
            o.onStateChange();
        }
    }
}
