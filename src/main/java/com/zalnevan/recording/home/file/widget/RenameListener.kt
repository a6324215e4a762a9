/*
 * Completes a rename begun from MoreOperateDialog. When the edit dialog confirms a name, it
 * renames the recording on disk and then writes the new path to the database. The file is read
 * from the dialog at confirm time.
 */
package com.zalnevan.recording.home.file.widget

import com.zalnevan.recording.common.rxevent.DBAudioChangedEvent
import com.zalnevan.recording.common.widget.CommonEditDialog
import com.zalnevan.recording.module.db.room.AppAudioDatabase
import eventbus.EventBus
import logging.Logger
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.FileUtils
import shared.recording.app.module.db.dao.AudioDaoImpl
import java.io.File

class RenameListener(
    private val fileSuffix: String,
    private val dialog: MoreOperateDialog
) : CommonEditDialog.EditListener {

    override fun onConfirm(fileName: String?) {
        Logger.debug("Rename", "fileSuffix:$fileSuffix,,fileName:$fileName")
        // An empty name shows a toast, and the file stays as it is.
        if (fileName.isNullOrEmpty()) {
            ToastUtils.show("\u6587\u4ef6\u540d\u4e0d\u80fd\u4e3a\u7a7a")
            return
        }

        val audioFile = dialog.audioFile
        val audioPath = audioFile?.filePath
        val file = File(audioPath!!)

        // FileUtils.buildRenamedPath turns the entered name and the current absolute path into the
        // target path.
        var fileNameRenamed = FileUtils.buildRenamedPath(fileName, file.absolutePath)
        // If the rename on disk fails, nothing is written to the database and no toast is shown.
        if (!file.renameTo(File(fileNameRenamed))) {
            return
        }
        val textPath = audioFile?.textPath
        val id = dialog?.audioFile?.id
        // The stored text path is written back unchanged beside the new audio path.
        // DBAudioChangedEvent is posted only after the update succeeds.
        if (!id.isNullOrEmpty() && !fileNameRenamed.isNullOrEmpty()) {
            try {
                (AppAudioDatabase.getDatabase().getAudioDao() as AudioDaoImpl).updatePaths(
                    id,
                    textPath,
                    fileNameRenamed
                )
                Logger.debug("DBAudioHelper", "update")
                EventBus.post(DBAudioChangedEvent())
            } catch (e: Throwable) {
                Logger.error("Utils.runSafety", e)
            }
        }

        ToastUtils.show("")
    }

}
