/*
 * Shows a list of transfer records in a RecyclerView, with one row per AccreditList.Accredit in
 * the list given to the constructor or to setItems. Each bind fetches the record at that position
 * and fills the row with a shortened instance code, the relocate phone and the formatted creation
 * time. The adapter holds the caller's list reference, not a copy, so edits made through
 * getAccreditList only appear after a notify call.
 */
package com.beltetec.cloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.data.model.AccreditList;
import com.beltetec.cloud.databinding.TransferRecordItemBinding;
import com.beltetec.cloud.util.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 转让记录 列表适配器
 *
 */
public class TransferRecordViewAdapter extends RecyclerView.Adapter<TransferRecordViewAdapter.ViewHolder>{
    private Context ctx;
    private List<AccreditList.Accredit> accreditList;

    private OnItemClickListener listener;

    boolean isShowOpt = true;

    public List<AccreditList.Accredit> getAccreditList() {
        return accreditList;
    }

    public TransferRecordViewAdapter(Context ctx, List<AccreditList.Accredit> accreditList) {
        this.ctx = ctx;
        this.accreditList = accreditList;
    }

    @NonNull
    @Override
    public TransferRecordViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(TransferRecordItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TransferRecordViewAdapter.ViewHolder holder, int position) {
        holder.mItem = accreditList.get(position);

        // Keeps only the text after the last hyphen, so "AB-12-345" shows "345". With no hyphen,
        // lastIndexOf returns -1 and substring(0) shows the whole code. A null or empty code shows
        // an empty string.
        String instanceCode = !TextUtils.isEmpty(holder.mItem.getInstanceCode()) ? holder.mItem.getInstanceCode().substring(holder.mItem.getInstanceCode().lastIndexOf("-") + 1) : "";
        holder.tvInstanceCode.setText(instanceCode);
        holder.tvPhone.setText(holder.mItem.getRelocatePhone());
        // createTime is passed to new Date as milliseconds since the epoch, then formatted with
        // the pattern object that DateUtils supplies.
        holder.tvBindTime.setText(DateUtils.date2String(new Date(holder.mItem.getCreateTime()), DateUtils.yyyyMMddHHmmss.get()));
    }

    /**
     * 返回列表的总条目数
     */
    @Override
    public int getItemCount() {
        return accreditList.size();
    }

    /**
     * 定义单个条目的绑定控件
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout llAuthItem;
        public final TextView tvPhone;
        public final TextView tvBindTime;
        public final TextView tvInstanceCode;
        /**
         * mItem is reassigned on every bind, so a recycled holder always points at the record it
         * currently shows.
         */
        public AccreditList.Accredit mItem;

        public ViewHolder(TransferRecordItemBinding binding) {
            super(binding.getRoot());
            llAuthItem = binding.llAuthItem;
            tvPhone = binding.tvPhone;
            tvBindTime = binding.tvBindTime;
            tvInstanceCode = binding.tvInstanceCode;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + tvInstanceCode.getText() + "'";
        }
    }

    private void selectItem(AccreditList.Accredit item) {
        item.setSelect(!item.isSelect());

        isShowOpt = true;
        for (AccreditList.Accredit gameProgressItem : accreditList) {
            if(gameProgressItem.isSelect()) {
                isShowOpt = false;
                break;
            }
        }

        if(listener != null) {
            listener.onItemClick(item);
        }

        notifyDataSetChanged();
    }

    /**
     * 设置数据源
     */
    public void setItems(List<AccreditList.Accredit> accreditList) {
        // Swaps in the new list reference and redraws every row, because the old and new lists are
        // not compared item by item.
        this.accreditList = accreditList;
        notifyDataSetChanged();
    }

    //暴露公布的接口
    public interface OnItemClickListener {
        void onItemClick(AccreditList.Accredit accredit);
    }

    //暴露公布的方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
