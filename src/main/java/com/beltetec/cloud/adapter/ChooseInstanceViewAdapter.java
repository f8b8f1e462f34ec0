/*
 * Lists instances for the user to tick, with no cap on how many. Each bind derives a short id and
 * a display name from the instance, shows either its spec icon or its spec name, and wires the row
 * and checkbox to selectItem. selectItem flips the select flag on the item in the shared list,
 * recomputes isShowOpt, notifies the listener and rebinds all rows. getInstants hands callers that
 * same list, so they can read the selection back.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.beltetec.cloud.R;
import com.beltetec.cloud.data.model.Instants;
import com.beltetec.cloud.databinding.ChooseInstanceItemBinding;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import java.util.List;

/**
 * 选择实例
 * {@link RecyclerView.Adapter} that can display a {@link Instants.Instant}.
 */
public class ChooseInstanceViewAdapter extends RecyclerView.Adapter<ChooseInstanceViewAdapter.ViewHolder> {

    private List<Instants.Instant> instants;
    private Context ctx;
    private OnItemClickListener listener;
    /**
     * Set by each toggle: true while no instance is selected, false once any is.
     */
    boolean isShowOpt = true;
    /**
     * Stores the caller's list reference, so flags toggled here are visible through it; the list
     * must be non-null for getItemCount.
     */
    public ChooseInstanceViewAdapter(Context ctx, List<Instants.Instant> instants) {
        this.ctx = ctx;
        this.instants = instants;
    }

    public List<Instants.Instant> getInstants(){
        return this.instants;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(ChooseInstanceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.mItem = instants.get(position);
        // Keeps the text after the last hyphen as the short id, so "a-b-123" gives "123". A code
        // without a hyphen gives lastIndexOf -1, and substring(0) keeps the whole code. The code
        // must be non-null.
        String instanceId = holder.mItem.getInstanceCode().substring(holder.mItem.getInstanceCode().lastIndexOf("-") + 1);
        // The user's own name wins; a null or empty one falls back to the short id.
        String instanceName = TextUtils.isEmpty(holder.mItem.getUserInstanceName()) ? instanceId : holder.mItem.getUserInstanceName();

        holder.tvInstanceName.setText(instanceName);
        holder.tvInstanceId.setText(instanceId);
        // The box always mirrors the model flag, which undoes any state a tap left on a reused
        // view.
        holder.cbChecked.setChecked(holder.mItem.isSelect());

        // Both visibilities are set on every bind so that exactly one of icon and placeholder text
        // shows on a recycled row. A non-empty icon path is loaded with ic_device_v10 as
        // placeholder.
        if(!TextUtils.isEmpty(holder.mItem.getSpecIcon())){
            holder.svSpecIcon.setVisibility(View.VISIBLE);
            holder.tvSpecPlaceholder.setVisibility(View.GONE);
            ImageLoader.get().loadImage(holder.svSpecIcon, holder.mItem.getSpecIcon(),
                    ResUtils.getDrawable(ctx, R.mipmap.ic_device_v10), DiskCacheStrategyEnum.AUTOMATIC);
        }else{
            holder.svSpecIcon.setVisibility(View.GONE);
            holder.tvSpecPlaceholder.setVisibility(View.VISIBLE);
            // A null or empty spec name shows as blank text rather than leaving an earlier row's
            // name.
            holder.tvSpecPlaceholder.setText(TextUtils.isEmpty(holder.mItem.getSpecName()) ? "" : holder.mItem.getSpecName());
        }

        // Row and checkbox taps go through the same toggle and read holder.mItem at click time.
        holder.llGpItem.setOnClickListener(view -> selectItem(holder.mItem));
        holder.cbChecked.setOnClickListener(view -> selectItem(holder.mItem));
    }

    private void selectItem(Instants.Instant inst){
        inst.setSelect(!inst.isSelect());
        //判断是否有选中项
        isShowOpt = true;
        // Breaks at the first selected instance; an empty list leaves isShowOpt true.
        for (Instants.Instant instant : this.instants) {
            if (instant.isSelect()) {
                isShowOpt = false;
                break;
            }
        }
        //回调
        if (listener != null) {
            // Receives the instance after its flag flipped, so isSelect shows the new state.
            listener.onItemClick(inst);
        }
        // Every row is rebound, which puts a tapped CheckBox back in step with the model flag.
        notifyDataSetChanged();
    }

    /**
     * Only the reference changes; the new items' own flags decide which rows appear ticked.
     */
    public void setItems(List<Instants.Instant> instants){
        this.instants = instants;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return instants.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout llGpItem;
        public final TextView tvInstanceName;
        public final TextView tvInstanceId;
        public final ShapeableImageView svSpecIcon;
        public final TextView tvSpecPlaceholder;
        public final TextView tvExpireTime;
        public final CheckBox cbChecked;
        public Instants.Instant mItem;

        public ViewHolder(ChooseInstanceItemBinding binding) {
            super(binding.getRoot());
            llGpItem = binding.llGpItem;
            tvInstanceName = binding.tvInstanceName;
            tvInstanceId = binding.tvInstanceId;
            svSpecIcon = binding.svSpecIcon;
            tvSpecPlaceholder = binding.tvSpecPlaceholder;
            tvExpireTime = binding.tvExpireTime;
            cbChecked = binding.cbChecked;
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

    /**
     * Null is allowed, because selectItem checks the listener before calling it.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
