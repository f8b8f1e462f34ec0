/*
 * Lists the two screenshot storage targets, with codes 1 and 2 read through getValue.
 */
package com.dalviza.cstreamingsdk.api;

public enum ScreenShotStorageType {
	SSST_LOCAL(1), SSST_S3(2);

	public int getValue() {
		return value;
	}

	int value;

	private ScreenShotStorageType(int value) {
		this.value = value;
	}
}
