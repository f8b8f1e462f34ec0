/*
 * Gives three screen configuration modes the fixed integer codes 1, 2 and 3, which getValue
 * returns.
 */
package com.beltetec.cloud.data.enums;

public enum ScreenConfigModeEnum {
    FixedFrameRate(1),
    KeepResolution(2),
    Balanced(3);
    private final int value;

    ScreenConfigModeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
