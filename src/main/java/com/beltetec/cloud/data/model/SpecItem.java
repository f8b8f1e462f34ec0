/*
 * Serializable phone spec. Name, icon, CPU, memory, storage and system version can be set, while
 * the background, card image and copywriter text are read-only. It is a mutable bean, so changing
 * a shared instance in one place changes it for every holder. The no-arg constructor leaves every
 * field null and the flag false.
 */
package com.beltetec.cloud.data.model;

import java.io.Serializable;

/**
 * 规格 (phone spec).
 */
public class SpecItem implements Serializable {

    /**
     * Boxed Long; null until set, so compare with equals rather than ==.
     */
    private Long id;
    private String specName;
    private String specIcon;
    /**
     * cpuCore, memory and storage are kept as text, so no numeric check or unit conversion happens
     * here.
     */
    private String cpuCore;
    private String memory;
    private String storage;
    private String systemVersion;
    private String backgroundUrl;
    private String cardUrl;
    private String copywriter;
    /**
     * UI selection flag only.
     */
    private boolean isSelect = false;

    public SpecItem() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getSpecIcon() {
        return specIcon;
    }

    public void setSpecIcon(String specIcon) {
        this.specIcon = specIcon;
    }

    public String getCpuCore() {
        return cpuCore;
    }

    public void setCpuCore(String cpuCore) {
        this.cpuCore = cpuCore;
    }

    public String getMemory() {
        return memory;
    }

    public void setMemory(String memory) {
        this.memory = memory;
    }

    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getCardUrl() {
        return cardUrl;
    }

    public String getCopywriter() {
        return copywriter;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
