package com.dalviza.cstreamingsdk.signaling;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.dalviza.cstreamingsdk.api.CStreamingError;

/**
 * The signaling connection: a WebSocketChannel on the main looper plus a heartbeat. Once open it
 * sends SignalingEvents.getHeartbeatRequest() every heartbeat interval; if nothing has come from
 * the server for the heartbeat timeout, or the first connect does not open within the connection
 * timeout, it reports onChannelError. Channel events go to the SignalingEvents: open, close, error,
 * every message, and onReconcile after the socket reconnected by itself.
 * Methods may be called from any thread; the socket work runs on the main looper.
 */
public class SignalingChannel implements WebSocketChannel.WebSocketChannelEvents {
    private static final String TAG = "SignalingChannel";

    private final SignalingEvents events;
    private final Handler handler;
    private final WebSocketChannel webSocketChannel;
    /**
     * 0 or less turns heartbeats off, and with them the receive timeout. The timeout is checked
     * only on ticks. Example: with interval 5000 and timeout 20000, silence is reported 20 to 25 s
     * after the last message.
     */
    private long heartbeatIntervalMs = 5000L;
    private long heartbeatTimeoutMs = 20000L;
    /**
     * 0 or less means no connect timeout.
     */
    private long wssConnectionTemoutMs = 10000L;
    /**
     * Updated only by received messages. Sent heartbeats do not count.
     */
    private volatile long lastRecvTimeMs;
    /**
     * Set by dispose: nothing is sent or reported afterwards.
     */
    private volatile boolean disposed;
    private String wssUrl;

    private final Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (disposed || webSocketChannel.getState() != WebSocketChannel.WebSocketConnectionState.CONNECTED) {
                return;
            }
            // After reporting, the heartbeat is not posted again. The socket is left as is for the
            // events handler.
            if (heartbeatTimeoutMs > 0 && SystemClock.elapsedRealtime() - lastRecvTimeMs > heartbeatTimeoutMs) {
                Log.e(TAG, "Nothing received for " + heartbeatTimeoutMs + " ms");
                events.onChannelError("Heartbeat timeout");
                return;
            }
            // Rescheduled only after a send, so at most one heartbeat runnable is pending.
            webSocketChannel.send(events.getHeartbeatRequest());
            handler.postDelayed(this, heartbeatIntervalMs);
        }
    };

    private final Runnable connectTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Only reports the timeout. The connect attempt itself is not cancelled here.
            if (!disposed && webSocketChannel.getState() != WebSocketChannel.WebSocketConnectionState.CONNECTED) {
                Log.e(TAG, "Connecting to " + wssUrl + " timed out");
                events.onChannelError("Connect to " + wssUrl + " timed out");
            }
        }
    };

    public SignalingChannel(SignalingEvents events) {
        this.events = events;
        handler = new Handler(Looper.getMainLooper());
        webSocketChannel = new WebSocketChannel(handler, this);
    }

    public void setHeartbeatIntervalMs(long heartbeatIntervalMs) {
        this.heartbeatIntervalMs = heartbeatIntervalMs;
    }

    public void setHeartbeatTimeoutMs(long heartbeatTimeoutMs) {
        this.heartbeatTimeoutMs = heartbeatTimeoutMs;
    }

    public void setWssConnectionTemoutMs(long wssConnectionTemoutMs) {
        this.wssConnectionTemoutMs = wssConnectionTemoutMs;
    }

    /**
     * Returns 0 when connecting has started (the open is reported later through onChannelOpen), or
     * a CStreamingError errno.
     */
    public int connect(String wssUrl) {
        if (disposed) {
            Log.e(TAG, "connect after dispose");
            return CStreamingError.CSE_GENERAL_ERROR.errno();
        }
        // Off the main looper the connect is posted and success is returned at once. A failure of
        // the posted connect reaches this caller only through events, if at all.
        if (!isOnChannelThread()) {
            handler.post(() -> connect(wssUrl));
            return CStreamingError.CSE_SUCCESS.errno();
        }
        this.wssUrl = wssUrl;
        int errno = webSocketChannel.connect(wssUrl);
        if (errno == CStreamingError.CSE_SUCCESS.errno() && wssConnectionTemoutMs > 0) {
            // Removed first so a repeated connect restarts the timeout instead of adding a second
            // one.
            handler.removeCallbacks(connectTimeoutRunnable);
            handler.postDelayed(connectTimeoutRunnable, wssConnectionTemoutMs);
        }
        return errno;
    }

    /**
     * Sent at once when open, queued while connecting, dropped otherwise.
     */
    public void sendMessage(String message) {
        if (disposed) {
            Log.w(TAG, "sendMessage after dispose: " + message);
            return;
        }
        runOnChannelThread(() -> webSocketChannel.send(message));
    }

    public boolean isChannelOpen() {
        return !disposed && webSocketChannel.getState() == WebSocketChannel.WebSocketConnectionState.CONNECTED;
    }

    /**
     * Closes the socket without an automatic reconnect; connect() may be called again.
     */
    public void disconnect() {
        // Does not set disposed, so connect() may be called again afterwards.
        runOnChannelThread(() -> {
            stopTimers();
            webSocketChannel.disconnect(false);
        });
    }

    /**
     * Closes the socket for good. Messages sent before are still sent first.
     */
    public void dispose() {
        // Set before posting so calls from any thread are refused at once. Sends already posted
        // run before the disconnect.
        disposed = true;
        runOnChannelThread(() -> {
            stopTimers();
            webSocketChannel.disconnect(false);
        });
    }

    @Override
    public void onWebSocketOpen() {
        if (disposed) {
            return;
        }
        // The connect timeout is cancelled only when the socket actually opened.
        handler.removeCallbacks(connectTimeoutRunnable);
        startHeartbeat();
        events.onChannelOpen();
    }

    @Override
    public void onWebSocketFastReconnectSuccess() {
        if (disposed) {
            return;
        }
        // A fresh receive time is taken here, so silence during the reconnect does not count
        // toward the timeout.
        startHeartbeat();
        events.onReconcile();
    }

    @Override
    public void onWebSocketMessage(String message) {
        if (disposed) {
            return;
        }
        lastRecvTimeMs = SystemClock.elapsedRealtime();
        events.onMessage(message);
    }

    @Override
    public void onWebSocketClose() {
        // The heartbeat is stopped even when disposed, so no tick runs on a closed socket.
        handler.removeCallbacks(heartbeatRunnable);
        if (disposed) {
            return;
        }
        events.onChannelClose();
    }

    @Override
    public void onWebSocketError(String description) {
        // Both timers are stopped so an error is not followed by a timeout report for the same
        // failure.
        stopTimers();
        if (disposed) {
            return;
        }
        events.onChannelError(description);
    }

    private void startHeartbeat() {
        // Counts as a receive so the timeout runs from now, not from an earlier connection.
        lastRecvTimeMs = SystemClock.elapsedRealtime();
        handler.removeCallbacks(heartbeatRunnable);
        if (heartbeatIntervalMs > 0) {
            handler.postDelayed(heartbeatRunnable, heartbeatIntervalMs);
        }
    }

    private void stopTimers() {
        handler.removeCallbacks(heartbeatRunnable);
        handler.removeCallbacks(connectTimeoutRunnable);
    }

    private boolean isOnChannelThread() {
        // The channel thread is the main looper's thread, where all socket work runs.
        return handler.getLooper().getThread() == Thread.currentThread();
    }

    private void runOnChannelThread(Runnable runnable) {
        if (isOnChannelThread()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
