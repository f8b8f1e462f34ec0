/*
 * Lists SDK error codes: zero means success, and each failure has its own negative code from
 * -10001 down to -10006, read through errno().
 */
package com.dalviza.cstreamingsdk.api;

/**
 * 
 * errno enum
 */
public enum CStreamingError {
	CSE_SUCCESS(0), 
	CSE_GENERAL_ERROR(-10001), 
	CSE_INVALID_PARAM(-10002),
	CSE_WS_BEING_CONNECTING(-10003),
	CSE_ROOM_HAS_BEEN_JOINED(-10004),
	CSE_ROOM_HAS_BEEN_LEAVED(-10005),
	CSE_JOIN_ROOM_FALED_WILL_TRY_AGAIN(-10006),
	;

	private int errno;

	private CStreamingError(int errno) {
		this.errno = errno;
	}

	public int errno() {
		return this.errno;
	}
}
