package com.dalviza.cstreamingsdk.api;

/**
 * Receives remote-side notifications; register it with registerCStreamingListener.
 */
public interface CStreamingListener {

	/**
	 * Called when the clipboard changed<br>
	 */
	void onClipboardChanged(String value);

	/**
	 * Called when the input method type changed<br>
	 */
	void onInputMethodType(int type, boolean reboot);

	/**
	 * Called on a no-operation notice<br>
	 */
	void onNoOperNotify(long duration_s);

	/**
	 * Called with the screenshot result<br>
	 */
	void onScreenshot(String result);
	
	/**
	 * Called when a transparent message is received<br>
	 * origin: remote user which sent the message<br>
	 */
	void onTransparentMessageNotify(String origin,String msg);
	
	/**
	 * Called with the response to a sent transparent message<br>
	 */
	void onSendTransparentMessage(String msg);
}
