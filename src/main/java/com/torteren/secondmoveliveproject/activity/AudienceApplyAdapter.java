/*
 * Binds the activity's applyList into rows of the mic application list. Each row shows a 1-based
 * number, avatar, name, ID and sex icon. Accept and reject buttons appear only when the activity
 * is in anchor mode. Each button gets a listener that holds this adapter and the row position.
 * Those listeners update the same list and badge and then call notifyDataSetChanged, which rebinds
 * every row with fresh positions.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.utils.ImageUtils;

import java.util.List;

final class AudienceApplyAdapter extends BaseAdapter {
        /**
         * The activity owns applyList, seatList and the badge that both row listeners change. The
         * adapter reads rows from activity.applyList by position.
         */
        final VoiceRoomNewAudienceActivity activity;

        AudienceApplyAdapter(VoiceRoomNewAudienceActivity activity, Context context, List list) {
            super(context, list);
            this.activity = activity;
        }

        @Override
        public final void onBind(BaseViewHolder holder, final int position) {
            // Positions start at 0, so the first row shows "1".
            holder.getTextView(R.id.tv_itemNum).setText((position + 1) + "");

            LinearLayout ll_isAnchorBt = (LinearLayout) holder.getView(R.id.ll_isAnchorBt);
            // Only anchors see the accept and reject buttons. For other users the buttons are
            // hidden, although their listeners are still set below.
            if (activity.isAnchor) {
                ll_isAnchorBt.setVisibility(View.VISIBLE);
            } else {
                ll_isAnchorBt.setVisibility(View.GONE);
            }


            TextView tv_consent = holder.getTextView(R.id.tv_consent);
            SimpleDraweeView head_image_mine = (SimpleDraweeView) holder.getView(R.id.head_image_mine);
            TextView tv_NamePM = holder.getTextView(R.id.tv_NamePM);
            ImageView iv_SexPM = holder.getImageView(R.id.iv_SexPM);
            TextView tv_IDPM = holder.getTextView(R.id.tv_IDPM);

            // Appending "" turns a null picture into the string "null" rather than passing null.
            // The name and ID below are handled the same way.
            ImageUtils.loadImage(activity, activity.applyList.get(position).getPic()+"", head_image_mine);
            tv_NamePM.setText(activity.applyList.get(position).getName() + "");
            tv_IDPM.setText("ID:" + activity.applyList.get(position).getTXuserId() + "");
            // "1" and "2" pick their own icons, and any other value, null or empty too, gets the
            // default icon.
            if (activity.applyList.get(position).getSex() != null && !activity.applyList.get(position).getSex().equals("")) {
                if (activity.applyList.get(position).getSex().equals("1")) {
                    iv_SexPM.setImageResource(R.drawable.man_icon);
                } else if (activity.applyList.get(position).getSex().equals("2")) {
                    iv_SexPM.setImageResource(R.drawable.girl_icon);
                } else {
                    iv_SexPM.setImageResource(R.drawable.sex_icon_moren);
                }
            } else {
                iv_SexPM.setImageResource(R.drawable.sex_icon_moren);
            }

            // Both listeners capture position at bind time. Reject removes that index from
            // applyList; accept removes the applicant it found there once the seat is written.
            holder.getTextView(R.id.tv_jujueShang).setOnClickListener(new AudienceApplyRejectClickListener(this, position));

            tv_consent.setOnClickListener(new AudienceApplyAcceptClickListener(this, position));
        }

        @Override
        public final int getLayoutId(int viewType) {
            // Every row uses the same layout whatever the view type.
            return R.layout.recy_wheatapplyfor_item;
        }
    }
