/*
 * Fetches a numeric code for the user's network service provider with a GET request and publishes
 * it through ipDataResult. On success the code is also stored in preferences under "ipData", so
 * other screens can read it without repeating the request. The request adds no tenant or token
 * parameters, and a failure reply is reported only as its message, with no separate handling for
 * code 401. addContext must be called first, because mContext is used for preferences and message
 * strings.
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
import com.beltetec.cloud.data.result.IpDataResult;
import com.beltetec.cloud.http.BaseCallBack;
import com.beltetec.cloud.http.BaseOkHttpClient;
import com.beltetec.cloud.util.SpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;

public class IpDataViewModel extends ViewModel {
    protected Context mContext;

    private static final Gson GSON = new Gson();

    /**
     * Holds either the provider code or an error message, depending on which IpDataResult
     * constructor was used.
     */
    private MutableLiveData<IpDataResult> ipDataResult = new MutableLiveData<>();

    public void addContext(Context context) {
        mContext = context;
    }


    public LiveData<IpDataResult> getIpDataResult() {
        return ipDataResult;
    }

    /**
     * 获取当前用户网络服务提供商
     */
    public void getIpData() {
        try {
            BaseOkHttpClient.newBuilder().get().url("/caCloud/get-isptype-data").build().enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object data) {
                    Log.i("pot同步请求", "postSync:" + data);

                    // Parsing into Result<Integer> makes getData return an Integer, which the
                    // casts below depend on.
                    Type type = new TypeToken<Result<Integer>>() {
                    }.getType();
                    Result result = GSON.fromJson(data.toString(), type);

                    // The code is written to preferences before it is posted, so an observer
                    // reacting to the new value can already read it from "ipData".
                    if (result.isSucess()) {
                        //存sp
                        SpUtils.putInt(mContext, "ipData", (Integer) result.getData());

                        ipDataResult.setValue(new IpDataResult((Integer) result.getData()));


                    } else {
                        ipDataResult.setValue(new IpDataResult(result.getMsg()));
                    }
                }

                @Override
                public void onError(int code) {
                    Log.e("pot同步请求", "code:" + code);
                    ipDataResult.setValue(new IpDataResult(mContext.getString(R.string.common_request_fail) + code));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("获取用户当前网络服务提供商失败", "postSync:" + e);
                    ipDataResult.setValue(new IpDataResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("获取用户当前网络服务提供商失败", "postSync:" + e);
            ipDataResult.setValue(new IpDataResult(mContext.getString(R.string.common_network_fail)));
        }
    }

}
