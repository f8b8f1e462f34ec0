package com.beltetec.cloud.data.model;

/**
 * 手机品牌 (phone brand for model settings).
 */
public class MobileBrand {

    private String name;
    /**
     * UI selection flag only.
     */
    private boolean isSelect = false;

    /**
     * isSelect starts false for every new brand.
     */
    public MobileBrand(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
