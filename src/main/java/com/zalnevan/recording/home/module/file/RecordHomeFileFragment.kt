/*
 * Runs a two-page ViewPager2 of record lists, with two tab buttons and an import button, and owns
 * the RecordHomeFileViewModel that both pages reach through their parent fragment. Tab taps only
 * set the pager's current item, and the pager's page callback alone sets the selected state of
 * both tab views, so swipes and taps stay in step. The list is reloaded on view setup, each time
 * the tab becomes visible, and on every DataChangedEvent whose type is 0.
 */
package com.zalnevan.recording.home.module.file

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.recording.binding.HomeFileBinding
import com.zalnevan.recording.home.RecordTabBaseFragment
import com.zalnevan.recording.home.module.file.fragment.HasConvertTabFragment
import com.zalnevan.recording.home.module.file.fragment.NotConvertTabFragment
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.imported.AudioImportActivity
import com.zalnevan.recording.usual.rxevent.DataChangedEvent
import eventbus.EventBus
import home.file.viewmodel.RecordHomeFileViewModel
import listener.DebouncedClickListener

/**
 * The FILE tab: the records not yet turned into text (page 0) and those that have a text (page 1),
 * both fed by one RecordHomeFileViewModel that the two pages share. A change of the records
 * reloads them; "extra_change_tab_index" in the tab arguments picks the page to show.
 */
class RecordHomeFileFragment : RecordTabBaseFragment<HomeFileBinding>() {

    companion object {
        private const val EXTRA_CHANGE_TAB_INDEX = "extra_change_tab_index"
    }

    /**
     * Scoped to this fragment, so the two child pages that ask their parent for the view model get
     * this same instance and see the same refresh.
     */
    private val mViewModel by viewModels<RecordHomeFileViewModel>()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): HomeFileBinding {
        return HomeFileBinding.inflate(inflater, container, attachToRoot)
    }

    override fun isStatusBarDarkMode(): Boolean = true

    override fun provideStatusBarView(): View = binding.fileStatusViewHolder

    /**
     * Events of any other type are ignored here, so only type 0 reloads the list.
     */
    override fun onRegisterEvents() {
        EventBus.register(this, DataChangedEvent::class.java) { event ->
            if (event.type == 0) {
                mViewModel.refresh()
            }
        }
    }

    override fun onViewInitialized(view: View) {
        // Passing this fragment ties the pages to its child fragment manager and lifecycle;
        // position 0 is the not-converted page and any other position the converted one.
        binding.homeFileViewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment =
                if (position == 0) NotConvertTabFragment() else HasConvertTabFragment()
        }
        // The selected flags are set only here, so the tab highlight follows the pager whether the
        // page changed by a swipe, a tab tap or the index applied in onVisibleToUser.
        binding.homeFileViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.homeFileTabNotTransView.isSelected = position == 0
                binding.homeFileTabHasTransView.isSelected = position == 1
            }
        })
        binding.homeFileTabNotTransView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                binding.homeFileViewPager.currentItem = 0
            }
        })
        binding.homeFileTabHasTransView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                binding.homeFileViewPager.currentItem = 1
            }
        })
        binding.homeFileImportView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                AudioImportActivity.start(context, RecordFuncType.AUDIO_IMPORT)
            }
        })
        mViewModel.refresh()
    }

    /** Applies the page asked for by whoever opened the tab, once, then reloads the records. */
    override fun onVisibleToUser() {
        // A missing argument bundle and a missing key both yield -1, which the range check skips;
        // e.g. 1 shows the converted page and 5 is ignored.
        val index = getMChangeFragmentArgs()?.getInt(EXTRA_CHANGE_TAB_INDEX, -1) ?: -1
        if (index in 0..1) {
            binding.homeFileViewPager.currentItem = index
        }
        // Clearing the arguments keeps the same index from moving the pager again the next time
        // the tab becomes visible.
        setChangeFragmentArgs(null)
        mViewModel.refresh()
    }
}
