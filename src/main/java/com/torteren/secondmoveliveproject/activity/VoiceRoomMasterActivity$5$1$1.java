package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.widget.ConfirmDialog;

final class VoiceRoomMasterActivity$5$1$1 implements ConfirmDialog.ConfirmListener {
    final VoiceRoomMasterActivity$5$1 clickListener;
    final ConfirmDialog dialog;

    VoiceRoomMasterActivity$5$1$1(VoiceRoomMasterActivity$5$1 listener, ConfirmDialog dialog) {
        this.clickListener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm(int result) {
        // Only result 0 triggers the seat action for this index. The dialog is dismissed whatever
        // the result.
        if (result == 0) {
            VoiceRoomMasterActivity.access$18700(clickListener.adapter.roomActivity, clickListener.seatIndex);
        }

        dialog.dismiss();
    }
}
