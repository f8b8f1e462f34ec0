/*
 * Shows tenants as rows in which at most one can be highlighted as chosen. Selection is held by
 * two fields, currentPosition and isClick, instead of flags on the Tenant objects. A click on a
 * row toggles or moves the selection and redraws every row. getCurrentGroup reads the chosen
 * tenant back. addItems grows the list in place, and dip2px is a standalone dp-to-pixel helper.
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
import com.beltetec.cloud.data.model.Tenant;
import com.beltetec.cloud.databinding.SelectTenantItemBinding;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link Tenant}.
 */
public class SelectTenantViewAdapter extends RecyclerView.Adapter<SelectTenantViewAdapter.ViewHolder> {

    private final List<Tenant> mValues;
    private final Context mContext;
    /**
     * Starts at 0 with isClick false, so nothing counts as chosen until a click or
     * setCurrentPosition sets isClick.
     */
    private int currentPosition;
    /**
     * True only while a row is chosen; the highlight and getCurrentGroup both need it, not just a
     * matching position.
     */
    private boolean isClick;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setCurrentPosition(int currentPosition,boolean isClick) {
        this.currentPosition = currentPosition;
        this.isClick = isClick;
    }

    /**
     * Returns null unless a row is chosen and the position is not negative, so the -1 set by
     * clearGroupSelect also reads as no choice.
     */
    public Tenant getCurrentGroup() {
        if(isClick && currentPosition >= 0)
            return mValues.get(currentPosition);
        return null;
    }

    /**
     * Sets the position to -1, which no row matches, so after the rebind every row shows the plain
     * background.
     */
    public void clearGroupSelect() {
        currentPosition = -1;
        notifyDataSetChanged();
    }


    public SelectTenantViewAdapter(Context context, List<Tenant> items) {
        mValues = items;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(SelectTenantItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = mValues.get(position);
        // The chosen row gets the select background and primary text color. Every other row is
        // reset explicitly, because recycled views would otherwise keep an old highlight.
        if(getCurrentPosition() == position && isClick()){
            holder.llSpItem.setBackgroundResource(R.drawable.bg_spinner_select);
            holder.tvItemLabel.setTextColor(mContext.getResources().getColor(R.color.color_primary));
        }else{
            holder.llSpItem.setBackgroundResource(R.drawable.bg_withe_radius_8);
            holder.tvItemLabel.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        holder.tvItemLabel.setText(holder.mItem.getName());

        holder.llSpItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first click chooses the row. A later click on the same row clears the
                // choice, and a click on another row moves it there. For example, clicking 2 then
                // 2 leaves isClick false, while clicking 2 then 5 leaves 5 chosen.
                if (!isClick) {
                    setCurrentPosition(position,true);
                } else {
                    setCurrentPosition(position,getCurrentPosition() == position ? false : true);
                }
                // Rebinds all rows so the old highlight is removed as well as the new one drawn.
                notifyDataSetChanged();

            }
        });
    }

    /**
     * Appends to the list given in the constructor, so that caller's list grows too; existing
     * positions keep their indexes.
     */
    public  void addItems(List<Tenant> items) {
        mValues.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Clears the Tenant objects' own select flags, which the highlight does not read;
     * currentPosition and isClick are left as they are.
     */
    private void clearSelect() {
        for (Tenant tenant : mValues) {
            tenant.setSelect(false);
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
        public Tenant mItem;


        public ViewHolder(SelectTenantItemBinding binding) {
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
     * Converts dp to pixels using the screen density and adds 0.5 to round to nearest. For
     * example, at density 2.0, 10.3 dp gives 20.6 + 0.5 = 21.1, which becomes 21.
     */
    public static int dip2px(Context context, float dipValue) {
        float m = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * m + 0.5f);
    }

}
