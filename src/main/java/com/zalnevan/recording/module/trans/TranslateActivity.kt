/*
 * Shows a text translation screen whose source text comes from one of two places. The launch tag
 * passed to start decides which: the home tag gives an editable field, and any other tag shows the
 * shared TransManager.transCache in a label. initViews registers observers on the TransViewModel
 * LiveData, wires the debounced buttons and seeds the default languages. onResume refreshes the
 * cached VIP flag that gates copy and translate and sets which banners are visible. Translation
 * hands a TranslateTask to VipDosageManager, and export writes a text file and shares it.
 */
package com.zalnevan.recording.module.trans

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding

import com.zalnevan.recording.R
import com.zalnevan.recording.common.widget.CommonLoadingDialog
import com.zalnevan.recording.module.trans.widget.TransLanguageDialog
import com.zalnevan.recording.module.vip.VipRechargeActivity
import com.dordenia.common.app.KiiBaseActivity

import listener.DebouncedClickListener
import logging.Logger
import resource.ResourceManager
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.FileUtils
import lib.recorder.core.databinding.MyGoldBinding
import lib.recorder.core.module.account.VipManager
import lib.recorder.core.module.export.TextExporter
import lib.recorder.core.module.trans.LanguageSelectListener
import lib.recorder.core.module.trans.LoadingStateObserver
import lib.recorder.core.module.trans.SourceLanguageObserver
import lib.recorder.core.module.trans.SourceTextObserver
import lib.recorder.core.module.trans.TargetLanguageObserver
import lib.recorder.core.module.trans.TransManager
import lib.recorder.core.module.trans.TranslateResultObserver
import lib.recorder.core.module.trans.TranslateTask
import lib.recorder.core.module.trans.model.TransViewModel
import lib.recorder.core.module.vip.VipDialogManager
import lib.recorder.core.module.vip.dosage.VipDosageManager

import java.io.File

class TranslateActivity : KiiBaseActivity() {

    /**
     * The helpers here take the activity as a parameter rather than using this, so they work on
     * whichever instance they are given.
     */
    companion object Launcher {
        /**
         * A null context launches nothing; sourceFrom travels under "intent_to_trans_key", which
         * readSourceFrom reads back.
         */
        fun start(context: Context?, sourceFrom: String) {
            context?.let {
                val itent = Intent(context, TranslateActivity::class.java)
                itent.putExtra("intent_to_trans_key", sourceFrom)
                ActivityUtils.startActivity(context, itent)
            }
        }
        private fun getBinding(activity: TranslateActivity) = activity.requireBinding<MyGoldBinding>()

        /**
         * Dismisses only while the activity is alive and a dialog exists, then nulls the field so
         * a second call does nothing. dismissAllowingStateLoss avoids the exception a plain
         * dismiss throws after the state has been saved.
         */
        private fun dismissLoadingDialog(activity: TranslateActivity) {
            if (activity.isActivityAlive() && activity.loadingDialog != null) {
                activity.loadingDialog?.dismissAllowingStateLoss()
                activity.loadingDialog = null
            }
        }

        /**
         * Index 0 opens the source picker over languages, which is DEFAULT_LANGUAGE plus
         * TransManager.LANGUAGE. Any other index opens the target picker over
         * TransManager.LANGUAGE only, so the default entry can never be picked as a target.
         */
        private fun showLanguageDialog(activity: TranslateActivity, index: Int) {
            if (!activity.isActivityAlive()) {
                return
            }
            val tmpList = ArrayList<TransLanguage>()
            tmpList.clear()
            val cacheLanguage: TransLanguage?
            if (index == 0) {
                tmpList.addAll(activity.languages)
                cacheLanguage = activity.viewModel.sourceLanguage.value
            } else {
                tmpList.addAll(TransManager.LANGUAGE)
                cacheLanguage = activity.viewModel.targetLanguage.value
            }
            // The !! needs the chosen LiveData to already hold a value; initViews sets both
            // languages, so this holds once the screen is set up.
            val dialog = TransLanguageDialog(cacheLanguage!!, tmpList)
            dialog.setCancelOutside(true)
            // The index goes to the listener so the selection is applied to the same side the
            // dialog was opened for.
            dialog.setLanguageSelectListener(LanguageSelectListener(index, activity))
            dialog.show(activity.supportFragmentManager, "language_select")
        }
    }

