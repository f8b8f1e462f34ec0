package com.dalviza.cstreamingsdk.api;

/**
 * Connection lifecycle reported through CStreamingStateObserver.onState; signaling and ICE states
 * are reported separately.
 */
public enum CStreamingState {
	/**
	 * WebSocket has been connected to the server
	 */
    C_STREAMING_STATE_SIGNALING_CONNECTED,
    /**
     * WebSocket has been disconnected to the server
     */
    C_STREAMING_STATE_SIGNALING_DISCONNECTED,
    /**
     * WebRTcClient has been connected to the server
     */
    C_STREAMING_STATE_ICE_CONNECTED,
    /**
     * WebRTcClient has been disconnected to the server
     */
    C_STREAMING_STATE_ICE_DISCONNECTED,
    /**
     * WebRTcClient has occurred an error
     */
    C_STREAMING_STATE_ICE_ERROR,
    /**
     * WebRTcClient need rejoin room
     */
    C_STREAMING_STATE_ICE_NEED_REJOIN,    
    /**
     * WebRTcClient need leave room
     */
    C_STREAMING_STATE_ICE_NEED_LEAVE_ROOM,

}
