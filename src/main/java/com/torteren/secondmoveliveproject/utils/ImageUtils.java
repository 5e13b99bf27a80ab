/*
 * Shows a picture from a url. A SimpleDraweeView hands the url to Fresco; any other ImageView has
 * it fetched and decoded on a new thread, then set back on the main thread.
 */
package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.InputStream;
import java.net.URL;

/** Loads a picture by url into an ImageView; a SimpleDraweeView loads through Fresco. */
public class ImageUtils {
    public static void loadImage(Context context, String url, ImageView view) {
        // The text "null" is skipped as if no url were given.
        if (view == null || TextUtils.isEmpty(url) || "null".equals(url)) {
            return;
        }
        if (view instanceof SimpleDraweeView) {
            ((SimpleDraweeView) view).setImageURI(Uri.parse(url));
            return;
        }
        // The tag records the newest url asked for this view, so an older fetch that finishes late
        // is not shown over it.
        view.setTag(url);
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
                // a picture that cannot be had leaves the view as it was
            }
            Bitmap loaded = bitmap;
            if (loaded != null) {
                view.post(() -> {
                    if (url.equals(view.getTag())) {
                        view.setImageBitmap(loaded);
                    }
                });
            }
        }).start();
    }
}
