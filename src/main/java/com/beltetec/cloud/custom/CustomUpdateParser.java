/*
 * Turns the version answer into an UpdateEntity. A missing or unsuccessful answer throws, and a
 * missing data object means no update. Otherwise the version code, name, notes, download URL and
 * size are copied over, with force and ignorable both set to false.
 */
package com.beltetec.cloud.custom;

import android.text.TextUtils;

import com.beltetec.cloud.BuildConfig;
import com.beltetec.cloud.data.Result;
import com.beltetec.cloud.data.model.App;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;

/**
 * 解析 /platform/get-android-version 的返回：{code, msg, data: App}。
 * 只有服务端的 versionCode 大于当前 BuildConfig.VERSION_CODE（且有下载地址）时才算有新版本。
 */
public class CustomUpdateParser implements IUpdateParser {

    private static final Gson GSON = new Gson();

    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        Result<App> result = GSON.fromJson(json, new TypeToken<Result<App>>() {
        }.getType());
        // Gson gives null for empty input.
        if (result == null) {
            throw new Exception("empty version answer");
        }
        if (!result.isSucess()) {
            throw new Exception(result.getMsg());
        }
        App app = result.getData();
        if (app == null) {
            return new UpdateEntity().setHasUpdate(false);
        }
        long versionCode = app.getVersionCode() == null ? 0 : app.getVersionCode();
        // E.g. server versionCode 12 against build 11 is an update only when apkUrl is non-empty;
        // a missing versionCode counts as 0, which cannot exceed a positive build version code.
        boolean hasUpdate = versionCode > BuildConfig.VERSION_CODE && !TextUtils.isEmpty(app.getApkUrl());
        // apkSize is in bytes; the update entity takes KB.
        long sizeKb = app.getApkSize() == null ? 0 : app.getApkSize() / 1024;
        // An apkSize of 5,242,880 bytes becomes 5120 KB, and a missing size becomes 0.
        return new UpdateEntity()
                .setHasUpdate(hasUpdate)
                .setVersionCode((int) versionCode)
                .setVersionName(app.getAppVersion())
                .setUpdateContent(app.getAppDesc())
                .setDownloadUrl(app.getApkUrl())
                .setSize(sizeKb)
                .setForce(false)
                .setIgnorable(false);
    }
}
