/*
 * Screen that translates typed or handed-over text between two chosen languages and can copy or
 * share the result. The companion start stores text in TextBuffer before launching, and initViews
 * takes it back out, so the pending text must be set before the screen opens. Button taps check
 * input and account state, then ask the view model to translate or export. Its LiveData results
 * close the loading dialog and switch the screen from input mode to result mode.
 * refreshButtonState reads inputMode, the account and the view model again whenever any of them
 * changes, and re-derives the buttons and tags.
 */
package com.zalnevan.recording.module.audiofuc.ttrans

import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import app.account.AccountSession
import app.basetool.RecordTranslateManager
import app.recording.binding.TextTranslateBinding
import app.share.FileShareHelper
import app.translate.TextBuffer
import app.trail.RecordUsageManager
import com.zalnevan.recording.R
import com.zalnevan.recording.module.audiofuc.ttrans.widget.RecordLanguageSelectDialog
import com.zalnevan.recording.module.basetool.objects.RecordLanguageData
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.uservip.RecordVipChargeActivity
import com.zalnevan.recording.usual.widget.RecordLoadingDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.AppInfoHelper
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import java.util.regex.Pattern
import translate.TextTranslateViewModel
import listener.DebouncedClickListener

class RecordTextTranslateActivity : KiiBaseActivity<TextTranslateBinding>() {
    private val viewModel: TextTranslateViewModel by viewModels()
    /**
     * Null when no dialog is showing; kept so a new dialog can replace an earlier one and so
     * results can close it.
     */
    private var loadingDialog: RecordLoadingDialog? = null
    private val emojiFilter = EmojiInputFilter()
    /**
     * Source starts as the auto-detect entry and target as English; the language dialog may set
     * either to null, which leaves its label empty.
     */
    private var sourceLanguage: RecordLanguageData? = RecordTranslateManager.autoLanguage
    private var targetLanguage: RecordLanguageData? = RecordTranslateManager.getEnglish()
    /**
     * True while waiting for input; set to false once a translation result arrives, and nothing in
     * this class sets it back to true.
     */
    private var inputMode = true

    override fun isFullScreen(): Boolean = true

    override fun inflateBinding(inflater: LayoutInflater): TextTranslateBinding {
        return TextTranslateBinding.inflate(inflater)
    }

    override fun getRootView(): View {
        return binding.textTransStatusBar
    }

