/*
 * Shows either a remote page or a raw HTML resource in a full-screen WebView, with a title bar,
 * progress bar and an empty/error view. start packs the title, url and raw resource id into the
 * intent, and onParseExtras reads them back. initViews wires the buttons, configures the WebView
 * through setupWebView and performs the first load; loadContent repeats that load for refresh and
 * retry. Before each load, prepareCookies writes app identity cookies for the page's origin.
 * PageClient and the chrome client move the screen between loading, page and error states, and
 * pageFailed keeps a later progress update from hiding an error.
 */
package com.zalnevan.recording.module.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.AppConfig
import app.recording.binding.WebviewBinding
import com.zalnevan.recording.R
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppInfoHelper
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.runSafety
import java.net.URL
import resource.ResourceManager
import listener.DebouncedClickListener

class WebViewActivity : KiiBaseActivity<WebviewBinding>() {

    companion object {
        /**
         * Error kinds passed to showError; only TYPE_OFFLINE selects the offline text, and any
         * other value shows the failure text.
         */
        const val TYPE_FAILURE = 0
        const val TYPE_OFFLINE = 1

        /** webview 标题 */
        const val EXTRA_TITLE = "webview_data_title"
        /** webview 地址 */
        const val EXTRA_URL = "webview_data_url"
        /** 本地 webview 数据 */
        const val EXTRA_RAW_RESID = "webview_raw_resid"

        /**
         * 展示网页
         */
        fun start(context: Context?, url: String?, title: String? = null, rawResId: Int = 0) {
            // A rawResId of 0 means no local resource, and a non-empty url takes precedence over
            // it when loading.
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_RAW_RESID, rawResId)
            ActivityUtils.startActivitySafely(context, intent)
        }
    }

    // ------------------------- 成员变量 -------------------------
    /** 页面标题：为空时使用网页自身的标题*/
    private var title: String? = null
    /** 页面地址*/
    var url: String? = null
    /** 本地资源 Id*/
    var rawResId: Int = 0

    /**url 是否加载过，如果加载过，在 doUpdateVisitedHistory 中清空历史记录*/
    var urlLoaded = false

    /**
     * Set by onReceivedError for the main url and reset in onPageStarted; while it is true,
     * progress and page-finished callbacks leave the error view showing.
     */
    private var pageFailed = false

    val pageClient = PageClient()

    // ------------------------- 成员方法 -------------------------
    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView() {
        val webView = binding.webviewWebview
        val settings = webView.settings
        // All settings run inside runSafety, so an exception from one setter skips the rest
        // instead of crashing setup. LOAD_NO_CACHE makes every load, including refresh, go to the
        // network.
        runSafety {
            settings.javaScriptEnabled = true
            settings.displayZoomControls = false
            settings.loadWithOverviewMode = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
            settings.useWideViewPort = true
            settings.allowFileAccess = true
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // setDownloadListener
        webView.setDownloadListener { url, _, _, mimetype, _ -> downloadOrOpenUrl(url, mimetype) }
        webView.isHorizontalScrollBarEnabled = false
        CookieManager.getInstance().setAcceptCookie(true)
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress arrives as 0 to 100; updateProgress switches from the loading view to
                // the page once it reaches 10.
                updateProgress(newProgress * 1.0f)
            }

            override fun onReceivedTitle(view: WebView?, pageTitle: String?) {
                super.onReceivedTitle(view, pageTitle)
                // A title passed in the intent wins; the page's own title is used only when none
                // was given.
                if (title.isNullOrEmpty() && !pageTitle.isNullOrEmpty()) {
                    setTitleText(pageTitle)
                }
            }
        }
        webView.webViewClient = pageClient
    }

    /**
     * Both kinds use the same image; only the description string differs.
     */
    fun setErrorContent(type: Int) {
        if (type == TYPE_OFFLINE) {
            binding.dataEmpty.setEmptyImage(R.mipmap.record_image_nonnetwork)
            binding.dataEmpty.setEmptyDesc(R.string.record_network_offline)
        } else {
            binding.dataEmpty.setEmptyImage(R.mipmap.record_image_nonnetwork)
            binding.dataEmpty.setEmptyDesc(R.string.record_network_failure)
        }
    }

    fun destroyWebView() {
        // Stops and empties the WebView before destroy; runSafety keeps a failure in any step from
        // propagating out of onRelease.
        runSafety {
            binding.webviewWebview.stopLoading()
            binding.webviewWebview.settings.javaScriptEnabled = false
            binding.webviewWebview.clearHistory()
            binding.webviewWebview.clearView()
            binding.webviewWebview.removeAllViews()
            binding.webviewWebview.destroy()
        }
    }

    fun downloadOrOpenUrl(url: String?, mimeType: String?) {
        // When the helper reports that it started a download, the user gets a toast; otherwise a
        // non-null url is handed to any app that can view it.
        if (AppInfoHelper.startDownload(this, url, mimeType)) {
            ToastUtils.show(ResourceManager.getStringOrNull(R.string.record_network_start_download))
        } else if (url != null) {
            runSafety {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                ActivityUtils.startActivitySafely(this, intent)
            }
        }
    }

    fun finishPage() {
        finish()
    }

    fun openExternal() {
        AppInfoHelper.openInBrowser(this, url)
    }

    /**
     * 提取 base URL（协议 + 主机）
     */
    fun extractOrigin(rawUrl: String?): String? = if (rawUrl == null) null else runSafety {
        val url = URL(rawUrl)
        url.protocol + "://" + url.host
    }

    fun syncCookies(manager: CookieManager?, url: String?) {
        // Nothing is written for a null manager or an empty url, which covers raw-resource loads
        // where url is null.
        if (null == manager || url.isNullOrEmpty()) {
            return
        }

        val activity = this
        // Each value is set as a separate name=value cookie on the origin, so requests to that
        // host carry the package, version, channel and id.
        manager.setCookie(url, "pkg=" + AppInfoHelper.getPackageName(activity))
        manager.setCookie(url, "vn=" + AppInfoHelper.getVersionName(activity))
        manager.setCookie(url, "vc=" + AppInfoHelper.getVersionCode(activity))
        manager.setCookie(url, "channel=" + AppInfoHelper.getChannel(activity))
        manager.setCookie(url, "cid=" + AppInfoHelper.getCid(activity))
    }

    /**
     * Empty hook called after cookies are written, receiving the full url rather than the origin.
     */
    fun onCookiesSynced(manager: CookieManager?, webUrl: String?) {
    }

    fun prepareCookies(url: String?) {
        val manager = CookieManager.getInstance()
        // Cookies are scoped to the origin so they apply to every path on the host, not only the
        // loaded page.
        val baseUrl = extractOrigin(url)
        syncCookies(manager, baseUrl)
        onCookiesSynced(manager, url)
    }

    /**
     * showError, showLoading and showWebView each make exactly one of the loading view, the
     * WebView and the empty view visible.
     */
    fun showError(type: Int) {
        binding.dataLoading.visibility = View.GONE
        binding.webviewWebview.visibility = View.GONE
        binding.dataEmpty.visibility = View.VISIBLE
        setErrorContent(type)
    }

    private fun showLoading() {
        binding.dataLoading.visibility = View.VISIBLE
        binding.webviewWebview.visibility = View.GONE
        binding.dataEmpty.visibility = View.GONE
    }

    private fun showWebView() {
        binding.dataLoading.visibility = View.GONE
        binding.webviewWebview.visibility = View.VISIBLE
        binding.dataEmpty.visibility = View.GONE
    }

    fun setTitleText(title: String?) {
        binding.titleView.text = title
    }

    fun updateProgress(progress: Float) {
        binding.progressBar.progress = progress
        // Progress under 10 keeps the loading view, and onPageStarted reports 2, so the page
        // appears only once real progress arrives. After a failure, the error view stays.
        if (progress >= 10 && !pageFailed) {
            showWebView()
        }
    }

    fun setProgressVisible(visible: Boolean) {
        binding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Called for refresh and retry. Unlike the first load in initViews, this sets urlLoaded, so
     * the next history update clears the back stack. Back then leaves the page instead of walking
     * through pages seen before the refresh.
     */
    fun loadContent() {
        if (!title.isNullOrEmpty()) {
            setTitleText(title)
        }
        if (!url.isNullOrEmpty()) {
            // Offline, the error view shows and no request is made; retry calls this method again.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                showError(TYPE_OFFLINE)
                return
            }
            showLoading()
            urlLoaded = true
            prepareCookies(url)
            binding.webviewWebview.loadUrl(url!!)
        } else if (rawResId != 0) {
            val html = ResourceManager.readRawText(this, rawResId)
            if (html != null) {
                showLoading()
                prepareCookies(url)
                binding.webviewWebview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
            }
        }
    }

    private fun goBackOrFinish() {
        // Back walks the WebView's history first and closes the activity only when there is none.
        if (binding.webviewWebview.canGoBack()) {
            binding.webviewWebview.goBack()
        } else {
            finishPage()
        }
    }

    // ------------------------- override -------------------------
    override fun onRelease() {
        destroyWebView()
    }

    override fun isFullScreen(): Boolean = true

    override fun inflateBinding(inflater: LayoutInflater): WebviewBinding = WebviewBinding.inflate(inflater)

    override fun onParseExtras(bundle: Bundle?) {
        // A null bundle leaves title and url null and rawResId 0, so nothing is loaded.
        title = bundle?.getString(EXTRA_TITLE, null)
        url = bundle?.getString(EXTRA_URL, null)
        rawResId = bundle?.getInt(EXTRA_RAW_RESID, 0) ?: 0
    }

    override fun initViews() {
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                goBackOrFinish()
            }
        })
        binding.titleRefresh.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                loadContent()
            }
        })
        binding.dataEmpty.setRetryButtonListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                loadContent()
            }
        })
        binding.closeView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finishPage()
            }
        })

        setTitleText(title)

        // Must run before the load below so that PageClient and the chrome client receive its
        // callbacks.
        setupWebView()

        // Same loading path as loadContent, except that urlLoaded stays false, so the history of
        // this first load is not cleared.
        if (!url.isNullOrEmpty()) {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                showError(TYPE_OFFLINE); return
            }
            showLoading()
            prepareCookies(url)
            binding.webviewWebview.loadUrl(url!!)
        } else if (rawResId != 0) {
            val html = ResourceManager.readRawText(this, rawResId)
            if (html != null) {
                showLoading()
                prepareCookies(url)
                binding.webviewWebview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
            }
        }
    }

    override fun getRootView(): View = binding.webviewStatusBar

    override fun onBackPressed() {
        goBackOrFinish()
    }

    inner class PageClient : WebViewClient() {

        /**
         * 首次加载 url 后清空历史记录
         */
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            // The flag is cleared after one use, so only the first history update after
            // loadContent triggers a clear.
            if (urlLoaded) {
                binding.webviewWebview.clearHistory()
                urlLoaded = false
            }
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Any certificate error cancels the load rather than letting it proceed.
            handler?.cancel()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            pageFailed = false
            updateProgress(2f)
            setProgressVisible(true)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Skipped while finishing, so the views are not updated during teardown.
            if (isFinishing) {
                return
            }
            updateProgress(100f)
            if (!pageFailed) showWebView()
            setProgressVisible(false)
            // The close button appears only when there is history to go back through; otherwise
            // back already closes the page.
            binding.closeContainer.visibility = if (!binding.webviewWebview.canGoBack()) View.GONE else View.VISIBLE
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // Only errors for the activity's own url switch to the error view. Failures of
            // subresources or of pages reached through links leave the WebView showing.
            if (failingUrl == this@WebViewActivity.url) {
                pageFailed = true
                showError(TYPE_FAILURE)
                setProgressVisible(false)
            }
        }

        /**
         * 该回调用于对网页中超链接按钮的响应
         */
        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Offline, the navigation is cancelled by returning true, and the error view replaces
            // the page.
            if (!NetworkUtils.isNetworkAvailable(this@WebViewActivity)) {
                showError(TYPE_OFFLINE); return true
            }
            // Any url that ActivityUtils.isUrl accepts goes to an external ACTION_VIEW handler, and
            // true keeps the WebView from loading it. If nothing resolves the intent, the tap does
            // nothing. Urls that isUrl rejects return false and load in place.
            if (ActivityUtils.isUrl(url)) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                if (ActivityUtils.canResolve(AppConfig.appContext, intent)) {
                    ActivityUtils.startActivitySafely(AppConfig.appContext, intent)
                }
                return true
            }
            return false
        }
    }
}
