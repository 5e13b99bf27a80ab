/*
 * Completes an accepted mic application once the applicant's seat attribute has been written to
 * the group. On success it updates the shared applyList, the pending-count badge on the activity
 * and the adapter together, so the three stay in step.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

/**
 * Runs only after the applicant's seat attribute is written. Only then is the applicant (as
 * clicked, wherever the list has since moved it) dropped from the pending list.
 */
final class AudienceApplyAcceptCallback implements V2TIMCallback {
        final AudienceApplyAcceptClickListener clickListener;
        final RoomMessageDataBean.MessageDataBean applicant;

        AudienceApplyAcceptCallback(AudienceApplyAcceptClickListener clickListener, RoomMessageDataBean.MessageDataBean applicant) {
            this.clickListener = clickListener;
            this.applicant = applicant;
        }

        @Override
        public final void onSuccess() {

            // Removal is by object, not by index, so a reject that shifted positions in the
            // meantime does not remove the wrong entry. If the applicant is already gone, the list
            // is left unchanged.
            clickListener.adapter.activity.applyList.remove(applicant);
            // The badge shows how many remain, e.g. 3 pending minus this one shows "2"; at zero it
            // is hidden rather than showing "0".
            if (clickListener.adapter.activity.applyList.size() > 0) {
                clickListener.adapter.activity.tv_textPMNum.setVisibility(View.VISIBLE);
                clickListener.adapter.activity.tv_textPMNum.setText(clickListener.adapter.activity.applyList.size() + "");
            } else {
                clickListener.adapter.activity.tv_textPMNum.setVisibility(View.GONE);
            }
            clickListener.adapter.notifyDataSetChanged();
        }

        @Override
        public final void onError(int code, String msg) {
            new StringBuilder("====onError===").append(code).append("==msg===").append(msg);
        }
    }
