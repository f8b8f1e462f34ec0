/*
 * Sets up the XUpdate library once for the application through one fluent chain that ends in
 * init(application). The chain turns debug output on, allows updates on any network, does not send
 * requests as GET, uses manual rather than automatic mode, and enables silent install. Its HTTP
 * goes through OKHttpUpdateHttpService. Update failures are logged and shown to the user as a
 * toast.
 */
package com.beltetec.cloud.util.sdkinit;

import android.app.Application;
import android.util.Log;

import com.beltetec.cloud.service.OKHttpUpdateHttpService;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;

/**
 * XUpdate的初始化
 */
public final class XUpdateInit {

    /**
     * Throwing here blocks instances even when the constructor is reached by reflection, because
     * the class only offers static setup.
     */
    private XUpdateInit() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化
     */
    public static void init(Application application) {
        XUpdate.get()
                .debug(true)
                .isWifiOnly(false)
                .isGet(false)
                .isAutoMode(false)
                .setOnUpdateFailureListener(new OnUpdateFailureListener() {
                    @Override
                    public void onFailure(UpdateError error) {
                        error.printStackTrace();
                        Log.i("CloudPhone", "onFailure: " + error.toString());

                        // Code 2004 gets a fixed toast, and every other failure shows the error's
                        // own text.
                        if (error.getCode() == 2004) {
                            XToastUtils.toast("已是最新版本!");
                        } else {
                            XToastUtils.toast(error.toString());
                        }
                    }
                })
                .supportSilentInstall(true)


                .setIUpdateHttpService(new OKHttpUpdateHttpService(application))
                .init(application);
    }
}
