/*
 * Lists Group records as rows with the group name and its instance count in parentheses, and hands
 * the tapped group to an optional listener. It keeps no selection state: setItems swaps the list
 * and redraws, and getGroups exposes the current list.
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

public class GroupChangeViewAdapter extends RecyclerView.Adapter<GroupChangeViewAdapter.ViewHolder> {

    /**
     * Held by reference; getItemCount reads its size, so it must be non-null while the adapter is
     * attached.
     */
    private List<Group> groups;


    private OnItemClickListener listener;
    private Context ctx;

    public List<Group> getGroups() {
        return groups;
    }

    public GroupChangeViewAdapter(Context ctx, List<Group> groups) {
        this.ctx = ctx;
        this.groups = groups;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(GroupManagerItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = groups.get(position);
        holder.tvGroupName.setText(holder.mItem.getName());
        // A count of 5 is shown as "(5)".
        holder.tvInstanceCnt.setText("("+holder.mItem.getInstanceCount()+")");

        // Reads holder.mItem when clicked, so after recycling it reports the group currently bound
        // to that row.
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
     * Swaps the reference and redraws every row.
     */
    public void setItems(List<Group> groups){
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * Until a listener is set, or after null is set, clicks are ignored.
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
