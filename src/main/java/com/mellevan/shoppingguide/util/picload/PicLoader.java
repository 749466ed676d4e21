/*
 * Hands the URL to Glide, which decodes the image at the given width and height, queues it with
 * the given priority and binds it to the view.
 */
package com.mellevan.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

public class PicLoader {

    public static void load(Context context, String url, int width, int height, Priority priority, ImageView view) {
        Glide.with(context).load(url).override(width, height).priority(priority).into(view);
    }
}
