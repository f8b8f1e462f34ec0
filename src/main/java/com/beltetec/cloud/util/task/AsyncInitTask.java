package com.beltetec.cloud.util.task;

import android.app.Application;

import com.xuexiang.xtask.api.step.SimpleTaskStep;
import com.xuexiang.xtask.core.ThreadType;

/**
 * 异步初始化任务
 */
public class AsyncInitTask extends SimpleTaskStep {
    private Application mApplication;

    public AsyncInitTask(Application application) {
        mApplication = application;
    }

    @Override
    public String getName() {
        return "AsyncInitTask";
    }

    @Override
    public ThreadType getThreadType() {
        // ASYNC keeps this step off the main thread, so doTask must not touch views.
        return ThreadType.ASYNC;
    }

    @Override
    public void doTask() throws Exception {
        // 暂无异步初始化内容
    }
}
