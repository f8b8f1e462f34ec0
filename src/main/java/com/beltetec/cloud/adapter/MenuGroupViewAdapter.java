/*
 * Shows Group names as a single-select menu in which the chosen row gets a highlight background.
 * The selection is held in two adapter fields, currentPosition and isClick, and a row counts as
 * selected only when its position matches and isClick is true. A row tap toggles this pair through
 * setCurrentPosition and then hands the tapped group to the optional listener. getCurrentGroup
 * lets the owner read the choice back, and setCurrentPosition or clearGroupSelect set it from
 * code.
 */
package com.beltetec.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.data.model.Group;
import com.beltetec.cloud.databinding.MenuGroupItemBinding;

import java.util.List;

public class MenuGroupViewAdapter extends RecyclerView.Adapter<MenuGroupViewAdapter.ViewHolder> {

    /**
     * Starts at 0 with isClick false, so no row is highlighted until a tap or a call to
     * setCurrentPosition.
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
     * Each call redraws every row. Passing isClick false keeps the position but removes the
     * highlight.
     */
    public void setCurrentPosition(int currentPosition, boolean isClick) {
        this.currentPosition = currentPosition;
        this.isClick = isClick;
        notifyDataSetChanged();
    }

    /**
     * Returns null when nothing is selected, which includes after clearGroupSelect sets the
     * position to -1. A position at or past the list size would make List.get throw.
     */
    public Group getCurrentGroup() {
        if (isClick && currentPosition >= 0) {
            return mValues.get(currentPosition);
        }
        return null;
    }

    /**
     * Leaves isClick as it was, but -1 never equals a bound position, so no row is highlighted and
     * getCurrentGroup returns null.
     */
    public void clearGroupSelect() {
        this.currentPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * The caller's own list; addItems appends into it, so the caller sees the added groups too.
     */
    private final List<Group> mValues;

    private final Context mContext;
    private AdapterItemClickListener mListener;


    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvItemLabel;
        public final RelativeLayout llSpItem;

        public Group mItem;

        public ViewHolder(MenuGroupItemBinding binding) {
            super(binding.getRoot());
            tvItemLabel = binding.tvItemLabel;
            llSpItem = binding.llSpItem;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + tvItemLabel.getText() + "'";
        }
    }

    public MenuGroupViewAdapter(Context context, List<Group> items) {
        this.mValues = items;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(MenuGroupItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = mValues.get(position);
        // Both branches set white text, so only the background marks the selected row.
        if (getCurrentPosition() == position && isClick()) {
            holder.llSpItem.setBackgroundResource(R.drawable.bg_menu_sp_item_select);
            holder.tvItemLabel.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.llSpItem.setBackgroundResource(R.color.transparent);
            holder.tvItemLabel.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        holder.tvItemLabel.setText(holder.mItem.getName());

        holder.llSpItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggle rule: with nothing selected, a tap selects that row. With row 2 selected,
                // tapping row 2 again sets isClick false, and tapping row 5 moves the selection to
                // 5 and keeps isClick true.
                Group item = mValues.get(position);
                if (!isClick()) {
                    setCurrentPosition(position, true);
                } else {
                    setCurrentPosition(position, getCurrentPosition() == position ? false : true);
                }
                // The listener runs after the selection has changed, so getCurrentGroup called
                // inside it returns the tapped group, or null if the tap deselected it.
                if (mListener != null) {
                    mListener.itemOnClick(item);
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * New groups go at the end, so currentPosition still points to the same group it did before.
     */
    public void addItems(List<Group> modes) {
        mValues.addAll(modes);
        notifyDataSetChanged();
    }

    private void clearSelect() {
        for (Group group : mValues) {
            group.setSelect(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Uses the same dip-to-pixel rounding: density 1.5 and 15 dip give 22.5 + 0.5 = 23.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public void setmListener(AdapterItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface AdapterItemClickListener {
        void itemOnClick(Group group);
    }
}
