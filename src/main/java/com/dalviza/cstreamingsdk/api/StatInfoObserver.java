package com.dalviza.cstreamingsdk.api;

public interface StatInfoObserver {

	/**
	 * 
	 * @param type  network statistic type
	 * @param value network statistic value
	 */
	void onNetworkInfo(int type, double value);

}
