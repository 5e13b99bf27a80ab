package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.videolive.RoomAdminAllListActivity;

import java.io.Serializable;

final class SeatAdminClickListener implements View.OnClickListener {
    final VoiceRoomMasterActivity activity;
    final int seatIndex;

    SeatAdminClickListener(VoiceRoomMasterActivity activity, int seatIndex) {
        this.activity = activity;
        this.seatIndex = seatIndex;
    }

    @Override
    public final void onClick(View view) {
        // Opens the admin list for this seat. seatItems is cast to Serializable, so it must be a
        // serializable list type. Seat index and room id are passed as strings.
        activity.startActivity(new Intent(activity, RoomAdminAllListActivity.class).putExtra("SeatEntityList", (Serializable) activity.seatItems).putExtra("positionWheat", seatIndex + "").putExtra("isSeat", "Yes").putExtra("userRoomId", activity.userRoomId + "").putExtra("identity", "master"));
        activity.seatPopupWindow.dismiss();
    }
}
