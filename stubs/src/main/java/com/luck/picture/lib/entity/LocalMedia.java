/*
 * Stand-in for PictureSelector 2.x's LocalMedia (com.luck.picture.lib, library not served); written
 * from the app's calls. One picked image; the app reads only its compressed file's absolute path.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
