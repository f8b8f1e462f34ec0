package com.beltetec.cloud.data.params;

/**
 * Instance of a thumbnail request.
 */
public class InstanceRegion {

    /**
     * Instance code; the reply (ThumbnailRegion) names it the same way.
     */
    private String instanceId;

    /**
     * The code can only be given here; the class has no setter.
     */
    public InstanceRegion(String instanceId) {
        this.instanceId = instanceId;
    }
}
