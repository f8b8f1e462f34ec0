/*
 * Overrides only the no-new-version callback, logging it at info level, with the throwable when
 * there is one, instead of showing it.
 */
package com.beltetec.cloud.custom;

import com.elvishew.xlog.XLog;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker;

/**
 * 首页自动检查更新用的检查器：请求、解析和提示沿用默认检查器（经 IUpdateHttpService 请求，
 * 解析后有新版本则提示），但“已是最新版本”不提示，只记日志。
 */
public class CustomUpdateChecker extends DefaultUpdateChecker {

    @Override
    public void noNewVersion(Throwable throwable) {
        XLog.i("update check: no new version" + (throwable != null ? ", " + throwable : ""));
    }
}
