/*
 * Handles an incoming broadcast by creating a Tencent open SDK API object for Constants.APP_ID,
 * registering that id, and handing the intent to handleIntent only when the receiving context
 * itself implements IWXAPIEventHandler.
 */
package com.beltetec.cloud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beltetec.cloud.util.Constants;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, Constants.APP_ID, true);
        msgApi.registerApp(Constants.APP_ID);
        // With no handler available the intent is not dispatched, but the registration above has
        // still run.
        if (context instanceof IWXAPIEventHandler) {
            msgApi.handleIntent(intent, (IWXAPIEventHandler) context);
        }
    }
}
