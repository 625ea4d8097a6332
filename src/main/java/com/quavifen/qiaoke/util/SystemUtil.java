/*
 * Returns this app's installed version name, or "" if the package lookup fails.
 */
package com.quavifen.qiaoke.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class SystemUtil {
    public static String getAPPLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
