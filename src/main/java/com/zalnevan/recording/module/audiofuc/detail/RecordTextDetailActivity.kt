/*
 * Shows a recording's transcribed text, read from the entity's file path, and lets the user edit,
 * save, rename, copy, resize, translate and export it. onParseExtras resolves the
 * RecordAudioEntity that initViews depends on, and the page closes if none is found. Save, rename
 * and export are started on RecordAudioViewModel, and their results arrive later through LiveData
 * observers that initViews registers. The save button's visibility doubles as the unsaved-edits
 * flag that confirmExit checks. Keyboard visibility callbacks hide the tool grid while the
 * keyboard is up and show it again afterwards.
 */
package com.zalnevan.recording.module.audiofuc.detail

import app.account.AccountSession
import app.detail.AudioDetailAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import listener.DebouncedClickListener
import com.zalnevan.recording.module.audiofuc.detail.objects.RecordAudioDetailTool
import com.zalnevan.recording.module.audiofuc.detail.widget.RecordAudioRenameDialog
import com.zalnevan.recording.module.audiofuc.detail.widget.RecordAudioTextSizeDialog
import com.zalnevan.recording.module.audiofuc.ttrans.RecordTextTranslateActivity
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.uservip.RecordVipChargeActivity
import com.zalnevan.recording.usual.widget.RecordCommonUsualDialog
import com.zalnevan.recording.usual.widget.RecordLoadingDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.AppInfoHelper
import com.dordenia.common.utils.ToastUtils
import app.recording.binding.TextDetailActivityBinding
import fontsize.FontSizeHelper
import app.keyboard2.KeyboardVisibilityObserver
import app.recording.utils.MediaHelper
import app.keyboard.KeyboardHeightObserver
import recording.adapter.BaseRecyclerAdapter
import app.recording.helpers.RecordAudioHelper
import app.share.FileShareHelper
import app.track.StatReporter
import app.textfile.TextFileHelper
import app.recording2.RecordAudioViewModel
import java.io.File

class RecordTextDetailActivity : KiiBaseActivity<TextDetailActivityBinding>(), KeyboardVisibilityObserver.Listener {

    companion object {
        const val EXTRA_AUDIO_ID = "extra_audio_id"
        const val EXTRA_EDIT_MODE = "extra_edit_mode"

        /**
         * A null or empty id is left out of the bundle, so onParseExtras reads null for it;
         * editMode is always written.
         */
        fun start(context: Context?, audioId: String?, editMode: Boolean = false) {
            val bundle = Bundle()
            if (!audioId.isNullOrEmpty()) {
                bundle.putString(EXTRA_AUDIO_ID, audioId)
            }
            bundle.putBoolean(EXTRA_EDIT_MODE, editMode)
            ActivityUtils.startActivity(context, RecordTextDetailActivity::class.java, bundle)
        }
    }

    /**
     * Lazily created and scoped to this activity, so it survives configuration changes while the
     * page stays open.
     */
    private val viewModel by viewModels<RecordAudioViewModel>()
    private var audioEntity: RecordAudioEntity? = null
    private var adapter: AudioDetailAdapter? = null
    /**
     * Only sets the starting state; the EDIT_TEXT tool can switch to editing later without
     * changing this field.
     */
    private var editMode = false
    /**
     * Kept so that onShareResult can close the dialog that showLoadingDialog opened.
     */
    private var loadingDialog: RecordLoadingDialog? = null

    private val lifecycleHelper = KeyboardVisibilityObserver(this)

    /**
     * Routes keyboard callbacks to onKeyboardShown and onKeyboardHidden. The observer is attached
     * in initData and detached in onPreDestroy.
     */
    init {
        lifecycleHelper.setListener(this)
    }

