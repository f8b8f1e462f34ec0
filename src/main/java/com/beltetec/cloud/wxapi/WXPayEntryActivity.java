/*
 * Shows the WeChat Pay result and decides how long the page stays open. onCreate and onNewIntent
 * pass intents to the SDK, which calls onResp. A delayed task closes the page after one second
 * unless onResp has set isHandled. On success, paySuccess clears the first-experience flag for the
 * stored phone and offers a dialog that leads home. Error and cancel toast and finish, and onStop
 * finishes the page whenever it leaves the foreground.
 */
package com.beltetec.cloud.wxapi;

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

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

	public IWXAPI api;
	/**
	 * Written by onResp and read by the delayed close task; both run on the main thread.
	 */
	private boolean isHandled = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, true);

		// 将应用的appId注册到微信
		api.registerApp(Constants.APP_ID);

		api.handleIntent(getIntent(), this);

		// 一秒内未收到回调则关闭页面
		new Handler().postDelayed(() -> {
			if(!isHandled){
				finish();
			}
		}, 1000L);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
        // Set before the type check, so even a non-pay response cancels the one-second auto close.
        isHandled = true;
		PayResp payResp = (PayResp) resp;
		String outTradeNo = payResp.extData;
		XLog.e("onResp === code = " + resp.errCode + " order_id = " + payResp.extData);
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					// Success does not finish here; the dialog's buttons decide where the user
					// goes.
					paySuccess();
					break;
				case BaseResp.ErrCode.ERR_COMM:
					XToastUtils.error(getString(R.string.renew_buy_pay_error), Toast.LENGTH_SHORT);
					finish();
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					XToastUtils.toast(getString(R.string.renew_buy_pay_canceled), Toast.LENGTH_SHORT);
					finish();
					break;
				default:
					break;
			}
		}
	}

	private void paySuccess() {
		String phone = SpUtils.getString(this, "phone");
		// The flag is keyed by the phone value stored under key phone.
		SettingSPUtils.getInstance().setIsFirstExperience(phone, false);
		CommonDialog dialog = new CommonDialog(this);
		dialog.setMessage(getString(R.string.common_pay_success_tip))
				.setTitle(getString(R.string.common_pay_success_title))
				.setNegtive(getString(R.string.common_cancel))
				.setPositive(getString(R.string.common_go_home))
				.setSingle(false)
				.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
					@Override
					public void onPositiveClick() {
						dialog.dismiss();
						Intent intent = new Intent(WXPayEntryActivity.this, MainActivity.class);
						intent.putExtra("is_switch_home", true);
						// If MainActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP brings
						// it forward and finishes the activities above it, including this one when
						// it sits in the same task.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}

					@Override
					public void onNegtiveClick() {
						// Cancel closes only this page and returns to whatever launched the
						// payment.
						dialog.dismiss();
						finish();
					}
				}).show();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Finishes whenever the page stops without already finishing, for example after the
		// go-home button starts MainActivity or when the app goes to the background.
		if (!isFinishing()) {
			finish();
		}
	}
}
