/*
 * Lists MealDiscount tiers as rows that read "start ≤ label ≤ end" with a formatted price.
 * Selection is tracked through each item's own select flag, not through adapter state. A row tap
 * calls selectItem, which clears every flag first in single mode, toggles the tapped tier, tells
 * the OnItemClickListener if one is set, and redraws all rows so the backgrounds match the flags.
 * Callers read the result back through getMealDiscounts, which returns the same list the rows
 * show. setItemClick is read only when a row is bound, while setSingle is read at each tap.
 */
package com.beltetec.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.data.model.MealDiscount;
import com.beltetec.cloud.databinding.MealDiscountItemBinding;
import com.beltetec.cloud.util.CommonUtil;

import java.util.List;

public class MealDiscountViewAdapter extends RecyclerView.Adapter<MealDiscountViewAdapter.ViewHolder> {
    private OnItemClickListener listener;
    private List<MealDiscount> mealDiscounts;
    /**
     * When true, a tap that goes through selectItem leaves only the tapped tier selected.
     */
    boolean isSingle = false;
    /**
     * Read in onBindViewHolder; when false, rows bound afterwards get no click handler.
     */
    boolean isItemClick = true;
    private Context ctx;

    public List<MealDiscount> getMealDiscounts() {
        return mealDiscounts;
    }

    public MealDiscountViewAdapter(Context ctx, List<MealDiscount> mealDiscounts) {
        this.ctx = ctx;
        this.mealDiscounts = mealDiscounts;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    public void setItemClick(boolean itemClick) {
        isItemClick = itemClick;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout llGpItem;
        public final TextView tvDiscountName;
        public final TextView tvDiscountPrice;
        public final TextView tvDiscountUnit;
        public MealDiscount mItem;

        public ViewHolder(MealDiscountItemBinding binding) {
            super(binding.getRoot());
            llGpItem = binding.llGpItem;
            tvDiscountName = binding.tvDiscountName;
            tvDiscountPrice = binding.tvDiscountPrice;
            tvDiscountUnit = binding.tvDiscountUnit;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + tvDiscountName.getText() + "'";
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(MealDiscountItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = mealDiscounts.get(position);
        holder.tvDiscountName.setText(holder.mItem.getStartNum() + " ≤ " + ctx.getString(R.string.common_tower) + " ≤ " + holder.mItem.getEndNum());
        // floatValue is called on getPrice, so the price must not be null.
        holder.tvDiscountPrice.setText(CommonUtil.formatPrice(holder.mItem.getPrice().floatValue()));
        // The highlight follows the item's flag on each bind, so a changed flag becomes visible
        // only after a notify call.
        if (holder.mItem.isSelect()) {
            holder.llGpItem.setBackgroundResource(R.drawable.bg_discount_select_item);
        } else {
            holder.llGpItem.setBackgroundResource(R.color.white);
        }
        if (isItemClick) {
            holder.llGpItem.setOnClickListener(view -> selectItem(holder.mItem, true));
        }
    }

    /**
     * In single mode, a tap on an already selected tier keeps it selected: clearSelect sets it to
     * false and the toggle sets it back to true. In multi mode the same tap deselects it. Pass
     * isListener false to change the selection from code without firing the listener.
     */
    public void selectItem(MealDiscount item, boolean isListener) {
        if (isSingle) {
            clearSelect();
        }
        item.setSelect(!item.isSelect());
        if (listener != null && isListener) {
            listener.onItemClick(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference, so the highlights come from the new items' own flags.
     */
    public void setItems(List<MealDiscount> items) {
        this.mealDiscounts = items;
        notifyDataSetChanged();
    }

    /**
     * Resets flags on the current list only and does not redraw; selectItem redraws afterwards.
     */
    private void clearSelect() {
        for (MealDiscount mealDiscount : mealDiscounts) {
            mealDiscount.setSelect(false);
        }
    }

    @Override
    public int getItemCount() {
        return mealDiscounts.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(MealDiscount item);
    }
}
