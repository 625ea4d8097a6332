/*
 * Stand-in for PictureSelector 2.x's PictureConfig (com.luck.picture.lib, library not served);
 * written from the app's calls.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int CHOOSE_REQUEST = 188;
    // Intent extra holding the Serializable List<LocalMedia> result.
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
