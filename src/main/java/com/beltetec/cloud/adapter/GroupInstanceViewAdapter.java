/*
 * Binds Instants.Instant records into rows with a display name, the id suffix of the instance
 * code, a spec icon or spec-name placeholder and the time left until expiry. Each row's
 * change-group control passes that row's item to the optional listener; nothing else in a row has
 * a click handler here. selectItem toggles an item's select flag, recomputes isShowOpt over the
 * whole list, reports the item and redraws, but bind does not display selection. The list is held
 * by reference, so flag changes are seen by the caller.
 */
package com.beltetec.cloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.beltetec.cloud.R;
import com.beltetec.cloud.data.model.Instants;
import com.beltetec.cloud.databinding.GroupInstanceItemBinding;
import com.beltetec.cloud.util.DateUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import java.util.List;

public class GroupInstanceViewAdapter extends RecyclerView.Adapter<GroupInstanceViewAdapter.ViewHolder> {


    private List<Instants.Instant> instants;
    private Context mContext;
    private OnItemClickListener listener;

    /**
     * Starts true and becomes false once any instance is selected; only selectItem changes it.
     */
    boolean isShowOpt = true;

    public GroupInstanceViewAdapter(Context mContext,List<Instants.Instant> mValues) {
        this.mContext = mContext;
        this.instants = mValues;
    }

    public List<Instants.Instant> getInstants() {
        return instants;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(GroupInstanceItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Reassigned on each bind since holders are recycled; the click handler reads it at click
        // time.
        holder.mItem = instants.get(position);
        // Text after the last '-': "x-y-42" becomes "42"; with no '-', -1 + 1 = 0 keeps the whole
        // code.
        String instanceId = holder.mItem.getInstanceCode().substring(holder.mItem.getInstanceCode().lastIndexOf("-")+1);
        // The user-given name is used unless it is null or empty.
        String instanceName = TextUtils.isEmpty(holder.mItem.getUserInstanceName())?instanceId:holder.mItem.getUserInstanceName();
        holder.tvInstanceName.setText(instanceName);
        holder.tvInstanceId.setText(instanceId);

        // Both visibilities are set in each branch so a recycled holder does not keep the other
        // state.
        if (!TextUtils.isEmpty(holder.mItem.getSpecIcon())){
            holder.svSlImage.setVisibility(View.VISIBLE);
            holder.tvSlSpecPlaceholder.setVisibility(View.GONE);
            ImageLoader.get().loadImage(holder.svSlImage,holder.mItem.getSpecIcon(), ResUtils.getDrawable(mContext, R.mipmap.ic_device_v10), DiskCacheStrategyEnum.AUTOMATIC);
        }else{
            holder.svSlImage.setVisibility(View.GONE);
            holder.tvSlSpecPlaceholder.setVisibility(View.VISIBLE);
            // A null or empty spec name becomes "", clearing text from a recycled row.
            holder.tvSlSpecPlaceholder.setText(TextUtils.isEmpty(holder.mItem.getSpecName())?"":holder.mItem.getSpecName());
        }
        // span unit: one day in milliseconds
        if (DateUtils.getTimeSpanByNow(holder.mItem.getExpireTime(), 86400000)>1){
            // More than one day left gives precision argument 2; the test is strict, so exactly
            // one day goes to the else branch.
            holder.tvExpireTime.setText(DateUtils.getFitTimeSpanByNow(holder.mItem.getExpireTime(),2));
        }else{
            // Otherwise argument 3; unlike the device manager list there is no separate hour tier.
            holder.tvExpireTime.setText(DateUtils.getFitTimeSpanByNow(holder.mItem.getExpireTime(),3));
        }

        // The change-group control is the only view wired to the listener in bind.
        holder.tvChangeGroup.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(holder.mItem);
            }
        });
    }

    /**
     * The toggle runs before the scan so the scan sees the new value. With A and B unselected,
     * toggling B on stops the scan at B and sets isShowOpt false; toggling B off again finds no
     * selected item and leaves it true.
     */
    private void selectItem(Instants.Instant mItem) {
        mItem.setSelect(!mItem.isSelect());
        isShowOpt = true;
        for (Instants.Instant instant:instants){
            if (instant.isSelect()){
                isShowOpt = false;
                break;
            }
        }
        if (listener != null) {
            listener.onItemClick(mItem);
        }
        // Redraws every row after the flag change.
        notifyDataSetChanged();
    }

    /**
     * Swaps the reference without recomputing isShowOpt, which keeps the value from the last
     * selectItem call until the next one.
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
     * One listener is kept; null turns callbacks off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(Instants.Instant instant);
    }

    /**
     * Holds the row's views and the item last bound to it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout llGpItem;
        public final ShapeableImageView svSlImage;
        public final TextView tvSlSpecPlaceholder;
        public final TextView tvInstanceName;
        public final TextView tvInstanceId;
        public final TextView tvExpireTime;
        public final TextView tvChangeGroup;
        public Instants.Instant mItem;

        public ViewHolder(GroupInstanceItemBinding binding) {
            super(binding.getRoot());
            this.llGpItem = binding.llGpItem;
            this.svSlImage = binding.svSlImage;
            this.tvSlSpecPlaceholder = binding.tvSlSpecPlaceholder;
            this.tvInstanceName = binding.tvInstanceName;
            this.tvInstanceId = binding.tvInstanceId;
            this.tvExpireTime = binding.tvExpireTime;
            this.tvChangeGroup = binding.tvChangeGroup;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + tvInstanceName.getText() + "'";
        }
    }
}
