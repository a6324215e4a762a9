/*
 * Shows the video import screen: a category tab strip above a ViewPager2 with one
 * VideoImportFragment per entry in viewModel.categories. initViews observes the view model's
 * scanState and scanResult, fills the tabs and keeps tab selection and page position in step in
 * both directions. loadData starts a scan by setting scanState to 1, running AudioScanSource on an
 * IO thread and delivering success or error to consumers on the main thread. startActivity is the
 * entry point and passes the caller's source tag as an extra.
 */
package com.zalnevan.recording.module.video.videoimport.act

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.zalnevan.recording.module.video.videoimport.fragment.VideoImportFragment
import com.zalnevan.recording.module.video.videoimport.widget.VideoCategoryTabLayout
import com.dordenia.common.app.KiiBaseActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.dordenia.common.utils.ActivityUtils
import listener.DebouncedClickListener
import logging.Logger
import shared.kit.core.utils.ActivityLauncher
import shared.recorder.app.databinding.VideoImportBinding
import shared.recorder.app.module.video.videoimport.observer.ScanStateObserver
import shared.recorder.app.module.video.videoimport.observer.TabDataObserver
import shared.recorder.app.module.video.videoimport.viewmodel.AudioScanSource
import shared.recorder.app.module.video.videoimport.viewmodel.ScanErrorConsumer
import shared.recorder.app.module.video.videoimport.viewmodel.ScanSuccessConsumer
import importviewmodel.VideoImportViewModel

class VideoImportActivity : KiiBaseActivity() {

    companion object {

        @JvmStatic
        fun startActivity(context: Context?, sourceFrom: String) {
            // A null context is ignored, so nothing is launched and no error is raised.
            if (context == null) {
                return
            }
            val intent = Intent(context, VideoImportActivity::class.java)
            intent.putExtra("intent_source_from_key", sourceFrom)
            ActivityLauncher.launch(context, intent)
        }

        /**
         * Tab selected at start. It is applied only when it lies within the category list.
         */
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Obtained through viewModels(), so it is scoped to this activity and its scan state outlives
     * configuration recreation.
     */
    val viewModel: VideoImportViewModel by viewModels()


    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return VideoImportBinding.inflate(inflater)
    }

    override fun isFullScreen(): Boolean = true

    override fun initArguments(bundle: Bundle?) {

        val intent = intent
        /*资源来源*/
        val sourceFrom = intent?.getStringExtra("intent_source_from_key")

    }

    override fun releaseResources() {

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initViews() {

        viewModel.scanState.observe(this, TabDataObserver(this))

        getBinding<VideoImportBinding>().backButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                ActivityUtils.finish(this@VideoImportActivity)
            }
        })

        viewModel.scanResult.observe(this, ScanStateObserver(this))

        // The adapter reads viewModel.categories on each call, so the pages always match the list
        // the tabs are built from.
        getBinding<VideoImportBinding>().viewPager.adapter = VideoImportPagerAdapter(this)
        getBinding<VideoImportBinding>().viewPager.isUserInputEnabled = true

        /*设置分类标签数据，默认项在范围内时选中*/
        val tabLayout = getBinding<VideoImportBinding>().tabLayout
        val tabData = viewModel.categories
        val defaultIndex: Int? = DEFAULT_INDEX
        // With an empty category list the tabs are left as they are and only a log line is
        // written.
        if (tabData.isNullOrEmpty()) {
            Logger.info("tabData is null or size not match")
        } else {
            // The tab list is cleared before adding, so a repeated call replaces the entries
            // instead of duplicating them.
            tabLayout.tabDataList.clear()
            tabLayout.tabDataList.addAll(tabData)
            // With three categories the valid indices are 0 to 2, so the default 0 is selected.
            // With a default outside that range, the tab layout keeps whatever selection it
            // already had.
            if (defaultIndex != null && defaultIndex in tabData.indices) {
                tabLayout.selectedIndex = defaultIndex
            }
            // Runs after both the data and the selection are set, so the rebuilt tabs show both.
            tabLayout.refreshTabs()
        }
        getBinding<VideoImportBinding>().tabLayout.setOnTabSelectListener(object :
            VideoCategoryTabLayout.OnTabSelectListener {
            override fun onTabSelected(position: Int) {
                // Tab clicks move the pager, and the page callback below moves the tab, which
                // keeps the two in step whichever one the user touches.
                getBinding<VideoImportBinding>().viewPager.setCurrentItem(position)
            }

            override fun onTabReselected(position: Int) {

            }

        })
        getBinding<VideoImportBinding>().viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                getBinding<VideoImportBinding>().tabLayout.setCurrentTab(position)
            }
        })

    }

    override fun getStatusBarView(): View = getBinding<VideoImportBinding>().statusBarView

    /**
     * A scanState of 1 marks a scan in progress. For example, a null state on first launch, or any
     * value other than 1, starts a scan. A second call while the state is still 1 does nothing.
     */
    override fun loadData() {
        val scanViewModel = viewModel
        Logger.debug(scanViewModel.logTag, "startScanAudioFiles: start-->${scanViewModel.scanState.value}")
        val state = scanViewModel.scanState.value
        /*未在扫描中时开始扫描*/
        if (state == null || state != 1) {
            // The flag is set before subscribing, so a repeat call made before the scan finishes
            // already sees 1 and returns.
            scanViewModel.scanState.value = 1
            val observable = Observable.create(AudioScanSource(scanViewModel))
            // subscribeOn runs AudioScanSource on the IO pool. observeOn hands its results to the
            // two consumers on the main thread, whichever order the calls are written in.
            observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(ScanSuccessConsumer(scanViewModel), ScanErrorConsumer(scanViewModel))
        }
    }

    inner class VideoImportPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

        override fun createFragment(position: Int): Fragment {
            // getOrNull tolerates a position past the list. In that case the fragment gets -1 as
            // its import type.
            val category = viewModel.categories.getOrNull(position)
            val audioImportFragment = VideoImportFragment()
            audioImportFragment.setVideoImportType(
                category?.type ?: -1
            )
            return audioImportFragment
        }

        override fun getItemCount(): Int = viewModel.categories.size
    }

}
