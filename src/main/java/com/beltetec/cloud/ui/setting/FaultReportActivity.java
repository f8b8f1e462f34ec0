/*
 * Collects a fault report for one or more cloud phones and sends one request per phone through
 * InstanceViewModel. Pictures and a video are uploaded as soon as they are picked. Their addresses
 * are kept in imageUrls and videoUrls, which the two PreviewAdapter instances show and edit in
 * place. Two counters tie the steps together: uploading blocks submit while files are still going
 * up, and pendingRequests counts down the answers the shared observer receives until the screen
 * can close. The phones come from intent extras, which are read again in onNewIntent when a new
 * intent arrives for this screen.
 */
package com.beltetec.cloud.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.BuildConfig;
import com.beltetec.cloud.R;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.data.Result;
import com.beltetec.cloud.data.model.Instants;
import com.beltetec.cloud.data.params.FaultReportReq;
import com.beltetec.cloud.databinding.ActivityFaultReportBinding;
import com.beltetec.cloud.ui.common.ChooseInstanceActivity;
import com.beltetec.cloud.ui.dialog.DeviceDetailDialogFragment;
import com.beltetec.cloud.util.CommonUtil;
import com.beltetec.cloud.util.DateUtils;
import com.beltetec.cloud.util.TokenUtils;
import com.beltetec.cloud.viewModel.InstanceViewModel;
import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;
import com.xuexiang.xutil.app.PathUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 故障报修：选择故障类型、填写描述，可附图片和一段视频，为选中的每台云手机提交一条故障上报。
 * Extras: "instant" (one Instants.Instant, from the home card menu) or "chooseInstants" (a list,
 * from the device chooser).
 */
public class FaultReportActivity extends BaseActivity {

    private ActivityFaultReportBinding binding;

    private InstanceViewModel instanceViewModel;

    /**
     * Request codes for the system content picker; onActivityResult ignores any other code and
     * uses PICK_VIDEO to send a result to the video list.
     */
    private static final int PICK_IMAGES = 2001;
    private static final int PICK_VIDEO = 2002;

    private static final Gson GSON = new Gson();

    /**
     * The phones the report goes to; null until an extra supplies them, and submit refuses to send
     * while it is null or empty.
     */
    private List<Instants.Instant> chooseInstants;

    /**
     * Addresses of the uploaded pictures and of the video (one at most).
     */
    private final List<String> imageUrls = new ArrayList<>();
    private final List<String> videoUrls = new ArrayList<>();
    /**
     * Each adapter holds the very list it shows, so a tap that removes a preview also removes that
     * address from the report.
     */
    private PreviewAdapter imageAdapter;
    private PreviewAdapter videoAdapter;

    /**
     * Uploads still running; the report waits for them.
     */
    private int uploading = 0;

    /**
     * Report requests still unanswered; one per phone.
     */
    private int pendingRequests = 0;
    /**
     * Set when any one answer in a round succeeds; after the last answer the screen closes only if
     * this is true, so a round where every phone failed leaves the form open for another try.
     */
    private boolean requestSucceeded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFaultReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setLeftClickListener(v -> finish());

        // Pictures and a video are uploaded when picked (the same upload as the avatar); the report
        // carries their addresses. A tap on a preview takes it off again.
        imageAdapter = new PreviewAdapter(imageUrls, 0);
        // a video shows as a play sign: the loader reads pictures only
        videoAdapter = new PreviewAdapter(videoUrls, android.R.drawable.ic_media_play);
        binding.rvImagePreview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvImagePreview.setAdapter(imageAdapter);
        binding.rvVideoPreview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvVideoPreview.setAdapter(videoAdapter);
        binding.btnUploadImages.setOnClickListener(v -> pick("image/*", true, PICK_IMAGES));
        binding.btnUploadVideos.setOnClickListener(v -> pick("video/*", false, PICK_VIDEO));

        instanceViewModel = new ViewModelProvider(this).get(InstanceViewModel.class);
        instanceViewModel.addContext(this);
        // One observer serves every faultReport call of the round; each non-null result, success
        // or error, counts as one answer.
        instanceViewModel.getComOperationResult().observe(this, result -> {
            if (result == null) {
                return;
            }
            if (result.getError() != null) {
                XToastUtils.toast(result.getError());
            }
            if (result.getSuccess() != null) {
                requestSucceeded = true;
            }
            // Counted down for errors as well, so the loading dialog goes away even when every
            // request fails; e.g. three phones post three results and the third brings the count
            // to 0.
            pendingRequests--;
            if (pendingRequests <= 0) {
                if (loading != null) loading.dismiss();
                if (requestSucceeded) {
                    // The message is that of the last answer when it succeeded; if the last one
                    // failed but an earlier one did not, the generic success text is shown
                    // instead.
                    XToastUtils.toast(result.getSuccess() != null ? result.getSuccess().getObject().toString()
                            : getString(R.string.common_report_success));
                    finish();
                }
            }
        });

