/*
 * Drives an audio merge screen: it loads recorded audio entries, keeps an ordered selection of up
 * to five of them, and concatenates the selected files with FFmpeg into a new recording. The list
 * is loaded on a background block and posted to entityList. Selection order in selectedList is the
 * merge order; UI code edits it through toggleSelection, removeSelection and swapSelected.
 * startMerge launches the FFmpeg job, whose progress and completion callbacks post progress and
 * then store the output as a new entity before mergeDone turns true. A PlaybackPresenter tracks
 * which item is playing and reports pause and finish back as itemCheckedEvent.
 */
package cyreza.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.channel.RecordFileFactory
import app.cache.cleanup.StorageDirs
import com.zalnevan.recording.module.constant.RecordAudioFormat
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.dordenia.common.utils.ToastUtils
import ext.runBlockAsync
import ext.runBlockWithCallback
import ffmpeg.FFmpegOperateManager
import app.recording.helpers.RecordAudioHelper
import java.io.File
import java.util.Collections
import app.common.select.PlaybackPresenter
import app.trail.RecordTrailManager
import app.recording.utils.MediaHelper

class AudioMergeViewModel: ViewModel(), PlaybackPresenter.PlaybackListener<RecordAudioEntity> {

    /**
     * Set by requestLoad and reset only by clearLoading, which runs as the load's completion
     * callback.
     */
    private var loading: Boolean = false

    /**
     * Registered with this ViewModel as its listener in init, so its pause and finish reports
     * arrive through onItemPaused and onItemFinished.
     */
    private val selector = PlaybackPresenter<RecordAudioEntity>()

    /**
     * The Boolean is true when playback of the entity paused and false when it finished; the
     * entity may be null.
     */
    private val _selectionEvent: MutableLiveData<Pair<RecordAudioEntity?, Boolean>> = MutableLiveData()
    private val _entityList: MutableLiveData<List<RecordAudioEntity>> = MutableLiveData()

    private val _mergeDone: MutableLiveData<Boolean> = MutableLiveData()
    private val _progress: MutableLiveData<Float> = MutableLiveData()
    private val _featureEnabled: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Public and mutable, so the five-item cap holds only for additions made through
     * toggleSelection.
     */
    val selectedList: MutableList<RecordAudioEntity> = mutableListOf()
    /**
     * Only true is ever posted, so each change repeats the same value; postValue can merge several
     * quick changes into one delivery.
     */
    private val _selectionChanged: MutableLiveData<Boolean> = MutableLiveData(false)
    val selectionChanged: LiveData<Boolean> = _selectionChanged
    val featureEnabled: LiveData<Boolean> = _featureEnabled

    init {
        selector.setListener(this)
        // The result arrives through a callback and is posted, so featureEnabled stays unset until
        // it comes back.
        RecordTrailManager.queryTrailResult(RecordFuncType.AUDIO_MERGE) {
            onFeatureToggled(it)
        }
    }

    val itemCheckedEvent: LiveData<Pair<RecordAudioEntity?, Boolean>>
        get() = _selectionEvent
    val entityList: LiveData<List<RecordAudioEntity>>
        get() = _entityList
    val mergeDone: LiveData<Boolean>
        get() = _mergeDone
    val progress: LiveData<Float>
        get() = _progress

    /**
     * Text entries are excluded because only audio can be merged; a null result from getAll
     * becomes an empty list.
     */
    private fun loadEntities() {
        val list = RecordAudioHelper.getAll()
            .orEmpty()
            .filter { !it.isTextFile() }
        _entityList.postValue(list)
    }

    private fun clearLoading() {
        loading = false
    }

    /**
     * On success the output file is recorded as a new entity before mergeDone is posted, so
     * observers see true only after the insert.
     */
    private fun onMergeResult(file: File, success: Boolean) {
        if (success) {
            submitMerge(file)
        } else {
            _mergeDone.postValue(false)
        }
    }

    private fun onMergeProgress(percent: Float) {
        // postValue lets FFmpeg report from any thread; if several values arrive before the main
        // thread runs, observers see only the latest.
        _progress.postValue(percent)
    }

    private fun onFeatureToggled(enabled: Boolean) {
        _featureEnabled.postValue(enabled)
    }

    /**
     * True only when the entity is the item the selector reports as current; null is always false.
     */
    fun canSelect(entity: RecordAudioEntity?): Boolean {
        if (entity == null) return false
        return selector.isCurrent(entity)
    }

    fun isFeatureEnabled(): Boolean {
        // Reads the current value directly, so it is false until the trail query has posted a
        // result.
        return _featureEnabled.value == true
    }

    fun notifySelectionChanged() {
        _selectionChanged.postValue(true)
    }

    override fun onItemPaused(entity: RecordAudioEntity?) {
        _selectionEvent.postValue(Pair(entity, true))
    }

    override fun onItemFinished(entity: RecordAudioEntity?) {
        _selectionEvent.postValue(Pair(entity, false))
    }

