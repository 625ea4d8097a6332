/*
 * Treats a null collection the same as an empty one.
 */
package com.quavifen.qiaoke.util;

import java.util.Collection;

public class Utils {
    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
