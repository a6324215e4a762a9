/*
 * Prepares text for display: it masks a phone number, puts a placeholder in place of missing
 * values, and turns text into a Spanned through Html.fromHtml, with inline images fetched through
 * Glide by HtmlImageGetter.
 */
package app.recording.utils

import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spanned
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide

object TextHelper {

    fun maskPhone(phone: String?): String? {
        if (phone.isNullOrEmpty()) {
            return phone
        }
        // Only 11-character strings are masked, keeping the first three and last four characters,
        // so 12345678901 becomes 123****8901; any other string comes back unchanged.
        if (phone.length != 11) {
            return phone
        }
        val start = phone.substring(0, 3)
        val end = phone.substring(7, 11)
        return "$start****$end"
    }

    fun intOrDefault(value: Int, validValue: Int = 0, defaultValue: String = "--"): String {
        // The comparison is strict, so a value equal to validValue also shows the default.
        return if (value > validValue) {
            "$value"
        } else {
            defaultValue
        }
    }

    fun stringOrDefault(value: String?, defaultValue: String = "--"): String {
        return if (value.isNullOrEmpty()) {
            defaultValue
        } else {
            value
        }
    }

    /**
     * 读取图片drawable
     */
    fun loadDrawable(fa: FragmentActivity, url: String): Drawable? {
        return runCatching {
            // submit().get() blocks the calling thread until loading ends, and any failure gives
            // null.
            Glide.with(fa).asDrawable().load(url).submit().get()
        }.getOrNull()
    }

    /**
     * 将内容转为html，并支持fromHtml
     */
    fun toHtmlSpanned(htmlText: String?, imageGetter: HtmlImageGetter? = null, plainText: Boolean = false): Spanned? {
        if (htmlText.isNullOrEmpty()) {
            return null
        }

        var newHtmlText = htmlText
        if (plainText) {
            newHtmlText = htmlText
        } else {
            // Line breaks become <br /> because HTML parsing would otherwise fold them into
            // spaces.
            newHtmlText = htmlText.replace("\r", "").replace("\n", "<br />")
        }

        return Html.fromHtml(newHtmlText, Html.FROM_HTML_MODE_LEGACY, imageGetter, null)
    }

    class HtmlImageGetter(val fa: FragmentActivity) : Html.ImageGetter {
        override fun getDrawable(source: String?): Drawable? {
            if (source.isNullOrEmpty()) {
                return null
            }

            return loadDrawable(fa, source)
        }
    }

}
