/*
 * Stand-in for PictureSelector 2.x's PictureMimeType (com.luck.picture.lib, library not served);
 * written from the app's calls.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
