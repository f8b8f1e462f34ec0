/*
 * Shows a list of redemption results as rows of code and status text. Each row is inflated from a
 * plain layout, and its ViewHolder finds the two text views once by id. Binding copies the
 * result's redeem code and status text into them.
 */
package com.beltetec.cloud.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.data.model.RedeemResult;

import java.util.List;

public class RedemptionResultAdapter extends RecyclerView.Adapter<RedemptionResultAdapter.ViewHolder> {


    /**
     * Held by reference and read on every bind and count; changes to it need a notify call from
     * outside to appear.
     */
    private List<RedeemResult> dataList;

    public RedemptionResultAdapter(List<RedeemResult> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent but attachToRoot false, so RecyclerView can attach the row
        // itself while still using the parent's layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.redemption_result_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RedeemResult message = dataList.get(position);
        holder.tvCode.setText(message.getRedeemCode());
        // The status shown is whatever text the result provides, with no mapping done here.
        holder.tvStatus.setText(message.getStatusText());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up both views once per holder, so binding only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCode;
        TextView tvStatus;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCode = itemView.findViewById(R.id.tv_code);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }
    }
}
