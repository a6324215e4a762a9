/*
 * Shows a bottom sheet of actions for one recording and either hands the chosen action back to the
 * caller or runs rename and delete itself. Each item sends a click to EventTracker, dismisses the
 * sheet and then passes an integer type with the file to OnMoreOperateListener. Rename and delete
 * instead open follow-up dialogs on the hosting activity. onResume refreshes which VIP badges and
 * text actions are shown, using VipHelper and the file's convert state. Delete removes the
 * database row before the files; rename is finished by RenameListener, which reads this dialog's
 * audioFile.
 */
package com.zalnevan.recording.home.file.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.baidu.mobstat.StatService
import com.zalnevan.recording.common.rxevent.DBAudioChangedEvent
import com.zalnevan.recording.common.widget.CommonConfirmDialog
import com.zalnevan.recording.common.widget.CommonEditDialog
import com.zalnevan.recording.module.audioimport.bean.AudioFile
import com.zalnevan.recording.module.db.room.AppAudioDatabase
import com.dordenia.common.app.KiiBaseDialog
import app.AppConfig
import listener.DebouncedClickListener
import eventbus.EventBus
import logging.Logger
import com.dordenia.common.utils.ScreenUtils
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.FileUtils
import shared.recording.app.databinding.DialogMoreOperateBinding
import shared.recording.app.module.db.dao.AudioDaoImpl
import shared.recording.app.module.stat.EventTracker
import shared.recording.app.module.vip.VipHelper
import java.io.File

/**
 * audioFile is internal so that RenameListener can read it when a new name is confirmed; it is
 * nullable because of the no-argument constructor.
 */
class MoreOperateDialog(internal val audioFile: AudioFile?) : KiiBaseDialog<DialogMoreOperateBinding>() {

    /**
     * Set by the caller through setOnMoreOperateListener; while it is null, the actions that are
     * handed back only close the sheet.
     */
    private var mOnMoreOperateListener: OnMoreOperateListener? = null

    /**
     * Used when the system re-creates the dialog. onInitializeView then closes it, because the
     * listener is gone and the caller opens it again with its own file.
     */
    constructor() : this(null)

    override fun getDialogStyle(): Int {
        return com.zalnevan.recording.R.style.DialogStyle
    }

    override fun getWindowAnimation(): Int {
        return com.zalnevan.recording.R.style.pop_window_anim
    }

