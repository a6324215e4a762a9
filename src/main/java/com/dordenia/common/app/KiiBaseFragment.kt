/*
 * A Fragment base that keeps its ViewBinding across view recreation and runs view setup and a
 * deferred data request once each. It also places a provided status-bar view under the system
 * status bar and wraps a main-looper Handler. onCreateView inflates the binding only the first
 * time and reuses it afterwards. onViewCreated configures the status bar every time but calls
 * onViewInitialized only once per binding. onResume marks the fragment visible and posts
 * performDataRequest once. onDestroyView unregisters from EventBus, and onDestroy clears every
 * queued callback and message.
 */
package com.dordenia.common.app

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.insets.PaddingSnapshot
import app.insets.doOnApplyWindowInsets
import app.insets.requestApplyInsetsWhenAttached
import com.zackratos.ultimatebarx.ultimatebarx.getStatusBar
import eventbus.EventBus
import java.lang.ref.SoftReference

abstract class KiiBaseFragment<T : ViewBinding> : Fragment() {

    /**
     * This is not cleared in onDestroyView, so a recreated view reuses the same root.
     */
    private var _binding: T? = null
    /**
     * Throws NullPointerException before the first onCreateView.
     */
    public val binding: T @JvmName("bindingValue") get() = _binding!!

    public fun getBinding(): T = binding

    /**
     * Messages sent through sendMessage reach handleMessage via this handler.
     */
    private val mHandler: FragmentHandler<T> = FragmentHandler(this)
    private var mStartTime: Long = 0
    private var mVisibleToUser: Boolean = false

    open fun isStatusBarDarkMode(): Boolean = false
    open fun isNavigationBarDarkMode(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getRunTime measures from here.
        mStartTime = System.currentTimeMillis()
        onHandleArguments(arguments)
    }

    open fun onHandleArguments(arguments: Bundle?) {}

