/*
 * Runs when the user card popup closes and puts the activity window back to normal.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class AudienceCardDismissListener implements PopupWindow.OnDismissListener {
    final VoiceRoomNewAudienceActivity activity;

    AudienceCardDismissListener(VoiceRoomNewAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // An alpha of 1.0 makes the window fully opaque again.
        lp.alpha = 1.0f;
        activity.getWindow().setAttributes(lp);
    }
}
