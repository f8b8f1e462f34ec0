/*
 * Shows IspLine entries as checkbox rows separated by divider lines; a tap on the checkbox and a
 * tap on the row both go to one handler. On each bind, a checkbox's checked state comes from the
 * line's own select flag. Separately, the adapter tracks a currentPosition and isClick pair, and
 * getCurrentItem reads that pair. singleItemClick toggles the pair, hands the tapped line to the
 * optional listener, and redraws every row. Because the redraw rebinds each checkbox from its
 * line's flag, a check stays visible only if the listener or the owner updates that flag.
 */
package com.beltetec.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.data.model.IspLine;
import com.beltetec.cloud.databinding.MenuSwitchIspItemBinding;
import com.xuexiang.xaop.annotation.SingleClick;

import java.util.List;

public class MenuSwichIspViewAdapter extends RecyclerView.Adapter<MenuSwichIspViewAdapter.ViewHolder> {

    /**
     * Defaults to 0 with isClick false, so getCurrentItem returns null until the first tap.
     */
    private int currentPosition;
    private boolean isClick;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setCurrentPosition(int currentPosition, boolean isClick) {
        this.currentPosition = currentPosition;
        this.isClick = isClick;
        notifyDataSetChanged();
    }

    /**
     * Uses only the position pair; the select flags that drive the checkboxes are not consulted.
     */
    public IspLine getCurrentItem() {
        if (isClick && currentPosition >= 0) {
            return mValues.get(currentPosition);
        }
        return null;
    }

    /**
     * -1 matches no row, so getCurrentItem returns null; isClick is left unchanged.
     */
    public void clearGroupSelect() {
        this.currentPosition = -1;
        notifyDataSetChanged();
    }

    private final List<IspLine> mValues;

    private final Context mContext;
    private AdapterItemClickListener mListener;


    public class ViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox cbIsp;
        public final RelativeLayout llSpItem;
        public final View vLine;

        public IspLine mItem;

        public ViewHolder(MenuSwitchIspItemBinding binding) {
            super(binding.getRoot());
            cbIsp = binding.cbIsp;
            vLine = binding.vLine;
            llSpItem = binding.llSpItem;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + cbIsp.getText() + "'";
        }
    }

    public MenuSwichIspViewAdapter(Context context, List<IspLine> items) {
        this.mValues = items;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(MenuSwitchIspItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = mValues.get(position);

        holder.cbIsp.setText(holder.mItem.getName());
        // Set on every bind, so a recycled checkbox never keeps the previous row's state.
        holder.cbIsp.setChecked(holder.mItem.isSelect());

        // The divider is hidden under the last row only. After addItems appends, the old last row
        // gets its divider back on the full redraw.
        if (position == mValues.size() - 1) {
            holder.vLine.setVisibility(View.GONE);
        } else {
            holder.vLine.setVisibility(View.VISIBLE);
        }

        // The checkbox and the row both call singleItemClick, so a tap on either behaves the same.
        holder.cbIsp.setOnClickListener(new View.OnClickListener() {

            @SingleClick
            @Override
            public void onClick(View v) {
                //处理点击事件
                singleItemClick(position);
            }
        });

        holder.llSpItem.setOnClickListener(new View.OnClickListener() {

            @SingleClick
            @Override
            public void onClick(View v) {
                //处理点击事件
                singleItemClick(position);
            }
        });

    }

    /**
     * With nothing selected, the first tap on row 1 selects it; a second tap on row 1 sets isClick
     * false, and a tap on row 3 while row 1 is selected moves the selection to 3. In every case
     * the listener then receives the tapped line, even when the tap deselected it.
     */
    private void singleItemClick(int position){
        IspLine item = mValues.get(position);
        if (!isClick()) {
            setCurrentPosition(position, true);
        } else {
            setCurrentPosition(position, getCurrentPosition() == position ? false : true);
        }
        if (mListener != null) {
            mListener.itemOnClick(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends into the caller's list, so the current position still refers to the same line.
     */
    public void addItems(List<IspLine> modes) {
        mValues.addAll(modes);
        notifyDataSetChanged();
    }

    /**
     * Clearing every line's flag unchecks all boxes on the redraw, since bind reads those flags.
     */
    private void clearSelect() {
        for (IspLine group : mValues) {
            group.setSelect(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Converts dip to pixels with rounding. For example, at density 2.75, 8 dip gives 22.0 + 0.5 =
     * 22.5, which casts to 22.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public void setmListener(AdapterItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface AdapterItemClickListener {
        void itemOnClick(IspLine group);
    }
}
