/*
 * Holds one spec group's name, read-only and null until filled.
 */
package com.beltetec.cloud.data.model;

/**
 * 规格分组 (spec group).
 */
public class SpecGroup {

    private String specName;

    public String getSpecName() {
        return specName;
    }
}
