/*
 * Binds each row of the seat-application list from the activity's applyList, read at the row
 * position. Each row shows a number, avatar, name, user id and sex icon. The accept and reject
 * buttons are visible only when the activity's isAnchor is set. Accept gets an InviteClickListener
 * and reject a RemoveApplyClickListener, each bound to the row's position. Both act on applyList
 * and refresh this adapter.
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

final class WheatApplyAdapter extends BaseAdapter {
    final VoiceRoomMasterActivity activity;

    WheatApplyAdapter(VoiceRoomMasterActivity activity, Context context, List list) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    public final void onBind(BaseViewHolder holder, int position) {
        // Numbering starts at 1, so position 0 shows "1".
        holder.getTextView(R.id.tv_itemNum).setText("" + (position + 1));
        LinearLayout anchorButtons = holder.getView(R.id.ll_isAnchorBt);
        if (activity.isAnchor) {
            anchorButtons.setVisibility(View.VISIBLE);
        } else {
            anchorButtons.setVisibility(View.GONE);
        }
        TextView tvConsent = holder.getTextView(R.id.tv_consent);
        SimpleDraweeView headImage = holder.getView(R.id.head_image_mine);
        TextView tvName = holder.getTextView(R.id.tv_NamePM);
        ImageView ivSex = holder.getImageView(R.id.iv_SexPM);
        TextView tvId = holder.getTextView(R.id.tv_IDPM);
        // Appending "" turns a null picture or name into the text "null" instead of throwing.
        ImageUtils.loadImage(activity, activity.applyList.get(position).getPic() + "", headImage);
        tvName.setText(activity.applyList.get(position).getName() + "");
        tvId.setText("ID:" + activity.applyList.get(position).getTXuserId());
        // "1" and "2" pick their icons, and anything else, null or empty too, gets the default.
        if (!(activity.applyList.get(position).getSex() == null || activity.applyList.get(position).getSex().equals(""))) {
            if (activity.applyList.get(position).getSex().equals("1")) {
                ivSex.setImageResource(R.drawable.man_icon);
            } else if (activity.applyList.get(position).getSex().equals("2")) {
                ivSex.setImageResource(R.drawable.girl_icon);
            } else {
                ivSex.setImageResource(R.drawable.sex_icon_moren);
            }
        } else {
            ivSex.setImageResource(R.drawable.sex_icon_moren);
        }
        // New listeners are made on every bind, so each one captures the position this holder
        // shows now.
        holder.getTextView(R.id.tv_jujueShang).setOnClickListener(new RemoveApplyClickListener(this, position));
        tvConsent.setOnClickListener(new InviteClickListener(this, position));
    }

    /**
     * Every view type uses the same row layout.
     */
    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.recy_wheatapplyfor_item;
    }
}
