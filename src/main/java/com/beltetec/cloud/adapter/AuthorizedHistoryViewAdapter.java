/*
 * Binds a list of authorization records to rows that show the instance code suffix, phone, bind
 * time and expiry time. The list is held by reference and can be swapped through setItems, which
 * rebinds every row, and the row count always follows the current list size. A selection toggle
 * and a listener hook sit alongside, with isShowOpt recording whether any record is selected.
 */
package com.beltetec.cloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.data.model.AccreditList;
import com.beltetec.cloud.databinding.AuthorizedHistoryItemBinding;
import com.beltetec.cloud.util.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * Shows authorization records read-only; rows get no click handlers, so selectItem and the
 * listener are never reached from this adapter.
 */
public class AuthorizedHistoryViewAdapter extends RecyclerView.Adapter<AuthorizedHistoryViewAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, and getAccreditList returns this same list. Outside changes
     * to it show only after a notify call, and a null list makes getItemCount throw.
     */
    private List<AccreditList.Accredit> accreditList;
    private Context ctx;
    /**
     * True when no record in the list is selected and false once any is; only selectItem updates
     * it.
     */
    boolean isShowOpt = true;

    public List<AccreditList.Accredit> getAccreditList() {
        return accreditList;
    }

    public AuthorizedHistoryViewAdapter(Context ctx,List<AccreditList.Accredit> accreditList) {
        this.ctx = ctx;
        this.accreditList = accreditList;
    }

    @Override
    public AuthorizedHistoryViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(AuthorizedHistoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final AuthorizedHistoryViewAdapter.ViewHolder holder, int position) {
        holder.mItem = accreditList.get(position);
        // An empty or null code gives an empty string, and otherwise the text after the last '-'
        // is kept. With no '-', lastIndexOf gives -1, so the whole code is shown: "abc" stays
        // "abc".
        String str = !TextUtils.isEmpty(holder.mItem.getInstanceCode())?holder.mItem.getInstanceCode().substring(holder.mItem.getInstanceCode().lastIndexOf("-")+1):"";
        holder.tvInstanceCode.setText(str);
        holder.tvPhone.setText(holder.mItem.getPhone());
        // The bind time is read as epoch milliseconds by the Date constructor and formatted with
        // the pattern object that DateUtils supplies. The expiry time on the next line takes the
        // same path.
        holder.tvBindTime.setText(DateUtils.date2String(new Date(holder.mItem.getBindTime()), DateUtils.yyyyMMddHHmmss.get()));
        holder.tvExpireTime.setText(DateUtils.date2String(new Date(holder.mItem.getExpireTime()), DateUtils.yyyyMMddHHmmss.get()));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout llAuthItem;
        public final TextView tvPhone;
        public final TextView tvBindTime;
        public final TextView tvExpireTime;
        public final TextView tvInstanceCode;
        public AccreditList.Accredit mItem;

        public ViewHolder(AuthorizedHistoryItemBinding binding) {
            super(binding.getRoot());
            llAuthItem = binding.llAuthItem;
            tvPhone = binding.tvPhone;
            tvBindTime = binding.tvBindTime;
            tvExpireTime = binding.tvExpireTime;
            tvInstanceCode = binding.tvInstanceCode;
        }


        @Override
        public String toString() {
            return super.toString() + " '" + tvInstanceCode.getText() + "'";
        }
    }

    private void selectItem(AccreditList.Accredit item){
        // The toggle comes first so that the scan below sees the new state.
        item.setSelect(!item.isSelect());
        isShowOpt = true;
        // Stops at the first selected record. Reaching the end leaves isShowOpt true, as an empty
        // list does.
        for (AccreditList.Accredit accredit : accreditList) {
            if(accredit.isSelect()){
                isShowOpt = false;
                break;
            }
        }
        if(listener != null){
            listener.onItemClick(item);
        }
        // Rebinds every row, not only the toggled one.
        notifyDataSetChanged();
    }

    public void setItems(List<AccreditList.Accredit> data){
        // Swaps in the new list by reference and rebinds all rows; no diff is computed.
        this.accreditList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return accreditList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(AccreditList.Accredit item);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
