/*
 * Binds photo URLs to item_photo cells and shows a lock over each cell the viewer may not see. The
 * vip field decides which cells are locked.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.content.Context;
import android.view.View;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.utils.ImageUtils;

import java.util.ArrayList;

/** A user's photo strip: a VIP viewer sees every photo, any other viewer the first one and the rest locked. */
public class PhotoAdapter extends BaseAdapter<String> {
    /**
     * Read only during binding, so a change shows after the adapter is notified.
     */
    public boolean vip;

    public PhotoAdapter(Context context, ArrayList<String> photos) {
        super(context, photos);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_photo;
    }

    @Override
    public void onBind(BaseViewHolder holder, int position) {
        // For a viewer without VIP, position 0 loads and positions 1 and up are locked. A VIP
        // viewer gets every position loaded.
        boolean locked = !vip && position > 0;
        holder.getView(R.id.tv_photo_lock).setVisibility(locked ? View.VISIBLE : View.GONE);
        // Clears the image first so a recycled cell that is now locked does not keep the previous
        // photo.
        holder.getImageView(R.id.iv_photo).setImageDrawable(null);
        if (!locked) {
            ImageUtils.loadImage(context, list.get(position), holder.getImageView(R.id.iv_photo));
        }
    }
}
