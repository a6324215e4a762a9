/*
 * A bottom-anchored, full-width dialog that shows one or two agreement web pages in a pager with a
 * tab strip, then reports the user's choice through AgreementCallback. setAgreementType and
 * setCallback are meant to be called before the view is built, because onInitializeView reads
 * mAgreementType and mAgreementUrl once to fill mServerUrlData. The inner ServerUrlAdapter reads
 * that same list for its page count and page URLs. One TextView tab is built per entry in the same
 * order, and TabLayoutMediator matches tabs to pages by position.
 */
package com.zalnevan.recording.module.uservip.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayoutMediator
import com.zalnevan.recording.R
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.AppInfoHelper
import com.dordenia.common.utils.ScreenUtils
import app.protocol.AgreementManager
import recording.adapter.BaseRecyclerAdapter
import app.recording.binding.MemberServDialogBinding
import app.recording.binding.MemberServerItemBinding
import ext.CyclicListUtils
import resource.ResourceManager
import app.storage.FileUtils2
import listener.DebouncedClickListener
import java.io.File

class RecordMemberServDialog : KiiBaseDialog<MemberServDialogBinding>() {

    // Dialog类型: true-展示会员服务协议和自动续费(附属)协议; false-展示会员服务协议
    private var mAgreementType: Boolean = false
    // 自动续费协议地址, 只有mAgreementType为true才有意义
    private var mAgreementUrl: String? = null
    /**
     * Called only after the dialog has been dismissed; when it is null, both buttons still dismiss
     * the dialog.
     */
    private var mCallback: AgreementCallback? = null

