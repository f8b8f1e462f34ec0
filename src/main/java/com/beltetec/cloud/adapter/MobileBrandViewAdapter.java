/*
 * Shows MobileBrand entries as toggleable chips in a RecyclerView, and the selection state lives
 * on each model's select flag rather than in the adapter. A tap on a row flips that model's flag,
 * redraws every row, and then calls the optional AdapterItemClickListener, which can read the
 * outcome through getCheckedList. checkedAll sets one flag value on all entries at once. The list
 * given to the constructor is the same object the adapter reads from and appends to.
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
import com.beltetec.cloud.data.model.MobileBrand;
import com.beltetec.cloud.databinding.MobileBrandItemBinding;

import java.util.List;
import java.util.stream.Collectors;

public class MobileBrandViewAdapter extends RecyclerView.Adapter<MobileBrandViewAdapter.ViewHolder> {

    private AdapterItemClickListener mListener;
    /**
     * Same list object the caller passed in. addItems appends to it, so it must be mutable, and
     * the caller's list grows too.
     */
    private final List<MobileBrand> mValues;
    private final Context mContext;

    public MobileBrandViewAdapter(Context context, List<MobileBrand> items) {
        mValues = items;
        this.mContext = context;
    }

    /**
     * Writes status to every model, then rebinds all rows so backgrounds and text colors match the
     * new flags.
     */
    public void checkedAll(boolean status) {
        for (MobileBrand model : mValues) {
            model.setSelect(status);
        }
        notifyDataSetChanged();
    }

    /**
     * Builds a new list of the selected models in adapter order. An adapter with no selected
     * models returns an empty list.
     */
    public List<MobileBrand> getCheckedList() {
        return mValues.stream().filter(MobileBrand::isSelect).collect(Collectors.toList());
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                MobileBrandItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        // Both branches set the background and the text color, so a recycled holder never keeps
        // the look of the row it showed before.
        if (holder.mItem.isSelect()) {
            holder.llSpItem.setBackgroundResource(R.drawable.bg_spinner_select);
            holder.tvItemLabel.setTextColor(mContext.getResources().getColor(R.color.color_FD3B2F));
        }else {
            holder.llSpItem.setBackgroundResource(R.drawable.bg_spinner);
            holder.tvItemLabel.setTextColor(mContext.getResources().getColor(R.color.font_primary));
        }
        holder.tvItemLabel.setText(holder.mItem.getName());
        holder.llSpItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles and refreshes before calling the listener, so a listener that calls
                // getCheckedList already sees this tap applied.
                MobileBrand item = mValues.get(position);
                item.setSelect(!item.isSelect());
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.itemOnClick();
                }
            }
        });
    }

    public void addItems(List<MobileBrand> items) {
        mValues.addAll(items);
        notifyDataSetChanged();
    }

    private void clearSelect() {
        for (MobileBrand brand : mValues) {
            brand.setSelect(false);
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
        public MobileBrand mItem;

        public ViewHolder(MobileBrandItemBinding binding) {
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
     * Multiplies by the display density and adds 0.5 before the int cast, which rounds to the
     * nearest pixel for non-negative input: 10 at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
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
