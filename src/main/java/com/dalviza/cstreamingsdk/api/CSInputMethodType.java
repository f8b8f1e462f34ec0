/*
 * Lists the input method choices, each with a fixed integer code read through getValue, where -1
 * marks invalid.
 */
package com.dalviza.cstreamingsdk.api;

public enum CSInputMethodType {
    CS_INPUT_METHOD_TYPE_INVALID(-1),
    CS_INPUT_METHOD_TYPE_DEFAULT(1),
    CS_INPUT_METHOD_TYPE_CSTREAMING(2);

    public int getValue() {
        return value;
    }

    int value;

    private CSInputMethodType(int value) {
        this.value = value;
    }
}