    private var loadingDialog: CommonLoadingDialog? = null
    /**
     * This is a snapshot taken in onResume; the copy and translate buttons read it instead of
     * asking VipManager each time.
     */
    private var isVip: Boolean = false
    private val viewModel by viewModels<TransViewModel>()
    private val languages = mutableListOf<TransLanguage>()
    private val vipDialogManager by lazy { VipDialogManager() }
    // 来源
    private var sourceFrom = "intent_source_from_result_detail"
    private val vipDosageManager by lazy { VipDosageManager() }
    private val emojiFilter = EmojiInputFilter()


    override fun clearTransCache() {
        // Resets the shared text cache that initViews copies into sourceText on non-home launches.
        TransManager.transCache = ""
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        val binding = MyGoldBinding.inflate(inflater)
        return binding
    }

    override fun readSourceFrom(bundle: Bundle?) {
        // A missing extra or intent falls back to the non-home tag.
        sourceFrom = intent?.getStringExtra("intent_to_trans_key") ?: "intent_source_from_result_detail"
    }

    override fun initViews() {
        // Language and result changes, including the defaults set further down, reach the views
        // only through these observers.
        viewModel.sourceText.observe(this, SourceTextObserver(this))
        viewModel.sourceLanguage.observe(this, SourceLanguageObserver(this))
        viewModel.targetLanguage.observe(this, TargetLanguageObserver(this))
        viewModel.translateResult.observe(this, TranslateResultObserver(this))
        viewModel.loadingState.observe(this, LoadingStateObserver(this))

        getBinding(this).backButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                ActivityUtils.finish(this@TranslateActivity)
            }
        })
        getBinding(this).sourceLanguageLayout.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                showLanguageDialog(this@TranslateActivity, 0)
            }
        })
        getBinding(this).targetLanguageLayout.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                showLanguageDialog(this@TranslateActivity, 1)
            }
        })
        // Swaps only when both languages are set, they differ, and the source is not
        // DEFAULT_LANGUAGE. Moving the default entry into the target slot would put a language
        // there that the target list does not offer.
        getBinding(this).swapButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val sourceLanguageValue = viewModel.sourceLanguage.value
                val targetLanguageValue = viewModel.targetLanguage.value
                if (sourceLanguageValue == null || targetLanguageValue == null) {
                    return
                }
                if (sourceLanguageValue != targetLanguageValue && sourceLanguageValue != TransManager.DEFAULT_LANGUAGE) {
                    viewModel.changeSourceLanguage(targetLanguageValue)
                    viewModel.changeTargetLanguage(sourceLanguageValue)
                }
            }
        })
        getBinding(this).copyButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Non-VIP users are sent to recharge instead of copying.
                if (!isVip) {
                    VipRechargeActivity.start(this@TranslateActivity, "wzfy_copy_text")
                    return
                }

                var content = getBinding(this@TranslateActivity).resultText.text.toString()

                content = content.trim()
                FileUtils.copyToClipboard(this@TranslateActivity, content)
                ToastUtils.show("文字已复制")
            }
        })
        // The checks run in order: network, then VIP, then non-empty text. Any failure shows a
        // toast or opens recharge and stops before a task is built.
        getBinding(this).translateButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                if (!NetworkUtils.isConnected(this@TranslateActivity)) {
                    ToastUtils.show(ResourceManager.getString(R.string.common_toast_network_not_open))
                    return
                }
//                 非会员支付
                if (!isVip) {
                    val intent = Intent(this@TranslateActivity, VipRechargeActivity::class.java)
                    intent.putExtra("intent_vip_pay_from_key", "wzfy_trans_text")
                    intent.putExtra("intent_vip_coupon_plan_id_key", 0)
                    ActivityUtils.startActivity(this@TranslateActivity, intent)
                    return
                }
