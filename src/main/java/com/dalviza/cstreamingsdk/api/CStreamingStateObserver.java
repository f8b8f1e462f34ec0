package com.dalviza.cstreamingsdk.api;

/**
 * errno in onError is expected to be a CStreamingError code.
 */
public interface CStreamingStateObserver {

	/**
	 * 
	 * @param value {@link CStreamingState}
	 */
	void onState(CStreamingState value);

	/**
	 * 
	 * @param errno
	 * @param description
	 */
	void onError(int errno, String description);

}
