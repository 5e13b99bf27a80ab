/*
 * Binds each cell of the room's seat grid from the activity's seatItems list, and each bind
 * attaches a SeatGridClickListener carrying the position and item. The cell's state picks one of
 * three looks: locked, empty, or occupied. An occupied seat shows avatar, name, charm, head frame
 * and name colour, the last three taken from JSON in the user's signature. For unlocked seats the
 * mute flag then shows the mute icon, starts or stops the animated halo and, on the current user's
 * own seat, sets the mic button.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.entity.SeatItem;
import com.torteren.secondmoveliveproject.anim.AnimatedHaloDrawable;
import com.torteren.secondmoveliveproject.base.BaseAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.UserDefinedSignatureBean;
import com.torteren.secondmoveliveproject.utils.ImageUtils;

import java.util.List;

final class SeatGridAdapter extends BaseAdapter {
    final VoiceRoomMasterActivity roomActivity;

    /**
     * onBind reads seat data from roomActivity.seatItems by position, not from the list given to
     * the base class, so a position beyond seatItems would throw.
     */
    SeatGridAdapter(VoiceRoomMasterActivity activity, Context context, List list) {
        super(context, list);
        roomActivity = activity;
    }

    @Override
    public final void onBind(BaseViewHolder holder, int position) {
        SimpleDraweeView seat_img_animation = (SimpleDraweeView) holder.getView(R.id.seat_heard_imageview);
        TextView tv_seatName = holder.getTextView(R.id.tv_seatName);
        ImageView iv_wheatJM = holder.getImageView(R.id.iv_wheatJM);
        TextView tv_meilizhi = holder.getTextView(R.id.tv_meilizhi);
        ImageView iv_HeadHalo = holder.getImageView(R.id.iv_HeadHalo);
        ImageView iv_HeadFram = holder.getImageView(R.id.iv_headFram);
        // Example: position 3 is labelled "3号麦" and position 0 gets the host label. A locked seat
        // or a known user name overwrites this text further down.
        if (position > 0) {
            tv_seatName.setText(position + "号麦");
        } else {
            tv_seatName.setText("主持");
        }

        SeatItem item = roomActivity.seatItems.get(position);
        // A new listener is attached on every bind, replacing the one a recycled view held, so it
        // always carries this position's item.
        holder.getView(R.id.rl_seatItem).setOnClickListener(new SeatGridClickListener(this, position, item));
        // The user's signature may carry JSON with charm, head wear, halo and noble data
        UserDefinedSignatureBean userdefinedbean = null;
        if (!TextUtils.isEmpty(item.userDefined)) {
            Log.e("===seatuserDefined==", item.userDefined + "==");
            // Only text containing "{" is parsed. Plain signature text, or text that is not such
            // JSON, leaves userdefinedbean null.
            if (item.userDefined.contains("{")) {
                try {
                    userdefinedbean = (new Gson()).fromJson(item.userDefined, UserDefinedSignatureBean.class);
                } catch (JsonSyntaxException e) {
                    userdefinedbean = null;
                }
            }
        }

        // The halo view is set up before its drawable is read, so the cast below expects
        // installHalo to leave an AnimatedHaloDrawable, or nothing, in iv_HeadHalo.
        VoiceRoomMasterActivity.installHalo(roomActivity, roomActivity, iv_HeadHalo);
        AnimatedHaloDrawable animatedHaloDrawable = (AnimatedHaloDrawable) iv_HeadHalo.getDrawable();
        // A locked seat shows the lock image and hides halo and frame. This branch sets neither
        // the charm text nor the mute icon.
        if (item.isClose) {
            seat_img_animation.setImageResource(R.drawable.wheat_suo_icon);
            iv_HeadHalo.setVisibility(View.GONE);
            iv_HeadFram.setVisibility(View.GONE);
            tv_seatName.setText("座位已锁定");
            tv_seatName.setTextColor(Color.parseColor("#ffffff"));
        } else {
            // An empty seat shows the default image and a charm of 0, and its name stays the seat
            // label set above.
            if (!item.isUsed) {
                seat_img_animation.setImageResource(R.drawable.room_wheat_moren_icon_new);
                tv_meilizhi.setText("0");
                iv_HeadHalo.setVisibility(View.GONE);
                iv_HeadFram.setVisibility(View.GONE);
                tv_seatName.setTextColor(Color.parseColor("#ffffff"));
            } else {
                // Occupied seat: the halo view is shown even before signature data arrives. A
                // missing avatar or name falls back to a placeholder image or loading text until
                // SeatListProfilesCallback fills them in.
                iv_HeadHalo.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.userAvatar)) {
                    ImageUtils.loadImage(roomActivity, item.userAvatar, seat_img_animation);
                } else {
                    seat_img_animation.setImageResource(R.mipmap.heard);
                }

                if (!TextUtils.isEmpty(item.userName)) {
                    tv_seatName.setText(item.userName);
                } else {
                    tv_seatName.setText("加载中...");
                }

                // Without a parsed signature, the charm reads 0, the frame is hidden and the name
                // is white.
                if (userdefinedbean != null) {
                    tv_meilizhi.setText("" + userdefinedbean.getCharmNum());
                    if (userdefinedbean.getHeadWear() != null && !userdefinedbean.getHeadWear().equals("")) {
                        ImageUtils.loadImage(roomActivity, userdefinedbean.getHeadWear(), iv_HeadFram);
                        iv_HeadFram.setVisibility(View.VISIBLE);
                    } else {
                        iv_HeadFram.setVisibility(View.GONE);
                    }

                    // Noble level 5 and above gets a gold name: nobleid 5 turns gold, while 4
                    // stays white.
                    if (userdefinedbean.getNobleid() >= 5) {
                        tv_seatName.setTextColor(Color.parseColor("#ffde00"));
                    } else {
                        tv_seatName.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else {
                    tv_meilizhi.setText("0");
                    iv_HeadFram.setVisibility(View.GONE);
                    tv_seatName.setTextColor(Color.parseColor("#ffffff"));
                }
            }

            // The mute check also runs for empty seats, because the flag stays on a seat when its
            // user leaves, as SeatActionTakeOffClickListener keeps it.
            if (item.isMute) {
                iv_wheatJM.setVisibility(View.VISIBLE);
                // currentUserId is checked for null before the comparison. The mic button is
                // changed only when this muted seat belongs to the current user.
                if (roomActivity.currentUserId != null && item.userId.equals(roomActivity.currentUserId)) {
                    roomActivity.btn_mic.setSelected(false);
                    roomActivity.btn_mic.setEnabled(false);
                }

                if (animatedHaloDrawable != null) {
                    animatedHaloDrawable.stop();
                }
            } else {
                // The halo animates only when the parsed signature's headHalo is "0". With no
                // parsed signature or any other value, it stops. The mic button is re-enabled for
                // the user's own seat only inside this branch, and only when a halo drawable
                // exists.
                if (userdefinedbean != null && userdefinedbean.getHeadHalo() != null && userdefinedbean.getHeadHalo().equals("0")) {
                    if (animatedHaloDrawable != null) {
                        animatedHaloDrawable.start();
                        if (roomActivity.currentUserId != null && item.userId.equals(roomActivity.currentUserId)) {
                            roomActivity.btn_mic.setSelected(true);
                            roomActivity.btn_mic.setEnabled(true);
                        }
                    }
                } else if (animatedHaloDrawable != null) {
                    animatedHaloDrawable.stop();
                }

                iv_wheatJM.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public final int getLayoutId(int position) {
        // Every position uses the same item layout.
        return R.layout.recyseat_privatechat_item;
    }
}
