package com.galralin.cartwash.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galralin.cartwash.R;

/**
 * Loads a picture from a URL into an ImageView, with a placeholder (the option) while it loads
 * and when it fails.
 */
public class ImageLoaderUtil {

    /** The user's picture placeholder. */
    public static int getPhotoUserImageOption() {
        return R.mipmap.user_empty;
    }

    public static void displayImage(Context context, ImageView imageView, String url, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
