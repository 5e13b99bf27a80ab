/*
 * Click handlers that only close a popup: the outer one dismisses popupDialog of the video room
 * host activity, and the nested Voice one dismisses seatPopupWindow of the voice room host
 * activity.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    private final VideoLiveRoomMasterActivity activity;

    DismissClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupDialog.dismiss();
    }

    static final class Voice implements View.OnClickListener {
        final VoiceRoomMasterActivity activity;

        Voice(VoiceRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            activity.seatPopupWindow.dismiss();
        }
    }
}
