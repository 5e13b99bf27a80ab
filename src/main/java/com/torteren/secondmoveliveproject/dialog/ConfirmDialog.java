/*
 * Builds the dialog through DialogUtils.createAlertDialog, fills the message, wires both buttons
 * and shows it in one call, so callers never hold the dialog.
 */
package com.torteren.secondmoveliveproject.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

/** Asks to confirm a message: cancel only closes, confirm closes and calls the listener. */
public class ConfirmDialog {
    public interface ConfirmListener {
        void onConfirm();
    }

    public static void showDialog(Activity activity, String message, ConfirmListener listener) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_confirm, null, false);
        // Surrounds the content with a transparent 40 dp inset on each side, 80 px at density 2.0;
        // being cancelable, back or an outside tap closes it without calling the listener.
        AlertDialog dialog = DialogUtils.createAlertDialog(activity, view, 40, true);
        ((TextView) view.findViewById(R.id.tv_message)).setText(message);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // listener must be non-null, as it is called unchecked right after the dismiss.
            dialog.dismiss();
            listener.onConfirm();
        });
        dialog.show();
    }
}
