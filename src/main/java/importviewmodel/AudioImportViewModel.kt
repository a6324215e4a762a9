/*
 * Scans device storage for audio, fills per-tab lists and reports scan, search, playback selection
 * and conversion results to the UI through LiveData. loadAudios runs the scan on an io thread.
 * Each tab other than status 0 scans its own directories, then the status 0 tab walks the external
 * storage root into the shared synchronized audios list. Meanwhile a one-second main-thread poll
 * copies audios into the status 0 tab while scanning is true. When the scan ends, the poll is
 * disposed and loadState becomes 2; search then filters the status 0 tab's items.
 */
package importviewmodel

import android.annotation.SuppressLint
import android.os.Build
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnevan.recording.R
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import app.media.importer.RecordMediaImportHelper
import io.reactivex.disposables.Disposable
import java.util.Collections
import java.util.concurrent.TimeUnit
import app.common.select.PlaybackPresenter
import reactive.ResultObserver
import io.reactivex.Observable
import app.result.PagedResult
import app.scan.AudioScanner
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AudioImportViewModel : ViewModel(), PlaybackPresenter.PlaybackListener<RecordAudioEntity> {

    var funcType: RecordFuncType? = null
    /**
     * Set on the io thread when a scan starts and cleared on the main thread when it ends; the
     * poll publishes snapshots only while it is true.
     */
    private var scanning = false
    private var scanDisposable: Disposable? = null
    private val audioScanner = AudioScanner()
    /**
     * Replaced by a fresh synchronized list at the start of every scan, and copied or sorted only
     * while holding its lock, because the scan thread adds to it while the poll reads it.
     */
    private var audios: MutableList<RecordAudioEntity> = Collections.synchronizedList(mutableListOf())
    /**
     * Built once in init with the status 0 tab first; lookups go by status, not by position in
     * this list.
     */
    private val tabs = mutableListOf<PagedResult<RecordAudioEntity>>()
    private val audioListManager = PlaybackPresenter<RecordAudioEntity>().apply {
        setListener(this@AudioImportViewModel)
    }

    /**
     * Starts at 0; loadAudios posts 1 while a scan runs, the poll posts 3 for each snapshot and
     * completion posts 2.
     */
    private val loadState = MutableLiveData<Int>(0)
    private val audioListLive = MutableLiveData<List<RecordAudioEntity>?>()
    private val selectionEvent = MutableLiveData<Pair<RecordAudioEntity?, Boolean>>()
    private val convertState = MutableLiveData<Int>()
    private val convertProgress = MutableLiveData<Float>()

    init {
        // tab 相关数据
        var tab = PagedResult<RecordAudioEntity>()
        tab.status = 0
        tab.message = "全部"
        tab.total = R.mipmap.import_all_audio
        tab.tags = audioScanner.getSearchDirs(tab.status)
        tabs += tab
        // On Android R and later only the status 0 tab exists, so loadAudios then does only the
        // storage-root walk.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            tab = PagedResult()
            tab.status = 1
            tab.message = "微信"
            tab.total = R.mipmap.import_from_wechat
            tab.tags = audioScanner.getSearchDirs(tab.status)
            tabs += tab
            tab = PagedResult()
            tab.status = 2
            tab.message = "QQ"
            tab.total = R.mipmap.import_from_qq
            tab.tags = audioScanner.getSearchDirs(tab.status)
            tabs += tab
            tab = PagedResult()
            tab.status = 4
            tab.message = "企业微信"
            tab.total = R.mipmap.import_from_qywx
            tab.tags = audioScanner.getSearchDirs(tab.status)
            tabs += tab
            tab = PagedResult()
            tab.status = 3
            tab.message = "钉钉"
            tab.total = R.mipmap.import_from_dd
            tab.tags = audioScanner.getSearchDirs(tab.status)
            tabs += tab
        }
    }

    /**
     * Disposes only the polling subscription, swallowing any exception from dispose, and clears
     * the field, so later calls do nothing.
     */
    private fun disposeScan() {
        scanDisposable?.apply {
            runCatching {
                if (!isDisposed) {
                    dispose()
                }
            }
        }
        scanDisposable = null
    }

    private fun startScanPolling() {
        // Emits 1 to 30, the first after one second and then once a second, so polling ends by
        // itself after about 30 seconds even if the scan is still running.
        Observable.intervalRange(1L, 30L, 1, 1, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<Long> {
                override fun onSubscribe(d: Disposable) {
                    // Kept so that scan completion or onCleared can stop the poll early.
                    scanDisposable = d
                }

                override fun onNext(t: Long) {
                    if (scanning) {
                        val list = mutableListOf<RecordAudioEntity>()
                        // Reads the field on each tick, so a new list created by a later scan is
                        // picked up.
                        val source = audios
                        synchronized(source) { list.addAll(source) }
                        if (list.size > 1) {
                            // 降序排序
                            list.sortWith(ScanSubscriptionComparator())
                        }
                        // Gives the status 0 tab a fresh sorted copy, so later additions by the
                        // scan do not change what observers already received.
                        tabs.firstOrNull { it.status == 0 }?.items = list
                        loadState.postValue(3)
                    }
                }

                // Errors and completion of the poll are ignored; stopping it is handled by
                // disposeScan.
                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })
    }

    fun getTabs(): List<PagedResult<RecordAudioEntity>> {
        return tabs
    }

    fun getConvertProgress(): LiveData<Float> {
        return convertProgress
    }

    fun getConvertState(): LiveData<Int> {
        return convertState
    }

    fun getSelectionEvent(): LiveData<Pair<RecordAudioEntity?, Boolean>> {
        return selectionEvent
    }

    /**
     * Matches on status, so findTabById(4) returns the tab added fourth; returns null when no tab
     * has that status, for example 1 on Android R and later.
     */
    fun findTabById(id: Int): PagedResult<RecordAudioEntity>? {
        tabs.find { it.status == id }?.also {
            return it
        }
        return null
    }

    fun getAudioList(): LiveData<List<RecordAudioEntity>?> {
        return audioListLive
    }

    fun getLoadState(): LiveData<Int> {
        return loadState
    }

    /**
     * Removes nothing: it only reports whether the given audio is the presenter's current item,
     * and returns false for null.
     */
    fun deleteAudio(audio: RecordAudioEntity?): Boolean {
        var playing = false
        audio?.also {
            playing = audioListManager.isCurrent(it)
        }
        return playing
    }

    /**
     * Paused items post true and finished items post false, so observers tell the two callbacks
     * apart by the second value.
     */
    override fun onItemPaused(item: RecordAudioEntity?) {
        selectionEvent.postValue(Pair(item, true))
    }

    override fun onItemFinished(item: RecordAudioEntity?) {
        selectionEvent.postValue(Pair(item, false))
    }

    /**
     * convertState goes 0 at the start, then 1 on success or -1 on failure, while progress values
     * are forwarded as they arrive.
     */
    fun convertAudio(audio: RecordAudioEntity?) {
        convertState.postValue(0)
        RecordMediaImportHelper.importAudio(audio, funcType, true, object : RecordMediaImportHelper.ImportCallback {
            override fun onProgress(progress: Float) {
                convertProgress.postValue(progress)
            }

            override fun onResult(success: Boolean) {
                convertState.postValue(if (success) 1 else -1)
            }
        })
    }

    /**
     * Hands the audio straight to the presenter's play call.
     */
    fun removeAudio(audio: RecordAudioEntity?) {
        audioListManager.play(audio)
    }

    @SuppressLint("CheckResult")
    fun search(key: String?) {
        // Filters the status 0 tab's items; a null or empty result ends in an error, which the
        // subscriber below turns into a null list for observers.
        val observable = Observable.create<List<RecordAudioEntity>> { emitter ->
            audioScanner.filterByName(key, findTabById(0)?.items)?.also {
                if (it.isNotEmpty()) {
                    emitter.onNext(it)
                    emitter.onComplete()
                    return@create
                }
            }
            emitter.onError(Exception("empty"))
        }
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            audioListLive.postValue(it)
        }, {
            audioListLive.postValue(null)
        })
    }

    @SuppressLint("CheckResult")
    fun loadAudios() {
        // A scan already marked in progress with state 1 makes this call return without starting
        // another.
        val state = loadState.value
        if (state !=null && state.toInt() == 1) {
            return
        }
        loadState.postValue(1)
        Observable.create<Boolean> {
            scanning = true
            // Other tabs' results are also added here, so the status 0 tab ends up with their
            // files plus those found under the storage root.
            audios = Collections.synchronizedList(mutableListOf())
            // 首个 tab 的数据稍后处理
            var targetTab: PagedResult<RecordAudioEntity>? = null
            // The status 0 tab is only remembered here; return@forEach skips to the next tab
            // rather than leaving the loop.
            tabs.forEach {
                if (it.status == 0) {
                    targetTab = it
                    return@forEach
                }
                it.tags?.also { tags ->
                    if (tags.isNotEmpty()) {
                        val list = mutableListOf<RecordAudioEntity>()
                        tags.forEach { tag ->
                            audioScanner.scanDirectory(tag)?.also { scan ->
                                if (scan.isNotEmpty()) {
                                    list.addAll(scan)
                                }
                            }
                        }
                        if (list.size > 1) {
                            // 降序排序
                            list.sortWith(RecordAudioComparator())
                        }
                        it.items = list
                        audios.addAll(list)
                    }
                }
            }
            // 存在默认 tab 时，再处理其音频
            targetTab?.also {
                // Given the shared list as its target, so files collected here become visible to
                // the poll while the walk is still running.
                Environment.getExternalStorageDirectory()?.also { dir ->
                    audioScanner.collectFiles(dir.listFiles(), audios)
                    val list = audios
                    if (list.size > 1) {
                        // 降序排序
                        synchronized(list) { list.sortWith(ScanResultComparator()) }
                    }
                    // Unlike the poll, which assigns a copy, this assigns the shared list itself.
                    targetTab?.items = list
                }
            }
            it.onNext(true)
            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // Success and error end the same way, so observers see state 2 whether or not the scan
            // threw.
            scanning = false
            disposeScan()
            loadState.postValue(2)
        }, {
            scanning = false
            disposeScan()
            loadState.postValue(2)
        })
        // Started right after subscribing, so polling runs alongside the scan.
        startScanPolling()
    }

    /**
     * Only pauses playback; no scan is started here.
     */
    fun reloadAudios() {
        audioListManager.pausePlayback()
    }

    /**
     * Stops playback and the poll when the ViewModel is discarded.
     */
    override fun onCleared() {
        audioListManager.stopPlayback()
        disposeScan()
    }

    inner class RecordAudioComparator : Comparator<RecordAudioEntity> {
        override fun compare(o1: RecordAudioEntity, o2: RecordAudioEntity): Int {
            // Arguments are swapped to give descending order by updateTime; the other two comparators
            // use the same rule.
            return compareValues(o2.updateTime, o1.updateTime)
        }
    }

    /**
     * Same descending rule: with updateTime 100 for o1 and 200 for o2, compareValues(200, 100) is
     * positive, so o2 comes first.
     */
    inner class ScanResultComparator : Comparator<RecordAudioEntity> {
        override fun compare(o1: RecordAudioEntity, o2: RecordAudioEntity): Int {
            return compareValues(o2.updateTime, o1.updateTime)
        }
    }

    inner class ScanSubscriptionComparator : Comparator<RecordAudioEntity> {
        override fun compare(o1: RecordAudioEntity, o2: RecordAudioEntity): Int {
            return compareValues(o2.updateTime, o1.updateTime)
        }
    }
}
