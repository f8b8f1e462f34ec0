/* Stand-in for XTask's ITaskStep (the library is not served): only what this app calls. */
package com.xuexiang.xtask.api.step;

import com.xuexiang.xtask.core.ThreadType;

/**
 * One step of a task chain.
 */
public interface ITaskStep {

    String getName();

    ThreadType getThreadType();

    void doTask() throws Exception;
}
