/*
 * Holds at most one Dialog with a ProgressBar, created from the first context passed to show, and
 * shows or dismisses it only when needed.
 */
package com.torteren.secondmoveliveproject.base;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** The base screens' loading spinner, made on its first show. */
final class LoadingDialog {
    private Dialog dialog;

    void show(Context context) {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setContentView(new ProgressBar(context));
            // The back key cannot dismiss it; only hide does.
            dialog.setCancelable(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