        initExtra();

        binding.tvChange.setOnClickListener(v -> chooseDevices());
        binding.tvDetail.setOnClickListener(v -> {
            DeviceDetailDialogFragment deviceDetailDialogFragment = new DeviceDetailDialogFragment();
            deviceDetailDialogFragment.setInstantList(chooseInstants);
            deviceDetailDialogFragment.show(getSupportFragmentManager(), "DeviceDetailDialogFragment");
        });

        binding.submit.setOnClickListener(v -> submit());
    }

    private void submit() {
        if (chooseInstants == null || chooseInstants.isEmpty()) {
            XToastUtils.toast(getString(R.string.empty_choose_device));
            return;
        }
        // The spinner shows one entry of R.array.spinner_fault_type_option; its place in the array,
        // counted from 1, is the report type.
        List<String> options = Arrays.asList(getResources().getStringArray(R.array.spinner_fault_type_option));
        // indexOf gives -1 when the spinner text matches none of the options.
        int index = options.indexOf(binding.spinnerFaultType.getText().toString());
        if (index < 0) {
            XToastUtils.toast(getString(R.string.fault_type));
            return;
        }
        String desc = binding.etFaultDescription.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            binding.etFaultDescription.setError(getString(R.string.fault_please_enter_the_fault_description));
            return;
        }
        // Reports must carry the final addresses, so they wait until every picked file has
        // answered.
        if (uploading > 0) {
            XToastUtils.toast(getString(R.string.common_uploading));
            return;
        }
        if (loading != null) loading.show();
        // One fault time is taken for the whole round, so every phone's report carries the same
        // time.
        String faultTime = DateUtils.millis2String(DateUtils.getNowMills(), DateUtils.yyyyMMddHHmmss.get());
        // Set before the loop because the observer decrements it per answer; the flag is reset so
        // a success from an earlier round does not carry over.
        pendingRequests = chooseInstants.size();
        requestSucceeded = false;
        for (Instants.Instant instant : chooseInstants) {
            FaultReportReq req = new FaultReportReq();
            req.setInstanceCode(instant.getInstanceCode());
            // e.g. the third option has index 2 and is sent as type 3.
            req.setFaultReportType(index + 1);
            req.setFaultDesc(desc);
            // 1 = this Android app, the same terminal id the HTTP client sends in its header
            req.setTerminal(1);
            req.setFaultTime(faultTime);
            // Pictures go as one comma-separated string and the video as a single address; each is
            // null when nothing of that kind was uploaded.
            req.setImageUrls(imageUrls.isEmpty() ? null : TextUtils.join(",", imageUrls));
            req.setVideoUrl(videoUrls.isEmpty() ? null : videoUrls.get(0));
            instanceViewModel.faultReport(req);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that initExtra reads the extras of the new intent; when the new
        // intent carries neither extra, the previous choice stays.
        setIntent(intent);
        initExtra();
    }

    private void initExtra() {
        Intent intent = getIntent();
        // A list under chooseInstants wins over a single instant when both extras are present.
        if (intent.hasExtra("chooseInstants")) {
            chooseInstants = (List<Instants.Instant>) intent.getSerializableExtra("chooseInstants");
        } else if (intent.hasExtra("instant")) {
            chooseInstants = new ArrayList<>();
            chooseInstants.add((Instants.Instant) intent.getSerializableExtra("instant"));
        }
        if (chooseInstants != null && !chooseInstants.isEmpty()) {
            binding.ivRenewRight.setVisibility(View.GONE);
            binding.tvChange.setVisibility(View.VISIBLE);
            if (chooseInstants.size() == 1) {
                Instants.Instant instant = chooseInstants.get(0);
                // A phone without its own name shows the part of its code after the last dash,
                // e.g. code "ab-12" shows "12"; a code without a dash shows whole, since
                // lastIndexOf gives -1 and the substring starts at 0.
                binding.tvAuthSelect.setText(!TextUtils.isEmpty(instant.getUserInstanceName()) ? instant.getUserInstanceName()
                        : instant.getInstanceCode().substring(instant.getInstanceCode().lastIndexOf("-") + 1));
                binding.tvDetail.setVisibility(View.GONE);
            } else {
                binding.tvAuthSelect.setText(getString(R.string.common_selected) + chooseInstants.size() + getString(R.string.common_equipment_cnt));
                binding.tvDetail.setVisibility(View.VISIBLE);
            }
            // Once phones are chosen the row itself no longer opens the chooser; only the change
            // link does.
            binding.rlSelectDevice.setOnClickListener(null);
        } else {
            binding.ivRenewRight.setVisibility(View.VISIBLE);
            binding.tvChange.setVisibility(View.GONE);
            binding.tvDetail.setVisibility(View.GONE);
            binding.tvAuthSelect.setText(getString(R.string.common_select_device_tip));
            // With nothing chosen the whole row opens the chooser.
            binding.rlSelectDevice.setOnClickListener(v -> chooseDevices());
        }
    }

    private void pick(String type, boolean multiple, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        // Only the picture picker allows several files; the video list holds one address.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, empty data or a request code of another caller changes nothing.
        if ((requestCode != PICK_IMAGES && requestCode != PICK_VIDEO) || resultCode != RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        // A multiple selection arrives as ClipData and a single one as the intent's data; ClipData
        // is checked first so a multi-pick is not cut to one item.
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            // Items whose URI gives no file path are skipped without a message.
            String path = PathUtils.getFilePathByUri(uri);
            if (path != null) {
                upload(new File(path), requestCode == PICK_VIDEO ? videoAdapter : imageAdapter);
            }
        }
    }

    /**
     * Uploads one file; its address goes to the adapter's list (a video replaces the one before).
     */
    private void upload(File file, PreviewAdapter target) {
        // Counted up before the request starts so submit sees it at once; uploadDone undoes it in
        // either callback.
        uploading++;
        if (loading != null) loading.show();
        OkHttpUtils.post()
                .addFile("file", file.getName(), file)
                .addHeader("Authorization", TokenUtils.getToken())
                .url(BuildConfig.BASE_URL + "/infra/file/upload")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        uploadDone();
                        XLog.e("fault report upload failed: " + e.getMessage());
                        XToastUtils.toast(getString(R.string.app_upload_failed));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // uploadDone runs before parsing so the counter falls even when the answer
                        // is not a success.
                        uploadDone();
                        Result<String> result = GSON.fromJson(response, new TypeToken<Result<String>>() {
                        }.getType());
                        if (result.isSucess() && result.getData() != null) {
                            // A new video replaces the previous one only once its upload has
                            // succeeded, so a failed upload keeps the old address.
                            if (target == videoAdapter) {
                                videoUrls.clear();
                            }
                            // target.urls is the same list object as imageUrls or videoUrls, so
                            // this adds the address to the report.
                            target.urls.add(result.getData());
                            target.notifyDataSetChanged();
                        } else {
                            XToastUtils.toast(result.getMsg());
                        }
                    }
                });
    }

    private void uploadDone() {
        uploading--;
        // The dialog stays up until the last upload has answered; e.g. with two uploads running,
        // the first answer leaves 1 and the dialog shown.
        if (uploading == 0 && loading != null) loading.dismiss();
    }

    /**
     * The uploaded pictures (or video) as small squares; a tap removes one from the report.
     */
    private class PreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The activity's own list, passed in by the constructor and kept, so changes here are
         * changes to the report.
         */
        private final List<String> urls;
        /**
         * Drawable resource handed to the loader with each address; 0 passes null, which the
         * picture list uses.
         */
        private final int placeholder;

        PreviewAdapter(List<String> urls, int placeholder) {
            this.urls = urls;
            this.placeholder = placeholder;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            int size = CommonUtil.dip2px(parent.getContext(), 72);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            params.setMarginEnd(CommonUtil.dip2px(parent.getContext(), 8));
            image.setLayoutParams(params);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // An empty anonymous subclass because RecyclerView.ViewHolder is abstract; the
            // ImageView is the whole item.
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView image = (ImageView) holder.itemView;
            ImageLoader.get().loadImage(image, urls.get(position),
                    placeholder == 0 ? null : ContextCompat.getDrawable(image.getContext(), placeholder), DiskCacheStrategyEnum.AUTOMATIC);
            image.setOnClickListener(v -> {
                // The position is read at tap time rather than captured at bind, since earlier
                // removals shift items; NO_POSITION means the item is already leaving the list.
                int at = holder.getBindingAdapterPosition();
                if (at != RecyclerView.NO_POSITION) {
                    urls.remove(at);
                    notifyItemRemoved(at);
                }
            });
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }
    }

    private void chooseDevices() {
        Intent intent = new Intent(this, ChooseInstanceActivity.class);
        intent.putExtra("type", "fault");
        // The current choice, which may be null, goes along as selectedInstants together with type
        // fault.
        intent.putExtra("selectedInstants", (Serializable) chooseInstants);
        startActivity(intent);
    }
}
