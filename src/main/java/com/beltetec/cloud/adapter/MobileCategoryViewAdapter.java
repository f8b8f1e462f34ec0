/*
 * Shows MobileCategory entries as toggleable chips in a RecyclerView, labelled with each model's
 * getModelName and keeping selection on the model's select flag. A tap toggles that model, redraws
 * the whole list, and then notifies the optional AdapterItemClickListener. Callers read the
 * selection back with getCheckedList or set it wholesale with checkedAll. The constructor's list
 * is kept by reference and is both the display source and the target of addItems.
 */
package com.beltetec.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.data.model.MobileCategory;
import com.beltetec.cloud.databinding.MobileCategoryItemBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class MobileCategoryViewAdapter extends RecyclerView.Adapter<MobileCategoryViewAdapter.ViewHolder> {

    private AdapterItemClickListener mListener;
    /**
     * The caller's own list. Row count, binding and selection all read it directly, and addItems
     * mutates it.
     */
    private final List<MobileCategory> mValues;
    private final Context mContext;

    public MobileCategoryViewAdapter(Context context, List<MobileCategory> items) {
        mValues = items;
        this.mContext = context;
    }

    /**
     * Applies one selection state to every category and refreshes all rows in a single pass.
     */
    public void checkedAll(boolean status) {
        for (MobileCategory model : mValues) {
            model.setSelect(status);
        }
        notifyDataSetChanged();
    }

    public List<MobileCategory> getCheckedList() {
        // A null or empty backing list yields a fresh empty ArrayList instead of reaching the
        // stream.
        if (mValues == null || mValues.isEmpty()) {
            return new ArrayList<>();
        }
        // Keeps only models whose select flag is true, in display order, collected into a new
        // list.
        return mValues.stream().filter(MobileCategory::isSelect).collect(Collectors.toList());
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                MobileCategoryItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        // Selected rows get the select background and the highlighted text color resource. Others
        // get the plain background and the primary font color, and both are reset on every bind.
        if (holder.mItem.isSelect()) {
            holder.llSpItem.setBackgroundResource(R.drawable.bg_spinner_select);
            holder.tvItemLabel.setTextColor(mContext.getResources().getColor(R.color.color_FD3B2F));
        }else {
            holder.llSpItem.setBackgroundResource(R.drawable.bg_spinner);
            holder.tvItemLabel.setTextColor(mContext.getResources().getColor(R.color.font_primary));
        }
        holder.tvItemLabel.setText(holder.mItem.getModelName());
        holder.llSpItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the model at the bound position, flips its flag, and refreshes every row
                // so the chip styling updates. The listener runs afterwards, so it sees the new
                // state.
                MobileCategory item = mValues.get(position);
                item.setSelect(!item.isSelect());
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.itemOnClick();
                }
            }
        });
    }

    /**
     * Appends to the existing list rather than replacing it, then redraws everything.
     */
    public void addItems(List<MobileCategory> items) {
        mValues.addAll(items);
        notifyDataSetChanged();
    }

    private void clearSelect() {
        for (MobileCategory model : mValues) {
            model.setSelect(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvItemLabel;
        public final LinearLayout llSpItem;
        public MobileCategory mItem;

        public ViewHolder(MobileCategoryItemBinding binding) {
            super(binding.getRoot());
            tvItemLabel = binding.tvItemLabel;
            llSpItem = binding.llSpItem;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + tvItemLabel.getText() + "'";
        }
    }

    /**
     * Converts a dp value to pixels using the display density, rounding half up for non-negative
     * values. For example, 4 dp at density 1.5 gives 6.0 + 0.5 = 6.5, which truncates to 6.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public interface AdapterItemClickListener {
        void itemOnClick();
    }

    public void setmListener(AdapterItemClickListener listener) {
        mListener = listener;
    }
}
