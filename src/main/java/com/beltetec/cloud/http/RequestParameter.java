package com.beltetec.cloud.http;

/**
 * One request parameter of BaseOkHttpClient: a key and its value (any object, even null).
 */
public class RequestParameter {

    private final String key;
    /**
     * Typed Object so that one parameter list can hold values of any type.
     */
    private final Object obj;

    public RequestParameter(String key, Object obj) {
        this.key = key;
        this.obj = obj;
    }

    public String getKey() {
        return key;
    }

    public Object getObj() {
        return obj;
    }
}
