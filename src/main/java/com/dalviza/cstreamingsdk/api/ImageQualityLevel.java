/*
 * Defines image quality levels 1 to 4, plus -1 for invalid, each exposing its integer through
 * getValue.
 */
package com.dalviza.cstreamingsdk.api;

public enum ImageQualityLevel {
	IQL_INVALID(-1), 
	IQL_LEVEL1(1), 
	IQL_LEVEL2(2), 
	IQL_LEVEL3(3), 
	IQL_LEVEL4(4);

	private final int value;

	private ImageQualityLevel(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
}
