/*
 * Shows saved search records as tags, using the XUI base adapter that handles the list and view
 * holders. This subclass only names the row layout and writes each record's content into the tag
 * text view.
 */
package com.beltetec.cloud.adapter;

import com.beltetec.cloud.R;
import com.beltetec.cloud.base.db.entity.SearchRecord;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class SearchRecordTagAdapter extends BaseRecyclerAdapter<SearchRecord> {



    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_search_record_tag_item;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, SearchRecord item) {
        // A null record is skipped, so a recycled row keeps whatever tag text it last showed.
        if (item != null) {
            holder.text(R.id.tv_tag, item.getContent());
        }
    }


}
