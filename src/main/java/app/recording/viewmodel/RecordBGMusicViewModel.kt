/*
 * Manages background music choice for recording: remote categories, a recent category kept on the
 * device, the chosen music, and scanning of local storage into import-source tabs. loadCategories
 * swaps in the stored recent category and posts the network result to categoryOptions.
 * loadMusicOnce scans in the background through loadMusic while a once-per-second poll copies what
 * has been found so far into the status 0 tab, and onMusicLoaded then ends the poll and posts the
 * final tab signal. Playback runs through one PlaybackPresenter whose callbacks post true or false
 * to playState, apart from selectedMusic, which only setSelectedMusic changes.
 */
package app.recording.viewmodel

import android.annotation.SuppressLint
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.select.PlaybackPresenter
import app.result.PagedResult
import app.scan.MusicScanner
import app.speaker.BgMusicRecentHelper
import com.zalnevan.recording.R
import com.zalnevan.recording.module.remoted.objects.RecordBGMusic
import com.zalnevan.recording.module.remoted.objects.RecordBGMusicCategory
import com.zalnevan.recording.module.remoted.objects.RecordBGMusicResult
import ext.runBlockWithCallback
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import recording.api.RecordingApi
import recording.api.ResultCallback
import java.io.File
import java.util.concurrent.TimeUnit

class RecordBGMusicViewModel : ViewModel(), PlaybackPresenter.PlaybackListener<RecordBGMusic> {
    private val categories = MutableLiveData<List<RecordBGMusicCategory>>()

    /**
     * 分类
     */
    var selectedCategory = RecordBGMusicCategory().apply {
        // Default category, used until loadCategories finds a stored recent category;
        // recordRecentUse adds music to whichever category is current.
        category = "最近使用"
        id = 0
        data = null
    }
        private set

    /**
     * 分类选项
     */
    val categoryOptions: LiveData<List<RecordBGMusicCategory>>
        get() = categories

    /**
     * 背景音乐播放状态
     */
    private val playState = MutableLiveData<Boolean>()

    /**
     * 获取播放状态
     */
    fun getPlayState(): LiveData<Boolean> {
        return playState
    }

    /**
     * 当前选择的背景音乐
     */
    var selectedMusic: RecordBGMusic? = null
        private set

    /**
     * 音乐列表
     */
    private var musicList = mutableListOf<RecordBGMusic>()

    /**
     * 音乐仓库
     */
    private val musicRepository = MusicScanner()

    /**
     * Tab切换事件
     */
    private val tabIndex = MutableLiveData<Int>()

    /**
     * 获取Tab切换事件
     */
    fun getTabIndex(): LiveData<Int> {
        return tabIndex
    }

    /**
     * 选择事件
     */
    private val selectionChanged = MutableLiveData<Boolean>()

    /**
     * 获取选择事件
     */
    fun getSelectionChanged(): LiveData<Boolean> {
        return selectionChanged
    }

    /**
     * 导入来源列表
     */
    val categoryTabs: List<PagedResult<RecordBGMusic>> = listOf(
        PagedResult<RecordBGMusic>().apply {
            status = 0
            message = "全部"
            total = R.mipmap.import_all_audio
            tags = musicRepository.getSearchDirs(status)
        },
        PagedResult<RecordBGMusic>().apply {
            status = 1
            message = "微信"
            total = R.mipmap.import_from_wechat
            tags = musicRepository.getSearchDirs(status)
        },
        PagedResult<RecordBGMusic>().apply {
            status = 2
            message = "QQ"
            total = R.mipmap.import_from_qq
            tags = musicRepository.getSearchDirs(status)
        },
        PagedResult<RecordBGMusic>().apply {
            status = 4
            message = "企业微信"
            total = R.mipmap.import_from_qywx
            tags = musicRepository.getSearchDirs(status)
        },
        PagedResult<RecordBGMusic>().apply {
            status = 3
            message = "钉钉"
            total = R.mipmap.import_from_dd
            tags = musicRepository.getSearchDirs(status)
        }
    )

    /**
     * 选择器
     */
    private val musicSelector = PlaybackPresenter<RecordBGMusic>()

    init {
        musicSelector.setListener(this)
    }

    /**
     * 查询导入来源
     */
    fun findCategoryTab(index: Int): PagedResult<RecordBGMusic>? {
        // Matches on status, not list position: findCategoryTab(3) returns the fifth tab, whose
        // status is 3, and findCategoryTab(5) returns null.
        return categoryTabs.firstOrNull {
            it.status == index
        }
    }

    /**
     * tab是否切换
     */
    fun isTabIndexSet(): Boolean = tabIndex.value != null

    /**
     * 是否选择了音乐
     */
    fun isSelected(music: RecordBGMusic?): Boolean {
        return when (music) {
            null -> false
            else -> music == selectedMusic
        }
    }

    /**
     * 是否为当前播放的背景音乐
     */
    fun isPlayingMusic(music: RecordBGMusic?): Boolean {
        return when (music) {
            null -> false
            else -> musicSelector.isCurrent(music)
        }
    }

    /**
     * 选中当前音乐
     */
    override fun onItemPaused(found: RecordBGMusic?) {
        playState.postValue(true)
    }

    /**
     * 取消选择
     */
    override fun onItemFinished(current: RecordBGMusic?) {
        playState.postValue(false)
    }

