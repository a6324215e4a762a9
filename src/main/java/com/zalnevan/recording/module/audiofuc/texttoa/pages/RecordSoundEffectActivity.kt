/*
 * Shows sound effect categories as tabs over a ViewPager2 and returns the chosen effect to the
 * caller. While onReady loads categories the loading view is visible. Each list the view model
 * emits rebuilds the tab views and the pager adapter, which share one layout: position 0 is the
 * view model's selectedCategory and position n is categories[n - 1]. Once the view model reports
 * an effect, it goes into the result intent under EXTRA_SOUND_EFFECT and the activity finishes.
 */
package com.zalnevan.recording.module.audiofuc.texttoa.pages

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.recording.binding.SoundEffectActivityBinding
import app.recording.viewmodel.RecordSoundEffectViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.zalnevan.recording.R
import com.zalnevan.recording.module.audiofuc.texttoa.pages.fragment.RecordSoundEffectFragment
import com.zalnevan.recording.module.remoted.objects.RecordSoundEffect
import com.zalnevan.recording.module.remoted.objects.RecordSoundEffectCategory
import com.dordenia.common.app.KiiBaseActivity
import listener.DebouncedClickListener
import resource.ResourceManager

class RecordSoundEffectActivity : KiiBaseActivity<SoundEffectActivityBinding>() {

    private val viewModel by viewModels<RecordSoundEffectViewModel>()
    /**
     * These are the custom tab views, kept in pager order. The TabLayoutMediator callback reads
     * them by position, and setupTabs rebuilds them.
     */
    private val tabViews = mutableListOf<View>()

    override fun isFullScreen(): Boolean = true

    override fun getRootView(): View = binding.seChooseStatusBar

    override fun onRelease() {
        viewModel.clearSelection()
    }

    override fun onReady() {
        viewModel.loadCategories()
    }

    override fun initViews() {
        binding.seChooseTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                finish()
            }
        })
        // Each emission hides the loading view, shows the content and rebuilds the tabs. If
        // categories is null, only the selectedCategory tab and page exist.
        viewModel.getCategories().observe(this, { categories ->
            showEmptyView()
            setupTabs(categories)
        })
        // finish runs for a null effect too. Only a non-null effect sets RESULT_OK and is saved as
        // a recent effect.
        viewModel.getCurrentEffect().observe(this, { effect: RecordSoundEffect? ->
            if (effect != null) {
                val resultIntent = Intent()
                resultIntent.putExtra(EXTRA_SOUND_EFFECT, effect)
                setResult(RESULT_OK, resultIntent)
                viewModel.saveRecentEffect(effect)
            }
            finish()
        })

        // showContentView makes the loading view visible and hides the content area. The
        // categories observer switches them back when data arrives.
        showContentView()
    }

    private fun setupTabs(categories: List<RecordSoundEffectCategory>?) {
        tabViews.clear()
        // The first tab belongs to the view model's own category, shown before the loaded ones
        addTabView(viewModel.selectedCategory)
        categories?.forEach { category ->
            addTabView(category)
        }

        binding.seChooseViewPager.adapter = CategoryPagerAdapter(this, categories)

        // getOrNull leaves a tab without a custom view if its position has no entry. In practice,
        // tabViews and the adapter both hold categories.size + 1 items.
        TabLayoutMediator(binding.seChooseTabView, binding.seChooseViewPager) { tab, position ->
            tab.customView = tabViews.getOrNull(position)
        }.attach()
    }

    private fun addTabView(category: RecordSoundEffectCategory) {
        val tabView = TextView(this).apply {
            val textColor = ResourceManager.getColorOrZero(R.color.project_color)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

            // The colors pair up in order with states: a selected tab uses project_color and any
            // other tab uses #333333. The empty state set matches every state, so it must come
            // last.
            val color = intArrayOf(
                textColor,
                Color.parseColor("#333333"),
            )
            val states = arrayOf(
                intArrayOf(android.R.attr.state_selected), // 选中状态
                intArrayOf() // 默认状态
            )
            setTextColor(ColorStateList(states, color))

            text = category.category

            paint.isFakeBoldText = false
            gravity = Gravity.CENTER
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        tabViews.add(tabView)
    }

    private fun showEmptyView() {
        binding.seChooseLoadingView.isVisible = false
        binding.seChooseContentView.isVisible = true
    }

    private fun showContentView() {
        binding.seChooseLoadingView.isVisible = true
        binding.seChooseContentView.isVisible = false
    }

    override fun inflateBinding(inflater: LayoutInflater): SoundEffectActivityBinding {
        return SoundEffectActivityBinding.inflate(inflater)
    }

    inner class CategoryPagerAdapter(
        fragmentActivity: FragmentActivity,
        categories: List<RecordSoundEffectCategory>?
    ) : FragmentStateAdapter(fragmentActivity) {

        /**
         * A null list becomes an empty one, so getItemCount is then 1.
         */
        private val categories = categories ?: mutableListOf<RecordSoundEffectCategory>()

        /**
         * For example, with three loaded categories getItemCount is 4. Position 2 then builds a
         * fragment for categories[1], which matches the third tab view added in setupTabs.
         */
        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                RecordSoundEffectFragment().apply { setCategory(viewModel.selectedCategory) }
            } else {
                RecordSoundEffectFragment().apply {
                    setCategory(categories.getOrNull(position - 1))
                }
            }
        }

        override fun getItemCount(): Int = categories.size + 1
    }

    companion object {
        const val EXTRA_SOUND_EFFECT: String = "extra_sf"
    }
}
