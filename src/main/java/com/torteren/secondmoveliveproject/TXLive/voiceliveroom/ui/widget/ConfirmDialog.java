/*
 * A titleless dialog placed at the bottom of the screen, whose menu is rebuilt by each
 * setConfirmListener call, so the action text and listener can change between showings.
 */
package com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;

import com.torteren.secondmoveliveproject.dialog.DialogUtils;

/** A bottom sheet with one action and a cancel button; the listener gets 0 for the action, 1 for cancel. */
public class ConfirmDialog extends Dialog {
    private final LinearLayout menu;

    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        menu = RoomUi.create(context);
        setContentView(menu);
        DialogUtils.placeAtBottom(this);
    }

    public void setConfirmListener(ConfirmListener listener, String actionText) {
        // Clears the previous two rows first; without this, each call would stack another action
        // and cancel pair under the old ones.
        menu.removeAllViews();
        RoomUi.add(menu, actionText, v -> listener.onConfirm(0));
        RoomUi.add(menu, "取消", v -> listener.onConfirm(1));
    }

    public interface ConfirmListener {
        void onConfirm(int result);
    }
}
