/*
 * Dismiss listener for the video room host's popups. It takes the window's layout attributes, sets
 * alpha to 1 and writes them back through setAttributes, since editing the returned params alone
 * does not update the window.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final VideoLiveRoomMasterActivity activity;

    PopupDismissListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        //设置菜单消失的时候恢复原来的透明度
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
    }
}
