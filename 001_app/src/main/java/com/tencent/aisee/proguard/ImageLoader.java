package com.tencent.aisee.proguard;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/** Shows a picture (a file or a resource) in a view. */
public class ImageLoader {

    public static void load(Context context, File file, ImageView view) {
        Glide.with(context).load(file).into(view);
    }

    public static void load(Context context, int resId, ImageView view) {
        Glide.with(context).load(resId).into(view);
    }
}
