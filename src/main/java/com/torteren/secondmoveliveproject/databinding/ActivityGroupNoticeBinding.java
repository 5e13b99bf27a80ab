/*
 * Inflates the group notice layout and holds its five views for a screen that edits a notice's
 * title and body and saves it. The constructor is private and looks up each view once, so a screen
 * gets a binding only through inflate and then uses the public fields.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

/** View binding of activity_group_notice.xml. */
public final class ActivityGroupNoticeBinding {
    private final View rootView;
    public final LinearLayout llRoot;
    public final ImageView ivBack;
    public final TextView tvSave;
    public final EditText etTitle;
    public final EditText etContent;

    private ActivityGroupNoticeBinding(View rootView) {
        this.rootView = rootView;
        // findViewById returns null when an id is missing from the layout, so any of these fields
        // can be null without any error being raised here.
        llRoot = rootView.findViewById(R.id.ll_root);
        ivBack = rootView.findViewById(R.id.iv_back);
        tvSave = rootView.findViewById(R.id.tv_save);
        etTitle = rootView.findViewById(R.id.et_title);
        etContent = rootView.findViewById(R.id.et_content);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityGroupNoticeBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the layout's root comes back unattached, and
        // its own layout params are ignored until the caller adds it to a parent or sets it as
        // content.
        return new ActivityGroupNoticeBinding(inflater.inflate(R.layout.activity_group_notice, null, false));
    }
}
