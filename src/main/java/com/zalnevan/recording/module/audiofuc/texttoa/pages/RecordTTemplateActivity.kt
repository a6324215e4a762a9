/*
 * Shows text templates grouped by category as tabs over a pager and returns the chosen template's
 * text to the caller. initViews wires the back button, the empty view's retry action and observers
 * for the category list and the selected template, then shows the loading indicator; onReady
 * starts the load. A non-empty category list reveals the pager, with one fragment and one tab
 * label per category, while a null or empty one shows the empty view, whose retry repeats the
 * load. A selected template's text is handed to SsmlHelper before the screen closes.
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
import com.google.android.material.tabs.TabLayoutMediator
import com.zalnevan.recording.R
import com.zalnevan.recording.module.audiofuc.texttoa.pages.fragment.RecordTTemplateFragment
import com.zalnevan.recording.module.remoted.objects.RecordTextTemplate
import com.zalnevan.recording.module.remoted.objects.RecordTextTemplateCategory
import com.dordenia.common.app.KiiBaseActivity
import app.recording.viewmodel.RecordTextTemplateViewModel
import ssml.SsmlHelper
import app.recording.binding.TTemplateActivityBinding
import resource.ResourceManager
import listener.DebouncedClickListener

/**
 * # [RecordTTemplateActivity] 音频合成、录制的内容模板
 */
class RecordTTemplateActivity : KiiBaseActivity<TTemplateActivityBinding>() {

    private val viewModel by viewModels<RecordTextTemplateViewModel>()
    /**
     * Tab labels in category order, rebuilt by each setupPager call.
     */
    private val tabViews = mutableListOf<View>()

    // region ---- lifecycle ---------------------------------------------------------------------
    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getRootView(): View {
        return binding.ttemplateStatusBar
    }

    override fun inflateBinding(inflater: LayoutInflater): TTemplateActivityBinding {
        return TTemplateActivityBinding.inflate(inflater)
    }

    override fun initViews() {
        binding.ttemplateTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                finish()
            }
        })

        // Receives every category load, including ones triggered from the retry button.
        viewModel.getCategories().observe(this) { list ->
            handleTemplatesResult(list)
        }

        binding.ttemplateEmptyView.setEmptyImage(R.mipmap.audio_common_empty_voice)
        binding.ttemplateEmptyView.setEmptyDesc("数据请求失败，请重试~")
        // Retry puts the loading indicator back up and reloads; the result comes through the
        // getCategories observer.
        binding.ttemplateEmptyView.setRetryButtonListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                showContentState()
                this@RecordTTemplateActivity.viewModel.loadTemplates()
            }
        })

        viewModel.getTemplate().observe(this) { template ->
            handleTemplateSelected(template)
        }

        // Starts with only the loading indicator visible.
        showContentState()
    }

    override fun onReady() {
        viewModel.loadTemplates()
    }
    // endregion ---------------------------------------------------------------------------------

    private fun handleTemplatesResult(categories: List<RecordTextTemplateCategory>?) {
        // Null and empty lists both lead to the empty view with its retry button; any non-empty
        // list shows the pager.
        if (!categories.isNullOrEmpty()) {
            showLoadingState()
            setupPager(categories)
        } else {
            showEmptyState()
        }

    }

    private fun setupPager(list: List<RecordTextTemplateCategory>) {
        // Cleared so a reload after retry maps positions to the new labels; otherwise position 0
        // would still find the first label of the earlier list.
        tabViews.clear()

        // A new adapter is set on every load, replacing the previous pages.
        binding.ttemplateViewPager.adapter = TemplateCategoryAdapter(this, list)
        list.forEach { category ->
            val textView = TextView(this).apply {
                val selectedColor = ResourceManager.getColorOrZero(R.color.project_color)
                val unselectedColor = Color.parseColor("#333333")

                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                // Selected state listed first because the first match wins; the empty array covers
                // all other states.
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
                text = category.category
                paint.isFakeBoldText = false
                gravity = Gravity.CENTER
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            tabViews.add(textView)
        }

        // Each tab takes the label at its position; with fewer labels than pages, the extra tabs
        // get no custom view.
        TabLayoutMediator(
            binding.ttemplateTabView, binding.ttemplateViewPager
        ) { tab, position ->
            tab.customView = tabViews.getOrNull(position)
        }.attach()
    }

    /**
     * Despite the name, this hides the loading and empty views and reveals the content; it runs
     * once categories arrive.
     */
    private fun showLoadingState() {
        binding.ttemplateLoadingView.visibility = View.GONE
        binding.ttemplateContentView.visibility = View.VISIBLE
        binding.ttemplateEmptyView.visibility = View.GONE
    }

    private fun showEmptyState() {
        binding.ttemplateLoadingView.visibility = View.GONE
        binding.ttemplateContentView.visibility = View.GONE
        binding.ttemplateEmptyView.visibility = View.VISIBLE
    }

    /**
     * Shows only the loading indicator, hiding content and empty views; used at start and on
     * retry.
     */
    private fun showContentState() {
        binding.ttemplateLoadingView.visibility = View.VISIBLE
        binding.ttemplateContentView.visibility = View.GONE
        binding.ttemplateEmptyView.visibility = View.GONE
    }

    private fun handleTemplateSelected(template: RecordTextTemplate?) {
        val content = template?.content
        // Only non-empty content is stored and marked RESULT_OK; a null template or blank content
        // closes without a result, so the caller gets Android's default RESULT_CANCELED.
        if (content?.isNotEmpty() == true) {
            SsmlHelper.setPendingText(content)
            setResult(RESULT_OK)
        }
        // The screen closes on every emission, whether or not text was stored.
        finish()
    }

    inner class TemplateCategoryAdapter(
        fa: FragmentActivity,
        private val categories: List<RecordTextTemplateCategory>,
    ) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int {
            return categories.size
        }

        override fun createFragment(position: Int): Fragment {
            val fragment = RecordTTemplateFragment()
            // A position outside the list gives the fragment a null category instead of throwing.
            fragment.setTTemplateCategory(categories.getOrNull(position))
            return fragment
        }
    }
}
