/*
 * Resets the activity window's alpha to 1.0 when its popup is dismissed, so the window is fully
 * opaque again. The attributes are fetched, edited and passed back to setAttributes.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class WindowAlphaRestoreListener implements PopupWindow.OnDismissListener {
    final VoiceRoomMasterActivity activity;

    WindowAlphaRestoreListener(VoiceRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        activity.getWindow().setAttributes(attributes);
    }
}
