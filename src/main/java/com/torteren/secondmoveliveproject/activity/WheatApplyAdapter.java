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

/**
 * Adapter for pending seat applications. Rows read activity.applyList by position, so that list
 * must match the one handed to the adapter.
 */
final class WheatApplyAdapter extends BaseAdapter {
    final VoiceRoomMasterActivity activity;

    WheatApplyAdapter(VoiceRoomMasterActivity voiceRoomMasterActivity, Context context, List list) {
        super(context, list);
        this.activity = voiceRoomMasterActivity;
    }

    @Override
    public final void onBind(BaseViewHolder baseViewHolder, int i) {
        // Row numbers are 1-based: position 0 shows 1.
        baseViewHolder.getTextView(R.id.tv_itemNum).setText("" + (i + 1));
        LinearLayout linearLayout = ((LinearLayout) baseViewHolder.getView(R.id.ll_isAnchorBt));
        // The accept and reject buttons show only for the anchor.
        if (activity.isAnchor) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
        TextView textView = baseViewHolder.getTextView(R.id.tv_consent);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) baseViewHolder.getView(R.id.head_image_mine);
        TextView textView2 = baseViewHolder.getTextView(R.id.tv_NamePM);
        ImageView imageView = baseViewHolder.getImageView(R.id.iv_SexPM);
        TextView textView3 = baseViewHolder.getTextView(R.id.tv_IDPM);
        // Appending "" turns a null picture or name into the text "null" instead of throwing.
        ImageUtils.loadImage(activity, activity.applyList.get(i).getPic() + "", simpleDraweeView);
        textView2.setText(activity.applyList.get(i).getName() + "");
        textView3.setText("ID:" + activity.applyList.get(i).getTXuserId());
        // "1" and "2" pick their icons, and anything else, null or empty too, gets the default.
        if (!(activity.applyList.get(i).getSex() == null || activity.applyList.get(i).getSex().equals(""))) {
            if (activity.applyList.get(i).getSex().equals("1")) {
                imageView.setImageResource(R.drawable.man_icon);
            } else if (activity.applyList.get(i).getSex().equals("2")) {
                imageView.setImageResource(R.drawable.girl_icon);
            } else {
                imageView.setImageResource(R.drawable.sex_icon_moren);
            }
        } else {
            imageView.setImageResource(R.drawable.sex_icon_moren);
        }
        // Listeners are rebuilt on every bind so each one captures the current position.
        baseViewHolder.getTextView(R.id.tv_jujueShang).setOnClickListener(new RemoveApplyClickListener(this, i));
        textView.setOnClickListener(new InviteClickListener(this, i));
    }

    @Override
    public final int getLayoutId(int i) {
        return R.layout.recy_wheatapplyfor_item;
    }
}
