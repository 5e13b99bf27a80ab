/*
 * Brings the activity's window back to full opacity when the popup this listener is attached to
 * closes, undoing the dimming applied when it was shown.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class AudienceApplyDismissListener implements PopupWindow.OnDismissListener {
         final VoiceRoomNewAudienceActivity activity;

         AudienceApplyDismissListener(VoiceRoomNewAudienceActivity activity) {
             this.activity = activity;
         }

         @Override
         public final void onDismiss() {
             // Restores window alpha to 1.0, full opacity, whenever this popup is dismissed.
             WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
             lp.alpha = 1.0f;
             // Changing alpha in the attributes object does not alter the window until it is
             // written back here.
             activity.getWindow().setAttributes(lp);
         }
     }
