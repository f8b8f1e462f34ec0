/*
 * Creates a client by passing the Android context to CStreamingClientImpl.create and returning
 * what it builds.
 */
package com.dalviza.cstreamingsdk.api;

import android.content.Context;

import com.dalviza.cstreamingsdk.CStreamingClientImpl;

public class CStreamingClientFactory {

	public static CStreamingClient create(Context context) {
		return CStreamingClientImpl.create(context);
	}
}
