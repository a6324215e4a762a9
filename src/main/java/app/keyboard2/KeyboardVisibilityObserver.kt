/*
 * Detects the soft keyboard by watching global layout passes on the activity's decor view and
 * comparing the visible window height with the last recorded height. A shrink larger than the
 * threshold reports shown, and a growth larger than it reports hidden. Smaller changes are ignored
 * and leave lastHeight as it was. attach and detach add and remove this listener, so they should
 * be called in pairs.
 */
package app.keyboard2

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.dordenia.common.app.KiiBaseActivity

/**
 * 根据窗口可见区域高度的变化检测软键盘的显示与隐藏
 */
class KeyboardVisibilityObserver(
    private val activity: KiiBaseActivity<*>,
) : ViewTreeObserver.OnGlobalLayoutListener {

    interface Listener {
        fun onKeyboardShown()

        fun onKeyboardHidden()
    }

    private val visibleFrame: Rect = Rect()
    private val keyboardShowThreshold: Int = 200

    private var lastHeight: Int = 0
    private var listener: Listener? = null

    fun attach() {
        val contentView: View = activity.window.decorView
        contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun detach() {
        val contentView: View = activity.window.decorView
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val contentView: View = activity.window.decorView
        // The rect is cleared before each measurement so no values remain from the previous pass.
        visibleFrame.setEmpty()
        contentView.getWindowVisibleDisplayFrame(visibleFrame)
        val currentHeight: Int = visibleFrame.height()
        // The first measurement only records a baseline and raises no event.
        if (lastHeight <= 0) {
            lastHeight = currentHeight
            return
        }

        if (lastHeight == currentHeight) {
            return
        }

        // Example: a height going from 1920 to 1100 drops by 820, which is more than 200, so the
        // keyboard is reported as shown. A change from 1920 to 1800 is only 120, so nothing fires
        // and the baseline stays at 1920.
        if (lastHeight - currentHeight > keyboardShowThreshold) {
            listener?.onKeyboardShown()
            lastHeight = currentHeight
        } else if (currentHeight - lastHeight > keyboardShowThreshold) {
            listener?.onKeyboardHidden()
            lastHeight = currentHeight
        }
    }
}
