/*
 * Lists apps being uploaded, each row showing its icon, name, formatted size and a status button
 * driven by the UploadApp's progress value. A progress of -1 means the upload failed, 100 means it
 * finished, and any other value is shown as a percentage. Callers push updates through setProgress
 * (matched by package name) or updateProgress (by position). Both change the item in place and
 * notify with a "progress" payload, so the payload-aware onBindViewHolder rewrites only the button
 * text. The button reaches the listener only while its item is in the failed state.
 */
package com.beltetec.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.data.model.UploadApp;
import com.beltetec.cloud.databinding.UploadAppProgressItemBinding;
import com.beltetec.cloud.util.FileSizeFormatter;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import java.util.List;

public class UploadAppProgressViewAdapter extends RecyclerView.Adapter<UploadAppProgressViewAdapter.ViewHolder>{
    private final Context mContext;
    private List<UploadApp> mValues;

    private OnItemClickListener listener;

    public List<UploadApp> getmValues() {
        return mValues;
    }

    public UploadAppProgressViewAdapter(Context mContext, List<UploadApp> data) {
        this.mValues = data;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public UploadAppProgressViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(UploadAppProgressItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UploadAppProgressViewAdapter.ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        holder.tvAppName.setText(holder.mItem.getAppName());
        holder.tvAppSize.setText(FileSizeFormatter.format(holder.mItem.getApkSize()));

        //加载 app 图标
        ImageLoader.get().loadImage(holder.ivAppIcon,
                holder.mItem.getIconDrawable(),
                ResUtils.getDrawable(mContext, R.mipmap.ic_default_sl),
                DiskCacheStrategyEnum.AUTOMATIC);

        // Example: -1 shows the retry string, 100 shows "上传成功", and 42 shows "42%".
        if (holder.mItem.getProgress() == -1) {
            holder.btUploadStatus.setText(mContext.getString(R.string.common_upload_app_retry));
        } else if (holder.mItem.getProgress() == 100) {
            holder.btUploadStatus.setText("上传成功");
        }else {
            holder.btUploadStatus.setText(holder.mItem.getProgress() + "%");
        }

        // Progress is read when the button is clicked, not when the row is bound. setProgress and
        // updateProgress change the same UploadApp object the holder keeps, so a row that fails
        // after binding becomes retryable without a full rebind.
        holder.btUploadStatus.setOnClickListener(view -> {
            if (holder.mItem.getProgress() == -1) {
                if (listener != null) {
                    listener.onItemClick(holder.mItem);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list asks for a full rebind. A non-empty one comes from setProgress or
        // updateProgress, and that path skips icon loading and listener setup.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            UploadApp app = mValues.get(position);
            if (app.getProgress() == -1) {
                holder.btUploadStatus.setText(mContext.getString(R.string.common_upload_app_retry));
            } else if (app.getProgress() == 100) {
                holder.btUploadStatus.setText("上传成功");
            }else {
                holder.btUploadStatus.setText(app.getProgress() + "%");
            }
        }
    }

    public void setProgress(String packageName, Integer progress) {
        for (int i = 0; i < mValues.size(); i++) {
            UploadApp uploadApp = mValues.get(i);
            // Only the first matching package is updated. An unknown package name changes nothing
            // and triggers no redraw.
            if(uploadApp.getPackageName().equals(packageName)) {
                uploadApp.setProgress(progress);
                this.notifyItemChanged(i, "progress");
                break;
            }
        }
    }

    public void updateProgress(int pos, int progress) {
        // A position outside the list is ignored instead of making mValues.get throw
        // IndexOutOfBoundsException.
        if(pos >= 0 && pos < mValues.size()) {
            UploadApp uploadApp = mValues.get(pos);
            uploadApp.setProgress(progress);
            notifyItemChanged(pos, "progress");
        }
    }

    /**
     * 返回列表的总条目数
     */
    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * 定义单个条目的绑定控件
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final RadiusImageView ivAppIcon;
        public final TextView tvAppName;
        public final TextView tvAppSize;
        public final Button btUploadStatus;
        public UploadApp mItem;

        public ViewHolder(UploadAppProgressItemBinding binding) {
            super(binding.getRoot());
            ivAppIcon = binding.ivAppIcon;
            tvAppName = binding.tvAppName;
            tvAppSize = binding.tvAppSize;
            btUploadStatus = binding.btUploadStatus;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + tvAppName.getText() + "'";
        }
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel. At density 2.0, 10.5 dp gives 21.0 +
     * 0.5 = 21.5, and the int cast truncates this to 21. The +0.5 makes the cast round instead of
     * floor for positive values.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    //暴露公布的接口
    public interface OnItemClickListener {
        void onItemClick(UploadApp uploadApp);
    }

    //暴露公布的方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
