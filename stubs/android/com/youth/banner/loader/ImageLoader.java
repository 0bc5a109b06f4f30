package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the youth banner 1.4 API (not served): puts one of the banner's images into a page.
 */
public interface ImageLoader {

    void displayImage(Context context, Object path, ImageView imageView);
}
