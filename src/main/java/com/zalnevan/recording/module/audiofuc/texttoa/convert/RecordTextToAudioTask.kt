/*
 * Carries one text-to-speech run from raw PCM to a stored audio record. The expected order is
 * beginWriting, then hasNext and nextText for each chunk while writePcm appends audio bytes to the
 * temp PCM file, then finishWriting. FFmpeg turns the PCM into an intermediate mp3, which is then
 * copied, re-encoded or mixed with the background music into the target file. A worker then writes
 * the source text beside the audio and builds the database entity. Progress goes through the
 * listener from 0.1 to 1.0, and every failure path ends in handleFailure.
 */
package com.zalnevan.recording.module.audiofuc.texttoa.convert

import com.zalnevan.recording.home.helper.AudioFileHelper
import com.zalnevan.recording.home.helper.AudioFormatDetector
import com.zalnevan.recording.module.constant.RecordAudioFormat
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.remoted.objects.RecordBGMusic
import com.zalnevan.recording.module.storefile.AppStorage
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.IoUtils
import ta.AsyncRunner
import ffmpeg.AudioFormatConverter
import functask.FuncTask
import logging.Logger
import mediainfo.AudioFileInfoUtils
import app.recording.helpers.RecordAudioHelper
import textio.TextFileWriter
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * This class only compares and prints mParams and never sends them; mTaskMode decides whether the
 * entity is saved as soon as it is built.
 */