    /**
     * The sheet takes the full screen width and sits at the bottom of the window, with its own
     * style and window animation.
     */
    override fun getDialogWidth(): Int {
        return ScreenUtils.screenWidth()
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogMoreOperateBinding {
        return DialogMoreOperateBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // Returning here means no item gets a click listener, so a recreated sheet can only close.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }
        // Cancel only closes the sheet and reports nothing.
        binding.cancelText.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
        binding.cutItem.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // report the click to the statistics services
                try {
                    val sub = ""
                    if (!"".isBlank()) {
                        try {
                            if (AppConfig.isDebug) {
                                Logger.info("BaiduStatManager", "onEvent->wjlbmore_caijian, sub=$sub")
                            }
                            StatService.onEvent(AppConfig.application.applicationContext, "", sub)
                        } catch (e: Throwable) {
                            // statistics failures are ignored
                        }
                    }
                    EventTracker.onEvent("", sub)
                } catch (e: Throwable) {
                    Logger.error("Utils.runSafety", e)
                }
                // Dismissing comes before the listener call, so the caller can open its next
                // screen while this sheet closes.
                dismissAllowingStateLoss()
                // Type 4 is how the caller tells this item apart from the others; it receives the
                // same audioFile the sheet was built with, possibly null.
                mOnMoreOperateListener?.onMoreOperate(4, audioFile)
            }
        })
        binding.exportItem.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // report the click to the statistics services
                try {
                    val sub = ""
                    if (!"".isBlank()) {
                        try {
                            if (AppConfig.isDebug) {
                                Logger.info("BaiduStatManager", "$sub")
                            }
                            StatService.onEvent(AppConfig.application.applicationContext, "", sub)
                        } catch (e: Throwable) {
                            // statistics failures are ignored
                        }
                    }
                    EventTracker.onEvent("", sub)
                } catch (e: Throwable) {
                    Logger.error("Utils.runSafety", e)
                }
                dismissAllowingStateLoss()
                // Export is handed back as type 5.
                mOnMoreOperateListener?.onMoreOperate(5, audioFile)
            }
        })
        binding.renameItem.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // report the click to the statistics services
                try {
                    val sub = ""
                    if (!"".isBlank()) {
                        try {
                            if (AppConfig.isDebug) {
                                Logger.info("BaiduStatManager", "$sub")
                            }
                            StatService.onEvent(AppConfig.application.applicationContext, "", sub)
                        } catch (e: Throwable) {
                            // statistics failures are ignored
                        }
                    }
                    EventTracker.onEvent("", sub)
                } catch (e: Throwable) {
                    Logger.error("Utils.runSafety", e)
                }
                // Rename and delete are handled in this class rather than by the listener.
                dismissAllowingStateLoss()
                // requireActivity() throws if the fragment is no longer attached to an activity.
                dealRenameAction(requireActivity())
            }
        })
        binding.deleteItem.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // report the click to the statistics services
                try {
                    val sub = ""
                    if (!"".isBlank()) {
                        try {
                            if (AppConfig.isDebug) {
                                Logger.info("BaiduStatManager", "$sub")
                            }
                            StatService.onEvent(AppConfig.application.applicationContext, "", sub)
                        } catch (e: Throwable) {
                            // statistics failures are ignored
                        }
                    }
                    EventTracker.onEvent("", sub)
                } catch (e: Throwable) {
                    Logger.error("Utils.runSafety", e)
                }
                dismissAllowingStateLoss()
                // The confirmation dialog belongs to the activity, so it outlives this sheet.
                showDeleteConfirmDialog(requireActivity())
            }
        })
        binding.audioItem.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // report the click to the statistics services
                try {
                    val sub = ""
                    if (!"".isBlank()) {
                        try {
                            if (AppConfig.isDebug) {
                                Logger.info("BaiduStatManager", "onEvent->wjlbmore_daichuaudio, sub=$sub")
                            }
                            StatService.onEvent(AppConfig.application.applicationContext, "", sub)
                        } catch (e: Throwable) {
                            // statistics failures are ignored
                        }
                    }
                    EventTracker.onEvent("", sub)
                } catch (e: Throwable) {
                    Logger.error("Utils.runSafety", e)
                }
                dismissAllowingStateLoss()
                // Passed back as type 14.
                mOnMoreOperateListener?.onMoreOperate(14, audioFile)
            }
        })

        binding.textItem.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // report the click to the statistics services
                try {
                    val sub = ""
                    if (!"".isBlank()) {
                        try {
                            if (AppConfig.isDebug) {
                                Logger.info("BaiduStatManager", "onEvent->wjlbmore_daichutext, sub=$sub")
                            }
                            StatService.onEvent(AppConfig.application.applicationContext, "", sub)
                        } catch (e: Throwable) {
                            // statistics failures are ignored
                        }
                    }
                    EventTracker.onEvent("", sub)
                } catch (e: Throwable) {
                    Logger.error("Utils.runSafety", e)
                }
                dismissAllowingStateLoss()
                // Passed back as type 15; onResume shows this item only for converted files that
                // have a text path.
                mOnMoreOperateListener?.onMoreOperate(15,audioFile)
            }
        })

        binding.textToAudioItem.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // report the click to the statistics services
                try {
                    val sub = ""
                    if (!"".isBlank()) {
                        try {
                            if (AppConfig.isDebug) {
                                Logger.info("BaiduStatManager", "$sub")
                            }
                            StatService.onEvent(AppConfig.application.applicationContext, "", sub)
                        } catch (e: Throwable) {
                            // statistics failures are ignored
                        }
                    }
                    EventTracker.onEvent("", sub)
                } catch (e: Throwable) {
                    Logger.error("Utils.runSafety", e)
                }
                dismissAllowingStateLoss()
                // Passed back as type 13; onResume applies the same visibility rule as the text
                // item.
                mOnMoreOperateListener?.onMoreOperate(13,audioFile)
            }
        })

        binding.formatItem.setOnClickListener(object :DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                // report the click to the statistics services
                try {
                    val sub = ""
                    if (!"".isBlank()) {
                        try {
                            if (AppConfig.isDebug) {
                                Logger.info("BaiduStatManager", "onEvent->wjlbmore_geshizh, sub=$sub")
                            }
                            StatService.onEvent(AppConfig.application.applicationContext, "", sub)
                        } catch (e: Throwable) {
                            // statistics failures are ignored
                        }
                    }
                    EventTracker.onEvent("", sub)
                } catch (e: Throwable) {
                    Logger.error("Utils.runSafety", e)
                }
                dismissAllowingStateLoss()
                // Passed back as type 8.
                mOnMoreOperateListener?.onMoreOperate(8,audioFile)
            }

        })
    }

    /**
     * Runs each time the sheet comes to the front, so a VIP change made elsewhere shows up on
     * return.
     */
    override fun onResume() {
        super.onResume()
        if (VipHelper.isVip()) {
            // INVISIBLE keeps the badges' space, so the items do not shift when VIP status
            // changes.
            binding.cutVip.visibility = View.INVISIBLE
            binding.audioVip.visibility = View.INVISIBLE
            binding.textVip.visibility = View.INVISIBLE
        } else {
            binding.cutVip.visibility = View.VISIBLE
            binding.audioVip.visibility = View.VISIBLE
            binding.textVip.visibility = View.VISIBLE
        }

        // Both text actions need all three conditions: a file with isConvert true and an empty
        // text path hides them, and so does a null file.
        if (audioFile != null && audioFile.isConvert && !audioFile.getTextPath().isNullOrEmpty()) {
            binding.textItem.visibility = View.VISIBLE
            binding.textToAudioItem.visibility = View.VISIBLE
        } else {
            // The items are only made INVISIBLE, which keeps them in the layout.
            binding.textItem.visibility = View.INVISIBLE
            binding.textToAudioItem.visibility = View.INVISIBLE
        }
    }

    /**
     * Opens a name editor on the activity's fragment manager and leaves the file change to
     * RenameListener.
     */
    private fun dealRenameAction(activity: FragmentActivity?) {
        // A finishing activity cannot show a new dialog, so the request is dropped.
        if (activity == null || activity.isFinishing) {
            return
        }
        val audioPath = audioFile?.filePath
        // Both the path and the file name must be non-empty; otherwise nothing is shown and the
        // user gets no feedback.
        if (!audioPath.isNullOrEmpty() && !audioFile?.fileName.isNullOrEmpty()) {
            // The suffix comes from the stored file name, not from the path on disk.
            val fileSuffix =
                FileUtils.getFileSuffix(audioFile!!.fileName!!)
            val commonDialog = CommonEditDialog()
            commonDialog.setTitle("")
            // The editor is pre-filled with the current name after FileUtils.toSafeFileName.
            commonDialog.setFileName(FileUtils.toSafeFileName(audioFile.fileName))
            // Passing this dialog lets the listener read audioFile when the name is confirmed.
            commonDialog.setOnCommonDialogListener(RenameListener(fileSuffix, this))
            commonDialog.show(activity.supportFragmentManager, "save_file")
        }
    }

    /**
     * Asks for confirmation first; the deletion runs only in onConfirm.
     */
    private fun showDeleteConfirmDialog(activity: FragmentActivity?) {
        if (activity == null || activity.isFinishing) {
            return
        }
        val commonDialog = CommonConfirmDialog()
        commonDialog.setContent(activity.getString(com.zalnevan.recording.R.string.file_delete_dialog_content))
        commonDialog.setOnCommonDialogListener(object : CommonConfirmDialog.ConfirmListener {
            override fun onConfirm() {
                // The paths are read when the user confirms, from the same audioFile the sheet was
                // opened with.
                val filePath = audioFile?.filePath
                val textPath = audioFile?.getTextPath()
                val transToPath = audioFile?.getTransToPath()
                val transFromPath = audioFile?.getTransFromPath()
                var deleted = false
                val id = audioFile?.id
                // A null or empty id skips the database step, which leaves deleted false and leads
                // to the else branch.
                if (!id.isNullOrEmpty()) {
                    // deleted becomes true only if both the row deletion and the event post finish
                    // without throwing; runCatching swallows any error.
                    runCatching {
                        (AppAudioDatabase.getDatabase().getAudioDao() as AudioDaoImpl).deleteById(id)
                        EventBus.post(DBAudioChangedEvent())
                        deleted = true
                    }
                }
                // Files are removed only after the row is gone, so a failed database delete leaves
                // every file on disk.
                if (deleted) {
                    // Each path is checked with FileUtils.isValidPath first. If one deletion
                    // throws, the later paths are skipped and the error is logged.
                    try {
                        if (FileUtils.isValidPath(filePath)) {
                            FileUtils.deleteFile(File(filePath!!))
                        }
                        if (FileUtils.isValidPath(textPath)) {
                            FileUtils.deleteFile(File(textPath!!))
                        }
                        if(FileUtils.isValidPath(transToPath)) {
                            FileUtils.deleteFile(File(transToPath!!))
                        }
                        if(FileUtils.isValidPath(transFromPath)){
                            FileUtils.deleteFile(File(transFromPath!!))
                        }
                    } catch (e: Throwable) {
                        Logger.error("Utils.runSafety", e)
                    }
                    // This branch is for a successful row deletion, whatever happened to the
                    // files.
                    ToastUtils.show("")
                } else {
                    // This branch runs when there was no id or when the database step threw.
                    ToastUtils.show("")
                }
            }
        })
        commonDialog.show(activity.supportFragmentManager, "delete_confirm")
    }

    /**
     * Must be called before the user taps an item. The no-argument constructor never sets it.
     */
    public fun setOnMoreOperateListener(listener: OnMoreOperateListener?) {
        mOnMoreOperateListener = listener
    }

    /**
     * type says which item was chosen; audioFile is the dialog's file and may be null.
     */
    public interface OnMoreOperateListener {
        fun onMoreOperate(type: Int, audioFile: AudioFile?)
    }

}
