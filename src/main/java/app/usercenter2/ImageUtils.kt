package app.usercenter2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.net.Uri
import android.os.Build
import app.AppConfig
import java.io.File
import java.io.FileOutputStream

/** The avatar picker's image work: copy a picked image, save a bitmap, make the square (or round) avatar file. */
object ImageUtils {
    /**
     * The avatar's side in pixels. Smaller images keep their own size and are never scaled up.
     */
    private const val AVATAR_SIZE = 400

    /** From Android 13 images are picked through the system photo picker, which ACTION_PICK opens. */
    fun needsPickIntent(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    /** From Android 14 the user may share selected photos only, which only the photo picker honours. */
    fun hasPickerRestriction(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

    fun saveBitmap(bitmap: Bitmap, file: File?, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG): File? {
        file ?: return null
        return runCatching {
            // The quality of 90 applies to JPEG. PNG is lossless and ignores it. Any write failure
            // yields null.
            FileOutputStream(file).use { bitmap.compress(format, 90, it) }
            file
        }.getOrNull()
    }

    fun uriToFile(uri: Uri, file: File?): File? {
        file ?: return null
        return runCatching {
            // A null stream from the resolver throws at !!, and like any copy failure it yields
            // null.
            AppConfig.instance.getAppContext().contentResolver.openInputStream(uri)!!.use { input ->
                FileOutputStream(file).use { input.copyTo(it) }
            }
            file
        }.getOrNull()
    }

    /** Center-crops the image to a square of at most 400 px; round avatars keep the corners transparent (PNG). */
    fun processImage(context: Context, uri: Uri?, circleCrop: Boolean): File? {
        uri ?: return null
        val source = runCatching {
            context.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        }.getOrNull() ?: return null
        // A 1200×800 image gives side 800, a crop from x=200, y=0, then 400×400. A 300×500 image
        // gives side 300, y=100, and stays 300×300.
        val side = minOf(source.width, source.height)
        val size = minOf(side, AVATAR_SIZE)
        val square = Bitmap.createBitmap(source, (source.width - side) / 2, (source.height - side) / 2, side, side)
        val scaled = Bitmap.createScaledBitmap(square, size, size, true)
        val output = if (circleCrop) {
            // ARGB_8888 has an alpha channel, so the pixels outside the circle stay transparent.
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).also {
                // The shader covers exactly the size×size bitmap, so CLAMP never repeats pixels
                // inside the circle.
                val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { shader = BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
                Canvas(it).drawCircle(size / 2f, size / 2f, size / 2f, paint)
            }
        } else {
            scaled
        }
        // Round avatars need PNG because JPEG has no alpha and would fill the transparent corners.
        val ext = if (circleCrop) "png" else "jpg"
        // The time-stamped name makes a new file on each call, so an earlier result is not
        // overwritten.
        val target = File(context.cacheDir, "jb_avatar_${System.currentTimeMillis()}.$ext")
        return saveBitmap(output, target, if (circleCrop) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG)
    }
}
