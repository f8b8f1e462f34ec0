/*
 * Displays a list of redeem-code records, one row per record, filling each row from the record's
 * fields. onCreateViewHolder inflates the row through its view binding, and the ViewHolder keeps
 * the row's text views. onBindViewHolder then reads one record and formats the derived fields: the
 * number taken from the instance code, the buy or renew label, the spec placeholder, the duration
 * and the creation time. setItems swaps in a new list and redraws every row.
 */
package com.beltetec.cloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.data.model.RedeemCodeRecordList;
import com.beltetec.cloud.databinding.RedemptionRecordItemBinding;
import com.beltetec.cloud.util.DateUtils;
import com.xuexiang.xutil.resource.ResUtils;

import java.util.Date;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link RedeemCodeRecordList}.
 */
public class RedeemCodeRecordViewAdapter extends RecyclerView.Adapter<RedeemCodeRecordViewAdapter.ViewHolder> {

    /**
     * Backing list for every position lookup and for the count; it is the caller's own list, held
     * by reference.
     */
    private List<RedeemCodeRecordList.RedeemCodeRecord> accreditList;
    boolean isShowOpt = true;
    private Context ctx;
    private OnItemClickListener listener;

    public RedeemCodeRecordViewAdapter(Context ctx, List<RedeemCodeRecordList.RedeemCodeRecord> accreditList) {
        this.ctx = ctx;
        this.accreditList = accreditList;
    }


    /**
     * Returns the same list instance the adapter binds from, so changes made through it show up
     * only after a notify call.
     */
    public List<RedeemCodeRecordList.RedeemCodeRecord> getAccreditList() {
        return accreditList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(RedemptionRecordItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The holder remembers which record it currently shows, because holders are reused as rows
        // scroll.
        holder.mItem = accreditList.get(position);
        String redemptionNo = "";
        if(!TextUtils.isEmpty(holder.mItem.getInstanceCodes())){
            // Keeps only the text after the last '-'. For example "ab-cd-42" gives "42". With no
            // '-', lastIndexOf is -1, so the substring starts at 0 and the whole code is shown.
            redemptionNo = holder.mItem.getInstanceCodes().substring(holder.mItem.getInstanceCodes().lastIndexOf("-")+1);
        }
        holder.tvRedemptionNo.setText(redemptionNo);
        holder.tvRedeemCode.setText(holder.mItem.getRedeemCode());
        // A redeem type of 1 shows the buy label, and any other value shows the renew label.
        String redeemType = ResUtils.getString(holder.mItem.getRedeemType() == 1 ? R.string.redemption_buy : R.string.redemption_renew_buy);
        holder.tvRedemptionType.setText(redeemType);
        if(!TextUtils.isEmpty(holder.mItem.getSpecName())){

            String specName =   holder.mItem.getSpecName();
            holder.tvRedemptionSpec.setText(specName);
        }else{
            // "--" stands in for a missing or empty spec name, so a recycled row never keeps the
            // previous record's spec.
            holder.tvRedemptionSpec.setText("--");
        }

        String formatDuration = formatDuration(holder.mItem.getDuration());
        holder.tvRedemptionDuration.setText(formatDuration);
        // createTime is passed to new Date(long), so it is read as epoch milliseconds.
        String createDate = DateUtils.date2String(new Date(holder.mItem.getCreateTime()), DateUtils.yyyyMMddHHmmss.get());
        holder.tvRedemptionTime.setText(createDate);
    }

    /**
     * Replaces the list reference rather than merging, then rebinds all rows, because no finer
     * change information is given.
     */
    public void setItems(List<RedeemCodeRecordList.RedeemCodeRecord> accreditList) {

        this.accreditList = accreditList;
        notifyDataSetChanged();
    }


    /**
     * Splits a minute count into days, hours and minutes, and appends only the nonzero parts with
     * localized unit strings; null yields "--".
     */
    private String formatDuration(Integer duration) {
        if(duration == null){
            return "--";
        }
        // Example: 1565 minutes gives 1565/1440 = 1 day, (1565 % 1440)/60 = 2 hours and 1565 % 60
        // = 5 minutes, so the result is day, hour and minute parts for 1, 2 and 5.
        int day = duration/60/24;
        int hour = (duration%(60*24))/60;
        int minute = duration%60;
        StringBuilder dealTimeLimit = new StringBuilder();
        if(day>0){
            dealTimeLimit.append(day).append(ResUtils.getString(R.string.common_day));
        }
        if(hour>0){
            dealTimeLimit.append(hour).append(ResUtils.getString(R.string.common_hour));
        }
        if(minute>0){
            dealTimeLimit.append(minute).append(ResUtils.getString(R.string.common_minute));
        }

        // A duration of 0 matches no branch and returns an empty string, not "--".
        return dealTimeLimit.toString();
    }

    @Override
    public int getItemCount() {
        return accreditList.size();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the row's views taken from the binding, so binding does not look them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout llAuthItem;
        public final TextView tvRedeemCode;
        public final TextView tvRedemptionType;
        public final TextView tvRedemptionSpec;
        public final TextView tvRedemptionNo;
        public final TextView tvRedemptionDuration;
        public final TextView tvRedemptionTime;
        public RedeemCodeRecordList.RedeemCodeRecord mItem;

        public ViewHolder(RedemptionRecordItemBinding binding) {
            super(binding.getRoot());
            llAuthItem = binding.llAuthItem;
            tvRedeemCode = binding.tvRedeemCode;
            tvRedemptionType = binding.tvRedemptionType;
            tvRedemptionSpec = binding.tvRedemptionSpec;
            tvRedemptionNo = binding.tvRedemptionNo;
            tvRedemptionDuration = binding.tvRedemptionDuration;
            tvRedemptionTime = binding.tvRedemptionTime;
        }

        @Override
        public String toString() {
            // Adds the shown redeem code to the default description, which helps tell holders
            // apart in logs.
            return super.toString() + " '" + tvRedeemCode.getText() + "'";
        }

    }

    /**
     * Callback type that receives a clicked record; it is stored through setOnItemClickListener.
     */
    public interface OnItemClickListener {
        void onItemClick(RedeemCodeRecordList.RedeemCodeRecord authRegion);
    }
}
