/*
 * Turns text into audio through a single task queue and publishes progress, results, loaded source
 * text and the trial-enabled flag as LiveData for the screen. startConvert builds a task from
 * params and bgMusic, then either reuses the previous task's result when the request matches or
 * queues the new task. The queue then calls back into onProgress, onComplete or onFail on this
 * object. Setting bgMusic to a new network track starts a download whose callbacks only toast in
 * debug builds. canPlay compares the current settings with the last task, and onCleared releases
 * the queue.
 */
package app.telrolix.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.AppConfig
import app.net.HttpManager
import app.recording.telrolix.RecordTextToAudioTts
import app.recording.telrolix.TextToAudioTask
import app.textfile.TextFileHelper
import app.trail.RecordTrailManager
import app.trail.RecordUsageManager
import com.zalnevan.recording.module.audiofuc.texttoa.convert.RecordTextToAudioParams
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.remoted.objects.RecordBGMusic
import com.dordenia.common.utils.ToastUtils
import ext.runBlockWithCallback
import file.download.DownloadListener
import java.io.File

/**
 * Bridges the UI and the text-to-audio queue: it receives task callbacks and background-music
 * download callbacks, and publishes the results through LiveData.
 */
class TextToAudioViewModel : ViewModel(), TextToAudioTask.TaskListener, DownloadListener {

    /**
     * The Boolean in each pair is the showAd flag for that request, and a failed conversion posts
     * a null entity.
     */
    private val mutableResultLiveData = MutableLiveData<Pair<RecordAudioEntity?, Boolean>>()
    val resultLiveData: LiveData<Pair<RecordAudioEntity?, Boolean>> = mutableResultLiveData

    private val mutableProgressLiveData = MutableLiveData<Float>()
    val progressLiveData: LiveData<Float>  = mutableProgressLiveData

    private val mutableTextLiveData = MutableLiveData<String>()
    val textLiveData: LiveData<String>  = mutableTextLiveData

    private val mutableEnabledLiveData = MutableLiveData<Boolean>()
    val enabledLiveData: LiveData<Boolean>  = mutableEnabledLiveData

    /**
     * The trial query result alone drives enabledLiveData. Until its callback posts a value,
     * isEnabled() returns false.
     */
    init {
        RecordTrailManager.queryTrailResult(RecordFuncType.TEXT_TO_AUDIO) {
            mutableEnabledLiveData.postValue(it)
        }
    }

    /**
     * Settings are read at call time, since startConvert and canPlay both call
     * params.buildParams() again, so a change made after a conversion is seen by the next call of
     * either.
     */
    val params = RecordTextToAudioParams()

    /**
     * A download starts only when the value actually changes. Assigning the same music again does
     * nothing, and null clears it without a download.
     */
    var bgMusic: RecordBGMusic? = null
        set(value) {
            if (value != field) {
                field = value
                downloadBgMusic(value)
            }
        }

    /**
     * Lives as long as the ViewModel and is released in onCleared.
     */
    private val taskQueue = RecordTextToAudioTts()
    /**
     * Null until the first startConvert, and canPlay returns false while it is null.
     */
    private var task: TextToAudioTask? = null

    fun startConvert(textList: List<String>, sourceText: String, showAd: Boolean) {
        // The mode is 0 when showAd is true and 1 otherwise. The success and empty callbacks later
        // read mode == 0 back as the Boolean in the result pair.
        val newTask = TextToAudioTask(textList, sourceText, params.format, if (showAd) 0 else 1, params.buildParams())
        newTask.setCallback(this)
        newTask.setBgMusic(bgMusic)
        newTask.setBgVolume(params.bgVolume)
        // If the previous task already has a result and matches the new request, synthesis is
        // skipped. The record is persisted only on the no-ad path, and the cached entity is
        // republished.
        task?.let {
            if (it.hasResult() && newTask.isSameTask(it)) {
                if (!showAd) {
                    task?.persistRecord()
                }
                // Posts the new request's showAd itself rather than the stored task's mode, so a
                // reused result carries the current flag.
                mutableResultLiveData.postValue(Pair(task?.getResultEntity(), showAd))
                return
            }
        }

        // The new task replaces the field, so later callbacks and canPlay always read the most
        // recently started task.
        taskQueue.startTask(newTask)
        this.task = newTask
    }

