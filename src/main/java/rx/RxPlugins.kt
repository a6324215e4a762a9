package rx

import io.reactivex.plugins.RxJavaPlugins

/**
 * RxJava's global hooks: errors no subscriber could take (e.g. after dispose) go to the handler
 * instead of crashing the app.
 */
object RxPlugins {
    /**
     * RxJavaPlugins keeps a single global handler, so each call replaces the previous one.
     */
    fun setErrorHandler(handler: (Throwable) -> Unit) {
        RxJavaPlugins.setErrorHandler { handler(it) }
    }
}