    override fun initViews() {
        binding.textTransTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                closeActivity()
            }
        })
        // Any insert containing a character from the emoji pattern is rejected, and the total
        // length is capped at TextBuffer's maximum.
        binding.textTransTextFrom.setFilters(
            arrayOf(
                emojiFilter,
                InputFilter.LengthFilter(TextBuffer.getMaxLength())
            )
        )
        updateLanguageLabels()
        binding.textTransLanguageFromContainer.setOnClickListener(object :
            DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                showLanguageSelector(true)
            }
        })
        binding.textTransLanguageToContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                showLanguageSelector(false)
            }
        })
        binding.textTransLanguageExchange.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Swapping is refused while the source is auto-detect, because the target picker
                // offers no auto entry; a null source still swaps.
                val source = sourceLanguage
                if (source != null && source.isAuto) {
                    return
                }
                val temp = sourceLanguage
                sourceLanguage = targetLanguage
                targetLanguage = temp
                updateLanguageLabels()
            }
        })
        binding.textTransTextCopy.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                if (!AccountSession.isVipExpired()) {
                    RecordVipChargeActivity.launch(
                        this@RecordTextTranslateActivity,
                        "wzfy_copy_text"
                    )
                    return
                }
                // The translated text is copied as it stands, untrimmed, even when it is empty.
                AppInfoHelper.setClipboardText(
                    this@RecordTextTranslateActivity,
                    binding.textTransTextTo.text?.toString()
                )
                ToastUtils.showToast("已复制译文到剪切板~")
            }
        })
        binding.textTransTransButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                startTranslation()
            }
        })
        binding.textTransShareButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                if (!AccountSession.isVipExpired()) {
                    RecordVipChargeActivity.launch(
                        this@RecordTextTranslateActivity,
                        "wzfy_trans_text"
                    )
                    return
                }
                shareTranslation()
            }
        })
        // A non-null result switches to result mode and shows the text; a null result keeps input
        // mode and only shows a toast. In both cases the loading dialog closes first.
        viewModel.textResultLiveData().observe(this) { result ->
            dismissLoadingDialog()
            if (result != null) {
                inputMode = false
                binding.textTransTextTo.setText(result)
                refreshButtonState()
            } else {
                ToastUtils.showToast("翻译失败~")
            }
        }
        // The result pairs a success flag with a file, and sharing needs both a true flag and a
        // non-null file.
        viewModel.exportResultLiveData().observe(this) { result ->
            dismissLoadingDialog()
            val success = result.first
            val file = result.second
            if (success && file != null) {
                FileShareHelper.shareFile(this, file.absolutePath)
            } else {
                ToastUtils.showToast("分享失败~")
            }
        }
        // Changes to the account or to the translating state re-derive the buttons.
        AccountSession.getVipLiveData().observe(this) {
            refreshButtonState()
        }
        viewModel.translatingLiveData().observe(this) {
            refreshButtonState()
        }

        // Takes the text stored by start; the flag reports that it was cut to the length limit.
        // Setting it here also runs the field's input filters.
        val pair = TextBuffer.takePending()
        val text = pair.first
        val truncated = pair.second
        binding.textTransTextFrom.setText(text)
        if (truncated) {
            ToastUtils.showToast("字数已超限，已自动截断~")
        }
        refreshButtonState()
    }

    /**
     * includeAuto also selects the side: true edits the source and offers auto-detect, false edits
     * the target.
     */
    private fun showLanguageSelector(includeAuto: Boolean) {
        val dialog = RecordLanguageSelectDialog()
        dialog.setIncludeAuto(includeAuto)
        dialog.setCurrentSelect(if (includeAuto) sourceLanguage else targetLanguage)
        dialog.setCallback(object : RecordLanguageSelectDialog.LanguageSelectListener {
            override fun onLanguageSelected(language: RecordLanguageData?) {
                if (includeAuto) {
                    sourceLanguage = language
                } else {
                    targetLanguage = language
                }
                updateLanguageLabels()
            }
        })
        dialog.show(supportFragmentManager, "show_select_language")
    }

    private fun updateLanguageLabels() {
        binding.textTransLanguageFrom.text = sourceLanguage?.chinese
        binding.textTransLanguageTo.text = targetLanguage?.chinese
    }

    /**
     * Input mode shows a blue start button and hides copy and share. Result mode shows a white
     * retry button plus copy and share, and hides their tags when isVipExpired is true.
     */
    private fun refreshButtonState() {
        val vipExpired = AccountSession.isVipExpired()
        val hasFreeCount = viewModel.isTranslating
        if (inputMode) {
            binding.textTransTransButton.setBackgroundResource(R.drawable.record_text_translate_blue_bg)
            binding.textTransTransButton.setTextColor(Color.WHITE)
            binding.textTransTransButton.text = "开始翻译"
            binding.textTransTextCopy.visibility = View.GONE
            binding.textTransCopyVipTag.visibility = View.GONE
            binding.textTransShareButton.visibility = View.GONE
            binding.textTransShareVipTag.visibility = View.GONE
            // The tag hides if either flag is true; result mode leaves this tag as it was last
            // set.
            binding.textTransTransVipTag.visibility =
                if (vipExpired || hasFreeCount) View.GONE else View.VISIBLE
        } else {
            binding.textTransTransButton.setBackgroundResource(R.drawable.record_text_translate_white_bg)
            binding.textTransTransButton.setTextColor(Color.parseColor("#4FA2FF"))
            binding.textTransTransButton.text = "重新翻译"
            binding.textTransTextCopy.visibility = View.VISIBLE
            binding.textTransCopyVipTag.visibility = if (vipExpired) View.GONE else View.VISIBLE
            binding.textTransShareButton.visibility = View.VISIBLE
            binding.textTransShareVipTag.visibility = if (vipExpired) View.GONE else View.VISIBLE
        }
    }

    private fun shareTranslation() {
        val content = binding.textTransTextTo.text?.toString()?.trim() ?: ""
        if (content.isEmpty()) {
            ToastUtils.showToast("未检测到翻译的内容")
            return
        }
        // The loading dialog shows only when exportDocx accepts the request; exportResultLiveData
        // later closes it.
        if (!viewModel.exportDocx(content)) {
            ToastUtils.showToast("分享失败~")
            return
        }
        showLoadingDialog()
    }

    /**
     * Checks run in order: network, account gate, non-empty trimmed text, then the usage query.
     * The first one that fails shows a toast or opens the charge screen, and stops.
     */
    private fun startTranslation() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToastRes(R.string.record_network_offline)
            return
        }
        if (!AccountSession.isVipExpired() && !viewModel.isTranslating) {
            RecordVipChargeActivity.launch(this, "wzfy_trans_text")
            return
        }
        val content = binding.textTransTextFrom.text?.toString()?.trim() ?: ""
        if (content.isEmpty()) {
            ToastUtils.showToast("未检测到需要翻译的内容~")
            return
        }
        // 判断用户的使用频率
        RecordUsageManager.queryUsageStatus(RecordFuncType.TEXT_TRANSLATE, { allowed ->
            if (allowed) {
                // The dialog appears only after the usage query allows the call;
                // textResultLiveData dismisses it.
                showLoadingDialog()
                viewModel.translateText(content, sourceLanguage, targetLanguage)
            } else {
                ToastUtils.showToast("该账号转换较频繁，请联系客服处理~")
            }
        })
    }

    private fun closeActivity() {
        finish()
    }

    /**
     * Dismissing first keeps at most one dialog tracked by loadingDialog. The same description is
     * also shown while exporting for sharing.
     */
    private fun showLoadingDialog() {
        dismissLoadingDialog()
        loadingDialog = RecordLoadingDialog()
        loadingDialog?.setCancelOutside(false)
        loadingDialog?.setShowDesc("正在翻译...")
        loadingDialog?.show(supportFragmentManager, "format_dialog")
    }

    private fun dismissLoadingDialog() {
        // The null-guarded call means this does nothing when no dialog is showing.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Rejects an inserted chunk as a whole when any of its characters matches the pattern, instead
     * of stripping only the matches.
     */
    class EmojiInputFilter : InputFilter {
        private val emojiPattern =
            Pattern.compile(
                "[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
            )

        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Returning null accepts the input unchanged, so empty sources such as deletions pass
            // straight through.
            if (source.isNullOrEmpty()) return null
            if (emojiPattern.matcher(source).find()) {
                // The empty string drops the entire insert, so pasting a sentence with one emoji
                // inserts nothing.
                return ""
            }
            return null
        }
    }

    companion object {
        /**
         * Stores the text, which may be null, in TextBuffer for initViews to take. The launch
         * itself carries no text, so this must run before the activity starts.
         */
        fun start(context: Context?, text: String? = null) {
            TextBuffer.setPending(text)
            ActivityUtils.startActivity(context, RecordTextTranslateActivity::class.java)
        }
    }
}
