/*
 * Sets the activity window back to full opacity (alpha 1.0) when a popup closes. The change takes
 * effect only once setAttributes writes the modified attributes back.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class WindowAlphaResetListener implements PopupWindow.OnDismissListener {
    final VoiceRoomMasterActivity activity;

    WindowAlphaResetListener(VoiceRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        activity.getWindow().setAttributes(attributes);
    }
}
