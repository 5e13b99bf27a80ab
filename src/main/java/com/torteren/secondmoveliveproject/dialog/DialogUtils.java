package com.torteren.secondmoveliveproject.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/** Makes the app's dialogs around a content view. */
public class DialogUtils {
    /** A dialog at the bottom of the screen, full width. */
    public static Dialog createDialog(View content) {
        Dialog dialog = new Dialog(content.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        placeAtBottom(dialog);
        return dialog;
    }

    /** Shows a dialog's window at the bottom of the screen, full width, on a transparent background. */
    public static void placeAtBottom(Dialog dialog) {
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** A centred dialog, inset by margin dp on each side. */
    public static AlertDialog createAlertDialog(Context context, View content, int margin, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(context).setView(content).setCancelable(cancelable).create();
        int inset = (int) (margin * context.getResources().getDisplayMetrics().density);
        dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.InsetDrawable(new ColorDrawable(Color.TRANSPARENT), inset));
        return dialog;
    }
}
