/*
 * Backs a background-music picker: it holds the chosen track and a stored recent-use category,
 * loads remote categories, scans device storage for audio grouped by source type, and controls
 * preview playback. Results reach the UI only through LiveData set with postValue, so background
 * callbacks can publish directly. startScanMediaFile hands the scan to AsyncRunner, while a
 * one-second Observable copies the shared scanResult list into the type-0 entry until the
 * completion callback clears the scanning flag and disposes it. The ViewModel registers itself as
 * the player's listener and turns play start and stop into audioPlayState.
 */
package com.zalnevan.recording.module.audiofuc.texttoa.pages.vmodel

import android.annotation.SuppressLint
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnevan.recording.R
import com.zalnevan.recording.module.remoted.objects.RecordBGMusic
import com.zalnevan.recording.module.remoted.objects.RecordBGMusicCategory
import com.zalnevan.recording.module.remoted.objects.RecordBGMusicResult
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.Collections
import java.util.concurrent.TimeUnit
import k9.AudioScanType
import l9.AudioFileScanner
import n9.AudioTextRepository
import ta.AsyncRunner
import callback.ApiCallback
import v9.BGMusicRequester
import w8.RecentBGMusicStorage
import io.reactivex.Observer
import io.reactivex.Observable

class RecordBGMChooseViewModel : ViewModel(),
    AudioTextRepository.SelectionListener<RecordBGMusic> {

    /**
     * Starts as the empty category with id 0 built in init, and is replaced by the stored one when
     * loadRemoteData finds one.
     */
    var recentCategory: RecordBGMusicCategory
        private set
    var currentChoose: RecordBGMusic? = null
        private set

    private val _remoteCategories = MutableLiveData<List<RecordBGMusicCategory>>()
    val remoteCategories: LiveData<List<RecordBGMusicCategory>> get() = _remoteCategories

    private val _audioPlayState = MutableLiveData<Boolean>()
    val audioPlayState: LiveData<Boolean> get() = _audioPlayState

    /**
     * Stops a second scan from starting and stops poll ticks from publishing once the scan has
     * finished.
     */
    private var scanning = false
    /**
     * Replaced by a synchronized list at the start of each scan; the per-type results and then the
     * full-storage walk both add to it, and the poll copies it under its lock.
     */
    private var scanResult: MutableList<RecordBGMusic> = mutableListOf()
    private var scanDisposable: Disposable? = null
    private val mediaScanner = AudioFileScanner()
    private val scannerState = MutableLiveData<Int>()
    val scanState: LiveData<Int> get() = scannerState

    private val _dataStateChanged = MutableLiveData<Boolean>()
    val dataStateChanged: LiveData<Boolean> get() = _dataStateChanged

    /**
     * Type 0 is the aggregate entry: the scan skips its own paths and fills it with the combined
     * list. findScanType matches on the type value, so the listed order (4 before 3) does not
     * affect lookups.
     */
    val audioScanTypes: List<AudioScanType<RecordBGMusic>> =
        listOf<AudioScanType<RecordBGMusic>>(
            AudioScanType<RecordBGMusic>().apply {
                setType(0)
                setTitle("全部")
                setIconRes(R.mipmap.import_all_audio)
                setScanPaths(mediaScanner.getScanPaths(getType()))
            },
            AudioScanType<RecordBGMusic>().apply {
                setType(1)
                setTitle("微信")
                setIconRes(R.mipmap.import_from_wechat)
                setScanPaths(mediaScanner.getScanPaths(getType()))
            },
            AudioScanType<RecordBGMusic>().apply {
                setType(2)
                setTitle("QQ")
                setIconRes(R.mipmap.import_from_qq)
                setScanPaths(mediaScanner.getScanPaths(getType()))
            },
            AudioScanType<RecordBGMusic>().apply {
                setType(4)
                setTitle("企业微信")
                setIconRes(R.mipmap.import_from_qywx)
                setScanPaths(mediaScanner.getScanPaths(getType()))
            },
            AudioScanType<RecordBGMusic>().apply {
                setType(3)
                setTitle("钉钉")
                setIconRes(R.mipmap.import_from_dd)
                setScanPaths(mediaScanner.getScanPaths(getType()))
            },
        )

    private val audioPlayer: AudioTextRepository<RecordBGMusic> =
        AudioTextRepository<RecordBGMusic>().apply {
            setListener(this@RecordBGMChooseViewModel)
        }

    init {

        recentCategory = RecordBGMusicCategory().apply {
            setName("最近使用")
            setCategoryId(0)
            setMusicList(null)
        }
    }

    /**
     * Adds and saves only when a track is chosen; each call stores the whole category, and how
     * repeats are handled rests on addMusic.
     */
    fun recordRecentChoose() {

        if (currentChoose != null) {
            recentCategory.addMusic(currentChoose!!)
            RecentBGMusicStorage.save(recentCategory)
        }
    }

    fun setCurrentChoose(value: RecordBGMusic?, dispatchChange: Boolean = true) {

        // Choosing the same non-null track again returns without notifying, while null is always
        // stored and dispatched, even when currentChoose is already null.
        if (currentChoose == value && value != null) return
        currentChoose = value
        if (dispatchChange) {
            _dataStateChanged.postValue(true)
        }
    }

    fun loadRemoteData() {

        // The stored recent category is loaded before the remote request is started.
        val localCategory = RecentBGMusicStorage.load()
        if (localCategory != null) {

            recentCategory = localCategory
        }
        BGMusicRequester.requestBGMusicList(object : ApiCallback<RecordBGMusicResult> {

            override fun onSuccess(data: RecordBGMusicResult) {

                _remoteCategories.postValue(data.getCategories())
            }

            override fun onFailure(code: Int, message: String?) {

                // Failure posts null rather than an empty list, so observers tell failure apart by
                // the null.
                _remoteCategories.postValue(null)
            }
        })
    }

    @SuppressLint("CheckResult")
    fun startScanMediaFile() {

        if (scanning) return
        scanning = true
        AsyncRunner.runAsync({

            // A fresh list per scan, so the poll copies only items from the run in progress.
            scanResult = Collections.synchronizedList(mutableListOf())
            var typeAll: AudioScanType<RecordBGMusic>? = null
            for (type in audioScanTypes) {
                if (type.getType() == 0) {
                    typeAll = type
                    continue
                }

                val filterKeys = type.getScanPaths()
                // A type with no scan paths is skipped and keeps whatever audio list it already
                // had.
                if (filterKeys.isNullOrEmpty()) continue
                val list = mutableListOf<RecordBGMusic>()
                for (key in filterKeys) {

                    val result = mediaScanner.scanPath(key)
                    if (!result.isNullOrEmpty()) {
                        list.addAll(result)
                    }
                }
                type.setAudioList(list)
                // For example, 3 files under the type-1 paths and 2 under the type-2 paths leave 5
                // items here before the storage walk.
                scanResult.addAll(list)
            }

            // The "all" type scans the whole external storage
            if (typeAll != null) {

                val sdcard: File? = Environment.getExternalStorageDirectory()
                if (sdcard != null) {
                    // scanFiles is handed scanResult, and typeAll is then given that same list,
                    // which already holds the per-type hits.
                    mediaScanner.scanFiles(sdcard.listFiles(), scanResult)
                    typeAll.setAudioList(scanResult)
                }
            }
        }, {

            scanning = false
            disposeScan()
            // Completion posts state 2 and disposes the poll so no further state 3 follows.
            scannerState.postValue(2)
        })
        // Polling starts straight after the work is handed to AsyncRunner, so it runs alongside
        // the scan.
        startScanPolling()
    }

    // Publishes the partial scan result once a second while scanning is in progress
    private fun startScanPolling() {

        // intervalRange(1, 30, 1, 1, SECONDS) emits the values 1 to 30, the first after one second
        // and then one per second, so it stops after 30 ticks even if the scan is still running.
        Observable.intervalRange(1L, 30L, 1L, 1L, TimeUnit.SECONDS)
            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {

                override fun onSubscribe(d: Disposable) {

                    scanDisposable = d
                }

                override fun onNext(o: Long) {

                    tick(o)
                }

                override fun onError(e: Throwable) {}

                override fun onComplete() {}

                fun tick(count: Long) {

                    if (!scanning) return
                    val copy = mutableListOf<RecordBGMusic>()
                    // Copying under the list's lock gives the UI a snapshot instead of the list
                    // the scan is still adding to.
                    synchronized(scanResult) { copy.addAll(scanResult) }
                    var typeAll: AudioScanType<RecordBGMusic>? = null
                    for (item in audioScanTypes) {
                        if (item.getType() == 0) {
                            typeAll = item
                            break
                        }
                    }
                    typeAll?.setAudioList(copy)
                    // Each tick posts state 3.
                    scannerState.postValue(3)
                }

            })
    }

    override fun onCleared() {

        audioPlayer.release()
        disposeScan()
    }

    private fun disposeScan() {

        // Exceptions from dispose are swallowed, and the field is cleared either way.
        runCatching {

            scanDisposable?.run {

                if (!isDisposed) {
                    dispose()
                }
            }
        }
        scanDisposable = null
    }

    fun findScanType(type: Int): AudioScanType<RecordBGMusic>? {

        for (item: AudioScanType<RecordBGMusic> in audioScanTypes) {

            if (item.getType() == type) {

                return item
            }
        }
        return null
    }

    /**
     * False until the first tick or completion value has been delivered on the main thread, since
     * postValue sets the value later.
     */
    fun hasScanState(): Boolean = scannerState.value != null

    /**
     * True only when value is non-null and equals currentChoose.
     */
    fun isCurrentChoose(value: RecordBGMusic?): Boolean = !(value == null || value != currentChoose)

    fun isAudioPlaying(value: RecordBGMusic?): Boolean = if (value == null) {

        false
    } else {

        audioPlayer.isPlaying(value)
    }

    fun playAudio(value: RecordBGMusic?) {

        audioPlayer.play(value)
    }

    fun stopAudio() {

        audioPlayer.stop()
    }

    /**
     * Both player callbacks post, so they may arrive on any thread.
     */
    override fun onPlayStart(value: RecordBGMusic?) {
        _audioPlayState.postValue(true)
    }

    override fun onPlayStop(value: RecordBGMusic?) {
        _audioPlayState.postValue(false)
    }
}
