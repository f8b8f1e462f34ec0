/*
 * Wraps one Instants value fixed at construction; there is no setter, so a new view is needed to
 * change it.
 */
package com.beltetec.cloud.data.result;

import com.beltetec.cloud.data.model.Instants;

/**
 * 实例数据返回结构2
 */
public class InstanceInHomeView {
    private static final long serialVersionUID = 1L;
    private Instants instances;

    public InstanceInHomeView(Instants instances) {
        this.instances = instances;
    }

    public Instants getInstances() {
        return instances;
    }
}