    /**
     * 记录最近使用
     */
    fun recordRecentUse() {
        // Does nothing without a selection; otherwise the music is added to the current category
        // and that whole category is saved as the recent one.
        selectedMusic?.let {
            selectedCategory.addMusic(it)
            BgMusicRecentHelper.saveRecentCategory(selectedCategory)
        }
    }

    /**
     * 选择音频
     */
    fun setSelectedMusic(selected: RecordBGMusic?, explicit: Boolean = true) {
        // Returns early only when the same non-null music is chosen again, so choosing null always
        // re-posts. With explicit set to false the choice is stored without notifying observers.
        if (selectedMusic == selected && selected != null) return
        selectedMusic = selected
        if (explicit) {
            selectionChanged.postValue(true)
        }
    }

    /**
     * 播放背景音乐
     */
    fun playMusic(music: RecordBGMusic?) {
        musicSelector.play(music)
    }

    /**
     * 加载背景音乐分类
     */
    fun loadCategories() {
        // 从本地获取最近配置
        val recent = BgMusicRecentHelper.getRecentCategory()
        if (recent != null) {
            selectedCategory = recent
        }
        // 从网络上获取列表
        RecordingApi.getBgMusicList(object : ResultCallback<RecordBGMusicResult> {
            override fun onFailure(error: Int, msg: String?) {
                // A failed request posts null, so observers of categoryOptions must handle a null
                // list.
                categories.postValue(null)
            }

            override fun onSuccess(data: RecordBGMusicResult) {
                categories.postValue(data.categories)
            }
        })
    }

    /**
     * 加载背景音乐
     */
    private fun loadMusic() {
        // A fresh synchronized list is made on each load, because the polling callback copies it
        // while this method is still adding to it.
        musicList = java.util.Collections.synchronizedList(mutableListOf())
        var recentTab: PagedResult<RecordBGMusic>? = null
        for (tab in categoryTabs) {
            // The status 0 tab is skipped here and filled last from the whole storage scan.
            if (tab.status == 0) {
                recentTab = tab
                continue
            }
            val directories = tab.tags
            // Tabs without search directories keep whatever items they already had.
            if (directories.isNullOrEmpty()) continue
            val temporaryList = mutableListOf<RecordBGMusic>()
            for (folder in directories) {
                val musics = musicRepository.scanDirectory(folder)
                if (!musics.isNullOrEmpty()) {
                    temporaryList.addAll(musics)
                }
            }
            tab.items = temporaryList
            musicList.addAll(temporaryList)
        }
        // 扫描整个外部存储, 结果放入"全部"
        if (recentTab == null) return
        val rootDirectory: File = Environment.getExternalStorageDirectory() ?: return
        // collectFiles receives the same musicList, so the status 0 tab ends up with the
        // per-source results plus whatever collectFiles adds.
        musicRepository.collectFiles(rootDirectory.listFiles(), musicList)
        recentTab.items = musicList
    }

    /**
     * 音乐加载完毕
     */
    private fun onMusicLoaded() {
        // Clearing the flag makes any later poll tick do nothing, so it cannot overwrite the final
        // list, and it lets loadMusicOnce start a new load.
        isLoadStarted = false
        cancelPolling()
        // 2 is posted once the load ends, while each interim poll refresh posts 3.
        tabIndex.postValue(2)
    }

    /**
     * 暂停播放
     */
    fun clearSelection() {
        musicSelector.pausePlayback()
    }

    /**
     * ViewModel销毁
     */
    override fun onCleared() {
        musicSelector.stopPlayback()
        cancelPolling()
    }

    /**
     * 轮询任务
     */
    private var disposable: Disposable? = null

    /**
     * 取消轮询
     */
    private fun cancelPolling() {
        disposable?.let {
            // runCatching swallows any exception from dispose, and nulling the field afterwards
            // makes repeated calls no-ops.
            runCatching {
                if (!it.isDisposed) {
                    it.dispose()
                }
            }
        }
        disposable = null
    }

    /**
     * 是否已开始加载
     */
    private var isLoadStarted = false

    /**
     * 加载音乐列表
     */
    @SuppressLint("CheckResult")
    fun loadMusicOnce() {
        // 已经启动加载动作, 以下动作只执行一次
        if (isLoadStarted) {
            return
        }
        // 启动加载动作
        isLoadStarted = true
        // 后台执行加载, 完成后回调
        runBlockWithCallback(
            block = {
                loadMusic()
            },
            complete = {
                onMusicLoaded()
            }
        )
        // 启动轮询, 加载期间定时刷新列表
        startPolling()
    }

    /**
     * 开始轮询
     */
    private fun startPolling() {
        // Emits the values 1 to 30, the first after one second and then one per second, so the
        // poll stops by itself after about 30 seconds even if the scan is still running.
        Observable.intervalRange(1, 30, 1, 1, TimeUnit.SECONDS)
            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    // Keeping the handle lets cancelPolling stop the timer when loading ends or
                    // the view model is cleared.
                    disposable = d
                }

                override fun onNext(number: Long) {
                    // 加载期间用已扫描到的音乐刷新"全部"
                    if (isLoadStarted) {
                        // A copy is assigned so the tab does not hold the same list that loadMusic
                        // is still filling.
                        val musics = mutableListOf<RecordBGMusic>()
                        musics.addAll(musicList)
                        val recent = categoryTabs.firstOrNull {
                            it.status == 0
                        }
                        recent?.items = musics
                        tabIndex.postValue(3)
                    }
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }
            })
    }
}
