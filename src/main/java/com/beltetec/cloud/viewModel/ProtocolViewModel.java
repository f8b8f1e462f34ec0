/*
 * Fetches the agreement of a given type for the current tenant and publishes it, or an error
 * message, on protocolResult. addContext must be called first, because the request reads the
 * tenant id and the error strings through mContext.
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
import com.beltetec.cloud.data.model.Protocol;
import com.beltetec.cloud.data.result.ProtocolResult;
import com.beltetec.cloud.http.BaseCallBack;
import com.beltetec.cloud.http.BaseOkHttpClient;
import com.beltetec.cloud.util.SpUtils;

import java.io.IOException;

import okhttp3.Call;

public class ProtocolViewModel extends ViewModel {

    private static final Gson GSON = new Gson();

    /**
     * Holds either the parsed Protocol or an error text; only getAgreementByType writes it.
     */
    private MutableLiveData<ProtocolResult> protocolResult = new MutableLiveData<>();

    protected Context mContext;

    /**
     * 添加上下文
     *
     * @param context 上下文
     */
    public void addContext(Context context) {
        mContext = context;
    }

    public LiveData<ProtocolResult> getProtocolResult() {
        return protocolResult;
    }

    /**
     * Sends no token, so the request depends only on the tenant id and the type. The callbacks
     * have no 401 branch, so every non-success Result posts its msg.
     */
    public void getAgreementByType(String agreementType) {
        //获取租户信息
        String tenantId = SpUtils.getString(mContext, "tenantId");
        try {
            // 构建OkHttpClient
            BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
            builder.addParam("agreementType", agreementType);
            // The tenant id is sent twice: as a parameter here and through tenantId() on the
            // builder below.
            builder.addParam("tenantId", tenantId);
            builder.get()
                    .url("/system/agreement/getAgreementByType")
                    .tenantId(tenantId)
                    .build().enqueue(new BaseCallBack() {
                        @Override
                        public void onSuccess(Object res) {
                            Log.i("pot同步请求", "postSync:" + res);
                            // JSON解析
                            Result<Protocol> result = GSON.fromJson(res.toString(), new TypeToken<Result<Protocol>>() {
                            }.getType());
                            // Success publishes the Protocol; otherwise the server's msg becomes
                            // the error text.
                            if (result.isSucess()) {
                                Protocol protocol = result.getData();
                                protocolResult.setValue(new ProtocolResult(protocol));
                            }else {
                                protocolResult.setValue(new ProtocolResult(result.getMsg()));
                            }
                        }

                        @Override
                        public void onError(int code) {
                            Log.e("pot同步请求", "code:" + code);
                            // The error text is common_request_fail with the HTTP code appended.
                            protocolResult.setValue(new ProtocolResult(
                                    mContext.getString(R.string.common_request_fail) + code));
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e("获取转移记录失败", "postSync:" + e);
                            protocolResult.setValue(new ProtocolResult(
                                    mContext.getString(R.string.common_network_fail)));
                        }
                    });
        } catch (Exception e) {
            // Exceptions thrown while the request is built or enqueued get the same
            // network-failure text that onFailure uses.
            Log.e("获取转移记录失败", "postSync:" + e);
            protocolResult.setValue(new ProtocolResult(
                    mContext.getString(R.string.common_network_fail)));
        }
    }


}
