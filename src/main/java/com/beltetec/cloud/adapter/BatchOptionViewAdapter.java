/*
 * Shows batch options as rows with a name and an icon resource, and hands the tapped option to one
 * optional listener. The list reference is final, so no setter swaps it. A static helper converts
 * density-independent pixels to pixels.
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
import com.beltetec.cloud.databinding.BatchOptionItemBinding;

import java.util.List;

public class BatchOptionViewAdapter extends RecyclerView.Adapter<BatchOptionViewAdapter.ViewHolder> {

    private final List<BatchOption> mValues;
    private final Context mContext;

    public BatchOptionViewAdapter(Context mContext, List<BatchOption> batchOptions) {
        this.mValues = batchOptions;
        this.mContext = mContext;
    }

    @Override
    public BatchOptionViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BatchOptionViewAdapter.ViewHolder(BatchOptionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final BatchOptionViewAdapter.ViewHolder holder, final int position) {
        holder.mItem = mValues.get(position);
        holder.tvOptionName.setText(holder.mItem.getName());
        // The option carries a drawable resource id, which is set directly on the icon.
        holder.ivOptionIcon.setImageResource(holder.mItem.getResId());
        holder.llBatchOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The option is read again from the list, using the position captured when this
                // row was bound.
                BatchOption batchOption = mValues.get(position);

                // When no listener is set, taps do nothing.
                if (mListener != null) {
                    mListener.itemOnClick(batchOption);

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvOptionName;
        public final ImageView ivOptionIcon;
        public final LinearLayout llBatchOption;
        public BatchOption mItem;

        public ViewHolder(BatchOptionItemBinding binding) {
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

    /**
     * Multiplies by the screen density and adds 0.5 before truncating to int, which rounds
     * positive values to the nearest pixel. Example: 15dp at density 1.5 gives 22.5, plus 0.5
     * makes 23.0, so the result is 23. At density 2.0, 10dp gives 20.5, which truncates to 20.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 给Adapter设置监听器的方法
     *
     * @param mListener
     */
    public void setmListener(AdapterItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface AdapterItemClickListener {
        void itemOnClick(BatchOption batchOption);
    }

    /**
     * Null until setmListener is called, and it can be replaced at any time.
     */
    private AdapterItemClickListener mListener;
}
