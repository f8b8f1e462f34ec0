/*
 * Shows a list of BatchOption entries as rows with an icon and a name, and reports a tapped row to
 * one optional AdapterItemClickListener. The adapter keeps the list object passed to its
 * constructor and reads it on every bind and count, so changes to that list appear only after the
 * owner calls a RecyclerView notify method. onCreateViewHolder builds each holder from the view
 * binding, and onBindViewHolder fills it and wires the click. The click handler looks the option
 * up again by position before handing it to the listener.
 */
package com.beltetec.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.data.model.BatchOption;
import com.beltetec.cloud.databinding.InstanceSettingItemBinding;

import java.util.List;

public class InstanceSettingViewAdapter extends RecyclerView.Adapter<InstanceSettingViewAdapter.ViewHolder> {

    /**
     * The same list object the caller passed in, never replaced here, so the caller's list decides
     * the row count and contents.
     */
    private final List<BatchOption> mValues;

    private final Context mContext;
    private AdapterItemClickListener mListener;


    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvOptionName;
        public final LinearLayout llBatchOption;
        public final ImageView ivOptionIcon;
        public BatchOption mItem;

        public ViewHolder(InstanceSettingItemBinding binding) {
            super(binding.getRoot());
            tvOptionName = binding.tvOptionName;
            llBatchOption = binding.llBatchOption;
            ivOptionIcon = binding.ivOptionIcon;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + tvOptionName.getText() + "'";
        }
    }

    public InstanceSettingViewAdapter(Context context, List<BatchOption> items) {
        this.mValues = items;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(InstanceSettingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // getResId is passed to setImageResource, so it must hold a drawable resource id.
        holder.mItem = mValues.get(position);
        holder.tvOptionName.setText(holder.mItem.getName());
        holder.ivOptionIcon.setImageResource(holder.mItem.getResId());

        holder.llBatchOption.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BatchOption option = mValues.get(position);
                // With no listener set, taps are ignored.
                if (mListener != null) {
                    mListener.itemOnClick(option);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Converts density-independent pixels to physical pixels, rounding to the nearest pixel. For
     * example, at density 2.0, 10.3 dip gives 20.6 + 0.5 = 21.1, which casts to 21.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Clicks read this field when they happen, so a listener set after the rows are bound still
     * receives them.
     */
    public void setmListener(AdapterItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface AdapterItemClickListener {
        void itemOnClick(BatchOption option);
    }
}
