/*
 * Lists Notice items in a RecyclerView, showing a type label, an unread marker, a title and a
 * relative creation time for each. Tapping a row hands that notice to the optional
 * OnItemClickListener. setItems swaps in a new list, and getNoticeList returns whichever list is
 * current. A private selectItem toggles a notice's select flag and recomputes the isShowOpt flag
 * from the whole list.
 */
package com.beltetec.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.data.model.Notice;
import com.beltetec.cloud.databinding.NoticeItemBinding;
import com.beltetec.cloud.util.DateUtils;

import java.util.List;

public class NoticeViewAdapter extends RecyclerView.Adapter<NoticeViewAdapter.ViewHolder> {
    private OnItemClickListener listener;

    private List<Notice> noticeList;
    private Context ctx;
    /**
     * Starts true. selectItem sets it back to true and then clears it if any notice in the list is
     * selected.
     */
    boolean isShowOpt = true;

    public NoticeViewAdapter(Context context, List<Notice> noticeList) {
        this.ctx = context;
        this.noticeList = noticeList;
    }

    public List<Notice> getNoticeList() {
        return noticeList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                NoticeItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = noticeList.get(position);
        // The null check comes before the comparison because comparing a null boxed type with 2
        // would throw on unboxing. Type 2 gets the notice_type_gg string, and null or any other
        // type gets notice_type_tz.
        if (holder.mItem.getType() != null && holder.mItem.getType() == 2) {
            holder.tvNoticeType.setText(ctx.getString(R.string.notice_type_gg));
        }else {
            holder.tvNoticeType.setText(ctx.getString(R.string.notice_type_tz));
        }
        // An unread notice (readStatus false) shows the tip view. A read one hides it with GONE,
        // so it takes no layout space.
        if (!holder.mItem.getReadStatus()) {
            holder.viewTip.setVisibility(View.VISIBLE);
        }else {
            holder.viewTip.setVisibility(View.GONE);
        }
        holder.tvNoticeTitle.setText(holder.mItem.getTitle());
        // The creation time is shown as a span relative to now, computed by DateUtils at bind
        // time.
        holder.tvNoticeTime.setText(DateUtils.getFriendlyTimeSpanByNow(holder.mItem.getCreateTime()));
        holder.llAuthItem.setOnClickListener(v -> {
            // Looks up the notice at the bound position and passes it to the listener. Nothing
            // happens if no listener is set.
            Notice notice = noticeList.get(position);
            if (listener != null) {
                listener.onItemClick(notice);
            }
        });
    }

    /**
     * Flips the item's flag, then scans for any selected notice, stopping at the first one found.
     * isShowOpt ends up true only if none are selected; the listener is told and all rows are
     * redrawn.
     */
    private void selectItem(Notice item) {
        item.setSelect(!item.isSelect());
        isShowOpt = true;
        for (Notice auth : noticeList) {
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
     * Replaces the list reference rather than copying into it, so later changes to the passed list
     * show up here.
     */
    public void setItems(List<Notice> list) {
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
        public final TextView tvNoticeType;
        private final View viewTip;

        public Notice mItem;

        public ViewHolder(NoticeItemBinding binding) {
            super(binding.getRoot());
            llAuthItem = binding.llAuthItem;
            tvNoticeTime = binding.tvNoticeTime;
            tvNoticeTitle = binding.tvNoticeTitle;
            tvNoticeType = binding.tvNoticeType;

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
        void onItemClick(Notice auth);
    }

}
