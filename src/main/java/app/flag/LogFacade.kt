/*
 * Process-wide logging entry point: callers log at four severity levels, and each call is handed
 * unchanged to whichever sink was last installed with setDelegate.
 */
package app.flag

/**
 * 将日志转发给可选的 LogSink；未设置时不输出。
 */
object LogFacade {
    interface LogSink {
        fun debug(tag: String?, message: String?, vararg args: Any?)
        fun info(tag: String?, message: String?, vararg args: Any?)
        fun warn(tag: String?, message: String?, vararg args: Any?)
        fun error(tag: String?, message: String?, vararg args: Any?)
    }

    /**
     * Null by default, so calls made before setDelegate are dropped, not buffered.
     */
    private var delegate: LogSink? = null

    /**
     * Passing null removes the current sink. A replacement applies from the next call on.
     */
    fun setDelegate(delg: LogSink?) {
        this.delegate = delg
    }

    fun debug(tag: String?, message: String?, vararg args: Any?) {
        // args is spread, so the sink receives each element as a separate vararg element.
        delegate?.debug(tag, message, *args)
    }

    fun info(tag: String?, message: String?, vararg args: Any?) {
        delegate?.info(tag, message, *args)
    }

    fun warn(tag: String?, message: String?, vararg args: Any?) {
        delegate?.warn(tag, message, *args)
    }

    fun error(tag: String?, message: String?, vararg args: Any?) {
        delegate?.error(tag, message, *args)
    }
}
