/*
 * Shows a list of DeviceView options as checkable rows, where the row at currentPosition is
 * checked and the first row starts checked. The checked row's icon is swapped for a selected
 * mipmap picked by the item's id, 1 to 4, while the other rows show the item's own resource.
 * Clicking a row or its checkbox moves currentPosition there, redraws the list and hands the item
 * to the optional listener. The item list is final and never changed here.
 */
package com.beltetec.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.data.model.DeviceView;
import com.beltetec.cloud.databinding.DeviceViewItemBinding;

import java.util.List;

public class DeviceViewAdapter extends RecyclerView.Adapter<DeviceViewAdapter.ViewHolder> {

    private final List<DeviceView> mValues;
    private final Context mContext;

    private AdapterItemClickListener mListener;

    /**
     * Index of the checked row, 0 by default; setCurrentPosition redraws, and a value outside 0 to
     * size-1 leaves no row checked.
     */
    private int currentPosition = 0;

    private boolean isClick = false;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    public DeviceViewAdapter(Context context, List<DeviceView> items) {
        mValues = items;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(DeviceViewItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent, false));

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        holder.cbViewCheck.setText(holder.mItem.getName());
        // The item's own icon is set first on every bind, so a recycled holder that last showed a
        // selected icon is reset before the checked branch overrides it.
        holder.ivOptionIcon.setImageResource(holder.mItem.getResId());

        if (getCurrentPosition() == position){
            holder.cbViewCheck.setChecked(true);
            // Ids outside 1 to 4 keep the item's own icon while the box is still checked.
            switch (holder.mItem.getId()){
                case 1:
                    holder.ivOptionIcon.setImageResource(R.mipmap.ic_view_selected_1);
                    break;
                case 2:
                    holder.ivOptionIcon.setImageResource(R.mipmap.ic_view_selected_4);
                    break;
                case 3:
                    holder.ivOptionIcon.setImageResource(R.mipmap.ic_view_selected_9);
                    break;
                case 4:
                    holder.ivOptionIcon.setImageResource(R.mipmap.ic_view_selected_16);
                    break;
            }
        }else{
            holder.cbViewCheck.setChecked(false);
        }

        holder.llBatchOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value from this bind; the list is never changed here, so it
                // indexes the same item.
                final DeviceView deviceView = mValues.get(position);
                // setCurrentPosition redraws before the listener runs, so the listener already
                // sees the new index through getCurrentPosition.
                setCurrentPosition(position);
                if (mListener != null) {
                    mListener.itemOnClick(deviceView);
                }
                notifyDataSetChanged();
            }
        });
        // Same action as the row click, so tapping a checked box cannot uncheck it: the redraw
        // resets every box from currentPosition.
        holder.cbViewCheck.setOnClickListener(view -> {
            final DeviceView deviceView = mValues.get(position);
            setCurrentPosition(position);
            if (mListener != null) {
                mListener.itemOnClick(deviceView);
            }
            notifyDataSetChanged();
        });

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Replaces any earlier listener; null turns callbacks off.
     */
    public void setmListener(AdapterItemClickListener mListener) {
        this.mListener = mListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox cbViewCheck;
        public final LinearLayout llBatchOption;
        public final ImageView ivOptionIcon;
        public DeviceView mItem;

        public ViewHolder(DeviceViewItemBinding binding) {
            super(binding.getRoot());
            this.cbViewCheck = binding.cbViewCheck;
            this.llBatchOption = binding.llBatchOption;
            this.ivOptionIcon = binding.ivOptionIcon;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + cbViewCheck.getText() + "'";
        }
    }

    public interface AdapterItemClickListener{
        void itemOnClick(DeviceView devView);
    }

}
