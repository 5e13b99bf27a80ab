/*
 * Rejects one seat application by removing the row at its bound position from applyList. It then
 * shows the remaining count on tv_textPMNum, or hides the badge when none are left. The list is
 * redrawn last.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class RemoveApplyClickListener implements View.OnClickListener {
    final WheatApplyAdapter adapter;
    final int position;

    RemoveApplyClickListener(WheatApplyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // For example, removing position 1 of three entries leaves two, and the badge shows 2.
        adapter.activity.applyList.remove(position);
        if (adapter.activity.applyList.size() > 0) {
            adapter.activity.tv_textPMNum.setVisibility(View.VISIBLE);
            adapter.activity.tv_textPMNum.setText(adapter.activity.applyList.size() + "");
        } else {
            adapter.activity.tv_textPMNum.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }
}
