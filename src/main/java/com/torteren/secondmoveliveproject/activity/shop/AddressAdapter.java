/*
 * Binds each address to an item_address row. The row shows the receiver with the phone, the joined
 * region names and the address detail, and a default mark for status 1. Tapping the row's edit
 * view calls onAddressClickListener.onEdit with that bean. setNewData replaces the adapter's list
 * contents and redraws every row.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.view.View;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.AddressinfoBean;

import java.util.ArrayList;
import java.util.List;

/** The addresses: receiver, phone, region and detail, the default mark, and edit. */
public class AddressAdapter extends BaseAdapter<AddressinfoBean> {
    public OnAddressClickListener onAddressClickListener;

    public interface OnAddressClickListener {
        void onEdit(AddressinfoBean addressinfoBean);
    }

    public AddressAdapter(ArrayList<AddressinfoBean> list) {
        // Passes a null context, so onBind must not use context.
        super(null, list);
    }

    /** Shows these addresses instead of the ones shown. */
    public void setNewData(List<AddressinfoBean> data) {
        // Clears and copies into the adapter's own list rather than holding data, so data must be
        // non-null.
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_address;
    }

    @Override
    public void onBind(BaseViewHolder holder, int position) {
        AddressinfoBean bean = list.get(position);
        holder.getTextView(R.id.tv_receiver).setText(bean.getReceiver() + "  " + bean.getMobile());
        // The province, city and town names are joined with no separator and must all be non-null.
        holder.getTextView(R.id.tv_address).setText(bean.getProvince().getName() + bean.getCity().getName()
                + bean.getTown().getName() + bean.getAddress());
        holder.getView(R.id.tv_default).setVisibility(bean.getStatus() == 1 ? View.VISIBLE : View.GONE);
        // The listener is read at tap time, so it can be set after rows are bound.
        holder.getView(R.id.tv_edit).setOnClickListener(v -> {
            if (onAddressClickListener != null) {
                onAddressClickListener.onEdit(bean);
            }
        });
    }
}
