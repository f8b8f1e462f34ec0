/*
 * Names keyboard input modes, text or key code, plus -1 for invalid, each with an integer code.
 */
package com.dalviza.cstreamingsdk.api;

public enum KeyboardInputMode {
	KEYBOARD_INPUT_MODE_INVALID(-1), 
	KEYBOARD_INPUT_MODE_TEXT(1), 
	KEYBOARD_INPUT_MODE_KEYCODE(2);

	public int getValue() {
		return value;
	}

	int value;

	private KeyboardInputMode(int value) {
		this.value = value;
	}
}
