/*
 * Backs the login and account screens by turning each user action into an asynchronous HTTP
 * request through BaseOkHttpClient and publishing the outcome on one of several LiveData streams
 * that the screen observes. Each request method follows the same path: read the tenant id (and for
 * some, the access token) from local storage, build and enqueue the call, parse the reply with
 * Gson into a Result wrapper, then emit either a success view or an error message. addContext must
 * be called before any request method, because storage reads and error strings go through that
 * context. loginDataChanged and its private validators check form input locally and never touch
 * the network.
 */
package com.beltetec.cloud.viewModel;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltetec.cloud.R;
import com.beltetec.cloud.data.LoginRepository;
import com.beltetec.cloud.data.Result;
import com.beltetec.cloud.data.model.App;
import com.beltetec.cloud.data.model.LoggedInUser;
import com.beltetec.cloud.data.model.LoginFormState;
import com.beltetec.cloud.data.model.Tenant;
import com.beltetec.cloud.data.model.Tenants;
import com.beltetec.cloud.data.result.CheckerUpdateResult;
import com.beltetec.cloud.data.result.ComOperationResult;
import com.beltetec.cloud.data.result.ComOperationView;
import com.beltetec.cloud.data.result.LoggedInUserView;
import com.beltetec.cloud.data.result.LoginResult;
import com.beltetec.cloud.data.result.RefreshResult;
import com.beltetec.cloud.data.result.RefreshTokenView;
import com.beltetec.cloud.data.result.TenantInLoginView;
import com.beltetec.cloud.data.result.TenantResult;
import com.beltetec.cloud.http.BaseCallBack;
import com.beltetec.cloud.http.BaseOkHttpClient;
import com.beltetec.cloud.util.CommonUtil;
import com.beltetec.cloud.util.SpUtils;
import com.beltetec.cloud.util.TokenUtils;
import com.xuexiang.xutil.common.RegexUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * 登录界面的ViewModel
 */
public class LoginViewModel extends ViewModel {

    /**
     * One Gson instance is shared by every view model of this class; Gson keeps no per-call state,
     * so reusing it avoids rebuilding its type adapters for each response.
     */
    private static final Gson GSON = new Gson();

    /**
     * Carries the result of local form validation from loginDataChanged; each stream below carries
     * server replies of one kind, so an observer of one stream never receives another stream's
     * values.
     */
    private MutableLiveData<LoginFormState> loginFormState = new MutableLiveData<>();
    /**
     * Shared by password login, SMS login and SMS login-and-register, so an observer cannot tell
     * from the value alone which of the three requests produced it.
     */
    private MutableLiveData<LoginResult> loginResult = new MutableLiveData<>();
    private MutableLiveData<TenantResult> tenantResult = new MutableLiveData<>();
    /**
     * Receives values only from refreshToken, and receives nothing when a token is missing or when
     * the reply leads to the expiry dialog.
     */
    private MutableLiveData<RefreshResult> refreshTokenResult = new MutableLiveData<>();
    /**
     * Receives values only from checkUpdate, with the same silent cases as refreshTokenResult: no
     * stored access token, or an expiry reply.
     */
    private MutableLiveData<CheckerUpdateResult> checkerUpdateResult = new MutableLiveData<>();
    /**
     * Shared by both SMS-code senders, resetPassword, getSecurityPwd and unregisterUser; their
     * success texts differ, but their failure values have the same shape, so an observer must know
     * which request it is waiting on.
     */
    private MutableLiveData<ComOperationResult> comOperationResult = new MutableLiveData<>();
    /**
     * Registration reuses the LoginResult type but has its own stream, so a register reply never
     * reaches an observer of loginResult.
     */
    private MutableLiveData<LoginResult> registerResult = new MutableLiveData<>();
    /**
     * Written only by the two steps of changing the bound phone, checkOriginalMobile and
     * updateMobile.
     */
    private MutableLiveData<ComOperationResult> changeBindingResult = new MutableLiveData<>();

    private LoginRepository loginRepository;

