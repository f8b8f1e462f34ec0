package com.beltetec.cloud.data.model;

/**
 * Item of a spinner.
 */
public class SpinnerItem {

    private String label;

    /**
     * Null unless filled from a reply; there is no setter.
     */
    public String getLabel() {
        return label;
    }
}
