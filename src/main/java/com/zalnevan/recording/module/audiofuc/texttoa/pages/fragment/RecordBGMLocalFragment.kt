/*
 * Shows the device's local music as pages of a ViewPager2, one page per category tab held by the
 * activity-scoped RecordBGMusicViewModel, and keeps the tab widget and the pager in step both
 * ways. Each time the fragment becomes visible, it either asks once for storage permission through
 * PermissionRequester or goes straight to the scan. The scan is left to the view model and runs
 * only while no tab index is set. Each change to that tab index rebuilds the tab strip.
 */
package com.zalnevan.recording.module.audiofuc.texttoa.pages.fragment

import android.Manifest
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.permission.PermissionManager
import app.recording.binding.BgmLocalFragmentBinding
import app.recording.viewmodel.RecordBGMusicViewModel
import com.zalnevan.permission.JBPermissionTips
import com.zalnevan.permission.PermissionRequester
import com.zalnevan.recording.module.imported.widget.CategoryTabWidget
import com.dordenia.common.app.KiiBaseFragment

/**
 *
 * 本地的音乐文件
 */
class RecordBGMLocalFragment : KiiBaseFragment<BgmLocalFragmentBinding>() {

    private val mViewModel: RecordBGMusicViewModel by activityViewModels()

    private val mPermissionHelper = PermissionRequester(this)
    /**
     * Set just before the first request, so the storage prompt appears at most once per fragment
     * instance; later visits with the permissions still missing go straight to the scan.
     */
    private var mHasRequestStoragePermission = false

    private fun startToRequestPermissionTips() {
        mPermissionHelper.setCallback(object : PermissionRequester.Callback{
            override fun onGranted() {
                startToScanMediaFile()
            }

            // A denial takes the same path as a grant, so the scan is attempted either way.
            override fun onDenied(denied: MutableList<String?>?) {
                startToScanMediaFile()
            }
        })
        mPermissionHelper.requestPermissions(listOf(JBPermissionTips().apply {
            setPermissions(listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ))
            setTitle("存储")
            setDescription("用于访问您设备上的音频等媒体数据，以便您选择及进一步处理。")
        }))
    }

    private fun startToScanMediaFile() {
        // Both permission callbacks and onVisibleToUser end here; loading is skipped once the view
        // model reports a tab index as set.
        if(!mViewModel.isTabIndexSet()) {
            mViewModel.loadMusicOnce()
        }
    }

    override fun onViewInitialized(view: View) {
        binding.mediaImportViewPager.adapter = LocalMediaPagerAdapter(this)
        binding.mediaImportViewPager.setUserInputEnabled(true)
        binding.mediaImportCategoryTab.setTabs(mViewModel.categoryTabs)
        binding.mediaImportCategoryTab.setOnTabSelectListener(object : CategoryTabWidget.OnTabSelectListener {
            override fun onTabSelected(index: Int) {
                // A tab tap moves the pager, and the page callback below moves the tab back, so
                // taps and swipes stay matched.
                binding.mediaImportViewPager.currentItem = index
            }
        })
        binding.mediaImportViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.mediaImportCategoryTab.setCurrentTab(position)
            }
        })
        // Observed with the fragment as lifecycle owner; each new tab index rebuilds the tabs from
        // the view model's list.
        mViewModel.getTabIndex().observe(this) {
            binding.mediaImportCategoryTab.rebuildTabs()
        }
    }

    override fun onVisibleToUser() {
        // Prompts only on the first visible moment with either permission missing; in every other
        // case, including every later visit, the scan starts directly.
        if (!mHasRequestStoragePermission && !PermissionManager.arePermissionsGranted(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
        ) {
            mHasRequestStoragePermission = true
            startToRequestPermissionTips()
        } else {
            startToScanMediaFile()
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = BgmLocalFragmentBinding.inflate(inflater, container, attachToParent)

    inner class LocalMediaPagerAdapter(fa: Fragment) : FragmentStateAdapter(fa) {

        // Page count is read from the view model's tab list on each call.
        override fun getItemCount() = mViewModel.categoryTabs.size

        override fun createFragment(position: Int): Fragment {
            // getOrNull returns null for a position past the list, and such a page gets scan type
            // -1.
            val tab = mViewModel.categoryTabs.getOrNull(position)
            return RecordBGMLChildFragment().apply {
                setMediaScanType(tab?.status ?: -1)
            }
        }

    }

}
