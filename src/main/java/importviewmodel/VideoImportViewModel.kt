/*
 * Scans device storage for importable videos, exposes them by source, and imports one selected
 * video. The constructor builds the source list, and startImport fills it: a background scan walks
 * each source's directories and then the whole external storage into a shared list. Meanwhile a
 * one-second ticker on the main thread publishes sorted snapshots of that list as state 3 until
 * the scan ends. searchVideos filters the aggregate source's items by name into videos. moveVideo
 * reports its import through moveResult.
 */
package importviewmodel

import io.reactivex.Observer
import io.reactivex.Observable
import android.annotation.SuppressLint
import android.os.Build
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnevan.recording.R
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordVideoEntity
import io.reactivex.schedulers.Schedulers
import ext.runBlockAsync
import app.media.importer.RecordMediaImportHelper
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.Collections
import io.reactivex.android.schedulers.AndroidSchedulers
import app.result.PagedResult
import app.scan.VideoScanner

/**
 * Scans device storage for importable videos, grouped by source app, and imports a selected video.
 */
class VideoImportViewModel : ViewModel() {

    /**
     * Gives each source its search directories, scans them, filters by name and collects files
     * from storage.
     */
    private val fileRepository = VideoScanner()
    /**
     * Passed unchanged to the import helper by moveVideo.
     */
    var funcType: RecordFuncType? = null
    /**
     * Set on the scan thread and read by the ticker; snapshots are published only while it is
     * true.
     */
    private var scanning = false
    /**
     * Replaced by a new synchronized list at the start of each scan, so the ticker reads the
     * reference first and then locks that same object.
     */
    private var scannedVideos = mutableListOf<RecordVideoEntity>()
    private var scanDisposable: Disposable? = null

    /**
     * Stops the progress ticker. It is called when the scan finishes or fails and when the
     * ViewModel is cleared; a failure while disposing is swallowed.
     */
    private fun disposeScan() {
        scanDisposable?.apply {
            kotlin.runCatching {
                if (!this.isDisposed) {
                    this.dispose()
                }
            }
        }
        scanDisposable = null
    }

    /**
     * Index 0 always holds the aggregate source with status 0. On SDK levels below R, four
     * app-specific sources follow it.
     */
    val importSources = mutableListOf<PagedResult<RecordVideoEntity>>()

    // 1: scanning, 2: scan finished, 3: intermediate scan results available
    private val importState = MutableLiveData<Int>(0)
    private val videoList = MutableLiveData<List<RecordVideoEntity>>()

    // 0: importing, 1: imported, -1: failed
    private val importResult = MutableLiveData<Int>()
    /**
     * Linear search by status that returns the first match, or null when no source has that id.
     */
    fun findSourceById(sourceId: Int): PagedResult<RecordVideoEntity>? {
        importSources.forEach {
            if (it.status == sourceId) {
                return it
            }
        }
        return null
    }

    val videos: LiveData<List<RecordVideoEntity>>
        get() = videoList

    val scanState: LiveData<Int>
        get() = importState

    val moveResult: LiveData<Int>
        get() = importResult

    /**
     * Posts 0 right away and then 1 or -1 once the helper returns. A null entity is passed through
     * to the helper unchanged.
     */
    fun moveVideo(entity: RecordVideoEntity?) {
        importResult.postValue(0)
        runBlockAsync {
            val result = RecordMediaImportHelper.importVideo(entity, funcType)
            importResult.postValue(if (result) 1 else -1)
        }
    }

