/*
 * An image span that gives DrawableAlignSpan its drawable from one of four sources: a bitmap, a
 * ready drawable, a resource id or a content Uri. The bitmap and drawable constructors fill
 * drawable up front, and createDrawable returns it as is. The resource and Uri forms load a new
 * drawable on each createDrawable call, and the base class caches it only through a weak
 * reference. setSize stores the target size that the base class reads through getWidth and
 * getHeight.
 */
package ui.imagespan

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import androidx.annotation.DrawableRes

/**
 * 内容型图片Span，将其当做文本的一种符号来插入
 */
class ContentImageSpan : DrawableAlignSpan {

    /**
     * 指定尺寸，默认0表示未指定
     */
    private var width = 0

    private var height = 0


    private var context: Context? = null

    @DrawableRes
    private var resId = 0

    //drawable类内容型
    private var drawable: Drawable? = null

    //Uri类内容型
    private var uri: Uri? = null

    //Uri内容型转uri.toString
    private var uriString: String? = null

    constructor(
        context: Context?,
        bitmap: Bitmap,
        @AlignMode alignment: Int = ALIGN_TOP
    ) : super(alignment) {
        this.context = context
        // Without a context the BitmapDrawable is built with no Resources, so no density from them
        // is applied.
        drawable = if (context == null) BitmapDrawable(bitmap) else BitmapDrawable(
            context.resources, bitmap
        )

        // 指定大小
        val imageWidth = drawable?.intrinsicWidth ?: 0
        val imageHeight = drawable?.intrinsicHeight ?: 0
        // The bounds matter because the base class measures by drawable.bounds when no size is
        // set. A negative intrinsic size, such as -1 for no intrinsic size, is clamped to 0.
        drawable?.setBounds(
            0,
            0,
            if (imageWidth <= 0) 0 else imageWidth,
            if (imageHeight <= 0) 0 else imageHeight
        )
    }

    /**
     * Sources are tried in a fixed order: the prefilled drawable, then uri, then resId. Load
     * errors are logged and null is returned.
     */
    override fun createDrawable(): Drawable? {
        // 静态型
        drawable?.let {
            return it
        }
        // 动态型
        var drawable: Drawable? = null

        uri?.let {
            // 通过uri的InputStream来获取图片数据
            try {
                // context cannot be null here, since only the Uri constructor sets uri and it
                // requires a non-null Context.
                val ips = context!!.contentResolver.openInputStream(it)
                val bitmap = BitmapFactory.decodeStream(ips)
                //生成可以用来显示的BitmapDrawable
                drawable = BitmapDrawable(context!!.resources, bitmap)
                drawable?.setBounds(0, 0, drawable!!.intrinsicWidth, drawable!!.intrinsicHeight)
                ips!!.close()
            } catch (e: Exception) {
                Log.e("XQUIImageSpan", "Failed to loaded content $uri", e)
            }
        } ?: run {
            try {
                // A drawable-constructed span with a null drawable has no context, so this returns
                // null.
                drawable = context?.getDrawable(resId)
                drawable?.setBounds(0, 0, drawable!!.intrinsicWidth, drawable!!.intrinsicHeight)
            } catch (e: Exception) {
                Log.e("XQUIImageSpan", "Unable to find resource: $resId")
            }
        }

        return drawable
    }

    override fun getWidth(): Int = width

    override fun getHeight(): Int = height

    fun getUriString(): String? = uriString

    /**
     * Both values must be positive for the base class to scale to them. If either is 0, the
     * default, the drawable's own bounds are used.
     */
    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    /**
     * 资源标识描述内容树的span
     *
     * @param context 上下文
     * @param resourceId R.**.**
     */
    constructor(
        context: Context,
        @DrawableRes resourceId: Int,
        @AlignMode alignment: Int = ALIGN_TOP
    ) : super(alignment) {
        this.context = context
        resId = resourceId
    }

    /**
     * Uri描述内容树的span
     *
     * @param context 上下文
     * @param uri uri
     */
    constructor(
        context: Context,
        uri: Uri,
        @AlignMode alignment: Int = ALIGN_TOP
    ) : super(alignment) {
        this.context = context
        this.uri = uri
        this.uriString = uri.toString()
    }

    /**
     * The bounds of the given drawable are not set here, so unless setSize is called they decide
     * the measured size.
     */
    constructor(
        drawable: Drawable?,
        uriString: String? = null,
        @AlignMode alignment: Int = ALIGN_TOP
    ) : super(alignment) {
        this.drawable = drawable
        this.uriString = uriString
    }


}
