/*
 * Base activity that runs one fixed startup sequence in onCreate: parse extras, inflate the
 * ViewBinding and set it as content, reset font scaling, apply system bar flags and insets, call
 * initViews and initData, and finally post onReady to a main-thread handler. That handler holds
 * the activity through a SoftReference and forwards messages to onHandleMessage; the post, remove
 * and send helpers all go through it. onDestroy is final and runs unregister, onPreDestroy,
 * handler clearing and onRelease in that order. getResources forces the default font scale unless
 * AppConfig reports font auto mode.
 */
package com.dordenia.common.app

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.AppConfig
import com.zackratos.ultimatebarx.ultimatebarx.getStatusBar
import eventbus.EventBus
import app.insets.doOnApplyWindowInsets
import java.lang.ref.SoftReference

/**
 * 项目中Activity基类
 *
 * 使用ViewBinding且只支持xml布局
 */
abstract class KiiBaseActivity<T : ViewBinding> : AppCompatActivity() {
    /**
     * Renames the generated JVM getter so it does not clash with the explicit getBinding()
     * declared below.
     */
    @get:JvmName("bindingValue")
    protected lateinit var binding: T

    protected fun getBinding(): T = binding
    protected val viewBinding: T get() = binding
    /**
     * Set at the start of onCreate; before that getElapsedTime returns milliseconds since the
     * epoch.
     */
    private var startTime = 0L
    /**
     * Set true by both onStart and onResume and false only by onStop, so it is true whenever the
     * activity is visible, not only while resumed.
     */
    var resumed = false
        private set

    /**
     * Runs on the main looper; if the activity has been reclaimed, the message is dropped.
     */
    private class ActivityHandler<K : ViewBinding>(baseActivity: KiiBaseActivity<K>) : Handler(Looper.getMainLooper()) {
        private val activityRef = SoftReference(baseActivity)

        override fun handleMessage(msg: Message) {
            activityRef.get()?.onHandleMessage(msg)
        }
    }

    /**
     * Created during construction, so postRunnable and sendMessage work before onCreate.
     */
    private val handler = ActivityHandler(this)

    /**
     * 为true时状态栏内容使用亮色模式(SYSTEM_UI_FLAG_LIGHT_STATUS_BAR), 默认false
     */
    protected open fun isFullScreen() = false
    protected open fun isLightNavigationBar() = true

