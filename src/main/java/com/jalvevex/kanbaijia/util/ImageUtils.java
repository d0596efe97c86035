package com.jalvevex.kanbaijia.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture preparation before an upload: decode smaller and upright, then write as JPEG.
 */
public class ImageUtils {

    /**
     * Decodes the picture file scaled down (by powers of two) until it fits in maxWidth x
     * maxHeight, and turned upright according to its EXIF orientation. Null if it cannot be decoded.
     */
    public static Bitmap decodeBitmapWithOrientationMax(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // This bounds-only pass returns no bitmap; it only fills outWidth and outHeight.
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        // Doubles only while both halved sides still reach the box. e.g. 4000x3000 into 1000x1000:
        // at 4, 4000/4 = 1000 passes but 3000/4 = 750 fails, so sample stays 2 and the decode is
        // 2000x1500.
        while (opts.outWidth / (sample * 2) >= maxWidth && opts.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            return null;
        }
        // The decoded bitmap carries no EXIF, so the orientation is read from the file.
        int degrees = readPictureDegree(path);
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The last argument filters the rotation for smoother edges.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Normal, missing and mirrored orientations are left as they are.
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable EXIF counts as upright.
            return 0;
        }
    }

    /**
     * Writes the bitmap as JPEG. When isDir is true, path is a directory (created if missing) and
     * the file gets a new name from the current time; otherwise path is the file itself.
     */
    public static File saveToFile2(String path, boolean isDir, Bitmap bitmap) throws IOException {
        File file;
        if (isDir) {
            File dir = new File(path);
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + path);
            }
            file = new File(dir, System.currentTimeMillis() + ".jpg");
        } else {
            file = new File(path);
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            // JPEG quality is 90 of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } finally {
            // Closes the stream even when compress throws.
            out.close();
        }
        return file;
    }
}
