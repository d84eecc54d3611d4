// Stand-in for youth Banner 1.4's ImageLoader (com.youth.banner.loader): the app's code that puts one banner image
// (a URL, a resource id ...) into an ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
