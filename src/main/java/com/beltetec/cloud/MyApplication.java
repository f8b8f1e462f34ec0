/*
 * Application subclass that keeps the application context in a static field read through
 * getInstance. On creation it sets up INFO-level logging, installs the crash handler, centres
 * toasts and starts an asynchronous task chain that runs MainInitTask. The saved language
 * configuration is applied when the base context is attached and again on every configuration
 * change.
 */
package com.beltetec.cloud;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.beltetec.cloud.logger.CrashHandler;
import com.beltetec.cloud.util.language.MultiLanguageUtil;
import com.beltetec.cloud.util.task.MainInitTask;
import com.xuexiang.xtask.XTask;
import com.xuexiang.xui.widget.toast.XToast;

/**
 * 应用入口
 */
public class MyApplication extends Application {
    /**
     * Null until onCreate runs, so getInstance returns null before then.
     */
    private static Context mContext;

    /**
     * 应用程序入口
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the crash handler is initialised, because that handler is given this
        // context.
        mContext = getApplicationContext();
        // 初始化日志打印
        XLog.init(LogLevel.INFO);
        // 设置全局异常捕捉
        CrashHandler.getInstance().init(mContext);
        // 初始化UI框架
        initXUI();
        // 初始化异步任务
        initTask();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MultiLanguageUtil.getInstance().setConfiguration(getApplicationContext());
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The system language is recorded from the raw base context before it is wrapped.
        MultiLanguageUtil.getInstance().saveSystemCurrentLanguage(base);
        super.attachBaseContext(base);
        // getApplicationContext only works after super.attachBaseContext has set the base context,
        // so this call has to come after it.
        MultiLanguageUtil.getInstance().setConfiguration(getApplicationContext());
    }

    public static Context getInstance(){
        return mContext;
    }

    public static boolean isDebug(){
        return BuildConfig.DEBUG;
    }

    /**
     * 初始化XUI框架
     */
    private void initXUI() {
        // Toast全局配置
        XToast.Config.get().setGravity(Gravity.CENTER);
    }

    /**
     * 初始化异步任务
     */
    private void initTask() {
        // Follows BuildConfig.DEBUG, which is false in this build.
        XTask.debug(isDebug());
        XTask.getTaskChain().addTask(new MainInitTask(this)).start();
    }
}
