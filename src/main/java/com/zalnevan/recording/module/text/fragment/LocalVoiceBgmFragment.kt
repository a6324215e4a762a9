/*
 * Shows a tabbed picker of local audio: a category tab strip and a ViewPager2 kept in step, each
 * page a LocalVoiceFragment for one tab of the activity-scoped AudioImportViewModel. A pick made
 * on any page comes back through onLocalVoiceSelect and is forwarded to the registered
 * BgmPickerCallback. Tabs are re-rendered when the model's status emits 2, and data is reloaded
 * each time the fragment becomes visible. Playback is stopped on tab switches and on destroy.
 */
package com.zalnevan.recording.module.text.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.zalnevan.recording.module.audioimport.bean.AudioFile
import com.zalnevan.recording.module.audioimport.widget.CategoryTabWidget
import com.dordenia.common.app.KiiBaseFragment
import lib.app.recorder.databinding.LocalVoiceBgmBinding
import importviewmodel.AudioImportViewModel
import app.recorder.core.module.voice.LocalVoiceSelectCallback
import lib.app.recorder.module.text.listener.BgmPickerCallback

class LocalVoiceBgmFragment : KiiBaseFragment<LocalVoiceBgmBinding>(), LocalVoiceSelectCallback {

    /**
     * Activity scope means tabs, status and voicePlayer are the same instances seen by the
     * activity and any sibling fragment using this model.
     */
    private val mAudioImportViewModel: AudioImportViewModel by activityViewModels()
    private var mSelectVoice: AudioFile? = null

    private var mOnVoiceBgmSelectListener: BgmPickerCallback? = null
    fun setOnVoiceBgmSelectListener(l: BgmPickerCallback?) {
        mOnVoiceBgmSelectListener = l
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): LocalVoiceBgmBinding {
        return LocalVoiceBgmBinding.inflate(inflater, container, attachToParent)
    }

    override fun onViewInitialized(root: View) {
        // The observer uses the fragment itself as lifecycle owner and acts only on status 2;
        // every other value is ignored.
        initDataChange()
        binding.headerView.visibility = View.GONE
        // Item count is read from tabs whenever the pager asks, and pages are built lazily in
        // createFragment.
        binding.viewPager.adapter = VoiceBgmPagerAdapter(requireActivity())
        binding.viewPager.isUserInputEnabled = true
        binding.categoryTab.setTabs(mAudioImportViewModel.tabs, 0)
        binding.categoryTab.setOnTabSelectListener(object :
            CategoryTabWidget.TabSelectListener {
            override fun onTabSelected(idx: Int) {
                // Stops audio started on the previous page before switching pages.
                mAudioImportViewModel.voicePlayer.stopPlaying()
                binding.viewPager.currentItem = idx
            }

            override fun onTabReselected(idx: Int) {
            }
        })
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Swipes update the tab strip, while onTabSelected drives the pager, so both stay
                // in sync in either direction.
                binding.categoryTab.setCurrentTab(position)
            }
        })
    }

    override fun onVisibleToUser() {
        mAudioImportViewModel.loadData()
    }

    override fun doThingsWhenDestroy() {
        mAudioImportViewModel.voicePlayer.stopPlaying()
    }

    private fun initDataChange() {
        mAudioImportViewModel.status.observe(this) {
            when(it) {
                2 -> {
                    binding.categoryTab.renderTabs()
                }
                else -> {

                }
            }
        }
    }

    override fun onLocalVoiceSelect(voice: AudioFile?) {
        mSelectVoice = voice
        // The listener gets the voice exactly as passed, null included, so a cleared pick is
        // forwarded too.
        mOnVoiceBgmSelectListener?.onVoiceSelected(voice)
    }

    inner class VoiceBgmPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int {
            return mAudioImportViewModel.tabs.size
        }

        override fun createFragment(position: Int): Fragment {
            // getOrNull lets an out-of-range position build a page with type -1 instead of
            // throwing.
            val bean = mAudioImportViewModel.tabs.getOrNull(position)
            return LocalVoiceFragment().apply {
                audioImportType = bean?.type ?: -1
                // Every page reports picks back to this fragment rather than to the listener
                // directly.
                localVoiceSelectCallback = this@LocalVoiceBgmFragment
            }
        }
    }

}
