/*
 * Sets the user's security password through one authenticated POST. The request is enqueued, and
 * its callback turns the response into a ComOperationResult on a single LiveData that the screen
 * observes. The success message comes from local resources rather than from the server. addContext
 * must run first, because the context supplies the tenant id and every message string.
 */
package com.beltetec.cloud.viewModel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltetec.cloud.R;
import com.beltetec.cloud.data.Result;
import com.beltetec.cloud.data.result.ComOperationResult;
import com.beltetec.cloud.data.result.ComOperationView;
import com.beltetec.cloud.http.BaseCallBack;
import com.beltetec.cloud.http.BaseOkHttpClient;
import com.beltetec.cloud.util.SpUtils;
import com.beltetec.cloud.util.TokenUtils;

import java.io.IOException;

import okhttp3.Call;

public class SecurityPwdViewModel extends ViewModel {

    /**
     * Shared static Gson used only to parse the Boolean response envelope.
     */
    private final static Gson GSON = new Gson();
    protected Context mContext;
    /**
     * Receives exactly one event per call: success, server message, HTTP error or network failure.
     */
    private MutableLiveData<ComOperationResult> commOperationResult = new MutableLiveData<>();

    public void addContext(Context context) {
        this.mContext=context;
    }

    public LiveData<ComOperationResult> getCommOperationResult() {
        return commOperationResult;
    }

    /**
     * Posts the verification code and the new password with the stored tenant id and token. There
     * is no empty-token check, so the request is always attempted.
     */
    public void setSecurityPwd(String code, String securityPassword) {
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();
        try {
            // confirmSecurityPassword is filled from the same argument, so the caller supplies the
            // password only once.
            BaseOkHttpClient.newBuilder()
                    .addParam("code", code)
                    .addParam("securityPassword", securityPassword)
                    .addParam("confirmSecurityPassword", securityPassword)
                    .tenantId(tenantId)
                    .token(token)
                    .post()
                    .url("/system/auth/set-security-password")
                    .build().enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object result) {
                    Log.i("pot同步请求", "postSync:" + result);
                    Result<Boolean> baseResult = GSON.fromJson(result.toString(), new TypeToken<Result<Boolean>>() {
                    }.getType());
                    // Success needs both the envelope flag and a true data value. A successful
                    // envelope carrying false falls to the else branch, which publishes the server
                    // msg as an error.
                    if (baseResult.isSucess()&&baseResult.getData()) {
                        commOperationResult.setValue(new ComOperationResult(new ComOperationView(mContext.getString(R.string.common_request_set_pwd_success))));
                    } else {
                        commOperationResult.setValue(new ComOperationResult(baseResult.getMsg()));
                    }
                }

                @Override
                public void onError(int code) {
                    Log.e("设置安全密码失败", "code:" + code);
                    // The HTTP code is appended to the localized failure text.
                    commOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail) + code));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("设置安全密码失败", "postSync:" + e);
                    commOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or enqueuing are reported as a network failure.
            Log.e("设置安全密码失败", "postSync:" + e);
            commOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }
    }
}
