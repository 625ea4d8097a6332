/*
 * Stand-in for PictureSelector 2.x's picker screen (com.luck.picture.lib, library not served);
 * written from the app's calls. It has no UI: it writes a small PNG image into the app's cache dir
 * and returns it at once as a one-item List<LocalMedia> with RESULT_OK (RESULT_CANCELED if the
 * file cannot be written).
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class PictureSelectorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File file = new File(getCacheDir(), "picture_" + System.currentTimeMillis() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(66, 133, 244));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            ArrayList<LocalMedia> result = new ArrayList<>();
            result.add(new LocalMedia(file.getAbsolutePath()));
            setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
