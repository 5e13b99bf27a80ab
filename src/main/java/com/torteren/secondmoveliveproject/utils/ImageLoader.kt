package com.torteren.secondmoveliveproject.utils

import android.widget.ImageView

/** Loads a picture by url into a view, as ImageUtils does; a suffix is appended to the url. */
object ImageLoader {
    @JvmStatic
    fun load(url: String?, view: ImageView) {
        ImageUtils.loadImage(view.context, url, view)
    }

    @JvmStatic
    fun loadImage(url: String?, view: ImageView, suffix: String) {
        if (!url.isNullOrEmpty()) load(url + suffix, view)
    }
}
