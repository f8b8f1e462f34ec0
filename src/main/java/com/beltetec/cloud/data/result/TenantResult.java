/*
 * Outcome of a tenant lookup: a TenantInLoginView wrapping the tenant list on success, or an error
 * string on failure; the field not set by the chosen constructor stays null.
 */
package com.beltetec.cloud.data.result;

import androidx.annotation.Nullable;

/**
 * Tenant result : success (tenants) or error message.
 */
public class TenantResult {

    @Nullable
    private TenantInLoginView success;

    @Nullable
    private String error;

    public TenantResult(@Nullable String error) {
        this.error = error;
    }

    public TenantResult(@Nullable TenantInLoginView success) {
        this.success = success;
    }

    @Nullable
    public TenantInLoginView getSuccess() {
        return success;
    }

    @Nullable
    public String getError() {
        return error;
    }
}
