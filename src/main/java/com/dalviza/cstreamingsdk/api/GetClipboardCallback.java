package com.dalviza.cstreamingsdk.api;

/**
 * Invoked once per getClipboard request.
 */
public interface GetClipboardCallback {

	/**
	 * Receives the clipboard text<br>
	 * 
	 * @param text
	 */
	void onClipboardContent(String text);
}
