/*
 * Backs a text-to-speech screen: it reads a source text file in the background, queues conversion
 * tasks on a TTS runner, and publishes the text, the results and the progress through LiveData.
 * startConvert builds a task from the shared params and the selected background music. It then
 * either replays the completed current task when that task can be reused, or queues the new task
 * and makes it mCurrentTask. Each task gets this view model as its listener, so completion, stop
 * and progress reports arrive in the overrides. setBgMusic stores the music and starts its
 * download with this object as the progress listener.
 */
package com.zalnevan.recording.module.audiofuc.texttoa.vmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dispatch.TaskDispatcher
import com.zalnevan.recording.module.audiofuc.texttoa.convert.RecordTextToAudioParams
import com.zalnevan.recording.module.audiofuc.texttoa.convert.RecordTextToAudioTask
import app.recording.telrolix.RecordTextToAudioTts
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.remoted.objects.RecordBGMusic
import com.dordenia.common.utils.ToastUtils
import download.ProgressListener
import java.io.File
import ta.AsyncRunner
import textfile.TextFileWriter
import downloader.DownloadManager
import app.AppConfig

class RecordTextToAudioViewModel : ViewModel(), RecordTextToAudioTask.RecordTextToAudioListener, ProgressListener {

    /**
     * Selected background music. It changes only through setBgMusic, which also starts its
     * download, and it is attached to every new task.
     */
    private var mBackgroundBGMusic: RecordBGMusic? = null

    private val mReadTextFileData = MutableLiveData<String?>()

    /**
     * One params instance is shared by all conversions. Voice, format and volume are read again
     * for every new task and for every isConvertible check.
     */
    private val mTextToAudioParams = RecordTextToAudioParams()
    private var mTextToAudioTts = RecordTextToAudioTts()
    /**
     * A pair of the result audio, which is null after a stop, and whether the conversion ran in
     * mode 0, the trail mode.
     */
    private val mConvertStatus = MutableLiveData<Pair<RecordAudioEntity?, Boolean>>()

    /**
     * The last queued or reused task. The listener callbacks read the convert mode and handle from
     * this field rather than from the reporting task.
     */
    private var mCurrentTask: RecordTextToAudioTask? = null

    /**
     * Conversion progress, fed only by onPercentChanged.
     */
    private val mProgressStatus = MutableLiveData<Float>()

    fun getReadTextFileData(): LiveData<String?> {
        return mReadTextFileData
    }

    fun getConvertStatus(): LiveData<Pair<RecordAudioEntity?, Boolean>> {
        return mConvertStatus
    }

    fun getProgressStatus(): LiveData<Float> {
        return mProgressStatus
    }

    fun getBgMusic(): RecordBGMusic? {
        return mBackgroundBGMusic
    }

    /**
     * Returns the live instance, so edits made by callers take effect in the next startConvert and
     * isConvertible.
     */
    fun getTextToAudioParams(): RecordTextToAudioParams {
        return mTextToAudioParams
    }

    fun startToReadTextFile(textFilePath: String?, textFileUri: Uri?) {
        AsyncRunner.run({
            // A non-empty path is read in preference to the uri, and either read is capped at
            // 50000.
            if(textFilePath.isNullOrEmpty()) {
                TextFileWriter.readFromUri(textFileUri, 50000)
            } else {
                TextFileWriter.readFromPath(textFilePath, 50000)
            }
        }, {
            // postValue is used because the result may arrive off the main thread.
            mReadTextFileData.postValue(it)
        })
    }

    // True when the current task is completed and matches the text and the current settings
    fun isConvertible(sourceText: String?): Boolean {
        val currentTask = mCurrentTask
        if(currentTask == null || !currentTask.isCompleted()) {
            return false
        }
        if(!currentTask.isSameText(sourceText)) {
            return false
        }
        if(!currentTask.isSameVoice(mTextToAudioParams.voice())) {
            return false
        }
        if(!currentTask.isSameFormat(mTextToAudioParams.format())) {
            return false
        }
        // The background music volume passed here is scaled to a fifth of the params volume, e.g.
        // 0.5 becomes 0.1.
        if(!currentTask.isSameBgMusic(mBackgroundBGMusic, mTextToAudioParams.volume() * 0.2F)) {
            return false
        }
        return true
    }

