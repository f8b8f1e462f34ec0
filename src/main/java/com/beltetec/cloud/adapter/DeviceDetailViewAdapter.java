/*
 * Shows a list of instances with their name, short id, spec icon or spec name, and the time left
 * until each expires. Each bind takes the instance at that position and derives the short id from
 * the text after the last hyphen of its instance code. The name is the user's own name when set,
 * otherwise the short id. The expiry text is built by DateUtils with one of two arguments, chosen
 * by whether the span to the expire time measured in days exceeds one.
 */
package com.beltetec.cloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.beltetec.cloud.R;
import com.beltetec.cloud.data.model.Instants;
import com.beltetec.cloud.databinding.DeviceDetailItemBinding;
import com.beltetec.cloud.util.DateUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import java.util.List;

public class DeviceDetailViewAdapter extends RecyclerView.Adapter<DeviceDetailViewAdapter.ViewHolder> {

    private List<Instants.Instant> instants;
    private Context ctx;
    private OnItemClickListener listener;
    boolean isShowOpt = true;
    /**
     * Stores the caller's list reference; it must be non-null because getItemCount calls size on
     * it.
     */
    public DeviceDetailViewAdapter(Context ctx, List<Instants.Instant> instants) {
        this.ctx = ctx;
        this.instants = instants;
    }

    /**
     * Returns the same list the adapter renders, not a copy.
     */
    public List<Instants.Instant> getInstants(){
        return this.instants;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(DeviceDetailItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = instants.get(position);
        // Keeps the text after the last hyphen, so "x-y-42" gives "42". A code with no hyphen
        // gives lastIndexOf -1 and substring(0) keeps the whole code. The code must be non-null.
        String instanceId = holder.mItem.getInstanceCode().substring(holder.mItem.getInstanceCode().lastIndexOf("-") + 1);
        // A null or empty user name falls back to the short id.
        String instanceName = TextUtils.isEmpty(holder.mItem.getUserInstanceName()) ? instanceId : holder.mItem.getUserInstanceName();

        holder.tvInstanceName.setText(instanceName);
        holder.tvInstanceId.setText(instanceId);

        // Both visibilities are set on every bind so exactly one of icon and placeholder text
        // shows on a reused row. The icon is loaded with ic_device_v10 as placeholder.
        if(!TextUtils.isEmpty(holder.mItem.getSpecIcon())){
            holder.svSpecIcon.setVisibility(View.VISIBLE);
            holder.tvSpecPlaceholder.setVisibility(View.GONE);
            ImageLoader.get().loadImage(holder.svSpecIcon, holder.mItem.getSpecIcon(), ResUtils.getDrawable(ctx, R.mipmap.ic_device_v10), DiskCacheStrategyEnum.AUTOMATIC);
        }else{
            holder.svSpecIcon.setVisibility(View.GONE);
            holder.tvSpecPlaceholder.setVisibility(View.VISIBLE);
            // A null or empty spec name shows as blank rather than an earlier row's text.
            holder.tvSpecPlaceholder.setText(TextUtils.isEmpty(holder.mItem.getSpecName()) ? "" : holder.mItem.getSpecName());
        }

        // 86400000 ms = one day
        if(DateUtils.getTimeSpanByNow(holder.mItem.getExpireTime(), 86400000) > 1){
            // A span of 2 days takes this branch with argument 2, while a span of 1 or less takes
            // the other with argument 3. The text is set in both cases, so a recycled row never
            // keeps an old expiry.
            holder.tvExpireTime.setText(DateUtils.getFitTimeSpanByNow(holder.mItem.getExpireTime(), 2));
        }else{
            holder.tvExpireTime.setText(DateUtils.getFitTimeSpanByNow(holder.mItem.getExpireTime(), 3));
        }
    }

    private void selectItem(Instants.Instant inst){
        inst.setSelect(!inst.isSelect());
        //判断是否有选中项
        isShowOpt = true;
        for (Instants.Instant instant : this.instants) {
            if (instant.isSelect()) {
                isShowOpt = false;
                break;
            }
        }
        //回调
        if (listener != null) {
            listener.onItemClick(inst);
        }
        notifyDataSetChanged();
    }

    /**
     * Swaps the list reference and rebinds every row from it.
     */
    public void setItems(List<Instants.Instant> instants){
        this.instants = instants;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return instants.size();
    }


    /**
     * Caches the row's views from the binding plus the instance currently bound.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout llGpItem;
        public final TextView tvInstanceName;
        public final TextView tvInstanceId;
        public final TextView tvExpireTime;
        public final ShapeableImageView svSpecIcon;
        public final TextView tvSpecPlaceholder;
        public Instants.Instant mItem;

        public ViewHolder(DeviceDetailItemBinding binding) {
            super(binding.getRoot());
            llGpItem = binding.llGpItem;
            tvInstanceName = binding.tvInstanceName;
            tvInstanceId = binding.tvInstanceId;
            tvExpireTime = binding.tvExpireTime;
            svSpecIcon = binding.svSpecIcon;
            tvSpecPlaceholder = binding.tvSpecPlaceholder;
        }

        @NonNull
        @Override
        public String toString() {
            return super.toString() + " '" + tvInstanceName.getText() + "'";
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Instants.Instant item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