    private fun downloadBgMusic(music: RecordBGMusic?) {
        if (music == null) {
            return
        }

        // Only network URLs are downloaded. Other music is passed to the task unchanged.
        if (music.isNetworkUrl) {
            // createDownloadTask may return null, in which case nothing is fetched.
            val downloadTask = music.createDownloadTask(this)
            if (downloadTask != null) {
                HttpManager.download(downloadTask)
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onProgress(progress: Float) {
        mutableProgressLiveData.postValue(progress)
    }

    /**
     * Byte progress of the music download is ignored; only task progress reaches progressLiveData.
     */
    override fun onProgress(downloadedSize: Long, totalSize: Long) {
    }

    /**
     * The downloaded file is not handed on from here; the task already received bgMusic in
     * startConvert.
     */
    override fun onSuccess(downloadFile: File) {
        if (AppConfig.isDebugMode()) {
            ToastUtils.showToast("背景音乐下载完成~")
        }
    }

    override fun onError(msg: String?) {
        if (AppConfig.isDebugMode()) {
            ToastUtils.showToast("背景音乐下载失败~ $msg")
        }
    }

    /**
     * The Boolean is true when the task was started with showAd.
     */
    override fun onComplete(entity: RecordAudioEntity?) {
        mutableResultLiveData.postValue(Pair(entity, task?.getMode() == 0))
        // Trial and usage are uploaded after the result is posted, and a null buildTaskInfo skips
        // only the usage upload.
        RecordTrailManager.uploadTrail(RecordFuncType.TEXT_TO_AUDIO)
        task?.buildTaskInfo()?.let { RecordUsageManager.uploadUsage(it) }
    }

    /**
     * An empty result still uploads a trial record and usage, the same as a success.
     */
    override fun onFail() {
        mutableResultLiveData.postValue(Pair(null, task?.getMode() == 0))
        RecordTrailManager.uploadTrail(RecordFuncType.TEXT_TO_AUDIO)
        task?.buildTaskInfo()?.let { RecordUsageManager.uploadUsage(it) }
    }

    /**
     * Ties the queue's resources to the ViewModel's scope, so they go away when the screen's owner
     * is cleared.
     */
    override fun onCleared() {
        taskQueue.release()
    }

    /**
     * Every setting must match the last result. The BGM check compares against volume * 0.2, so a
     * volume of 50 is compared as 10.
     */
    fun canPlay(content: String?): Boolean {
        // The field is read once, so every check below looks at the same task.
        val task = this.task ?: return false
        if (task.hasResult()
            && task.isSameText(content)
            && task.isSameFormat(params.format)
            && task.isSameParams(params.buildParams())
            && task.isSameBgm(bgMusic, params.bgVolume * 0.2f)) {
            return true
        }

        return false
    }

    fun isEnabled() : Boolean {
        // postValue reaches value only after the main thread runs the posted update, so a read
        // just after the trial callback may still see null, which counts as false.
        return mutableEnabledLiveData.value == true
    }

    /**
     * The file is read through runBlockWithCallback, and the text (possibly null) is posted to
     * textLiveData.
     */
    fun loadSourceAsync(sourceFilePath: String?, sourceUri: Uri?) {
        // The text is delivered with postValue, so it reaches textLiveData whichever thread the
        // callback runs on.
        runBlockWithCallback({
            resolveSourcePath(sourceFilePath, sourceUri)
        }, {
            mutableTextLiveData.postValue(it)
        })
    }

    companion object {
        /**
         * A non-empty file path takes precedence over the Uri. Both reads pass the same 50000
         * limit.
         */
        private fun resolveSourcePath(sourceFilePath: String?, sourceUri: Uri?): String? {
            return if (!sourceFilePath.isNullOrEmpty()) {
                TextFileHelper.readFileTextByPath(sourceFilePath, 50000)
            } else {
                TextFileHelper.readUriText(sourceUri, 50000)
            }
        }
    }
}