    fun setBgMusic(bgMusic: RecordBGMusic?) {
        // Only a changed selection triggers a download, so picking the same music again does not
        // download it twice.
        if(mBackgroundBGMusic != bgMusic) {
            mBackgroundBGMusic = bgMusic
            downloadBgMusic(bgMusic)
        }
    }

    /**
     * Starts a conversion, or replays the finished result when the new task can reuse the
     * completed one. trail=true maps to convert mode 0 and false to mode 1; onAudioConverted
     * reports mode 0 back as true.
     */
    fun startConvert(textList: List<String>, sourceText: String, trail: Boolean) {
        val task = RecordTextToAudioTask(
            textList,
            sourceText,
            mTextToAudioParams.voice(),
            if(trail) { 0 } else { 1 },
            mTextToAudioParams.format()
        )
        // From here on, the task reports to onAudioConverted, onConvertStopped and
        // onPercentChanged below.
        task.setListener(this)
        task.setBgMusic(mBackgroundBGMusic)
        task.setVolume(mTextToAudioParams.volume())

        // The reuse check runs after the new task is configured, so a changed background music or
        // volume counts against reuse. A task that is still running is never reused; a new task is
        // queued and replaces it.
        if(mCurrentTask != null && mCurrentTask!!.isCompleted()
            && task.canReuse(mCurrentTask)) {
            // A non-trail request releases the reused task before its result is posted, while a
            // trail request keeps it for a later conversion.
            if(!trail) {
                mCurrentTask?.release()
            }
            mConvertStatus.postValue(Pair(mCurrentTask?.getResultAudio(), trail))
            return
        }
        // Once queued, the task becomes current before it finishes. Until it completes,
        // isConvertible returns false and no reuse happens.
        mTextToAudioTts.add(task)
        mCurrentTask = task
    }

    /**
     * Nothing is downloaded for null music, for music that needs no download, or when no download
     * request is produced.
     */
    private fun downloadBgMusic(bgMusic: RecordBGMusic?) {
        if(bgMusic == null) {
            return
        }
        if(bgMusic.needDownload()) {
            bgMusic.toDownloadRequest(this)?.let {
                DownloadManager.download(it)
            }
        }
    }

    override fun onAudioConverted(audio: RecordAudioEntity?) {
        // The flag reports whether the current task ran in mode 0, the trail mode, and is false
        // when no task exists.
        mConvertStatus.postValue(Pair(audio, mCurrentTask != null && mCurrentTask!!.getConvertMode() == 0))
        // After the result is posted, the current task's dispatcher handle is cancelled if it has
        // one.
        mCurrentTask?.getHandle()?.let { TaskDispatcher.cancel(it) }
    }

    override fun onConvertStopped() {
        // Mirrors onAudioConverted, but always posts a null audio.
        mConvertStatus.postValue(Pair(null, mCurrentTask != null && mCurrentTask!!.getConvertMode() == 0))
        mCurrentTask?.getHandle()?.let { TaskDispatcher.cancel(it) }
    }

    override fun onPercentChanged(percent: Float) {
        // Forwards each progress value unchanged.
        mProgressStatus.postValue(percent)
    }

    /**
     * Releases the queued TTS tasks when the ViewModel is cleared.
     */
    override fun onCleared() {
        mTextToAudioTts.release()
    }

    /**
     * Download callbacks come from the background music request started in downloadBgMusic.
     */
    override fun onDownloadComplete(downloadFile: File) {
        // Download results are shown only in debug builds.
        if(AppConfig.isDebugMode()) {
            ToastUtils.show("背景音乐下载完成~")
        }
    }

    override fun onError(errorMessage: String?) {
        if(AppConfig.isDebugMode()) {
            ToastUtils.show("背景音乐下载失败~ $errorMessage")
        }
    }

}