    override fun inflateBinding(inflater: LayoutInflater): TextDetailActivityBinding {
        return TextDetailActivityBinding.inflate(inflater)
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun onParseExtras(bundle: Bundle?) {
        audioEntity = RecordAudioHelper.getById(bundle?.getString(EXTRA_AUDIO_ID))
        // Comparing with true turns a missing bundle into false instead of null.
        editMode = bundle?.getBoolean(EXTRA_EDIT_MODE, false) == true
    }

    override fun initData() {
        lifecycleHelper.attach()
    }

    override fun onPreDestroy() {
        lifecycleHelper.detach()
    }

    override fun initViews() {
        KeyboardHeightObserver.attach(this)
        // A local copy is smart-cast to non-null, so the click handlers below can use it without
        // further null checks.
        val audioEntity = this.audioEntity
        if (audioEntity == null) {
            finishPage()
            return
        }

        // 返回按钮
        binding.textDetailTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                confirmExit()
            }
        })
        // 保存按钮
        binding.textDetailTitleSave.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // A false result from AccountSession.isVipExpired() opens the charge page with
                // source tag audio_detail_click, and the save stops there.
                if (!AccountSession.isVipExpired()) {
                    RecordVipChargeActivity.launch(this@RecordTextDetailActivity, "audio_detail_click")
                    return
                }
                // 保存当前文本改动
                val textContent = binding.textDetailContentView.text?.toString()
                // A false return means the move could not start: the page shows a toast and
                // closes. A true return means the outcome arrives later in onSaveResult.
                val moveResult = viewModel.moveRecord(audioEntity, textContent)
                if (!moveResult) {
                    ToastUtils.showToast("保存失败~")
                    finishPage()
                }
            }
        })
        viewModel.getMoveResult().observe(this, Observer(this::onSaveResult))
        // 录音名称
        binding.textDetailTitleView.text = audioEntity.fileName
        binding.textDetailTitleView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                StatReporter.logEvent("xiangqing_rename")
                showRenameDialog()
            }
        })
        // Edit mode shows the save button and makes the editor focusable. Otherwise the text is
        // read-only, and confirmExit closes without asking.
        if (editMode) {
            binding.textDetailTitleSave.visibility = View.VISIBLE
            binding.textDetailContentView.isFocusable = true
            binding.textDetailContentView.isFocusableInTouchMode = true
            // 延时聚焦输入框
            postRunnable(this::focusEditor, 250)
        } else {
            binding.textDetailTitleSave.visibility = View.GONE
            binding.textDetailContentView.isFocusable = false
            binding.textDetailContentView.isFocusableInTouchMode = false
        }
        // 音转文内容
        val filePath = audioEntity.filePath
        // A null or empty path leaves the editor blank.
        if (!filePath.isNullOrEmpty()) {
            val txt = TextFileHelper.readFileTextByPath(filePath)
            binding.textDetailContentView.setText(txt)
        }
        // 操作栏
        binding.textDetailToolsView.layoutManager = GridLayoutManager(this, 5)
        adapter = AudioDetailAdapter(this)
        binding.textDetailToolsView.adapter = adapter
        adapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // A null item stays null and falls through to handleTool's else branch, doing
                // nothing.
                val item = adapter?.getItem(position) as RecordAudioDetailTool?
                handleTool(item)
            }
        })
        viewModel.getRenameResult().observe(this, Observer(this::updateTitle))
        viewModel.getExportResult().observe(this, Observer(this::onShareResult))
        val textSize = FontSizeHelper.getFontSize()
        // Starts with the font size that was last saved through FontSizeHelper.save.
        applyTextSize(textSize)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun applyTextSize(textSize: Int) {
        // The stored size is an int, and FontSizeHelper converts it to the sp value applied to the
        // editor.
        val sp = FontSizeHelper.textSizeOf(textSize)
        binding.textDetailContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp)
        // Rebinds every tool cell after each size change.
        adapter?.notifyDataSetChanged()
    }

    private fun confirmExit() {
        // The button is visible in edit mode or after EDIT_TEXT was used, so either case asks for
        // confirmation before leaving.
        if (binding.textDetailTitleSave.visibility == View.VISIBLE) {
            val dialog = RecordCommonUsualDialog()
            dialog.setContentString("当前编辑未保存，确定要退出吗？")
            dialog.setContentGravity(Gravity.CENTER)
            dialog.setOnDialogCallback(object : RecordCommonUsualDialog.CommonCallback {
                // The cancel flag is ignored, so every confirm callback closes the page.
                override fun onConfirm(cancel: Boolean) {
                    finishPage()
                }
            })
            dialog.show(supportFragmentManager, "exit_to_save")
        } else {
            finishPage()
        }
    }

    override fun onKeyboardShown() {
        binding.textDetailToolsView.visibility = View.GONE
    }

    override fun onKeyboardHidden() {
        binding.textDetailToolsView.visibility = View.VISIBLE
    }

    override fun getRootView(): View {
        return binding.textDetailStatusBar
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * The page closes after either toast, whatever the result.
     */
    private fun onSaveResult(pair: Pair<Boolean, RecordAudioEntity>) {
        if (pair.first == true) {
            ToastUtils.showToast("保存成功~")
        } else {
            ToastUtils.showToast("保存失败~")
        }
        finishPage()
    }

    private fun focusEditor() {
        binding.textDetailContentView.requestFocus()
    }

    private fun updateTitle(pair: Pair<Boolean, RecordAudioEntity>) {
        // Ignores the pair and re-reads fileName from the held audioEntity.
        binding.textDetailTitleView.text = audioEntity?.fileName
    }

    private fun onShareResult(pair: Pair<Boolean, File?>) {
        dismissLoadingDialog()
        // Sharing needs both a true flag and a non-null file; anything else shows the failure
        // toast.
        val succ = pair.first == true
        val file = pair.second
        if (succ && file != null) {
            FileShareHelper.shareFile(this,file.absolutePath)
        } else {
            ToastUtils.showToast("分享失败~")
        }
    }

    private fun showRenameDialog() {
        val dialog = RecordAudioRenameDialog()
        // Prefills the dialog with a name taken from the file path; the false argument is passed
        // to MediaHelper.getFileName as-is.
        dialog.setCurrentName(MediaHelper.getFileName(audioEntity?.filePath, false))
        dialog.setRenameCallback(object : RecordAudioRenameDialog.RenameCallback {
            override fun onNameConfirmed(name: String?) {
                // Null or empty names are ignored, so no rename request is made.
                if (!name.isNullOrEmpty()) {
                    viewModel.renameRecord(audioEntity, name)
                }
            }
        })
        dialog.show(supportFragmentManager, "rename_dialog")
    }

    private fun handleTool(tool: RecordAudioDetailTool?) {
        // Every tool uses the same gate as the save button, applied before the when branch.
        if (!AccountSession.isVipExpired()) {
            RecordVipChargeActivity.launch(this, "audio_detail_click")
            return
        }
        when (tool) {
            RecordAudioDetailTool.COPY_TEXT -> {
                StatReporter.logEvent("xqyulan_copytext")
                val audioText = binding.textDetailContentView.text?.toString()
                AppInfoHelper.copyToClipboard(this, audioText)
                ToastUtils.showToast("已复制到剪切板")
            }

            RecordAudioDetailTool.TEXT_SIZE -> {
                showTextSizeDialog()
            }

            RecordAudioDetailTool.EDIT_TEXT -> {
                StatReporter.logEvent("xqyulan_edittext")
                // Enters the same editable state as editMode, but without the 250 ms delay before
                // requesting focus.
                binding.textDetailTitleSave.visibility = View.VISIBLE
                binding.textDetailContentView.isFocusable = true
                binding.textDetailContentView.isFocusableInTouchMode = true
                binding.textDetailContentView.requestFocus()
            }

            RecordAudioDetailTool.TRANSLATE -> {
                StatReporter.logEvent("xqyulan_tstext")
                val origin = binding.textDetailContentView.text?.toString()
                RecordTextTranslateActivity.start(this, origin)
            }

            RecordAudioDetailTool.SHARE_TO -> {
                StatReporter.logEvent("xqyulan_daochutext")
                // A true return means the export has started. The loading dialog then stays open
                // until onShareResult dismisses it.
                val state = viewModel.exportToDocx(audioEntity?.filePath)
                if (state) {
                    showLoadingDialog()
                } else {
                    ToastUtils.showToast("分享失败~")
                }
            }

            else -> {
                // ignore do nothing.
            }
        }
    }

    private fun showLoadingDialog() {
        // Closes any earlier dialog first, so only one is held in loadingDialog.
        dismissLoadingDialog()
        val dialog = RecordLoadingDialog()
        loadingDialog = dialog
        // Touching outside does not close the dialog, so it stays up until the export result
        // arrives.
        dialog.setCancelOutside(false)
        dialog.setShowDesc("正在处理...")
        dialog.show(supportFragmentManager, "trans_dialog")
    }

    private fun showTextSizeDialog() {
        val dialog = RecordAudioTextSizeDialog()
        dialog.setTextSizeSettingListener(object : RecordAudioTextSizeDialog.TextSizeListener {
            override fun onTextSizeSelected(textSize: Int) {
                // The size is saved first, so later screens that read FontSizeHelper.getFontSize
                // pick up the same value.
                FontSizeHelper.save(textSize)
                applyTextSize(textSize)
            }
        })
        dialog.show(supportFragmentManager, "text_size_setting")
    }

    override fun onBackPressed() {
        // Back goes through the same unsaved-edits prompt as the title back button.
        confirmExit()
    }

    private fun finishPage() {
        finish()
    }

}
