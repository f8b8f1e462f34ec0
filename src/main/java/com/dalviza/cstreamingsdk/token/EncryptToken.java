package com.dalviza.cstreamingsdk.token;

import com.dalviza.cstreamingsdk.api.MediaConfig;

/**
 * description: join token. The token handed to join() is Base64 of this object's JSON:
 * {"connectInfo": {...}, "mediaInfo": {...}}; mediaInfo may be absent.
 *
 */
public class EncryptToken {

    private ConnectionInfo connectInfo;
    /**
     * Null when the token JSON has no "mediaInfo", which the class comment allows; callers must
     * handle that.
     */
    private MediaConfig mediaInfo;

    public ConnectionInfo getConnectInfo() {
        return connectInfo;
    }

    public MediaConfig getMediaInfo() {
        return mediaInfo;
    }

    @Override
    public String toString() {
        return "{connectInfo:" + connectInfo + ", mediaInfo:" + mediaInfo + "}";
    }
}
