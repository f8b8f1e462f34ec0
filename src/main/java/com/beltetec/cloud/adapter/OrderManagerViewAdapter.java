/*
 * Lists OrderList.Order records in a RecyclerView. For each order it builds a title from the
 * activation type, spec, system version and a duration in days or hours, and it fills in the time,
 * order number, price, quantity and a colored status label. setItems replaces the backing list,
 * and getAccreditList exposes it. The private selectItem toggles an order's select flag, updates
 * isShowOpt and forwards the order to the OnItemClickListener. onBindViewHolder sets no click
 * handler.
 */
package com.beltetec.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.data.model.OrderList;
import com.beltetec.cloud.databinding.OrderManagerItemBinding;
import com.beltetec.cloud.util.DateUtils;

import java.util.List;

public class OrderManagerViewAdapter extends RecyclerView.Adapter<OrderManagerViewAdapter.ViewHolder> {
    private OnItemClickListener listener;

    private List<OrderList.Order> accreditList;
    private Context ctx;
    /**
     * True only while no order is selected, as recomputed by selectItem after each toggle.
     */
    boolean isShowOpt = true;

    public OrderManagerViewAdapter(Context context, List<OrderList.Order> accreditList) {
        this.ctx = context;
        this.accreditList = accreditList;
    }

    public List<OrderList.Order> getAccreditList() {
        return accreditList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                OrderManagerItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = accreditList.get(position);

        // Activation type 1 maps to the renew_buy_buy string, and any other value maps to
        // renew_buy_renew. The same text opens the title and also fills tvActivationType.
        String activation_type = holder.mItem.getActivationType().intValue() == 1 ? ctx.getString(R.string.renew_buy_buy) :
                ctx.getString(R.string.renew_buy_renew);
        String order_title = activation_type;
        // The title continues with the spec name, followed directly by the system version with
        // every occurrence of the renew_buy_android string removed. Two spaces then separate it
        // from the duration part.
        order_title += holder.mItem.getSpecName() + holder.mItem.getSystemVersion().replace(ctx.getString(R.string.renew_buy_android), "") + "  ";


        // Integer division by 60 gives the hour count used below. For example, 1500 gives 25, 1380
        // gives 23, and 59 gives 0.
        int hour = holder.mItem.getDuration().intValue() / 60;

        // At 24 hours or more, only whole days are shown, so 25 hours becomes "1" plus the day
        // string and the leftover hour is dropped. Below 24, the hour count is shown, so 23 stays
        // "23" plus the hour string.
        if (hour >= 24) {
            order_title += (hour / 24) + ctx.getString(R.string.common_day);
        }else {
            order_title += (hour) + ctx.getString(R.string.common_hour);
        }

        holder.tvOrderTitle.setText(order_title);
        holder.tvActivationType.setText(activation_type);

        // The creation time is formatted with the thread-local yyyyMMddHHmmss pattern from
        // DateUtils.
        holder.tvOrderTime.setText(DateUtils.millis2String(holder.mItem.getCreateTime(), DateUtils.yyyyMMddHHmmss.get()));
        // The order number line is the renew_buy_order_no prefix followed by the order id.
        holder.tvOrderNo.setText(ctx.getString(R.string.renew_buy_order_no) + holder.mItem.getId());
        // The price is prefixed with the fullwidth yuan sign and shown as getPrice returns it,
        // with no rounding or formatting.
        holder.tvOrderPrice.setText("￥" + holder.mItem.getPrice());
        // The quantity is inserted into the renew_buy_sum_cnt format string.
        holder.tvOrderNum.setText(String.format(ctx.getString(R.string.renew_buy_sum_cnt), holder.mItem.getNum()));
        // Status 0, 20 and 30 use the same warning color with different labels, and 10 uses the
        // primary color. Any other value sets nothing, so a recycled holder keeps the label and
        // color from its previous bind.
        switch (holder.mItem.getStatus()) {
            case 0:
                holder.tvOrderStatus.setText(ctx.getString(R.string.renew_buy_pending_payment));
                holder.tvOrderStatus.setTextColor(ctx.getColor(R.color.color_FE5A27));
                break;
            case 10:
                holder.tvOrderStatus.setText(ctx.getString(R.string.renew_buy_pay_success));
                holder.tvOrderStatus.setTextColor(ctx.getColor(R.color.color_primary));
                break;
            case 20:
                holder.tvOrderStatus.setText(ctx.getString(R.string.renew_buy_refunded));
                holder.tvOrderStatus.setTextColor(ctx.getColor(R.color.color_FE5A27));
                break;
            case 30:
                holder.tvOrderStatus.setText(ctx.getString(R.string.renew_buy_payment_closed));
                holder.tvOrderStatus.setTextColor(ctx.getColor(R.color.color_FE5A27));
                break;
        }


    }

    /**
     * Flips the order's flag, then sets isShowOpt to false on finding any selected order and true
     * otherwise. It calls the listener if set and redraws every row.
     */
    private void selectItem(OrderList.Order item) {
        item.setSelect(!item.isSelect());
        isShowOpt = true;
        for (OrderList.Order auth : accreditList) {
            if (auth.isSelect()) {
                isShowOpt = false;
                break;
            }
        }
        if (listener != null) {
            listener.onItemClick(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference outright and refreshes the whole view.
     */
    public void setItems(List<OrderList.Order> list) {
        this.accreditList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return accreditList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout llAuthItem;

        public final TextView tvOrderTitle;
        public final TextView tvOrderTime;
        public final TextView tvOrderNo;
        public final TextView tvOrderPrice;
        public final TextView tvOrderNum;
        public final TextView tvOrderStatus;
        public final TextView tvActivationType;

        public OrderList.Order mItem;

        public ViewHolder(OrderManagerItemBinding binding) {
            super(binding.getRoot());
            llAuthItem = binding.llAuthItem;

            tvOrderTitle = binding.tvOrderTitle;
            tvOrderTime = binding.tvOrderTime;
            tvActivationType = binding.tvActivationType;

            tvOrderPrice = binding.tvOrderPrice;
            tvOrderNo = binding.tvOrderNo;
            tvOrderNum = binding.tvOrderNum;
            tvOrderStatus = binding.tvOrderStatus;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + tvOrderTitle.getText() + "'";
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(OrderList.Order auth);
    }

}
