/*
 * Replaces the user's avatar with a square crop of a picked image. The current avatar, or the
 * default one if none is stored, is loaded into the crop view first. Picking an image loads it
 * through onActivityResult. Submit crops it, writes it to a PNG file and uploads it with the auth
 * token to the file upload endpoint. The returned address is passed to
 * UserViewModel.updateUserInfo, and the activity finishes when that update succeeds. The loading
 * dialog is shown at submit and closed when the upload answers or fails, or when cropping yields
 * no bitmap.
 */
package com.beltetec.cloud.ui.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.lifecycle.ViewModelProvider;

import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltetec.cloud.BuildConfig;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.data.Result;
import com.beltetec.cloud.databinding.ActivityAvatarEditBinding;
import com.beltetec.cloud.util.CommonUtil;
import com.beltetec.cloud.util.SpUtils;
import com.beltetec.cloud.util.TokenUtils;
import com.beltetec.cloud.viewModel.UserViewModel;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xutil.app.PathUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

@Page(name = "修改头像")
public class AvatarEditActivity extends BaseActivity {

    /**
     * Request code used to recognise the gallery picker's result in onActivityResult.
     */
    private static final int PICK_IMAGE_REQUEST = 1001;

    private ActivityAvatarEditBinding binding;

    private UserViewModel userViewModel;

    /**
     * Shared parser for upload responses.
     */
    private static final Gson GSON = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAvatarEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setLeftClickListener(v -> finish());
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        userViewModel.addContext(this);

        initViews();
        initViewModel();
        initData();
    }

    private void initViews() {

        // 始终显示裁剪辅助线
        binding.cropImageView.setGuidelines(2);
        // A 50:50 ratio with a fixed aspect keeps the crop box square.
        binding.cropImageView.setFixedAspectRatio(true);
        binding.cropImageView.setAspectRatio(50, 50);

        binding.btnSelect.setOnClickListener(v -> {
            // Opens the gallery picker for images; the chosen image arrives in onActivityResult
            // under PICK_IMAGE_REQUEST.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_IMAGE_REQUEST);
        });

        binding.btnSubmit.setOnClickListener(v -> {
            binding.cropImageView.cropImage();
            if (loading != null) {
                loading.show();
            }
            // 延迟后再获取裁剪结果
            binding.btnSubmit.postDelayed(() -> {
                Bitmap croppedBitmap = binding.cropImageView.getCroppedImage();
                // If cropping gave no bitmap, an error is shown and the spinner closed, since no
                // upload callback will close it.
                if (croppedBitmap != null) {
                    // A millisecond timestamp keeps file names from separate submissions apart.
                    String fileName = "avatar_" + System.currentTimeMillis() + ".png";
                    File avatarFile = CommonUtil.bitmapToFile(this, croppedBitmap, fileName);
                    uploadAvatar(avatarFile);
                } else {
                    XToastUtils.error("裁剪图片失败");
                    if (loading != null) {
                        loading.dismiss();
                    }
                }
            }, 1000);
        });
    }

    private void initData() {
        // The stored avatar is tried first, then the default one; if both are empty, nothing is
        // loaded into the crop view.
        String avatar = SpUtils.getString(this, "avatar", "");
        if (avatar.isEmpty()) {
            avatar = SpUtils.getString(this, "user_default_avatar", "");
        }
        if (!avatar.isEmpty()) {
            CommonUtil.loadImageAsBitmap(this, avatar, new CommonUtil.BitmapLoadCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    if (bitmap != null) {
                        binding.cropImageView.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onBitmapFailed(Exception e) {
                    XLog.e("加载头像失败: " + e.getMessage());
                }
            });
        }
    }

    private void initViewModel() {
        // An update error only shows a toast and leaves the screen open; success shows the
        // server's message and finishes.
        userViewModel.getUpdateUserInfoResult().observe(this, loginResponse -> {
            if (loginResponse == null) {
                return;
            }
            if (loginResponse.getError() != null) {
                XToastUtils.error(loginResponse.getError());
            }
            if (loginResponse.getSuccess() != null) {
                XToastUtils.success(loginResponse.getSuccess().getObject().toString());
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only this screen's picker request when it returned RESULT_OK with data.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null) {
            Uri imageUri = data.getData();
            if (imageUri != null) {
                // The crop view takes a file path, so the picked content URI is converted first.
                binding.cropImageView.setImagePath(PathUtils.getFilePathByUri(imageUri));
            }
        }
    }

    /**
     * 上传头像文件到服务器
     * @param file 头像文件
     */
    private void uploadAvatar(File file) {
        // 执行上传请求
        OkHttpUtils.post()
            .addFile("file", file.getName(), file)
            .addHeader("Authorization", TokenUtils.getToken())
            .url(BuildConfig.BASE_URL + "/infra/file/upload")
            .build()
            .execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network failure the spinner closes and the error is logged; no toast is
                    // shown and the local file is kept.
                    if (loading != null) {
                        loading.dismiss();
                    }
                    XLog.e("UploadMedia", "上传失败：" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    if (loading != null) {
                        loading.dismiss();
                    }
                    XLog.d("UploadMedia", "上传成功：" +response);
                    // 删除本地文件
                    try {
                        // The temporary PNG is removed after any HTTP response, before the body is
                        // parsed.
                        if (file.exists()) {
                            file.delete();
                        }
                    } catch (Exception e) {
                        XLog.e("删除文件失败：" + e.getMessage());
                    }
                    // 解析返回结果
                    Result<String> result = GSON.fromJson(response, new TypeToken<Result<String>>() {}.getType());
                    // An upload counts as successful only when the result reports success and
                    // carries data; that string is sent as the new avatar with null for the second
                    // argument, and the outcome reaches the observer in initViewModel.
                    if (result.isSucess() && result.getData() != null) {
                        String avatar = result.getData();
                        userViewModel.updateUserInfo(avatar, null);
                    } else {
                        // 上传失败
                        XToastUtils.error(result.getMsg());
                    }
                }
            });
    }
}