    /**
     * Each pair holds a tab label and a page URL; the URL is null when no auto-renew address was
     * passed, and that page then loads nothing. The list is shared with ServerUrlAdapter.
     */
    private val mServerUrlData: MutableList<Pair<String, String?>> = mutableListOf()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        isAttachToRoot: Boolean
    ): MemberServDialogBinding {
        return MemberServDialogBinding.inflate(inflater, container, isAttachToRoot)
    }

    override fun getWindowAnimation(): Int {
        return R.style.RecordBottomAnimation
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogWidth(): Int {
        // Full screen width, so the bottom sheet spans the display from edge to edge.
        return ScreenUtils.getScreenWidth()
    }

    override fun getDialogStyle(): Int {
        return R.style.Theme_RecordBottomDialog
    }

    @SuppressLint("SetTextI18n", "SetJavaScriptEnabled")
    override fun onInitializeView(savedInstanceState: Bundle?) {
        // The close view reports decline and the button reports agreement; either way the dialog
        // is dismissed first, allowing state loss so a click after the host has saved state does
        // not throw.
        binding.memberServCloseView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
                mCallback?.onDecline()
            }
        })
        binding.memberServButtonView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
                mCallback?.onAgree()
            }
        })
        val appName = AppInfoHelper.getAppName(requireContext())
        // The list is emptied before it is filled, so entries are not doubled if the view is
        // initialized again on the same instance.
        mServerUrlData.clear()
        if (mAgreementType) {
            binding.memberServTitleView.text = "${appName}会员服务协议与自动续费协议"
        } else {
            binding.memberServTitleView.text = "${appName}会员服务协议"
        }

        if (mAgreementType) {
            val serverUrl = AgreementManager.getMemberServiceUrl()
            mServerUrlData.add("会员服务协议" to serverUrl)
            // The order matters: index 0 is the member service page and index 1 is the auto-renew
            // page, and the tab positions follow the same indices.
            mServerUrlData.add("自动续费协议" to mAgreementUrl)
            binding.memberServTabView.visibility = View.VISIBLE
            binding.memberServDividerView.visibility = View.VISIBLE
        } else {
            val serverUrl = AgreementManager.getMemberServiceUrl()
            mServerUrlData.add("会员服务协议" to serverUrl)
            // With a single page there is nothing to switch between, so the tab strip and divider
            // are hidden, although the mediator still attaches one tab.
            binding.memberServTabView.visibility = View.GONE
            binding.memberServDividerView.visibility = View.GONE
        }

        binding.memberServViewPager.adapter = ServerUrlAdapter(requireContext())
        // Swiping is disabled, so pages change only through the tabs, and horizontal drags inside
        // a page do not flip to the other agreement.
        binding.memberServViewPager.isUserInputEnabled = false

        val tabViewList = mutableListOf<TextView>()
        for (item in mServerUrlData) {
            val selectedColor = ResourceManager.getColorOrZero(R.color.project_color)
            val tabView = TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                // The first state that matches wins: selectedColor is used while the view is
                // selected and the grey colour otherwise. TabLayout marks the current tab's custom
                // view as selected, so the current tab is highlighted.
                setTextColor(
                    ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_selected),
                            intArrayOf()
                        ),
                        intArrayOf(selectedColor, Color.parseColor("#333333"))
                    )
                )
                text = item.first
                paint.isFakeBoldText = false
                gravity = Gravity.CENTER
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            tabViewList.add(tabView)
        }

        // The mediator creates one tab per adapter item, which is 1 or 2 here. pos indexes
        // tabViewList, which was built in the same order; getOrNull passes null instead of
        // throwing if the two counts ever differ.
        TabLayoutMediator(binding.memberServTabView, binding.memberServViewPager) { tab, pos ->
            tab.setCustomView(tabViewList.getOrNull(pos))
        }.attach()
    }

    /**
     * Only takes effect if called before the view is initialized. For example, (true, url) gives
     * two pages with url as the second page, while (false, anything) gives only the member service
     * page.
     */
    fun setAgreementType(isMemberAgreement: Boolean, url: String?) {
        mAgreementType = isMemberAgreement
        mAgreementUrl = url
    }

    // 设置回调
    fun setCallback(callback: AgreementCallback?) {
        mCallback = callback
    }

    // 服务协议回调接口
    interface AgreementCallback {
        fun onAgree()
        fun onDecline()
    }

    // 会员服务协议和自动续费协议列表适配器
    inner class ServerUrlAdapter(context: Context) :
        BaseRecyclerAdapter<String, ServerUrlViewHolder>(context) {

        override fun getItemCount(): Int {
            return mServerUrlData.size
        }

        override fun onBindViewHolder(holder: ServerUrlViewHolder, position: Int) {
            CyclicListUtils.safeGet(mServerUrlData, position)?.second?.let {
                holder.binding.memberServWebView.loadUrl(it)
            }
        }

        override fun createItemViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ServerUrlViewHolder {
            return ServerUrlViewHolder(
                MemberServerItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    // 协议WebView单元
    @SuppressLint("SetJavaScriptEnabled")
    class ServerUrlViewHolder(
        val binding: MemberServerItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Returns the absolute path of the cache directory, or null when FileUtils2 provides none.
         */
        fun getAppCacheDir(context: Context): String? {
            val netCacheDir: File = FileUtils2.getCacheDir(context) ?: return null
            return netCacheDir.absolutePath
        }

        /**
         * The WebView is configured once, when the holder is created rather than on each bind, so
         * every page bound to this holder shares these settings. runCatching swallows any
         * exception, so the calls after a failing one are skipped.
         */
        init {
            val webView = binding.memberServWebView
            runCatching {
                val webSettings = webView.settings
                webSettings.javaScriptEnabled = true
                webSettings.allowFileAccess = true
                webSettings.allowFileAccessFromFileURLs = false
                webSettings.allowUniversalAccessFromFileURLs = false
                webSettings.displayZoomControls = false
                // Pinch zoom is enabled, while displayZoomControls set to false hides the
                // on-screen zoom buttons.
                webSettings.setSupportZoom(true)
                webSettings.builtInZoomControls = true
                webSettings.loadWithOverviewMode = true
                webSettings.domStorageEnabled = true
                webSettings.databaseEnabled = true
                // Together with loadWithOverviewMode, the page is laid out at its viewport width
                // and then zoomed out to fit the screen.
                webSettings.useWideViewPort = true
                webSettings.setAppCacheEnabled(true)
                webSettings.setAppCachePath(getAppCacheDir(webView.context))
                webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                // 设置Webview的Client
                webView.webViewClient = WebViewClient()
                // Because a WebViewClient is set, links open inside this WebView instead of being
                // handed to another app.
                webView.webChromeClient = WebChromeClient()
            }
        }
    }
}
