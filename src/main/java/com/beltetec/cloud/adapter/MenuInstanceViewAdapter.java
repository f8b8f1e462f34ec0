/*
 * Shows Instants.Instant entries as a single-select menu. Each row is labelled with the user's
 * instance name or, when that is empty, with the tail of the instance code. The selection lives in
 * the adapter's currentPosition and isClick pair, not in the items, and a row is highlighted only
 * when its position matches and isClick is true. A row tap toggles that pair and then passes the
 * tapped instance to the optional listener. getCurrentGroup returns the chosen instance, or null
 * when nothing is chosen.
 */
package com.beltetec.cloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.data.model.Instants;
import com.beltetec.cloud.databinding.MenuInstanceItemBinding;

import java.util.List;

public class MenuInstanceViewAdapter extends RecyclerView.Adapter<MenuInstanceViewAdapter.ViewHolder> {

    /**
     * Defaults to 0 with isClick false, which means nothing is selected at first.
     */
    private int currentPosition;
    private boolean isClick;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public boolean isClick() {
        return isClick;
    }

    /**
     * Can also be called from code to preselect a row; each call triggers a full redraw.
     */
    public void setCurrentPosition(int currentPosition, boolean isClick) {
        this.currentPosition = currentPosition;
        this.isClick = isClick;
        notifyDataSetChanged();
    }

    /**
     * Returns the selected instance, or null unless isClick is true and the position is not
     * negative.
     */
    public Instants.Instant getCurrentGroup() {
        if (isClick && currentPosition >= 0) {
            return mValues.get(currentPosition);
        }
        return null;
    }

    /**
     * Keeps isClick unchanged; -1 matches no row, so nothing is highlighted and getCurrentGroup
     * returns null.
     */
    public void clearGroupSelect() {
        this.currentPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * The caller's list, extended in place by addItems.
     */
    private final List<Instants.Instant> mValues;

    private final Context mContext;
    private AdapterItemClickListener mListener;


    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvItemLabel;
        public final RelativeLayout llSpItem;

        public Instants.Instant mItem;

        public ViewHolder(MenuInstanceItemBinding binding) {
            super(binding.getRoot());
            tvItemLabel = binding.tvItemLabel;
            llSpItem = binding.llSpItem;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + tvItemLabel.getText() + "'";
        }
    }

    public MenuInstanceViewAdapter(Context context, List<Instants.Instant> items) {
        this.mValues = items;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(MenuInstanceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = mValues.get(position);
        if (getCurrentPosition() == position && isClick()) {
            holder.llSpItem.setBackgroundResource(R.drawable.bg_menu_sp_item_select);
            holder.tvItemLabel.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.llSpItem.setBackgroundResource(R.color.transparent);
            holder.tvItemLabel.setTextColor(mContext.getResources().getColor(R.color.white));
        }

        // TextUtils.isEmpty treats a null name and an empty name alike, so both fall back to the
        // instance code.
        if (!TextUtils.isEmpty(holder.mItem.getUserInstanceName())) {
            holder.tvItemLabel.setText(holder.mItem.getUserInstanceName());
        } else {
            // Shows the text after the last hyphen, so a code of x-y-12 becomes 12. With no
            // hyphen, lastIndexOf returns -1, so substring(0) shows the whole code.
            // getInstanceCode must not be null on this path.
            holder.tvItemLabel.setText(holder.mItem.getInstanceCode().substring(holder.mItem.getInstanceCode().lastIndexOf("-") + 1));
        }

        holder.llSpItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Instants.Instant item = mValues.get(position);
                // With nothing selected, any tap selects the tapped row. A second tap on the same
                // row clears isClick, and a tap on another row moves the selection there.
                if (!isClick()) {
                    setCurrentPosition(position, true);
                } else {
                    setCurrentPosition(position, getCurrentPosition() == position ? false : true);
                }
                // Runs after the selection has changed, so inside the listener getCurrentGroup
                // already reflects this tap, including null when the tap deselected the row.
                if (mListener != null) {
                    mListener.itemOnClick(item);
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Appends at the end, so the current index keeps pointing at the same instance.
     */
    public void addItems(List<Instants.Instant> modes) {
        mValues.addAll(modes);
        notifyDataSetChanged();
    }

    private void clearSelect() {
        for (Instants.Instant group : mValues) {
            group.setSelect(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Rounds to the nearest pixel, so small values can vanish. For example, at density 2.0, 0.2
     * dip gives 0.4 + 0.5 = 0.9, which casts to 0.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public void setmListener(AdapterItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface AdapterItemClickListener {
        void itemOnClick(Instants.Instant group);
    }
}
