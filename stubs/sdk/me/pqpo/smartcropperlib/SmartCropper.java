/*
 * Stand-in for me.pqpo.smartcropperlib.SmartCropper (SmartCropper AAR, not served by any
 * registry), which finds a document's four corners with a native edge detector. Called members
 * only. The stand-in's detector is plain: the document is what differs from the colour along the
 * image's border, and scan() proposes the rectangle around it, which the user then adjusts in
 * CropImageView.
 */
package me.pqpo.smartcropperlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int step = Math.max(1, Math.min(w, h) / 200);
        long[] sum = new long[3];
        int count = 0;
        for (int i = 0; i < w; i += step) {
            count += add(sum, bitmap.getPixel(i, 0)) + add(sum, bitmap.getPixel(i, h - 1));
        }
        for (int j = 0; j < h; j += step) {
            count += add(sum, bitmap.getPixel(0, j)) + add(sum, bitmap.getPixel(w - 1, j));
        }
        int left = w, top = h, right = -1, bottom = -1;
        for (int j = 0; j < h; j += step) {
            for (int i = 0; i < w; i += step) {
                int c = bitmap.getPixel(i, j);
                int d = Math.abs(Color.red(c) - (int) (sum[0] / count)) + Math.abs(Color.green(c) - (int) (sum[1] / count))
                        + Math.abs(Color.blue(c) - (int) (sum[2] / count));
                if (d > 96) {
                    left = Math.min(left, i);
                    right = Math.max(right, i);
                    top = Math.min(top, j);
                    bottom = Math.max(bottom, j);
                }
            }
        }
        if (right < 0) {
            left = 0;
            top = 0;
            right = w - 1;
            bottom = h - 1;
        } else {
            int margin = Math.min(w, h) / 20;
            left = Math.max(0, left - margin);
            top = Math.max(0, top - margin);
            right = Math.min(w - 1, right + margin);
            bottom = Math.min(h - 1, bottom + margin);
        }
        return new Point[]{new Point(left, top), new Point(right, top), new Point(right, bottom), new Point(left, bottom)};
    }

    private static int add(long[] sum, int color) {
        sum[0] += Color.red(color);
        sum[1] += Color.green(color);
        sum[2] += Color.blue(color);
        return 1;
    }
}
