/*
 * Collects files from the external storage root into a shared synchronized list and publishes it
 * through one LiveData of a finished flag and a list. While loading, a one-second main-thread poll
 * posts sorted snapshots marked false. When the collecting block finishes, loading is cleared and
 * the poll disposed. The final list is then posted marked true, or null if nothing was found.
 * loadFiles ignores calls while a load is running.
 */
package importviewmodel

import android.annotation.SuppressLint
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ext.runBlockWithCallback
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.Collections
import java.util.concurrent.TimeUnit
import reactive.ResultObserver
import io.reactivex.Observable as Stream
import androidx.lifecycle.ViewModel
import app.scan.DocumentScanner
import io.reactivex.android.schedulers.AndroidSchedulers

class TextImportViewModel : ViewModel() {

    /**
     * Blocks a second loadFiles call and gates the poll; cleared in the completion callback.
     */
    private var loading = false
    private var scanDisposable: Disposable? = null
    private val scanner = DocumentScanner()

    /**
     * false marks a partial snapshot from the poll, true the final result.
     */
    private val fileListState = MutableLiveData<Pair<Boolean, List<File>?>>()
    /**
     * Replaced with a synchronized list at the start of each load; readers copy or sort it only
     * under its lock.
     */
    private var files = mutableListOf<File>()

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
        // Ticks once a second, 30 times at most, so snapshots stop after about 30 seconds even if
        // loading continues.
        Stream.intervalRange(1L, 30L, 1, 1, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<Long> {
                override fun onSubscribe(d: Disposable) {
                    scanDisposable = d
                }

                override fun onNext(t: Long) {
                    if (!loading) {
                        return
                    }
                    val list = mutableListOf<File>()
                    val source = files
                    // Copied under the lock because the collecting block may be adding files at
                    // the same time.
                    synchronized(source) {
                        list.addAll(source)
                    }
                    if (list.size > 1) {
                        // 按修改日期进行排序
                        list.sortWith(FileModifiedComparator())
                    }
                    fileListState.postValue(Pair(false, list))
                }

                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })
    }

    fun getFileListState(): LiveData<Pair<Boolean, List<File>?>> {
        return fileListState
    }

    @SuppressLint("CheckResult")
    fun loadFiles() {
        if (loading) {
            return
        }
        loading = true
        // The first block's return value, the shared list, is what the second block receives as
        // data.
        runBlockWithCallback({
            files = Collections.synchronizedList(mutableListOf<File>())
            Environment.getExternalStorageDirectory()?.also { dir ->
                scanner.collectFiles(dir.listFiles(), files)
                val list = files
                if (list.size > 1) {
                    // 按修改日期进行排序
                    synchronized(list) {
                        // Sorted under the lock so that a poll copy never sees a half-sorted list.
                        list.sortWith(FileListComparator())
                    }
                }
            }
            files
        }, { data ->
            loading = false
            disposeScan()
            // An empty result is reported as null, not as an empty list.
            if (!data.isNullOrEmpty()) {
                fileListState.postValue(Pair(true, data))
            } else {
                fileListState.postValue(Pair(true, null))
            }
        })
        startScanPolling()
    }

    override fun onCleared() {
        // Only the poll is disposed here.
        disposeScan()
    }

    inner class FileListComparator : Comparator<File> {
        override fun compare(o1: File, o2: File): Int {
            // Newest first; File.lastModified returns 0 for a missing file, so such files sort
            // last.
            return compareValues(o2.lastModified(), o1.lastModified())
        }
    }

    inner class FileModifiedComparator : java.util.Comparator<File> {
        override fun compare(o1: File, o2: File): Int {
            return compareValues(o2.lastModified(), o1.lastModified())
        }
    }
}
