/*
 * Initialises XUI, XUtil, XUpdateInit and the CheersuDataBaseRepository singleton with the
 * application, in that order, when the task runner calls doTask.
 */
package com.beltetec.cloud.util.task;

import android.app.Application;

import com.beltetec.cloud.util.sdkinit.XUpdateInit;
import com.xuexiang.xormlite.CheersuDataBaseRepository;
import com.xuexiang.xtask.api.step.SimpleTaskStep;
import com.xuexiang.xtask.core.ThreadType;
import com.xuexiang.xui.XUI;
import com.xuexiang.xutil.XUtil;

/**
 * 初始化任务
 */
public class MainInitTask extends SimpleTaskStep {
    /**
     * Kept from the constructor until doTask runs, then passed to each of the four init calls.
     */
    private Application mApplication;

    public MainInitTask(Application application) {
        mApplication = application;
    }

    @Override
    public String getName() {
        return "MainInitTask";
    }

    @Override
    public ThreadType getThreadType() {
        // MAIN: the first screen uses what doTask sets up, so it runs before the launcher activity starts.
        return ThreadType.MAIN;
    }

    @Override
    public void doTask() throws Exception {
        XUI.init(mApplication);
        XUtil.init(mApplication);
        XUpdateInit.init(mApplication);
        CheersuDataBaseRepository.getInstance().init(mApplication);
    }
}
