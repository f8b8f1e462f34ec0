/*
 * Shows purchasable spec plans as selectable cards with name, description, price, an optional
 * struck-through line price and a per-day or per-hour price. Selection lives on each SpecMeal's
 * own select flag. A click goes through selectItem, which can clear the others first when single
 * mode is on, toggles the item, tells the listener and redraws all rows. setItems swaps the list,
 * and setSingle chooses between one-choice and multi-choice behavior.
 */
package com.beltetec.cloud.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.data.model.SpecMeal;
import com.beltetec.cloud.databinding.SpecMealItemBinding;
import com.beltetec.cloud.util.CommonUtil;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link SpecMeal}.
 */
public class SpecMealViewAdapter extends RecyclerView.Adapter<SpecMealViewAdapter.ViewHolder> {

    private List<SpecMeal> specMeals;
    /**
     * False by default, so clicks toggle items on their own and several plans can be selected
     * together.
     */
    boolean isSingle = false;
    private Context ctx;
    private OnItemClickListener listener;

    public SpecMealViewAdapter(Context ctx, List<SpecMeal> specMeals) {
        this.ctx = ctx;
        this.specMeals = specMeals;
    }

    public List<SpecMeal> getSpecMeals() {
        return specMeals;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(SpecMealItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Stored on the holder so the click lambda acts on the meal this row currently shows.
        holder.mItem = specMeals.get(position);
        holder.tvMealName.setText(holder.mItem.getMealName());
        holder.tvDesc.setText(holder.mItem.getRemark());
        // The copywriter line is hidden when empty, so it takes no space, and shown with its text
        // otherwise.
        if(TextUtils.isEmpty(holder.mItem.getCopywriter())){
            holder.tvCopywriter.setVisibility(View.GONE);
        }else{
            holder.tvCopywriter.setVisibility(View.VISIBLE);
            holder.tvCopywriter.setText(holder.mItem.getCopywriter());
        }
        // Both branches show the lowest price the same way; only the discount-step tag's
        // visibility differs.
        if(holder.mItem.getHaveDiscountStep()){
            holder.tvDiscountStep.setVisibility(View.VISIBLE);
            float formatPrice = holder.mItem.getLowestPrice();
            holder.tvPrice.setText(CommonUtil.formatPrice(formatPrice,""));
        }else{
            holder.tvDiscountStep.setVisibility(View.GONE);
            float formatPrice = holder.mItem.getLowestPrice();
            holder.tvPrice.setText(CommonUtil.formatPrice(formatPrice,""));
        }
        // A null line price hides the line price, and so does one that is not above the lowest
        // price, so a strike-through only appears as a real discount.
        if(holder.mItem.getLinePrice()!=null){
            if(holder.mItem.getLowestPrice() >= holder.mItem.getLinePrice() ){
                holder.tvLinePrice.setVisibility(View.GONE);
            }else{
                //展示划线价格
                holder.tvLinePrice.setVisibility(View.VISIBLE);
                holder.tvLinePrice.setText(CommonUtil.formatPrice(holder.mItem.getLinePrice()));
                // Adds the strike-through flag to the TextView's own paint, keeping any flags it
                // already has.
                TextPaint tp = holder.tvLinePrice.getPaint();
                tp.setFlags(tp.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }else{
            holder.tvLinePrice.setVisibility(View.GONE);
        }

        // 整小时数
        float value = holder.mItem.getDuration() / 60L;
        // Treats duration as minutes, so value is hours. For example, 4320 minutes gives 72 hours,
        // which is 3 days, and a lowest price of 90 shows as 30 per day. Under 24 hours, 600
        // minutes gives 10 hours, so 90 shows as 9 per hour.
        if(value>=24){
            float valueDay =holder.mItem.getLowestPrice() / ((float)value / 24);
            String formatPrice = CommonUtil.formatPrice(valueDay);
            holder.tvPriceDetail.setText(formatPrice+ctx.getString(R.string.common_unit_day));
        }else{
            float valueHour = holder.mItem.getLowestPrice() / value;
            String formatPrice = CommonUtil.formatPrice(valueHour);
            holder.tvPriceDetail.setText(formatPrice+ctx.getString(R.string.common_unit_hour));
        }

        // The background follows the meal's select flag on every bind, which keeps recycled cards
        // from showing a stale selection.
        if (holder.mItem.isSelect()) {
            holder.llGpItem.setBackgroundResource(R.drawable.bg_spec_meal_select_item);
        } else {
            holder.llGpItem.setBackgroundResource(R.drawable.bg_chose_instance_item);
        }
        holder.llGpItem.setOnClickListener(view -> {
            selectItem(holder.mItem);
        });
    }

    /**
     * In single mode every flag is cleared before the toggle, so the clicked item always ends up
     * the only one selected, even if it was already selected. In multi mode the click simply flips
     * that item. The listener sees the item after its flag changes but before the rows redraw.
     */
    private void selectItem(SpecMeal item) {
        if (isSingle) {
            clearSelect();
        }
        item.setSelect(!item.isSelect());
        if (listener != null) {
            listener.onItemClick(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the list and redraws everything; selection flags come with the new SpecMeal
     * objects.
     */
    public void setItems(List<SpecMeal> specMeals) {
        this.specMeals = specMeals;
        notifyDataSetChanged();
    }

    /**
     * Changes only the flags and does not notify; selectItem redraws once after toggling.
     */
    private void clearSelect() {
        for (SpecMeal meal : specMeals) {
            meal.setSelect(false);
        }
    }


    @Override
    public int getItemCount() {
        return specMeals.size();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the card's views from the binding, plus the meal last bound to them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout llGpItem;
        public final TextView tvMealName;
        public final TextView tvCopywriter;
        public final TextView tvDesc;
        public final TextView tvPrice;
        public final TextView tvLinePrice;
        public final TextView tvPriceDetail;
        public final TextView tvDiscountStep;
        public SpecMeal mItem;

        public ViewHolder(SpecMealItemBinding binding) {
            super(binding.getRoot());
            llGpItem = binding.llGpItem;
            tvMealName = binding.tvMealName;
            tvCopywriter = binding.tvCopywriter;
            tvDesc = binding.tvDesc;
            tvPrice = binding.tvPrice;
            tvLinePrice = binding.tvLinePrice;
            tvPriceDetail = binding.tvPriceDetail;
            tvDiscountStep = binding.tvDiscountStep;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + tvMealName.getText() + "'";
        }

    }

    public interface OnItemClickListener {
        void onItemClick(SpecMeal specMeal);
    }
}
