/*
 * Builds OkHttp Request objects from a fluent Builder and passes the client and a callback to
 * OkHttpManage for asynchronous sending. Callers chain newBuilder(), url, optional token and
 * tenantId, a method and addParam calls, then build() and enqueue. GET sends params as a query
 * string, and POST and PUT send them as a JSON or form body chosen by isJsonParam. Each of the
 * three methods adds a terminal header plus optional tenant-id and Authorization headers.
 */
package com.beltetec.cloud.http;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.beltetec.cloud.BuildConfig;
import com.beltetec.cloud.util.TokenUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseOkHttpClient {

    private Builder mBuilder;

    private BaseOkHttpClient(Builder builder) {
        mBuilder = builder;
    }

    public Request buildRequest() {
        Request.Builder builder = new Request.Builder();
        // method is compared by reference. This matches because the Builder only assigns it from
        // the literals "GET", "POST" and "PUT", which are the same interned instances.
        if (mBuilder.method == "GET") {
            //请求头Tenant编号放在这里
            if (mBuilder.tenantId != null) {
                // Concatenating with "" turns the value into a String; the null check leaves the
                // header off entirely rather than sending "null".
                builder.addHeader("tenant-id", "" + mBuilder.tenantId);
            }
            //添加请求Token
            if (!TextUtils.isEmpty(mBuilder.token)) {
                //此处的token调接口默认获取
                builder.addHeader("Authorization", TokenUtils.getToken());
            }
            //终端
            builder.addHeader("terminal", "1");
            // Params are appended to the URL. For example, url("/user") plus addParam("id", 5)
            // gives the base address, then /user?id=5.
            builder.url(buildGetRequestParam());
            builder.get();
        } else if (mBuilder.method == "POST") {
            //添加请求租户ID
            if (mBuilder.tenantId != null) {
                builder.addHeader("tenant-id", "" + mBuilder.tenantId);
            }
            //添加请求Token
            if (!TextUtils.isEmpty(TokenUtils.getToken())) {
                // For POST and PUT the Authorization header depends only on TokenUtils having a
                // token. For GET it depends on a token set on the Builder, though the header value
                // still comes from TokenUtils.
                builder.addHeader("Authorization", TokenUtils.getToken());
            }
            //终端
            builder.addHeader("terminal", "1");
            //设置请求地址
            builder.url(mBuilder.url);
            try {
                // If building the body throws JSONException, the exception is printed and the
                // request is still built.
                builder.post(buildPostRequestParam());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mBuilder.method == "PUT") {
            //添加请求租户ID
            if (mBuilder.tenantId != null) {
                builder.addHeader("tenant-id", "" + mBuilder.tenantId);
            }
            //添加请求Token
            if (!TextUtils.isEmpty(TokenUtils.getToken())) {
                builder.addHeader("Authorization", TokenUtils.getToken());
            }
            //终端
            builder.addHeader("terminal", "1");
            builder.url(mBuilder.url);
            try {
                // put() sets isJsonParam to false, and json() switches the method to POST, so a
                // PUT body is always form-encoded.
                builder.put(buildPostRequestParam());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return builder.build();
    }

    /**
     * GET请求，拼装请求地址
     */
    private String buildGetRequestParam() {
        // With no params the stored URL is returned unchanged.
        if (mBuilder.params.size() <= 0) {
            return mBuilder.url;
        }
        Uri.Builder builder = Uri.parse(mBuilder.url).buildUpon();
        for (RequestParameter param : mBuilder.params) {
            // Null values become empty strings and other values use toString(); Uri.Builder
            // percent-encodes both key and value.
            builder.appendQueryParameter(param.getKey(), param.getObj() == null ? "" : param.getObj().toString());
        }
        return builder.build().toString();
    }

    /**
     * POST 请求，拼装参数
     */
    private RequestBody buildPostRequestParam() throws JSONException {
        if (mBuilder.isJsonParam) {
            // json格式请求参数
            JSONObject json = new JSONObject();
            for (RequestParameter param : mBuilder.params) {
                // ArrayList values are serialised with Gson and reparsed, so they enter the JSON
                // as an array rather than a toString() string. Other types, including other List
                // kinds, go to JSONObject.put as they are, where a null value leaves the key out.
                if (param.getObj() instanceof ArrayList) {
                    json.put(param.getKey(), new JSONArray(new Gson().toJson(param.getObj())));
                } else {
                    json.put(param.getKey(), param.getObj());
                }
            }
            String strJson = json.toString();
            System.out.println("请求参数：" + strJson);
            // JSON bodies carry an explicit UTF-8 content type.
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strJson);

        } else {
            // Form表单请求参数
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (RequestParameter param : mBuilder.params) {
                // Form bodies map null to an empty field, like the GET query.
                formBuilder.add(param.getKey(), param.getObj() == null ? "" : param.getObj().toString());
            }
            return formBuilder.build();
        }
    }

    /**
     * 添加请求，异步
     */
    public void enqueue(final BaseCallBack baseCallBack) {
        OkHttpManage.getInstance().request(this, baseCallBack);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Holds request settings; method defaults to GET with form parameters until post(), put() or
     * json() is called.
     */
    public static class Builder {
        //请求地址
        private String url;
        //请求参数
        private List<RequestParameter> params;
        //请求方式
        private String method = "GET";
        //请求token
        private String token;
        //请求租户ID
        private String tenantId;
        //是否为json请求参数
        private boolean isJsonParam;

        public BaseOkHttpClient build() {
            return new BaseOkHttpClient(this);
        }

        private Builder() {
            // params starts empty, so the query and body builders can iterate without null checks.
            params = new ArrayList<>();
        }

        public Builder url(String url) {
            // The base address is prefixed, so callers pass only the path, e.g. "/user"
            // becomes ".../app-api/user".
            this.url = BuildConfig.BASE_URL + url;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder get() {
            this.method = "GET";
            return this;
        }

        public Builder post() {
            this.method = "POST";
            // form() changes nothing, so a POST built through these methods always sends JSON.
            this.isJsonParam = true;
            return this;
        }

        public Builder put() {
            this.method = "PUT";
            this.isJsonParam = false;
            return this;
        }

        public Builder json() {
            this.isJsonParam = true;
            // post() sets the flag too, so json() always means a JSON POST.
            return post();
        }

        public Builder form() {
            return this;
        }

        public Builder addParam(String key, Object obj) {
            if (this.params == null) {
                this.params = new ArrayList<>();
            }
            // Order and duplicates are kept. addParam("a",1).addParam("a",2) yields two query
            // params for GET, while for JSON the second put overwrites the first.
            this.params.add(new RequestParameter(key, obj));
            return this;
        }
    }
}
