/*
 * Runs the move, rename and export actions for recordings and reports each outcome through
 * LiveData that the UI observes. moveRecord and renameRecord validate their input and return false
 * at once if it is unusable. Otherwise they hand the file work to runBlockWithCallback, whose
 * complete lambda posts a result pair containing the entity. exportToDocx reads a text file and
 * passes its content to RecordGenerateWordHelper, whose callback posts the export result.
 */
package app.recording2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cache.cleanup.StorageDirs
import app.recording.helpers.RecordAudioHelper
import app.recording.utils.MediaHelper
import app.fenvitor.RecordGenerateWordHelper
import app.textfile.TextFileHelper
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.dordenia.common.utils.FileUtils
import ext.runBlockWithCallback
import java.io.File

class RecordAudioViewModel : ViewModel() {

    /**
     * Each LiveData pairs a success flag with its subject, and postValue lets them be set off the
     * main thread.
     */
    private val moveResult = MutableLiveData<Pair<Boolean, RecordAudioEntity>>()

    private val renameResult = MutableLiveData<Pair<Boolean, RecordAudioEntity>>()

    private val exportResult = MutableLiveData<Pair<Boolean, File?>>()

    /**
     * Calls writeFileByPath with dir first and the entity's filePath second; nothing here updates
     * the entity or the database afterwards.
     */
    private fun moveFile(dir: String, entity: RecordAudioEntity): Boolean {
        val targetPath = entity.filePath
        return TextFileHelper.writeFileByPath(dir, targetPath)
    }

    /**
     * A null block result is reported as failure.
     */
    private fun postMoveResult(entity: RecordAudioEntity, result: Boolean?) {
        moveResult.postValue(Pair(result ?: false, entity))
    }

    /**
     * Keeps the existing directory and extension, and the result of getFileExtension is appended
     * directly with no separator added here.
     */
    private fun renameFile(entity: RecordAudioEntity, newName: String): Boolean {
        val filePath = entity.filePath
        if (filePath.isNullOrEmpty()) return false

        val file = File(filePath)
        val parentFile = file.parentFile
        val fileExtension = MediaHelper.getFileExtension(filePath)
        if (fileExtension.isNullOrEmpty()) return false

        val targetFileName = "$newName${fileExtension}"
        val result = FileUtils.rename(file, targetFileName)
        // The entity and the database are updated only after the file rename succeeds, so a failed
        // rename leaves the stored record unchanged.
        if (result) {
            entity.fileName = targetFileName
            entity.filePath = File(parentFile, targetFileName).absolutePath
            // update for fileName
            RecordAudioHelper.insertAll(entity)
        }
        return result
    }

    private fun postRenameResult(entity: RecordAudioEntity, result: Boolean?) {
        renameResult.postValue(Pair(result ?: false, entity))
    }

    /**
     * A null or empty name falls back to export_text, so repeated unnamed exports target the same
     * export_text.docx in the export directory.
     */
    fun buildExportFile(name: String?): File {
        val targetDirectory = StorageDirs.getExportDir()
        val target = if (name.isNullOrEmpty()) {
            "export_text"
        } else name
        return File(targetDirectory, "${target}.docx")
    }

    fun exportToDocx(exportFilePath: String?): Boolean {
        val filePath = exportFilePath
        // A missing path or empty content returns false without posting anything to exportResult.
        if (filePath.isNullOrEmpty()) return false

        val content = TextFileHelper.readFileTextByPath(filePath)
        if (content.isNullOrEmpty()) return false

        // The export keeps the source's base name; for example, notes.txt becomes notes.docx in
        // the export directory.
        val fileName = File(filePath).nameWithoutExtension
        val targetExportFile = buildExportFile(fileName)
        val wordHelper = RecordGenerateWordHelper(content, targetExportFile, object : RecordGenerateWordHelper.Callback {

            override fun onComplete(success: Boolean, exportFile: File?) {
                exportResult.postValue(Pair(success, exportFile))
            }

        })
        // generate's return value and the callback's posted result are separate: observers of
        // getExportResult see only the callback outcome.
        return wordHelper.generate()
    }

    fun getMoveResult(): LiveData<Pair<Boolean, RecordAudioEntity>> = moveResult

    fun getRenameResult(): LiveData<Pair<Boolean, RecordAudioEntity>> = renameResult

    fun getExportResult(): LiveData<Pair<Boolean, File?>> = exportResult

    /**
     * Only text-file entities can be moved. true means the work was scheduled, not that it
     * succeeded; the real outcome arrives on getMoveResult.
     */
    fun moveRecord(entity: RecordAudioEntity?, dir: String?): Boolean {
        if (entity == null || !entity.isTextFile() || dir.isNullOrEmpty()) return false
        runBlockWithCallback(block = { moveFile(dir, entity) }, complete = { postMoveResult(entity, it) })
        return true
    }

    /**
     * As with moveRecord, true means the work was scheduled. The outcome arrives on
     * getRenameResult with the same entity, whose name and path are updated in place on success.
     */
    fun renameRecord(entity: RecordAudioEntity?, newName: String): Boolean {
        if (entity == null || entity.filePath.isNullOrEmpty()) return false
        runBlockWithCallback(block = { renameFile(entity, newName) }, complete = { postRenameResult(entity, it) })
        return true
    }

}
