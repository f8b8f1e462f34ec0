package com.beltetec.cloud.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Turns a byte count into a short text such as "512B", "1.5KB", "23.47MB" or "8GB".
 */
public class FileSizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private FileSizeFormatter() {
    }

    /**
     * @param bytes a size in bytes; null or negative reads as 0
     * @return the size in the largest unit that keeps it at 1 or more, with at most two decimals
     */
    public static String format(Long bytes) {
        long size = bytes == null || bytes < 0 ? 0 : bytes;
        int unit = 0;
        double value = size;
        // Stops at TB, so a larger size stays in TB with a value of 1024 or more. Example: 1536
        // bytes divides once to 1.5, giving "1.5KB".
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // toPlainString is needed after stripTrailingZeros: 100 would otherwise print as "1E+2B".
        BigDecimal shown = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return shown.toPlainString() + UNITS[unit];
    }
}
