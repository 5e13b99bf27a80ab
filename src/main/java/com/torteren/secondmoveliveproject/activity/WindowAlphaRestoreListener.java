package com.torteren.secondmoveliveproject.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Resets the window alpha to 1.0 when the popup is dismissed, undoing any dimming behind it.
 */
final class WindowAlphaRestoreListener implements PopupWindow.OnDismissListener {
    final VoiceRoomMasterActivity activity1;

    WindowAlphaRestoreListener(VoiceRoomMasterActivity voiceRoomMasterActivity) {
        this.activity1 = voiceRoomMasterActivity;
    }

    @Override
    public final void onDismiss() {
        WindowManager.LayoutParams attributes = activity1.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        activity1.getWindow().setAttributes(attributes);
    }
}
