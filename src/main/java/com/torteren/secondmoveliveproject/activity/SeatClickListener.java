/*
 * Puts the local user onto the chosen seat through voiceRoom and recovers once if the first
 * attempt fails. A seat already marked used is rejected outright. When seatStatus is 20, the user
 * first leaves the current seat and then enters the new one; otherwise enterSeat is called
 * directly. The recovery path writes a cleared seat record to the IM group's attributes through
 * RoomSeatCodec and then calls enterSeat again.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomCallback;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.bean.SeatInfo;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.impl.room.RoomSeatCodec;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.entity.SeatItem;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import java.util.HashMap;

final class SeatClickListener implements View.OnClickListener {
    final VoiceRoomMasterActivity activity;
    final int seatIndex;

    SeatClickListener(VoiceRoomMasterActivity activity, int seatIndex) {
        this.activity = activity;
        this.seatIndex = seatIndex;
    }

    @Override
    public final void onClick(View view) {
        // seatIndex must be within seatItems, or get throws before any request is made.
        SeatItem seatItem = activity.seatItems.get(seatIndex);
        if (seatItem.isUsed) {
            ToastUtils.showShort("该麦位已被占用！");
            return;
        }
        // Only the value 20 takes the leave-then-enter path; every other value goes straight to
        // enterSeat.
        if (activity.seatStatus == 20) {
            activity.voiceRoom.leaveSeat(new VoiceRoomCallback.ResultCallback() {
                @Override
                public final void onCallback(int code, String msg) {
                    if (code == 0) {
                        // Entry after a successful leave is not retried if it fails; the user is told.
                        activity.voiceRoom.enterSeat(seatIndex, new VoiceRoomCallback.ResultCallback() {
                            @Override
                            public final void onCallback(int code, String msg) {
                                if (code == 0) {
                                    return;
                                }
                                ToastUtil.toastShortMessage("上麦失败");
                            }
                        });
                        return;
                    }
                    // This point is reached only when leaveSeat fails. The target seat is then
                    // reset in the group rather than the leave being retried.
                    activity.seatItems.get(seatIndex);
                    // Reset the seat attributes in the group, then enter the seat again
                    SeatInfo seatInfo = new SeatInfo();
                    // Status 0, an empty user and mute set to false make a cleared record. Unlike
                    // the direct path, which keeps the seat's current isMute, this path always
                    // writes mute as false.
                    seatInfo.status = 0;
                    seatInfo.mute = false;
                    seatInfo.user = "";
                    // The map built from the index and record is exactly what setGroupAttributes
                    // stores below.
                    HashMap<String, String> map = RoomSeatCodec.encodeSeat(seatIndex, seatInfo);
                    // The attributes are written to the group keyed by tengxunCode. On error the
                    // retry is dropped, so the user stays off the seat and is told.
                    V2TIMManager.getGroupManager().setGroupAttributes(activity.tengxunCode, map, new V2TIMCallback() {
                        @Override
                        public final void onSuccess() {
                            activity.voiceRoom.enterSeat(seatIndex, new VoiceRoomCallback.ResultCallback() {
                                @Override
                                public final void onCallback(int code, String msg) {
                                    if (code != 0) {
                                        ToastUtils.showShort("上麦失败");
                                    }
                                }
                            });
                        }

                        @Override
                        public final void onError(int code, String desc) {
                            ToastUtil.toastShortMessage("上麦失败");
                        }
                    });
                }
            });
        } else {
            activity.voiceRoom.enterSeat(seatIndex, new VoiceRoomCallback.ResultCallback() {
                @Override
                public final void onCallback(int code, String msg) {
                    // Success ends here; only a failure triggers the reset-and-retry below.
                    if (code == 0) {
                        return;
                    }
                    new StringBuilder("====code===").append(code).append("==msg===").append(msg);
                    SeatItem seat = activity.seatItems.get(seatIndex);
                    SeatInfo seatInfo = new SeatInfo();
                    seatInfo.status = 0;
                    // Copies the seat's current mute flag, so the reset does not unmute a muted
                    // seat.
                    seatInfo.mute = seat.isMute;
                    seatInfo.user = "";
                    HashMap<String, String> map = RoomSeatCodec.encodeSeat(seatIndex, seatInfo);
                    // This is the same group write as on the leave path, keyed by tengxunCode.
                    V2TIMManager.getGroupManager().setGroupAttributes(activity.tengxunCode, map, new V2TIMCallback() {
                        @Override
                        public final void onSuccess() {
                            // No further attempt is made; a failed retry is told.
                            activity.voiceRoom.enterSeat(seatIndex, new VoiceRoomCallback.ResultCallback() {
                                @Override
                                public final void onCallback(int code, String msg) {
                                    if (code != 0) {
                                        ToastUtils.showShort("上麦失败");
                                    }
                                }
                            });
                        }

                        @Override
                        public final void onError(int code, String desc) {
                            ToastUtil.toastShortMessage("上麦失败");
                        }
                    });
                }
            });
        }
        // This runs right after the request is issued, so the popup closes before any callback
        // result arrives.
        activity.seatPopupWindow.dismiss();
    }
}
