/*
 * Wraps an arbitrary Object result, so callers must cast getObject() to the type they expect.
 */
package com.beltetec.cloud.data.result;

public class ComOperationView {
    private static final long serialVersionUID = 1L;
    private Object object;

    public ComOperationView(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
