/*
 * Stand-in for Banner 1.4's BannerConfig (com.youth.banner, library not served); written from the
 * app's calls. Only the style constant the app passes to Banner.updateBannerStyle.
 */
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
}
