/* Stand-in for XTask's SimpleTaskStep (the library is not served): only what this app calls. */
package com.xuexiang.xtask.api.step;

import com.xuexiang.xtask.core.ThreadType;

/**
 * A task step with defaults: named after its class, run on the main thread.
 */
public abstract class SimpleTaskStep implements ITaskStep {

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public ThreadType getThreadType() {
        return ThreadType.MAIN;
    }
}
