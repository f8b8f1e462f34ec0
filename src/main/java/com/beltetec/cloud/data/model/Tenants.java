package com.beltetec.cloud.data.model;

import java.util.List;

/**
 * 租户列表 (tenants of a user).
 */
public class Tenants {

    private List<Tenant> tenants;

    /**
     * May be null as well as empty.
     */
    public List<Tenant> getTenants() {
        return tenants;
    }
}
