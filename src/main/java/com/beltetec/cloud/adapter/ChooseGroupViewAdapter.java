/*
 * Lists groups as rows with a name and a device count, and passes a group to an optional listener
 * when its choose button is tapped. setItems replaces the whole list and rebinds every row. Only
 * the choose button gets a click handler.
 */
package com.beltetec.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.data.model.GroupTreeInfo;
import com.beltetec.cloud.databinding.ChooseGroupItemBinding;

import java.util.List;

public class ChooseGroupViewAdapter extends RecyclerView.Adapter<ChooseGroupViewAdapter.ViewHolder> {

    private List<GroupTreeInfo> groupTreeInfos;
    private Context ctx;

    public ChooseGroupViewAdapter(Context ctx, List<GroupTreeInfo> groupTreeInfos) {
        this.ctx = ctx;
        this.groupTreeInfos = groupTreeInfos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ChooseGroupItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final ChooseGroupViewAdapter.ViewHolder holder, int position) {
        holder.mItem = groupTreeInfos.get(position);
        holder.tvItemLabel.setText(holder.mItem.getName());
        // The count is wrapped in fixed text, so an item count of 3 shows as 共3台.
        holder.tvItemDesc.setText("共"+holder.mItem.getItemCnt()+"台");
        // A new listener is attached on every bind. It reads holder.mItem at tap time, so it
        // reports the group the holder is bound to at that moment.
        holder.tvItemChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on the choose button are ignored.
                if(listener != null) {
                    listener.onItemClick(holder.mItem);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout llGpItem;
        public final ImageView ivItemDown;
        public final TextView tvItemLabel;
        public final TextView tvItemDesc;
        public final TextView tvItemChoose;
        public final RelativeLayout llItemParent;
        public GroupTreeInfo mItem;

        public ViewHolder(ChooseGroupItemBinding binding) {
            super(binding.getRoot());
            llGpItem = binding.llGpItem;
            ivItemDown = binding.ivItemDown;
            tvItemLabel = binding.tvItemLabel;
            tvItemDesc = binding.tvItemDesc;
            tvItemChoose = binding.tvItemChoose;
            llItemParent = binding.llItemParent;
        }


        @Override
        public String toString() {
            return super.toString() + " '" + tvItemLabel.getText() + "'";
        }
    }

    public void setItems(List<GroupTreeInfo> data){
        // Stored by reference, not copied. Later changes made to the same list show only after
        // another notify call.
        this.groupTreeInfos = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groupTreeInfos.size();
    }

    public interface OnItemClickListener {
        void onItemClick(GroupTreeInfo item);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
