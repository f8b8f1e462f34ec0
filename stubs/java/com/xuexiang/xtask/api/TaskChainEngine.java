/* Stand-in for XTask's TaskChainEngine (the library is not served): only what this app calls. */
package com.xuexiang.xtask.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xuexiang.xtask.XTask;
import com.xuexiang.xtask.api.step.ITaskStep;
import com.xuexiang.xtask.core.ThreadType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs its steps one after another: MAIN steps on the main Looper (at once when already on it),
 * ASYNC steps on a background thread. A step that throws ends the chain.
 */
public class TaskChainEngine implements ICanceller {

    private static final String TAG = "XTask";
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final List<ITaskStep> mSteps = new ArrayList<>();
    private volatile boolean mCancelled = false;

    public TaskChainEngine addTask(ITaskStep step) {
        mSteps.add(step);
        return this;
    }

    public ICanceller start() {
        runFrom(0);
        return this;
    }

    @Override
    public void cancel() {
        mCancelled = true;
    }

    private void runFrom(int index) {
        if (mCancelled || index >= mSteps.size()) {
            return;
        }
        ITaskStep step = mSteps.get(index);
        Runnable run = () -> {
            if (mCancelled) {
                return;
            }
            if (XTask.isDebug()) {
                Log.d(TAG, "step start: " + step.getName() + " on " + Thread.currentThread().getName());
            }
            try {
                step.doTask();
            } catch (Exception e) {
                Log.e(TAG, "step failed: " + step.getName(), e);
                return;
            }
            if (XTask.isDebug()) {
                Log.d(TAG, "step done: " + step.getName());
            }
            runFrom(index + 1);
        };
        if (step.getThreadType() == ThreadType.ASYNC) {
            EXECUTOR.execute(run);
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            MAIN.post(run);
        }
    }
}
