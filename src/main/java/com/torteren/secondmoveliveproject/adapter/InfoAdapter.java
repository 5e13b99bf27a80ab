/*
 * Binds each tag string to the text of an item_info row.
 */
package com.torteren.secondmoveliveproject.adapter;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;

import java.util.List;

/** The data tab's info tags, one text each. */
public class InfoAdapter extends BaseAdapter<String> {
    public InfoAdapter(List<String> tags) {
        // Passes a null context, which onBind never uses.
        super(null, tags);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_info;
    }

    @Override
    public void onBind(BaseViewHolder holder, int position) {
        holder.getTextView(R.id.tv_info_tag).setText(list.get(position));
    }
}
