/*
 * Lets the user pick a local audio file from tabbed categories and hands it back to the caller as
 * an activity result. The AudioImportViewModel holds the category list, the scan and list
 * LiveData, and the audio player. setupViews registers observers on that LiveData, creates one
 * LocalVoiceFragment page per category, and keeps the tab widget and the ViewPager2 in step with
 * each other. loadData starts the file load. Each page's fragment reports a pick through
 * onLocalVoiceSelect, which stores the file in the result and finishes. Playback is stopped on
 * every tab selection and in releaseResources.
 */
package com.zalnevan.recording.module.text.act

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import listener.DebouncedClickListener
import com.dordenia.common.utils.ActivityUtils
import app.recorder.core.databinding.MyGoldBinding
import importviewmodel.AudioImportViewModel
import app.recorder.core.module.voice.LocalVoiceSelectCallback
import app.recorder.core.feature.text.listener.AudioListObserver
import app.recorder.core.feature.text.listener.AudioScanObserver
import app.recorder.core.feature.text.listener.ScanFinishedObserver
import com.zalnevan.recording.module.audioimport.bean.AudioFile
import com.zalnevan.recording.module.audioimport.widget.CategoryTabWidget
import com.zalnevan.recording.module.text.fragment.LocalVoiceFragment
import com.dordenia.common.app.KiiBaseActivity

class LocalVoiceActivity : KiiBaseActivity(), LocalVoiceSelectCallback {

    /**
     * Created through viewModels(), so it is scoped to this activity and kept across configuration
     * changes while the activity lives.
     */
    val viewModel: AudioImportViewModel by viewModels()

    /**
     * Set from the callback argument and read only inside onLocalVoiceSelect.
     */
    private var selectedAudio: AudioFile? = null

    // 停止播放
    override fun releaseResources() {
        viewModel.audioPlayer.stopPlay()
    }

    override fun topView(): View? {
        // This cast relies on inflateBinding returning a MyGoldBinding, and every binding access
        // below repeats it.
        return (requireBinding() as MyGoldBinding).rootView
    }

    override fun needImmersiveStatusBar(): Boolean {
        return true
    }

    /**
     * Each page maps to the category at the same index in viewModel.categories.
     */
    inner class CategoryPagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
        /**
         * Reads the list size on every call, so the page count follows viewModel.categories as it
         * currently stands.
         */
        override fun getItemCount(): Int = viewModel.categories.size

        override fun createFragment(position: Int): Fragment {
            return LocalVoiceFragment().apply {
                val category = viewModel.categories.getOrNull(position)
                // If the position is past the end of the list, getOrNull returns null and the
                // fragment gets type -1 instead of throwing.
                this.audioImportType = category?.type ?: -1
                // The fragment reports the chosen file back through onLocalVoiceSelect on this
                // activity.
                this.localVoiceSelectCallback = this@LocalVoiceActivity
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return MyGoldBinding.inflate(inflater)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setupViews() {
        // 注册分类观察者
        viewModel.scanResult.observe(this, AudioScanObserver(this))
        // 注册所有的扫描完成的观察者
        viewModel.scanFinished.observe(this, ScanFinishedObserver(this))
        // 关闭
        (requireBinding() as MyGoldBinding).backView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                ActivityUtils.finishSafely(this@LocalVoiceActivity)
            }
        })
        // 获取列表
        viewModel.audioList.observe(this, AudioListObserver(this))

        // ViewPager 绑定
        (requireBinding() as MyGoldBinding).viewPager.adapter = CategoryPagerAdapter(this)
        (requireBinding() as MyGoldBinding).viewPager.isUserInputEnabled = true
        // Tab控件绑定
        (requireBinding() as MyGoldBinding).tabWidget.setTabs(viewModel.categories, DEFAULT_INDEX)
        (requireBinding() as MyGoldBinding).tabWidget.setOnTabSelectListener(object : CategoryTabWidget.TabSelectListener {
            override fun onTabSelected(index: Int) {
                // Stops any playing preview before switching pages, so audio from the previous
                // category does not keep playing.
                viewModel.audioPlayer.stopPlay()
                (requireBinding() as MyGoldBinding).viewPager.setCurrentItem(index)
            }

            // Tapping the tab that is already selected does nothing.
            override fun onTabReselected(index: Int) {
            }

        })
        (requireBinding() as MyGoldBinding).viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Swipes move the tab indicator, and tab taps move the pager, so the two stay aligned
            // in both directions.
            override fun onPageSelected(position: Int) {
                (requireBinding() as MyGoldBinding).tabWidget.setCurrentTab(position)
            }
        })
    }

    override fun loadData() {
        // Fills the LiveData whose observers were registered in setupViews.
        viewModel.loadAudioFiles()
    }

    /**
     * 更新UI显示
     */
    fun updateVisibility(hasContent: Boolean) {
        // 隐藏占位视图
        (requireBinding() as MyGoldBinding).placeholder.visibility = View.GONE
        // 内容布局根据是否有内容来显示或隐藏，提示视图总是显示
        (requireBinding() as MyGoldBinding).contentLayout.visibility = if (hasContent) View.VISIBLE else View.GONE
        (requireBinding() as MyGoldBinding).hintView.visibility = View.VISIBLE
        // 空视图布局根据是否有内容来显示或隐藏
        (requireBinding() as MyGoldBinding).emptyLayout.visibility = if (!hasContent) View.VISIBLE else View.GONE
    }

    /**
     * A null audio finishes without calling setResult, so the caller receives the default
     * RESULT_CANCELED and no extras.
     */
    override fun onLocalVoiceSelect(audio: AudioFile?) {
        selectedAudio = audio
        if (selectedAudio != null) {
            val intent = Intent()
            val bundle = Bundle()
            // The caller reads the file back under this same key.
            bundle.putSerializable("intent_local_bgm_select_key", selectedAudio)
            intent.putExtras(bundle)
            // Uses a custom result code instead of RESULT_OK, so the caller must compare against
            // this exact value.
            setResult(53024, intent)
        }
        ActivityUtils.finishSafely(this@LocalVoiceActivity)
    }

    companion object {
        /**
         * The tab shown selected when setupViews first builds the tabs.
         */
        private const val DEFAULT_INDEX = 0
    }
}
