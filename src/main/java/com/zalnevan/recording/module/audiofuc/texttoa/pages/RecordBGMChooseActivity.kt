/*
 * Runs a full-screen background-music picker that shows a loading view until the view model
 * publishes its category list. Each category list becomes a set of tabs paired with ViewPager2
 * pages. Position 0 shows the view model's selected category, position 1 shows local music, and
 * later positions show the fetched categories in list order. Any selection-change emission ends
 * the screen with RESULT_OK, carrying either the chosen music under EXTRA_BGM or EXTRA_CLOSE set
 * to true when the selection is null.
 */
package com.zalnevan.recording.module.audiofuc.texttoa.pages

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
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
import app.recording.binding.ActivityBgmChooseBinding
import app.recording.viewmodel.RecordBGMusicViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.zalnevan.recording.R
import com.zalnevan.recording.module.audiofuc.texttoa.pages.fragment.RecordBGMChooseFragment
import com.zalnevan.recording.module.audiofuc.texttoa.pages.fragment.RecordBGMLocalFragment
import com.zalnevan.recording.module.remoted.objects.RecordBGMusic
import com.zalnevan.recording.module.remoted.objects.RecordBGMusicCategory
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ToastUtils
import resource.ResourceManager
import listener.DebouncedClickListener

class RecordBGMChooseActivity : KiiBaseActivity<ActivityBgmChooseBinding>() {

    companion object {
        /**
         * Used both to read the current music on entry and to return the chosen music.
         */
        const val EXTRA_BGM = "extra_bgm"
        /**
         * Set to true in the result when the selection is cleared.
         */
        const val EXTRA_CLOSE = "extra_close"
    }

    // 业务数据viewmodel
    private val viewModel: RecordBGMusicViewModel by viewModels()
    // 页面adapter
    private var categoryAdapter: CategoryPagerAdapter? = null
    // tab view
    private val tabViews = ArrayList<View>()

