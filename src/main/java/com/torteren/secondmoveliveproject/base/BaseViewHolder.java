/*
 * Wraps a row view and finds children by id with an unchecked cast. getTextView on an id that is
 * not a TextView throws ClassCastException, and a missing id returns null.
 */
package com.torteren.secondmoveliveproject.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A row's holder: finds the row's views by id. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) itemView.findViewById(id);
    }

    public TextView getTextView(int id) {
        return getView(id);
    }

    public ImageView getImageView(int id) {
        return getView(id);
    }
}
