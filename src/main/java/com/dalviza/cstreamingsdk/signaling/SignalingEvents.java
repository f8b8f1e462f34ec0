package com.dalviza.cstreamingsdk.signaling;

/**
 * Callback interface for messages delivered on signaling channel.
 *
 */
public interface SignalingEvents {
	/**
	 * Callback fired once the channel is opened and ready to be used.
	 */
	void onChannelOpen();
	/**
	 * Callback fired once the channel is closed.
	 */
	void onChannelClose();
	/**
	 * Callback fired once the channel error happened.
	 */
	void onChannelError(String description);

	/**
	 * Returns the heartbeat request to send on the channel.
	 */
	String getHeartbeatRequest();

	/**
	 * Receives a raw signaling message string, in the form SignalingDispatch parses.
	 */
	void onMessage(String msg);

	/**
	 * Fired when the channel needs reconciliation after a reconnect.
	 */
	void onReconcile();
}