    /**
     * 初始化状态栏/虚拟按键
     */
    protected open fun applySystemBars() {
        // All steps below except the navigation bar colour run only when a subclass returns a root
        // view; with the default null no flags or insets are applied.
        val rootView = getRootView()

        /** 内容延伸到状态栏下方, 按需设置亮色状态栏/导航栏 */
        rootView?.let {
            var visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // 1280
            if (isFullScreen()) {
                visibility = visibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            // The light navigation bar flag exists only from API 26.
            if (isLightNavigationBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                visibility = visibility or (View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
            }
            window.decorView.systemUiVisibility = visibility
        }

        /** 透明化状态栏 */
        rootView?.let { _ ->
            window.statusBarColor = Color.TRANSPARENT
        }

        /** 设置虚拟按键颜色 */
        this.getNavigationBarColor()?.let { color ->
            window.navigationBarColor = color
        }

        /** 为状态栏下方的视图追加状态栏高度的padding */
        rootView?.let {
            // Example: a view with 48 px fixed height and a 24 px top inset gets top padding of
            // its initial value plus 24 and height 72; -1 and -2 are the MATCH_PARENT and
            // WRAP_CONTENT constants and are kept.
            it.doOnApplyWindowInsets { view, windowInsets, initialPaddingWrap ->
                val statusBarHeight = windowInsets.systemWindowInsetTop
                // 顶部padding在初始值上追加状态栏高度
                view.setPadding(view.paddingLeft, initialPaddingWrap.top + statusBarHeight, view.paddingRight, view.paddingBottom)
                // 固定高度追加状态栏高度, matchParent/wrapContent保持原值
                when (initialPaddingWrap.initialHeight) {
                    // matchParent
                    -1 -> view.layoutParams.height = initialPaddingWrap.initialHeight
                    // wrapContent
                    -2 -> view.layoutParams.height = initialPaddingWrap.initialHeight
                    // fixed dp
                    else -> view.layoutParams.height = initialPaddingWrap.initialHeight + statusBarHeight
                }
            }
        }
    }

    /**
     * activity可选过程1 oncreate中解析extras
     */
    protected open fun onParseExtras(extras: Bundle?) {}

    /**
     * activity可选过程2 需要在状态栏下方追加padding的视图, nullable
     */
    protected open fun getRootView(): View? = null

    /**
     * activity必选过程1 oncreate中创建ViewBinding
     */
    protected abstract fun inflateBinding(layoutInflater: LayoutInflater): T

    /**
     * activity必选过程2 oncreate中定义视图交互
     */
    protected abstract fun initViews()

    /**
     * activity可选过程3 oncreate中初始化与视图无关的数据
     */
    protected open fun initData() {}

    /**
     * activity可选过程4 onDestroy中先于onRelease之前可以处理的数据
     */
    protected open fun onPreDestroy() {}

    /**
     * activity可选过程5 ondestroy中回收占用的数据
     */
    protected open fun onRelease() {}

    /**
     * 如果需要获取底部导航键的颜色填充值, nullable
     */
    protected open fun getNavigationBarColor(): Int? {
        // Null leaves the window's navigation bar colour unchanged.
        return null
    }

    /**
     * ready在oncreate末尾post执行, 分离oncreate调用的业务
     */
    protected open fun onReady() {}

    /**
     * Order matters: onParseExtras runs before the binding exists, and binding must be assigned
     * before setContentView and initViews read it, or the lateinit access throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()

        // 1. 获取必要参数
        onParseExtras(intent?.extras)
        // 2. 输出绑定视图
        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
        // 3. 配置资源与系统栏, 初始化视图
        refreshResources()
        applySystemBars()
        initViews()
        // 4. 初始化业务逻辑&交互
        initData()
        // 启动完成
        postRunnable(Runnable { onReady() })
    }

    /**
     * Final so subclasses use onPreDestroy and onRelease; clearing the handler before onRelease
     * also drops an onReady that has not run yet.
     */
    final override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
        onPreDestroy()
        clearHandler()
        onRelease()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onStart() {
        super.onStart()
        resumed = true
    }

    override fun onStop() {
        super.onStop()
        resumed = false
    }

    /**
     * Called only for the font-scale side effect of getResources; the result is discarded.
     */
    fun refreshResources() {
        getResources()
    }

    /**
     * 非字体自适应模式下, 强制使用默认的字体缩放
     */
    override fun getResources(): Resources? {
        // Example: fontScale 1.3 with auto mode off replaces the whole configuration with a
        // defaults instance, not only fontScale, and returns the updated resources.
        if (AppConfig.instance.isFontAutoMode()) {
            return super.getResources()
        }
        super.getResources()?.let { resources ->
            if (resources.configuration?.fontScale != 1f) {
                val config = Configuration()
                config.setToDefaults()
                resources.updateConfiguration(config, resources.displayMetrics)
            }
            return resources
        }
        return null
    }

    /**
     * Resets resources before the superclass handles the change, so it sees the default scale.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (!AppConfig.instance.isFontAutoMode() && newConfig.fontScale != 1.0f) {
            getResources()
        }
        super.onConfigurationChanged(newConfig)
    }

    //region 操作window
    fun updateStatusBarContentLight(isLight: Boolean) {
        // Sets the status bar light flag through UltimateBarX's getStatusBar builder.
        getStatusBar {
            light = isLight
        }
    }
    //endregion


    fun isAlive() = !isDestroyed && !isFinishing

    //region 对外Handler
    open fun onHandleMessage(msg: Message?) {}
    /**
     * A null token removes every pending runnable and message on this handler.
     */
    private fun clearHandler() = handler.removeCallbacksAndMessages(null)
    fun postRunnable(block: () -> Unit) = postRunnable(Runnable(block))
    /**
     * A null runnable is ignored; a delay of zero or less posts at once.
     */
    fun postRunnable(runnable: Runnable?, delay: Long = 0) = handler.run {
        runnable ?: return@run
        if (delay > 0) {
            handler.postDelayed(runnable, delay)
        } else {
            handler.post(runnable)
        }
        return@run
    }

    fun removeCallback(runnable: Runnable?) = handler.run {
        runnable ?: return@run
        handler.removeCallbacks(runnable)
        return@run
    }

    fun removeMessages(what: Int) {
        handler.removeMessages(what)
    }

    /**
     * The message comes from the pool and is delivered to onHandleMessage; removeMessages with the
     * same what cancels it.
     */
    fun sendMessage(what: Int, delay: Long = 0, data: Bundle? = null) {
        val msg = Message.obtain()
        msg.what = what
        msg.data = data
        if (delay > 0) {
            handler.sendMessageDelayed(msg, delay)
        } else {
            handler.sendMessage(msg)
        }
    }
    //endregion

    //region 工具函数
    fun getElapsedTime(): Long = System.currentTimeMillis() - startTime
    //endregion
}
