/*
 * Shows a RecyclerView of extension features, one row per item with its name, and hands the tapped
 * item to a listener. setList copies the given items into the adapter's own list and redraws every
 * row. onBindViewHolder reads that list by position and getItemCount reports its size, so rows
 * depend on that list alone.
 */
package com.beltetec.cloud.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.data.model.ExtensionFeatureItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 扩展功能列表，每行显示功能名称，点击回调该功能。
 */
public class ExtensionFeatureAdapter extends RecyclerView.Adapter<ExtensionFeatureAdapter.ViewHolder> {

    private final List<ExtensionFeatureItem> mList = new ArrayList<>();
    private OnItemClickListener mListener;

    /**
     * A null list empties the adapter, and later changes to the caller's list are not seen until
     * setList is called again.
     */
    public void setList(List<ExtensionFeatureItem> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.extension_feature_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ExtensionFeatureItem item = mList.get(position);
        holder.tvName.setText(item.getName());
        // The listener is looked up at click time, so one set after binding still gets clicks, and
        // the item passed is the one bound to this row.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ExtensionFeatureItem item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
