/*
 * Holds the two text views of the hint dialog layout, found once by findViewById when inflate
 * builds the binding; findViewById gives null for an absent id, so a missing view shows up only
 * when its field is used.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

/** View binding of layout dialog_info_hint. */
public final class DialogInfoHintBinding {
    private final View rootView;
    public final TextView tvContent;
    public final TextView btnConfirm;

    private DialogInfoHintBinding(View rootView) {
        this.rootView = rootView;
        tvContent = rootView.findViewById(R.id.tvContent);
        btnConfirm = rootView.findViewById(R.id.btnConfirm);
    }

    public View getRoot() {
        return rootView;
    }

    public static DialogInfoHintBinding inflate(LayoutInflater inflater) {
        return new DialogInfoHintBinding(inflater.inflate(R.layout.dialog_info_hint, null, false));
    }
}
