/*
 * Shows Group records as tappable rows of name and instance count in parentheses, reporting the
 * tapped group to an optional listener. It stores no selection: setItems replaces the list and
 * redraws every row, and getGroupList returns the list currently held.
 */
package com.beltetec.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.data.model.Group;
import com.beltetec.cloud.databinding.GroupManagerItemBinding;

import java.util.List;

public class GroupManagerViewAdapter extends RecyclerView.Adapter<GroupManagerViewAdapter.ViewHolder> {

    /**
     * Held by reference; getItemCount reads its size, so it must be non-null while attached.
     */
    private List<Group> groupList;

    private OnItemClickListener listener;
    private Context ctx;

    public List<Group> getGroupList() {
        return groupList;
    }

    public GroupManagerViewAdapter(Context ctx, List<Group> groupList) {
        this.ctx = ctx;
        this.groupList = groupList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(GroupManagerItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = groupList.get(position);
        holder.tvGroupName.setText(holder.mItem.getName());
        // A count of 12 is shown as "(12)".
        holder.tvInstanceCnt.setText("("+holder.mItem.getInstanceCount()+")");

        // Reads holder.mItem at click time, so after recycling it reports the group now bound to
        // this row.
        holder.llGroupItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(holder.mItem);
                }
            }
        });
    }

    /**
     * Later changes to the passed list appear only after another notify call.
     */
    public void setItems(List<Group> groupList){
        this.groupList = groupList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groupList.size();
    }

    /**
     * Replaces any earlier listener; with null, clicks do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(Group group);
    }

    /**
     * Holds the row's views and the group last bound to it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout llGroupItem;
        public final TextView tvGroupName;
        public final TextView tvInstanceCnt;
        public Group mItem;

        public ViewHolder(GroupManagerItemBinding binding) {
            super(binding.getRoot());
            this.llGroupItem = binding.llGroupItem;
            this.tvGroupName = binding.tvGroupName;
            this.tvInstanceCnt = binding.tvInstanceCnt;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + tvGroupName.getText() + "'";
        }
    }
}
