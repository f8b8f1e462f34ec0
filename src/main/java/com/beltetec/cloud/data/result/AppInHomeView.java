/*
 * Wraps one Apps value, fixed at construction because there is no setter.
 */
package com.beltetec.cloud.data.result;

import com.beltetec.cloud.data.model.Apps;

/**
 * 应用数据返回结构2
 */
public class AppInHomeView {
    private static final long serialVersionUID = 1L;
    private Apps apps;

    public AppInHomeView(Apps apps) {
        this.apps = apps;
    }

    public Apps getApps() {
        return apps;
    }
}