    /**
     * Null until addContext runs. Each request method reads storage and resource strings through
     * it, and refreshToken and checkUpdate also hand it to the token-expiry dialog.
     */
    protected Context mContext;
    /**
     * Must be called before any request method; otherwise the tenant-id read and every
     * error-message lookup would run with a null context. loginDataChanged does not need it.
     */
    public void addContext(Context context){
        this.mContext=context;
    }


    public LoginViewModel(LoginRepository loginRepository) {
        this.loginRepository = loginRepository;
    }

    /**
     * 获取登录数据监听
     * @return
     */
    public LiveData<LoginFormState> getLoginFormState() {
        // Each getter returns its MutableLiveData typed as LiveData, so observers can read but not
        // set values; only this class calls setValue.
        return loginFormState;
    }

    /**
     * 获取登录结果监听
     * @return
     */
    public LiveData<LoginResult> getLoginResult() {
        return loginResult;
    }

    /**
     * 获取租户信息结果监听
     * @return
     */
    public LiveData<TenantResult> getTenantResult() {
        return tenantResult;
    }

    /**
     * 刷新Token信息结果监听
     * @return
     */
    public LiveData<RefreshResult> getRefreshTokenResult() {
        return refreshTokenResult;
    }

    /**
     * 检查更新结果监听
     * @return
     */
    public LiveData<CheckerUpdateResult> getCheckUpdateResult() {
        return checkerUpdateResult;
    }

    /**
     * 通用操作结果监听
     * @return
     */
    public LiveData<ComOperationResult> getComOperationResult() {
        return comOperationResult;
    }

    /**
     * 注册结果监听
     * @return
     */
    public LiveData<LoginResult> getRegisterResult() {
        // Registration replies arrive here, not through getLoginResult, even though both carry
        // LoginResult values.
        return registerResult;
    }

    /**
     * 更换手机结果监听
     * @return
     */
    public LiveData<ComOperationResult> getChangeBindingResult() {
        return changeBindingResult;
    }




