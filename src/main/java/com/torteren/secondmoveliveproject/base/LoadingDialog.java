package com.torteren.secondmoveliveproject.base;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** The base screens' loading spinner. */
final class LoadingDialog {
    private final Dialog dialog;

    LoadingDialog(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
    }

    void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    void hide() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