    @SuppressLint("CheckResult")
    fun searchVideos(s: String?) {
        // Filters only the aggregate source's items, which are null before any scan has finished.
        // A null or empty result takes the error path.
        val fileObserver: Observable<Collection<RecordVideoEntity>> = Observable.create<Collection<RecordVideoEntity>> { emitter ->
            val allSoucre = findSourceById(0)
            fileRepository.filterByName(s, allSoucre?.items)?.apply {
                if (isNotEmpty()) {
                    emitter.onNext(this)
                    emitter.onComplete()
                    return@apply
                }
                emitter.onError(Exception("empty"))
            } ?: emitter.onError(Exception("empty"))
        }
        val observable = fileObserver
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                        // The emitted collection is cast to List before posting.
                        videoList.postValue(it as List<RecordVideoEntity>)
                        },
                        {

                            // A search with no match posts null instead of an empty list, so
                            // observers must handle null.
                            videoList.postValue(null)
                        }
                )
    }

    init {
        // The aggregate source reuses PagedResult fields: status holds the source id, message
        // holds the label, total holds a drawable resource id and tags holds the directories to
        // search.
        val allSource = PagedResult<RecordVideoEntity>()
        allSource.status = 0
        allSource.message = "全部"
        allSource.total = R.mipmap.import_all_video
        allSource.tags = fileRepository.getSearchDirs(allSource.status)
        importSources.add(allSource)
        // On R and above only the aggregate source is created, so the scan skips the per-directory
        // loop and only walks external storage.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val wechatSource = PagedResult<RecordVideoEntity>()
            wechatSource.status = 1
            wechatSource.message = "微信"
            wechatSource.total = R.mipmap.import_from_wechat
            wechatSource.tags = fileRepository.getSearchDirs(wechatSource.status)
            importSources.add(wechatSource)
            val qqSource = PagedResult<RecordVideoEntity>()
            qqSource.status = 2
            qqSource.message = "QQ"
            qqSource.total = R.mipmap.import_from_qq
            qqSource.tags = fileRepository.getSearchDirs(qqSource.status)
            importSources.add(qqSource)
            val qywxSource = PagedResult<RecordVideoEntity>()
            qywxSource.status = 4
            qywxSource.message = "企业微信"
            qywxSource.total = R.mipmap.import_from_qywx
            qywxSource.tags = fileRepository.getSearchDirs(qywxSource.status)
            importSources.add(qywxSource)
            val ddSource = PagedResult<RecordVideoEntity>()
            ddSource.status = 3
            ddSource.message = "钉钉"
            ddSource.total = R.mipmap.import_from_dd
            ddSource.tags = fileRepository.getSearchDirs(ddSource.status)
            importSources.add(ddSource)
        }
    }

    @SuppressLint("CheckResult")
    fun startImport() {
        val state = importState.value
        // Does nothing while the last set value is 1, so repeated taps do not start overlapping
        // scans.
        if (state != null && state == 1) return
        importState.postValue(1)
        val fileObserver: Observable<Boolean> = Observable.create<Boolean> { emitter ->
                    scanning = true
                    scannedVideos = Collections.synchronizedList(mutableListOf<RecordVideoEntity>())
                    var allSource: PagedResult<RecordVideoEntity>? = null
                    // return@forEach only skips the aggregate source and moves on to the next
                    // element. That source is remembered and filled after every other source has
                    // been scanned.
                    importSources.forEach {
                        if (it.status == 0) {
                            allSource = it
                            return@forEach
                        }
                        if (null != it.tags && it.tags!!.isNotEmpty()) {
                            val result = mutableListOf<RecordVideoEntity>()
                            it.tags?.forEach { tag ->
                                fileRepository.scanDirectory(tag)?.apply {
                                    if (isNotEmpty()) {
                                        result.addAll(this)
                                    }
                                }
                            }
                            // Each app source is sorted newest first by updateTime before its
                            // results are added to the shared list.
                            if (result.size > 1) {
                                result.sortWith(compareByDescending { it.updateTime })
                            }
                            it.items = result
                            scannedVideos.addAll(result)
                        }
                    }
                    // The aggregate list is the shared list itself. It holds every app-source
                    // result plus whatever collectFiles adds from the storage root.
                    allSource?.apply {
                        Environment.getExternalStorageDirectory()?.apply {
                            fileRepository.collectFiles(this.listFiles(), scannedVideos)
                            // Sorting under the list's lock keeps the ticker from copying it in
                            // the middle of the sort.
                            synchronized(scannedVideos) {
                                if (scannedVideos.size > 1) {
                                    scannedVideos.sortWith(compareByDescending { it.updateTime })
                                }
                            }
                            items = scannedVideos
                        }
                    }
                    emitter.onNext(true)
                    emitter.onComplete()
                }
        val observable = fileObserver
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // Success and error are handled the same way: scanning ends, the
                            // ticker stops and state 2 is posted.
                            scanning = false
                            disposeScan()
                            importState.postValue(2)
                        },
                        {
                            scanning = false
                            disposeScan()
                            importState.postValue(2)
                        }
                )
        // Starts right after subscribing, so the first tick comes one second into the scan.
        startScanResultNotify()
    }

    private fun startScanResultNotify() {
        // Emits the values 1 through 30 after a one-second delay, then once per second. Snapshots
        // therefore stop after about 30 seconds even if the scan is still running.
        val resultObserver: Observable<Long> = Observable.intervalRange(
                1,
                30,
                1,
                1,
                TimeUnit.SECONDS
        )
        resultObserver.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        // Keeping the disposable lets disposeScan stop the ticker as soon as the
                        // scan completes.
                        scanDisposable = d
                    }

                    override fun onNext(t: Long) {
                        if (scanning) {
                            val videos = mutableListOf<RecordVideoEntity>()
                            val source = scannedVideos
                            // Copies under the lock so the scan thread can keep adding while the
                            // copy is sorted and published.
                            synchronized(source) {
                                videos.addAll(source)
                            }
                            if (videos.size > 1) {
                                videos.sortWith(compareByDescending { it.updateTime })
                            }
                            val allVideo = importSources.firstOrNull { it.status == 0 }
                            allVideo?.apply {
                                this.items = videos
                            }
                            // State 3 tells observers that the aggregate source holds a fresh
                            // partial result.
                            importState.postValue(3)
                        }
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })
    }


    /**
     * Stops the ticker so it no longer posts after the ViewModel is gone.
     */
    override fun onCleared() {
        disposeScan()
    }
}
