package com.quavifen.qiaoke.widget;

import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.loader.ImageLoaderInterface;

/**
 * Banner page loader whose pages are RoundedImageViews; subclasses create and fill them.
 */
public abstract class RoundedImageLoader implements ImageLoaderInterface<RoundedImageView> {
}
