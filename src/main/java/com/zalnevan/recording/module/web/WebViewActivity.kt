/*
 * Shows a web page or a bundled raw HTML resource inside a WebView, with a title bar, a progress
 * bar and separate loading, error and content views. The launch values arrive through the intent
 * bundle written by start. onViewInitialized sets up the WebView and starts the first load. The
 * WebViewClient callbacks then switch between the loading, error and content views and track the
 * back history. The pageLoadFailed and clearHistoryPending flags are shared between the load
 * methods and those callbacks. Back and close buttons either walk the WebView history or finish
 * the activity through ActivityStackManager.
 */
package com.zalnevan.recording.module.web

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.zalnevan.recording.R
import com.dordenia.common.app.KiiBaseActivity

import app.recording.binding.WebviewBinding

import shared.recorder.app.ui.web.WebChromeHandler
import shared.recorder.app.ui.web.WebDownloadListener

import app.AppConfig
import app.activity.ActivityStackManager
import listener.DebouncedClickListener
import logging.Logger
import resource.ResourceManager
import shared.common.kit.storage.CacheUtils
import com.dordenia.common.utils.ActivityUtils
import shared.common.kit.utils.AppInfoUtils
import com.dordenia.common.utils.NetworkUtils

import java.net.URL

/**
 * Each load sends app info as cookies to the page's origin, and links that are not http or https
 * are handed to another app instead of being loaded.
 */
class WebViewActivity : KiiBaseActivity<WebviewBinding>() {

    private var title: String? = null
    private var url: String? = null
    /**
     * Zero means no raw resource was given, and the raw branches check against it.
     */
    private var rawResId: Int = 0
    /**
     * When true, back finishes the activity at once, without stepping back through the WebView
     * history.
     */
    private var directFinish = false
    // Set on reload so the history entries before the reloaded page get dropped
    private var clearHistoryPending = false
    // Set when the main page fails so the finished callback keeps the error view in place
    private var pageLoadFailed = false

    public override fun inflateBinding(inflater: LayoutInflater): WebviewBinding {
        return WebviewBinding.inflate(inflater)
    }

    /**
     * With a null bundle every field falls back to its default: null strings, resource id 0 and
     * directFinish false.
     */
    public override fun handleIntentBundle(bundle: Bundle?) {
        title = bundle?.getString(TITLE, null)
        url = bundle?.getString(DATA_URL, null)
        rawResId = bundle?.getInt(RAW_RESID, 0) ?: 0
        directFinish = bundle?.getBoolean(IS_NEED_DIRECT_FINISH) ?: false
    }

