/*
 * Resizes an activity's first content child so it fits above the soft keyboard. A global layout
 * listener on that view records its height at the first layout as baseHeight. On every layout
 * after that, it compares the window's visible frame height with the last one seen, and when the
 * height changed it sets the view's layout height and requests layout. attach only constructs an
 * observer; the listener registered in init holds the reference to it.
 */
package app.keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dordenia.common.utils.ScreenUtils

/**
 * 根据软键盘的弹出与收起调整内容布局的高度
 *
 * 调用方法:
 * - KeyboardHeightObserver.Companion.attach(this);
 *
 */
class KeyboardHeightObserver(activity: Activity) {
    var lastVisibleHeight: Int = 0
    var baseHeight: Int = 0
    var statusBarHeight: Int = ScreenUtils.getStatusBarHeight()

    val visibleFrame: Rect = Rect()
    val contentView: View?
    val contentLayoutParams: ViewGroup.LayoutParams?

    init {
        val content: FrameLayout = activity.findViewById(android.R.id.content)!!
        // If no content view has been set yet, contentView is null and no listener is registered.
        contentView = content.getChildAt(0)
        contentView?.viewTreeObserver?.addOnGlobalLayoutListener {
            // 首次布局时记录内容的原始高度
            if(firstLayout) {
                firstLayout = false
                baseHeight = contentView?.height ?: 0
            }

            adjustContentHeight()
        }
        contentLayoutParams = contentView?.layoutParams
    }

    var firstLayout = true;

    fun getVisibleFrameHeight(): Int {
        contentView?.getWindowVisibleDisplayFrame(visibleFrame)
        return visibleFrame.bottom - visibleFrame.top
    }

    fun adjustContentHeight() {
        val visibleFrameHeight = getVisibleFrameHeight()
        // The change check stops the loop, because requestLayout triggers another global layout
        // pass.
        if(visibleFrameHeight != lastVisibleHeight) {
            val rootHeight = contentView?.rootView?.height ?: 0
            val keyboardHeight = rootHeight - visibleFrameHeight // 软键盘高度
            // Example: with a root of 2000 and a visible height of 1200, the keyboard is 800,
            // which is more than 500, so the height becomes 2000 − 800 + statusBarHeight. A
            // visible height of 1900 gives 100 and restores baseHeight.
            if(keyboardHeight > rootHeight / 4) {
                contentLayoutParams?.height = rootHeight - keyboardHeight + statusBarHeight
            } else {
                contentLayoutParams?.height = baseHeight;
            }
            contentView?.requestLayout()

            lastVisibleHeight = visibleFrameHeight
        }
    }

    companion object {
        fun attach(activity: Activity) {
            KeyboardHeightObserver(activity)
        }
    }

}
