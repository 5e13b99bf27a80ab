/*
 * Resolves a user row's avatar, name, info text and image list once after inflation; findViewById
 * leaves a field null when the layout lacks its id.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;

/** View binding of R.layout.item_home (one nearby user's row). */
public final class ItemHomeBinding {
    public final View rootView;
    public final ImageView ivAvatar;
    public final TextView tvName;
    public final TextView tvInfo;
    /**
     * rvImage is a list nested inside the row; it needs its own layout manager and adapter before
     * it shows anything.
     */
    public final RecyclerView rvImage;

    private ItemHomeBinding(View root) {
        rootView = root;
        ivAvatar = root.findViewById(R.id.iv_avatar);
        tvName = root.findViewById(R.id.tv_name);
        tvInfo = root.findViewById(R.id.tv_info);
        rvImage = root.findViewById(R.id.rv_image);
    }

    public static ItemHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new ItemHomeBinding(inflater.inflate(R.layout.item_home, parent, attach));
    }
}
