/*
 * Adds a fixed bottom offset, in pixels, under each item of a RecyclerView.
 */
package com.torteren.secondmoveliveproject.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Leaves a margin below every row of a list. */
public class MarginItemDecoration extends RecyclerView.ItemDecoration {
    private final int margin;

    public MarginItemDecoration(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom is set and the other sides stay zero, so the last item also gets the
        // gap.
        outRect.bottom = margin;
    }
}
