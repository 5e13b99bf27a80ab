/*
 * Builds a vertical layout in code, a horizontal bar over a percentage label, inside a dialog that
 * back and outside taps cannot close, so the caller must dismiss dialog itself.
 */
package com.torteren.secondmoveliveproject.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A download's progress: a bar and its percentage. */
public class ProgressDialog {
    public final Dialog dialog;
    private final ProgressBar bar;
    private final TextView percent;

    public ProgressDialog(Activity activity) {
        dialog = new Dialog(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        percent = new TextView(activity);
        content.addView(bar);
        content.addView(percent);
        dialog.setContentView(content);
        dialog.setCancelable(false);
    }

    /**
     * setProgress(37) puts the bar at 37 of 100 and the label at "37%"; the bar stays within 0 to
     * 100, while the label shows the number as given.
     */
    public void setProgress(int progress) {
        bar.setProgress(progress);
        percent.setText(progress + "%");
    }
}