    /**
     * 获取选择项的结果
     */
    fun getSelectionIndex(entity: RecordAudioEntity?): Pair<Boolean, Int> {
        if (entity == null) {
            return Pair(false, -1)
        }
        // Position in selectedList is the merge order; index -1 means not selected and comes back
        // as (false, -1).
        val index = selectedList.indexOf(entity)
        return Pair(index != -1, index)
    }

    /**
     * Returns true whenever the list changed. With five items selected, adding a sixth shows a
     * toast and returns false, while removing one still works whatever the count.
     */
    fun toggleSelection(entity: RecordAudioEntity?): Boolean {
        if (entity == null) {
            return false
        }
        if (selectedList.contains(entity)) {
            selectedList.remove(entity)
            notifySelectionChanged()
            return true
        }
        // 添加前判断数量不超过5
        if (selectedList.size >= 5) {
            ToastUtils.show("最多选择5个音频合并~")
            return false
        }
        selectedList.add(entity)
        notifySelectionChanged()
        return true
    }

    /**
     * Unlike toggleSelection it never adds; an entity not in the list returns false and posts
     * nothing.
     */
    fun removeSelection(entity: RecordAudioEntity?): Boolean {
        if (entity == null) {
            return false
        }
        if (selectedList.contains(entity)) {
            selectedList.remove(entity)
            notifySelectionChanged()
            return true
        }
        return false
    }

    /**
     * The order change does not call notifySelectionChanged, so selectionChanged observers are not
     * told about reordering.
     */
    fun swapSelected(fromIndex: Int, toIndex: Int) {
        if (fromIndex == toIndex) {
            return
        }
        // Collections.swap throws on an out-of-range index; runCatching turns that into a no-op so
        // a stale drag index leaves the list unchanged.
        kotlin.runCatching {
            Collections.swap(selectedList, fromIndex, toIndex)
        }
    }

    fun removeEntity(entity: RecordAudioEntity?) {
        // Only hands the entity to the selector's play call; selectedList and entityList are not
        // touched.
        selector.play(entity)
    }

    fun requestLoad() {
        // loading guards against overlapping loads; it is cleared only in the completion callback,
        // so a load that never completes blocks later requests.
        if (loading) return
        loading = true
        // The first block loads and posts the list; the second runs on completion and reopens
        // requestLoad.
        runBlockWithCallback(
            { loadEntities() },
            { clearLoading() }
        )
    }

    /**
     * paths are concatenated in list order, so passing selectedList's paths as [a, b, c] yields a
     * then b then c in the output.
     */
    fun startMerge(paths: List<String>?, duration: Long, toFormat: RecordAudioFormat): Boolean {
        // A merge needs at least two inputs; null, empty or a single path returns false and starts
        // nothing.
        if (paths.isNullOrEmpty() || paths.size < 2) {
            return false
        }
        // The output file is created in the record directory from toFormat and the merge function
        // type before FFmpeg starts.
        val output = RecordFileFactory.createTimestampAudioFile(
            StorageDirs.getRecordDir(),
            toFormat,
            RecordFuncType.AUDIO_MERGE
        )
        // If no output file can be created the merge is not started and false is returned.
        val finalResult = output ?: return false
        val command = FFmpegOperateManager.buildConcatCommand(
            paths,
            finalResult.absolutePath
        )
        // duration is passed on with the command for progress reporting; the boolean result of
        // startMerge only says the job was launched, the outcome arrives later through mergeDone.
        FFmpegOperateManager.executeWithProgress(
            command,
            duration,
            completeCallback = { onMergeResult(finalResult, it) },
            progressCallback = { onMergeProgress(it) }
        )
        return true
    }

    private fun submitMerge(file: File) {
        runBlockAsync {
            saveMergedEntity(file)
        }
    }

    private fun saveMergedEntity(file: File) {
        // One timestamp is used for both createTime and updateTime, so a new merge entity has them
        // equal.
        val now = System.currentTimeMillis()
        val entity = RecordAudioHelper.newEntity()
        entity.also {
            // Duration is read back from the merged file, not taken from the duration passed to
            // startMerge.
            it.duration = MediaHelper.getMediaDuration(file.absolutePath)
            it.fileName = file.name
            it.filePath = file.absolutePath
            it.fileSize = file.length()
            it.mimeType = MediaHelper.getMimeType(file.absolutePath)
            it.createTime = now
            it.updateTime = now
            // Tag 6 marks this entity as a merge result for the list label.
            it.fileTag = 6
        }

        RecordAudioHelper.insertAll(entity)

        // The trail is uploaded only after the insert, so a failed merge never counts against the
        // feature trail.
        RecordTrailManager.uploadTrail(RecordFuncType.AUDIO_MERGE)
        _mergeDone.postValue(true)
    }

    fun reloadEntities() {
        // Only pauses playback through the selector; the entity list itself is refreshed by
        // requestLoad.
        selector.pausePlayback()
    }

    /**
     * Playback is stopped when the ViewModel is cleared so it does not keep playing after the
     * screen is gone.
     */
    override fun onCleared() {
        selector.stopPlayback()
    }
}
