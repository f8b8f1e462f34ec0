/*
 * Supplies the label rows for a list-based widget such as a Spinner from a list of SpinnerItem.
 * Rows are inflated once and reused through a view holder stored in each view's tag. Only each
 * item's label is shown. BaseAdapter's default drop-down view calls getView, so the popup rows use
 * the same layout.
 */
package com.beltetec.cloud.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.data.model.SpinnerItem;

import java.util.List;

public class SpinnerAdapter extends BaseAdapter {

    private Context mContext;
    private List<SpinnerItem> spinnerItems;

    /**
     * Shared field reassigned on every getView call; it only holds the holder of the row being
     * filled at that moment.
     */
    private ViewHolder mViewHolder;

    public SpinnerAdapter(Context context, List<SpinnerItem> items) {
        this.spinnerItems = items;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return spinnerItems.size();
    }

    @Override
    public Object getItem(int i) {
        return spinnerItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable if the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated and tagged with its holder only when no old view is offered;
        // otherwise the tagged holder is reused, avoiding a findViewById call.
        if (view == null) {
            view = View.inflate(mContext, R.layout.group_fiter_item, null);
            mViewHolder = new ViewHolder();
            mViewHolder.label = view.findViewById(R.id.tv_item_label);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }


        // The label is set on every call, because a reused view still shows the text of the item
        // it last showed.
        mViewHolder.label.setText(spinnerItems.get(i).getLabel());

        return view;
    }

    class ViewHolder {

        private TextView label;

    }
}
