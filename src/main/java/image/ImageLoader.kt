package image

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads an image into a view through Glide; the model is a resource id, a Uri, a file or a url.
 * A placeholder, when given, shows while loading and when the load fails.
 */
object ImageLoader {

    @JvmStatic
    @JvmOverloads
    fun load(view: ImageView, model: Any?, placeHolderId: Int = 0) {
        // Glide.with(view) ties the request to the view's lifecycle.
        var request = Glide.with(view).load(model)
        // Zero means no placeholder; one drawable serves both while loading and on failure.
        if (placeHolderId != 0) request = request.placeholder(placeHolderId).error(placeHolderId)
        request.into(view)
    }

    @JvmStatic
    @JvmOverloads
    fun loadImage(view: ImageView, model: Any?, placeHolderId: Int = 0) = load(view, model, placeHolderId)

    @JvmStatic
    fun loadBannerImage(view: ImageView, model: Any?) = load(view, model)
}
