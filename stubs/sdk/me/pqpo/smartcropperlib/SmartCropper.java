/*
 * Stand-in for me.pqpo.smartcropperlib.SmartCropper (SmartCropper AAR, not served by any
 * registry), which finds a document's four corners with a native edge detector. Called members
 * only. The stand-in has no detector: scan() proposes the whole image (its four corners), which
 * the user then adjusts in CropImageView.
 */
package me.pqpo.smartcropperlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

public final class SmartCropper {

    private SmartCropper() {
    }

    /** The real library loads its detector model here; the stand-in has none to load. */
    public static void buildImageDetector(Context context) {
    }

    /** Corners in the order top-left, top-right, bottom-right, bottom-left; null without a bitmap. */
    public static Point[] scan(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int r = bitmap.getWidth() - 1;
        int b = bitmap.getHeight() - 1;
        return new Point[]{new Point(0, 0), new Point(r, 0), new Point(r, b), new Point(0, b)};
    }
}