//                 会员
                val language = if (sourceFrom == "intent_source_from_home") {
                    getBinding(this@TranslateActivity).inputEdit.text?.toString()?.trim()
                } else {
                    viewModel.sourceText.value
                }
                if (language.isNullOrEmpty()) {
                    ToastUtils.show("未检测到内容")
                    return
                }
                val task = TranslateTask(this@TranslateActivity, language)
                // Whether and when the task runs is decided inside VipDosageManager.consume, which
                // receives 11 along with the task.
                vipDosageManager.consume(11, task)
            }
        })

        getBinding(this).exportButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Export asks VipManager directly, so it does not depend on the onResume snapshot.
                if (VipManager.isVip()) {
                    val sb = StringBuilder()

                    // The content is assembled as source, a newline, then the result. For example,
                    // "Hi" and "Bonjour" give "Hi\nBonjour"; with only one part present, no
                    // newline is added.
                    val sourceContent = if (sourceFrom == "intent_source_from_home") {
                        getBinding(this@TranslateActivity).inputEdit.text?.toString()?.trim()
                    } else {
                        viewModel.sourceText.value
                    }

                    if (!sourceContent.isNullOrEmpty()) {
                        sb.append(sourceContent)
                    }
                    val resultContent = getBinding(this@TranslateActivity).resultText.text.toString().trim()
                    if (resultContent.isNotEmpty()) {
                        if (sb.toString().isNotEmpty()) {
                            sb.append("\n")
                        }
                        sb.append(resultContent)
                    }

                    // With nothing to write, filePath stays null and the failure toast shows.
                    val filePath = if (sb.toString().isNotEmpty()) {
                        val exportDir = FileUtils.getExportDir()
                        val tmpDir = File(exportDir, "translate.txt")
                        // Remove any earlier export before writing the new one
                        try {
                            // An existing translate.txt is deleted first; any exception is logged
                            // and ignored, and the write still goes ahead.
                            tmpDir.exists() && tmpDir.isFile && tmpDir.delete()
                        } catch (e: Throwable) {
                            Logger.e("Utils.runSafety", e)
                        }
                        // If writeText returns null, filePath is null and the failure toast shows
                        // instead of sharing.
                        val file = TextExporter.writeText(sb.toString(), "translate.txt", exportDir)
                        file?.absolutePath
                    } else {
                        null
                    }
                    if (filePath.isNullOrEmpty()) {
                        ToastUtils.show("导出失败")
                        return
                    }

                    FileUtils.shareFile(this@TranslateActivity, filePath)
                } else {
                    vipDialogManager.show(this@TranslateActivity, "vip_tip_dialog_wxfy_dcyy")
                }
            }
        })


        // The list is rebuilt with DEFAULT_LANGUAGE first, so languages[0] is the default source.
        // The target starts at LANGUAGE[1], which needs LANGUAGE to hold at least two entries.
        languages.clear()
        languages.add(TransManager.DEFAULT_LANGUAGE)
        languages.addAll(TransManager.LANGUAGE)
        viewModel.changeSourceLanguage(languages[0])
        viewModel.changeTargetLanguage(TransManager.LANGUAGE[1])

        // Puts the translate button into its enabled red style on entry.
        getBinding(this).translateButton.text = "开始翻译"
        getBinding(this).translateButton.isEnabled = true
        getBinding(this).translateButton.setTextColor(Color.parseColor("#FFFFFF"))
        getBinding(this).translateButton.setBackgroundResource(R.drawable.drawable_common_red_corner_bg_12)

        // These views start hidden; onResume shows the tip layouts only while the export button is
        // visible.
        getBinding(this).exportButton.visibility = View.GONE
        getBinding(this).vipTipLayout.visibility = View.GONE
        getBinding(this).exportTipLayout.visibility = View.GONE

        // On home launches, the emoji filter replaces any existing filters on the field, and the
        // field takes focus in place of the label.
        if (sourceFrom == "intent_source_from_home") {
            getBinding(this).inputEdit.filters = arrayOf(emojiFilter)
            getBinding(this).inputEdit.requestFocus()
            getBinding(this).inputEdit.visibility = View.VISIBLE
            getBinding(this).sourceLabel.visibility = View.GONE
        } else {
            // Setting sourceText notifies SourceTextObserver, which fills the label.
            viewModel.sourceText.value = TransManager.transCache
            getBinding(this).inputEdit.visibility = View.GONE
            getBinding(this).sourceLabel.visibility = View.VISIBLE

        }
    }

    override fun isStatusBarTransparent(): Boolean = true

    /**
     * Reports the scroll view as the root content view.
     */
    override fun getRootContentView(): View = getBinding(this).contentScrollView

    override fun onResume() {
        super.onResume()

        // Re-reading the VIP state here means a return from the recharge screen updates the gating
        // without recreating the activity.
        isVip = VipManager.isVip()
        val visible = getBinding(this).exportButton.visibility

        // The banner shows only for non-VIP users.
        if (isVip) {
            getBinding(this).vipBannerLayout.visibility = View.GONE
        } else {
            getBinding(this).vipBannerLayout.visibility = View.VISIBLE
        }

        // The tip layouts show only when the export button is visible and the user is not VIP;
        // every other case hides both.
        if (visible == View.VISIBLE) {
            if (isVip) {
                getBinding(this).vipTipLayout.visibility = View.GONE
                getBinding(this).exportTipLayout.visibility = View.GONE
            } else {
                getBinding(this).vipTipLayout.visibility = View.VISIBLE
                getBinding(this).exportTipLayout.visibility = View.VISIBLE
            }
        } else {
            getBinding(this).vipTipLayout.visibility = View.GONE
            getBinding(this).exportTipLayout.visibility = View.GONE
        }
    }
}
