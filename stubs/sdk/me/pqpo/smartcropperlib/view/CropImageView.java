/*
 * Stand-in for me.pqpo.smartcropperlib.view.CropImageView (SmartCropper AAR, not served), an
 * ImageView with four draggable crop corners. Called members only: it shows the image, keeps the
 * crop corners (the whole image at first) and crops to the rectangle that bounds them. Corner
 * dragging is not rebuilt.
 */
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import me.pqpo.smartcropperlib.SmartCropper;

public class CropImageView extends AppCompatImageView {

    private Bitmap bitmap;
    private Point[] cropPoints;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setImageToCrop(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        setCropPoints(SmartCropper.scan(bitmap));
    }

    public void setCropPoints(Point[] cropPoints) {
        this.cropPoints = cropPoints;
        invalidate();
    }

    /** The part of the image inside the crop corners' bounding rectangle; null without an image. */
    public Bitmap crop() {
        if (bitmap == null) {
            return null;
        }
        if (cropPoints == null || cropPoints.length == 0) {
            return bitmap;
        }
        int left = bitmap.getWidth(), top = bitmap.getHeight(), right = 0, bottom = 0;
        for (Point p : cropPoints) {
            left = Math.min(left, p.x);
            top = Math.min(top, p.y);
            right = Math.max(right, p.x);
            bottom = Math.max(bottom, p.y);
        }
        left = Math.max(0, left);
        top = Math.max(0, top);
        right = Math.min(bitmap.getWidth() - 1, right);
        bottom = Math.min(bitmap.getHeight() - 1, bottom);
        if (right <= left || bottom <= top) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }
}
