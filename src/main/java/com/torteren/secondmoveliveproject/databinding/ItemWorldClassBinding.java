/*
 * Resolves a class tab's background and title views after inflation and exposes the row through
 * getRoot; a missing id leaves its field null.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

/** View binding of R.layout.item_world_class (one class tab). */
public final class ItemWorldClassBinding {
    private final View root;
    public final View ivBg;
    public final TextView tvTitle;

    private ItemWorldClassBinding(View root) {
        this.root = root;
        ivBg = root.findViewById(R.id.iv_bg);
        tvTitle = root.findViewById(R.id.tv_title);
    }

    /**
     * Pass attach false when the caller adds the row itself; with true, inflate returns parent,
     * which getRoot would then return.
     */
    public static ItemWorldClassBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new ItemWorldClassBinding(inflater.inflate(R.layout.item_world_class, parent, attach));
    }

    public View getRoot() {
        return root;
    }
}
