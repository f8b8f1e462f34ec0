package com.dalviza.cstreamingsdk.api;

/**
 * Parameters of CStreamingClient.join. The token is required; the media and user configs are
 * optional and, when set, only their non-zero fields override the defaults and the token's media
 * config. The room id is filled in from the token by join.
 */
public class InitializationParameters {
	/**
	 * Defaults in milliseconds: 5 s heartbeat interval, 20 s heartbeat timeout, 10 s WebSocket
	 * connection timeout.
	 */
	private static final long DEFAULT_HEARTBEAT_INTERVAL_MS = 5000L;
	private static final long DEFAULT_HEARTBEAT_TIMEOUT_MS = 20000L;
	private static final long DEFAULT_WSS_CONNECTION_TIMEOUT_MS = 10000L;

	private String token;
	private String roomId;
	private MediaConfig mediaConfig;
	private UserConfig userConfig;
	/**
	 * Local port range for the media connection; 0 leaves the choice to the system.
	 */
	private int minPort;
	/**
	 * Upper end of the local port range; 0 leaves it to the system, as with minPort.
	 */
	private int maxPort;
	/**
	 * False unless set through setUseEarPiece.
	 */
	private boolean useEarPiece;
	/**
	 * The three values below start at their defaults; join reads them through the getters.
	 */
	private long heartbeatIntervalMs = DEFAULT_HEARTBEAT_INTERVAL_MS;
	private long heartbeatTimeoutMs = DEFAULT_HEARTBEAT_TIMEOUT_MS;
	private long wssConnectionTemoutMs = DEFAULT_WSS_CONNECTION_TIMEOUT_MS;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public MediaConfig getMediaConfig() {
		return mediaConfig;
	}

	public void setMediaConfig(MediaConfig mediaConfig) {
		this.mediaConfig = mediaConfig;
	}

	public UserConfig getUserConfig() {
		return userConfig;
	}

	public int getMinPort() {
		return minPort;
	}

	public int getMaxPort() {
		return maxPort;
	}

	public boolean isUseEarPiece() {
		return useEarPiece;
	}

	public void setUseEarPiece(boolean useEarPiece) {
		this.useEarPiece = useEarPiece;
	}

	public long getHeartbeatIntervalMs() {
		return heartbeatIntervalMs;
	}

	public long getHeartbeatTimeoutMs() {
		return heartbeatTimeoutMs;
	}

	public long getWssConnectionTemoutMs() {
		return wssConnectionTemoutMs;
	}
}
