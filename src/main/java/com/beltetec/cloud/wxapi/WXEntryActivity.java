/*
 * Receives WeChat Open SDK callbacks, and can also run an Alipay payment. onCreate and onNewIntent
 * pass each intent to IWXAPI.handleIntent, which calls back onReq or onResp on this activity.
 * onResp reacts only to pay-type responses: success shows a toast with extData appended and closes
 * the page, while error and cancel only toast. payV2 runs PayTask on a new thread and sends the
 * result map to mHandler, which shows the outcome and finishes only on status 9000.
 */
package com.beltetec.cloud.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.elvishew.xlog.XLog;
import com.beltetec.cloud.R;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.data.result.PayResult;
import com.beltetec.cloud.util.Constants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xui.utils.XToastUtils;

import java.util.Map;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Created in onCreate; onNewIntent assumes it is already set.
     */
    public IWXAPI api;

    /**
     * The what value that marks a Message as an Alipay result for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Built during field initialization on the thread creating the activity, so it is bound to
     * that thread's looper and runs handleMessage there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    XLog.d("resultInfo = " + resultInfo);
                    XLog.d("resultStatus = " + resultStatus);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        XToastUtils.success(getString(R.string.renew_buy_pay_success));
                        // Only the success branch closes the page. On failure the memo is shown
                        // and the activity stays open.
                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        XToastUtils.error(payResult.getMemo());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, true);
        // 将应用的appId注册到微信
        api.registerApp(Constants.APP_ID);

        // Dispatches the launching intent. The SDK calls onReq or onResp on this activity as the
        // handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent rather than the one that
        // first created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Incoming requests are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        XLog.e("onResp === " + resp.errCode + " " + resp.errStr);
        Toast.makeText(this, resp.errCode + ", type=" + resp.getType(), Toast.LENGTH_SHORT).show();
        // extData is carried through as outTradeNo and is used only in the success toast.
        String outTradeNo = ((PayResp) resp).extData;
        // Responses of other types get only the log line and the toast above.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    paySuccess(outTradeNo);
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    // Error and cancel leave the activity open; only ERR_OK goes on to finish.
                    XToastUtils.error(getString(R.string.renew_buy_pay_error), Toast.LENGTH_SHORT);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    XToastUtils.toast(getString(R.string.renew_buy_pay_canceled), Toast.LENGTH_SHORT);
                    break;
                default:
                    break;
            }
        }
    }

    private void paySuccess(String outTradeNo) {
        // Plain concatenation: a null extData makes the toast end with the text null.
        XToastUtils.toast(getString(R.string.renew_buy_pay_success) + outTradeNo);
        finish();
    }

    /**
     * 支付宝支付业务
     */
    public void payV2(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // Runs on the worker thread started below, so the PayTask call does not hold up
                // the main thread.
                PayTask alipay = new PayTask(WXEntryActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // The result map goes back through mHandler, so the toasts and finish run on the
                // handler's thread instead of this worker.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // Each payV2 call starts its own thread, with no guard against concurrent payments.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


}