class RecordTextToAudioTask(
    private val mConvertList: List<String>,
    private val mSourceText: String,
    private val mTargetFormat: RecordAudioFormat,
    private var mTaskMode: Int = TASK_MODE_TRAIL,

    private var mParams: Map<String, String>
) {

    /**
     * Progress is a fraction from 0 to 1; onFailed carries no reason.
     */
    interface RecordTextToAudioListener {
        fun onProgress(percent: Float)
        fun onSaved(audio: RecordAudioEntity?)
        fun onFailed()
    }

    companion object {
        const val TASK_MODE_TOTAL   = 0x0
        const val TASK_MODE_TRAIL   = 0x1
    }

    private val TAG = "RecordTelroLixTask"

    /**
     * Both tracks start at 2.0. Only setBgmVolume changes the music level, and the speech level
     * stays 2.0 in every merge.
     */
    private var mSrcVolume: Float = 2.0f
    private var mBgmVolume: Float = 2.0f

    private var mCallback: RecordTextToAudioListener? = null
    /**
     * Index of the next chunk for nextText, so it also counts the chunks already handed out.
     */
    private var mCurrentExeIndex: Int = 0

    private var mBackgroundMusic: RecordBGMusic? = null
    /**
     * Set after the save step in either mode and kept for later comparison and saving.
     */
    private var mConvertResult: RecordAudioEntity? = null

    /**
     * Raw PCM collected through writePcm; the first FFmpeg pass reads it as input.
     */
    private var mTempPCMFile: File? = null
    /**
     * Intermediate mp3 from the first pass, used as input to the copy, re-encode or merge.
     */
    private var mTempMergeFile: File? = null
    /**
     * Final output path; the copy, the re-encode and the merge all write here.
     */
    private var mTargetFile: File? = null
    /**
     * Append stream onto mTempPCMFile; it is null before beginWriting and after closeWriter.
     */
    private var mTargetFileWriter: FileOutputStream? = null

    /**
     * Temp file names carry a second-resolution timestamp, so two tasks created within the same
     * second share the same temp paths.
     */
    init {
        val startDateText = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
            .format(Date(System.currentTimeMillis()))
        val tempDir = AppStorage.tempDir()
        mTempPCMFile = File(tempDir, "tmp_${startDateText}.pcm")
        mTempMergeFile = File(tempDir, "tmp_${startDateText}.mp3")

        val targetDir = AppStorage.outputDir()
        // The target path is chosen at construction, before any audio exists.
        mTargetFile = AudioFileHelper
            .createTargetFile(targetDir, mTargetFormat, RecordFuncType.TEXT_TO_AUDIO)
    }

    // 1. 配置音频文件 **************************************************************************************************

    fun beginWriting() {
        openPcmWriter()
        // 0.1 marks the start; chunk progress from nextText continues from there.
        mCallback?.onProgress(0.1f)
    }

    // 2.FFmpeg *****************************************************************************************************

    fun finishWriting() {
        // The writer must be closed before conversion so all buffered PCM is on disk when FFmpeg
        // reads it.
        closeWriter()
        startToFormatAudioFile()
    }

    private fun startToFormatAudioFile() {
        Logger.debug(TAG, "startToFormatAudioFile")
        // First pass: the raw PCM becomes the intermediate mp3.
        val cmdArray = AudioFormatConverter.buildConvertCommand(
            mTempPCMFile?.absolutePath, mTempMergeFile?.absolutePath)
        // 0.8 is reported before the outcome is known, even on failure.
        AudioFormatConverter.execute(cmdArray) { success: Boolean ->
            mCallback?.onProgress(0.8f)
            // The intermediate mp3 only exists after a successful first conversion.
            if (success && mTempMergeFile != null) {
                dealWithBackgroundMusicMerge(mTempMergeFile!!)
            } else {
                handleFailure()
            }
        }
    }

    private fun dealWithBackgroundMusicMerge(beforeMergeFile: File) {
        Logger.debug(TAG, "dealWithBackgroundMusicMerge")
        val bgmFile = mBackgroundMusic?.file
        // Without a usable background music file the merge is skipped; the intermediate mp3 is
        // either copied as-is or re-encoded into the target format.
        if (bgmFile == null || !bgmFile.isFile) {
            Logger.error(TAG, "dealWithBackgroundMusicMerge, bgm is empty, no merge ==> ${bgmFile?.absolutePath}")
            val beforeMergeFormat = AudioFormatDetector.detectFormat(beforeMergeFile.absolutePath)
            val targetFormat = AudioFormatDetector.detectFormat(mTargetFile?.absolutePath)
            // Matching detected formats allow a plain file copy instead of a second FFmpeg pass.
            if (beforeMergeFormat == targetFormat && mTargetFile != null) {
                Logger.debug(TAG, "dealWithBackgroundMusicMerge format is the same")
                FileUtils.copyFile(beforeMergeFile, mTargetFile!!)
                saveInDatabaseAfterFFmpegOperate(mTargetFile!!)
                return
            }
            Logger.debug(TAG, "dealWithBackgroundMusicMerge start to convert, target format is ${targetFormat?.formatName()}")
            val cmdArray = AudioFormatConverter.buildConvertCommand(
                beforeMergeFile.absolutePath, mTargetFile?.absolutePath)
            // Re-encoding jumps straight to 0.99, because this pass has no progress callback.
            AudioFormatConverter.execute(cmdArray) { isSuccess: Boolean ->
                mCallback?.onProgress(0.99f)
                if (isSuccess && mTargetFile != null) {
                    saveInDatabaseAfterFFmpegOperate(mTargetFile!!)
                } else {
                    handleFailure()
                }
            }
            return
        }
        Logger.debug (TAG, "dealWithBackgroundMusicMerge start to merge bgm file")
        // The speech duration is passed to the merge so its output length and progress are bounded
        // by the speech rather than the music.
        val duration = AudioFileInfoUtils.getDuration(beforeMergeFile.absolutePath)
        // Both tracks are mixed at their own volumes into the target file.
        val mergeCommandArray = AudioFormatConverter.buildMergeCommand(
            beforeMergeFile.absolutePath, mSrcVolume,
            bgmFile.absolutePath, mBgmVolume,
            duration,
            mTargetFile?.absolutePath)
        // Merge progress maps into the range 0.8 to 0.99; halfway reports 0.8 + 0.5 × 0.19 =
        // 0.895.
        AudioFormatConverter.executeWithProgress(mergeCommandArray,
            duration,
            { isSuccess: Boolean ->
                mCallback?.onProgress(0.99f)
                if (isSuccess && mTargetFile != null) {
                    saveInDatabaseAfterFFmpegOperate(mTargetFile!!)
                } else {
                    handleFailure()
                }
            }, { percent: Float ->
                mCallback?.onProgress(0.8f + percent * 0.19f)
            })
    }

    // 3.数据库表 *****************************************************************************************************

    private fun saveInDatabaseAfterFFmpegOperate(destFile: File) {
        // File writing, metadata reads and the database insert run off the caller's thread; the
        // second lambda receives the result and reports completion.
        AsyncRunner.run<RecordAudioEntity>({
            Logger.debug(TAG, "saveInDatabaseAfterFFmpegOperate")
            // The temp PCM and the intermediate mp3 are removed before the record is built, so
            // only the target file stays.
            deleteTempFiles()
            // The text file takes the audio file's base name, so a target named a.mp3 gets a.txt
            // in the text directory.
            val txtFile = File(AppStorage.textDir(), "${destFile.nameWithoutExtension}.txt")
            TextFileWriter.write(mSourceText, txtFile)
            // 保存音频记录到数据库
            val curTime = System.currentTimeMillis()
            val audioEntity = RecordAudioHelper.newEntity()
            audioEntity.apply {
                duration = AudioFileInfoUtils.getDuration(destFile.absolutePath)
                name = destFile.name
                path = destFile.absolutePath
                fileSize = destFile.length()
                bitRate = AudioFileInfoUtils.getBitRate(destFile.absolutePath)
                createTime = curTime
                modifyTime = curTime
                textPath = txtFile.absolutePath
                // Type is fixed to 3 for every entity this task creates.
                type = 3
            }
            // Only trial mode saves immediately; in total mode the entity is kept in
            // mConvertResult and persisted later through saveConvertResult.
            if (mTaskMode == TASK_MODE_TRAIL) {
                RecordAudioHelper.save(audioEntity)
            }
            // Kept in both modes, so hasConvertResult becomes true once a run completes.
            mConvertResult = audioEntity
            return@run audioEntity
        }, { audioEntity: RecordAudioEntity? ->
            mCallback?.onProgress(1.0f)
            // 1.0 is reported just before onSaved, after the worker has finished.
            mCallback?.onSaved(audioEntity)
        })
    }

    fun saveConvertResult() {
        // Does nothing until a conversion has finished and produced a result.
        mConvertResult?.let {
            RecordAudioHelper.save(it)
        }
    }

    // 4. 文件操作 *****************************************************************************************************

    private fun deleteTempFiles() {
        // Called both on success and in handleFailure.
        FileUtils.deleteFile(mTempPCMFile)
        FileUtils.deleteFile(mTempMergeFile)
    }

    private fun openPcmWriter() {
        // The PCM file is emptied first because the stream is opened in append mode; without this,
        // leftovers from an earlier run would be prepended to the speech.
        FileUtils.clearFile(mTempPCMFile)
        // Any previous stream is closed before reopening so only one writer is held on the temp
        // file.
        closeWriter()
        runCatching {
            // If opening fails, the writer stays null and every writePcm is dropped.
            mTargetFileWriter = FileOutputStream(mTempPCMFile, true)
        }
    }

    private fun closeWriter() {
        // Flush failures are swallowed so the stream is still closed and cleared.
        runCatching {
            mTargetFileWriter?.flush()
        }
        IoUtils.closeQuietly(mTargetFileWriter)
        mTargetFileWriter = null
    }

    // X. Tool methods. *****************************************************************************************************

    /**
     * 是否包含关键字段
     */
    fun isSameTask(task: RecordTextToAudioTask?) : Boolean {
        // Two tasks match when chunk lists are equal in order, and the target format, voice
        // params, background music and its volume all match; the source text is not compared here.
        if (task == null) {
            return false
        }
        if (mConvertList.size != task.mConvertList.size) {
            return false
        }
        // Chunks must match one by one in order; the first difference ends the comparison.
        for (i in mConvertList.indices) {
            if (mConvertList[i] == task.mConvertList[i]) {
                continue
            }
            return false
        }

        // 目标类型
        if (!isSameFormat(task.mTargetFormat)) {
            return false
        }
        // 参数
        if (!isSameParams(task.mParams)) {
            return false
        }
        // 背景音乐
        if (!isSameBgMusic(task.mBackgroundMusic, task.mBgmVolume)) {
            return false
        }

        return true
    }

    fun isSameBgMusic(bgMusic: RecordBGMusic?, bgVolume: Float): Boolean {
        // Compared with RecordBGMusic's equals, so two null musics match.
        if (mBackgroundMusic != bgMusic) {
            return false
        }
        // Exact float comparison; values set by setBgmVolume from the same integer are equal.
        if (mBgmVolume != bgVolume) {
            return false
        }
        return true
    }

    fun isSameFormat(anotherFormat: RecordAudioFormat?): Boolean {
        return mTargetFormat == anotherFormat
    }

    fun isSameParams(anotherParams: Map<String, String>?): Boolean {
        // A null or empty map never matches, even if this task's own params are also empty.
        if (anotherParams.isNullOrEmpty()) {
            return false
        }
        // Only the four voice keys are compared; any other entries in the maps are ignored.
        if (mParams["font_name"] !=
            anotherParams["font_name"]) {
            return false
        }
        if (mParams["speed_level"] !=
            anotherParams["speed_level"]) {
            return false
        }
        if (mParams["volume"] !=
            anotherParams["volume"]) {
            return false
        }
        if (mParams["pitch_level"] !=
            anotherParams["pitch_level"]) {
            return false
        }
        return true
    }

    /**
     * 同一个任务，判断源文本
     * @param sourceText 文本
     */
    fun isSameSourceText(sourceText: String?): Boolean {
        // mSourceText is never null, so a null argument never matches.
        return mSourceText == sourceText
    }

    fun hasNext(): Boolean {
        // Turns false once nextText has handed out every chunk.
        return mCurrentExeIndex < mConvertList.size
    }

    fun nextText(): String? {
        // The index advances even past the end, where getOrNull yields null instead of throwing;
        // hasNext then stays false.
        val nextText = mConvertList.getOrNull(mCurrentExeIndex++)
        val rate = 0.6f / mConvertList.size
        // Chunk progress spans 0.1 to 0.7: with 4 chunks the rate is 0.15, so fetching the third
        // chunk (index now 3) reports 0.1 + 0.15 * 2 = 0.4. The index is already advanced, hence
        // the minus one.
        mCallback?.onProgress(0.1f + rate * (mCurrentExeIndex - 1))
        return nextText
    }

    fun hasConvertResult(): Boolean {
        return mConvertResult != null
    }

    override fun toString(): String {
        // Lists the key settings; the source text and the chunks are left out.
        val stringBuilder = StringBuilder()
            .append("-----------------------text to audio task-----------------------").append('\n')
            .append("-----font name: ").append(mParams["font_name"]).append('\n')
            .append("-----speed level: ").append(mParams["speed_level"]).append('\n')
            .append("-----volume: ").append(mParams["volume"]).append('\n')
            .append("-----pitch level: ").append(mParams["pitch_level"]).append('\n')
            .append("-----format: ").append(mTargetFormat.formatName()).append('\n')
            .append("-----bg music: ").append(mBackgroundMusic?.name).append("==>").append(mBackgroundMusic?.path).append('\n')
            .append("-----bg volume: ").append(mBgmVolume).append('\n')
            .append("---------------------------------------------------------------").toString()
        return stringBuilder
    }


    /**
     * Closing and deleting temp files happens before notifying, so listeners observe a cleaned-up
     * state.
     */
    fun handleFailure() {
        closeWriter()
        deleteTempFiles()
        mCallback?.onFailed()
    }

    fun createFuncTask(): FuncTask {
        val funcTask = FuncTask(RecordFuncType.TEXT_TO_AUDIO)
        // The current index points one past the last chunk handed out, so the last started chunk
        // is index minus one; before any nextText call this is -1.
        funcTask.setCurrentIndex(mCurrentExeIndex - 1)
        var length = 0
        // Length counts the characters of every chunk handed out so far, including the one in
        // progress.
        for (index in 0 until mCurrentExeIndex) {
            // getOrNull guards the case where the index has run past the end.
            length += mConvertList.getOrNull(index)?.length ?: 0
        }
        funcTask.setTotalLength(length)
        return funcTask
    }

    fun notifyFailed() {
        // Unlike handleFailure, this only notifies and leaves the writer and the temp files as
        // they are.
        mCallback?.onFailed()
    }

    fun writePcm(buffer: ByteArray, start: Int, size: Int) {
        // Write errors are swallowed; writes before beginWriting or after closeWriter are silently
        // dropped since the writer is null.
        runCatching {
            mTargetFileWriter?.write(buffer, start, size)
        }
    }

    fun setBgmVolume(volume: Int) {
        // Volume steps of 0.2, e.g. 10 gives 2.0, the same as the default set for both tracks.
        this.mBgmVolume = 0.2f * volume
    }

    fun setCallback(callback: RecordTextToAudioListener?) {
        mCallback = callback
    }

    /**
     * The music is read only after the first FFmpeg pass; set it before finishWriting for it to be
     * mixed in.
     */
    fun setBackgroundMusic(bgMusic: RecordBGMusic?) {
        mBackgroundMusic = bgMusic
    }

    fun getConvertResult(): RecordAudioEntity? {
        return mConvertResult
    }

    fun getTargetFormat(): RecordAudioFormat {
        return mTargetFormat
    }

    fun getTaskMode(): Int {
        return mTaskMode
    }

    fun getParams(): Map<String, String> {
        return mParams
    }

}
