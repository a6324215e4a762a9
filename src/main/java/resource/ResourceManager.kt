/*
 * Looks up app resources through AppConfig's application context and returns 0 or null instead of
 * throwing when a lookup fails. Every name-based id lookup goes through getResourceId, which
 * resolves a name and type within the app's own package. The text readers use the context they are
 * given. They open an asset or raw stream, pass it to readStreamText, and close it in finally
 * whether reading succeeds or not.
 */
package resource

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import app.AppConfig
import com.dordenia.common.utils.IoUtils
import com.dordenia.common.utils.runSafety
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

object ResourceManager {

    /**
     * 获取Color，失败返回0
     */
    @JvmStatic
    fun getColorOrZero(@ColorRes id: Int): Int {
        return runCatching {
            // runCatching also catches an unset AppConfig.application. A failed lookup returns 0,
            // which cannot be told apart from a color whose value is 0 (fully transparent black).
            AppConfig.appContext.resources.getColor(id, null)
        }.getOrElse { 0 }
    }

    /**
     * 获取Dimension，失败返回0
     */
    @JvmStatic
    fun getDimensionOrZero(@DimenRes id: Int): Float {
        return runCatching {
            AppConfig.appContext.resources.getDimension(id)
        }.getOrElse { 0f }
    }

    /**
     * 获取Drawable，失败返回null
     */
    @JvmStatic
    fun getDrawableOrNull(@DrawableRes id: Int): Drawable? {
        return runCatching {
            ResourcesCompat.getDrawable(AppConfig.appContext.resources, id, null)
        }.getOrNull()
    }

    /**
     * 通过资源名获取colorId
     */
    @JvmStatic
    @ColorRes
    fun getColorId(resName: String): Int {
        return getResourceId(resName, "color")
    }

    /**
     * 通过资源名获取drawableId
     */
    @JvmStatic
    @DrawableRes
    fun getDrawableId(resName: String): Int {
        return getResourceId(resName, "drawable")
    }

    /**
     * 通过资源名获取layoutId
     */
    @JvmStatic
    @LayoutRes
    fun getLayoutId(resName: String): Int {
        return getResourceId(resName, "layout")
    }

    /**
     * 通过资源名获取mipmapId
     */
    @JvmStatic
    @DrawableRes
    fun getMipmapId(resName: String): Int {
        return getResourceId(resName, "mipmap")
    }

    /**
     * 通过资源名获取rawId
     */
    @JvmStatic
    @RawRes
    fun getRawId(resName: String): Int {
        return getResourceId(resName, "raw")
    }

    /**
     * 通过资源名获取stringId
     */
    @JvmStatic
    @StringRes
    fun getStringId(resName: String): Int {
        return getResourceId(resName, "string")
    }

    /**
     * 获取Bitmap，失败返回null
     */
    @JvmStatic
    fun getBitmapOrNull(@DrawableRes id: Int): Bitmap? {
        return runCatching {
            // decodeResource itself returns null when the data cannot be decoded, so null covers
            // both that case and a thrown exception.
            BitmapFactory.decodeResource(AppConfig.appContext.resources, id)
        }.getOrNull()
    }

    /**
     * 获取String，失败返回null
     */
    @JvmStatic
    fun getStringOrNull(@StringRes id: Int): String? {
        return runCatching {
            AppConfig.appContext.resources.getString(id)
        }.getOrNull()
    }

    /**
     * 读asset文件内容，失败返回null
     */
    @JvmStatic
    fun readAssetText(context: Context, assetFileName: String?): String? {
        // A null name returns before anything is opened.
        if (assetFileName == null) {
            return null
        }

        var inputStream: InputStream? = null
        return try {
            // The stream is assigned inside try so that finally can reach it; if open throws, the
            // variable is still null when finally runs.
            inputStream = context.assets.open(assetFileName)
            readStreamText(inputStream)
        } catch (error: Exception) {
            null
        } finally {
            IoUtils.closeSafely(inputStream)
        }

    }


    /**
     * 读raw文件内容，失败返回null
     */
    @JvmStatic
    fun readRawText(context: Context, rawId: Int): String? {
        var inputStream: InputStream? = null
        return try {
            inputStream = context.resources.openRawResource(rawId)
            readStreamText(inputStream)
        } catch (error: Exception) {
            null
        } finally {
            IoUtils.closeSafely(inputStream)
        }

    }

    /**
     * getIdentifier yields 0 when no resource of that name and type exists, so
     * getColorId("missing") gives 0; the elvis operator also maps null resources to 0.
     */
    fun getResourceId(resName: String, resType: String): Int {
        return runSafety(0) {
            val context = AppConfig.appContext
            return@runSafety context.resources?.getIdentifier(resName, resType, context.packageName) ?: 0
        }
    }

    fun readStreamText(inputStream: InputStream?): String? {
        if (null == inputStream) {
            return null
        }

        val stringBuffer = StringBuffer("")
        var reader: BufferedReader? = null
        var isr: InputStreamReader? = null
        try {
            isr = InputStreamReader(inputStream)
            reader = BufferedReader(isr)

            var str: String?
            while ((reader.readLine().also { str = it }) != null) {
                stringBuffer.append(str)
            }

            // Returning inside try still runs finally, which closes the reader and its
            // InputStreamReader.
            return stringBuffer.toString()
        } catch (error: Exception) {
        } finally {
            IoUtils.closeSafely(reader)
            IoUtils.closeSafely(isr)
        }

        // Reached only when reading threw; the exception is swallowed.
        return null
    }
}
