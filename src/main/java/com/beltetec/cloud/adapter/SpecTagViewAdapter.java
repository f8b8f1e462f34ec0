/*
 * Shows spec items as radio-style tags where clicks keep at most one checked. Each item's own
 * select flag drives the checked state on bind. A click either unchecks the item or clears all and
 * checks it, then redraws and tells the listener. setCheckItem checks by id from outside, and
 * addItems replaces the data.
 */
package com.beltetec.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.data.model.SpecItem;
import com.beltetec.cloud.databinding.AdapterSpecTagItemBinding;
import com.xuexiang.xui.utils.CollectionUtils;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link SpecItem}.
 */
public class SpecTagViewAdapter extends RecyclerView.Adapter<SpecTagViewAdapter.ViewHolder> {

    private List<SpecItem> mValues;
    private Context mContext;
    private AdapterItemClickListener mListener;

    /**
     * Sets select on every item whose id matches, without clearing others, so earlier selections
     * stay checked; the rows redraw even when the list is empty.
     */
    public void setCheckItem(int id) {
        if(!CollectionUtils.isEmpty(mValues)){
            for(SpecItem item:mValues){
                if(item.getId() == id){
                    item.setSelect(true);
                }
            }
        }
        notifyDataSetChanged();
    }

    public SpecTagViewAdapter(Context context, List<SpecItem> items) {
        mValues = items;
        mContext = context;


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(AdapterSpecTagItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = mValues.get(position);
        // The checked state is set from the item on each bind, because a recycled RadioButton
        // would keep its last state.
        holder.tvTag.setChecked(holder.mItem.isSelect());
        holder.tvTag.setText(holder.mItem.getSystemVersion());
        // Clicking a checked tag unchecks it. Clicking an unchecked tag clears all first, so it
        // becomes the only checked one. The listener gets the item after the redraw is requested,
        // in both cases.
        holder.tvTag.setOnClickListener(view -> {
            if (holder.mItem.isSelect()) {
                holder.mItem.setSelect(false);
            } else {
                clearSelectNoNotify();
                holder.mItem.setSelect(true);
            }
            notifyDataSetChanged();
            if(mListener!=null){
                mListener.itemOnClick(holder.mItem);
            }
        });
    }

    /**
     * Despite the name, this replaces the backing list rather than appending, then redraws.
     */
    public void addItems(List<SpecItem> items) {
        this.mValues = items;
        notifyDataSetChanged();
    }

    /**
     * Unchecks every item without redrawing, so the click handler can check the new item and
     * redraw once; a null list or null items are skipped.
     */
    private void clearSelectNoNotify() {
        if(mValues==null){
            return;
        }
        for (SpecItem item : mValues) {
            if (item != null) {
                item.setSelect(false);
            }

        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final RadioButton tvTag;
        public SpecItem mItem;

        public ViewHolder(AdapterSpecTagItemBinding binding) {
            super(binding.getRoot());
            tvTag = binding.tvTag;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + tvTag.getText() + "'";
        }
    }

    /**
     * Only one listener is kept; setting a new one replaces the old.
     */
    public void setmListener(AdapterItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface AdapterItemClickListener {
        void itemOnClick(SpecItem specItem);
    }

}
