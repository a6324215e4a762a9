/*
 * A DialogFragment base that inflates a ViewBinding, styles the dialog window, and hides
 * exceptions thrown while showing or dismissing. onCreate applies the theme from getDialogStyle
 * and then calls initializeVariables. onCreateView then sets up the window from the open getters
 * and the cancel and dim fields, assigns binding and calls onInitializeView. Because of that
 * order, setCancelOutside and setWindowDimAmount only take effect if they are called before the
 * view is created.
 */
package com.dordenia.common.app

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding
import com.dordenia.common.R
import com.dordenia.common.utils.ScreenUtils

abstract class KiiBaseDialog<T : ViewBinding> : DialogFragment() {

    /**
     * Bound to the main looper, so runnables given to postRunnable run on the UI thread from
     * whichever thread posts them.
     */
    private var mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * The getter is renamed so it does not clash with the explicit getBinding(). Reading binding
     * before onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    @get:JvmName("bindingValue")
    public lateinit var binding: T

    public fun getBinding(): T = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment needs setStyle before the dialog is created, which is why it is called
        // here rather than in onCreateView.
        setStyle(STYLE_NO_TITLE, getDialogStyle())
        initializeVariables()
    }

    open fun initializeVariables(): Unit = Unit

    open fun getDialogStyle(): Int = R.style.common_transparent_dialog_style
    /**
     * The width is the screen width minus 60dp, converted to pixels by ScreenUtils.dp2px.
     */
    open fun getDialogWidth(): Int = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(60F).toInt()
    /**
     * -1 means keep the theme's animation; setDialogWindowStyle only applies other values.
     */
    open fun getWindowAnimation(): Int = -1
    open fun getWindowGravity(): Int = Gravity.CENTER_VERTICAL

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog already exists when onCreateView runs, so its window can be adjusted here,
        // before the content view is returned.
        setDialogWindowStyle()
        binding = inflateBinding(inflater, container)
        onInitializeView(savedInstanceState)
        return binding.root
    }

    abstract fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean = false,
    ): T

    abstract fun onInitializeView(savedInstanceState: Bundle?)

    /**
     * 在onCreateView中定制window
     */
    private fun setDialogWindowStyle() {
        // Returns without changes when there is no dialog, for example when the fragment is not
        // shown as a dialog.
        val dialog = dialog ?: return

        // Any failure is swallowed, so the settings before the failing call stay applied and the
        // ones after it are skipped.
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCanceledOnTouchOutside(mCancelOutside)
            // The same flag controls both outside taps and cancelling, so setCancelOutside(false)
            // also stops the back key from closing the dialog.
            dialog.setCancelable(mCancelOutside)
            dialog.window?.run {
                setBackgroundDrawableResource(R.color.common_transparent)
                setDimAmount(mWindowDimAmount)
                decorView.setPadding(0, 0, 0, 0)
                attributes.width = getDialogWidth()
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
                attributes.gravity = getWindowGravity()
                if (getWindowAnimation() != -1) {
                    setWindowAnimations(getWindowAnimation())
                }
            }
        } catch (ignored: Throwable) {
        }
    }

    /**
     * 在dismiss时catch掉异常
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (ignored: Throwable) {
        }
    }

    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (ignored: Throwable) {
        }
    }

    public fun isDialogActive(): Boolean = isAdded && !isDetached && !isRemoving

    public fun postRunnable(runnable: Runnable?, delay: Long = 0) {
        runnable ?: return
        // A delay of zero or less posts the runnable for immediate execution.
        if (delay <= 0) {
            mHandler.post(runnable)
        } else {
            mHandler.postDelayed(runnable, delay)
        }
    }

    private var mCancelOutside: Boolean = true
    public fun setCancelOutside(cancelOutside: Boolean) {
        mCancelOutside = cancelOutside
    }

    private var mWindowDimAmount: Float = 0.5F
    public fun setWindowDimAmount(windowDimAmount: Float) {
        mWindowDimAmount = windowDimAmount
    }

    /**
     * 在show时catch掉异常
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (ignored: Throwable) {
        }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        try {
            super.showNow(manager, tag)
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Returns true when show did not throw. The transaction still commits asynchronously, so true
     * does not mean the dialog is already visible.
     */
    fun showWithResult(manager: FragmentManager, tag: String?): Boolean {
        return try {
            super.show(manager, tag)
            true
        } catch (ignored: Throwable) {
            false
        }
    }

    /**
     * 在show时catch掉异常
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return try {
            super.show(transaction, tag)
        } catch (ignored: Throwable) {
            // 0 stands in for the commit id when showing failed.
            0
        }
    }
}
