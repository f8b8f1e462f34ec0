/*
 * Lists Group records in filter rows with the name and instance count in parentheses. The name of
 * the group whose id equals selectGroupId is coloured with the primary colour, and all others with
 * the normal font colour. The selected id is fixed at construction, and clicks only report the
 * tapped group to an optional listener, so the highlight does not move on click.
 */
package com.beltetec.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.data.model.Group;
import com.beltetec.cloud.databinding.DialogFilterGroupItemBinding;

import java.util.List;

public class GroupFilterViewAdapter extends RecyclerView.Adapter<GroupFilterViewAdapter.ViewHolder> {

    private List<Group> groupList;

    private OnItemClickListener listener;
    private Context ctx;
    /**
     * Compared with each group's id through equals on this value during every bind, so it must be
     * non-null.
     */
    private String selectGroupId;

    public List<Group> getGroupList() {
        return groupList;
    }

    public GroupFilterViewAdapter(Context ctx, List<Group> groupList,String selectGroupId) {
        this.ctx = ctx;
        this.groupList = groupList;
        this.selectGroupId = selectGroupId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(DialogFilterGroupItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = groupList.get(position);
        holder.tvGroupName.setText(holder.mItem.getName());
        // A count of 3 is shown as "(3)".
        holder.tvInstanceCnt.setText("("+holder.mItem.getInstanceCount()+")");

        // Each branch sets a colour because holders are recycled and would otherwise keep another
        // row's highlight.
        if (selectGroupId.equals(holder.mItem.getId())){
            holder.tvGroupName.setTextColor(ctx.getColor(R.color.color_primary));
        }else{
            holder.tvGroupName.setTextColor(ctx.getColor(R.color.font_primary_cc));

        }

        // Reads holder.mItem at click time, so it reports the group currently bound to the row.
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
     * Null is accepted here; getItemCount then reports no rows.
     */
    public void setItems(List<Group> groupList){
        this.groupList = groupList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never binds a row and never indexes into
        // it.
        if (groupList == null){
            return 0;
        }
        return groupList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(Group group);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout llGroupItem;
        public final TextView tvGroupName;
        public final TextView tvInstanceCnt;
        public Group mItem;

        public ViewHolder(DialogFilterGroupItemBinding binding) {
            super(binding.getRoot());
            this.llGroupItem = binding.llItem;
            this.tvGroupName = binding.tvGroupName;
            this.tvInstanceCnt = binding.tvInstanceCnt;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + tvGroupName.getText() + "'";
        }
    }
}
