/*
 * Stand-in for Banner 1.4's ImageLoaderInterface (com.youth.banner, library not served); written
 * from the app's calls. Banner makes each page with createImageView and fills it with displayImage.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
