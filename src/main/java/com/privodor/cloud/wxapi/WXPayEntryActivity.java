/*
 * Receives the result of a WeChat payment through the WeChat open SDK and reacts to it on screen.
 * onCreate and onNewIntent hand the incoming intent to the SDK, which calls back onResp; a
 * one-second timer closes the activity if no response has arrived by then. A successful payment
 * clears the first-experience flag for the stored phone number and offers a dialog to go home or
 * close. Cancellation and common errors show a toast and close, and onStop closes the activity
 * whenever it leaves view without already finishing.
 */
package com.privodor.cloud.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.elvishew.xlog.XLog;
import com.beltetec.cloud.MainActivity;
import com.beltetec.cloud.R;
import com.beltetec.cloud.component.CommonDialog;
import com.beltetec.cloud.util.Constants;
import com.beltetec.cloud.util.SettingSPUtils;
import com.beltetec.cloud.util.SpUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xui.utils.XToastUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Set by onResp; the delayed check posted in onCreate reads it to decide whether to close.
     */
    private boolean isHandled = false;

    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object must be created and registered with the app id before handleIntent can
        // dispatch the response to onResp or onReq.
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, true);
        api.registerApp(Constants.APP_ID);
        api.handleIntent(getIntent(), this);
        // Example: if the intent carries no response, onResp never runs, isHandled stays false,
        // and the activity finishes 1000 ms after creation.
        new Handler().postDelayed(() -> {if (!isHandled) finish();}, 1000);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent before the SDK reads it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        isHandled = true;
        // extData is the value echoed back with the payment result; here it is only logged as the
        // order id.
        PayResp payResp = (PayResp) resp;
        String order_id = payResp.extData;
        XLog.e("onResp === code = " + resp.errCode + " order_id = " + payResp.extData);
        // Only pay commands are acted on; other response types just set isHandled and leave the
        // activity open until onStop.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Error codes other than the three below leave the activity open and show no message.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    paySuccess();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    XToastUtils.toast(getString(R.string.renew_buy_pay_canceled), Toast.LENGTH_SHORT);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    XToastUtils.error(getString(R.string.renew_buy_pay_error), Toast.LENGTH_SHORT);
                    finish();
                    break;
            }
        }
    }

    /**
     * The first-experience flag is cleared before the dialog appears, so it changes even if the
     * user dismisses the dialog.
     */
    private void paySuccess() {
        String phone = SpUtils.getString(WXPayEntryActivity.this, "phone");
        SettingSPUtils.getInstance().setIsFirstExperience(phone, false);
        CommonDialog dialog = new CommonDialog(WXPayEntryActivity.this);
        dialog.setMessage(getString(R.string.common_pay_success_tip))
                .setTitle(getString(R.string.common_pay_success_title))
                .setNegtive(getString(R.string.common_cancel))
                .setPositive(getString(R.string.common_go_home))
                .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                // CLEAR_TOP brings back an existing MainActivity and removes the activities above
                // it; the is_switch_home extra is set to true for MainActivity to read.
                Intent intent = new Intent(WXPayEntryActivity.this, MainActivity.class);
                intent.putExtra("is_switch_home", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                WXPayEntryActivity.this.startActivity(intent);
            }
            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
                WXPayEntryActivity.this.finish();
            }
        }).show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen, for example through the positive button's startActivity, ends this
        // activity instead of leaving it in the back stack.
        if (!isFinishing()) {
            finish();
        }
    }
}
