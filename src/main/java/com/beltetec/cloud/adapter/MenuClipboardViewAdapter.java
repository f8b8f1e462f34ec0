/*
 * Shows Clipboard entries as text rows, each with a delete icon, and sends taps to one optional
 * listener that has two callbacks. A tap on the row goes to itemOnClick and a tap on the icon goes
 * to deleteOnClick. deleteOnClick only reports the item; rows change here only when the owner
 * passes a new list to addItems, which redraws everything.
 */
package com.beltetec.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.data.model.Clipboard;
import com.beltetec.cloud.databinding.MenuClipboardItemBinding;

import java.util.List;

public class MenuClipboardViewAdapter extends RecyclerView.Adapter<MenuClipboardViewAdapter.ViewHolder> {

    /**
     * Not final, because addItems swaps in a whole new list.
     */
    private List<Clipboard> mValues;

    private final Context mContext;
    private AdapterItemClickListener mListener;


    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvItemLabel;
        public final ImageView ivItemDelete;
        public final RelativeLayout llSpItem;

        public Clipboard mItem;

        public ViewHolder(MenuClipboardItemBinding binding) {
            super(binding.getRoot());
            tvItemLabel = binding.tvItemLabel;
            ivItemDelete = binding.ivItemDelete;
            llSpItem = binding.llSpItem;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + tvItemLabel.getText() + "'";
        }
    }

    public MenuClipboardViewAdapter(Context context, List<Clipboard> items) {
        this.mValues = items;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(MenuClipboardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each bind sets new listeners on the recycled views, replacing the ones left from the row
        // they showed before.
        holder.mItem = mValues.get(position);
        holder.tvItemLabel.setText(holder.mItem.getText());

        holder.llSpItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Clipboard item = mValues.get(position);
                // Without a listener, both kinds of tap are ignored.
                if (mListener != null) {
                    mListener.itemOnClick(item);
                }
            }
        });

        holder.ivItemDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Clipboard item = mValues.get(position);
                if (mListener != null) {
                    mListener.deleteOnClick(item);
                }
            }
        });
    }

    /**
     * Replaces the list instead of appending to it, then redraws every row; an empty list leaves
     * no rows.
     */
    public void addItems(List<Clipboard> modes) {
        mValues = modes;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Converts dip to pixels with rounding. For example, at density 3.0, 4.5 dip gives 13.5 + 0.5
     * = 14.0, which casts to 14.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public void setmListener(AdapterItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Implementers must supply both callbacks, even if only one kind of tap matters to them.
     */
    public interface AdapterItemClickListener {
        void itemOnClick(Clipboard item);

        void deleteOnClick(Clipboard item);
    }
}