    /**
     * A non-empty url takes precedence over rawResId, so a raw resource is shown only when no url
     * was passed.
     */
    public override fun onViewInitialized() {
        binding.backButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                handleBack()
            }
        })

        binding.reloadButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                reload()
            }
        })

        binding.errorLayout.retryButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                reload()
            }
        })

        binding.finishButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                ActivityStackManager.finishActivity(WebViewActivity::class.java)
            }
        })

        setTitleText(title)

        initWebView(binding.webviewWebview)

        val url = url
        if (!url.isNullOrEmpty()) {
            // When offline, the network error view is shown and the method returns, so nothing is
            // loaded until the user retries.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                showErrorState(ERROR_STATE_NETWORK)
                return
            }
            showLoadingState()
            syncCookies(this.url)
            binding.webviewWebview.loadUrl(this.url!!)
        } else if (rawResId != 0) {
            // If the raw resource cannot be read, nothing is loaded and the loading view is never
            // shown.
            val content = ResourceManager.readRaw(this, rawResId)
            if (null != content) {
                showLoadingState()
                syncCookies(this.url)
                binding.webviewWebview.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
            }
        }
    }

    /**
     * The WebView is stopped and cleared before destroy, because destroy must be the last call
     * made on it. A throwing step is logged, and the steps after it are skipped.
     */
    public override fun onDestroyActivity() {
        val webView = binding.webviewWebview
        try {
            webView.stopLoading()
            webView.settings?.javaScriptEnabled = false
            webView.clearHistory()
            webView.clearView()
            webView.removeAllViews()
            webView.destroy()
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    public override fun statusBarView(): View {
        return binding.webviewStatusBar
    }

    private fun handleBack() {
        if (directFinish) {
            ActivityStackManager.finishActivity(WebViewActivity::class.java)
            return
        }
        if (binding.webviewWebview.canGoBack()) {
            binding.webviewWebview.goBack()
        } else {
            ActivityStackManager.finishActivity(WebViewActivity::class.java)
        }
    }

    /**
     * Works like the first load, but sets clearHistoryPending so the reloaded page becomes the new
     * start of the back history.
     */
    private fun reload() {
        if (!title.isNullOrEmpty()) {
            setTitleText(title)
        }
        if (!url.isNullOrEmpty()) {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                showErrorState(ERROR_STATE_NETWORK)
                return
            }
            showLoadingState()
            clearHistoryPending = true
            syncCookies(url)
            val webView = binding.webviewWebview
            webView.loadUrl(url!!)
        } else if (rawResId != 0) {
            val content = ResourceManager.readRaw(this, rawResId)
            if (null != content) {
                syncCookies(url)
                binding.webviewWebview.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
            }
        }
    }

    /**
     * The content view is revealed at a progress of 10 or more. onPageStarted passes 2, which
     * keeps the loading view up, while onPageFinished passes 100, which shows the page.
     */
    private fun updateProgress(value: Float) {
        binding.progressBar.setProgress(value)
        if (value >= 10f) {
            showContent()
        }
    }

    private fun setTitleText(title: String?) {
        binding.titleView.text = title
    }

    private fun setProgressVisible(visible: Boolean) {
        binding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }


    private val webViewClient = object : WebViewClient() {
        // Runs after the reloaded page enters the history. Clearing it here removes the older
        // entries, so canGoBack stays false until the user follows a new link.
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            if (clearHistoryPending) {
                binding.webviewWebview.clearHistory()
                clearHistoryPending = false
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // A failed main page keeps the error view, and a finishing activity needs no UI
            // updates.
            if (isFinishing || pageLoadFailed) {
                return
            }
            updateProgress(100f)
            showContent()
            setProgressVisible(false)
            // The close button appears only when there is history to go back through.
            binding.closeButton.visibility = if (binding.webviewWebview.canGoBack()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The failure flag is reset at the start of each load, so a retry after an error can
            // show content again.
            pageLoadFailed = false
            updateProgress(2f)
            setProgressVisible(true)
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // Here url is the activity's field, so only a failure of the requested page switches
            // to the error view. Failing subresources such as images leave the page visible.
            if (failingUrl == url) {
                pageLoadFailed = true
                showErrorState(ERROR_STATE_FAILED)
                setProgressVisible(false)
            }
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Cancelling means pages with certificate errors are never shown.
            handler?.cancel()
        }

        // Returning true cancels the navigation in the WebView, and returning false lets it load
        // the http or https link itself.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (!NetworkUtils.isNetworkAvailable(this@WebViewActivity)) {
                showErrorState(ERROR_STATE_NETWORK)
                return true
            }
            // For example, a mailto: link gets here. It is opened by another app only if the
            // package manager finds an activity for it, and otherwise it is silently dropped.
            if (url.isNullOrEmpty() || (!url.startsWith("http://") && !url.startsWith("https://"))) {
                // Non-web schemes are handed to another app if one can open them
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                val context = AppConfig.application.applicationContext
                var canResolve = false
                try {
                    canResolve = context.packageManager
                        .queryIntentActivities(intent, 0)
                        .isNotEmpty()
                } catch (e: Throwable) {
                    Logger.e("Utils.runSafety", e)
                }
                if (canResolve) {
                    ActivityUtils.startActivity(AppConfig.application.applicationContext, intent)
                }
                return true
            }
            return false
        }
    }

    /**
     * Both error kinds use the same image and differ only in their text.
     */
    private fun showErrorState(errorState: Int) {
        binding.loadingLayout.rootLayout.visibility = View.GONE
        binding.webviewWebview.visibility = View.GONE
        binding.errorLayout.rootLayout.visibility = View.VISIBLE
        if (errorState == ERROR_STATE_NETWORK) {
            binding.errorLayout.errorImage.setImageResource(R.drawable.resource_errorpage_network)
            binding.errorLayout.errorText.text = ResourceManager.getString(R.string.resource_errorpage_tip_network)
        } else {
            binding.errorLayout.errorImage.setImageResource(R.drawable.resource_errorpage_network)
            binding.errorLayout.errorText.text = ResourceManager.getString(R.string.resource_errorpage_tip_fail)
        }
    }

    private fun showLoadingState() {
        binding.loadingLayout.rootLayout.visibility = View.VISIBLE
        binding.webviewWebview.visibility = View.GONE
        binding.errorLayout.rootLayout.visibility = View.GONE
    }

    private fun showContent() {
        binding.loadingLayout.rootLayout.visibility = View.GONE
        binding.webviewWebview.visibility = View.VISIBLE
        binding.errorLayout.rootLayout.visibility = View.GONE
    }

    // Passes app info as cookies to the origin of the loaded page
    private fun syncCookies(urlValue: String?) {
        val cookieManager = CookieManager.getInstance()
        var domain: String? = null
        if (urlValue != null) {
            try {
                val url = URL(urlValue)
                domain = "${url.protocol}://${url.host}"
            } catch (e: Throwable) {
                Logger.e("Utils.runSafety", e)
            }
        }
        if (cookieManager != null && !domain.isNullOrEmpty()) {
            run {
                        cookieManager.setCookie(domain, "pkg=${AppInfoUtils.getPackageName(this)}")
                        cookieManager.setCookie(domain, "vn=${AppInfoUtils.getVersionName(this)}")
                        cookieManager.setCookie(domain, "vc=${AppInfoUtils.getVersionCode(this)}")
                        cookieManager.setCookie(domain, "channel=${AppInfoUtils.getChannel(this)}")
                        cookieManager.setCookie(domain, "cid=${AppInfoUtils.getCid(this)}")
            }
        }
        if (cookieManager != null && urlValue != null) {
            urlValue.length
        }
    }

    /**
     * The setters are wrapped in a try, so one that throws skips the rest of the settings. The
     * download listener, the chrome client and the WebViewClient are still installed after it.
     */
    private fun initWebView(webView: WebView) {
        val webSettings = webView.settings
        try {
            webSettings.javaScriptEnabled = true
            webSettings.displayZoomControls = false
            webSettings.loadWithOverviewMode = true
            // LOAD_NO_CACHE makes every load come from the network rather than the HTTP cache.
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            webSettings.setAppCacheEnabled(true)
            webSettings.domStorageEnabled = true
            webSettings.databaseEnabled = true

            webSettings.useWideViewPort = true
            val cacheDir = CacheUtils.getDiskCacheDir(this)
            webSettings.setAppCachePath(cacheDir?.absolutePath)
            webSettings.setAllowFileAccess(true)
            // Mixed content mode is applied only above API level 21 (LOLLIPOP).
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
        webView.setDownloadListener(WebDownloadListener(this))
        webView.isHorizontalScrollBarEnabled = false
        CookieManager.getInstance().setAcceptCookie(true)
        webView.webChromeClient = WebChromeHandler(this)
        webView.webViewClient = webViewClient
    }

    override fun onBackPressed() {
        handleBack()
    }

    companion object {

        private const val TITLE = "webview_data_title"
        private const val DATA_URL = "webview_data_url"
        private const val RAW_RESID = "webview_raw_resid"
        private const val IS_NEED_DIRECT_FINISH = "webview_is_need_direct_finish"

        private const val ERROR_STATE_NETWORK = 1
        private const val ERROR_STATE_FAILED = 0

        /**
         * Every extra is written, even when null or default, so handleIntentBundle always reads
         * the values from this call. Pass either a url or a non-zero rawResId.
         */
        fun start(
            context: Context,
            url: String?,
            title: String? = null,
            rawResId: Int = 0,
            directFinish: Boolean = false
        ) {
            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtra(TITLE, title)
                putExtra(DATA_URL, url)
                putExtra(RAW_RESID, rawResId)
                putExtra(IS_NEED_DIRECT_FINISH, directFinish)
            }
            ActivityUtils.startActivity(context, intent)
        }
    }
}
