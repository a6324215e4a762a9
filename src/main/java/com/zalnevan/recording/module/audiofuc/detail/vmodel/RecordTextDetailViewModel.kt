/*
 * A ViewModel that renames a recording, saves edited transcript text, and exports that text to a
 * Word file, reporting each outcome through a LiveData pair. Rename and save check their input
 * synchronously and return false when it is rejected. Otherwise they do the file work on
 * AsyncRunner and post (success, audio) from its completion callback. Export reads the text on the
 * calling thread and then hands it to DocxExporter, whose callback posts (success, file).
 * postValue lets these results be delivered from background threads.
 */
package com.zalnevan.recording.module.audiofuc.detail.vmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.storefile.AppStorage
import com.dordenia.common.utils.FileUtils
import app.recording.helpers.RecordAudioHelper
import exporter.DocxExporter
import ta.AsyncRunner
import audioutil.AudioFileInfoUtils
import textfile.TextFileWriter
import java.io.File

class RecordTextDetailViewModel : ViewModel() {

    /**
     * The Boolean is the success flag, and the entity is the one passed in, which is posted even
     * when the operation fails.
     */
    private val mAudioEditSaveState = MutableLiveData<Pair<Boolean, RecordAudioEntity>>()
    private val mAudioRenameState = MutableLiveData<Pair<Boolean, RecordAudioEntity>>()
    private val mWordTextShareState = MutableLiveData<Pair<Boolean, File?>>()

    val audioEditSaveState: LiveData<Pair<Boolean, RecordAudioEntity>>
        get() = mAudioEditSaveState
    val audioRenameState: LiveData<Pair<Boolean, RecordAudioEntity>>
        get() = mAudioRenameState
    val wordTextShareState: LiveData<Pair<Boolean, File?>>
        get() = mWordTextShareState



    // Falls back to "export_text" when no base name is given
    private fun buildDocxFile(nameWithoutExtension: String?): File {
        val targetDir = AppStorage.getExportDir()
        // For example, null or "" gives "export_text.docx", and "memo" gives "memo.docx".
        val targetName = "${nameWithoutExtension.takeUnless { it.isNullOrEmpty() } ?: "export_text"}.docx"
        return File(targetDir, targetName)
    }




    fun startToRenameAudio(audio: RecordAudioEntity?, newName: String): Boolean {
        if (audio?.getFilePath().isNullOrEmpty()) {
            return false
        }
        AsyncRunner.runInBackground({
            val oldFullPath = audio?.getFilePath()
            if (oldFullPath.isNullOrEmpty()) {
                return@runInBackground false
            }

            val oldFile = File(oldFullPath)
            val friendFindDir = oldFile.getParentFile()

            // 重命名文件
            val originUrl = AudioFileInfoUtils.getFileExtension(oldFullPath)
            // The old path's extension, as returned by AudioFileInfoUtils, is appended directly,
            // so no separator is added here.
            val destName = newName + originUrl
            val destFile = File(friendFindDir, destName)
            // This refuses to overwrite a different existing file, while renaming to the current
            // name passes the check.
            if (destFile.exists() && destFile.absoluteFile != oldFile.absoluteFile) {
                return@runInBackground false
            }
            FileUtils.renameFile(oldFile, destName)
            // Success is judged by whether the target exists afterwards, not by any result from
            // renameFile.
            if (!destFile.exists()) {
                return@runInBackground false
            }
            // The entity and repository are updated only once the renamed file is in place.
            audio!!.setFileName(destName)
            audio.setFilePath(File(friendFindDir, destName).getAbsolutePath())
            RecordAudioHelper.updateAudio(audio)
            return@runInBackground true
        }, {
            // A null result from the task counts as failure.
            mAudioRenameState.postValue(Pair(it != null && it, audio))
        })
        // True only means the task was queued; the real outcome arrives through audioRenameState.
        return true
    }




    fun startToSaveEdit(audio: RecordAudioEntity?, editText: String?): Boolean {
        if (audio == null || !audio.isEditable() || editText.isNullOrEmpty()) {
            return false
        }
        AsyncRunner.runInBackground({
            // The edited text is written to the audio entity's own file path, replacing what was
            // there.
            return@runInBackground TextFileWriter.writeText(editText, audio.getFilePath())
        }, {
            mAudioEditSaveState.postValue(Pair(it != null && it, audio))
        })
        return true
    }




    fun exportTextToWord(textPath: String?): Boolean {
        if (textPath.isNullOrEmpty()) {
            return false
        }
        // 导出逻辑
        val allTextInfo = TextFileWriter.readText(textPath)
        if (allTextInfo.isNullOrEmpty()) {
            return false
        }

        val audioJsonFile = File(textPath)
        val fileNameWithout = audioJsonFile.nameWithoutExtension
        val docxFile = this@RecordTextDetailViewModel.buildDocxFile(fileNameWithout)
        val callback = object : DocxExporter.ExportCallback {
            override fun onExportResult(success: Boolean, file: File?) {
                mWordTextShareState.postValue(Pair(success, file))
            }
        }
        // The return value is whatever start() reports, and the export result itself arrives later
        // through wordTextShareState.
        return DocxExporter(allTextInfo, docxFile, callback).start()
    }

}
