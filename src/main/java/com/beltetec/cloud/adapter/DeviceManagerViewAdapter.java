/*
 * Binds a list of Instants.Instant records into selectable rows showing a display name, the id
 * suffix of the instance code, a spec icon or spec-name placeholder, and the time left until
 * expiry. Selection is stored on the Instant objects through isSelect and setSelect, so it
 * survives rebinding and is visible to whoever holds the list returned by getInstants. isSingle
 * chooses between a multi-select checkbox and a radio-style checkbox. In single mode a click first
 * clears every item, so at most one stays selected. Each click flips the item, reports it to the
 * optional listener, then redraws the whole list.
 */
package com.beltetec.cloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.beltetec.cloud.R;
import com.beltetec.cloud.data.model.Instants;
import com.beltetec.cloud.databinding.DeviceManagerItemBinding;
import com.beltetec.cloud.util.DateUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import java.util.List;

public class DeviceManagerViewAdapter extends RecyclerView.Adapter<DeviceManagerViewAdapter.ViewHolder> {


    /**
     * Held by reference, not copied, so setSelect changes made here are seen in the caller's list;
     * setItems swaps the reference.
     */
    private List<Instants.Instant> instants;
    private Context mContext;
    private OnItemClickListener listener;

    /**
     * Read on every bind and click; setSingle does not redraw, so set it before rows are shown or
     * refresh afterwards.
     */
    boolean isSingle = false;

    public DeviceManagerViewAdapter(Context mContext,List<Instants.Instant> mValues) {
        this.mContext = mContext;
        this.instants = mValues;
    }

    public List<Instants.Instant> getInstants() {
        return instants;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(DeviceManagerItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Reassigned on each bind because holders are recycled; the click lambdas read
        // holder.mItem at click time, so they act on the row's current item.
        holder.mItem = instants.get(position);
        // Keeps the text after the last '-': "ab-cd-123" gives "123"; with no '-', lastIndexOf
        // returns -1, the start index becomes 0 and the whole code is kept.
        String instanceId = holder.mItem.getInstanceCode().substring(holder.mItem.getInstanceCode().lastIndexOf("-")+1);
        // Falls back to the id suffix when the user-given name is null or empty.
        String instanceName = TextUtils.isEmpty(holder.mItem.getUserInstanceName())?instanceId:holder.mItem.getUserInstanceName();
        holder.tvInstanceName.setText(instanceName);
        holder.tvInstanceId.setText(instanceId);

        // Each branch sets both visibilities, because a recycled holder may still carry the other
        // state.
        if (!TextUtils.isEmpty(holder.mItem.getSpecIcon())){
            holder.svSlImage.setVisibility(View.VISIBLE);
            holder.tvSlSpecPlaceholder.setVisibility(View.GONE);
            // A local mipmap drawable is passed to the loader together with the icon URL.
            ImageLoader.get().loadImage(holder.svSlImage,holder.mItem.getSpecIcon(), ResUtils.getDrawable(mContext, R.mipmap.ic_device_v10), DiskCacheStrategyEnum.AUTOMATIC);
        }else{
            holder.svSlImage.setVisibility(View.GONE);
            holder.tvSlSpecPlaceholder.setVisibility(View.VISIBLE);
            // A null or empty spec name becomes "", which also clears text left by a recycled row.
            holder.tvSlSpecPlaceholder.setText(TextUtils.isEmpty(holder.mItem.getSpecName())?"":holder.mItem.getSpecName());
        }
        // span units: one day, then one hour, in milliseconds
        if (DateUtils.getTimeSpanByNow(holder.mItem.getExpireTime(), 86400000)>1){
            // More than one day away gives precision argument 2; the test is strictly greater than
            // 1, so a span of exactly one day falls through to the hour check.
            holder.tvExpireTime.setText(DateUtils.getFitTimeSpanByNow(holder.mItem.getExpireTime(),2));
        }else if (DateUtils.getTimeSpanByNow(holder.mItem.getExpireTime(), 3600000)>1){
            // More than one hour but not more than one day gives argument 3.
            holder.tvExpireTime.setText(DateUtils.getFitTimeSpanByNow(holder.mItem.getExpireTime(),3));
        }else{
            // Anything not more than one hour gives argument 4.
            holder.tvExpireTime.setText(DateUtils.getFitTimeSpanByNow(holder.mItem.getExpireTime(),4));
        }

        // Only one of the two checkboxes is visible, and both take their state from isSelect, so
        // the redraw after a click shows the model's value.
        if (isSingle){
            holder.cbChecked.setVisibility(View.GONE);
            holder.cbCheckedRedio.setVisibility(View.VISIBLE);
            holder.cbCheckedRedio.setChecked(holder.mItem.isSelect());
        }else {
            holder.cbChecked.setVisibility(View.VISIBLE);
            holder.cbCheckedRedio.setVisibility(View.GONE);
            holder.cbChecked.setChecked(holder.mItem.isSelect());
        }
        // All three views route to selectItem; the checkbox's own toggle is overwritten on the
        // rebind that selectItem triggers, so the model stays the source of truth.
        holder.llGpItem.setOnClickListener(view -> {
            selectItem(holder.mItem);
        });
        holder.cbChecked.setOnClickListener(view -> {
            selectItem(holder.mItem);
        });
        holder.cbCheckedRedio.setOnClickListener(view -> {
            selectItem(holder.mItem);
        });
    }

    /**
     * In single mode the clear runs before the toggle, so a clicked item reads false and flips to
     * true: clicking another row moves the selection, and clicking the selected row keeps it
     * selected.
     */
    private void selectItem(Instants.Instant mItem) {
        if (isSingle){
            clearSelect();
        }
        mItem.setSelect(!mItem.isSelect());
        if (listener != null) {
            // Runs after the flag changes, so the listener sees the new isSelect value.
            listener.onItemClick(mItem);
        }
        // A full refresh is needed because single mode may have changed rows other than the
        // clicked one.
        notifyDataSetChanged();
    }

    /**
     * Swaps the reference; selection flags travel with the objects in the new list.
     */
    public void setItems(List<Instants.Instant> instants){
        this.instants = instants;
        notifyDataSetChanged();
    }

    private void clearSelect() {
        for (Instants.Instant instant:instants){
            instant.setSelect(false);
        }
    }

    @Override
    public int getItemCount() {
        return instants.size();
    }

    /**
     * Only one listener is kept; a later call replaces it, and null turns callbacks off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(Instants.Instant instant);
    }

    /**
     * Caches the binding's views so bind does no lookups; mItem is the item last bound to this
     * row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout llGpItem;
        public final ShapeableImageView svSlImage;
        public final TextView tvSlSpecPlaceholder;
        public final TextView tvInstanceName;
        public final TextView tvInstanceId;
        public final TextView tvExpireTime;
        public final CheckBox cbChecked;
        public final CheckBox cbCheckedRedio;
        public Instants.Instant mItem;

        public ViewHolder(DeviceManagerItemBinding binding) {
            super(binding.getRoot());
            this.llGpItem = binding.llGpItem;
            this.svSlImage = binding.svSlImage;
            this.tvSlSpecPlaceholder = binding.tvSlSpecPlaceholder;
            this.tvInstanceName = binding.tvInstanceName;
            this.tvInstanceId = binding.tvInstanceId;
            this.tvExpireTime = binding.tvExpireTime;
            this.cbChecked = binding.cbChecked;
            this.cbCheckedRedio = binding.cbCheckedRedio;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + tvInstanceName.getText() + "'";
        }
    }
}
