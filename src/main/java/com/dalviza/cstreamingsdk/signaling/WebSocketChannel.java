/*
 * Wraps an Autobahn WebSocketConnection as a signaling channel driven from one Handler thread.
 * connect opens the socket and sets state to CONNECTING, and messages sent before the open are
 * queued and flushed once the observer sees it open. An unexpected close sets RECONNECT_PENDING
 * and, after a fixed delay, reconnects on the same connection object. disconnect marks the channel
 * CLOSED, so later close events schedule nothing. Open and close callbacks are posted back to the
 * handler thread before state is touched, while incoming messages are passed on directly.
 */
package com.dalviza.cstreamingsdk.signaling;

import android.os.Handler;
import android.util.Log;

import com.dalviza.cstreamingsdk.api.CStreamingError;

import io.crossbar.autobahn.websocket.WebSocketConnection;
import io.crossbar.autobahn.websocket.WebSocketConnectionHandler;
import io.crossbar.autobahn.websocket.exceptions.WebSocketException;

import java.util.ArrayList;
import java.util.List;

/**
 * WebSocket client implementation.
 * <p>
 * All public methods should be called from a looper executor thread
 * passed in a constructor, otherwise exception will be thrown.
 */

public class WebSocketChannel {
    private static final String TAG = "WSChannel";
    /**
     * Upper bound in ms on how long disconnect(true) blocks waiting for the close event.
     */
    private static final int CLOSE_TIMEOUT = 1000;
    /**
     * Delay in ms between an unexpected close and the reconnect attempt.
     */
    private static final int WS_RECONN_INTERVAL_MS = 3000;
    private WebSocketConnection ws;
    private String wsServerUrl;
    private final WebSocketChannelEvents events;
    private final Handler handler;
    /**
     * Set by onClose on the library's thread and read by disconnect, with both sides holding
     * closeEventLock; connect resets it.
     */
    private boolean closeEvent;
    // WebSocket send queue. Messages are added to the queue while the
    // connection is being established and are sent once it opens.
    private final List<String> wsSendQueue = new ArrayList<>();
    /**
     * Written only on the handler thread; observer callbacks read it elsewhere only in log lines.
     */
    private WebSocketConnectionState state;
    private final Object closeEventLock = new Object();
    private WebSocketObserver wsObserver;

    /**
     * Possible WebSocket connection states.
     */
    public enum WebSocketConnectionState {
        /**
         * RECONNECT_PENDING covers the wait before reconnect. send matches no case for it, so
         * messages sent in that state are neither sent nor queued.
         */
        CLOSED, CONNECTED, RECONNECTING, CONNECTING, RECONNECT_PENDING
    }

    /**
     * Callback interface for messages delivered on WebSocket.
     */
    public interface WebSocketChannelEvents {
        void onWebSocketOpen();
        void onWebSocketFastReconnectSuccess();
        void onWebSocketMessage(final String message);
        void onWebSocketClose();
        void onWebSocketError(final String description);
    }

    private class WebSocketObserver extends WebSocketConnectionHandler {
        @Override
        public void onOpen() {
            Log.d(
                TAG,
                "WebSocket connection state" + state + " opened to: " + wsServerUrl
            );
            // The state check drops opens that arrive after disconnect has set CLOSED.
            handler.post(() -> {
                if (state == WebSocketConnectionState.RECONNECTING
                    || state == WebSocketConnectionState.CONNECTING) {
                    WebSocketChannel.WebSocketConnectionState wsStateOld = state;
                    state = WebSocketChannel.WebSocketConnectionState.CONNECTED;
                    // Send any previously accumulated messages.
                    for (String message : wsSendQueue) {
                        send(message);
                    }
                    wsSendQueue.clear();
                    if(wsStateOld == WebSocketConnectionState.CONNECTING) {
                        events.onWebSocketOpen();
                    } else {
                        events.onWebSocketFastReconnectSuccess();
                    }

                }
            });
        }
        @Override
        public void onClose(int i, String s) {
            Log.d(
                TAG,
                "WebSocket connection closed. Code: " + i + ". Reason: " + s + ". State: " + state
            );
            // Signalled before posting because disconnect may be blocking the handler thread
            // itself, where a posted runnable could not run until it returns.
            synchronized (closeEventLock) {
                closeEvent = true;
                closeEventLock.notify();
            }
            handler.post(() -> {
                // After disconnect the state is CLOSED, so only closes the channel did not request
                // schedule a reconnect.
                if (state == WebSocketChannel.WebSocketConnectionState.CONNECTED
                    || state == WebSocketChannel.WebSocketConnectionState.RECONNECTING
                    || state == WebSocketChannel.WebSocketConnectionState.CONNECTING) {
                    state = WebSocketConnectionState.RECONNECT_PENDING;
                    handler.postDelayed(() -> {
                        // Checked again when the delay ends, so a disconnect during the 3000 ms
                        // wait cancels the reconnect.
                        if (state == WebSocketConnectionState.RECONNECT_PENDING) {
                            reconnect();
                        }
                    }, WS_RECONN_INTERVAL_MS);
                }
                // Fires for every close, planned or not, after any reconnect has been scheduled.
                events.onWebSocketClose();
            });
        }

