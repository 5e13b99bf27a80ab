/*
 * Handles the reject button on a mic application row. It drops the applicant locally and refreshes
 * the badge and list; it sends nothing to the group or the applicant.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class AudienceApplyRejectClickListener implements View.OnClickListener {
        final AudienceApplyAdapter adapter;
        final int position;

        AudienceApplyRejectClickListener(AudienceApplyAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public final void onClick(View view) {
            // This removes by the index captured at bind time. It is correct only because every
            // change calls notifyDataSetChanged, which rebinds rows with current positions.
            adapter.activity.applyList.remove(position);
            // Same badge rule as accept: show the remaining count, or hide it at zero.
            if (adapter.activity.applyList.size() > 0) {
                adapter.activity.tv_textPMNum.setVisibility(View.VISIBLE);
                adapter.activity.tv_textPMNum.setText(adapter.activity.applyList.size() + "");
            } else {
                adapter.activity.tv_textPMNum.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();

        }
    }
