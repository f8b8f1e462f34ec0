/*
 * Wraps the tenant list shown during login; the constructor stores the given list reference and
 * getTenants returns it unchanged.
 */
package com.beltetec.cloud.data.result;

import com.beltetec.cloud.data.model.Tenant;

import java.util.List;

/**
 * Class exposing tenants to the UI.
 */
public class TenantInLoginView {

    private List<Tenant> tenants;

    public TenantInLoginView(List<Tenant> tenants) {
        this.tenants = tenants;
    }

    public List<Tenant> getTenants() {
        return tenants;
    }
}
