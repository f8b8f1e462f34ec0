/*
 * Sends a password change request and publishes the outcome through one LiveData that the UI
 * observes. addContext must be called before updatePwd, because the stored context supplies the
 * tenant id and resolves every message string in the callbacks. The new password is posted twice,
 * as newpassword and confirmpassword, next to the old one. The reply is parsed as Result<String>
 * and mapped to a success view or to the server's message. Error codes, network failures and
 * exceptions thrown while building the call each become a ComOperationResult with a localized
 * failure text.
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

public class UpdatePwdViewModel extends ViewModel {

    /**
     * Null until addContext runs; every callback calls getString on it, so a null here throws when
     * the reply arrives.
     */
    protected Context mContext;
    /**
     * Each updatePwd call overwrites the single current value, so observers see only the outcome
     * of the latest request.
     */
    private MutableLiveData<ComOperationResult> updatePwdResult = new MutableLiveData<>();
    /**
     * Static and shared across instances, so one Gson serves all replies.
     */
    private static final Gson GSON = new Gson();

    public void addContext(Context context) {
        mContext = context;
    }

    public LiveData<ComOperationResult> getUpdatePwdResult() {
        return updatePwdResult;
    }

    public void updatePwd(String oldPwd, String newPwd) {
        // Tenant id and token are read once per call and passed to the builder's tenantId and
        // token calls.
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();
        try{
            // confirmpassword reuses newPwd, so the two new-password fields the server receives
            // always match.
            BaseOkHttpClient.newBuilder()
                    .addParam("password",oldPwd)
                    .addParam("newpassword",newPwd)
                    .addParam("confirmpassword",newPwd)
                    .tenantId(tenantId)
                    .token(token)
                    .post()
                    .url("/system/auth/handlePwd")
                    .build()
                    .enqueue(new BaseCallBack() {
                        @Override
                        public void onSuccess(Object response) {
                            Log.i("pot同步请求", "postSync:"+response);
                            // The anonymous TypeToken keeps the generic Result<String> type, which
                            // erasure would otherwise lose when Gson deserializes.
                            Result<String> result = GSON.fromJson(response.toString(), new TypeToken<Result<String>>(){}.getType());
                            if(result.isSucess()){
                                // Success wraps a ComOperationView carrying the localized text.
                                // Failure, below, passes the server's message to the String
                                // constructor instead.
                                updatePwdResult.setValue(new ComOperationResult(new ComOperationView(
                                        mContext.getString(R.string.common_update_pwd_success))));
                            }else{
                                updatePwdResult.setValue(new ComOperationResult(result.getMsg()));
                            }
                        }

                        @Override
                        public void onError(int code) {
                            Log.e("pot同步请求", "code:"+code);
                            // The code is appended directly to the text, so code 500 gives the
                            // request-fail string immediately followed by 500.
                            updatePwdResult.setValue(new ComOperationResult(mContext.getString(R.string
                                    .common_request_fail)+code));
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e("pot同步请求", "postSync:"+ e);
                            updatePwdResult.setValue(new ComOperationResult(mContext.getString(R.string
                                    .common_network_fail)));
                        }
                    });
        }catch (Exception e){
            // Catches exceptions thrown synchronously while building or enqueuing the request, and
            // reports them to the UI as the same network failure as onFailure.
            Log.e("pot同步请求", "postSync:"+ e);
            updatePwdResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }

    }

}
