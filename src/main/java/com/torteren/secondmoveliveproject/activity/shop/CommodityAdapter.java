/*
 * Shows each goods bean in an item_commodity row with its name and price. The list passed in is
 * the one it shows.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.GoodsinfoBean;

import java.util.ArrayList;

/** The goods: name and price. */
public class CommodityAdapter extends BaseAdapter<GoodsinfoBean> {
    public CommodityAdapter(ArrayList<GoodsinfoBean> list) {
        // Passes a null context, which onBind never uses.
        super(null, list);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_commodity;
    }

    @Override
    public void onBind(BaseViewHolder holder, int position) {
        holder.getTextView(R.id.tv_name).setText(list.get(position).getName());
        holder.getTextView(R.id.tv_price).setText(list.get(position).getPrice());
    }
}