    public fun isVisibleToUser(): Boolean = mVisibleToUser

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates on the first call and resets the flag so onViewInitialized runs for the new
        // binding. A reused root instead asks for insets again through
        // requestApplyInsetsWhenAttached, so the status-bar inset listener can run for it.
        if (_binding == null) {
            _binding = inflateBinding(inflater, container)
            mRootViewInitialized = false
        } else {
            _binding!!.root.requestApplyInsetsWhenAttached()
        }
        // Runs on every view creation and pairs with onUnregisterEvents in onDestroyView.
        onRegisterEvents()
        return binding.root
    }

    abstract fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean = false,
    ): T

    /**
     * Ensures onViewInitialized runs once per inflated binding, even when the view is recreated
     * from a reused binding.
     */
    var mRootViewInitialized: Boolean = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs every time the view is created, including when the binding is reused.
        onConfigStatusBar()
        if (!mRootViewInitialized) {
            mRootViewInitialized = true
            onViewInitialized(view)
        }
    }

    abstract fun onViewInitialized(view: View)

    /**
     * 适配各种混乱的状态栏。
     */
    open fun onConfigStatusBar() {
        val statusBar: View? = provideStatusBarView()
        // 状态栏文字、图标颜色
        requireActivity().window.let { window ->
            if (null != statusBar) {
                // Both branches lay content out behind the status bar. Dark mode adds
                // LIGHT_STATUS_BAR, which draws dark icons on a light bar.
                var visibility: Int = if (isStatusBarDarkMode()) {
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                } else {
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                }
                // The light navigation bar flag exists only from API 26 (O), so older devices skip
                // it.
                if (isNavigationBarDarkMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    visibility = visibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                }
                // Assigning replaces every previous systemUiVisibility flag rather than adding to
                // them.
                window.decorView.systemUiVisibility = visibility
            }
            // 状态栏颜色
            if (null != statusBar) {
                // The bar is made transparent so the provided view shows through underneath it.
                window.statusBarColor = Color.TRANSPARENT
            }
            // 导航栏颜色
            provideNavigationBarColor()?.let { color ->
                window.navigationBarColor = color
            }
        }
        if (null != statusBar) {
            // Adds the top inset to the snapshot's top padding. For example, top padding 0 and a
            // 72px inset give 72px of padding.
            statusBar.doOnApplyWindowInsets { view: View, insets: WindowInsets, padding: PaddingSnapshot ->
                val lp: ViewGroup.LayoutParams = view.layoutParams
                view.updatePadding(top = padding.top + insets.systemWindowInsetTop)
                // MATCH_PARENT and WRAP_CONTENT keep their height. A fixed height grows by the
                // inset, so 50px with a 72px inset becomes 122px, which keeps the original content
                // area below the padding.
                when (padding.initialHeight) {
                    ViewGroup.LayoutParams.MATCH_PARENT -> {
                        lp.height = padding.initialHeight
                    }

                    ViewGroup.LayoutParams.WRAP_CONTENT -> {
                        lp.height = padding.initialHeight
                    }

                    else -> {
                        lp.height = padding.initialHeight + insets.systemWindowInsetTop
                    }
                }
            }
        }
    }

    open fun provideStatusBarView(): View? {
        return null
    }

    open fun provideNavigationBarView(): View? {
        return null
    }

    /**
     * null leaves the window's navigation bar color unchanged.
     */
    open fun provideNavigationBarColor(): Int? = null

    override fun onResume() {
        super.onResume()
        // Visibility follows resume and pause only, not hide or show calls.
        mVisibleToUser = true
        // The data request is posted, so it runs after onVisibleToUser has returned.
        dealWithLazyDataLoad()
        onVisibleToUser()
    }

    override fun onPause() {
        super.onPause()
        mVisibleToUser = false
        onHiddenToUser()
    }

    open fun onVisibleToUser() {}

    open fun onHiddenToUser() {}

    open fun onRegisterEvents() {}
    open fun onUnregisterEvents() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters every time the view is destroyed, whether or not onRegisterEvents registered
        // anything.
        EventBus.unregister(this)
        onUnregisterEvents()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also drops a pending lazy data request that has not run yet.
        removeAllCallbacksAndMessages()
        doThingsWhenDestroy()
    }

    open fun doThingsWhenDestroy() {}

    public fun changeStatusBarDarkMode(darkMode: Boolean) {
        // Passes darkMode to setLight on the UltimateBarX status bar configuration for this
        // fragment.
        getStatusBar {
            setLight(darkMode)
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    /// 懒加载
    ///////////////////////////////////////////////////////////////////////////////////////
    /**
     * 延迟数据请求
     */
    private var mLazyDataPerformed: Boolean = false
    /**
     * The flag is set before posting, so each instance posts at most one request. A request
     * removed by onDestroy is never posted again.
     */
    private fun dealWithLazyDataLoad() {
        if (mLazyDataPerformed) {
            return
        }

        mLazyDataPerformed = true
        postRunnable({
            performDataRequest()
        })
    }

    open fun performDataRequest(): Unit = Unit

    ///////////////////////////////////////////////////////////////////////////////////////
    /// handler run on ui thread
    ///////////////////////////////////////////////////////////////////////////////////////
    public fun postRunnable(runnable: Runnable?, delay: Long = 0) {
        runnable ?: return
        if (delay <= 0) {
            mHandler.post(runnable)
        } else {
            mHandler.postDelayed(runnable, delay)
        }
    }

    public fun removeCallbacks(runnable: Runnable?) {
        runnable ?: return
        mHandler.removeCallbacks(runnable)
    }

    /**
     * Message.obtain takes a message from the pool. A delay of zero or less sends it at once, and
     * a null bundle is allowed.
     */
    public fun sendMessage(what: Int, delay: Long = 0, bundle: Bundle? = null) {
        val msg: Message = Message.obtain()
        msg.what = what
        msg.data = bundle
        if (delay > 0) {
            mHandler.sendMessageDelayed(msg, delay)
        } else {
            mHandler.sendMessage(msg)
        }
    }

    public fun removeMessage(what: Int) {
        mHandler.removeMessages(what)
    }

    public fun removeAllCallbacksAndMessages() {
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * handleMessage
     */
    open fun handleMessage(msg: Message?) {}

    /**
     * Holds the fragment through a SoftReference. If the fragment has been collected, incoming
     * messages are dropped.
     */
    public class FragmentHandler<K : ViewBinding> constructor(baseActivity: KiiBaseFragment<K>) :
        Handler(Looper.getMainLooper()) {
        val fragmentRef: SoftReference<KiiBaseFragment<K>> = SoftReference(baseActivity)
        override fun handleMessage(msg: Message) {
            fragmentRef.get()?.handleMessage(msg)
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    /// utils
    ///////////////////////////////////////////////////////////////////////////////////////
    public fun getRunTime(): Long = System.currentTimeMillis() - mStartTime

    /**
     * True only while the fragment is added and neither removing nor detached.
     */
    public fun isActive(): Boolean = isAdded && !isRemoving && !isDetached
}
