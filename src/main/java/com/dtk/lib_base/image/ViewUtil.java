package com.dtk.lib_base.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures of views, and saving pictures to the device's Pictures folder.
 */
public class ViewUtil {

    private ViewUtil() {
    }

    /** The view as it is drawn now, at its laid-out size. */
    public static Bitmap getViewBitmap(View view) {
        // A view not yet laid out has width or height 0, and createBitmap then throws.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the bitmap as a JPEG of the given quality (0-100) to the public Pictures folder and
     * tells the media scanner, so that the gallery shows it; false when it can't be written.
     */
    public static boolean saveBitmap(Activity activity, Bitmap bitmap, int quality, String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Result ignored: mkdirs returns false when the folder exists, and a real failure surfaces
        // when the stream opens.
        dir.mkdirs();
        // A file of the same name is overwritten.
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
        // Runs only after try-with-resources has closed the stream, so the scanner sees the whole
        // file.
        MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, null, null);
        return true;
    }
}
