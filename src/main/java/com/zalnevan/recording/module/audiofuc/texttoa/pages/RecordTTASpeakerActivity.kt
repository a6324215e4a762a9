/*
 * Shows the speaker categories as tabs over a swipeable pager, with one fragment per category.
 * initViews wires the back button and two view-model observers, then shows the loading panel;
 * onReady asks the view model to load the speaker list. When a load result arrives, the content
 * panel is revealed and the pager, its tab labels and a page-change logger are built from the view
 * model's categories. A speaker-changed signal saves the speaker and closes the screen, and
 * onRelease clears the view model's selection.
 */
package com.zalnevan.recording.module.audiofuc.texttoa.pages

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.zalnevan.recording.R
import com.zalnevan.recording.module.audiofuc.texttoa.pages.fragment.RecordTTASpeakerFragment
import com.zalnevan.recording.module.audiofuc.texttoa.pages.objects.RecordTTASpeakerCategory
import com.dordenia.common.app.KiiBaseActivity
import app.recording.viewmodel.RecordTTASpeakerViewModel
import app.recording.binding.RecordActivityTtaSpeakerBinding
import resource.ResourceManager
import app.track.StatReporter
import listener.DebouncedClickListener

/**
 * # [RecordTTASpeakerActivity] 音频合成、录制的发音人分类并行
 */
class RecordTTASpeakerActivity : KiiBaseActivity<RecordActivityTtaSpeakerBinding>() {

    /**
     * Null until setupPager runs; kept so the page-change callback can map a position back to its
     * category.
     */
    private var adapter: SpeakerCategoryAdapter ?= null
    private val viewModel by viewModels<RecordTTASpeakerViewModel>()
    /**
     * One TextView per category, in list order; the tab mediator picks a tab's view by its
     * position in this list.
     */
    private val tabViews = mutableListOf<View>()

    // region ---- lifecycle ---------------------------------------------------------------------
    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getRootView(): View {
        return binding.ttaSpeakerStatusBar
    }

    override fun inflateBinding(inflater: LayoutInflater): RecordActivityTtaSpeakerBinding {
        return RecordActivityTtaSpeakerBinding.inflate(inflater)
    }

    override fun initViews() {
        binding.ttaSpeakerTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                finish()
            }
        })

        // Every emission, true or false, goes to handleLoadResult.
        viewModel.getLoaded().observe(this) { isSuccess ->
            handleLoadResult(isSuccess)
        }
        viewModel.getSpeakerChanged().observe(this) { isChanged ->
            handleSpeakerResult(isChanged)
        }

        // The loading panel stays up until the first load result is observed.
        showEmptyPanel()
    }

    override fun onReady() {
        // The result comes back through the getLoaded observer registered in initViews.
        viewModel.loadSpeakerList()
    }

    override fun onRelease() {
        viewModel.clearSelection()
    }
    // endregion ---------------------------------------------------------------------------------

    private fun handleLoadResult(isSuccess: Boolean) {
        // The content panel is revealed and the pager built from viewModel.categories whatever
        // isSuccess holds.
        showContentPanel()
        setupPager(viewModel.categories)
    }

    private fun showContentPanel() {
        binding.ttaSpeakerLoadingView.visibility = View.GONE
        binding.ttaSpeakerContentView.visibility = View.VISIBLE
    }

    private fun showEmptyPanel() {
        binding.ttaSpeakerLoadingView.visibility = View.VISIBLE
        binding.ttaSpeakerContentView.visibility = View.GONE
    }

    private fun setupPager(list: List<RecordTTASpeakerCategory>) {
        adapter = SpeakerCategoryAdapter(this, list)
        binding.ttaSpeakerViewPager.adapter = adapter
        list.forEach { category ->
            val textView = TextView(this).apply {
                val selectedColor = ResourceManager.getColorOrZero(R.color.project_color)
                val unselectedColor = Color.parseColor("#333333")

                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                // The first matching state set wins, so the selected entry must come before the
                // empty catch-all; swapped, every tab would take the unselected colour.
                setTextColor(
                    ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_selected),
                            intArrayOf()
                        ),
                        intArrayOf(
                            selectedColor,
                            unselectedColor
                        )
                    )
                )
                text = category.title
                paint.isFakeBoldText = false
                gravity = Gravity.CENTER
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            tabViews.add(textView)
        }

        // The callback runs once per pager position; getOrNull leaves a tab without a custom view
        // if there are more pages than views.
        TabLayoutMediator(
            binding.ttaSpeakerTabView, binding.ttaSpeakerViewPager
        ) { tab, position ->
            tab.customView = tabViews.getOrNull(position)
        }.attach()

        binding.ttaSpeakerViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Fires for swipes, tab taps and the programmatic switch below, logging that
            // category's event each time; the null check covers positions outside the list.
            override fun onPageSelected(position: Int) {
                val category = adapter?.getCategory(position)
                if (category != null) {
                    StatReporter.logEvent(category.event)
                }
            }
        })

        // Queued through postRunnable rather than called inline; the pager opens on the second
        // category (index 1) instead of the first.
        postRunnable {
            this.binding.ttaSpeakerViewPager.setCurrentItem(1)
        }
    }

    private fun handleSpeakerResult(isChanged: Boolean) {
        // Each emission, whatever its value, saves the speaker and closes the screen.
        viewModel.saveSpeaker()
        finish()
    }

    /**
     * Builds one RecordTTASpeakerFragment per category, with page count equal to the list size.
     */
    inner class SpeakerCategoryAdapter(
        fa: FragmentActivity,
        private val categories: List<RecordTTASpeakerCategory>,
    ) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int {
            return categories.size
        }

        override fun createFragment(position: Int): Fragment {
            val fragment = RecordTTASpeakerFragment()
            // getOrNull hands the fragment null for a position outside the list rather than
            // throwing.
            fragment.setSpeakerCategory(categories.getOrNull(position))
            return fragment
        }

        fun getCategory(position: Int): RecordTTASpeakerCategory? {
            return categories.getOrNull(position)
        }
    }
}