    /**
     * Looks up the tenants that the given username belongs to, sending neither tenant id nor
     * token. On success the tenant list is saved as JSON under "tenants" and then emitted; any
     * unsuccessful reply is shown with one fixed message instead of the server's own text.
     */
    public void getTenants(String username) {
            try {
                // The try covers only building and enqueueing the request; once the call is
                // queued, its outcome arrives through exactly one of the callback methods below,
                // each of which sets one value on tenantResult.
                BaseOkHttpClient.newBuilder()
                        .addParam("username", username)
                        .post()
                        .url("/system/auth/findUserTenant")
                        .build()
                        .enqueue(new BaseCallBack(){

                    @Override
                    public void onSuccess(Object o) {
                        Log.i("pot同步请求", "postSync:" +o);
                        // The anonymous TypeToken subclass keeps the generic argument Tenants at
                        // runtime, which a plain Result.class would lose, so getData returns a
                        // typed Tenants object rather than a raw map.
                        Result<Tenants> result= GSON.fromJson(o.toString(), new TypeToken<Result<Tenants>>(){}.getType());
                        if (result.isSucess()) {
                            List<Tenant> tenants=result.getData().getTenants();
                            // Written before the value is emitted, so an observer that reacts by
                            // reading "tenants" from storage already sees the new list, in the
                            // same JSON form Gson can read back.
                            SpUtils.putString(mContext,"tenants",GSON.toJson(tenants));
                            tenantResult.setValue(new TenantResult(new TenantInLoginView(tenants)));
                        } else {
                           // The server's message is ignored; every unsuccessful Result maps to
                           // the same fixed text.
                           tenantResult.setValue(new TenantResult("账户不存在"));
                        }
                    }

                    // The integer is appended directly after the request-failure text, so code 500
                    // yields that text followed by "500" with nothing between them.
                    @Override
                    public void onError(int i) {
                        Log.e("pot同步请求", "code:" +i);
                        tenantResult.setValue(new TenantResult(mContext.getString(R.string.common_request_fail)+i));
                    }

                    // Transport-level IOExceptions are reported with the generic network-failure
                    // text; the exception detail goes only to the log.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("pot同步请求", "postSync:" + e);
                        tenantResult.setValue(new TenantResult(mContext.getString(R.string.common_network_fail)));
                    }
                });
            } catch (Exception e) {
                // Exceptions thrown while building or enqueueing land here and produce the same
                // value as a transport failure, so the observer cannot tell the two apart.
                Log.e("pot同步请求", "postSync:" + e);
                tenantResult.setValue(new TenantResult(mContext.getString(R.string.common_network_fail)));
            }

    }

    /**
     * Password login for the tenant stored under "tenantId". The password is sent exactly as
     * typed, untrimmed, although isPasswordValid trims it when checking length. On success the
     * whole LoggedInUser is wrapped for the observer; this method stores no token itself.
     */
    public void login(String username, String password) {
        // Read at call time rather than cached, so a tenant chosen after the view model was
        // created is still used.
        String tenantId= SpUtils.getString(mContext,"tenantId");
            try {
                BaseOkHttpClient.newBuilder()
                        .addParam("username", username)
                        .addParam("password", password)
                        .tenantId(tenantId)
                        .post()
                        .url("/system/auth/login")
                        .build()
                        .enqueue(new BaseCallBack(){
                    @Override
                    public void onSuccess(Object o) {
                        // the response carries access and refresh tokens, so its body is not logged
                        Log.i("pot同步请求", "postSync: response received");
                        // Same TypeToken pattern as in getTenants, here typed to LoggedInUser so
                        // LoggedInUserView receives the parsed user object.
                        Result<LoggedInUser> result= GSON.fromJson(o.toString(), new TypeToken<Result<LoggedInUser>>(){}.getType());
                        if (result.isSucess()) {
                            loginResult.setValue(new LoginResult(new LoggedInUserView(result.getData())));
                        } else {
                            // Unlike getTenants, the server's own message is passed through to the
                            // observer on failure.
                            loginResult.setValue(new LoginResult(result.getMsg()));
                        }
                    }

                    @Override
                    public void onError(int i) {
                        Log.e("pot同步请求", "code:" +i);
                        loginResult.setValue(new LoginResult(mContext.getString(R.string.common_request_fail)+i));
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("pot同步请求", "postSync:" + e);
                        loginResult.setValue(new LoginResult(mContext.getString(R.string.common_network_fail)));
                    }
                });
            } catch (Exception e) {
                Log.e("pot同步请求", "postSync:" + e);
                loginResult.setValue(new LoginResult(mContext.getString(R.string.common_network_fail)));
            }

    }


    /**
     * 通过短信登录/注册请求
     * @param mobile
     * @param code
     */

    public void login2RegisterBySms(String mobile, String code) {
        // Same reply handling and the same loginResult stream as login; only the endpoint and the
        // mobile/code pair differ.
        String tenantId= SpUtils.getString(mContext,"tenantId");
            try {
                BaseOkHttpClient.newBuilder()
                        .addParam("mobile", mobile)
                        .addParam("code", code)
                        .tenantId(tenantId)
                        .post()
                        .url("/system/auth/login-and-register")
                        .build()
                        .enqueue(new BaseCallBack(){
                    @Override
                    public void onSuccess(Object o) {
                        Log.i("pot同步请求", "postSync: response received");
                        Result<LoggedInUser> result= GSON.fromJson(o.toString(), new TypeToken<Result<LoggedInUser>>(){}.getType());
                        if (result.isSucess()) {
                            loginResult.setValue(new LoginResult(new LoggedInUserView(result.getData())));
                        } else {
                            loginResult.setValue(new LoginResult(result.getMsg()));
                        }
                    }

                    @Override
                    public void onError(int i) {
                        Log.e("pot同步请求", "code:" +i);
                        loginResult.setValue(new LoginResult(mContext.getString(R.string.common_request_fail)+i));
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("pot同步请求", "postSync:" + e);
                        loginResult.setValue(new LoginResult(mContext.getString(R.string.common_network_fail)));
                    }
                });
            } catch (Exception e) {
                Log.e("pot同步请求", "postSync:" + e);
                loginResult.setValue(new LoginResult(mContext.getString(R.string.common_network_fail)));
            }

    }

    /**
     * 通过短信登录请求
     * @param mobile
     * @param code
     */
    public void smsLogin(String mobile, String code) {
        // Identical to login2RegisterBySms except for the endpoint, so both emit indistinguishable
        // values on loginResult.
        String tenantId= SpUtils.getString(mContext,"tenantId");
                try {
                    BaseOkHttpClient.newBuilder()
                            .addParam("mobile", mobile)
                            .addParam("code", code)
                            .tenantId(tenantId)
                            .post()
                            .url("/system/auth/sms-login")
                            .build()
                            .enqueue(new BaseCallBack(){
                    @Override
                    public void onSuccess(Object o) {
                        Log.i("pot同步请求", "postSync: response received");
                        Result<LoggedInUser> result= GSON.fromJson(o.toString(), new TypeToken<Result<LoggedInUser>>(){}.getType());
                        if (result.isSucess()) {
                            loginResult.setValue(new LoginResult(new LoggedInUserView(result.getData())));
                        } else {
                            loginResult.setValue(new LoginResult(result.getMsg()));
                        }
                    }

                    @Override
                    public void onError(int i) {
                        Log.e("pot同步请求", "code:" +i);
                        loginResult.setValue(new LoginResult(mContext.getString(R.string.common_request_fail)+i));
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("pot同步请求", "postSync:" + e);
                        loginResult.setValue(new LoginResult(mContext.getString(R.string.common_network_fail)));
                    }
                });
            } catch (Exception e) {
                Log.e("pot同步请求", "postSync:" + e);
                loginResult.setValue(new LoginResult(mContext.getString(R.string.common_network_fail)));
            }
    }

    /**
     * Renews the session from stored tokens. It returns without emitting anything when either the
     * access token or the refresh token is empty, so an observer of refreshTokenResult then waits
     * with no value.
     */
    public void refreshToken(){

        String tenantId= SpUtils.getString(mContext,"tenantId");
        String token= TokenUtils.getToken();
        String refreshToken= SpUtils.getString(mContext,"refreshToken");
        if (TextUtils.isEmpty(token)||TextUtils.isEmpty(refreshToken)) {
            return;
        }
        try {
            // The refresh token is appended to the URL as a query string and is also passed
            // through addParam, so it is sent in two places.
            String params="?refreshToken="+refreshToken;
            BaseOkHttpClient.newBuilder()
                    .addParam("refreshToken", refreshToken)
                    .tenantId(tenantId)
                    .token(token)
                    .post()
                    .url("/system/auth/refresh-token"+params)
                    .build()
                    .enqueue(new BaseCallBack(){
                @Override
                public void onSuccess(Object o) {
                    Log.i("checkToken请求", "postSync: response received");
                    Result<LoggedInUser> result= GSON.fromJson(o.toString(), new TypeToken<Result<LoggedInUser>>(){}.getType());
                    if (result.isSucess()) {
                        LoggedInUser data=result.getData();
                        SpUtils.putString(mContext,"userId",data.getUserId());
                        SpUtils.putString(mContext,"refreshToken",data.getRefreshToken());
                        SpUtils.putLong(mContext,"expiresTime",data.getExpiresTime());
                        // The access token goes through TokenUtils while userId, refreshToken and
                        // expiresTime go to SpUtils; all four are written before the emit, so an
                        // observer reading them sees the renewed session.
                        TokenUtils.setToken(data.getAccessToken());
                        refreshTokenResult.setValue(new RefreshResult(new RefreshTokenView(result.getData())));

                    } else {
                        // A 401 reply, or a 400 whose message equals the fixed refresh-token text,
                        // opens the expiry dialog and emits nothing; any other failure emits the
                        // server message. For example, code 400 with a different message falls
                        // through to the last branch.
                        if (result.getCode()==401) {
                            CommonUtil.tokenExpireDialog(mContext);
                        } else if (result.getCode()==400&&result.getMsg().equals("无效的刷新令牌")) {
                                CommonUtil.tokenExpireDialog(mContext);
                        } else {
                            refreshTokenResult.setValue(new RefreshResult(result.getMsg()));
                        }
                    }
                }

                @Override
                public void onError(int i) {
                    Log.e("pot同步请求", "code:" +i);
                    refreshTokenResult.setValue(new RefreshResult(mContext.getString(R.string.common_request_fail)+i));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("pot同步请求", "postSync:" + e);
                    refreshTokenResult.setValue(new RefreshResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("pot同步请求", "postSync:" + e);
            refreshTokenResult.setValue(new RefreshResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * 登录短信发送请求
     * @param mobile
     * @param scene
     */
    public void sendLoginRegisterSmsCode(String mobile,String scene,boolean validateMobile) {
        // Requests a login or registration SMS code; scene and validateMobile are forwarded
        // unchanged. Success emits a fixed sent-message text instead of the server's reply data,
        // which is parsed as a String and then ignored.
        String tenantId= SpUtils.getString(mContext,"tenantId");
        try {
            BaseOkHttpClient.newBuilder()
                    .addParam("mobile", mobile)
                    .addParam("scene", scene)
                    .addParam("validateMobile",validateMobile)
                    .tenantId(tenantId)
                    .post()
                    .url("/system/auth/send-login-register-sms")
                    .build()
                    .enqueue(new BaseCallBack(){
                @Override
                public void onSuccess(Object o) {
                    Log.i("checkToken请求", "postSync:" +o);
                    Result<String> result= GSON.fromJson(o.toString(), new TypeToken<Result<String>>(){}.getType());
                    if (result.isSucess()) {
                        comOperationResult.setValue(new ComOperationResult(new ComOperationView(mContext.getString(R.string.common_request_send_sms_success))));
                    } else {
                            comOperationResult.setValue(new ComOperationResult(result.getMsg()));
                    }
                }

                @Override
                public void onError(int i) {
                    Log.e("pot同步请求", "code:" +i);
                    comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail)+i));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("pot同步请求", "postSync:" + e);
                    comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("pot同步请求", "postSync:" + e);
            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * 短信验证码发送请求
     * @param mobile
     * @param scene
     */
    public void sendSmsCode(String mobile,String scene,boolean validateMobile) {
        // Same as sendLoginRegisterSmsCode apart from the endpoint; both emit the same success
        // text on comOperationResult, so a screen using both cannot tell which one succeeded.
        String tenantId= SpUtils.getString(mContext,"tenantId");
        try {
            BaseOkHttpClient.newBuilder()
                    .addParam("mobile", mobile)
                    .addParam("scene", scene)
                    .addParam("validateMobile",validateMobile)
                    .tenantId(tenantId)
                    .post()
                    .url("/system/auth/send-sms-code")
                    .build()
                    .enqueue(new BaseCallBack(){
                @Override
                public void onSuccess(Object o) {
                    Log.i("checkToken请求", "postSync:" +o);
                    Result<String> result= GSON.fromJson(o.toString(), new TypeToken<Result<String>>(){}.getType());
                    if (result.isSucess()) {
                        comOperationResult.setValue(new ComOperationResult(new ComOperationView(mContext.getString(R.string.common_request_send_sms_success))));
                    } else {
                        comOperationResult.setValue(new ComOperationResult(result.getMsg()));
                    }
                }

                @Override
                public void onError(int i) {
                    Log.e("pot同步请求", "code:" +i);
                    comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail)+i));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("pot同步请求", "postSync:" + e);
                    comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("pot同步请求", "postSync:" + e);
            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * 注册请求
     * @param mobile
     * @param password
     * @param code
     */
    public void register(String mobile,String password,String code) {

        // Sends the mobile number as the nickname as well, and the single password as both
        // password and confirmPassword, so the two password fields always match. The reply goes to
        // registerResult, not loginResult.
        String tenantId= SpUtils.getString(mContext,"tenantId");
        try {
            BaseOkHttpClient.newBuilder()
                    .addParam("nickname", mobile)
                    .addParam("mobile",mobile)
                    .addParam("password", password)
                    .addParam("confirmPassword",password)
                    .addParam("code",code)
                    .tenantId(tenantId)
                    .post()
                    .url("/system/auth/register")
                    .build()
                    .enqueue(new BaseCallBack(){
                @Override
                public void onSuccess(Object o) {
                    Log.i("pot同步请求", "postSync: response received");
                    Result<LoggedInUser> result= GSON.fromJson(o.toString(), new TypeToken<Result<LoggedInUser>>(){}.getType());
                    if (result.isSucess()) {
                        registerResult.setValue(new LoginResult(new LoggedInUserView(result.getData())));
                    } else {
                        registerResult.setValue(new LoginResult(result.getMsg()));
                    }
                }

                @Override
                public void onError(int i) {
                    Log.e("pot同步请求", "code:" +i);
                    registerResult.setValue(new LoginResult(mContext.getString(R.string.common_request_fail)+i));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("pot同步请求", "postSync:" + e);
                    registerResult.setValue(new LoginResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("pot同步请求", "postSync:" + e);
            registerResult.setValue(new LoginResult(mContext.getString(R.string.common_network_fail)));
        }
   }

    /**
     * 忘记密码修改密码
     * @param mobile
     * @param targetPassword
     * @param code
     */
   public void resetPassword(String mobile,String targetPassword,String code) {

       // Resets the password of the account bound to mobile, using the SMS code; targetPassword
       // fills both password and confirmPassword. Success emits a fixed reset text on
       // comOperationResult, the stream the SMS senders also use.
       String tenantId= SpUtils.getString(mContext,"tenantId");
       try {
           BaseOkHttpClient.newBuilder()
                   .addParam("mobile", mobile)
                   .addParam("password", targetPassword)
                   .addParam("confirmPassword",targetPassword)
                   .addParam("code",code)
                   .tenantId(tenantId)
                   .post()
                   .url("/system/auth/reset-password")
                   .build()
                   .enqueue(new BaseCallBack(){
               @Override
               public void onSuccess(Object o) {
                   Log.i("checkToken请求", "postSync:" +o);
                   Result<String> result= GSON.fromJson(o.toString(), new TypeToken<Result<String>>(){}.getType());
                   if (result.isSucess()) {
                       comOperationResult.setValue(new ComOperationResult(new ComOperationView(mContext.getString(R.string.common_reset_password_success))));
                   } else {
                       comOperationResult.setValue(new ComOperationResult(result.getMsg()));
                   }
               }

               @Override
               public void onError(int i) {
                   Log.e("pot同步请求", "code:" +i);
                   comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail)+i));
               }

               @Override
               public void onFailure(Call call, IOException e) {
                   Log.e("pot同步请求", "postSync:" + e);
                   comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
               }
           });
       } catch (Exception e) {
           Log.e("pot同步请求", "postSync:" + e);
           comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
       }
   }

    /**
     * Asks the server for the latest app record under a fixed package name, with tenant id and
     * access token. It returns silently, with no emit, when no access token is stored.
     */
    public void checkUpdate(){
        String tenantId= SpUtils.getString(mContext,"tenantId");
        String token= TokenUtils.getToken();
        if (TextUtils.isEmpty(token)){
            return;
        }
        try {
            BaseOkHttpClient.newBuilder()
                    .addParam("packageName", "com.privodor.cloud")
                    .tenantId(tenantId)
                    .token(token)
                    .post()
                    .url("/user/app/latest")
                    .build()
                    .enqueue(new BaseCallBack(){
                @Override
                public void onSuccess(Object o) {
                    Log.i("checkToken请求", "postSync:" +o);
                    Result<App> result= GSON.fromJson(o.toString(), new TypeToken<Result<App>>(){}.getType());
                    if (result.isSucess()) {
                        App data=result.getData();
                        // The App object is emitted as parsed; any comparison with the installed
                        // version is left to the observer.
                        checkerUpdateResult.setValue(new CheckerUpdateResult(data));

                    } else {
                        // Expiry handling mirrors refreshToken, including the 400 check against
                        // the fixed refresh-token message.
                        if (result.getCode()==401) {
                            CommonUtil.tokenExpireDialog(mContext);
                        } else if (result.getCode()==400&&result.getMsg().equals("无效的刷新令牌")) {
                            CommonUtil.tokenExpireDialog(mContext);
                        } else {
                            checkerUpdateResult.setValue(new CheckerUpdateResult(result.getMsg()));
                        }
                    }
                }

                @Override
                public void onError(int i) {
                    Log.e("pot同步请求", "code:" +i);
                    checkerUpdateResult.setValue(new CheckerUpdateResult(mContext.getString(R.string.common_request_fail)+i));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("pot同步请求", "postSync:" + e);
                    checkerUpdateResult.setValue(new CheckerUpdateResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("pot同步请求", "postSync:" + e);
            checkerUpdateResult.setValue(new CheckerUpdateResult(mContext.getString(R.string.common_network_fail)));
        }
    }
    /**
     * Queries with GET whether a security password exists, sending the stored access token as
     * read, with no emptiness check before the request.
     */
    public void getSecurityPwd() {
        String tenantId= SpUtils.getString(mContext,"tenantId");
        String token= TokenUtils.getToken();
        try {
            BaseOkHttpClient.newBuilder()
                    .tenantId(tenantId)
                    .token(token)
                    .get()
                    .url("/system/auth/has-security-password")
                    .build()
                    .enqueue(new BaseCallBack(){
                @Override
                public void onSuccess(Object o) {
                    Log.i("pot同步请求", "postSync:" +o);
                    Result<Boolean> result= GSON.fromJson(o.toString(), new TypeToken<Result<Boolean>>(){}.getType());
                    // "hasSecurityPwd" becomes true only when the request succeeds and its data is
                    // true; any other reply stores false.
                    if (result.isSucess()&&result.getData()) {
                      SpUtils.putBoolean(mContext,"hasSecurityPwd",true);
                    } else {
                        SpUtils.putBoolean(mContext,"hasSecurityPwd",false);
                    }
                    // The server message is emitted whatever the outcome, so comOperationResult
                    // observers also get a value after this query; the stored flag, not the
                    // emitted value, carries the answer.
                    comOperationResult.setValue(new ComOperationResult(result.getMsg()));
                }

                @Override
                public void onError(int i) {
                    Log.e("pot同步请求", "code:" +i);
                    comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail)+i));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("pot同步请求", "postSync:" + e);
                    comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("pot同步请求", "postSync:" + e);
            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * Sends only the mobile number and tenant id, with no access token, to the unregister
     * endpoint.
     */
    public void unregisterUser(String targetMobile) {
        String tenantId= SpUtils.getString(mContext,"tenantId");
        try {
            BaseOkHttpClient.newBuilder()
                    .addParam("mobile", targetMobile)
                    .tenantId(tenantId)
                    .post()
                    .url("/system/auth/unregister-user")
                    .build()
                    .enqueue(new BaseCallBack(){
                @Override
                public void onSuccess(Object o) {
                    Log.i("checkToken请求", "postSync:" +o);
                    Result<String> result= GSON.fromJson(o.toString(), new TypeToken<Result<String>>(){}.getType());
                    if (result.isSucess()) {
                        comOperationResult.setValue(new ComOperationResult(new ComOperationView(mContext.getString(R.string.common_unregister_success))));
                        // Runs after the success value has been emitted, so observers see the
                        // message before TokenUtils.handleLogoutSuccess is called.
                        TokenUtils.handleLogoutSuccess();
                    } else {
                        comOperationResult.setValue(new ComOperationResult(result.getMsg()));
                    }
                }

                @Override
                public void onError(int i) {
                    Log.e("pot同步请求", "code:" +i);
                    comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail)+i));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("pot同步请求", "postSync:" + e);
                    comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("pot同步请求", "postSync:" + e);
            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * 变更绑定手机check
     * @param mobile
     * @param code
     */
    public void checkOriginalMobile(String mobile,String code) {
        // First step of changing the bound phone: sends the current mobile with its SMS code to
        // the check endpoint. Emits on changeBindingResult, shared with updateMobile, so only the
        // success text shows which step finished.
        String tenantId= SpUtils.getString(mContext,"tenantId");
        try {
            BaseOkHttpClient.newBuilder()
                    .addParam("mobile",mobile)
                    .addParam("code",code)
                    .tenantId(tenantId)
                    .post()
                    .url("/system/auth/check-mobile")
                    .build()
                    .enqueue(new BaseCallBack(){
                @Override
                public void onSuccess(Object o) {
                    Log.i("checkToken请求", "postSync:" +o);
                    Result<String> result= GSON.fromJson(o.toString(), new TypeToken<Result<String>>(){}.getType());
                    if (result.isSucess()) {
                        changeBindingResult.setValue(new ComOperationResult(new ComOperationView(mContext.getString(R.string.common_check_mobile_success))));
                    } else {
                        changeBindingResult.setValue(new ComOperationResult(result.getMsg()));
                    }
                }

                @Override
                public void onError(int i) {
                    Log.e("pot同步请求", "code:" +i);
                    changeBindingResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail)+i));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("pot同步请求", "postSync:" + e);
                    changeBindingResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("pot同步请求", "postSync:" + e);
           changeBindingResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }
    }
    /**
     * 变更绑定手机上传
     * @param mobile
     * @param code
     */
    public void updateMobile(String mobile,String code) {
        // Second step of changing the bound phone: sends the new mobile with its code. Success
        // emits a different fixed text on the same changeBindingResult stream, and failure emits
        // the server message.
        String tenantId= SpUtils.getString(mContext,"tenantId");
        try {
            BaseOkHttpClient.newBuilder()
                    .addParam("mobile",mobile)
                    .addParam("code",code)
                    .tenantId(tenantId)
                    .post()
                    .url("/system/auth/update-mobile")
                    .build()
                    .enqueue(new BaseCallBack(){
                @Override
                public void onSuccess(Object o) {
                    Log.i("checkToken请求", "postSync:" +o);
                    Result<String> result= GSON.fromJson(o.toString(), new TypeToken<Result<String>>(){}.getType());
                    if (result.isSucess()) {
                        changeBindingResult.setValue(new ComOperationResult(new ComOperationView(mContext.getString(R.string.common_update_mobile_success))));
                    } else {
                        changeBindingResult.setValue(new ComOperationResult(result.getMsg()));
                    }
                }

                @Override
                public void onError(int i) {
                    Log.e("pot同步请求", "code:" +i);
                    changeBindingResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail)+i));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("pot同步请求", "postSync:" + e);
                    changeBindingResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("pot同步请求", "postSync:" + e);
            changeBindingResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * 登录表单变化
     * @param username
     * @param password
     * @param isMobileLogin
     */
    public void loginDataChanged(String username, String password,boolean isMobileLogin) {
        // In password mode the username is checked first, then the password, and only the first
        // failure is reported; a blank username with a short password yields only the username
        // error. In mobile mode only the mobile format is checked and the password is ignored.
        // Each call emits exactly one LoginFormState.
        if (!isMobileLogin) {
            if (!isUserNameValid(username)) {
                // The error id goes in the first constructor slot for a username or mobile error
                // and in the second for a password error, with null in the other slot.
                loginFormState.setValue(new LoginFormState(R.string.invalid_username, null));
            } else if (!isPasswordValid(password)) {
                loginFormState.setValue(new LoginFormState(null, R.string.invalid_password));
            } else {
                loginFormState.setValue(new LoginFormState(true));
            }
        } else {
            if (!isMobileValid(username)) {
                loginFormState.setValue(new LoginFormState(R.string.invalid_mobile, null));
            } else {
                loginFormState.setValue(new LoginFormState(true));
            }

        }
    }

    // 用户名验证
    private boolean isUserNameValid(String username) {
        if (username == null) {
            return false;
        }
        // Input containing "@" must match the platform email pattern; anything else passes if it
        // has a non-space character, so "bob" is valid and "   " is not.
        if (username.contains("@")) {
            return Patterns.EMAIL_ADDRESS.matcher(username).matches();
        } else {
            return !username.trim().isEmpty();
        }
    }

    /**
     * 手机号验证
     * @param mobile
     * @return
     */
    private boolean isMobileValid(String mobile) {
        if (mobile == null) {
            return false;
        }else {
            /**
             * 此处为验证手机号的正则表达式,第一位为1，第二位为3-9任意数字，第3-11位为0-9任意数字。
             */
              String regex = "^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$";
              // For example, "13812345678" passes; "12812345678" fails on its second digit; the
              // 10-digit "1381234567" fails on length. The ^ and $ anchors reject any surrounding
              // characters, including spaces.
              return RegexUtils.isMatch(regex, mobile);
        }

    }

    // 密码验证
    private boolean isPasswordValid(String password) {
        // The length check runs on the trimmed text, so at least six characters must remain:
        // "abcdef" passes, while " abcde " trims to five and fails. Null returns false without
        // throwing.
        return password != null && password.trim().length() > 5;
    }
}