    /**
     * Clears the view model's selection when this screen is released.
     */
    override fun onRelease() {
        viewModel.clearSelection()
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun onParseExtras(bundle: Bundle?) {
        val music = bundle?.getSerializable(EXTRA_BGM)
        // Only a RecordBGMusic value is taken; a missing bundle or any other type leaves the
        // selection untouched.
        if (music != null && music is RecordBGMusic) {
            viewModel.setSelectedMusic(music, false)
        }
    }

    override fun initViews() {
        binding.bgmChooseTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finish()
            }
        })
        binding.bgmChooseDisableView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // A null selection is the case the selection observer below turns into the
                // EXTRA_CLOSE result.
                viewModel.setSelectedMusic(null)
            }
        })

        // bind data
        viewModel.categoryOptions.observe(this) { list ->
            // show content
            showContent()
            // bind
            bindCategories(list)
        }
        // The emitted value is ignored and the result comes from viewModel.selectedMusic. Non-null
        // music is returned and recorded as recently used; null shows a toast and returns the
        // close flag. Both cases finish the activity.
        viewModel.getSelectionChanged().observe(this) {
            val music = viewModel.selectedMusic
            if (music != null) {
                val intent = Intent()
                intent.putExtra(EXTRA_BGM, music)
                setResult(RESULT_OK, intent)
                viewModel.recordRecentUse()
            } else {
                ToastUtils.show("已取消背景音乐")
                val intent = Intent()
                intent.putExtra(EXTRA_CLOSE, true)
                setResult(RESULT_OK, intent)
            }
            finish()
        }

        // show loading
        showLoadingView()
    }

    override fun onReady() {
        // The loaded list arrives through the categoryOptions observer set up in initViews, which
        // swaps the loading view for content.
        viewModel.loadCategories()
    }

    override fun getRootView(): View = binding.bgmChooseStatusBar

    override fun inflateBinding(inflater: LayoutInflater): ActivityBgmChooseBinding {
        return ActivityBgmChooseBinding.inflate(inflater)
    }

    private fun showContent() {
        binding.bgmChooseLoadingView.visibility = View.GONE
        binding.bgmChooseContentView.visibility = View.VISIBLE
    }

    private fun showLoadingView() {
        binding.bgmChooseLoadingView.visibility = View.VISIBLE
        binding.bgmChooseContentView.visibility = View.GONE
    }

    /**
     * Each tab's text turns project_color when selected and #333333 otherwise. Tabs are appended
     * in call order, so their index in tabViews must match the pager position they label.
     */
    fun addCategoryTab(category: RecordBGMusicCategory) {
        val itemView = TextView(this).apply {
            val selectColor = ResourceManager.getColorOrZero(R.color.project_color)
            val normalColor = Color.parseColor("#333333")
            textSize = 16f
            setTextColor(ColorStateList(arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf()
            ), intArrayOf(selectColor, normalColor)))
            text = category.category
            paint.isFakeBoldText = false
            gravity = Gravity.CENTER
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        tabViews.add(itemView)
    }

    /**
     * Tabs are built in the same order as the adapter's positions: the selected category, local
     * music (id -1), then each list entry. For example, a list of 3 gives 5 tabs and 5 pages;
     * tabViews is cleared first so a new list replaces the old tabs.
     */
    fun bindCategories(list: List<RecordBGMusicCategory>?) {
        // compute tabs
        tabViews.clear()
        // 入口
        addCategoryTab(viewModel.selectedCategory)
        // 本地
        addCategoryTab(RecordBGMusicCategory().apply {
            category = "本地音乐"
            id = -1
        })
        // 归类
        categoryAdapter = CategoryPagerAdapter(this, list)
        binding.bgmChooseViewPager.adapter = categoryAdapter
        // Builds the same styled tab as addCategoryTab for each fetched category.
        list?.forEach { category ->
            val itemView = TextView(this).apply {
                val selectColor = ResourceManager.getColorOrZero(R.color.project_color)
                val normalColor = Color.parseColor("#333333")
                textSize = 16f
                setTextColor(ColorStateList(arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf()
                ), intArrayOf(selectColor, normalColor)))
                text = category.category
                paint.isFakeBoldText = false
                gravity = Gravity.CENTER
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            tabViews.add(itemView)
        }
        // bind tabs
        TabLayoutMediator(binding.bgmChooseTabView, binding.bgmChooseViewPager) { tab, position ->
            tab.customView = tabViews.getOrNull(position)
        }.attach()
        binding.bgmChooseViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(index: Int) {
            // The local-music page maps to null, so no exposure is reported for it.
            categoryAdapter?.getCategoryAt(index)?.reportExposure()
            }
        })
        // Posted so the jump happens after the adapter and mediator are attached; index 2 is the
        // first fetched category.
        postRunnable {
            binding.bgmChooseViewPager.currentItem = 2
        }
    }

    inner class CategoryPagerAdapter(fa: FragmentActivity, list: List<RecordBGMusicCategory>?)
        : FragmentStateAdapter(fa) {
        /**
         * A null list becomes empty, leaving just the two fixed pages.
         */
        val categories = list ?: ArrayList<RecordBGMusicCategory>()
        override fun getItemCount(): Int {
            // The two extra pages are the selected-category page and the local-music page.
            return categories.size + 2
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                1 -> {
                    RecordBGMLocalFragment()
                }
                0 -> {
                    RecordBGMChooseFragment().apply {
                        setBGMCategory(viewModel.selectedCategory)
                    }
                }
                else -> {
                    RecordBGMChooseFragment().apply {
                        // Fetched categories start at index 0 of the list, so position 2 maps to
                        // categories[0]; getOrNull gives null past the end.
                        setBGMCategory(categories.getOrNull(position - 2))
                    }
                }
            }
        }

        /**
         * Mirrors createFragment's position mapping, returning null for the local-music page.
         */
        fun getCategoryAt(position: Int): RecordBGMusicCategory? {
            return when (position) {
                1 -> null
                0 -> viewModel.selectedCategory
                else -> categories.getOrNull(position - 2)
            }
        }
    }

}
