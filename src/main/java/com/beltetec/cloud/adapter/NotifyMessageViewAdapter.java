/*
 * Shows NotifyMessage items in a RecyclerView with the template content as the title, the template
 * nickname as a tag, a relative creation time and an unread marker. onBindViewHolder attaches no
 * click handler, so the OnItemClickListener is reached only through the private selectItem.
 * setItems replaces the list the adapter draws from, and getNoticeList returns it.
 */
package com.beltetec.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.data.model.NotifyMessage;
import com.beltetec.cloud.databinding.NotifyMessageItemBinding;
import com.beltetec.cloud.util.DateUtils;

import java.util.List;

public class NotifyMessageViewAdapter extends RecyclerView.Adapter<NotifyMessageViewAdapter.ViewHolder> {
    private OnItemClickListener listener;

    /**
     * Current backing list. setItems replaces it wholesale, and getItemCount reads its size
     * directly.
     */
    private List<NotifyMessage> noticeList;
    private Context ctx;
    boolean isShowOpt = true;

    public NotifyMessageViewAdapter(Context context, List<NotifyMessage> noticeList) {
        this.ctx = context;
        this.noticeList = noticeList;
    }

    public List<NotifyMessage> getNoticeList() {
        return noticeList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                NotifyMessageItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = noticeList.get(position);
        // The title view gets the message's template content, and the tag view gets its template
        // nickname.
        holder.tvNoticeTitle.setText(holder.mItem.getTemplateContent());
        holder.tvNoticeTag.setText(holder.mItem.getTemplateNickname());
        // The creation time is rendered as a friendly span relative to the current time, computed
        // at each bind.
        holder.tvNoticeTime.setText(DateUtils.getFriendlyTimeSpanByNow(holder.mItem.getCreateTime()));
        // The tip view is visible only for unread messages. GONE removes it from layout for read
        // ones, and both branches run so recycled rows are reset.
        if (!holder.mItem.getReadStatus()) {
            holder.viewTip.setVisibility(View.VISIBLE);
        }else {
            holder.viewTip.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the message's select flag and sets isShowOpt to false if any message in the list is
     * selected, otherwise to true. It then forwards the item to the listener, if one is set, and
     * refreshes all rows.
     */
    private void selectItem(NotifyMessage item) {
        item.setSelect(!item.isSelect());
        isShowOpt = true;
        for (NotifyMessage auth : noticeList) {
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
     * Swaps the list reference and redraws every row. The passed list becomes the adapter's data
     * as is.
     */
    public void setItems(List<NotifyMessage> list) {
        this.noticeList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return noticeList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout llAuthItem;
        public final TextView tvNoticeTime;
        public final TextView tvNoticeTitle;
        public final TextView tvNoticeContent;
        public final TextView tvNoticeTag;
        private final View viewTip;

        public NotifyMessage mItem;

        public ViewHolder(NotifyMessageItemBinding binding) {
            super(binding.getRoot());
            llAuthItem = binding.llAuthItem;
            tvNoticeTime = binding.tvNoticeTime;
            tvNoticeTitle = binding.tvNoticeTitle;
            tvNoticeContent = binding.tvNoticeContent;
            tvNoticeTag = binding.tvNoticeTag;

            viewTip = binding.viewTip;

        }

        @Override
        public String toString() {
            return super.toString() + " '" + tvNoticeTitle.getText() + "'";
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(NotifyMessage auth);
    }

}
