/* Stand-in for XUpdate's default update checker (the library is not served): only what this app calls. */
package com.xuexiang.xupdate.proxy.impl;

import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateChecker;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateProxy;

import java.util.Map;

/**
 * The checker used when the builder gets none: GET or POST through the proxy's
 * IUpdateHttpService, parse, then prompt if there is an update; failures go to the
 * OnUpdateFailureListener (no new version = code 2004).
 */
public class DefaultUpdateChecker implements IUpdateChecker {

    @Override
    public void onBeforeCheck() {
    }

    @Override
    public void checkVersion(boolean isGet, String url, Map<String, Object> params, final IUpdateProxy updateProxy) {
        IUpdateHttpService httpService = updateProxy.getIUpdateHttpService();
        if (httpService == null) {
            updateProxy.onAfterCheck();
            XUpdate.onUpdateError(UpdateError.CHECK_NET_REQUEST, "no IUpdateHttpService is set", null);
            return;
        }
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                updateProxy.onAfterCheck();
                processCheckResult(result, updateProxy);
            }

            @Override
            public void onError(Throwable throwable) {
                updateProxy.onAfterCheck();
                XUpdate.onUpdateError(UpdateError.CHECK_NET_REQUEST, String.valueOf(throwable.getMessage()), throwable);
            }
        };
        if (isGet) {
            httpService.asyncGet(url, params, callback);
        } else {
            httpService.asyncPost(url, params, callback);
        }
    }

    @Override
    public void onAfterCheck() {
    }

    @Override
    public void processCheckResult(String result, IUpdateProxy updateProxy) {
        UpdateEntity entity;
        try {
            entity = updateProxy.parseJson(result);
        } catch (Exception e) {
            XUpdate.onUpdateError(UpdateError.CHECK_PARSE, String.valueOf(e.getMessage()), e);
            return;
        }
        if (entity != null && entity.isHasUpdate()) {
            updateProxy.findNewVersion(entity, updateProxy);
        } else {
            updateProxy.noNewVersion(null);
        }
    }

    @Override
    public void noNewVersion(Throwable throwable) {
        XUpdate.onUpdateError(UpdateError.CHECK_NO_NEW_VERSION,
                throwable != null ? String.valueOf(throwable.getMessage()) : "no new version", throwable);
    }
}