        @Override
        public void onMessage(String s) {
            Log.d(TAG, "WSS->C: " + s);
            events.onWebSocketMessage(s);
        }
    }

    public WebSocketChannel(Handler handler, WebSocketChannelEvents events) {
        this.handler = handler;
        this.events = events;
        state = WebSocketConnectionState.CLOSED;
    }

    public WebSocketConnectionState getState() {
        return state;
    }

    public int connect(String wsUrl) {
        checkIfCalledOnValidThread();
        // Any other state, RECONNECT_PENDING included, is refused with CSE_WS_BEING_CONNECTING.
        if (state != WebSocketConnectionState.CLOSED) {
            Log.e(TAG, "WebSocket is not closed.");
            return CStreamingError.CSE_WS_BEING_CONNECTING.errno();
        }
        wsServerUrl = wsUrl;
        closeEvent = false;
        state = WebSocketConnectionState.CONNECTING;
        Log.d(TAG, "Connecting WebSocket to: " + wsUrl);
        ws = new WebSocketConnection();
        wsObserver = new WebSocketObserver();
        try {
            ws.connect(wsServerUrl, wsObserver);
        } catch (WebSocketException e) {
            // A synchronous connect failure is reported through onWebSocketError on a later
            // handler turn. The method still returns the success code, and state stays CONNECTING.
            reportError("WebSocket connection error: " + e.getMessage());
        }
        return CStreamingError.CSE_SUCCESS.errno();
    }
    public void send(String message) {
        send(message, true);
    }

    /**
     * With queueIfNotReady false, a message sent while connecting is dropped instead of queued.
     */
    public void send(String message, boolean queueIfNotReady) {
        checkIfCalledOnValidThread();
        switch (state) {
            case CONNECTED:
                Log.d(TAG, "C->WSS: " + message);
                try {
                    ws.sendMessage(message);
                } catch (Exception e) {
                    Log.e(TAG, "Send message failed!", e);
                }
                break;
            case CONNECTING:
            case RECONNECTING:
                Log.d(TAG, "WS ACC: " + message);
                if (queueIfNotReady) {
                    wsSendQueue.add(message);
                }
                break;
            case CLOSED:
                Log.e(TAG, "WebSocket send() in error or closed state : " + message);
        }
    }
    public void disconnect(boolean waitForComplete) {
        checkIfCalledOnValidThread();
        Log.d(TAG, "Disconnect WebSocket. State: " + state);
        if (state == WebSocketConnectionState.CLOSED) {
            return;
        }

        // State becomes CLOSED before sendClose, so the close callback finds CLOSED and schedules
        // no reconnect.
        state = WebSocketConnectionState.CLOSED;
        try {
            ws.sendClose();
        } catch (Exception e) {
            Log.d(TAG, "sendClose failed!", e);
        }
        // Wait for websocket close event, at most CLOSE_TIMEOUT ms.
        if (waitForComplete) {
            synchronized (closeEventLock) {
                // The break ends the loop after one wait, whether notified or timed out, so the
                // block lasts about CLOSE_TIMEOUT at most. An interrupt is logged and the wait
                // repeats while closeEvent is still false.
                while (!closeEvent) {
                    try {
                        closeEventLock.wait(CLOSE_TIMEOUT);
                        break;
                    } catch (InterruptedException e) {
                        Log.e(TAG, "Wait error: " + e.toString());
                    }
                }
            }
        }
        Log.d(TAG, "Disconnecting WebSocket done.");
    }
    /**
     * Reuses ws and its observer; the next open, seen in RECONNECTING, is reported as
     * onWebSocketFastReconnectSuccess.
     */
    private void reconnect() {
        checkIfCalledOnValidThread();
        Log.d(TAG, "Reconnecting state:" + state + " WebSocket to: " + wsServerUrl);
        state = WebSocketConnectionState.RECONNECTING;
        ws.reconnect();
    }
    private void reportError(final String errorMessage) {
        Log.e(TAG, errorMessage);
        handler.post(
            new Runnable() {
                @Override
                public void run() {
                    events.onWebSocketError(errorMessage);
                }
            });
    }

    // Check if this method is called on looper thread.
    private void checkIfCalledOnValidThread() {
        // Compares against the looper's thread. Every public method except getState and the
        // constructor must therefore run on the handler thread, or it throws
        // IllegalStateException.
        if (Thread.currentThread() != handler.getLooper().getThread()) {
            throw new IllegalStateException("WebSocket method is not called on valid thread");
        }
    }
}
