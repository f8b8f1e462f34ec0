/* Stand-in for XUpdate's UpdateError (the library is not served): only what this app calls. */
package com.xuexiang.xupdate.entity;

/**
 * An update check or download failure, with a code. 2004 = already the newest version.
 */
public class UpdateError extends Exception {

    /** The check request failed. */
    public static final int CHECK_NET_REQUEST = 2000;
    /** Wi-Fi only is set and the device is not on Wi-Fi. */
    public static final int CHECK_NO_WIFI = 2001;
    /** The check result could not be parsed. */
    public static final int CHECK_PARSE = 2003;
    /** There is no newer version. */
    public static final int CHECK_NO_NEW_VERSION = 2004;
    /** The download failed. */
    public static final int DOWNLOAD_FAILED = 4000;

    private final int mCode;

    public UpdateError(int code, String message) {
        super(message);
        mCode = code;
    }

    public UpdateError(int code, String message, Throwable cause) {
        super(message, cause);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    @Override
    public String toString() {
        return "UpdateError{code=" + mCode + ", message=" + getMessage() + "}";
    }
}
