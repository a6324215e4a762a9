/*
 * Decodes an image from a content Uri into an ARGB_8888 bitmap no larger than 1080 on its long
 * side, and encodes bitmaps as Base64 PNG. loadBitmapFromUri reads only the bounds, then hands
 * them to decodeScaledBitmap. That method picks a target size, subsamples the decode with
 * computeSampleSize, and draws the result scaled onto an exact-size bitmap. Each stream is opened
 * and closed inside the method that uses it.
 */
package app.imagetext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.util.Base64
import app.AppConfig
import com.dordenia.common.utils.IoUtils
import com.dordenia.common.utils.runSafety
import math.MathUtils
import logging.Logger
import java.io.ByteArrayOutputStream

object RecordImageBitmapHelper {
    const val TAG = "RecordImageBitmapHelper"
    const val MAX_WIDTH = 1080
    const val MAX_HEIGHT = 1080

    /**
     * 计算图片缩放比例
     */
    fun computeSampleSize(inWidth: Int, inHeight: Int, width: Int, height: Int): Int {
        val init = 1.0f
        var roundedSize: Int
        if (inHeight > height || inWidth > width) {
            val heightScale = inHeight.toFloat() / height
            val widthScale = inWidth.toFloat() / width
            roundedSize = MathUtils.roundUpToInt(heightScale)
            val roundedSize2 = MathUtils.roundUpToInt(widthScale)
            if (roundedSize > roundedSize2) {
                roundedSize = roundedSize2
            }
        } else {
            // A source that already fits starts from a factor of 1, and the pixel loop can only
            // raise it.
            roundedSize = init.toInt()
        }
        val totalPixels = inWidth.toFloat() * inHeight
        val totalReqPixels = (width * height * 2).toFloat()
        while (totalPixels / (roundedSize * roundedSize) > totalReqPixels) {
            roundedSize++
        }

        return roundedSize
    }

    /**
     * Returns null for a null or recycled bitmap, and also when compressing or encoding throws.
     */
    fun encodeToBase64(bitmap: Bitmap?): String? {
        if (bitmap == null || bitmap.isRecycled) {
            return null
        }

        val bos = ByteArrayOutputStream()
        try {
            // PNG is lossless, so the quality value of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
            // Base64.DEFAULT inserts line breaks into the output.
            return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)
        } catch (throwable: Throwable) {
        } finally {
            IoUtils.closeQuietly(bos)
        }

        return null
    }

    fun loadBitmapFromUri(
        context: Context?,
        uri: Uri?): Bitmap? {
        if (context == null || uri == null) {
            return null
        }

        // 通过像素数来确定采样因子
        var inputStream = try {
            context.contentResolver?.openInputStream(uri)
        } catch (e: Exception) {
            null
        }
        var opt = BitmapFactory.Options()
        // Bounds-only pass: nothing is allocated, and only outWidth and outHeight are filled in.
        opt.inJustDecodeBounds = true
        BitmapFactory.decodeStream(inputStream, null, opt)
        // The stream is used up by the bounds pass, so decodeScaledBitmap opens a fresh one.
        IoUtils.closeQuietly(inputStream)
        if (AppConfig.isDebugMode()) {
            Logger.d(TAG, "get bitmap from uri: opt.width=" + opt.outWidth + ", opt.height=" + opt.outHeight)
        }

        // If the stream could not be opened or the header was unreadable, the sizes are not
        // positive and decodeScaledBitmap returns null.
        return decodeScaledBitmap(context, uri, opt.outWidth, opt.outHeight)
    }

    fun decodeScaledBitmap(
        context: Context,
        uri: Uri,
        scaleWidth: Int,
        scaleHeight: Int): Bitmap? {
        if (scaleWidth <= 0 || scaleHeight <= 0) {
            return null
        }

        // 保持宽高比, 超出1080时把长边缩到1080
        val ratio = scaleWidth * 1.0f / scaleHeight
        var width: Int
        var height: Int
        // For example, 4000*3000 has a ratio above 1 and becomes 1080*810, while 3000*4000 becomes
        // 810*1080. A square 2000*2000 becomes 1080*1080.
        if (scaleHeight <= MAX_HEIGHT && scaleWidth <= MAX_WIDTH) {
            width = scaleWidth
            height = scaleHeight
        } else {
            if (ratio < 1f) {
                width = (MAX_WIDTH * 1.0f / scaleHeight * scaleWidth).toInt()
                height = MAX_HEIGHT
            } else if (ratio > 1f) {
                width = MAX_WIDTH
                height = (MAX_WIDTH * 1.0f / scaleWidth * scaleHeight).toInt()
            } else {
                width = MAX_WIDTH
                height = MAX_HEIGHT
            }
        }

        if (AppConfig.isDebugMode()) {
            val message = "get scaled bitmap: actual=$width*$height, origin=$scaleWidth*$scaleHeight"
            Logger.d(TAG, message)
        }

        val inputStream = context.contentResolver?.openInputStream(uri)
        val options = BitmapFactory.Options()
        // The decoder may round this factor down to a power of two, so the decoded size can differ
        // from the source size divided by it.
        options.inSampleSize = computeSampleSize(scaleWidth, scaleHeight, width, height)
        options.inJustDecodeBounds = false
        options.inPurgeable = true
        options.inInputShareable = true
        options.inTempStorage = ByteArray(16 * 1024)
        // After a full decode, options.outWidth and outHeight hold the decoded bitmap's size, and
        // the scale below is computed from them.
        val tmpBitmap = runSafety({ BitmapFactory.decodeStream(inputStream, null, options) }, null)
        IoUtils.closeQuietly(inputStream)

        val dstBitmap = runSafety({
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        }, null)
        if (tmpBitmap == null || dstBitmap == null) return null

        // 缩放后放在正中间某个一大小的图片
        val scaleX = width * 1.0f / options.outWidth
        val scaleY = height * 1.0f / options.outHeight
        val scaleW = width / 2.0f
        val scaleH = height / 2.0f
        val matrix = Matrix().apply { setScale(scaleX, scaleY, scaleW, scaleH) }
        val canvas = Canvas(dstBitmap).apply {
            setMatrix(matrix)
        }
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        canvas.drawBitmap(tmpBitmap,
            scaleW - tmpBitmap.width / 2, scaleH - tmpBitmap.height / 2,
            paint)
        // The intermediate decode is freed here; only the exact-size bitmap leaves this method.
        tmpBitmap.recycle()
        return dstBitmap
    }

}
