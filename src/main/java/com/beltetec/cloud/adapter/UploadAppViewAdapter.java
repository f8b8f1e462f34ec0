/*
 * Backs an app picker where each row shows an app's icon, name and formatted size, plus a checkbox
 * that mirrors the app's isSelect flag. A tap on the row or on the checkbox goes through
 * selectItem. selectItem enforces a limit of five selected apps, flips the flag, redraws that row
 * and then informs the listener. The selection is stored in the UploadApp objects themselves, so
 * callers can scan getApps to find what is chosen, and clearSelected resets it.
 */
package com.beltetec.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.data.model.UploadApp;
import com.beltetec.cloud.databinding.ChooseAppItemBinding;
import com.beltetec.cloud.util.FileSizeFormatter;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.ArrayList;
import java.util.List;

public class UploadAppViewAdapter extends RecyclerView.Adapter<UploadAppViewAdapter.ViewHolder>{
    private Context mContext;
    private List<UploadApp> apps = new ArrayList<>();

    private OnItemClickListener listener;

    boolean isShowOpt = true;

    public List<UploadApp> getApps() {
        return apps;
    }

    public UploadAppViewAdapter(Context mContext, List<UploadApp> apps) {
        this.mContext = mContext;
        this.apps = apps;
    }

    @NonNull
    @Override
    public UploadAppViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ChooseAppItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UploadAppViewAdapter.ViewHolder holder, int position) {
        holder.mItem = apps.get(position);
        holder.tvAppName.setText(holder.mItem.getAppName());
        holder.tvAppSize.setText(FileSizeFormatter.format(holder.mItem.getApkSize()));
        holder.ivAppIcon.setImageDrawable(holder.mItem.getIconDrawable());
        holder.cbAapCheck.setChecked(holder.mItem.isSelect());
        // The row and the checkbox share one handler, so either tap toggles the selection once.
        // The position used is the one captured at this bind.
        holder.llGpItem.setOnClickListener(view -> selectItem(holder.mItem, position));
        holder.cbAapCheck.setOnClickListener(view -> selectItem(holder.mItem, position));
    }

    private void selectItem(UploadApp item, Integer position) {
        // Selections are counted across the whole list on every tap, so the cost grows linearly
        // with the number of apps.
        long selectCount = getApps().stream().filter(e -> e.isSelect()).count();
        // 最多可选 5 个应用
        if(selectCount >= 5 && !item.isSelect()) {
            XToastUtils.toast(mContext.getString(R.string.app_cloud_max_app_num), Toast.LENGTH_SHORT);
            // The CheckBox has already toggled its own visual state on click, so the row is
            // rebound to restore it from the unchanged isSelect flag. The listener is not told
            // about a refused tap.
            notifyItemChanged(position);
            return;
        } else {
            item.setSelect(!item.isSelect());
            notifyItemChanged(position);
        }

        if(listener != null) {
            listener.onItemClick(item);
        }
    }

    /**
     * Unselects every app in the current list and redraws all rows, since any of them may have
     * been checked.
     */
    public void clearSelected() {
        for (UploadApp app : apps) {
            app.setSelect(false);
        }
        notifyDataSetChanged();
    }

    /**
     * 返回列表的总条目数
     */
    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * 定义单个条目的绑定控件
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout llGpItem;
        public final RadiusImageView ivAppIcon;
        public final TextView tvAppName;
        public final TextView tvAppSize;
        public final CheckBox cbAapCheck;
        public UploadApp mItem;

        public ViewHolder(ChooseAppItemBinding binding) {
            super(binding.getRoot());
            llGpItem = binding.llGpItem;
            ivAppIcon = binding.ivAppIcon;
            tvAppName = binding.tvAppName;
            tvAppSize = binding.tvAppSize;
            cbAapCheck = binding.cbAapCheck;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + tvAppName.getText() + "'";
        }
    }

    /**
     * 设置数据源
     */
    public void setItems(List<UploadApp> apps) {
        this.apps = apps;
        notifyDataSetChanged();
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
