/*
 * Base for the two pages of the record tab: it opens the per-record "more" sheet and sends the
 * chosen action to another activity, to a share, or to a follow-up dialog whose confirmation calls
 * the view model. Rename, delete and format go through RecordHomeFileViewModel, while cut and
 * split start their activities with the record id and translate with the record's text. One field
 * holds the loading dialog, so at most one is shown from here. Subclasses call
 * showAudioMoreActionDialog with the tapped record.
 */
package com.zalnevan.recording.home.module.file.fragment

import android.view.Gravity
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.channel.MediaFormatHelper
import app.recording.utils.MediaHelper
import app.share.FileShareHelper
import app.textfile.TextFileHelper
import com.dordenia.common.app.KiiBaseFragment
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.recording.home.module.file.objects.RecordAudioMoreTools
import com.zalnevan.recording.home.module.file.widget.RecordAudioMoreDialog
import com.zalnevan.recording.module.audiofuc.audcut.AudioDoCutActivity
import com.zalnevan.recording.module.audiofuc.detail.widget.RecordAudioRenameDialog
import com.zalnevan.recording.module.audiofuc.format.widget.AudioFormatSelectDialog
import com.zalnevan.recording.module.audiofuc.split.AudioDoSplitActivity
import com.zalnevan.recording.module.audiofuc.ttrans.RecordTextTranslateActivity
import com.zalnevan.recording.module.constant.RecordAudioFormat
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.usual.widget.RecordCommonUsualDialog
import com.zalnevan.recording.usual.widget.RecordLoadingDialog
import home.file.viewmodel.RecordHomeFileViewModel

/**
 * A page of the FILE tab. Both pages share the view model of the tab (their parent fragment) and
 * the record actions of the "more" sheet: cut, split, rename, delete, format, share and translate.
 */
abstract class BasicConvertTabFragment<T : ViewBinding> : KiiBaseFragment<T>() {

    /**
     * The owner lambda takes the view model from the parent fragment's store, so this page and its
     * sibling share the instance the tab created.
     */
    protected val mViewModel: RecordHomeFileViewModel by viewModels({ requireParentFragment() })

    protected var mLoadingDialog: RecordLoadingDialog? = null

    /**
     * Dismissing first makes repeated calls replace the dialog instead of stacking them;
     * setCancelOutside(false) keeps a tap outside from closing it.
     */
    protected fun showLoadingDialog() {
        dismissLoadingDialog()
        mLoadingDialog = RecordLoadingDialog().apply {
            setCancelOutside(false)
            setShowDesc("正在转换...")
            show(this@BasicConvertTabFragment.childFragmentManager, "progress_dialog")
        }
    }

    protected fun dismissLoadingDialog() {
        // dismissAllowingStateLoss lets this run after the state has been saved; clearing the
        // field makes a second call do nothing.
        mLoadingDialog?.dismissAllowingStateLoss()
        mLoadingDialog = null
    }

    protected fun showAudioMoreActionDialog(entity: RecordAudioEntity?) {
        // A null record opens no sheet.
        entity ?: return
        val dialog = RecordAudioMoreDialog()
        dialog.setAudioEntity(entity)
        dialog.setMoreListener(object : RecordAudioMoreDialog.OnMoreListener {
            override fun onMoreSelected(audioEntity: RecordAudioEntity?, tools: RecordAudioMoreTools) {
                audioEntity?.let { dealWithAudioMoreAction(it, tools) }
            }
        })
        dialog.show(childFragmentManager, "audio_more_dialog")
    }

    private fun dealWithAudioMoreAction(data: RecordAudioEntity, tools: RecordAudioMoreTools) {
        // A text record's own file is its text; an audio record keeps its text beside it.
        val textPath = if (data.isTextFile()) data.filePath else data.textPath
        // Both text actions use textPath, so for an audio record they share or read its text file,
        // not the audio file.
        when (tools) {
            RecordAudioMoreTools.MORE_CUT -> AudioDoCutActivity.start(context, data._id)
            RecordAudioMoreTools.MORE_SPLIT -> AudioDoSplitActivity.launch(context, data._id)
            RecordAudioMoreTools.MORE_RENAME -> showRenameDialog(data)
            RecordAudioMoreTools.MORE_DELETE -> showDeleteConfirmDialog(data)
            RecordAudioMoreTools.MORE_FORMAT -> showFormatDialog(data)
            RecordAudioMoreTools.MORE_SHARE_AUDIO -> FileShareHelper.shareFile(context, data.filePath)
            RecordAudioMoreTools.MORE_SHARE_TEXT -> FileShareHelper.shareFile(context, textPath)
            RecordAudioMoreTools.MORE_TRANSLATE ->
                RecordTextTranslateActivity.start(context, TextFileHelper.readFileTextByPath(textPath))
        }
    }

    private fun showRenameDialog(data: RecordAudioEntity) {
        val dialog = RecordAudioRenameDialog()
        // The rename dialog starts from the name MediaHelper derives from the record's file path.
        dialog.setCurrentName(MediaHelper.getFileName(data.filePath, false))
        dialog.setRenameCallback(object : RecordAudioRenameDialog.RenameCallback {
            override fun onNameConfirmed(newName: String?) {
                // A null or empty confirmed name does nothing, so the record keeps its name.
                if (!newName.isNullOrEmpty()) {
                    mViewModel.renameAudio(data, newName)
                }
            }
        })
        dialog.show(childFragmentManager, "rename_dialog")
    }

    private fun showDeleteConfirmDialog(data: RecordAudioEntity) {
        val dialog = RecordCommonUsualDialog()
        dialog.setContentString("删除后不可恢复，确认删除？")
        dialog.setContentGravity(Gravity.CENTER)
        dialog.setOnDialogCallback(object : RecordCommonUsualDialog.CommonCallback {
            override fun onConfirm(withNoMoreTips: Boolean) {
                mViewModel.deleteAudio(data)
            }
        })
        dialog.show(childFragmentManager, "delete_confirm")
    }

    private fun showFormatDialog(data: RecordAudioEntity) {
        // The format is probed from the file itself; if none is found a toast is shown and no
        // dialog opens.
        val sourceFormat = MediaFormatHelper.findAudioFormat(data.filePath)
        if (sourceFormat == null) {
            ToastUtils.showToast("音频资源异常~")
            return
        }
        val dialog = AudioFormatSelectDialog()
        dialog.setCurrentAudioFormat(sourceFormat)
        dialog.setAudioFormatListener(object : AudioFormatSelectDialog.AudioFormatListener {
            override fun onFormatSelected(targetFormat: RecordAudioFormat?) {
                // Choosing nothing or the current format only shows a toast; the loading dialog
                // appears only when formatAudio returns true, e.g. MP3 to WAV can show it, MP3 to
                // MP3 never does.
                if (targetFormat == null || targetFormat == sourceFormat) {
                    ToastUtils.showToast("格式一致，请选择不同的格式~")
                } else if (mViewModel.formatAudio(data, targetFormat)) {
                    showLoadingDialog()
                } else {
                    ToastUtils.showToast("格式转换失败~")
                }
            }
        })
        dialog.show(childFragmentManager, "format_select_dialog")
    }
}
